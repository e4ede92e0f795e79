/*
 * One class serves two screens, and the arguments bundle chooses between them. Tapping a row of
 * the top list creates a new instance with "rep_id" set to the position plus one and pushes it on
 * the back stack. That instance lists the stored Document rows of the type through
 * SpecificReportListingAdatper. The top list also posts the logged-in username to "reports" and
 * saves every returned document. Logging out deletes the stored documents, sets IS_LOGIN to "No"
 * and makes LoginFragment the root.
 */
package in.bugle.tritrac.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;

import in.bugle.tritrac.R;
import in.bugle.tritrac.adapters.SpecificReportListingAdatper;
import in.bugle.tritrac.beans.Document;
import in.bugle.tritrac.database.DatabaseHelper;
import in.bugle.tritrac.utils.BaseAsyncTask;
import in.bugle.tritrac.utils.Constants;
import in.bugle.tritrac.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Without arguments: the report types, fetched documents stored as the list opens, and log out.
 * With a "rep_id" argument: the stored documents of that report type, by date.
 */
public class ReportListFragment extends BaseFragment {

    /**
     * In the order of the report ids that SpecificReportListingAdatper opens, starting at 1.
     */
    private static final String[] REPORT_NAMES = {"Stock Summary", "Stock Report Garment", "Outstanding",
            "Dispatch", "Ledger Summary", "Brokerwise Outstanding", "Sales Order Summary",
            "Daily Collection OR Payment", "Ledger", "Master"};

    private Context context;
    /**
     * With a "rep_id" argument: open while its documents are listed, closed with the view.
     */
    private DatabaseHelper listDatabaseHelper;

    @Override
    protected int getLayout() {
        return R.layout.report_list_fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getMainActivity().tvTitle.setVisibility(View.VISIBLE);
        ListView lvReports = (ListView) getView().findViewById(R.id.lv_reports);
        View btnLogout = getView().findViewById(R.id.btn_logout);
        // Only the item click below sets arguments, so their presence marks the screen for a
        // single report type.
        if (getArguments() != null) {
            int reportId = getArguments().getInt("rep_id");
            // rep_id runs from 1 to 10, so "Stock Summary" is id 1 and "Master" is id 10;
            // subtracting one gives back the array index.
            getMainActivity().tvTitle.setText(REPORT_NAMES[reportId - 1]);
            btnLogout.setVisibility(View.GONE);
            // Kept in a field rather than a local so that onDestroyView can close it when this
            // screen's view goes away.
            listDatabaseHelper = new DatabaseHelper(context);
            lvReports.setAdapter(new SpecificReportListingAdatper(context,
                    listDatabaseHelper.getDocument(String.valueOf(reportId)),
                    getMainActivity().getNavigator(), reportId));
            // The early return means the screen for a single type gets no item click or logout
            // handler and does not fetch documents.
            return;
        }
        getMainActivity().tvTitle.setText("Reports");
        lvReports.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, REPORT_NAMES));
        lvReports.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                ReportListFragment reportListFragment = new ReportListFragment();
                Bundle bundle = new Bundle();
                // Position plus one turns the zero-based row into the report id; for example,
                // tapping the third row, "Outstanding", passes 3.
                bundle.putInt("rep_id", position + 1);
                reportListFragment.setArguments(bundle);
                getMainActivity().getNavigator().goTo(reportListFragment);
            }
        });
        btnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatabaseHelper databaseHelper = new DatabaseHelper(context);
                databaseHelper.deleteDocuments();
                databaseHelper.close();
                // Only IS_LOGIN is reset; LOGGED_IN_USER stays in preferences until the next login
                // overwrites it.
                Utils.saveStringToPreferences(context, Constants.IS_LOGIN, "No");
                // setRootFragment clears the back stack, so back does not lead to the reports
                // after logging out.
                getMainActivity().getNavigator().setRootFragment(new LoginFragment());
            }
        });
        fetchDocuments();
    }

    /**
     * Stores the logged-in user's documents from the API. Offline, the stored ones stay and no
     * dialog shows.
     */
    private void fetchDocuments() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("username", Utils.getStringFromPreferences(context, Constants.LOGGED_IN_USER));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The flag is static, and LoginFragment sets it to false before its own request, so it has
        // to be set here before each fetch.
        Constants.FROM_REPORT = true;
        new BaseAsyncTask(BaseAsyncTask.METHOD_POST, "reports", jsonObject, null, context, true) {
            @Override
            protected void processResponse(String result, Exception error) {
                try {
                    JSONObject response = new JSONObject(result);
                    // Without success nothing is saved and the stored documents stay as they were;
                    // optBoolean treats a missing flag as false.
                    if (response.optBoolean("success")) {
                        JSONArray documents = response.getJSONArray("documents");
                        DatabaseHelper databaseHelper = new DatabaseHelper(context);
                        Gson gson = new Gson();
                        for (int i = 0; i < documents.length(); i++) {
                            // Each element is turned back into text so Gson can map it onto
                            // Document; an empty array saves nothing.
                            databaseHelper.saveDocument(gson.fromJson(documents.getJSONObject(i).toString(), Document.class));
                        }
                        databaseHelper.close();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null on the top list, which never opens this helper.
        if (listDatabaseHelper != null) {
            listDatabaseHelper.close();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
}
