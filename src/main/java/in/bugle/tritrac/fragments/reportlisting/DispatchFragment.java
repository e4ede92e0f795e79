/*
 * Shows one dispatch report that arrives as JSON in the fragment arguments. The "report_object" is
 * parsed into Report4 rows, its company name and report type fill a header above the list, and the
 * rows go to the ListView through DispatchAdatper. Text typed in the search box filters the rows
 * by item name, ignoring case. The export button checks storage permission and passes the header
 * layout and the list to PDFCreator. onAttach supplies the context that onActivityCreated needs.
 * The fragment registers as the activity's search listener in onActivityCreated and onStart, and
 * unregisters in onStop.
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
import in.bugle.tritrac.adapters.DispatchAdatper;
import in.bugle.tritrac.beans.Report4;
import in.bugle.tritrac.fragments.BaseFragment;
import in.bugle.tritrac.interfaces.SearchListener;
import in.bugle.tritrac.utils.pdfutils.PDFCreator;
import in.bugle.tritrac.utils.permission.PermissionHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DispatchFragment extends BaseFragment implements SearchListener {

    /**
     * Visible only while the full list is shown and no export is running: typing hides it,
     * clearing the search text shows it again, and generatePdf hides it until onPDFReady.
     */
    @BindView(R.id.fab_export_as_pdf)
    protected FloatingActionButton fabGeneratePDF;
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

    /**
     * Inflated without a parent and added to rlMain by hand; because rlMain is passed to
     * PDFCreator, the header is also in the exported PDF.
     */
    private View headerView;
    private TextView tvCompanyName, tvReportType, tvParticular;

    private String report_date = "";
    private String report_json = "";
    /**
     * Set in onAttach and used afterwards for inflating, adapters, permission checks and toasts.
     */
    private Context context;
    /**
     * The full parsed list. It is null until showDispatch runs, and search only builds new
     * filtered lists from it, so clearing the search can always restore it.
     */
    private ArrayList<Report4> report4s;

    @Override
    protected int getLayout() {
        return R.layout.list_main;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getMainActivity().tvTitle.setVisibility(View.VISIBLE);
        getMainActivity().tvTitle.setText("Reports");

        // showDispatch parses report_json, so it is expected to hold a JSON object with a
        // "report_object" member.
        report_date = getArguments().getString("document_date");
        report_json = getArguments().getString("document_json");
        getMainActivity().tvTitle.setText(report_date);
        // setDividerHeight takes pixels, so the gap between rows is 15 pixels whatever the screen
        // density.
        lvMain.setDividerHeight(15);

        getMainActivity().ivSearch.setVisibility(View.VISIBLE);
        getMainActivity().searchListener = this;

        // The header TextViews must be found before showDispatch runs, because showDispatch writes
        // the company name and report type into them.
        headerView = LayoutInflater.from(context).inflate(R.layout.head_single_dispatch, null);
        tvCompanyName = (TextView) headerView.findViewById(R.id.tv_company_name_header_dispatch);
        tvReportType = (TextView) headerView.findViewById(R.id.tv_report_type_header_dispatch);
        tvParticular = (TextView) headerView.findViewById(R.id.tv_particular_header_dispatch);

        rlMain.addView(headerView);
        vDivider.setVisibility(View.VISIBLE);

        showDispatch();

        etSearch.setHint("Search Item Name");

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // With no parsed rows there is nothing to filter, so the list and the export
                // button are left as they are.
                if (report4s != null && report4s.size()>0) {
                    fabGeneratePDF.setVisibility(View.GONE);
                    if (s.length() > 0) {
                        ArrayList<Report4> filteredReports = new ArrayList<Report4>();
                        for (int i = 0; i < report4s.size(); i++) {
                            // Both sides are lowercased, so typing "bolt" matches an item named
                            // "Hex BOLT 10mm".
                            if (report4s.get(i).getItem_name().toLowerCase().contains(s.toString().toLowerCase())) {
                                filteredReports.add(report4s.get(i));
                            }
                        }
                        // A new adapter is built on every keystroke over the matches only;
                        // report4s itself is never changed.
                        showReport4(filteredReports);
                    } else {
                        fabGeneratePDF.setVisibility(View.VISIBLE);
                        showReport4(report4s);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Parses report_json: "report_object" supplies "Company Name" and "Report Type" for the
     * header, and each element of its "Party Details" array becomes one Report4. If a
     * JSONException occurs, the stack trace is printed, rows parsed so far stay in report4s, and
     * no adapter is set.
     */
    private void showDispatch() {
        try {
            Gson gson = new Gson();
            // Starting a new list means a repeated call replaces the rows instead of adding to
            // them.
            report4s = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(report_json);
            JSONObject reportJsonObject = jsonObject.getJSONObject("report_object");
            tvCompanyName.setText(reportJsonObject.getString("Company Name"));
            tvReportType.setText(reportJsonObject.getString("Report Type"));
            JSONArray reportJsonArray = reportJsonObject.getJSONArray("Party Details");
            for (int i = 0; i < reportJsonArray.length(); i++) {
                // Each element is turned back into a string so Gson can map its keys onto Report4
                // fields.
                Report4 report4 = gson.fromJson(reportJsonArray.getJSONObject(i).toString(), Report4.class);
                report4s.add(report4);
            }

            // An empty "Party Details" array leaves the list without an adapter and the export
            // button in the state the layout gives it.
            if (report4s.size() > 0) {
                fabGeneratePDF.setVisibility(View.VISIBLE);
                showReport4(report4s);
            }
        } catch (JSONException je) {
            je.printStackTrace();
        }
    }

    /**
     * From API 23 on, write storage must be granted at runtime. When it is missing, the request is
     * made and the export continues in onRequestPermissionsResult. Older versions export at once.
     */
    @OnClick(R.id.fab_export_as_pdf)
    void onClickExport() {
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

    /**
     * Hides the export button while PDFCreator works from the header layout and list. The listener
     * shows the button again and reports success when it gets a non-null path, failure when the
     * path is null.
     */
    private void generatePdf() {
        fabGeneratePDF.setVisibility(View.GONE);
        PDFCreator creator = new PDFCreator(context, rlMain, lvMain, "Dispatch", "", report_date, new PDFCreator.PDFListener() {
            @Override
            public void onPDFReady(String path) {
                fabGeneratePDF.setVisibility(View.VISIBLE);
                Toast.makeText(context, path != null ? "Report has been exported as a PDF!" : "Report could not be exported as a PDF.", Toast.LENGTH_SHORT).show();
            }
        });
        creator.execute();
    }

    /**
     * Instead of reading grantResults, this checks the permission's current state again, and only
     * the storage request code starts an export.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // the arrays are empty when the permission dialog was dismissed
        if (permissions.length > 0
                && ActivityCompat.checkSelfPermission(getActivity(), permissions[0]) == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case PermissionHelper.PERMISSIONS_STORAGE:
                    generatePdf();
                    break;
            }
        }
    }

    /**
     * Runs before onActivityCreated, so context is already set when the header is inflated there.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Toggles the search bar from the activity's search icon. When closing, clearing the text
     * fires the watcher, which brings back the full list and the export button. showReport4 then
     * sets the full list once more. When opening, the focus moves to the input.
     */
    @Override
    public void onSearchClicked() {
        if (rlSearch.getVisibility() == View.VISIBLE) {
            etSearch.setText("");
            rlSearch.setVisibility(View.GONE);
            showReport4(report4s);
        } else {
            rlSearch.setVisibility(View.VISIBLE);
            etSearch.requestFocus();
        }
    }

    /**
     * Builds a new DispatchAdatper for whichever list it is given, full or filtered, and passes
     * the activity's navigator to it.
     */
    private void showReport4(ArrayList<Report4> report4s) {
        DispatchAdatper adatper = new DispatchAdatper(context, report4s, getMainActivity().getNavigator());
        lvMain.setAdapter(adatper);
    }

    /**
     * Does what the closing branch of onSearchClicked does: empties the search, hides the bar and
     * lists all rows.
     */
    @OnClick(R.id.btn_cancel_search)
    void onCancelled() {
        etSearch.setText("");
        rlSearch.setVisibility(View.GONE);
        showReport4(report4s);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStop gives up the search icon; a screen that starts again takes it back.
        getMainActivity().ivSearch.setVisibility(View.VISIBLE);
        getMainActivity().searchListener = this;
    }

    /**
     * Once stopped, this fragment is unregistered, so the activity's search icon no longer reaches
     * it, and the icon is hidden until a screen takes it back.
     */
    @Override
    public void onStop() {
        super.onStop();
        getMainActivity().searchListener = null;
        getMainActivity().ivSearch.setVisibility(View.GONE);
    }
}
