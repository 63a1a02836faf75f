/*
 * Shows the stored voucher's state, lets the user check a voucher code, and opens a dialog that
 * prices and submits a voucher order. onCreateView wires the views, asks DataRequest to load
 * prices with the buy button, and fills the status lines from DatabaseHelper. In the buy dialog,
 * prices come from DatabaseHelper; the checkboxes, quantity field and month spinner write the
 * fragment's price, status and month fields, and every change recomputes the total through
 * updateTotal. The dialog's submit button passes the chosen items, months, quantity and email to
 * DataRequest.requestBill. A banner ad is requested last unless isAdFree() holds.
 */
package id.my.match.dataku.ui.voucher;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import c.d.a.a.a_2;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import id.my.match.dataku.R;
import id.my.match.dataku.utility.database.DatabaseHelper;
import id.my.match.dataku.utility.astrology.DateFormatter;
import id.my.match.dataku.utility.network.DataRequest;

import java.util.HashMap;
import java.util.Objects;

public class VoucherFragment extends Fragment {

    TextView statusVoucher, lifeVoucher, limitVoucher;
    EditText voucherInput, qtyInput;
    Button prosesButton, buyButton;
    DataRequest voucherRequester;
    DatabaseHelper session;

    /**
     * Written by the buy dialog's listeners and read by updateTotal and the submit button. As
     * fragment fields they keep their values after the dialog closes and carry into the next
     * dialog built by the buy button.
     */
    int nikPrice = 0;
    int npwpPrice = 0;
    int adsPrice = 0;
    int monthCount = 0;
    /**
     * Each status is "OK" while its checkbox is checked and "-" otherwise, and is sent to
     * requestBill exactly as stored.
     */
    String npwpStatus = "-";
    String nikStatus = "-";
    String adsStatus = "-";

    /**
     * Assigned near the end of onCreateView, before loadBannerAd reads it.
     */
    private AdView bannerAdView;

    /**
     * True only when hasVoucher() holds, the stored voucher status is "A" and isVoucherDetailExists("ADS") holds.
     */
    private boolean isAdFree() {
        return session.hasVoucher() && Objects.equals(session.getVoucher().get("status"), "A") && session.isVoucherDetailExists("ADS");
    }

    // Total = (NIK and NPWP price per search x quantity + ADS price) x months
    @SuppressLint("SetTextI18n")
    private void updateTotal(TextView visual) {
        // A blank quantity counts as 0, which makes the item totals 0; text that is not an integer
        // makes Integer.parseInt throw NumberFormatException. Example: NIK 1000, NPWP unchecked
        // (0), ADS 5000, quantity 3, two months gives 3000*2 + 0*2 + 5000*2 = 16000, shown as
        // "Rp16000,-".
        int qty = 0;
        if (!qtyInput.getText().toString().trim().equals("")) {
            qty = Integer.parseInt(qtyInput.getText().toString().trim());
        }
        int nikTotal = nikPrice * qty;
        int npwpTotal = npwpPrice * qty;
        int adsTotal = adsPrice;
        int total = ((nikTotal * monthCount) + (npwpTotal * monthCount) + (adsTotal * monthCount));
        visual.setText("Rp" + total + ",-");
    }

