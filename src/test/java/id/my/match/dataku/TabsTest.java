package id.my.match.dataku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import id.my.match.dataku.utility.AppOpenManager;
import id.my.match.dataku.utility.database.DatabaseHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The main screen's tabs, the About version, and the ads that an active ADS voucher skips.
 */
public class TabsTest extends AppTest {

    private MainActivity openAbout() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_about);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        return main;
    }

    @Test
    public void aboutShowsTheVersionAndABanner() {
        MainActivity main = openAbout();
        assertEquals("v1.0", text(main, R.id.vn));
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.banner_AdView)).getChildCount());
    }

    @Test
    public void activeAdsVoucherSkipsBannersAndIsSyncedOnStart() throws Exception {
        DatabaseHelper db = new DatabaseHelper(app);
        db.insertVoucher("VOUCHER-AKTIF", "A", "1", "2020-01-01");
        db.insertVoucherDetail("VOUCHER-AKTIF", "ADS");
        MainActivity main = openAbout();
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.banner_AdView)).getChildCount());
        waitFor(() -> "10".equals(db.getVoucher().get("limit")));
        assertEquals("2027-12-31", db.getVoucher().get("life"));
    }

    @Test
    public void appOpenAdLoadsAndIsReplacedAfterShowing() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppOpenManager manager = new AppOpenManager(main);
        manager.loadAd();
        waitFor(manager::isAdAvailable);
        assertTrue(manager.isAdAvailable());
        manager.onActivityResumed(main);
        manager.showAdIfAvailable();
        waitFor(manager::isAdAvailable);
        assertTrue(manager.isAdAvailable());
    }
}
