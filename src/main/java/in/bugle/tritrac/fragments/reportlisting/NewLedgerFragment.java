/*
 * Shows one ledger report passed in as JSON arguments: a header with company name and report type,
 * a list of party rows, a party-name filter and PDF export. onActivityCreated claims the main
 * activity's title and search icon and inflates the header into rlMain. showNewLedger then parses
 * report_json into report9s, and showReport9 gives each full or filtered list a new adapter. The
 * search box filters report9s; onSearchClicked and onCancelled restore the full list. Export
 * checks storage permission on Android M and later before running PDFCreator over the header and
 * list.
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
import in.bugle.tritrac.adapters.NewLedgerAdatper;
import in.bugle.tritrac.beans.Report9;
import in.bugle.tritrac.fragments.BaseFragment;
import in.bugle.tritrac.interfaces.SearchListener;
import in.bugle.tritrac.utils.pdfutils.PDFCreator;
import in.bugle.tritrac.utils.permission.PermissionHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewLedgerFragment extends BaseFragment implements SearchListener {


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

    @BindView(R.id.et_search_main)
    EditText etSearch;
    @BindView(R.id.rl_search_main)
    RelativeLayout rlSearch;

    @BindView(R.id.fab_export_as_pdf) protected FloatingActionButton fabGeneratePDF;

    /**
     * Set in onAttach and used for inflating, adapters, permission checks, PDF creation and
     * toasts, so all of those rely on onAttach having run first.
     */
    private Context context;
    /**
     * Both values come from the arguments bundle. report_json must hold a report_object with
     * Company Name, Report Type and a Party Details array.
     */
    private String report_date = "";
    private String report_json = "";

    private TextView tvCompanyName, tvReportType;

    private View headerView;
    /**
     * The full parsed list. Filtering builds new lists and never changes this one, so clearing the
     * search brings every row back.
     */
    private ArrayList<Report9> report9s;
    private NewLedgerAdatper adapter = null;

    @Override
    protected int getLayout() {
        return R.layout.list_main;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getMainActivity().tvTitle.setVisibility(View.VISIBLE);
        getMainActivity().tvTitle.setText("Reports");
        // The arguments bundle must be present with both keys; the title then shows the report
        // date.
        report_date = getArguments().getString("document_date");
        report_json = getArguments().getString("document_json");

        getMainActivity().tvTitle.setText(report_date);
        getMainActivity().ivSearch.setVisibility(View.VISIBLE);
        getMainActivity().searchListener = this;


        // The header is inflated with no parent, so its root layout params are not applied, and it
        // is then attached to rlMain below.
        headerView = LayoutInflater.from(context).inflate(R.layout.head_single_new_ledger,null);

        tvCompanyName = (TextView)headerView.findViewById(R.id.tv_company_name_header_new_ledger);
        tvReportType = (TextView)headerView.findViewById(R.id.tv_report_type_header_new_ledger);


        rlMain.addView(headerView);
        vDivider.setVisibility(View.VISIBLE);

        // Parsed again whenever the view is made anew, since the new list and header start empty.
        showNewLedger();

        etSearch.setHint("Search Party Name");
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Nothing happens until at least one row has been parsed. Both sides are
                // lower-cased, so typing 'ra' keeps party names containing 'Ra', 'ra' or 'RA'.
                if(report9s != null && report9s.size()>0) {
                    if(s.length()>0) {
                        ArrayList<Report9> filteredReports = new ArrayList<>();
                        for(int i = 0; i < report9s.size();i++) {
                            if(report9s.get(i).getParty_name().toLowerCase().contains(s.toString().toLowerCase())) {
                                filteredReports.add(report9s.get(i));

                            }
                        }
                        showReport9(filteredReports);

                    } else {
                        // An emptied box shows the full list again.
                        showReport9(report9s);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Rebuilds report9s from scratch, fills the header, then turns each Party Details entry into a
     * Report9 with Gson. The export button is shown and the list set only if at least one row
     * parsed. A missing key is caught as a JSONException and only logged, which leaves the list
     * without an adapter.
     */
    private void showNewLedger() {
        try {
            Gson gson = new Gson();
            Report9 report9 = null;

            report9s = new ArrayList<>();

            JSONObject jObj = new JSONObject(report_json);
            JSONArray jsonArray = jObj.getJSONObject("report_object").getJSONArray("Party Details");

            JSONObject jsonObject = jObj.getJSONObject("report_object");
            tvCompanyName.setText(jsonObject.getString("Company Name"));
            tvReportType.setText(jsonObject.getString("Report Type"));

            for(int i = 0;i < jsonArray.length();i++){
                report9 = gson.fromJson(jsonArray.getJSONObject(i).toString(),Report9.class);
                report9s.add(report9);
            }

            if(report9s.size()>0) {
                fabGeneratePDF.setVisibility(View.VISIBLE);
                showReport9(report9s);
            }


        }catch (JSONException ex){
            ex.printStackTrace();
        }
    }

    /**
     * Takes whichever list it is given, full or filtered, and swaps in a new adapter built over
     * it.
     */
    private void showReport9(ArrayList<Report9> report9s) {
        adapter = new NewLedgerAdatper(context, report9s,getMainActivity().getNavigator());
        lvMain.setAdapter(adapter);


    }

    @OnClick(R.id.fab_export_as_pdf)
    void onClickExport() {
        // Runtime permission applies only from Android M on; older versions go straight to export.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(!PermissionHelper.isPermissionGrantedFor(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                // The answer arrives in onRequestPermissionsResult, which exports only if the
                // permission is now granted.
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
        new PDFCreator(context, rlMain, lvMain, "Ledger Detail", "", report_date, new PDFCreator.PDFListener() {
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

        // Checks the permission again rather than reading grantResults, and acts only on the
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
            showReport9(report9s);
        } else {
            rlSearch.setVisibility(View.VISIBLE);
            etSearch.requestFocus();
        }
    }

    @OnClick(R.id.btn_cancel_search)
    void onCancelled(){
        etSearch.setText("");
        rlSearch.setVisibility(View.GONE);
        showReport9(report9s);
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
