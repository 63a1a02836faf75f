package id.my.match.dataku.ui.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import c.d.a.a.a_2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.textfield.TextInputLayout;

import id.my.match.dataku.R;
import id.my.match.dataku.utility.database.DatabaseHelper;
import id.my.match.dataku.utility.network.DataRequest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

/**
 * The lookup screen. DataRequest reads the selected type and the two extra-field flags, which are
 * "OK" once the server asks for a name with that type.
 */
public class HomeFragment extends Fragment {
    public static String selectedType = "KTP";
    public static String ktpExtraField = "-";
    public static String npwpExtraField = "-";

    EditText idInput, nameInput;
    TextInputLayout idLayout, nameLayout;
    Button searchButton, saveButton;
    ShimmerFrameLayout shimmer;
    ImageView statusError;
    ScrollView displayData;
    TextView nikText, jkText, tglText, tglRawText, provText, kabText, kecText, posText, kelText, umurText, zodiakText, generasiText;
    TextView idLabel, jkLabel, posLabel, umurLabel, zodiakLabel, generasiLabel;
    DatabaseHelper session;

    // True when the stored voucher is active and carries the detail jenis ("NIK", "NPWP" or "ADS").
    private boolean voucherCovers(String jenis) {
        return session.hasVoucher() && Objects.equals(session.getVoucher().get("status"), "A") && session.isVoucherDetailExists(jenis);
    }

    // True when the server asks for a name with the selected type.
    private boolean isNameRequired() {
        return (selectedType.equals("KTP") ? ktpExtraField : npwpExtraField).equals("OK");
    }

    // Labels the result views and shows the name field as the selected type needs.
    private void showType() {
        boolean ktp = selectedType.equals("KTP");
        idLayout.setHint(ktp ? "Masukkan Data NIK Anda" : "Masukkan Data NPWP Anda");
        int nameVisibility = isNameRequired() ? View.VISIBLE : View.GONE;
        nameLayout.setVisibility(nameVisibility);
        nameInput.setVisibility(nameVisibility);
        idLabel.setText(ktp ? "NIK" : "NPWP");
        jkLabel.setText(ktp ? "Jenis Kelamin" : "Nama Wajib Pajak");
        posLabel.setText(ktp ? "Kode Pos" : "Kode KLU");
        umurLabel.setText(ktp ? "Umur" : "Status PKP");
        zodiakLabel.setText(ktp ? "Zodiak" : "Jenis Wajib Pajak");
        generasiLabel.setText(ktp ? "Generasi" : "Badan Hukum");
        displayData.setVisibility(View.GONE);
    }

    private void search() {
        String id = idInput.getText().toString().trim();
        String name = nameInput.getText().toString().trim();
        boolean ktp = selectedType.equals("KTP");
        if (id.equals("") || (isNameRequired() && name.equals(""))) {
            a_2.a(getContext(), "Form Belum Lengkap", Toast.LENGTH_SHORT, a_2.c_4, false).show();
            return;
        }
        String jenis = ktp ? "NIK" : "NPWP";
        boolean covered = voucherCovers(jenis);
        @SuppressLint("SimpleDateFormat")
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (session.isLimitExceeded(today, jenis) && !covered) {
            a_2.a(getContext(), "Batas Pencarian " + jenis + " Hari Ini Telah Habis", Toast.LENGTH_SHORT, a_2.b, false).show();
            return;
        }
        displayData.setVisibility(View.GONE);
        statusError.setVisibility(View.GONE);
        shimmer.setVisibility(View.VISIBLE);
        shimmer.startShimmer();
        searchButton.setEnabled(false);
        if (ktp) {
            new DataRequest().checkNik(covered ? "OK" : "-", id, name, getContext(), displayData, nikText, jkText, tglText, tglRawText,
                    provText, kabText, kecText, posText, kelText, umurText, zodiakText, generasiText, shimmer, statusError, searchButton);
        } else {
            new DataRequest().checkNpwp(covered ? "OK" : "-", id, name, getContext(), displayData, nikText, jkText, tglText, tglRawText,
                    provText, kabText, kecText, posText, kelText, umurText, zodiakText, generasiText, shimmer, statusError, searchButton);
        }
    }

    // KTP keeps the raw date in tgl, which HistoryDetail formats again; NPWP keeps its TTL text.
    private void save() {
        String tgl = tglRawText.getText().toString();
        session.insertKtp(nikText.getText().toString(), nameInput.getText().toString().trim(), jkText.getText().toString(), tgl,
                provText.getText().toString(), kabText.getText().toString(), kecText.getText().toString(), kelText.getText().toString(),
                posText.getText().toString(), selectedType, umurText.getText().toString(), generasiText.getText().toString(),
                zodiakText.getText().toString());
        a_2.a(getContext(), "Data " + nikText.getText() + " Tersimpan", Toast.LENGTH_SHORT, a_2.a, false).show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        session = new DatabaseHelper(getContext());

        idInput = root.findViewById(R.id.id_input);
        idLayout = root.findViewById(R.id.id_layout);
        nameInput = root.findViewById(R.id.name_input);
        nameLayout = root.findViewById(R.id.name_layout);
        searchButton = root.findViewById(R.id.cek);
        saveButton = root.findViewById(R.id.simpan);
        shimmer = root.findViewById(R.id.shimmer);
        statusError = root.findViewById(R.id.status_error);
        displayData = root.findViewById(R.id.display_data);
        nikText = root.findViewById(R.id.nik);
        jkText = root.findViewById(R.id.jk);
        tglText = root.findViewById(R.id.tgl);
        tglRawText = root.findViewById(R.id.tgl_raw);
        provText = root.findViewById(R.id.prov);
        kabText = root.findViewById(R.id.kab);
        kecText = root.findViewById(R.id.kec);
        posText = root.findViewById(R.id.pos);
        kelText = root.findViewById(R.id.kel);
        umurText = root.findViewById(R.id.umur);
        zodiakText = root.findViewById(R.id.zodiak);
        generasiText = root.findViewById(R.id.generasi);
        idLabel = root.findViewById(R.id.id_name);
        jkLabel = root.findViewById(R.id.jk_name);
        posLabel = root.findViewById(R.id.pos_name);
        umurLabel = root.findViewById(R.id.umur_name);
        zodiakLabel = root.findViewById(R.id.zodiak_name);
        generasiLabel = root.findViewById(R.id.generasi_name);

        RadioGroup typeChoice = root.findViewById(R.id.pilihan);
        typeChoice.check(selectedType.equals("KTP") ? R.id.ktp : R.id.npwp);
        typeChoice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                selectedType = (checkedId == R.id.npwp) ? "NPWP" : "KTP";
                showType();
            }
        });
        showType();
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        new DataRequest().checkRequiredFields(requireActivity(), nameInput, nameLayout, idLayout);

        if (!voucherCovers("ADS")) {
            AdView bannerAdView = root.findViewById(R.id.banner_AdView);
            bannerAdView.loadAd(new AdRequest.Builder().build());
        }
        return root;
    }
}
