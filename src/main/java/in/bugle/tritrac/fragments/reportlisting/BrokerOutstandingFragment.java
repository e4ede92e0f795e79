/*
 * Lists brokerwise outstanding entries for one report date, with a header of totals, a name search
 * and PDF export. onAttach saves the Context. onActivityCreated reads the "document_date" and
 * "document_json" arguments, titles the activity with the date, claims the activity's search icon,
 * adds the totals header to rlMain and calls showBrokerOutstanding, which parses the JSON into
 * report6s and displays it. Typing in etSearch shows a filtered copy of report6s, and
 * onSearchClicked or onCancelled bring back the full list. onStart and onStop take and release the
 * search icon and listener, so only the started screen receives searches.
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
import in.bugle.tritrac.adapters.BrokerOutstandingAdatper;
import in.bugle.tritrac.beans.Report6;
import in.bugle.tritrac.fragments.BaseFragment;
import in.bugle.tritrac.interfaces.SearchListener;
import in.bugle.tritrac.utils.pdfutils.PDFCreator;
import in.bugle.tritrac.utils.permission.PermissionHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BrokerOutstandingFragment extends BaseFragment implements SearchListener
{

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

    private View headerView;
    /**
     * Both values are read from the fragment arguments in onActivityCreated. report_date becomes
     * the activity title and is passed to the PDF as its date.
     */
    private String report_date = "";
    private String report_json = "";
    /**
     * Holds the full parsed list, which filtering copies and never changes, so clearing a search
     * can show it again. It stays null until showBrokerOutstanding runs.
     */
    private ArrayList<Report6> report6s;
    private TextView tvCompanyName;
    private TextView tvReportType;
    private TextView tvAmount;
    private TextView tvRecAmt;
    private TextView tvAdvance;
    private TextView tvBalance;
    private Context context;

    @Override
    protected
    int getLayout()
    {
        return R.layout.list_main;
    }

    @Override
    public
    void onActivityCreated(@Nullable
                                   Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        getMainActivity().tvTitle.setVisibility(View.VISIBLE);
        getMainActivity().tvTitle.setText("Reports");
        report_date = getArguments().getString("document_date");
        report_json = getArguments().getString("document_json");
        getMainActivity().tvTitle.setText(report_date);
        lvMain.setDividerHeight(15);
        getMainActivity().ivSearch.setVisibility(View.VISIBLE);
        // Once registered, the activity's search icon calls onSearchClicked on this fragment.
        getMainActivity().searchListener = this;
        // Inflated with no parent and attached to rlMain below; the header fields must be found
        // before showBrokerOutstanding fills them.
        headerView = LayoutInflater.from(context).inflate(R.layout.head_single_outstanding,null);
        tvCompanyName = (TextView)headerView.findViewById(R.id.tv_company_name_header_outstanding);
        tvReportType = (TextView)headerView.findViewById(R.id.tv_report_type_header_outstanding);
        tvAmount = (TextView)headerView.findViewById(R.id.tv_amount_header_outstanding);
        tvRecAmt = (TextView)headerView.findViewById(R.id.tv_rec_amt_header_outstanding);
        tvAdvance = (TextView)headerView.findViewById(R.id.tv_advance_header_outstanding);
        tvBalance = (TextView)headerView.findViewById(R.id.tv_bal_header_outstanding);
        rlMain.addView(headerView);
        vDivider.setVisibility(View.VISIBLE);
        showBrokerOutstanding();
        etSearch.setHint("Search");
        etSearch.addTextChangedListener(new TextWatcher()
                                        {
                                            @Override
                                            public
                                            void beforeTextChanged(
                                                    CharSequence s,
                                                    int start,
                                                    int count, int after)
                                            {

                                            }

                                            @Override
                                            public
                                            void onTextChanged(
                                                    CharSequence s,
                                                    int start,
                                                    int before, int count)
                                            {
                                                // Nothing is filtered until at least one entry has
                                                // been parsed.
                                                if(report6s!=null && report6s.size()>0)
                                                {
                                                    // Export is hidden while a query is active and shown
                                                    // again when the query is cleared.
                                                    if(s.length()>0)
                                                    {
                                                        fabGeneratePDF.setVisibility(View.GONE);
                                                        ArrayList<Report6> filteredReports = new ArrayList<Report6>();
                                                        for(int i = 0; i < report6s.size(); i++)
                                                        {
                                                            // Matching is a case-insensitive substring test, so
                                                            // the query "sha" keeps a broker named "Shah
                                                            // Traders" and also "Akasha".
                                                            if(report6s.get(i).getBroker_name().toLowerCase().contains(s.toString().toLowerCase()))
                                                            {
                                                                filteredReports.add(report6s.get(i));
                                                            }
                                                        }
                                                        // A new adapter is built on each keystroke rather
                                                        // than the current one being updated.
                                                        showReport6(filteredReports);
                                                    }else
                                                    {
                                                        fabGeneratePDF.setVisibility(View.VISIBLE);
                                                        showReport6(report6s);
                                                    }
                                                }
                                            }

                                            @Override
                                            public
                                            void afterTextChanged(Editable s)
                                            {

                                            }
                                        });
    }

    private
    void showBrokerOutstanding()
    {
        try
        {
            Gson gson = new Gson();
            report6s = new ArrayList<>();
            // The header totals and the entry array both sit under "report_object". A missing key
            // throws JSONException, which is only printed. The header may then be partly filled,
            // and the list is shown only when parsing gets through every entry.
            JSONObject headerJson = new JSONObject(report_json).getJSONObject("report_object");
            tvCompanyName.setText(headerJson.getString("Company Name"));
            tvReportType.setText(headerJson.getString("Report Type"));
            tvAmount.setText(headerJson.getString("Amount"));
            tvRecAmt.setText(headerJson.getString("Rec. Amt."));
            // The advance total is always shown as "0.00" and is not read from the JSON.
            tvAdvance.setText("0.00");
            tvBalance.setText(headerJson.getString("Bal. Amt."));
            JSONArray reportJsonArray = headerJson.getJSONArray("Report Details");
            for(int i = 0; i < reportJsonArray.length(); i++)
            {
                // Each array element is turned back into a string so that Gson can map it onto
                // Report6.
                Report6 report6 = gson.fromJson(reportJsonArray.getJSONObject(i).toString(),Report6.class);
                report6s.add(report6);
            }
            // With no entries, no adapter is set and the export button keeps its previous
            // visibility.
            if(report6s.size()>0)
            {
                fabGeneratePDF.setVisibility(View.VISIBLE);
                showReport6(report6s);
            }
        }catch(JSONException je)
        {
            je.printStackTrace();
        }
    }

    @OnClick(R.id.fab_export_as_pdf)
    void onClickExport()
    {
        // Runtime permission requests exist only from API 23 (M). Older versions grant the
        // permission at install time, so export goes straight ahead.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            if(!PermissionHelper.isPermissionGrantedFor(context,Manifest.permission.WRITE_EXTERNAL_STORAGE))
            {
                // Calling the fragment's own requestPermissions sends the answer to
                // onRequestPermissionsResult below. Export resumes there only if the permission
                // was granted.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},PermissionHelper.PERMISSIONS_STORAGE);
            }else
            {
                generatePdf();
            }
        }else
        {
            generatePdf();
        }
    }

    private
    void generatePdf()
    {
        // The button is hidden while PDFCreator runs and is shown again in onPDFReady, which also
        // stops a second export from being started meanwhile.
        fabGeneratePDF.setVisibility(View.GONE);
        new PDFCreator(context,rlMain,lvMain,"Brokerwise Outstanding","",report_date,new PDFCreator.PDFListener()
        {
            @Override
            public
            void onPDFReady(String path)
            {
                fabGeneratePDF.setVisibility(View.VISIBLE);
                // A null path is how PDFCreator signals failure, and it chooses which message the
                // toast shows.
                Toast.makeText(context, path != null ? "Report has been exported as a PDF!" : "Report could not be exported as a PDF.", Toast.LENGTH_SHORT).show();
            }
        }).execute();
    }

    @Override
    public
    void onRequestPermissionsResult(int requestCode,
                                    @NonNull
                                            String[] permissions,
                                    @NonNull
                                            int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        // an interrupted request delivers empty arrays
        if(permissions.length == 0)
        {
            return;
        }
        switch(requestCode)
        {
            case PermissionHelper.PERMISSIONS_STORAGE:

                // Only the first entry is checked, because onClickExport requests a single
                // permission. A denial ends the request without any message.
                if (ActivityCompat
                        .checkSelfPermission(getActivity(),
                                permissions[0]) == PackageManager.PERMISSION_GRANTED)
                {
                    generatePdf(); // call a method to generate your pdf.
                }

                break;
        }
    }

    @Override
    public
    void onAttach(Context context)
    {
        super.onAttach(context);
        // The stored context is used for inflating, for toasts, for the permission check, for the
        // adapters and for PDFCreator.
        this.context = context;
    }

    @Override
    public
    void onSearchClicked()
    {
        // The icon toggles the search bar. Closing it clears the query, and the watcher then shows
        // the full list again, before showReport6 sets it once more here.
        if(rlSearch.getVisibility()==View.VISIBLE)
        {
            etSearch.setText("");
            rlSearch.setVisibility(View.GONE);
            showReport6(report6s);
        }else
        {
            rlSearch.setVisibility(View.VISIBLE);
            // Opening the bar only focuses the field; the list changes once the text does.
            etSearch.requestFocus();
        }

    }

    private
    void showReport6(ArrayList<Report6> report6s)
    {
        // Mode 0 marks this as the main listing, and the activity's navigator goes to the adapter.
        BrokerOutstandingAdatper adapter = new BrokerOutstandingAdatper(context,report6s,0,getMainActivity().getNavigator());
        lvMain.setAdapter(adapter);
    }

    @OnClick(R.id.btn_cancel_search)
    void onCancelled()
    {
        // Clearing the text also makes the watcher show the full list again and bring back the
        // export button.
        etSearch.setText("");
        rlSearch.setVisibility(View.GONE);
        showReport6(report6s);
    }

    @Override
    public
    void onStart()
    {
        super.onStart();
        // onStop gives up the search icon; a screen that starts again takes it back.
        getMainActivity().ivSearch.setVisibility(View.VISIBLE);
        getMainActivity().searchListener = this;
    }

    @Override
    public
    void onStop()
    {
        super.onStop();
        // The listener and icon are released here, so a stopped screen no longer receives search
        // clicks.
        getMainActivity().searchListener = null;
        getMainActivity().ivSearch.setVisibility(View.GONE);
    }
}
