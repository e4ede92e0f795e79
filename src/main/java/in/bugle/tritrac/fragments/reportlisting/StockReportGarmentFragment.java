/*
 * Shows a garment stock report, parsed from a JSON string in the fragment arguments, in a
 * ScrollingTable with fixed column headings, and can export it as a PDF table. onActivityCreated
 * sets the title to the report date and calls showStockReportGarment. That method reads the header
 * element for the report title, converts each later element to a Report2, and loads the rows into
 * the table. When the export button is clicked, after a storage permission check on Android M and
 * later, the same headings and report2s list go to PDFTableCreator.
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import in.bugle.tritrac.R;
import in.bugle.tritrac.beans.Report2;
import in.bugle.tritrac.custom.ScrollingTable;
import in.bugle.tritrac.fragments.BaseFragment;
import in.bugle.tritrac.utils.pdfutils.PDFTableCreator;
import in.bugle.tritrac.utils.permission.PermissionHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StockReportGarmentFragment extends BaseFragment {
    private Context context;
    private String report_date = "";
    private String report_json = "";
    /**
     * Column headings shared by the on-screen table and the PDF export.
     */
    private String[] strHeaders = {"Colour Name", "S", "-", "M", "L", "XL", "XXL", "3XL", "4XL", "5XL", "6XL", "7XL", "In.", "Out.", "Bal."};
    /**
     * Every element after the header becomes one row; no trailing rows are trimmed here, unlike
     * the sales summary.
     */
    private ArrayList<Report2> report2s;

    @BindView(R.id.st_home)
    ScrollingTable stHome;
    @BindView(R.id.fab_export_as_pdf)
    protected FloatingActionButton fabGeneratePDF;

    @Override
    protected int getLayout() {
        return R.layout.home_fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getMainActivity().tvTitle.setVisibility(View.VISIBLE);
        getMainActivity().tvTitle.setText("Reports");
        // Both arguments must be present, since showStockReportGarment parses the JSON right away.
        report_date = getArguments().getString("document_date");
        report_json = getArguments().getString("document_json");
        // Replaces the "Reports" title set above with the report date.
        getMainActivity().tvTitle.setText(report_date);
        showStockReportGarment();
    }

    private void showStockReportGarment() {
        try {
            Gson gson = new Gson();
            // Reset on each parse so rows never pile up across calls.
            report2s = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(report_json);
            JSONObject jsonReport = jsonObject.getJSONObject("report_object");
            JSONArray jsonArray = jsonReport.getJSONArray("push_attributes");

            // Element 0 supplies only the report title, and the loop starts at 1 so it never
            // becomes a row. An array of four elements gives three rows.
            JSONObject jsonHeader = jsonArray.getJSONObject(0).getJSONObject("display_attributes");
            stHome.setReportTitle(jsonHeader.getString("Report Type"));

            for (int i = 1; i < jsonArray.length(); i++) {
                String jsonData = jsonArray.getJSONObject(i).getJSONObject("display_attributes").toString();
                Report2 report2 = gson.fromJson(jsonData, Report2.class);
                report2s.add(report2);
            }

            // The table is loaded even when there are no rows; only the export button depends on
            // having rows.
            stHome.loadReport2(strHeaders, report2s);
            if (report2s.size() > 0) {
                fabGeneratePDF.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            // Only logged. Because loadReport2 comes after the loop, rows parsed before a failure
            // are never shown.
            e.printStackTrace();
        }
    }

    @OnClick(R.id.fab_export_as_pdf)
    void onClickExport() {
        // Runtime permission is needed only from Android M onward. After a permission request,
        // export resumes in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!PermissionHelper.isPermissionGrantedFor(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PermissionHelper.PERMISSIONS_STORAGE);
            } else {
                generatePdf();
            }
        } else {
            generatePdf();
        }
    }

    private void generatePdf() {
        // Hidden while the PDF is made, so a second export cannot be started; the listener shows
        // it again.
        fabGeneratePDF.setVisibility(View.GONE);
        new PDFTableCreator(context, strHeaders, report2s, "Stock Report Garment", report_date, new PDFTableCreator.PDFListener() {
            @Override
            public void onPDFReady(String path) {
                fabGeneratePDF.setVisibility(View.VISIBLE);
                // A null path in the callback is treated as a failed export.
                Toast.makeText(context, path != null ? "Report has been exported as a PDF!" : "Report could not be exported as a PDF.", Toast.LENGTH_SHORT).show();
            }
        }).execute();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks the first requested permission again instead of reading grantResults. An empty
        // permissions array leads to no export.
        if (permissions.length > 0 && ActivityCompat.checkSelfPermission(getActivity(), permissions[0]) == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case PermissionHelper.PERMISSIONS_STORAGE:
                    generatePdf();
                    break;
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for permission checks, the PDF creator and toasts, all of which run after attach.
        this.context = context;
    }
}
