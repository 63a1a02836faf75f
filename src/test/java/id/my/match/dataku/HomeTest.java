package id.my.match.dataku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import id.my.match.dataku.ui.home.HomeFragment;
import id.my.match.dataku.utility.astrology.DateFormatter;
import id.my.match.dataku.utility.database.DatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * The lookup tab: NIK and NPWP searches, their rules, and saving a result.
 */
public class HomeTest extends AppTest {
    private static final String NIK = "3201011708900001";
    private MainActivity main;
    private DatabaseHelper db;
    private final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    @Before
    public void openHome() throws Exception {
        db = new DatabaseHelper(app);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> HomeFragment.npwpExtraField.equals("OK"));
    }

    private void search(String id, String name) throws InterruptedException {
        ((TextView) main.findViewById(R.id.id_input)).setText(id);
        ((TextView) main.findViewById(R.id.name_input)).setText(name);
        main.findViewById(R.id.cek).performClick();
        waitFor(() -> main.findViewById(R.id.cek).isEnabled());
    }

    @Test
    public void nikLookupShowsDerivedFieldsAndSaves() throws Exception {
        search(NIK, "");
        assertEquals(View.VISIBLE, main.findViewById(R.id.display_data).getVisibility());
        assertEquals("17 Agustus 1990", text(main, R.id.tgl));
        assertEquals(DateFormatter.calculateAge("1990-08-17") + " Tahun", text(main, R.id.umur));
        assertEquals("Leo (23 Juli - 22 Agustus)", text(main, R.id.zodiak));
        assertEquals("Milenial (1981-1994)", text(main, R.id.generasi));
        assertTrue(db.isLimitSearched(today, NIK));

        main.findViewById(R.id.simpan).performClick();
        Map<String, String> saved = db.getKtp(NIK);
        assertEquals("1990-08-17", saved.get("tgl"));
        assertEquals("PAKANSARI", saved.get("kel"));
        assertEquals("KTP", saved.get("pilihan"));
    }

    @Test
    public void npwpLookupAsksForTheNameAndSavesItsFields() throws Exception {
        main.findViewById(R.id.npwp).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.name_layout).getVisibility());
        assertEquals("Nama Wajib Pajak", text(main, R.id.jk_name));

        search("012345678901000", "");
        assertEquals("Form Belum Lengkap", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, main.findViewById(R.id.display_data).getVisibility());

        search("012345678901000", "Budi");
        assertEquals("BUDI SANTOSO", text(main, R.id.jk));
        main.findViewById(R.id.simpan).performClick();
        Map<String, String> saved = db.getKtp("012345678901000");
        assertEquals("Budi", saved.get("nama"));
        assertEquals("BOGOR, 17-08-1990", saved.get("tgl"));
        assertEquals("47111", saved.get("pos"));
        assertEquals("NON PKP", saved.get("umur"));
        assertEquals("NPWP", saved.get("pilihan"));
    }

    @Test
    public void unknownNikShowsTheServersMessageAndCounts() throws Exception {
        search("1111111111111111", "");
        assertEquals(View.VISIBLE, main.findViewById(R.id.status_error).getVisibility());
        assertEquals("NIK tidak ditemukan", ShadowToast.getTextOfLatestToast());
        assertTrue(db.isLimitSearched(today, "1111111111111111"));
    }

    @Test
    public void aFailedLookupHidesTheLoadingPlaceholder() throws Exception {
        server.stop();
        search(NIK, "");
        assertEquals(View.GONE, main.findViewById(R.id.shimmer).getVisibility());

        main.findViewById(R.id.npwp).performClick();
        search("012345678901000", "Budi");
        assertEquals(View.GONE, main.findViewById(R.id.shimmer).getVisibility());
        assertEquals(app.getString(R.string.server_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dailyLimitStopsTheSearchUnlessAVoucherCoversTheType() throws Exception {
        for (int i = 0; i < 5; i++) {
            db.insertLimitSearch("id" + i, today, "NIK");
        }
        search(NIK, "");
        assertEquals(View.GONE, main.findViewById(R.id.display_data).getVisibility());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Batas Pencarian NIK"));

        db.insertVoucher("VOUCHER-AKTIF", "A", "10", "2027-12-31");
        db.insertVoucherDetail("VOUCHER-AKTIF", "NIK");
        search(NIK, "");
        assertEquals("17 Agustus 1990", text(main, R.id.tgl));
    }
}
