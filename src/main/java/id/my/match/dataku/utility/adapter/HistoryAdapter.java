/*
 * Binds a list of string maps, each read by the keys "nama", "pilihan" and "nik", into card rows
 * of a RecyclerView. Each row shows the name as its title and "pilihan : nik" as its description.
 * Tapping the row opens HistoryDetail with the nik as "id". The delete button goes through
 * DeleteClickListener and then DeleteConfirmListener, which read this adapter's package-private
 * context, broadcastManager and databaseHelper.
 */
package id.my.match.dataku.utility.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import id.my.match.dataku.R;
import id.my.match.dataku.ui.history.HistoryDetail;
import id.my.match.dataku.utility.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    private LayoutInflater inflater;
    ArrayList<HashMap<String, String>> historyList;
    View cardView;
    /**
     * broadcastManager and databaseHelper are assigned in onBindViewHolder, not in the
     * constructor, so they stay null until a row has been bound; the delete listeners read them
     * from here.
     */
    LocalBroadcastManager broadcastManager;
    DatabaseHelper databaseHelper;

    public HistoryAdapter(Context context, ArrayList<HashMap<String, String>> dataList){
        this.context = context;
        inflater = LayoutInflater.from(context);
        // The list is kept by reference, so the caller's later changes to it show in getItemCount
        // and binding once the adapter is notified.
        historyList = dataList;
    }

    @Override
    public int getItemCount() {
        return historyList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        HashMap<String, String> dataList = historyList.get(position);

        databaseHelper = new DatabaseHelper(context);
        broadcastManager = LocalBroadcastManager.getInstance(context);

        // The cast holds because onCreateViewHolder only creates HistoryViewHolder instances.
        final HistoryAdapter.HistoryViewHolder histori = (HistoryAdapter.HistoryViewHolder) holder;
        final String nik = dataList.get("nik");
        final String nama = dataList.get("nama");
        histori.title.setText(dataList.get("nama"));
        histori.description.setText(dataList.get("pilihan")+" : "+dataList.get("nik"));


        histori.deleteButton.setOnClickListener(new DeleteClickListener(this, nama, nik));

        histori.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Replaces the adapter-wide context with the tapped view's context, which later
                // delete dialogs and messages also use.
                context = view.getContext();
                Intent intent = new Intent(context, HistoryDetail.class);
                intent.putExtra("id", nik);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        cardView = inflater.inflate(R.layout.view_cardview_histori_ktp, parent,false);
        return new HistoryAdapter.HistoryViewHolder(cardView);
    }

    class HistoryViewHolder extends RecyclerView.ViewHolder{
        TextView title, description;
        Button deleteButton;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            description = itemView.findViewById(R.id.des);
            deleteButton = itemView.findViewById(R.id.hapus);
        }
    }
}
