package id.my.match.dataku;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import id.my.match.dataku.ui.about.AboutFragment;
import id.my.match.dataku.ui.history.HistoryFragment;
import id.my.match.dataku.ui.home.HomeFragment;
import id.my.match.dataku.ui.voucher.VoucherFragment;
import id.my.match.dataku.utility.AppOpenManager;
import id.my.match.dataku.utility.database.DatabaseHelper;
import id.my.match.dataku.utility.network.DataRequest;

/**
 * Holds the four tabs under a bottom bar, Home first.
 */
public class MainActivity extends AppCompatActivity {

    private void showTab(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.nav_host_fragment, fragment).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        BottomNavigationView navView = findViewById(R.id.nav_view);
        navView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                if (item.getItemId() == R.id.navigation_history) {
                    showTab(new HistoryFragment());
                } else if (item.getItemId() == R.id.navigation_voucher) {
                    showTab(new VoucherFragment());
                } else if (item.getItemId() == R.id.navigation_about) {
                    showTab(new AboutFragment());
                } else {
                    showTab(new HomeFragment());
                }
                return true;
            }
        });
        if (savedInstanceState == null) {
            showTab(new HomeFragment());
        }
        new AppOpenManager(this);
        // A stored voucher is brought in line with the server's copy.
        if (new DatabaseHelper(this).hasVoucher()) {
            new DataRequest().syncVouchers(this);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
    }
}
