/*
 * Shows a ledger summary report that arrives as JSON in the fragment arguments. The
 * "push_attributes" array of "report_object" supplies the company name and report type from its
 * first entry and party rows from the third entry on. Its last entry supplies the opening, debit,
 * credit and closing totals shown in the header. The party rows are listed through
 * LedgerSummaryAdatper and can be filtered by party name, ignoring case. Export asks for storage
 * permission and hands the header layout and list to PDFCreator. onAttach supplies the context,
 * and onStart and onStop register and unregister the fragment with the activity's search icon.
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
import in.bugle.tritrac.adapters.LedgerSummaryAdatper;
import in.bugle.tritrac.beans.Report5;
import in.bugle.tritrac.fragments.BaseFragment;
import in.bugle.tritrac.interfaces.SearchListener;
import in.bugle.tritrac.utils.pdfutils.PDFCreator;
import in.bugle.tritrac.utils.permission.PermissionHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LedgerSummaryFragment extends BaseFragment implements SearchListener {

    /**
     * Visible only while every party row is listed and no export is running: typing hides it,
     * clearing the search brings it back, and generatePdf hides it until onPDFReady.
     */
    @BindView(R.id.fab_export_as_pdf)
    protected FloatingActionButton fabGeneratePDF;
    @BindView(R.id.lv_main)
    ListView lvMain;
    @BindView(R.id.rl_header_main)
    RelativeLayout rlHeader;
    @BindView(R.id.v_divider_main)
    View vDivider;

    @BindView(R.id.rl_search_main)
    RelativeLayout rlSearch;
    @BindView(R.id.et_search_main)
    EditText etSearch;

    /**
     * Added by hand to rlHeader; rlHeader is passed to PDFCreator, so this header, totals
     * included, is also exported.
     */
    private View headerView;
    /**
     * The last four show the totals taken from the final push_attributes entry before that entry
     * is removed from the list.
     */
    private TextView tvCompanyName, tvReportType, tvOpening, tvDrAmt, tvCrAmt, tvBal;

    private String report_date = "";
    private String report_json = "";
    /**
     * Set in onAttach, before onActivityCreated inflates the header with it.
     */
    private Context context;
    /**
     * After parsing, holds only the listed party rows, because the last two parsed entries are
     * removed. Search reads from it but never changes it.
     */
    private ArrayList<Report5> report5s;

    @Override
    protected int getLayout() {
        return R.layout.list_main;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getMainActivity().tvTitle.setVisibility(View.VISIBLE);
        getMainActivity().tvTitle.setText("Reports");

        // showLedgerSummary parses report_json, so it is expected to hold a JSON object with a
        // "report_object" member.
        report_date = getArguments().getString("document_date");
        report_json = getArguments().getString("document_json");
        getMainActivity().tvTitle.setText(report_date);
        // setDividerHeight takes pixels, so the rows are 15 pixels apart on every screen.
        lvMain.setDividerHeight(15);

        getMainActivity().ivSearch.setVisibility(View.VISIBLE);
        getMainActivity().searchListener = this;

        // All six header views must be found before showLedgerSummary runs, because it writes into
        // each of them.
        headerView = LayoutInflater.from(context).inflate(R.layout.head_single_ledger, null);
        tvCompanyName = (TextView) headerView.findViewById(R.id.tv_company_name_header_ledger);
        tvReportType = (TextView) headerView.findViewById(R.id.tv_report_type_header_ledger);
        tvOpening = (TextView) headerView.findViewById(R.id.tv_opening_ledger_header);
        tvDrAmt = (TextView) headerView.findViewById(R.id.tv_dr_ledger_header);
        tvCrAmt = (TextView) headerView.findViewById(R.id.tv_cr_ledger_header);
        tvBal = (TextView) headerView.findViewById(R.id.tv_bal_ledger_header);

        rlHeader.addView(headerView);
        vDivider.setVisibility(View.VISIBLE);

        showLedgerSummary();

        etSearch.setHint("Search Party Name");

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Without parsed rows there is nothing to filter, so the list and the button keep
                // their state.
                if (report5s != null && report5s.size()>0) {
                    fabGeneratePDF.setVisibility(View.GONE);
                    if (s.length() > 0) {
                        ArrayList<Report5> filteredReports = new ArrayList<Report5>();
                        for (int i = 0; i < report5s.size(); i++) {
                            // Both sides are lowercased before the substring test, so "tra"
                            // matches "Bharat TRADERS".
                            if (report5s.get(i).getParty_name().toLowerCase().contains(s.toString().toLowerCase())) {
                                filteredReports.add(report5s.get(i));
                            }
                        }
                        // Each keystroke gets a new adapter over the matches only.
                        showReport5(filteredReports);
                    } else {
                        fabGeneratePDF.setVisibility(View.VISIBLE);
                        showReport5(report5s);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Parses report_json: entry 0 of push_attributes gives the header text, and entries 2 and
     * later each become a Report5 from their "display_attributes". The last of these fills the
     * totals. Trace with 6 entries: indices 2 to 5 give four rows, totals come from index 5, and
     * the two removals leave the rows from indices 2 and 3. With 3 entries, the second remove
     * throws; with 2, the get throws. Either way the exception is caught and nothing is listed.
     * With 0 entries, a JSONException ends parsing before the header is filled.
     */
    private void showLedgerSummary() {
        try {
            Gson gson = new Gson();
            // A new list means a repeated call replaces the rows instead of adding to the old
            // ones.
            report5s = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(report_json);
            JSONObject reportObject = jsonObject.getJSONObject("report_object");
            // Entry 1 of this array is never read; the loop below starts at 2.
            JSONArray reportJsonArray = reportObject.getJSONArray("push_attributes");
            JSONObject headerObject = reportJsonArray.getJSONObject(0);
            JSONObject reportJsonObject = headerObject.getJSONObject("display_attributes");
            tvCompanyName.setText(reportJsonObject.getString("Company Name"));
            tvReportType.setText(reportJsonObject.getString("Report Type"));

            for (int i = 2; i < reportJsonArray.length(); i++) {
                Report5 report5 = gson.fromJson(reportJsonArray.getJSONObject(i)
                        .getJSONObject("display_attributes").toString(), Report5.class);
                report5s.add(report5);
            }

            // the last entry holds the totals; it and the one before it are not listed
            tvOpening.setText(report5s.get(report5s.size() - 1).getOpening_bal());
            tvDrAmt.setText(report5s.get(report5s.size() - 1).getDr_amt());
            tvCrAmt.setText(report5s.get(report5s.size() - 1).getCr_amt());
            tvBal.setText(report5s.get(report5s.size() - 1).getClossing_bal());

            report5s.remove(report5s.size() - 1);
            report5s.remove(report5s.size() - 1);

            // This holds only when push_attributes had at least 5 entries; otherwise the list has
            // no adapter and the button keeps its layout state.
            if (report5s.size() > 0) {
                fabGeneratePDF.setVisibility(View.VISIBLE);
                showReport5(report5s);
            }
        } catch (JSONException | IndexOutOfBoundsException je) {
            je.printStackTrace();
        }
    }

    /**
     * From API 23 on, write storage must be granted at runtime. When it is missing, it is
     * requested and the export resumes in onRequestPermissionsResult. Older versions export at
     * once.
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
     * Hides the export button while PDFCreator renders the header layout and list. The listener
     * shows the button again and reports success for a non-null path, failure for null.
     */
    private void generatePdf() {
        fabGeneratePDF.setVisibility(View.GONE);
        PDFCreator creator = new PDFCreator(context, rlHeader, lvMain, "Ledger Summary",
                "", report_date, new PDFCreator.PDFListener() {
            @Override
            public void onPDFReady(String path) {
                fabGeneratePDF.setVisibility(View.VISIBLE);
                Toast.makeText(context, path != null ? "Report has been exported as a PDF!" : "Report could not be exported as a PDF.", Toast.LENGTH_SHORT).show();
            }
        });
        creator.execute();
    }

    /**
     * Checks the permission's current state again instead of reading grantResults, and exports
     * only for the storage request code.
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

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Toggles the search bar. When closing, clearing the text fires the watcher, which restores
     * all rows and the export button, and showReport5 lists them once more. When opening, the
     * focus moves to the input.
     */
    @Override
    public void onSearchClicked() {
        if (rlSearch.getVisibility() == View.VISIBLE) {
            etSearch.setText("");
            rlSearch.setVisibility(View.GONE);
            showReport5(report5s);
        } else {
            rlSearch.setVisibility(View.VISIBLE);
            etSearch.requestFocus();
        }
    }

    /**
     * Builds a new adapter for whichever list it is given, so the full list and a filtered one are
     * shown the same way.
     */
    private void showReport5(ArrayList<Report5> report5s) {
        LedgerSummaryAdatper adatper = new LedgerSummaryAdatper(context, report5s);
        lvMain.setAdapter(adatper);
    }

    /**
     * Same steps as the closing branch of onSearchClicked: the search is emptied, hidden, and the
     * full list is shown.
     */
    @OnClick(R.id.btn_cancel_search)
    void onCancelled() {
        etSearch.setText("");
        rlSearch.setVisibility(View.GONE);
        showReport5(report5s);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStop gives up the search icon; a screen that starts again takes it back.
        getMainActivity().ivSearch.setVisibility(View.VISIBLE);
        getMainActivity().searchListener = this;
    }

    /**
     * Unregisters the fragment so the activity's search icon no longer reaches a stopped screen,
     * and hides the icon until a screen takes it back.
     */
    @Override
    public void onStop() {
        super.onStop();
        getMainActivity().searchListener = null;
        getMainActivity().ivSearch.setVisibility(View.GONE);
    }
}
