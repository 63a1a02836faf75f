package id.my.match.dataku.utility.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import java.util.List;

/**
 * Reads the last known location from Android's LocationManager. Without the location
 * permission nothing is read and nothing is requested.
 */
public class LocationHelper {
    private final Context context;
    private final LocationManager manager;
    private Location location;

    public LocationHelper(Context context) {
        this.context = context;
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private boolean isPermitted() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    // True when an enabled provider already holds a fix; that fix is kept for the getters.
    public boolean isAvailable() {
        if (!isPermitted()) {
            return false;
        }
        for (String provider : manager.getProviders(true)) {
            location = manager.getLastKnownLocation(provider);
            if (location != null) {
                return true;
            }
        }
        return false;
    }

    public double getLatitude() {
        return location.getLatitude();
    }

    public double getLongitude() {
        return location.getLongitude();
    }

    // Asks the first enabled provider for one update, so a later isAvailable finds a fix.
    public void requestLocation() {
        List<String> providers = manager.getProviders(true);
        if (isPermitted() && !providers.isEmpty()) {
            manager.requestSingleUpdate(providers.get(0), new LocationListener() {
                @Override
                public void onLocationChanged(Location fix) {
                    location = fix;
                }
            }, Looper.getMainLooper());
        }
    }
}
