/*
 * Carries out the deletion once the user confirms: it broadcasts a refresh on the local "Histori"
 * action, deletes the record by its nik through the adapter's DatabaseHelper, and shows a message
 * naming that nik.
 */
package id.my.match.dataku.utility.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import c.d.a.a.a_2;

class DeleteConfirmListener implements DialogInterface.OnClickListener {

    final DeleteClickListener listener;

    DeleteConfirmListener(DeleteClickListener deleteClickListener){
        listener = deleteClickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent("Histori");
        intent.putExtra("status", "refresh");
        // Uses the broadcast manager that the adapter stored during its most recent bind.
        listener.adapter.broadcastManager.sendBroadcast(intent);
        listener.adapter.databaseHelper.deleteKtp(listener.nik);
        a_2.a(listener.adapter.context, "Data ID "+listener.nik+" telah dihapus", Toast.LENGTH_LONG, a_2.a, false).show();
    }
}
