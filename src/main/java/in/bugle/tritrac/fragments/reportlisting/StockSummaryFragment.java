/*
 * Shows a stock summary report built from JSON passed in the fragment arguments, lets the user
 * filter its rows by description and exports the list as a PDF. onActivityCreated reads
 * "document_date" and "document_json", adds a header to rlMain, parses the rows into report1s
 * through showStockSummary and attaches a text watcher for filtering. report1s is the unfiltered
 * list shared by the watcher, the search toggle and cancel, and every change to the list goes
 * through showReport1. Export checks storage permission on API 23 and later and resumes in
 * onRequestPermissionsResult. While started, the fragment is the main activity's search listener.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import in.bugle.tritrac.R;
import in.bugle.tritrac.adapters.StockSummaryAdatper;
import in.bugle.tritrac.beans.Report1;
import in.bugle.tritrac.fragments.BaseFragment;
import in.bugle.tritrac.interfaces.SearchListener;
import in.bugle.tritrac.utils.pdfutils.PDFCreator;
import in.bugle.tritrac.utils.permission.PermissionHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StockSummaryFragment extends BaseFragment implements SearchListener {
    /**
     * Set in onAttach, which runs before onActivityCreated, and used for inflation, adapters,
     * permission checks and toasts.
     */
    private Context context;
    @BindView(R.id.rl_search_main)
    RelativeLayout rlSearch;
    @BindView(R.id.et_search_main)
    EditText etSearch;
    @BindView(R.id.lv_main)
    ListView lvMain;
    /**
     * Full parsed list, rebuilt each time showStockSummary runs; filtering builds separate lists
     * so this one stays complete.
     */
    private ArrayList<Report1> report1s;
    @BindView(R.id.rl_header_main)
    RelativeLayout rlMain;
    @BindView(R.id.v_divider_main)
    View vDivider;
    private View headerView;
    private TextView tvCompanyName, tvReportType;
    private String report_date = "", report_json = "";
    @BindView(R.id.fab_export_as_pdf)
    protected FloatingActionButton fabGeneratePDF;

    @Override
    protected int getLayout() {
        return R.layout.list_main;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getMainActivity().tvTitle.setVisibility(View.VISIBLE);
        getMainActivity().tvTitle.setText("Reports");

        // The fragment must be created with an arguments Bundle; the JSON string is parsed later
        // by showStockSummary.
        report_date = getArguments().getString("document_date");
        report_json = getArguments().getString("document_json");
        getMainActivity().tvTitle.setText(report_date);

        lvMain.setDividerHeight(15);
        getMainActivity().ivSearch.setVisibility(View.VISIBLE);
        getMainActivity().searchListener = this;

        // Inflated without a parent, so the header's root layout params are not applied before it
        // is added to rlMain.
        headerView = LayoutInflater.from(context).inflate(R.layout.head_single_stock, null);
        tvCompanyName = (TextView) headerView.findViewById(R.id.tv_company_name_header_stock);
        tvReportType = (TextView) headerView.findViewById(R.id.tv_report_type_header_stock);
        rlMain.addView(headerView);
        vDivider.setVisibility(View.VISIBLE);
        // Must run after the header TextViews are found, because parsing writes the company name
        // and report type into them.
        showStockSummary();
        etSearch.setHint("Search Party Name");
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When nothing was parsed, typing changes neither the list nor the export button.
                if (report1s != null && report1s.size() > 0) {
                    if (s.length() > 0) {
                        // The export button is hidden while a filter is active and shown again
                        // once the text is cleared.
                        fabGeneratePDF.setVisibility(View.GONE);
                        ArrayList<Report1> filteredReports = new ArrayList<>();
                        for (int i = 0; i < report1s.size(); i++) {
                            // Case-insensitive substring match on the description; rows with a
                            // null description never match. Example: typing "ste" keeps a row
                            // described "Steel Rods" and drops one described "Copper".
                            if (report1s.get(i).getDescription() != null && report1s.get(i).getDescription().toLowerCase().contains(s.toString().toLowerCase())) {
                                filteredReports.add(report1s.get(i));
                            }
                        }
                        showReport1(filteredReports);
                    } else {
                        fabGeneratePDF.setVisibility(View.VISIBLE);
                        showReport1(report1s);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    /**
     * Expects {"report_object":{"push_attributes":[...]}} where each entry has a
     * "display_attributes" object; entry 0 fills the header and Gson maps every later entry to a
     * Report1, so an array of 4 entries gives 3 rows. A JSONException, such as a missing key or an
     * empty array, is printed and stops parsing; rows already added stay in report1s but are not
     * shown.
     */
    private void showStockSummary() {
        try {
            Gson gson = new Gson();
            report1s = new ArrayList<>();
            JSONArray reportJsonArray = new JSONObject(report_json).getJSONObject("report_object").getJSONArray("push_attributes");
            // The first entry holds the report header, the rest are rows
            JSONObject headerJson = reportJsonArray.getJSONObject(0).getJSONObject("display_attributes");
            tvCompanyName.setText(headerJson.getString("Company Name"));
            tvReportType.setText(headerJson.getString("Report Type"));
            for (int i = 1; i < reportJsonArray.length(); i++) {
                Report1 report1 = gson.fromJson(reportJsonArray.getJSONObject(i).getJSONObject("display_attributes").toString(), Report1.class);
                report1s.add(report1);
            }
            // With only the header entry present, the list stays empty and the export button keeps
            // its layout visibility.
            if(report1s!=null&&report1s.size()>0){
                fabGeneratePDF.setVisibility(View.VISIBLE);
                showReport1(report1s);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @OnClick(R.id.fab_export_as_pdf)
    void onClickExport(){
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
            if (!PermissionHelper.isPermissionGrantedFor(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PermissionHelper.PERMISSIONS_STORAGE);
            } else {
                generatePdf();
            }
        }
        else{
            generatePdf();
        }
    }

    private void generatePdf(){
        // The button stays hidden while the PDF task runs and comes back in onPDFReady, where a
        // null path means the export failed.
        fabGeneratePDF.setVisibility(View.GONE);
        PDFCreator pdfCreator = new PDFCreator(context, rlMain, lvMain, "Stock Summary","", report_date,
                new PDFCreator.PDFListener() {
                    @Override
                    public void onPDFReady(String path) {
                        fabGeneratePDF.setVisibility(View.VISIBLE);
                        Toast.makeText(context,path != null ? "Report has been exported as a PDF!" : "Report could not be exported as a PDF.",Toast.LENGTH_SHORT).show();
                    }
                });
        pdfCreator.execute();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reads the current grant state of the first requested permission instead of grantResults;
        // a denial or an empty permissions array does nothing.
        if (permissions.length > 0 && ActivityCompat.checkSelfPermission(getActivity(), permissions[0]) == PackageManager.PERMISSION_GRANTED){
            switch(requestCode){
                case PermissionHelper.PERMISSIONS_STORAGE:
                    generatePdf();
                    break;
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onSearchClicked() {
        if (rlSearch.getVisibility() == View.VISIBLE) {
            etSearch.setText("");
            rlSearch.setVisibility(View.GONE);
            showReport1(report1s);
        } else {
            rlSearch.setVisibility(View.VISIBLE);
            etSearch.requestFocus();
        }
    }

    @OnClick(R.id.btn_cancel_search)
    void onCancelled() {
        etSearch.setText("");
        rlSearch.setVisibility(View.GONE);
        showReport1(report1s);
    }

    /**
     * A new adapter is built on each call, so the ListView shows exactly the list passed in.
     */
    private void showReport1(ArrayList<Report1> report1s) {
        StockSummaryAdatper adatper = new StockSummaryAdatper(context, report1s);
        lvMain.setAdapter(adatper);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStop gives up the search icon; a screen that starts again takes it back.
        getMainActivity().ivSearch.setVisibility(View.VISIBLE);
        getMainActivity().searchListener = this;
    }

    /**
     * Giving up the icon and listener keeps the activity from calling onSearchClicked on a stopped
     * fragment.
     */
    @Override
    public void onStop() {
        super.onStop();
        getMainActivity().searchListener = null;
        getMainActivity().ivSearch.setVisibility(View.GONE);
    }

}