    private void loadBannerAd() {
        // The banner is requested only when isAdFree() is false.
        if (!isAdFree()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            bannerAdView.loadAd(adRequest);
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewModelProviders.of(this).get(VoucherViewModel.class);
        View root = inflater.inflate(R.layout.fragment_voucher, container, false);
        // session must exist before the listeners and the status block below, which all read it.
        session = new DatabaseHelper(getContext());
        voucherRequester = new DataRequest();

        voucherInput = root.findViewById(R.id.voucher);
        statusVoucher = root.findViewById(R.id.status_voucher);
        lifeVoucher = root.findViewById(R.id.life_voucher);
        limitVoucher = root.findViewById(R.id.limit_voucher);
        prosesButton = root.findViewById(R.id.proses);
        buyButton = root.findViewById(R.id.beli);
        // The buy button starts hidden and disabled before loadPrice receives it.
        buyButton.setVisibility(View.GONE);
        buyButton.setEnabled(false);
        voucherRequester.loadPrice(getContext(), buyButton);
        prosesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank code goes to session.clearVoucher() instead of a request. A non-blank code is
                // trimmed before it is sent.
                if (voucherInput.getText().toString().trim().equals("")) {
                    session.clearVoucher();
                } else {
                    voucherRequester.checkVoucher(voucherInput.getText().toString().trim(), getContext(),
                            statusVoucher, limitVoucher, lifeVoucher);
                }
            }
        });
        buyButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                Dialog voucherDialog = new Dialog(requireActivity());
                voucherDialog.setCancelable(true);
                voucherDialog.setContentView(R.layout.dialog_voucher);
                // A transparent background, so only the layout's own shapes show.
                // requireNonNull throws if the dialog has no window.
                Objects.requireNonNull(voucherDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                CheckBox nik = voucherDialog.findViewById(R.id.nik);
                TextView nikpric = voucherDialog.findViewById(R.id.harganik);
                TextView nikpric2 = voucherDialog.findViewById(R.id.harganik_show);
                CheckBox npwp = voucherDialog.findViewById(R.id.npwp);
                TextView npwpprice = voucherDialog.findViewById(R.id.harganpwp);
                TextView npwpprice2 = voucherDialog.findViewById(R.id.harganpwp_show);
                CheckBox ads = voucherDialog.findViewById(R.id.ads);
                TextView adsprice = voucherDialog.findViewById(R.id.hargaads);
                TextView adsprice2 = voucherDialog.findViewById(R.id.hargaads_show);
                TextView total = voucherDialog.findViewById(R.id.tot);
                Spinner bulan = voucherDialog.findViewById(R.id.bulan);
                EditText emailInput = voucherDialog.findViewById(R.id.email);
                // Kept in the field rather than a local because updateTotal reads the quantity
                // from qtyInput.
                qtyInput = voucherDialog.findViewById(R.id.qty);
                Button pbutton = voucherDialog.findViewById(R.id.proses);

                // Each price label shows the "harga" entry from getVoucherHarga; the checkbox
                // listeners later parse that same label text, so it must hold a plain integer.
                HashMap<String, String> datanik = session.getVoucherHarga("NIK");
                nikpric.setText(datanik.get("harga"));
                nikpric2.setText("Rp" + datanik.get("harga") + " Per Pencarian");

                HashMap<String, String> datanpwp = session.getVoucherHarga("NPWP");
                npwpprice.setText(datanpwp.get("harga"));
                npwpprice2.setText("Rp" + datanpwp.get("harga") + " Per Pencarian");

                HashMap<String, String> datads = session.getVoucherHarga("ADS");
                adsprice.setText(datads.get("harga"));
                adsprice2.setText("Rp" + datads.get("harga") + " Per Bulan");

                nik.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checking parses the shown price into nikPrice and marks NIK "OK";
                        // unchecking sets the price to 0 and the status back to "-". The total is
                        // recomputed in both cases.
                        if (nik.isChecked()) {
                            nikPrice = Integer.parseInt(nikpric.getText().toString().trim());
                            updateTotal(total);
                            nikStatus = "OK";
                        } else {
                            nikPrice = 0;
                            updateTotal(total);
                            nikStatus = "-";
                        }
                    }
                });

                npwp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // NPWP follows the same pattern as NIK, multiplied by the quantity in
                        // updateTotal.
                        if (npwp.isChecked()) {
                            npwpPrice = Integer.parseInt(npwpprice.getText().toString().trim());
                            updateTotal(total);
                            npwpStatus = "OK";
                        } else {
                            npwpPrice = 0;
                            updateTotal(total);
                            npwpStatus = "-";
                        }
                    }
                });

                ads.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ADS follows the same pattern, but updateTotal adds its price once per
                        // month without multiplying by the quantity.
                        if (ads.isChecked()) {
                            adsPrice = Integer.parseInt(adsprice.getText().toString().trim());
                            updateTotal(total);
                            adsStatus = "OK";
                        } else {
                            adsPrice = 0;
                            updateTotal(total);
                            adsStatus = "-";
                        }
                    }
                });

                qtyInput.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Both onTextChanged and afterTextChanged recompute, so each edit
                        // refreshes the total twice with the same result.
                        updateTotal(total);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        updateTotal(total);
                    }
                });

                bulan.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                        // Spinner positions start at 0, so position 0 means one month and position
                        // 5 six months. Until a selection arrives, monthCount keeps its earlier
                        // value, 0 at first, which makes the total 0.
                        monthCount = position + 1;
                        updateTotal(total);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                pbutton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Submitting needs NIK or NPWP checked with a positive price, plus a
                        // non-blank quantity and email; ADS alone is not enough. The trimmed
                        // inputs and the dialog itself go to requestBill; otherwise nothing is
                        // sent.
                        if ((nikPrice > 0 || npwpPrice > 0) && !qtyInput.getText().toString().trim().equals("") && !emailInput.getText().toString().trim().equals("")) {
                            voucherRequester.requestBill(getContext(), nikStatus, npwpStatus, adsStatus, String.valueOf(monthCount), qtyInput.getText().toString().trim(), emailInput.getText().toString().trim(), voucherDialog);
                        } else {
                            a_2.a(getContext(), "Form Belum Lengkap", Toast.LENGTH_SHORT, a_2.c_4, false).show();
                        }
                    }
                });
                voucherDialog.show();
            }
        });
        // Without hasVoucher() the status lines are hidden. With hasVoucher(), status "A" shows the limit and
        // expiry, and any other status shows only the expired message.
        if (!session.hasVoucher()) {
            statusVoucher.setVisibility(View.GONE);
            limitVoucher.setVisibility(View.GONE);
            lifeVoucher.setVisibility(View.GONE);
        } else {
            HashMap<String, String> voucherData = session.getVoucher();
            // The stored code is put back in the input, so pressing the process button sends it to
            // checkVoucher again unless the user blanks it.
            voucherInput.setText(voucherData.get("voucher"));
            if (Objects.equals(voucherData.get("status"), "A")) {
                statusVoucher.setText("Voucher Valid");
                limitVoucher.setText("Maksimal Pencarian " + voucherData.get("limit") + "x Per Hari");
                lifeVoucher.setText("Berlaku Hingga : " + DateFormatter.formatBirthDate(voucherData.get("life")));
                session.showFeatures(lifeVoucher);
            } else {
                statusVoucher.setText("Voucher Telah Kadalwarsa");
                limitVoucher.setVisibility(View.GONE);
                lifeVoucher.setVisibility(View.GONE);
            }
        }
        // Must be assigned before loadBannerAd, which calls loadAd on it when isAdFree() is false.
        bannerAdView = root.findViewById(R.id.banner_AdView);
        loadBannerAd();
        return root;
    }
}
