/*
 * Shows a non-cancelable confirmation dialog when a history row's delete button is tapped. The
 * positive button hands off to DeleteConfirmListener, which reads this listener's adapter and nik
 * fields; the negative button only cancels the dialog.
 */
package id.my.match.dataku.utility.adapter;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

class DeleteClickListener implements View.OnClickListener {
    final HistoryAdapter adapter;
    final String name;
    final String nik;

    DeleteClickListener(HistoryAdapter hisAdapter, String nama, String id){
        adapter = hisAdapter;
        name = nama;
        nik = id;
    }

    @Override
    public void onClick(View view) {

        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context, android.R.style.Theme_Holo_Dialog_NoActionBar_MinWidth);
        builder.setTitle("Hapus Data");
        builder.setMessage("Apakah Anda Yakin Menghapus Data "+ name +" dengan ID "+ nik+"?");
        // With cancelable off, a back press or an outside tap cannot dismiss the dialog, so the
        // user must choose Hapus or Batal.
        builder.setCancelable(false);
        builder.setPositiveButton("Hapus", new DeleteConfirmListener(this));
        builder.setNegativeButton("Batal", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
