package id.my.match.dataku.utility.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import id.my.match.dataku.utility.adapter.HistoryAdapter;
import id.my.match.dataku.utility.crypto.CryptoKeys;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Keeps local app state in the "dataku_app" SQLite database. Every method takes a fresh handle
 * from getReadableDatabase(), and most close it before they return.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    String feature;
    /**
     * Field initializers run after super(...), so building the helper opens the database straight
     * away, and that can run onCreate or onUpgrade.
     */
    private SQLiteDatabase db = getReadableDatabase();

    public DatabaseHelper(Context context) {
        // Changing version 3 in either direction drops and recreates every table, so stored rows
        // are lost, not migrated.
        super(context, "dataku_app", null, 3);
    }

    /**
     * This list has to match the tables in onCreate. A table left out here keeps its old schema
     * across a version change.
     */
    private void dropAllTables(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS tb_akun ");
        db.execSQL("DROP TABLE IF EXISTS tb_fcm ");
        db.execSQL("DROP TABLE IF EXISTS tb_ktp ");
        db.execSQL("DROP TABLE IF EXISTS tb_limit_cari ");
        db.execSQL("DROP TABLE IF EXISTS tb_rate ");
        db.execSQL("DROP TABLE IF EXISTS tb_reward ");
        db.execSQL("DROP TABLE IF EXISTS tb_reward_cek ");
        db.execSQL("DROP TABLE IF EXISTS tb_voucher ");
        db.execSQL("DROP TABLE IF EXISTS tb_voucher_harga ");
        db.execSQL("DROP TABLE IF EXISTS tb_voucher_detail ");
        db.execSQL("DROP TABLE IF EXISTS tb_endpoint ");
        onCreate(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table IF NOT EXISTS tb_akun (id TEXT, username TEXT, email TEXT, nama_lengkap TEXT, tlp TEXT, status_akun TEXT)");
        db.execSQL("create table IF NOT EXISTS tb_ktp (nik TEXT, nama TEXT, jk TEXT, tgl TEXT, prov TEXT, kab TEXT, kec TEXT, kel TEXT, pos TEXT, pilihan TEXT, umur TEXT, generasi TEXT, zodiak TEXT)");
        // tb_fcm is the only table with a generated id. That pushes token into column 1, and
        // getFcmToken reads it by that index.
        db.execSQL("create table IF NOT EXISTS tb_fcm (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, token TEXT, status_token TEXT)");
        db.execSQL("create table IF NOT EXISTS tb_limit_cari (id TEXT, tanggal TEXT, status TEXT)");
        db.execSQL("create table IF NOT EXISTS tb_rate (tanggal TEXT, status TEXT)");
        db.execSQL("create table IF NOT EXISTS tb_reward (tanggal TEXT, status TEXT)");
        db.execSQL("create table IF NOT EXISTS tb_reward_cek (tanggal TEXT, status TEXT)");
        db.execSQL("create table IF NOT EXISTS tb_voucher (voucher TEXT, status TEXT, limit_ TEXT, life TEXT)");
        db.execSQL("create table IF NOT EXISTS tb_voucher_harga (jenis TEXT, harga TEXT)");
        db.execSQL("create table IF NOT EXISTS tb_voucher_detail (voucher TEXT, jenis TEXT)");
        db.execSQL("create table IF NOT EXISTS tb_endpoint (id TEXT, endpoint TEXT)");
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        dropAllTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        dropAllTables(db);
    }

    public void saveFcmToken(String token){
        db = getReadableDatabase();
        // This keeps a single 'FCM' row: it updates the row when one exists and inserts one
        // otherwise. The update rewrites every row whose status_token is 'FCM'.
        Cursor cursor = db.rawQuery("SELECT * FROM  tb_fcm WHERE status_token='FCM'", null);
        cursor.moveToFirst();
        if(cursor.getCount() > 0) {
            ContentValues in = new ContentValues();
            in.put("token", token);
            in.put("status_token", "FCM");
            db.update("tb_fcm", in, "status_token='FCM'", null);
        } else {
            // String.valueOf turns a null token into the text "null".
            db.execSQL("insert into tb_fcm(token, status_token) values( ?,'FCM')", new Object[]{String.valueOf(token)});
        }
        cursor.close();
        db.close();
    }

    public HashMap<String, String> getFcmToken(){
        db = getReadableDatabase();
        HashMap<String, String> fcm = new HashMap<>();
        Cursor cursor = db.rawQuery("SELECT  * FROM  tb_fcm WHERE status_token='FCM'", null);
        cursor.moveToFirst();
        if (cursor.getCount() > 0) {
            fcm.put("token", cursor.getString(1));
        } else {
            fcm.put("token", null);
        }
        cursor.close();
        db.close();
        return fcm;
    }


    /**
     * The link is stored exactly as passed in. getEndpoint runs it through
     * CryptoKeys.decryptToken, so the stored value has to be in a form that method accepts.
     */
    public Boolean saveEndpoint(String link){
        db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM  tb_endpoint WHERE id='1'", null);
        cursor.moveToFirst();
        if(cursor.getCount() > 0) {
            ContentValues in = new ContentValues();
            in.put("endpoint", link);
            db.update("tb_endpoint", in, "id='1'", null);
        } else {
            // The fixed id '1' is what gives this table a single row. getEndpoint reads only that
            // row.
            db.execSQL("insert into tb_endpoint(id, endpoint) values( '1', ?)", new Object[]{String.valueOf(link)});
        }
        cursor.close();
        db.close();
        return true;
    }

    public HashMap<String, String> getEndpoint(){
        db = getReadableDatabase();
        HashMap<String, String> data = new HashMap<>();
        Cursor cursor = db.rawQuery("SELECT  * FROM  tb_endpoint WHERE id='1'", null);
        cursor.moveToFirst();
        if (cursor.getCount() > 0) {
            data.put("link", CryptoKeys.decryptToken(cursor.getString(1)));
        } else {
            data.put("link", null);
        }
        cursor.close();
        db.close();
        return data;
    }

    /**
     * Reads only the first row and skips column 0 (id). The map is empty when tb_akun has no rows.
     */
    public HashMap<String, String> getAkun() {
        db = getReadableDatabase();
        HashMap<String, String> data = new HashMap<>();
        Cursor cursor = db.rawQuery("SELECT  * FROM  tb_akun", null);
        cursor.moveToFirst();
        if (cursor.getCount() > 0) {
            data.put("username", cursor.getString(1));
            data.put("email", cursor.getString(2));
            data.put("nama_lengkap", cursor.getString(3));
            data.put("tlp", cursor.getString(4));
            data.put("status_akun", cursor.getString(5));
        }
        cursor.close();
        db.close();
        return data;
    }

    /**
     * Reads only the first row. Column limit_ is returned under the key "limit".
     */
    public HashMap<String, String> getVoucher() {
        db = getReadableDatabase();
        HashMap<String, String> data = new HashMap<>();
        Cursor cursor = db.rawQuery("SELECT  * FROM  tb_voucher", null);
        cursor.moveToFirst();
        if (cursor.getCount() > 0) {
            data.put("voucher", cursor.getString(0));
            data.put("status", cursor.getString(1));
            data.put("limit", cursor.getString(2));
            data.put("life", cursor.getString(3));
        }
        cursor.close();
        db.close();
        return data;
    }

    public boolean hasVoucher() {
        db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT  * FROM  tb_voucher", null);
        cursor.moveToFirst();
        if (cursor.getCount() > 0) {
            return true;
        }
        cursor.close();
        db.close();
        return false;
    }

    /**
     * Appends to the text already in the view instead of replacing it, and always returns an empty
     * map. With jenis rows ADS, NIK and NPWP (sorted by jenis) it appends "\nFitur :\nTanpa Iklan,
     * Pencarian NIK dan Pencarian NPWP".
     */
    public HashMap<String, String> showFeatures(TextView text) {
        db = getReadableDatabase();
        HashMap<String, String> data = new HashMap<>();
        Cursor cursor = db.rawQuery("SELECT  * FROM  tb_voucher_detail ORDER BY jenis", null);
        cursor.moveToFirst();
        if (cursor.getCount() > 0) {
            int limit = 0;
            do {
                if (cursor.getString(1).equals("NIK")) {
                    feature = "Pencarian NIK";
                } else if (cursor.getString(1).equals("NPWP")) {
                    feature = "Pencarian NPWP";
                } else if (cursor.getString(1).equals("ADS")) {
                    feature = "Tanpa Iklan";
                }
                if (limit < 1) {
                    text.setText(text.getText() + "\n" + "Fitur :" + "\n" + feature);
                } else if (cursor.getCount() - 1 == limit) {
                    text.setText(text.getText() + " dan " + feature);
                } else {
                    if (limit > 0) {
                        text.setText(text.getText() + ", " + feature);
                    }
                }
                limit += 1;
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return data;
    }

    public boolean isVoucherDetailExists(String jenis) {
        db = getReadableDatabase();
        String selectQuery = "SELECT  * FROM  tb_voucher_detail WHERE jenis=?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(jenis)});
        cursor.moveToFirst();
        if (cursor.getCount() > 0) {
            return true;
        }
        cursor.close();
        db.close();
        return false;
    }

    public void insertLimitSearch(String id, String tanggal, String status) {
        db = getReadableDatabase();
        // Values go in by position: id, tanggal, status.
        db.execSQL("insert into tb_limit_cari values( ?,?,?)", new Object[]{String.valueOf(id), String.valueOf(tanggal), String.valueOf(status)});
    }

    public Boolean isLimitSearched(String tanggal, String id) {
        db = getReadableDatabase();
        String selectQuery = "SELECT  * FROM  tb_limit_cari WHERE id=? AND tanggal=?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id), String.valueOf(tanggal)});
        cursor.moveToFirst();
        if (cursor.getCount() > 0) {
            return true;
        }
        cursor.close();
        db.close();
        return false;
    }

    public Boolean isLimitExceeded(String tanggal, String status) {
        db = getReadableDatabase();
        String selectQuery = "SELECT  * FROM  tb_limit_cari WHERE tanggal=? AND status=?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(tanggal), String.valueOf(status)});
        cursor.moveToFirst();
        // True once five or more rows match tanggal and status, so the fifth recorded search
        // reports the limit as reached.
        if (cursor.getCount() > 4) {
            return true;
        }
        cursor.close();
        db.close();
        return false;
    }

    public void insertKtp(String nik, String nama, String jk, String tgl, String prov, String kab, String kec, String kel, String pos, String pilihan, String umur, String generasi, String zodiak) {
        db = getReadableDatabase();
        // Values go in by position and follow the tb_ktp column order in onCreate.
        db.execSQL("insert into tb_ktp values( ?,?,?,?,?,?,?,?,?,?,?,?,?)", new Object[]{
                String.valueOf(nik), String.valueOf(nama), String.valueOf(jk), String.valueOf(tgl),
                String.valueOf(prov), String.valueOf(kab), String.valueOf(kec), String.valueOf(kel),
                String.valueOf(pos), String.valueOf(pilihan), String.valueOf(umur), String.valueOf(generasi),
                String.valueOf(zodiak)});
    }

    public void deleteKtp(String nik) {
        db = getReadableDatabase();
        db.delete("tb_ktp", "nik=?", new String[]{String.valueOf(nik)});
        db.close();
    }

    public HashMap<String, String> getKtp(String nik) {
        db = getReadableDatabase();
        HashMap<String, String> data = new HashMap<>();
        String selectQuery = "SELECT  * FROM  tb_ktp WHERE nik=?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(nik)});
        cursor.moveToFirst();
        if (cursor.getCount() > 0) {
            data.put("nik", cursor.getString(0));
            data.put("nama", cursor.getString(1));
            data.put("jk", cursor.getString(2));
            data.put("tgl", cursor.getString(3));
            data.put("prov", cursor.getString(4));
            data.put("kab", cursor.getString(5));
            data.put("kec", cursor.getString(6));
            data.put("kel", cursor.getString(7));
            data.put("pos", cursor.getString(8));
            data.put("pilihan", cursor.getString(9));
            data.put("umur", cursor.getString(10));
            data.put("generasi", cursor.getString(11));
            data.put("zodiak", cursor.getString(12));
        }
        cursor.close();
        db.close();
        return data;
    }

    /**
     * Sets an empty adapter first so the list shows nothing while it reloads. The returned map
     * holds only the nik of the last row read. nik is TEXT, so DESC sorts it as text, not as a
     * number.
     */
    public HashMap<String, String> showKtpList(Context ctx, RecyclerView view) {
        db = getReadableDatabase();
        ArrayList<HashMap<String, String>> historyData = new ArrayList<>();
        historyData.clear();
        view.setAdapter(new HistoryAdapter(ctx, historyData));
        HashMap<String, String> data = new HashMap<>();
        historyData = new ArrayList<>();
        String selectQuery = "SELECT  * FROM  tb_ktp ORDER BY nik DESC";
        Cursor cursor = db.rawQuery(selectQuery, null);
        cursor.moveToFirst();
        if (cursor.getCount() > 0) {
            do {
                data.put("nik", cursor.getString(0));
                HashMap<String, String> isi = new HashMap<>();
                isi.put("nik", cursor.getString(0));
                isi.put("nama", cursor.getString(1));
                isi.put("pilihan", cursor.getString(9));
                historyData.add(isi);
                view.setAdapter(new HistoryAdapter(ctx, historyData));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return data;
    }

    public void insertRate(String tanggal, String status) {
        db = getReadableDatabase();
        db.execSQL("insert into tb_rate values( ?,?)", new Object[]{String.valueOf(tanggal), String.valueOf(status)});
    }

    public void insertReward() {
        DateFormat df = new SimpleDateFormat("yyyyMMddhhmmss");
        Date currDate = new Date();
        String tanggal = df.format(currDate);
        db = getReadableDatabase();
        // cleanupReward deletes rewards by this timestamp, so rewards inserted in the same second
        // are deleted together.
        db.execSQL("insert into tb_reward values( '"+tanggal+"','OK')");
    }

    public int countReward() {
        db = getReadableDatabase();
        String selectQuery = "SELECT  * FROM  tb_reward WHERE status='OK'";
        Cursor cursor = db.rawQuery(selectQuery, null);
        cursor.moveToFirst();
        if (cursor.getCount() > 0) {
            return cursor.getCount();
        }
        cursor.close();
        db.close();
        return 0;
    }

    /**
     * Returns today's tb_reward_cek count only when it is at least 4, and 0 otherwise. For
     * example, 3 rows give 0 and 4 rows give 4.
     */
    public int countRewardCek() {
        DateFormat df = new SimpleDateFormat("yyyyMMdd");
        Date currDate = new Date();
        String tanggal = df.format(currDate);
        db = getReadableDatabase();
        String selectQuery = "SELECT  * FROM  tb_reward_cek WHERE tanggal='"+tanggal+"'";
        Cursor cursor = db.rawQuery(selectQuery, null);
        cursor.moveToFirst();
        if (cursor.getCount() > 3) {
            return cursor.getCount();
        }
        cursor.close();
        db.close();
        return 0;
    }

    /**
     * Deletes the two newest 'OK' rewards. A tb_reward_cek row for today is written only if two
     * were found. With a single reward, that reward is deleted and no check row is written.
     */
    public void cleanupReward() {
        db = getReadableDatabase();
        String selectQuery = "SELECT  * FROM  tb_reward WHERE status='OK' ORDER BY tanggal DESC LIMIT 2";
        Cursor cursor = db.rawQuery(selectQuery, null);
        cursor.moveToFirst();
        int jumlah = 0;
        if (cursor.getCount() > 0) {
            do {
                db.delete("tb_reward", "tanggal='"+cursor.getString(0)+"'", null);
                jumlah += 1;
            } while (cursor.moveToNext());
        }
        if(jumlah > 1) {
            DateFormat df = new SimpleDateFormat("yyyyMMdd");
            Date currDate = new Date();
            String tanggal = df.format(currDate);
            // The "yyyyMMdd" date matches the format countRewardCek uses in its query.
            db.execSQL("insert into tb_reward_cek values( '"+tanggal+"','OK')");
        }
        cursor.close();
        db.close();
    }

    public void insertVoucher(String voucher, String status, String limit, String life) {
        // clearVoucher also empties tb_voucher_detail, so detail rows have to be inserted after
        // insertVoucher. clearVoucher closes the handle, which is why it is fetched again next.
        clearVoucher();
        db = getReadableDatabase();
        db.execSQL("insert into tb_voucher values( ?,?,?,?)", new Object[]{String.valueOf(voucher), String.valueOf(status), String.valueOf(limit), String.valueOf(life)});
    }

    public void clearVoucher() {
        db = getReadableDatabase();
        db.delete("tb_voucher", null, null);
        db.delete("tb_voucher_detail", null, null);
        db.close();
    }

    public void insertVoucherDetail(String voucher, String jenis) {
        db = getReadableDatabase();
        db.execSQL("insert into tb_voucher_detail values( ?,?)", new Object[]{String.valueOf(voucher), String.valueOf(jenis)});
    }

    public void clearVoucherHarga() {
        db = getReadableDatabase();
        db.delete("tb_voucher_harga", null, null);
        db.close();
    }

    public void insertVoucherHarga(String jenis, String harga) {
        db = getReadableDatabase();
        db.execSQL("insert into tb_voucher_harga values( ?,?)", new Object[]{String.valueOf(jenis), String.valueOf(harga)});
    }

    /**
     * Returns only the first row for jenis, or an empty map when there is none.
     */
    public HashMap<String, String> getVoucherHarga(String jenis) {
        db = getReadableDatabase();
        HashMap<String, String> data = new HashMap<>();
        String selectQuery = "SELECT  * FROM  tb_voucher_harga WHERE jenis=?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(jenis)});
        cursor.moveToFirst();
        if (cursor.getCount() > 0) {
            data.put("jenis", cursor.getString(0));
            data.put("harga", cursor.getString(1));
        }
        cursor.close();
        db.close();
        return data;
    }

}
