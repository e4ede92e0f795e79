/*
 * Shows one ledger party's totals and its detail rows, and exports them as a PDF.
 * onActivityCreated parses the "detail_data" argument into a Report9 and fills the labels. It then
 * lists the details and reveals the export button. Tapping the button checks the storage
 * permission first. The PDF is built right away when the permission is held, or after
 * onRequestPermissionsResult reports it granted.
 */
package in.bugle.tritrac.fragments.reportlisting;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import in.bugle.tritrac.R;
import in.bugle.tritrac.adapters.NewLedgerDetailsAdatper;
import in.bugle.tritrac.beans.Report9;
import in.bugle.tritrac.beans.Report9Details;
import in.bugle.tritrac.fragments.BaseFragment;
import in.bugle.tritrac.utils.pdfutils.PDFCreator;
import in.bugle.tritrac.utils.permission.PermissionHelper;

import java.util.ArrayList;

public class NewLedgerDetailFragment extends BaseFragment {
    @BindView(R.id.tv_party_name_new_ledger)
    TextView tvPartyName;
    @BindView(R.id.tv_debit_single_new_ledger)
    TextView tvDebit;
    @BindView(R.id.tv_cre_amt_single_new_ledger)
    TextView tvCredit;
    @BindView(R.id.tv_balamountt_single_new_ledger)
    TextView tvBalance;
    @BindView(R.id.lv_detail)
    ListView lvDetails;
    @BindView(R.id.fab_export_as_pdf_ledger)
    protected FloatingActionButton fabGeneratePDF;
    @BindView(R.id.rl_ledger_header)
    protected RelativeLayout rlHeader;

    private Context context;

    @Override
    protected int getLayout() {
        return R.layout.new_ledger_detail;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Gson gson = new Gson();
        // The argument must be Report9 JSON. Its text fields go straight into the labels.
        Report9 report9 = gson.fromJson(getArguments().getString("detail_data"), Report9.class);
        tvPartyName.setText(report9.getParty_name());
        tvCredit.setText(report9.getCredit());
        tvDebit.setText(report9.getDebit());
        tvBalance.setText(report9.getBalance());
        // Element 0 of the details is dropped before display, so 3 details show 2 rows. With 0 or
        // 1 details, only a toast appears and the export button is never made visible here.
        if (report9.getDetailses().size() > 1) {
            // This removes the entry from the Report9's own list, which is the same list passed to
            // the adapter.
            report9.getDetailses().remove(0);
            showLedgerDetails(report9.getDetailses());
            fabGeneratePDF.setVisibility(View.VISIBLE);
        } else {
            Toast.makeText(context, "No Details Available", Toast.LENGTH_SHORT).show();
        }
    }

    private void showLedgerDetails(ArrayList<Report9Details> detailses) {
        NewLedgerDetailsAdatper adatper = new NewLedgerDetailsAdatper(context, detailses);
        lvDetails.setAdapter(adatper);
    }

    @OnClick(R.id.fab_export_as_pdf_ledger)
    void onClickExport() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Marshmallow+ Permission APIs
            if (!PermissionHelper.isPermissionGrantedFor(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // The answer arrives in onRequestPermissionsResult under the PERMISSIONS_STORAGE
                // request code.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PermissionHelper.PERMISSIONS_STORAGE);
            } else {
                generatePdf();
            }
        } else {
            // Pre-Marshmallow
            generatePdf();
        }
    }

    /**
     * Hides the export button while the PDF is being built, so it cannot be pressed again.
     * PDFCreator receives the header layout, the detail list, a fixed heading, the party name and
     * the current activity title. The listener shows the button again and toasts success only when
     * pdfPath is non-null.
     */
    private void generatePdf() {
        fabGeneratePDF.setVisibility(View.GONE);
        new PDFCreator(context,rlHeader,lvDetails,"Ledger Detail",tvPartyName.getText().toString(),getMainActivity().tvTitle.getText().toString(), new PDFCreator.PDFListener() {
            @Override
            public void onPDFReady(String pdfPath) {
                fabGeneratePDF.setVisibility(View.VISIBLE);
                Toast.makeText(context, pdfPath != null ? "Report has been exported as a PDF!" : "Report could not be exported as a PDF.", Toast.LENGTH_SHORT).show();
            }
        }).execute();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted permission request delivers empty arrays
        if (permissions.length > 0 && ActivityCompat.checkSelfPermission(getActivity(), permissions[0]) == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case PermissionHelper.PERMISSIONS_STORAGE:
                    // Only the storage request code leads to a PDF. Other codes are ignored.
                    generatePdf();
                    break;
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the toast, adapter and PDF calls, which all need a Context.
        this.context = context;
    }
}
