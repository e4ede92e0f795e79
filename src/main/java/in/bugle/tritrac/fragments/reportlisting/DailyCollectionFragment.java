/*
 * Shows one daily collection report passed in as JSON in the fragment arguments, lets the user
 * filter its rows by party name, and exports the list to PDF. onActivityCreated reads the date and
 * JSON, adds a header view into rlMain and calls showDailyCollection, which fills the header texts
 * and report8s. Every later display goes through showReport8, which replaces the ListView adapter.
 * The host activity's search icon is claimed, with this fragment as its searchListener, in
 * onActivityCreated and onStart, and released in onStop. context comes from onAttach and is used
 * for inflation, adapters and toasts.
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
import in.bugle.tritrac.adapters.DailyCollectionAdatper;
import in.bugle.tritrac.beans.Report8;
import in.bugle.tritrac.fragments.BaseFragment;
import in.bugle.tritrac.interfaces.SearchListener;
import in.bugle.tritrac.utils.pdfutils.PDFCreator;
import in.bugle.tritrac.utils.permission.PermissionHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DailyCollectionFragment extends BaseFragment implements SearchListener {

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

    @BindView(R.id.fab_export_as_pdf)
    protected FloatingActionButton fabGeneratePDF;


    /**
     * Set in onAttach, which runs before onActivityCreated and every later use here.
     */
    private Context context;

    private View headerView;

    private TextView tvCompanyName;

    private TextView tvReportType;

    private TextView tvTotal;

    /**
     * The full parsed row list, kept unfiltered so that clearing the search can restore it.
     */
    private ArrayList<Report8> report8s;

    private String report_date = "";

    private String report_json = "";

    @Override
    protected int getLayout() {
        return R.layout.list_main;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getMainActivity().tvTitle.setVisibility(View.VISIBLE);
        getMainActivity().tvTitle.setText("Reports");
        report_date = getArguments().getString("document_date");
        report_json = getArguments().getString("document_json");
        // The visible title ends up as the report date, replacing the text set just above.
        getMainActivity().tvTitle.setText(report_date);
        lvMain.setDividerHeight(15);
        getMainActivity().ivSearch.setVisibility(View.VISIBLE);
        getMainActivity().searchListener = this;
        // The header is inflated with no parent and added to rlMain, which is also the view handed
        // to PDFCreator together with the list.
        headerView = LayoutInflater.from(context).inflate(R.layout.head_single_daily_collection, null);
        tvCompanyName = (TextView) headerView.findViewById(R.id.tv_company_name_header_daily_collection);
        tvReportType = (TextView) headerView.findViewById(R.id.tv_report_type_header_daily_collection);
        tvTotal = (TextView) headerView.findViewById(R.id.tv_total_header_daily_collection);
        rlMain.addView(headerView);
        vDivider.setVisibility(View.VISIBLE);
        // This must run after the header text views are looked up, because it writes into them.
        showDailyCollection();
        etSearch.setHint("Search Party Name");
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Filtering does nothing until rows have been loaded; with no rows the list keeps
                // whatever it already showed.
                if (report8s != null && report8s.size() > 0) {
                    // Non-empty text keeps rows whose party name contains it, ignoring case, e.g.
                    // typing "AB" keeps a party named "xab co". The PDF button stays hidden while
                    // a filter is shown and returns when the text is cleared.
                    if (charSequence.length() > 0) {
                        fabGeneratePDF.setVisibility(View.GONE);
                        ArrayList<Report8> filteredReports = new ArrayList<Report8>();
                        for (int index = 0; index < report8s.size(); index++) {
                            if (report8s.get(index).getParty_name().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                                filteredReports.add(report8s.get(index));
                            }
                        }
                        showReport8(filteredReports);

                    } else {
                        fabGeneratePDF.setVisibility(View.VISIBLE);
                        showReport8(report8s);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Reads report_json's report_object.push_attributes array. The display_attributes of element 0
     * give the company name and report type, and each later element's display_attributes becomes a
     * Report8 through Gson. The last parsed row supplies the total amount, and then the last two
     * rows are dropped. E.g. an array of 6 entries gives 5 rows: the fifth sets the total and 3
     * rows are listed.
     */
    private void showDailyCollection() {
        try {
            Gson gson = new Gson();
            report8s = new ArrayList<>();
            JSONArray reportJsonArray = new JSONObject(report_json).getJSONObject("report_object").getJSONArray("push_attributes");
            JSONObject headerJson = reportJsonArray.getJSONObject(0).getJSONObject("display_attributes");
            tvCompanyName.setText(headerJson.getString("Company Name"));
            tvReportType.setText(headerJson.getString("Report Type"));
            for (int index = 1; index < reportJsonArray.length(); index++) {
                Report8 report8 = gson.fromJson(reportJsonArray.getJSONObject(index).getJSONObject("display_attributes").toString(), Report8.class);
                report8s.add(report8);
            }
            // With no rows this get throws IndexOutOfBoundsException, which is caught below. With
            // one row the second removal throws, leaving the list empty and not shown.
            tvTotal.setText("Total Amount : " + report8s.get(report8s.size() - 1).getAmount());
            report8s.remove(report8s.size() - 1);
            report8s.remove(report8s.size() - 1);
            // The PDF button is made visible only when at least one row remains.
            if(report8s.size()>0) {
                fabGeneratePDF.setVisibility(View.VISIBLE);
                showReport8(report8s);
            }
        } catch (JSONException | IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.fab_export_as_pdf)
    void onClickExport(){
        // From API 23 the storage write permission is asked for at run time. If it is missing, the
        // request result handler continues on to generatePdf.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!PermissionHelper.isPermissionGrantedFor(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PermissionHelper.PERMISSIONS_STORAGE);
            }else{
                generatePdf();
            }
        } else {
            generatePdf();
        }
    }

    private void generatePdf() {
        // The button stays hidden for the whole export and is shown again from onPDFReady, whether
        // or not a file was written.
        fabGeneratePDF.setVisibility(View.GONE);
        new PDFCreator(context, rlMain, lvMain, "Daily Collection OR Payment", "", report_date, new PDFCreator.PDFListener() {
            @Override
            public void onPDFReady(String fileLocation) {
                fabGeneratePDF.setVisibility(View.VISIBLE);
                // A null location means the export failed.
                Toast.makeText(context, fileLocation != null ? "Report has been exported as a PDF!" : "Report could not be exported as a PDF.", Toast.LENGTH_SHORT).show();
            }
        }).execute();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted permission request delivers empty arrays
        if (permissions.length > 0 && ActivityCompat.checkSelfPermission(getActivity(), permissions[0]) == PackageManager.PERMISSION_GRANTED) {
            // The grant is rechecked for the first permission instead of being read from
            // grantResults. Only the storage request code leads to an export.
            switch (requestCode) {
                case PermissionHelper.PERMISSIONS_STORAGE: {
                    generatePdf();
                    break;
                }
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
        // Toggling off clears the text, which fires the watcher and restores the full list when
        // rows exist. The full list is then set on the adapter directly as well.
        if (rlSearch.getVisibility() == View.VISIBLE) {
            etSearch.setText("");
            rlSearch.setVisibility(View.GONE);
            showReport8(report8s);
        } else {
            rlSearch.setVisibility(View.VISIBLE);
            etSearch.requestFocus();
        }
    }

    /**
     * A new adapter is built on every call instead of updating the old one. The parameter shadows
     * the field, so callers pass either the full list or a filtered copy.
     */
    private void showReport8(ArrayList<Report8> report8s) {
        DailyCollectionAdatper adatper = new DailyCollectionAdatper(context, report8s);
        lvMain.setAdapter(adatper);
    }

    @OnClick(R.id.btn_cancel_search)
    void onCancelled() {
        // This matches the hide branch of onSearchClicked: clear the filter, hide the bar and show
        // every row.
        etSearch.setText("");
        rlSearch.setVisibility(View.GONE);
        showReport8(report8s);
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
        // Released here so the activity's search icon does not call into a stopped fragment.
        getMainActivity().searchListener = null;
        getMainActivity().ivSearch.setVisibility(View.GONE);
    }
}
