package id.my.match.dataku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import id.my.match.dataku.utility.database.DatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The local store's own rules, on Robolectric's SQLite.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {
    private DatabaseHelper db;

    @Before
    public void open() {
        db = new DatabaseHelper(RuntimeEnvironment.getApplication());
    }

    @Test
    public void fifthSearchOfATypeReachesTheDailyLimit() {
        for (int i = 0; i < 4; i++) {
            db.insertLimitSearch("nik" + i, "2026-12-16", "NIK");
        }
        db.insertLimitSearch("npwp", "2026-12-16", "NPWP");
        db.insertLimitSearch("nik9", "2026-12-15", "NIK");
        assertFalse(db.isLimitExceeded("2026-12-16", "NIK"));
        db.insertLimitSearch("nik4", "2026-12-16", "NIK");
        assertTrue(db.isLimitExceeded("2026-12-16", "NIK"));
        assertFalse(db.isLimitExceeded("2026-12-16", "NPWP"));
        assertTrue(db.isLimitSearched("2026-12-16", "nik4"));
        assertFalse(db.isLimitSearched("2026-12-16", "nik9"));
    }

    @Test
    public void rewardsAreSpentInPairsAndCheckedFromTheFourthPair() {
        db.insertReward();
        db.insertReward();
        assertEquals(2, db.countReward());
        for (int i = 0; i < 3; i++) {
            db.cleanupReward();
            db.insertReward();
            db.insertReward();
        }
        assertEquals(0, db.countRewardCek());
        db.cleanupReward();
        assertEquals(0, db.countReward());
        assertEquals(4, db.countRewardCek());
    }

    @Test
    public void newVoucherReplacesTheOldOneWithItsFeatures() {
        db.insertVoucher("OLD", "A", "5", "2026-01-01");
        db.insertVoucherDetail("OLD", "ADS");
        db.insertVoucher("NEW", "A", "10", "2027-12-31");
        assertFalse(db.isVoucherDetailExists("ADS"));
        db.insertVoucherDetail("NEW", "NIK");
        db.insertVoucherDetail("NEW", "ADS");
        assertEquals("NEW", db.getVoucher().get("voucher"));
        assertEquals("10", db.getVoucher().get("limit"));

        TextView features = new TextView(RuntimeEnvironment.getApplication());
        features.setText("Berlaku");
        db.showFeatures(features);
        assertEquals("Berlaku\nFitur :\nTanpa Iklan dan Pencarian NIK", features.getText().toString());

        db.clearVoucher();
        assertFalse(db.hasVoucher());
        assertFalse(db.isVoucherDetailExists("NIK"));
    }

    @Test
    public void pricesEndpointAndTokenKeepTheirRows() {
        db.insertVoucherHarga("NIK", "1000");
        db.insertVoucherHarga("NIK", "1500");
        assertEquals("1000", db.getVoucherHarga("NIK").get("harga"));
        db.clearVoucherHarga();
        assertTrue(db.getVoucherHarga("NIK").isEmpty());

        assertEquals(null, db.getEndpoint().get("link"));
        db.saveEndpoint("http://one");
        db.saveEndpoint("http://two");
        assertEquals("http://two", db.getEndpoint().get("link"));

        assertEquals(null, db.getFcmToken().get("token"));
        db.saveFcmToken("a");
        db.saveFcmToken("b");
        assertEquals("b", db.getFcmToken().get("token"));
    }
}
