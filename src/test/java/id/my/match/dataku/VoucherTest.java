package id.my.match.dataku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import id.my.match.dataku.utility.database.DatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The Voucher tab: checking a code, the stored voucher, the price list and a purchase.
 */
public class VoucherTest extends AppTest {
    private DatabaseHelper db;

    @Before
    public void openDb() {
        db = new DatabaseHelper(app);
    }

    private MainActivity openVoucher() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_voucher);
        waitFor(() -> main.findViewById(R.id.beli) != null && main.findViewById(R.id.beli).isEnabled());
        return main;
    }

    private void check(MainActivity main, String code) throws InterruptedException {
        ((TextView) main.findViewById(R.id.voucher)).setText(code);
        ((TextView) main.findViewById(R.id.status_voucher)).setText("");
        main.findViewById(R.id.proses).performClick();
        waitFor(() -> !text(main, R.id.status_voucher).isEmpty());
    }

    @Test
    public void checkStoresTheVoucherAndShowsItsStatus() throws Exception {
        MainActivity main = openVoucher();
        check(main, "VOUCHER-AKTIF");
        assertEquals("Voucher Valid", text(main, R.id.status_voucher));
        assertEquals("Maksimal Pencarian 10x Per Hari", text(main, R.id.limit_voucher));
        assertEquals("Berlaku Hingga : 31 Desember 2027\nFitur :\nTanpa Iklan, Pencarian NIK dan Pencarian NPWP", text(main, R.id.life_voucher));
        assertTrue(db.isVoucherDetailExists("ADS"));

        check(main, "VOUCHER-LAMA");
        assertEquals("Voucher Telah Kadalwarsa", text(main, R.id.status_voucher));
        assertEquals(View.GONE, main.findViewById(R.id.limit_voucher).getVisibility());

        check(main, "TIDAK-ADA");
        assertEquals("Voucher Tidak Ditemukan", text(main, R.id.status_voucher));
        assertFalse(db.hasVoucher());
    }

    @Test
    public void blankCodeClearsAndStoredVoucherShowsOnOpen() throws Exception {
        db.insertVoucher("VOUCHER-AKTIF", "A", "10", "2027-12-31");
        db.insertVoucherDetail("VOUCHER-AKTIF", "NIK");
        MainActivity main = openVoucher();
        assertEquals("VOUCHER-AKTIF", text(main, R.id.voucher));
        assertEquals("Voucher Valid", text(main, R.id.status_voucher));

        ((TextView) main.findViewById(R.id.voucher)).setText(" ");
        main.findViewById(R.id.proses).performClick();
        assertFalse(db.hasVoucher());
    }

    @Test
    public void purchaseSendsTheBillWithTheShownTotal() throws Exception {
        MainActivity main = openVoucher();
        assertEquals(View.VISIBLE, main.findViewById(R.id.beli).getVisibility());
        assertEquals("2000", db.getVoucherHarga("NPWP").get("harga"));

        main.findViewById(R.id.beli).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Rp2000 Per Pencarian", ((TextView) dialog.findViewById(R.id.harganpwp_show)).getText().toString());
        dialog.findViewById(R.id.ads).performClick();
        ((TextView) dialog.findViewById(R.id.qty)).setText("3");
        ((TextView) dialog.findViewById(R.id.email)).setText("budi@example.com");
        dialog.findViewById(R.id.proses).performClick();
        assertEquals("Form Belum Lengkap", ShadowToast.getTextOfLatestToast());

        dialog.findViewById(R.id.npwp).performClick();
        ((Spinner) dialog.findViewById(R.id.bulan)).setSelection(1);
        waitFor(() -> ((TextView) dialog.findViewById(R.id.tot)).getText().toString().equals("Rp22000,-"));
        assertEquals("Rp22000,-", ((TextView) dialog.findViewById(R.id.tot)).getText().toString());
        dialog.findViewById(R.id.proses).performClick();
        waitFor(() -> !dialog.isShowing());
        assertEquals("Tagihan Rp22000,- telah dikirim ke budi@example.com", ShadowToast.getTextOfLatestToast());
    }
}
