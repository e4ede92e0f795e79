/*
 * Shows one broker's outstanding detail, with the totals in text views and the broker's detail
 * entries in a list. onAttach stores the Context. onActivityCreated then decodes a Report6 from
 * the "detail_data" argument with Gson, fills the captions and totals, and either passes the
 * entries to showLedgerDetails or shows a toast when there are none. The bound view fields must
 * already be filled by the matching ViewBinder when onActivityCreated runs, because it writes to
 * them directly.
 */
package in.bugle.tritrac.fragments.reportlisting;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;

import in.bugle.tritrac.R;
import in.bugle.tritrac.adapters.BrokerOutstandingAdatper;
import in.bugle.tritrac.beans.Report6;
import in.bugle.tritrac.fragments.BaseFragment;

import java.util.ArrayList;

public class BrokerOustandingDetailFragment extends BaseFragment
{

    @BindView(R.id.tv_debitt_single_new_ledger)
    TextView tvDebitLabel;
    @BindView(R.id.tv_cre_amtt_single_new_ledger)
    TextView tvCreditLabel;
    @BindView(R.id.tv_party_name_new_ledger)
    TextView tvPartyName;
    @BindView(R.id.tv_debit_single_new_ledger)
    TextView tvDebit;
    @BindView(R.id.tv_cre_amt_single_new_ledger)
    TextView tvCredit;
    @BindView(R.id.tv_balamountt_single_new_ledger)
    TextView tvBalance;
    @BindView(R.id.lv_detail)
    ListView lvDetails;
    private Context context;

    @Override
    protected
    int getLayout()
    {
        return R.layout.new_ledger_detail;
    }

    @Override
    public
    void onActivityCreated(@Nullable
                                   Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        Gson gson = new Gson();
        // The shared ledger layout's debit and credit captions are renamed to fit this report.
        tvCreditLabel.setText("REC.AMT");
        tvDebitLabel.setText("AMOUNT");
        Report6 report6 = gson.fromJson(getArguments().getString("detail_data"),Report6.class);
        tvPartyName.setText(report6.getBroker_name());
        tvDebit.setText(report6.getAmount());
        tvCredit.setText(report6.getRec_amt());
        tvBalance.setText(report6.getBal_amt());
        // The detail list is dereferenced directly, so the payload must yield a list, even an
        // empty one. An empty list shows the toast and leaves lvDetails with no adapter.
        if(report6.getBroker_detail().size()>0)
        {
            showLedgerDetails(report6.getBroker_detail());
        }else
        {
            Toast.makeText(context, "No Details Available", Toast.LENGTH_SHORT).show();
        }
    }

    private
    void showLedgerDetails(ArrayList<Report6> detailses)
    {
        // Mode 1 tells the shared adapter that this is the detail listing; the main outstanding
        // listing passes 0.
        BrokerOutstandingAdatper adatper = new BrokerOutstandingAdatper(context,detailses,1,getMainActivity().getNavigator());
        lvDetails.setAdapter(adatper);
    }

    @Override
    public
    void onAttach(Context context)
    {
        super.onAttach(context);
        // The stored context is read by the toast and by the adapter, and it is set here before
        // onActivityCreated runs.
        this.context = context;
    }
}
