/*
 * Shows a report passed in the fragment arguments as a searchable list of Report10 rows.
 * onActivityCreated reads the date and JSON strings, puts the date in the activity title and adds
 * a header into rlMain. It then calls showMasterReport, which fills the header from the first JSON
 * element and parses the rest into report10s. The search box, the activity's search icon and the
 * cancel button all swap the list's adapter between the full report10s and a copy filtered by
 * account name. context comes from onAttach and is used for the header and every adapter.
 */
package in.bugle.tritrac.fragments.reportlisting;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import in.bugle.tritrac.R;
import in.bugle.tritrac.adapters.MasterReportAdatper;
import in.bugle.tritrac.beans.Report10;
import in.bugle.tritrac.fragments.BaseFragment;
import in.bugle.tritrac.interfaces.SearchListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MasterReportFragment extends BaseFragment implements SearchListener {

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


    /**
     * Both strings are replaced from the arguments in onActivityCreated before any parsing uses
     * them.
     */
    private String report_date = "";
    private String report_json = "";
    private Context context;

    private View headerView;
    private TextView tvReportType, tvCompanyName;

    private ArrayList<Report10> report10s;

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
        getMainActivity().tvTitle.setText(report_date);
        getMainActivity().ivSearch.setVisibility(View.VISIBLE);
        // Registered here and in onStart, cleared in onStop, so the activity's search icon only
        // reaches this fragment while it is started.
        getMainActivity().searchListener = this;
        headerView = LayoutInflater.from(context).inflate(R.layout.head_single_new_ledger, null);
        tvCompanyName = (TextView) headerView.findViewById(R.id.tv_company_name_header_new_ledger);
        tvReportType = (TextView) headerView.findViewById(R.id.tv_report_type_header_new_ledger);
        rlMain.addView(headerView);
        vDivider.setVisibility(View.VISIBLE);
        showMasterReport();
        etSearch.setHint("Search Party Name");
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Before any rows are parsed, typing leaves the list untouched.
                if (report10s != null && report10s.size() > 0) {
                    if (s.length() > 0) {
                        ArrayList<Report10> filteredReports = new ArrayList<>();
                        for (int i = 0; i < report10s.size(); i++) {
                            // Matching ignores case and looks for the text anywhere in the name,
                            // so typing "RA" keeps an account named "Traders" but drops one named
                            // "Stores".
                            if (report10s.get(i).getAccount_name().toLowerCase().contains(s.toString().toLowerCase())) {
                                filteredReports.add(report10s.get(i));
                            }
                        }
                        // Each keystroke builds a new adapter over a fresh filtered copy, and
                        // report10s itself is never changed.
                        showReport10(filteredReports);
                    } else {
                        // Clearing the box brings back the full list.
                        showReport10(report10s);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Expects report_object.push_attributes to hold a header object at index 0, with "Company
     * Name" and "Report Type" under display_attributes, followed by one element per row. Malformed
     * JSON or a missing key throws JSONException, which is only printed, and report10s keeps the
     * rows parsed before the failure. Because report10s is created before parsing, it is non-null
     * after this call.
     */
    private void showMasterReport() {
        try {
            Gson gson = new Gson();
            report10s = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(report_json).getJSONObject("report_object");
            JSONArray array = jsonObject.getJSONArray("push_attributes");
            JSONObject headerJson = array.getJSONObject(0).getJSONObject("display_attributes");
            tvCompanyName.setText(headerJson.getString("Company Name"));
            tvReportType.setText(headerJson.getString("Report Type"));
            // Starts at 1 to skip the header, so an array of 3 elements yields rows from indexes 1
            // and 2.
            for (int i = 1; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i).getJSONObject("display_attributes");
                // Gson maps each row's display_attributes object onto a Report10.
                Report10 report10 = gson.fromJson(obj.toString(), Report10.class);
                report10s.add(report10);
            }
            // When there are no rows, no adapter is set, so the list stays empty.
            if (report10s.size() > 0) {
                showReport10(report10s);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the adapter instead of updating it. The same path serves the full list and filtered
     * copies, and the main activity's navigator is passed along to the adapter.
     */
    private void showReport10(ArrayList<Report10> report10s) {
        MasterReportAdatper adapter = new MasterReportAdatper(context, report10s, getMainActivity().getNavigator());
        lvMain.setAdapter(adapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onSearchClicked() {
        if (rlSearch.getVisibility() == View.VISIBLE) {
            // Clearing the text fires onTextChanged, which already restores the full list when
            // rows exist. The call below still runs when there are none.
            etSearch.setText("");
            rlSearch.setVisibility(View.GONE);
            showReport10(report10s);
        } else {
            rlSearch.setVisibility(View.VISIBLE);
            // Focus goes to the box so the user can type right away.
            etSearch.requestFocus();
        }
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
        // Releases the activity's search icon so it no longer reaches this fragment once it is
        // stopped.
        getMainActivity().searchListener = null;
        getMainActivity().ivSearch.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_cancel_search)
    void onCancelled() {
        etSearch.setText("");
        rlSearch.setVisibility(View.GONE);
        showReport10(report10s);
    }
}
