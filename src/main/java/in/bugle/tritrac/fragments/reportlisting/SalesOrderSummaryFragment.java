/*
 * Shows a sales order summary, parsed from a JSON string in the fragment arguments, as a
 * searchable list under a header with the company name, report type and quantity totals.
 * onActivityCreated inflates the header and calls showSalesOrderSummary, which fills report7s and
 * the list. It then attaches a text watcher that filters report7s by party name. onSearchClicked
 * toggles the search bar, and the cancel button resets it to the full list. The export button
 * first checks storage permission on Android M and later, then passes the header and list views to
 * PDFCreator and shows a toast with the outcome.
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
import in.bugle.tritrac.adapters.SalesOrderAdatper;
import in.bugle.tritrac.beans.Report7;
import in.bugle.tritrac.fragments.BaseFragment;
import in.bugle.tritrac.interfaces.SearchListener;
import in.bugle.tritrac.utils.pdfutils.PDFCreator;
import in.bugle.tritrac.utils.permission.PermissionHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SalesOrderSummaryFragment extends BaseFragment implements SearchListener {
    /**
     * Set in onAttach, which runs before onActivityCreated. It is used to inflate the header,
     * build adapters, check permissions and show toasts.
     */
    private Context context;
    private String report_date = "";
    private String report_json = "";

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
    @BindView(R.id.fab_export_as_pdf)
    protected FloatingActionButton fabGeneratePDF;

    /**
     * Holds the full parsed list after the trailing rows are trimmed. The search filter copies
     * matches out of it and never changes it, so clearing the search can show it again.
     */
    private ArrayList<Report7> report7s;
    private View headerView;
    private TextView tvCompanyName, tvReportType;
    private TextView tvOrderQty, tvDespQty, tvSetOffQty, tvBalance;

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
        // Replaces the "Reports" title set just above with the report date.
        getMainActivity().tvTitle.setText(report_date);

        // setDividerHeight takes a height in pixels.
        lvMain.setDividerHeight(15);
        getMainActivity().ivSearch.setVisibility(View.VISIBLE);
        // Receives search icon clicks through onSearchClicked; onStop clears this and onStart sets
        // it again.
        getMainActivity().searchListener = this;

        // The header labels found here are written by showSalesOrderSummary, so this inflation
        // must come before that call.
        headerView = LayoutInflater.from(context).inflate(R.layout.head_single_sales, null);
        tvCompanyName = (TextView) headerView.findViewById(R.id.tv_company_name_header_sales);
        tvReportType = (TextView) headerView.findViewById(R.id.tv_report_type_header_sales);
        tvOrderQty = (TextView) headerView.findViewById(R.id.tv_orderqty_header_sales);
        tvDespQty = (TextView) headerView.findViewById(R.id.tv_despqty_header_sales);
        tvSetOffQty = (TextView) headerView.findViewById(R.id.tv_setoffqty_header_sales);
        tvBalance = (TextView) headerView.findViewById(R.id.tv_bal_header_sales);
        rlHeader.addView(headerView);
        vDivider.setVisibility(View.VISIBLE);

        showSalesOrderSummary();

        etSearch.setHint("Search Party Name");
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // While the list is null or empty, typing does nothing and the export button keeps
                // its current state.
                if (report7s != null && report7s.size() > 0) {
                    if (s.length() > 0) {
                        // The export button is hidden during a search, so an export cannot be
                        // started while the list is filtered.
                        fabGeneratePDF.setVisibility(View.GONE);
                        ArrayList<Report7> filteredReports = new ArrayList<Report7>();
                        for (int i = 0; i < report7s.size(); i++) {
                            // A case-insensitive substring match: typing "ab" keeps a party named
                            // "Abc Traders" and also "Kabir".
                            if (report7s.get(i).getParty_name().toLowerCase().contains(s.toString().toLowerCase())) {
                                filteredReports.add(report7s.get(i));
                            }
                        }
                        // A new adapter is built from the matches on every text change.
                        showReport7(filteredReports);

                    } else {
                        // When the box is emptied, the full list and the export button come back.
                        fabGeneratePDF.setVisibility(View.VISIBLE);
                        showReport7(report7s);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Expects report_object.push_attributes to be an array. Element 0 holds the header fields, and
     * each later element holds one row under display_attributes.
     */
    private void showSalesOrderSummary() {
        try {
            Gson gson = new Gson();
            // A fresh list on each call, so rows are never added to an earlier parse.
            report7s = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(report_json);
            JSONObject jsonReport = jsonObject.getJSONObject("report_object");
            JSONArray jsonArray = jsonReport.getJSONArray("push_attributes");

            // An empty array throws JSONException here, so nothing is shown.
            JSONObject jsonHeader = jsonArray.getJSONObject(0).getJSONObject("display_attributes");
            tvCompanyName.setText(jsonHeader.getString("Company Name"));
            tvReportType.setText(jsonHeader.getString("Report Type"));

            // For example, with six elements, rows 1 to 5 are read. After the trimming below, rows
            // 1 and 2 are listed, row 4 supplies the totals, and rows 3 and 5 are dropped.
            for (int i = 1; i < jsonArray.length(); i++) {
                String jsonData = jsonArray.getJSONObject(i).getJSONObject("display_attributes").toString();
                // Gson turns each row's display_attributes object into a Report7.
                Report7 report7 = gson.fromJson(jsonData, Report7.class);
                report7s.add(report7);
            }
            // This drops the last row. The row that is then last supplies the header totals, and
            // it and one more row are removed too. With fewer than three rows after the header,
            // the IndexOutOfBoundsException is caught below and nothing is listed.
            report7s.remove(report7s.size() - 1);
            tvOrderQty.setText(report7s.get(report7s.size() - 1).getOrder_qty());
            tvDespQty.setText(report7s.get(report7s.size() - 1).getDesp_qty());
            tvSetOffQty.setText(report7s.get(report7s.size() - 1).getSetoff_qty());
            tvBalance.setText(report7s.get(report7s.size() - 1).getBal_qty());
            report7s.remove(report7s.size() - 1);
            report7s.remove(report7s.size() - 1);
            // The export button is only made visible, and the list only given an adapter, when at
            // least one row survives the trimming.
            if (report7s.size() > 0) {
                fabGeneratePDF.setVisibility(View.VISIBLE);
                showReport7(report7s);
            }
        } catch (JSONException | IndexOutOfBoundsException e) {
            // A malformed report is only logged; the header keeps whatever was written before the
            // failure.
            e.printStackTrace();
        }
    }

    @OnClick(R.id.fab_export_as_pdf)
    void onClickExport() {
        // Runtime permission is needed only from Android M onward; earlier versions export at
        // once. After a permission request, export resumes in onRequestPermissionsResult.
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
        new PDFCreator(context, rlHeader, lvMain, "Sales Order Summary", "", report_date, new PDFCreator.PDFListener() {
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
        this.context = context;
    }

    @Override
    public void onSearchClicked() {
        // Works as a toggle. A visible search bar is cleared and hidden and the full list is
        // restored; a hidden one is shown and focused.
        if (rlSearch.getVisibility() == View.VISIBLE) {
            // Clearing the text also fires the watcher, which already restores the full list and
            // the export button. showReport7 then sets the full list once more.
            etSearch.setText("");
            rlSearch.setVisibility(View.GONE);
            showReport7(report7s);
        } else {
            rlSearch.setVisibility(View.VISIBLE);
            etSearch.requestFocus();
        }
    }

    private void showReport7(ArrayList<Report7> report7s) {
        // The full list is passed as the shared report7s field, while filtered lists are new
        // copies.
        SalesOrderAdatper adatper = new SalesOrderAdatper(context, report7s);
        lvMain.setAdapter(adatper);
    }

    @OnClick(R.id.btn_cancel_search)
    void onCancelled() {
        // The same reset as closing the search from the toolbar icon.
        etSearch.setText("");
        rlSearch.setVisibility(View.GONE);
        showReport7(report7s);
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
        // Unregisters so that search clicks stop reaching this fragment once it is stopped.
        getMainActivity().searchListener = null;
        getMainActivity().ivSearch.setVisibility(View.GONE);
    }
}
