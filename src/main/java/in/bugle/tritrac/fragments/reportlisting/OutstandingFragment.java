/*
 * Shows one outstanding report passed in as JSON arguments: a header with company, report type,
 * amount, received and balance totals, a list of party rows, a party-name filter and PDF export.
 * onActivityCreated claims the main activity's title and search icon and inflates the header into
 * rlMain. showOutstanding then parses report_json into report6s, and showReport6 gives each full
 * or filtered list a new adapter. While a filter is active the export button is hidden. Export
 * checks storage permission on Android M and later, then runs PDFCreator over header and list.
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
import in.bugle.tritrac.adapters.OutstandingAdapter;
import in.bugle.tritrac.beans.Report6;
import in.bugle.tritrac.fragments.BaseFragment;
import in.bugle.tritrac.interfaces.SearchListener;
import in.bugle.tritrac.utils.pdfutils.PDFCreator;
import in.bugle.tritrac.utils.permission.PermissionHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OutstandingFragment extends BaseFragment implements SearchListener {

    /**
     * These fields are set by the view binder and nulled by its unbind, so they are usable only
     * between the two.
     */
    @BindView(R.id.lv_main)
    ListView lvMain;
    @BindView(R.id.rl_header_main)
    RelativeLayout rlMain;
    @BindView(R.id.v_divider_main)
    View vDivider;

    @BindView(R.id.rl_search_main)
    RelativeLayout rlSearch;
    @BindView(R.id.et_search_main)
    EditText etSearch;

    @BindView(R.id.fab_export_as_pdf) protected FloatingActionButton fabGeneratePDF;

    /**
     * Set in onAttach and used for inflating, adapters, permission checks, PDF creation and
     * toasts, so all of these need onAttach to have run.
     */
    private Context context;
    /**
     * Both come from the arguments bundle. report_json must hold a report_object with the header
     * keys and a Party Details array.
     */
    private String report_date = "";
    private String report_json = "";
    private View headerView;

    /**
     * The header cells, filled from report_object by showOutstanding.
     */
    private TextView tvCompanyName, tvReportType, tvAmount, tvRecAmt, tvAdvance, tvBalance;

    /**
     * The full parsed list. Filters copy from it and never change it, so clearing the search
     * restores every row.
     */
    private ArrayList<Report6> report6s;

    @Override
    protected int getLayout() {
        return R.layout.list_main;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getMainActivity().tvTitle.setVisibility(View.VISIBLE);
        getMainActivity().tvTitle.setText("Reports");
        // The arguments bundle must exist with both keys; the title then shows the report date.
        report_date = getArguments().getString("document_date");
        report_json = getArguments().getString("document_json");

        getMainActivity().tvTitle.setText(report_date);

        // Sets a 15-pixel gap between rows.
        lvMain.setDividerHeight(15);

        getMainActivity().ivSearch.setVisibility(View.VISIBLE);
        getMainActivity().searchListener = this;

        // The header is inflated without a parent, so its root layout params are ignored until it
        // is added to rlMain below.
        headerView = LayoutInflater.from(context).inflate(R.layout.head_single_outstanding,null);

        tvCompanyName = (TextView)headerView.findViewById(R.id.tv_company_name_header_outstanding);
        tvReportType = (TextView)headerView.findViewById(R.id.tv_report_type_header_outstanding);
        tvAmount = (TextView)headerView.findViewById(R.id.tv_amount_header_outstanding);
        tvRecAmt = (TextView)headerView.findViewById(R.id.tv_rec_amt_header_outstanding);
        tvAdvance = (TextView)headerView.findViewById(R.id.tv_advance_header_outstanding);
        tvBalance = (TextView)headerView.findViewById(R.id.tv_bal_header_outstanding);

        rlMain.addView(headerView);
        vDivider.setVisibility(View.VISIBLE);

        showOutstanding();

        etSearch.setHint("Search Party Name");
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Nothing happens until at least one row has been parsed. Both sides are
                // lower-cased, so typing 'ra' keeps party names containing 'Ra', 'ra' or 'RA'.
                if(report6s != null && report6s.size() > 0) {
                    if(s.length() > 0) {
                        // Export is hidden while a query narrows the list and shown again once the
                        // box is empty, so only the full list gets exported.
                        fabGeneratePDF.setVisibility(View.GONE);
                        ArrayList<Report6> filteredReports = new ArrayList<>();
                        for(int i = 0; i < report6s.size();i++) {
                            if(report6s.get(i).getParty_name().toLowerCase().contains(s.toString().toLowerCase())) {
                                filteredReports.add(report6s.get(i));

                            }
                        }
                        showReport6(filteredReports);

                    } else {
                        fabGeneratePDF.setVisibility(View.VISIBLE);
                        showReport6(report6s);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Rebuilds report6s from scratch, fills the header from report_object, then turns each Party
     * Details entry into a Report6 with Gson. The export button and the list appear only if at
     * least one row parsed. A missing key is caught as a JSONException and only logged. Any header
     * cells set before that key keep their text, and no adapter is set.
     */
    private void showOutstanding() {
        try {
            Gson gson = new Gson();
            Report6 report6 = null;

            report6s = new ArrayList<>();

            JSONObject jObj = new JSONObject(report_json);
            JSONObject jsonObject = jObj.getJSONObject("report_object");
            tvCompanyName.setText(jsonObject.getString("Company Name"));
            tvReportType.setText(jsonObject.getString("Report Type"));
            tvAmount.setText(jsonObject.getString("Amount"));
            tvRecAmt.setText(jsonObject.getString("Rec. Amt."));
            // The advance cell is always blank; no JSON key is read for it.
            tvAdvance.setText("");
            tvBalance.setText(jsonObject.getString("Bal. Amt."));

            JSONArray jsonArray = jsonObject.getJSONArray("Party Details");

            for(int i = 0;i < jsonArray.length();i++){
                report6 = gson.fromJson(jsonArray.getJSONObject(i).toString(),Report6.class);
                report6s.add(report6);
            }

            if(report6s.size()>0) {
                fabGeneratePDF.setVisibility(View.VISIBLE);
                showReport6(report6s);
            }


        }catch (JSONException ex){
            ex.printStackTrace();
        }
    }

    @OnClick(R.id.fab_export_as_pdf)
    void onClickExport() {
        // Runtime permission applies only from Android M on; older versions export at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(!PermissionHelper.isPermissionGrantedFor(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                // The result comes back through onRequestPermissionsResult, which exports only if
                // the permission was granted.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PermissionHelper.PERMISSIONS_STORAGE);
            } else {
                generatePdf();
            }
        } else {
            generatePdf();
        }
    }

    private void generatePdf() {
        // Hidden while the PDF is made and shown again in onPDFReady whether or not a file came
        // back.
        fabGeneratePDF.setVisibility(View.GONE);
        new PDFCreator(context, rlMain, lvMain, "Outstanding", "", report_date, new PDFCreator.PDFListener() {
            @Override
            public void onPDFReady(String file) {
                fabGeneratePDF.setVisibility(View.VISIBLE);
                // A null path from PDFCreator means the export failed.
                Toast.makeText(context, file != null ? "Report has been exported as a PDF!" : "Report could not be exported as a PDF.", Toast.LENGTH_SHORT).show();
            }
        }).execute();


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Checks the permission again instead of reading grantResults, and reacts only to the
        // storage request code, so a denial does nothing.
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
        this.context = context;
    }

    @Override
    public void onSearchClicked() {
        // Works as a toggle. Closing an open search clears the query and restores every row;
        // opening it focuses the box.
        if(rlSearch.getVisibility() == View.VISIBLE) {
            etSearch.setText("");
            rlSearch.setVisibility(View.GONE);
            showReport6(report6s);
        } else {
            rlSearch.setVisibility(View.VISIBLE);
            etSearch.requestFocus();
        }
    }

    /**
     * Takes whichever list it is given, full or filtered, and swaps in a new adapter built over
     * it.
     */
    private void showReport6(ArrayList<Report6> report6s) {
        OutstandingAdapter adapter = new OutstandingAdapter(context, report6s,getMainActivity().getNavigator());
        lvMain.setAdapter(adapter);
    }

    @OnClick(R.id.btn_cancel_search)
    void onCancelled(){
        // Emptying the box also runs the watcher's empty branch, which shows the export button
        // again when rows exist.
        etSearch.setText("");
        rlSearch.setVisibility(View.GONE);
        showReport6(report6s);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStop gives up the search icon; a screen that starts again takes it back.
        getMainActivity().ivSearch.setVisibility(View.VISIBLE);
        getMainActivity().searchListener = this;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cleared so the activity's search icon no longer calls into a stopped fragment.
        getMainActivity().searchListener = null;
        getMainActivity().ivSearch.setVisibility(View.GONE);
    }

}
