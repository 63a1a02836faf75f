/*
 * Sends the app's server requests through ApiClient and applies the JSON replies to views, to the
 * local DatabaseHelper store and to activity navigation. Each public method that sends a request
 * follows the same pattern. It stores the given Context, fills the shared params map and url,
 * builds an ApiClient.ResponseListener and executes one request. Its listener then reads the
 * reply's Status, Data and other keys and passes messages to a_2.a. The instance fields are shared
 * across methods, so a later call on the same instance replaces params values, db and context that
 * an earlier listener still reads when its reply arrives. Startup runs checkAds, whose
 * SplashCallback saves the endpoint and schedules RetryTask, which clears params and url and then
 * calls checkVersion.
 */
package id.my.match.dataku.utility.network;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import c.d.a.a.a_2;

import com.android.volley.Request;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.material.textfield.TextInputLayout;

import id.my.match.dataku.MainActivity;
import id.my.match.dataku.R;
import id.my.match.dataku.SignGoogle;
import id.my.match.dataku.ui.home.HomeFragment;
import id.my.match.dataku.utility.astrology.DateFormatter;
import id.my.match.dataku.utility.astrology.ZodiacHelper;
import id.my.match.dataku.utility.location.LocationHelper;
import id.my.match.dataku.utility.database.DatabaseHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataRequest {
    /**
     * Supplies each request's base url through its getters: checkNik uses getFullName, checkNpwp
     * uses getBirthDate, the voucher and price calls use getGender, requestBill uses getNik,
     * registerFcmToken uses getMaritalStatus and registerGoogleUser uses getCitizenship. The
     * remaining requests use getProvince, except checkAds, which reads a system property.
     */
    KtpRecord ktpRecord = new KtpRecord();
    /**
     * Target of the next request; each sending method overwrites it before ApiClient.execute, and
     * RetryTask sets it to an empty string before checkVersion assigns it again.
     */
    String url;
    /**
     * Both start null and carry over between calls. buildType keeps its last computed value when
     * the package lookup throws, and location keeps its last "latitude,longitude" text when
     * LocationHelper has no fix, so any earlier position from this instance is sent again.
     */
    private String buildType, location;
    /**
     * Parsed reply state, overwritten by whichever listener runs last; required and
     * fieldRequirements come from the reply's Required object in checkRequiredFields and
     * checkVersion.
     */
    JSONObject response, required, fieldRequirements;
    JSONArray dataArray = null, detailArray = null;
    /**
     * A single Hashtable reused by every method that sends a request. A put under an existing key
     * replaces its value, and keys added by an earlier call stay in the map and go to the next
     * execute call unless RetryTask clears it. Hashtable throws NullPointerException on a null
     * value, so a null argument or a missing database entry stops the method before anything is
     * sent.
     */
    Map<String, String> params = new Hashtable<String, String>();
    ApiClient client;
    /**
     * Listener handed to the next ApiClient; registerFcmToken, registerGoogleDevice and
     * sendOauthToken pass null to ApiClient instead and leave this field as it was.
     */
    ApiClient.ResponseListener callback = null;
    DatabaseHelper db;
    /**
     * tokens holds the getFcmToken map and is read under key "token"; links receives getAkun in
     * checkAds and checkVersion.
     */
    HashMap<String, String> tokens, links;
    /**
     * Context of the latest call. Listeners read it through DataRequest.this.context when a reply
     * arrives, so a newer call on this instance changes what an older listener uses. Every path
     * that casts it to Activity needs an Activity here or throws ClassCastException.
     */
    Context context;
    @SuppressLint("SimpleDateFormat")
    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Captured once when the instance is created, so every search-limit entry written by this
     * instance carries that day in yyyy-MM-dd form, not the day the reply arrives.
     */
    Date date = new Date();
    /**
     * Recreated with the current context by checkNik and checkNpwp before a position is read.
     */
    LocationHelper LH;

    /**
     * Sends NIK and Nama for lookup. When Data.status is "200" or "201" it writes the person's
     * fields into the given TextViews and shows DisplayData, and other statuses show
     * statusNikError. A CheckBill of "OK" adds the stored voucher as token_data, and any other
     * value sends the text "null". Every reply ends by hiding and stopping container and enabling
     * cek.
     */
    public void checkNik(final String CheckBill, String NIK, String Nama, Context context, final ScrollView DisplayData, final TextView nik, final TextView jk, final TextView tgl_benar, final TextView tgl, final TextView prov, final TextView kabkot, final TextView kec, final TextView pos, final TextView kel, final TextView age, final TextView zodiac, final TextView generation, final ShimmerFrameLayout container, final ImageView statusNikError, final Button cek) {
        this.context = context;
        db = new DatabaseHelper(this.context);
        LH = new LocationHelper(this.context);
        // CHECK CURRENT LOCATION IF AVAILABLE //
        if (LH.isAvailable()) {
            // Example: latitude 1.5 and longitude 2.25 give "1.5,2.25", which is sent as loc.
            location = LH.getLatitude() + "," + LH.getLongitude();
        } else {
            // No position is taken in this call, so location keeps any earlier value; on the first
            // call it is still null and loc is sent as "-".
            LH.requestLocation();
        }
        // DEVICES ID //
        String ssaid = Settings.Secure.getString(this.context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A new random UUID is made per request, so the server sees a different uuid on each call,
        // even from the same device.
        String uuid = UUID.randomUUID().toString();
        // PARAMETER & URL //
        url = ktpRecord.getFullName();
        // NIK and Nama go in unchanged; a null for either throws NullPointerException from
        // Hashtable.put.
        params.put("nik_data", NIK);
        params.put("nama_data", Nama);
        // Settings.Secure.getString can return null, and Hashtable.put would throw on it, so "-"
        // is sent in its place.
        params.put("ssaid", (ssaid == null) ? "-" : ssaid);
        params.put("uuid", (uuid == null) ? "-" : uuid);
        params.put("loc", (location != null) ? location : "-");
        // CEK BUILD VERSION
        PackageManager pkgManager = this.context.getPackageManager();
        try {
            PackageInfo info = pkgManager.getPackageInfo(this.context.getPackageName(), 0);
            // Both markers must appear: versionName "2.0-A-B" yields "release", while "2.0-A" or
            // "2.0" yields "dev". The other sending methods repeat this test, except
            // sendOauthToken and checkAds, which put no build key themselves.
            if (info.versionName.indexOf("-A") != -1 && info.versionName.indexOf("-B") != -1) {
                buildType = "release";
            } else {
                buildType = "dev";
            }
        } catch (PackageManager.NameNotFoundException e) {
            // build type keeps its previous value
        }
        // buildType is null only when the lookup failed on this instance's first call, and
        // "release" is sent then.
        params.put("build", (buildType != null) ? buildType : "release");
        // CheckBill must be non-null, since equals is called on it.
        if (CheckBill.equals("OK")) {
            // getVoucher's map is read under "voucher"; without such an entry, the null value
            // makes put throw before the request is sent.
            HashMap<String, String> VOC = db.getVoucher();
            params.put("token_data", VOC.get("voucher"));
        } else {
            params.put("token_data", "null");
        }
        // CALLBACK RESPONSE FROM SERVER //
        callback = new ApiClient.ResponseListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    response = new JSONObject(result);
                    // A Status other than "true" shows statusNikError, passes server_maintenance
                    // to a_2.a and writes no search-limit record.
                    if (!response.getString("Status").equals("true")) {
                        statusNikError.setVisibility(View.VISIBLE);
                        a_2.a(DataRequest.this.context, DataRequest.this.context.getString(R.string.server_maintenance), Toast.LENGTH_SHORT, a_2.b, false).show();
                    } else {
                        JSONObject data = response.getJSONObject("Data");
                        // getString turns a numeric status into text, so a JSON 200 matches "200"
                        // as well; any status other than these two takes the error branch.
                        if (data.getString("status").equals("200") || data.getString("status").equals("201")) {
                            // The person's fields sit under Data.message.data. A missing key
                            // throws JSONException, which leaves the views set before it filled
                            // and DisplayData not shown by this reply.
                            JSONObject mydata = data.getJSONObject("message").getJSONObject("data");
                            nik.setText(mydata.getString("nik"));
                            jk.setText(mydata.getString("jk"));
                            // tgl_benar gets the formatted birth date, while tgl keeps the raw
                            // value from the reply.
                            tgl_benar.setText(DateFormatter.formatBirthDate(mydata.getString("tgl")));
                            tgl.setText(mydata.getString("tgl"));
                            prov.setText(mydata.getString("prov"));
                            kabkot.setText(mydata.getString("kab"));
                            kec.setText(mydata.getString("kec"));
                            // getString returns a JSON null as the text "null", so a null postcode
                            // is shown as "-".
                            if (mydata.getString("pos").equals("null")) {
                                pos.setText("-");
                            } else {
                                pos.setText(mydata.getString("pos"));
                            }
                            kel.setText(mydata.getString("kel"));
                            // Age, zodiac and generation are all derived from the raw tgl string,
                            // and " Tahun" is appended to the age.
                            age.setText(DateFormatter.calculateAge(mydata.getString("tgl")) + " Tahun");
                            zodiac.setText(ZodiacHelper.zodiacOf(mydata.getString("tgl")));
                            generation.setText(ZodiacHelper.generationOf(mydata.getString("tgl")));
                            DisplayData.setVisibility(View.VISIBLE);
                        } else {
                            statusNikError.setVisibility(View.VISIBLE);
                            // The server's own Data.message is passed to a_2.a here, unlike the
                            // fixed strings used on the other failures.
                            a_2.a(DataRequest.this.context, data.getString("message"), Toast.LENGTH_SHORT, a_2.c_4, false).show();
                        }
                        // A search is logged once per NIK and day after any reply whose Status is
                        // "true", found or not; the day comes from the date field, not the reply
                        // time.
                        if (!db.isLimitSearched(dateFormat.format(date), NIK)) {
                            db.insertLimitSearch(NIK, dateFormat.format(date), "NIK");
                        }
                    }
                } catch (JSONException e) {
                    // Malformed JSON or any missing key lands here, after whatever views were
                    // already filled.
                    statusNikError.setVisibility(View.VISIBLE);
                    a_2.a(DataRequest.this.context, DataRequest.this.context.getString(R.string.server_error), Toast.LENGTH_SHORT, a_2.c_4, false).show();
                }
                // Placed outside the try, so a reply that raised JSONException also hides the
                // shimmer and enables cek.
                container.setVisibility(View.GONE);
                container.stopShimmer();
                cek.setEnabled(true);
            }

            @Override
            public void onError(VolleyError error) {
                // A TimeoutError gets the server_rto message, and every other error gets
                // server_error.
                if (error instanceof TimeoutError) {
                    a_2.a(DataRequest.this.context, DataRequest.this.context.getString(R.string.server_rto), Toast.LENGTH_SHORT, a_2.c_4, false).show();
                } else {
                    a_2.a(DataRequest.this.context, DataRequest.this.context.getString(R.string.server_error), Toast.LENGTH_SHORT, a_2.c_4, false).show();
                }
                // As on the reply path, the shimmer is hidden and the button re-enabled.
                container.setVisibility(View.GONE);
                container.stopShimmer();
                cek.setEnabled(true);
            }
        };

        // this.context and the context argument are the same object here, since it was assigned at
        // the top of the method.
        new ApiClient(callback, context).execute(this.context, Request.Method.GET, url, params, null, null, null);
    }

    /**
     * Follows checkNik's flow for an NPWP. It sends npwp_data and nama_data to the getBirthDate
     * url and, on status "200" or "201", fills the uppercase-keyed fields NPWP, NAMA, TTL,
     * PROVINSI and the rest. It then logs the search with type "NPWP".
     */
    public void checkNpwp(final String CheckBill, String NPWP, String Nama, Context context, final ScrollView DisplayData, final TextView tv_npwp, final TextView tv_nama, final TextView tv_ttl, final TextView ttl, final TextView prov, final TextView kabkot, final TextView kec, final TextView kodeklu, final TextView kel, final TextView pkp, final TextView jeniswp, final TextView badanhukum, final ShimmerFrameLayout container, final ImageView statusNpwpError, final Button cek) {
        this.context = context;
        db = new DatabaseHelper(this.context);
        LH = new LocationHelper(this.context);
        // CHECK CURRENT LOCATION IF AVAILABLE //
        if (LH.isAvailable()) {
            location = LH.getLatitude() + "," + LH.getLongitude();
        } else {
            LH.requestLocation();
        }
        // DEVICES ID //
        String ssaid = Settings.Secure.getString(this.context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String uuid = UUID.randomUUID().toString();
        // PARAMETER & URL //
        url = ktpRecord.getBirthDate();
        // NPWP is sent as given and is also the key of the search-limit record written after a
        // "true" Status.
        params.put("npwp_data", NPWP);
        params.put("nama_data", Nama);
        params.put("ssaid", (ssaid == null) ? "-" : ssaid);
        params.put("uuid", (uuid == null) ? "-" : uuid);
        params.put("loc", (location != null) ? location : "-");
        // CEK BUILD VERSION
        PackageManager pkgManager = this.context.getPackageManager();
        try {
            PackageInfo info = pkgManager.getPackageInfo(this.context.getPackageName(), 0);
            if (info.versionName.indexOf("-A") != -1 && info.versionName.indexOf("-B") != -1) {
                buildType = "release";
            } else {
                buildType = "dev";
            }
        } catch (PackageManager.NameNotFoundException e) {
            // build type keeps its previous value
        }
        params.put("build", (buildType != null) ? buildType : "release");
        // token_data follows the same CheckBill rule as checkNik.
        if (CheckBill.equals("OK")) {
            HashMap<String, String> VOC = db.getVoucher();
            params.put("token_data", VOC.get("voucher"));
        } else {
            params.put("token_data", "null");
        }
        // CALLBACK RESPONSE FROM SERVER //
        callback = new ApiClient.ResponseListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    response = new JSONObject(result);
                    if (!response.getString("Status").equals("true")) {
                        statusNpwpError.setVisibility(View.VISIBLE);
                        a_2.a(DataRequest.this.context, DataRequest.this.context.getString(R.string.server_maintenance), Toast.LENGTH_SHORT, a_2.b, false).show();
                    } else {
                        JSONObject data = response.getJSONObject("Data");
                        // No postcode or date handling happens here: every field is copied as
                        // returned, so a JSON null shows as the text "null", and tv_ttl and ttl
                        // both get the raw TTL.
                        if (data.getString("status").equals("200") || data.getString("status").equals("201")) {
                            JSONObject mydata = data.getJSONObject("message").getJSONObject("data");
                            tv_npwp.setText(mydata.getString("NPWP"));
                            tv_nama.setText(mydata.getString("NAMA"));
                            tv_ttl.setText(mydata.getString("TTL"));
                            ttl.setText(mydata.getString("TTL"));
                            prov.setText(mydata.getString("PROVINSI"));
                            kabkot.setText(mydata.getString("KABKOT"));
                            kec.setText(mydata.getString("KECAMATAN"));
                            kodeklu.setText(mydata.getString("KODE_KLU"));
                            kel.setText(mydata.getString("KELURAHAN"));
                            pkp.setText(mydata.getString("STATUS_PKP"));
                            jeniswp.setText(mydata.getString("JENIS_WP"));
                            badanhukum.setText(mydata.getString("BADAN_HUKUM"));
                            DisplayData.setVisibility(View.VISIBLE);
                        } else {
                            statusNpwpError.setVisibility(View.VISIBLE);
                            a_2.a(DataRequest.this.context, data.getString("message"), Toast.LENGTH_SHORT, a_2.c_4, false).show();
                        }
                        // Logged under type "NPWP"; the limit check looks only at the day and the
                        // number.
                        if (!db.isLimitSearched(dateFormat.format(date), NPWP)) {
                            db.insertLimitSearch(NPWP, dateFormat.format(date), "NPWP");
                        }
                    }
                } catch (JSONException e) {
                    statusNpwpError.setVisibility(View.VISIBLE);
                    a_2.a(DataRequest.this.context, DataRequest.this.context.getString(R.string.server_error), Toast.LENGTH_SHORT, a_2.c_4, false).show();
                }
                container.setVisibility(View.GONE);
                container.stopShimmer();
                cek.setEnabled(true);
            }

            @Override
            public void onError(VolleyError error) {
                if (error instanceof TimeoutError) {
                    a_2.a(DataRequest.this.context, DataRequest.this.context.getString(R.string.server_rto), Toast.LENGTH_SHORT, a_2.c_4, false).show();
                } else {
                    a_2.a(DataRequest.this.context, DataRequest.this.context.getString(R.string.server_error), Toast.LENGTH_SHORT, a_2.c_4, false).show();
                }
                container.setVisibility(View.GONE);
                container.stopShimmer();
                cek.setEnabled(true);
            }
        };

        new ApiClient(callback, context).execute(this.context, Request.Method.GET, url, params, null, null, null);
    }

    /**
     * Refreshes the locally stored voucher rows from the server, using the voucher already saved
     * in the database, and updates no views. A Status of "true" with Data equal to the text "NULL"
     * clears the rows; otherwise Data is read as an array of vouchers, each with a nested detail
     * array.
     */
    public void syncVouchers(Context context) {
        this.context = context;
        // DB HELPER //
        db = new DatabaseHelper(this.context);
        // getVoucher must hold a "voucher" entry, or the put below throws before any request is
        // sent.
        HashMap<String, String> VOC = db.getVoucher();
        // PARAMETER & URL //
        url = ktpRecord.getGender();
        params.put("voucher_data", VOC.get("voucher"));
        // CEK BUILD VERSION
        PackageManager pkgManager = this.context.getPackageManager();
        try {
            PackageInfo info = pkgManager.getPackageInfo(this.context.getPackageName(), 0);
            if (info.versionName.indexOf("-A") != -1 && info.versionName.indexOf("-B") != -1) {
                buildType = "release";
            } else {
                buildType = "dev";
            }
        } catch (PackageManager.NameNotFoundException e) {
            // build type keeps its previous value
        }
        params.put("build", (buildType != null) ? buildType : "release");
        // CALLBACK RESPONSE FROM SERVER //
        callback = new ApiClient.ResponseListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    response = new JSONObject(result);
                    if (response.getString("Status").equals("true")) {
                        // getString returns the JSON text of whatever Data holds, so only the
                        // literal "NULL" string selects the clearing branch; an array falls
                        // through to getJSONArray.
                        if (!response.getString("Data").equals("NULL")) {
                            // The old rows are cleared before the loop, so a JSONException part
                            // way through leaves only the vouchers inserted before it.
                            db.clearVoucher();
                            dataArray = response.getJSONArray("Data");
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject jsonarray_i = dataArray.getJSONObject(i);
                                db.insertVoucher(
                                        jsonarray_i.getString("usr_voucher"),
                                        jsonarray_i.getString("usr_status"),
                                        jsonarray_i.getString("usr_akses"),
                                        jsonarray_i.getString("usr_end")
                                );
                                // Each voucher must carry a detail array, which may be empty; a
                                // missing one throws JSONException after that voucher's row is
                                // already stored.
                                detailArray = jsonarray_i.getJSONArray("detail");
                                for (int j = 0; j < detailArray.length(); j++) {
                                    JSONObject jsonobject_j = detailArray.getJSONObject(j);
                                    db.insertVoucherDetail(
                                            jsonobject_j.getString("usr_voucher"),
                                            jsonobject_j.getString("jenis_voucher")
                                    );
                                }
                            }
                        } else {
                            db.clearVoucher();
                        }
                    } else {
                        // A Status other than "true" leaves the stored vouchers as they were.
                        a_2.a(DataRequest.this.context, DataRequest.this.context.getString(R.string.server_maintenance), Toast.LENGTH_SHORT, a_2.b, false).show();
                    }
                } catch (JSONException e) {
                    a_2.a(DataRequest.this.context, DataRequest.this.context.getString(R.string.server_error), Toast.LENGTH_SHORT, a_2.c_4, false).show();
                }
            }

            @Override
            public void onError(VolleyError error) {
                if (error instanceof TimeoutError) {
                    a_2.a(DataRequest.this.context, DataRequest.this.context.getString(R.string.server_rto), Toast.LENGTH_SHORT, a_2.c_4, false).show();
                } else {
                    a_2.a(DataRequest.this.context, DataRequest.this.context.getString(R.string.server_error), Toast.LENGTH_SHORT, a_2.c_4, false).show();
                }
            }
        };
        new ApiClient(callback, context).execute(this.context, Request.Method.GET, url, params, null, null, null);
    }

    /**
     * Checks the voucher the user typed and, as syncVouchers does, replaces the stored voucher
     * rows with the reply, then reports the result in the three TextViews. It uses the same
     * getGender url and voucher_data key as syncVouchers, and it shows a non-cancelable
     * ProgressDialog that it hands to ApiClient.
     */
    public void checkVoucher(String voucher, Context context, final TextView statusVoucher, final TextView accessVoucher, final TextView enableVoucher) {
        this.context = context;
        // DB HELPER //
        db = new DatabaseHelper(this.context);
        // PARAMETER & URL //
        url = ktpRecord.getGender();
        params.put("voucher_data", voucher);
        // CEK BUILD VERSION
        PackageManager pkgManager = this.context.getPackageManager();
        try {
            PackageInfo info = pkgManager.getPackageInfo(this.context.getPackageName(), 0);
            if (info.versionName.indexOf("-A") != -1 && info.versionName.indexOf("-B") != -1) {
                buildType = "release";
            } else {
                buildType = "dev";
            }
        } catch (PackageManager.NameNotFoundException e) {
            // build type keeps its previous value
        }
        params.put("build", (buildType != null) ? buildType : "release");
        // CALLBACK RESPONSE FROM SERVER //
        callback 	= new ApiClient.ResponseListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String result) {
                try {
                    response = new JSONObject(result);
                    if (response.getString("Status").equals("true")) {
                        if (!response.getString("Data").equals("NULL")) {
                            db.clearVoucher();
                            dataArray = response.getJSONArray("Data");
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject jsonarray_i = dataArray.getJSONObject(i);
                                db.insertVoucher(
                                        jsonarray_i.getString("usr_voucher"),
                                        jsonarray_i.getString("usr_status"),
                                        jsonarray_i.getString("usr_akses"),
                                        jsonarray_i.getString("usr_end")
                                );
                                detailArray = jsonarray_i.getJSONArray("detail");
                                for (int j = 0; j < detailArray.length(); j++) {
                                    JSONObject jsonobject_j = detailArray.getJSONObject(j);
                                    db.insertVoucherDetail(
                                            jsonobject_j.getString("usr_voucher"),
                                            jsonobject_j.getString("jenis_voucher")
                                    );
                                }
                                // A usr_status of "E" sets the expired text and hides the access
                                // and end-date views; any other status counts as valid. With
                                // several vouchers in Data, the views end up showing the last one,
                                // since each pass overwrites them.
                                if (jsonarray_i.getString("usr_status").equals("E")) {
                                    statusVoucher.setText("Voucher Telah Kadalwarsa");
                                    accessVoucher.setVisibility(View.GONE);
                                    enableVoucher.setVisibility(View.GONE);
                                } else {
                                    statusVoucher.setText("Voucher Valid");
                                    // Example: usr_akses "5" gives "Maksimal Pencarian 5x Per
                                    // Hari".
                                    accessVoucher.setText("Maksimal Pencarian " + jsonarray_i.getString("usr_akses") + "x Per Hari");
                                    // usr_end goes through the same formatter as a birth date.
                                    enableVoucher.setText("Berlaku Hingga : " + DateFormatter.formatBirthDate(jsonarray_i.getString("usr_end")));
                                    db.showFeatures(enableVoucher);
                                    statusVoucher.setVisibility(View.VISIBLE);
                                    accessVoucher.setVisibility(View.VISIBLE);
                                    enableVoucher.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            // Data "NULL" means no voucher matched: the not-found text shows, the
                            // other two views are hidden and the stored vouchers are cleared.
                            statusVoucher.setText("Voucher Tidak Ditemukan");
                            statusVoucher.setVisibility(View.VISIBLE);
                            accessVoucher.setVisibility(View.GONE);
                            enableVoucher.setVisibility(View.GONE);
                            db.clearVoucher();
                        }
                    } else {
                        a_2.a(DataRequest.this.context, DataRequest.this.context.getString(R.string.server_maintenance), Toast.LENGTH_SHORT, a_2.b, false).show();
                    }
                } catch (JSONException e) {
                    a_2.a(DataRequest.this.context, DataRequest.this.context.getString(R.string.server_error), Toast.LENGTH_SHORT, a_2.c_4, false).show();
                }
            }

            @Override
            public void onError(VolleyError error) {
                if (error instanceof TimeoutError) {
                    a_2.a(DataRequest.this.context, DataRequest.this.context.getString(R.string.server_rto), Toast.LENGTH_SHORT, a_2.c_4, false).show();
                } else {
                    a_2.a(DataRequest.this.context, DataRequest.this.context.getString(R.string.server_error), Toast.LENGTH_SHORT, a_2.c_4, false).show();
                }
            }
        };

        // Created non-cancelable with no title and passed to ApiClient as its fifth argument;
        // nothing in this class dismisses it.
        ProgressDialog dialog = ProgressDialog.show(context, null, "Loading....", false, false);
        new ApiClient(callback, context).execute(this.context, Request.Method.GET, url, params, dialog, null, null);
    }

    /**
     * Asks the server which lookups need an extra name field, and shows or hides extra_field and
     * LayoutHolder for the type chosen in HomeFragment.selectedType. Required.Nik and
     * Required.Npwp are handled one after the other. A Nama of "true" in Nik_req or Npwp_req sets
     * HomeFragment.ktpExtraField or npwpExtraField to "OK", whatever type is selected. Every
     * failure finishes the calling Activity.
     */
    public void checkRequiredFields(Context context, EditText extra_field, TextInputLayout LayoutHolder, TextInputLayout extra_hint) {
        this.context = context;
        // DB HELPER //
        db = new DatabaseHelper(this.context);
        // PARAMETER & URL //
        url = ktpRecord.getProvince();
        // CEK BUILD VERSION
        PackageManager pkgManager = this.context.getPackageManager();
        try {
            PackageInfo info = pkgManager.getPackageInfo(this.context.getPackageName(), 0);
            if (info.versionName.indexOf("-A") != -1 && info.versionName.indexOf("-B") != -1) {
                buildType = "release";
            } else {
                buildType = "dev";
            }
        } catch (PackageManager.NameNotFoundException e) {
            // build type keeps its previous value
        }
        // build is its only param, but keys left by earlier calls on this instance still go with
        // it.
        params.put("build", (buildType != null) ? buildType : "release");
        callback 	= new ApiClient.ResponseListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    response = new JSONObject(result);
                    if (response.getString("Status").equals("true")) {
                        required = response.getJSONObject("Required");
                        // A Nik value other than "true" skips this block entirely, leaving the
                        // field's visibility and ktpExtraField unchanged.
                        if (required.getString("Nik").equals("true")) {
                            fieldRequirements = required.getJSONObject("Nik_req");
                            if (fieldRequirements.getString("Nama").equals("true")) {
                                // The views change only when "KTP" is the selected type, but the
                                // flag below is set either way.
                                if (HomeFragment.selectedType.equals("KTP")) {
                                    extra_hint.setHint("Masukkan Data NIK Anda");
                                    LayoutHolder.setVisibility(View.VISIBLE);
                                    extra_field.setVisibility(View.VISIBLE);
                                }
                                HomeFragment.ktpExtraField = "OK";
                            } else {
                                // The not-required branch hides the field and leaves ktpExtraField
                                // as it was; this method sets that flag only to "OK".
                                if (HomeFragment.selectedType.equals("KTP")) {
                                    extra_hint.setHint("Masukkan Data NIK Anda");
                                    LayoutHolder.setVisibility(View.GONE);
                                    extra_field.setVisibility(View.GONE);
                                }
                            }
                        }
                        if (required.getString("Npwp").equals("true")) {
                            fieldRequirements = required.getJSONObject("Npwp_req");
                            if (fieldRequirements.getString("Nama").equals("true")) {
                                // Any selected type other than "KTP" counts as NPWP here.
                                if (!HomeFragment.selectedType.equals("KTP")) {
                                    extra_hint.setHint("Masukkan Data NPWP Anda");
                                    LayoutHolder.setVisibility(View.VISIBLE);
                                    extra_field.setVisibility(View.VISIBLE);
                                }
                                HomeFragment.npwpExtraField = "OK";
                            } else {
                                if (!HomeFragment.selectedType.equals("KTP")) {
                                    extra_hint.setHint("Masukkan Data NPWP Anda");
                                    LayoutHolder.setVisibility(View.GONE);
                                    extra_field.setVisibility(View.GONE);
                                }
                            }
                        }
                    } else {
                        // A maintenance status also finishes the Activity, so context must be an
                        // Activity.
                        a_2.a(DataRequest.this.context, DataRequest.this.context.getString(R.string.server_maintenance), Toast.LENGTH_SHORT, a_2.b, false).show();
                        ((Activity) DataRequest.this.context).finish();
                    }
                } catch (JSONException e) {
                    a_2.a(DataRequest.this.context, DataRequest.this.context.getString(R.string.server_error), Toast.LENGTH_SHORT, a_2.c_4, false).show();
                    ((Activity) DataRequest.this.context).finish();
                }
            }

            @Override
            public void onError(VolleyError error) {
                if (error instanceof TimeoutError) {
                    a_2.a(DataRequest.this.context, DataRequest.this.context.getString(R.string.server_rto), Toast.LENGTH_SHORT, a_2.c_4, false).show();
                } else {
                    a_2.a(DataRequest.this.context, DataRequest.this.context.getString(R.string.server_error), Toast.LENGTH_SHORT, a_2.c_4, false).show();
                }
                ((Activity) DataRequest.this.context).finish();
            }
        };

        new ApiClient(callback, context).execute(this.context, Request.Method.GET, url, params, null, null, null);
    }

    /**
     * Fetches the price list from the getGender url with "/harga" appended and stores each entry
     * through insertVoucherHarga. It then shows and enables subscribeButton when Status_Pembayaran
     * is "A". Nothing is cleared before inserting, and any other Status_Pembayaran leaves the
     * button as it was.
     */
    public void loadPrice(Context context, Button subscribeButton) {
        this.context = context;
        // DB HELPER //
        db = new DatabaseHelper(this.context);
        // PARAMETER & URL //
        url = ktpRecord.getGender() + "/harga";
        // CEK BUILD VERSION
        PackageManager pkgManager = this.context.getPackageManager();
        try {
            PackageInfo info = pkgManager.getPackageInfo(this.context.getPackageName(), 0);
            if (info.versionName.indexOf("-A") != -1 && info.versionName.indexOf("-B") != -1) {
                buildType = "release";
            } else {
                buildType = "dev";
            }
        } catch (PackageManager.NameNotFoundException e) {
            // build type keeps its previous value
        }
        params.put("build", (buildType != null) ? buildType : "release");
        // CALLBACK RESPONSE FROM SERVER //
        callback = new ApiClient.ResponseListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    response = new JSONObject(result);
                    if (response.getString("Status").equals("true")) {
                        // Each element supplies jenis and harga; a JSONException part way through
                        // leaves the earlier rows stored and the button untouched.
                        dataArray = response.getJSONArray("Data");
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject jsonarray_i = dataArray.getJSONObject(i);
                            db.insertVoucherHarga(
                                    jsonarray_i.getString("jenis"),
                                    jsonarray_i.getString("harga")
                            );
                        }
                        if (response.getString("Status_Pembayaran").equals("A")) {
                            subscribeButton.setVisibility(View.VISIBLE);
                            subscribeButton.setEnabled(true);
                        }
                    } else {
                        a_2.a(DataRequest.this.context, DataRequest.this.context.getString(R.string.server_maintenance), Toast.LENGTH_SHORT, a_2.b, false).show();
                    }
                } catch (JSONException e) {
                    a_2.a(DataRequest.this.context, DataRequest.this.context.getString(R.string.server_error), Toast.LENGTH_SHORT, a_2.c_4, false).show();
                }
            }

            @Override
            public void onError(VolleyError error) {
                if (error instanceof TimeoutError) {
                    a_2.a(DataRequest.this.context, DataRequest.this.context.getString(R.string.server_rto), Toast.LENGTH_SHORT, a_2.c_4, false).show();
                } else {
                    a_2.a(DataRequest.this.context, DataRequest.this.context.getString(R.string.server_error), Toast.LENGTH_SHORT, a_2.c_4, false).show();
                }
            }
        };

        new ApiClient(callback, context).execute(this.context, Request.Method.GET, url, params, null, null, null);
    }

    /**
     * Fills recyclerView from the stored search list and toggles emptyText; it sends no request.
     */
    public void showHistory(Context context, RecyclerView recyclerView, TextView emptyText) {
        this.context = context;
        db = new DatabaseHelper(this.context);
        // showKtpList fills the list, and its map is empty when there are no rows. The placeholder
        // shows when the list is empty; INVISIBLE keeps its layout space otherwise.
        if (db.showKtpList(this.context, recyclerView).size() > 0) {
            emptyText.setVisibility(View.INVISIBLE);
        } else {
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends a billing request with PUT to the getNik url plus "/bill_proses". It carries the NIK,
     * NPWP and ads options, jump_bill as bln_data and qty, and it cancels dialog only on
     * Data.status "200". Unlike the lookups, "201" counts as failure here, and the server's
     * message is shown in both cases.
     */
    public void requestBill(Context context, String nik, String npwp, String ads, String jump_bill, String qty, String voucher, final Dialog dialog) {
        this.context = context;
        // DB HELPER //
        db = new DatabaseHelper(this.context);
        // PARAMETER & URL //
        url = ktpRecord.getNik() + "/bill_proses";
        params.put("nik_status_data", nik);
        params.put("npwp_status_data", npwp);
        params.put("ads_status_data", ads);
        params.put("bln_data", jump_bill);
        params.put("qty_data", qty);
        // The voucher argument is sent under the key email_data.
        params.put("email_data", voucher);
        // CEK BUILD VERSION
        PackageManager pkgManager = this.context.getPackageManager();
        try {
            PackageInfo info = pkgManager.getPackageInfo(this.context.getPackageName(), 0);
            if (info.versionName.indexOf("-A") != -1 && info.versionName.indexOf("-B") != -1) {
                buildType = "release";
            } else {
                buildType = "dev";
            }
        } catch (PackageManager.NameNotFoundException e) {
            // build type keeps its previous value
        }
        params.put("build", (buildType != null) ? buildType : "release");
        // CALLBACK RESPONSE FROM SERVER //
        callback 	= new ApiClient.ResponseListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    response = new JSONObject(result);
                    if (response.getString("Status").equals("true")) {
                        JSONObject data = response.getJSONObject("Data");
                        // On any other status the message is shown and dialog stays open.
                        if (data.getString("status").equals("200")) {
                            a_2.a(DataRequest.this.context, data.getString("message"), Toast.LENGTH_LONG, a_2.a, false).show();
                            dialog.cancel();
                        } else {
                            a_2.a(DataRequest.this.context, data.getString("message"), Toast.LENGTH_LONG, a_2.c_4, false).show();
                        }
                    } else {
                        a_2.a(DataRequest.this.context, DataRequest.this.context.getString(R.string.server_maintenance), Toast.LENGTH_SHORT, a_2.b, false).show();
                    }
                } catch (JSONException e) {
                    a_2.a(DataRequest.this.context, DataRequest.this.context.getString(R.string.server_error), Toast.LENGTH_SHORT, a_2.c_4, false).show();
                }
            }

            @Override
            public void onError(VolleyError error) {
                if (error instanceof TimeoutError) {
                    a_2.a(DataRequest.this.context, DataRequest.this.context.getString(R.string.server_rto), Toast.LENGTH_SHORT, a_2.c_4, false).show();
                } else {
                    a_2.a(DataRequest.this.context, DataRequest.this.context.getString(R.string.server_error), Toast.LENGTH_SHORT, a_2.c_4, false).show();
                }
            }
        };
        // Non-cancelable, with the "Bill Processing...." text, and passed to ApiClient as in
        // checkVoucher; dialog, the caller's Dialog, is a separate object cancelled only on status
        // "200".
        ProgressDialog dialogPreloader = ProgressDialog.show(context, null, "Bill Processing....", false, false);
        new ApiClient(callback, context).execute(this.context, Request.Method.PUT, url, params, dialogPreloader, null, null);
    }

    /**
     * Sends the stored FCM token and ANDROID_ID with PUT to the getMaritalStatus url. It passes no
     * listener, so the reply and any error are not handled here. It uses the context argument
     * directly and does not replace this.context.
     */
    public void registerFcmToken(Context context) {
        // DB HELPER //
        db = new DatabaseHelper(context);
        // getFcmToken must hold a "token" entry, or Hashtable.put throws below.
        tokens = db.getFcmToken();
        // PARAMETER & URL //
        url = ktpRecord.getMaritalStatus();
        String ssaid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String uuid = UUID.randomUUID().toString();
        params.put("ssaid", (ssaid == null) ? "-" : ssaid);
        params.put("fcm_id", tokens.get("token"));
        // CEK BUILD VERSION
        PackageManager pkgManager = context.getPackageManager();
        try {
            PackageInfo info = pkgManager.getPackageInfo(context.getPackageName(), 0);
            if (info.versionName.indexOf("-A") != -1 && info.versionName.indexOf("-B") != -1) {
                buildType = "release";
            } else {
                buildType = "dev";
            }
        } catch (PackageManager.NameNotFoundException e) {
            // build type keeps its previous value
        }
        params.put("build", (buildType != null) ? buildType : "release");
        // Kept in the client field, as registerGoogleUser also does; the other methods do not keep
        // their ApiClient.
        client = new ApiClient(null, context);
        client.execute(context, Request.Method.PUT, url, params, null, null, null);
    }

    /**
     * Sends the last signed-in Google account's profile, ANDROID_ID, a fresh uuid and id_log with
     * PUT to the getCitizenship url. It uses no database and leaves this.context unchanged, and
     * its listener ignores both the reply and errors.
     */
    public void registerGoogleUser(Context context, String id_log) {
        // PARAMETER & URL //
        url = ktpRecord.getCitizenship();
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        // With no signed-in account the person keys are not added, but any left in params by an
        // earlier call on this instance are still passed on; each null profile field is sent as
        // "-".
        if (account != null) {
            params.put("personName", (account.getDisplayName() == null) ? "-" : account.getDisplayName());
            params.put("personGivenName", (account.getGivenName() == null) ? "-" : account.getGivenName());
            params.put("personFamilyName", (account.getFamilyName() == null) ? "-" : account.getFamilyName());
            params.put("personEmail", (account.getEmail() == null) ? "-" : account.getEmail());
            params.put("personId", (account.getId() == null) ? "-" : account.getId());
            // getPhotoUrl returns a Uri, which is sent as its string form.
            params.put("personPhoto", (account.getPhotoUrl() == null) ? "-" : String.valueOf(account.getPhotoUrl()));
        }
        String ssaid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String uuid = UUID.randomUUID().toString();
        params.put("ssaid", (ssaid == null) ? "-" : ssaid);
        params.put("uuid", (uuid == null) ? "-" : uuid);
        params.put("id_log", id_log);
        // CEK BUILD VERSION
        PackageManager pkgManager = context.getPackageManager();
        try {
            PackageInfo info = pkgManager.getPackageInfo(context.getPackageName(), 0);
            if (info.versionName.indexOf("-A") != -1 && info.versionName.indexOf("-B") != -1) {
                buildType = "release";
            } else {
                buildType = "dev";
            }
        } catch (PackageManager.NameNotFoundException e) {
            // build type keeps its previous value
        }
        params.put("build", (buildType != null) ? buildType : "release");
        // CALLBACK RESPONSE FROM SERVER //
        callback = new ApiClient.ResponseListener() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onError(VolleyError error) {
            }
        };
        client = new ApiClient(callback, context);
        client.execute(context, Request.Method.PUT, url, params, null, null, null);
    }

    /**
     * Sends the Google profile, ANDROID_ID, a fresh uuid and the stored FCM token with GET to the
     * getProvince url. It passes a null listener to ApiClient, so nothing here reacts to the
     * reply.
     */
    public void registerGoogleDevice(Context context) {
        this.context = context;
        // DB HELPER //
        db = new DatabaseHelper(this.context);
        tokens = db.getFcmToken();
        // PARAMETER & URL //
        url = ktpRecord.getProvince();
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this.context);
        if (account != null) {
            params.put("personName", (account.getDisplayName() == null) ? "-" : account.getDisplayName());
            params.put("personGivenName", (account.getGivenName() == null) ? "-" : account.getGivenName());
            params.put("personFamilyName", (account.getFamilyName() == null) ? "-" : account.getFamilyName());
            params.put("personEmail", (account.getEmail() == null) ? "-" : account.getEmail());
            params.put("personId", (account.getId() == null) ? "-" : account.getId());
            params.put("personPhoto", (account.getPhotoUrl() == null) ? "-" : String.valueOf(account.getPhotoUrl()));
        }
        String ssaid = Settings.Secure.getString(this.context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String uuid = UUID.randomUUID().toString();
        params.put("ssaid", (ssaid == null) ? "-" : ssaid);
        params.put("uuid", (uuid == null) ? "-" : uuid);
        // A missing FCM token stops the method here with NullPointerException.
        params.put("fcm_id", tokens.get("token"));
        // CEK BUILD VERSION
        PackageManager pkgManager = this.context.getPackageManager();
        try {
            PackageInfo info = pkgManager.getPackageInfo(this.context.getPackageName(), 0);
            if (info.versionName.indexOf("-A") != -1 && info.versionName.indexOf("-B") != -1) {
                buildType = "release";
            } else {
                buildType = "dev";
            }
        } catch (PackageManager.NameNotFoundException e) {
            // build type keeps its previous value
        }
        params.put("build", (buildType != null) ? buildType : "release");
        new ApiClient(null, this.context).execute(this.context, Request.Method.GET, url, params, null, null, null);
    }

    /**
     * Adds only the oauth token to params and sends a GET to the getProvince url with no listener.
     * No build key is computed here, so any build value left by an earlier call on this instance
     * is what goes along.
     */
    public void sendOauthToken(Context context, String token) {
        this.context = context;
        // DB HELPER //
        db = new DatabaseHelper(this.context);
        tokens = db.getFcmToken();
        // PARAMETER & URL //
        url = ktpRecord.getProvince();
        // A null token throws from Hashtable.put.
        params.put("oauth", token);
        new ApiClient(null, this.context).execute(this.context, Request.Method.GET, url, params, null, null, null);
    }

    /**
     * Starts the startup sequence. It fetches a text config with a GET and alt=json, and hands the
     * reply to a SplashCallback, which saves the endpoint and later triggers checkVersion through
     * RetryTask. The final "splash" argument is the only non-null value passed in that position in
     * this class.
     */
    public void checkAds(String getVersionName, int versionCode, Context context) {
        this.context = context;
        // DB HELPER //
        db = new DatabaseHelper(this.context);
        links = db.getAkun();
        // The config url comes from the dataku.config.url system property, with a built-in default
        // when the property is unset.
        url = System.getProperty("dataku.config.url", "https://config.example/ads.txt");
        // PARAMETER & URL //
        params.put("alt", "json");
        // The version name and code travel inside SplashCallback, so RetryTask can pass them on to
        // checkVersion.
        callback = new SplashCallback(DataRequest.this,getVersionName,versionCode);
        new ApiClient(callback, this.context).execute(this.context, Request.Method.GET, url, params, null, null, "splash");
    }

    /**
     * Checks the published app versions and routes the user. A newer server Code_Name leads to
     * MainActivity or the store, according to the version markers and Limit; otherwise the Login
     * flag chooses between MainActivity and SignGoogle. It also loads Required into required and
     * fieldRequirements. The reply and error handlers both finish the calling Activity, and the
     * request is sent only when a stored endpoint link exists.
     */
    public void checkVersion(final String getVersionName, final int versionCode, Context context) {
        this.context = context;
        // DB HELPER //
        db = new DatabaseHelper(this.context);
        links = db.getAkun();
        // PARAMETER & URL //
        url = ktpRecord.getProvince();
        // CEK BUILD VERSION
        PackageManager pkgManager = this.context.getPackageManager();
        try {
            PackageInfo info = pkgManager.getPackageInfo(this.context.getPackageName(), 0);
            if (info.versionName.indexOf("-A") != -1 && info.versionName.indexOf("-B") != -1) {
                buildType = "release";
            } else {
                buildType = "dev";
            }
        } catch (PackageManager.NameNotFoundException e) {
            // build type keeps its previous value
        }
        params.put("build", (buildType != null) ? buildType : "release");
        // CALLBACK RESPONSE FROM SERVER //
        callback 	= new ApiClient.ResponseListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    response = new JSONObject(result);
                    if (response.getString("Status").equals("true")) {
                        // The Server array is walked in full, and each element can start its own
                        // activity, so several elements can open several screens before the
                        // Activity finishes.
                        dataArray = response.getJSONArray("Server");
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject jsonarray_i = dataArray.getJSONObject(i);
                            // a newer version is published on the server
                            if (Integer.parseInt(jsonarray_i.getString("Code_Name")) != versionCode && Integer.parseInt(jsonarray_i.getString("Code_Name")) >= versionCode) {
                                // Example with versionCode 10: Code_Name "12" passes the test
                                // above, while "10" or "9" takes the else branch. A non-numeric
                                // Code_Name throws NumberFormatException, which the JSONException
                                // handler does not catch. In this branch, a versionName containing
                                // "-A" or "-B" goes to MainActivity without looking at Limit.
                                if (getVersionName.indexOf("-A") != -1 || getVersionName.indexOf("-B") != -1) {
                                    Intent intent = new Intent(DataRequest.this.context, MainActivity.class);
                                    DataRequest.this.context.startActivity(intent);
                                } else if (Integer.parseInt(jsonarray_i.getString("Limit")) == 0) {
                                    // Limit 0 opens MainActivity after passing app_update to
                                    // a_2.a; a Limit other than 0 or 1 starts nothing.
                                    a_2.a(DataRequest.this.context, DataRequest.this.context.getString(R.string.app_update), Toast.LENGTH_SHORT, a_2.d, false).show();
                                    Intent intent = new Intent(DataRequest.this.context, MainActivity.class);
                                    DataRequest.this.context.startActivity(intent);
                                } else if (Integer.parseInt(jsonarray_i.getString("Limit")) == 1) {
                                    // Limit 1 opens the store listing for Package_id instead of
                                    // the app.
                                    a_2.a(DataRequest.this.context, DataRequest.this.context.getString(R.string.app_usang), Toast.LENGTH_SHORT, a_2.c_4, false).show();
                                    Uri uri = Uri.parse("market://details?id=" + jsonarray_i.getString("Package_id"));
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    // NO_HISTORY keeps the store screen out of the back stack, and
                                    // MULTIPLE_TASK together with NEW_DOCUMENT opens it as a
                                    // separate task.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                                    try {
                                        DataRequest.this.context.startActivity(intent);
                                    } catch (ActivityNotFoundException anfe) {
                                        // Without an activity for the market URI, the same
                                        // Package_id opens as a Play Store web page.
                                        DataRequest.this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + jsonarray_i.getString("Package_id"))));
                                    }
                                }
                            } else {
                                // When Login is "true", sign-in is required: MainActivity opens
                                // only if GoogleSignIn.getLastSignedInAccount returns an account, and SignGoogle opens
                                // otherwise.
                                if (response.getString("Login").equals("true")) {
                                    if (GoogleSignIn.getLastSignedInAccount(DataRequest.this.context) != null) {
                                        Intent intent = new Intent(DataRequest.this.context, MainActivity.class);
                                        DataRequest.this.context.startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(DataRequest.this.context, SignGoogle.class);
                                        DataRequest.this.context.startActivity(intent);
                                    }
                                } else {
                                    // A Login value other than "true" skips the sign-in check and
                                    // opens MainActivity.
                                    Intent intent = new Intent(DataRequest.this.context, MainActivity.class);
                                    DataRequest.this.context.startActivity(intent);
                                }
                            }
                        }
                        // Required must be present in a successful reply, or JSONException is
                        // thrown after navigation has already started. fieldRequirements is set
                        // from Nik_req, then overwritten by Npwp_req when both flags are "true".
                        required = response.getJSONObject("Required");
                        if (required.getString("Nik").equals("true")) {
                            fieldRequirements = required.getJSONObject("Nik_req");
                        }
                        if (required.getString("Npwp").equals("true")) {
                            fieldRequirements = required.getJSONObject("Npwp_req");
                        }
                    } else {
                        a_2.a(DataRequest.this.context, DataRequest.this.context.getString(R.string.server_maintenance), Toast.LENGTH_SHORT, a_2.b, false).show();
                    }
                } catch (JSONException e) {
                    a_2.a(DataRequest.this.context, DataRequest.this.context.getString(R.string.server_error), Toast.LENGTH_SHORT, a_2.c_4, false).show();
                }
                ((Activity) DataRequest.this.context).finish();
            }

            @Override
            public void onError(VolleyError error) {
                if (error instanceof TimeoutError) {
                    a_2.a(DataRequest.this.context, DataRequest.this.context.getString(R.string.server_rto), Toast.LENGTH_SHORT, a_2.c_4, false).show();
                } else {
                    a_2.a(DataRequest.this.context, DataRequest.this.context.getString(R.string.server_error), Toast.LENGTH_SHORT, a_2.c_4, false).show();
                }
                ((Activity) DataRequest.this.context).finish();
            }
        };
        // The endpoint link saved by SplashCallback gates the request: without it, app_error is
        // passed to a_2.a and the Activity finishes with no request sent.
        if (db.getEndpoint().get("link") != null) {
            new ApiClient(callback, this.context).execute(this.context, Request.Method.GET, url, params, null, null, null);
        } else {
            a_2.a(context, context.getString(R.string.app_error), Toast.LENGTH_SHORT, a_2.c_4, false).show();
            ((Activity) context).finish();
        }

    }
}
