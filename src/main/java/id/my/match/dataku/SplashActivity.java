package id.my.match.dataku;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import id.my.match.dataku.utility.network.DataRequest;

/**
 * The launcher. It hands its own version to checkAds, and DataRequest opens the next screen and
 * finishes this one.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            new DataRequest().checkAds(info.versionName, info.versionCode, this);
        } catch (PackageManager.NameNotFoundException e) {
            finish();
        }
    }
}
