package id.my.match.dataku;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import id.my.match.dataku.ui.history.HistoryDetail;
import id.my.match.dataku.utility.database.DatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The Histori tab, deleting a saved lookup, and the detail screen.
 */
public class HistoryTest extends AppTest {
    private DatabaseHelper db;

    @Before
    public void saveTwo() {
        db = new DatabaseHelper(app);
        db.insertKtp("3201011708900001", "Andi", "LAKI-LAKI", "1990-08-17", "JAWA BARAT", "KAB. BOGOR", "CIBINONG", "PAKANSARI", "16911", "KTP", "36 Tahun", "Milenial (1981-1994)", "Leo (23 Juli - 22 Agustus)");
        db.insertKtp("012345678901000", "Budi", "BUDI SANTOSO", "BOGOR, 17-08-1990", "JAWA BARAT", "KAB. BOGOR", "CIBINONG", "PAKANSARI", "47111", "NPWP", "NON PKP", "-", "ORANG PRIBADI");
    }

    private MainActivity openHistory() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_history);
        waitFor(() -> main.findViewById(R.id.recyclerView) != null);
        RecyclerView list = main.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return main;
    }

    @Test
    public void listShowsSavedLookupsAndDeleteRefreshesIt() throws Exception {
        MainActivity main = openHistory();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.data_null).getVisibility());
        assertEquals("KTP : 3201011708900001", text(main, R.id.des));

        list.getChildAt(0).findViewById(R.id.hapus).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Data ID 3201011708900001 telah dihapus", ShadowToast.getTextOfLatestToast());
        assertEquals(0, db.getKtp("3201011708900001").size());
    }

    @Test
    public void emptyHistoryShowsTheEmptyText() throws Exception {
        db.deleteKtp("3201011708900001");
        db.deleteKtp("012345678901000");
        assertEquals(View.VISIBLE, openHistory().findViewById(R.id.data_null).getVisibility());
    }

    @Test
    public void itemOpensDetailWithTheLayoutOfItsType() throws Exception {
        MainActivity main = openHistory();
        ((RecyclerView) main.findViewById(R.id.recyclerView)).getChildAt(1).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        HistoryDetail npwp = Robolectric.buildActivity(HistoryDetail.class, open).setup().get();
        assertEquals("Budi", npwp.getSupportActionBar().getTitle());
        assertEquals("Nama Wajib Pajak", text(npwp, R.id.jk_name));
        assertEquals("BOGOR, 17-08-1990", text(npwp, R.id.tgl));

        HistoryDetail ktp = Robolectric.buildActivity(HistoryDetail.class,
                new Intent(app, HistoryDetail.class).putExtra("id", "3201011708900001")).setup().get();
        assertEquals("Jenis Kelamin", text(ktp, R.id.jk_name));
        assertEquals("17 Agustus 1990", text(ktp, R.id.tgl));
        assertEquals("Leo (23 Juli - 22 Agustus)", text(ktp, R.id.zodiak));
        ktp.findViewById(R.id.map).performClick();
        assertEquals("http://maps.google.co.in/maps?q=PAKANSARI, KAB. BOGOR", shadowOf(ktp).getNextStartedActivity().getDataString());
    }
}
