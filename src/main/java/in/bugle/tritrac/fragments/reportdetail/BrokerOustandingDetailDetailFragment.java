/*
 * Shows one broker outstanding entry. The report arrives as JSON under the "detail_data" argument,
 * and Gson parses it into a Report6. Its party name and amounts fill the header views, and its
 * nested detail list feeds a ListView through BrokerOutstandingAdatper. The context is kept from
 * onAttach, which the lifecycle runs before onActivityCreated, and serves the adapter and the
 * toast.
 */
package in.bugle.tritrac.fragments.reportdetail;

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

public class BrokerOustandingDetailDetailFragment extends BaseFragment {

    private Context context;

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

    @Override
    protected int getLayout() {
        return R.layout.new_ledger_detail;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        tvCreditLabel.setText("REC.AMT");
        tvDebitLabel.setText("AMOUNT");
        Gson gson = new Gson();
        // The arguments must be set and hold this key, or the report is null and the next line
        // throws; the size check below also assumes the detail list is not null.
        Report6 report6 = gson.fromJson(getArguments().getString("detail_data"), Report6.class);
        tvPartyName.setText(report6.getParty_name());
        tvDebit.setText(report6.getAmount());
        tvCredit.setText(report6.getRec_amt());
        tvBalance.setText(report6.getBal_amt());
        // An empty detail list leaves the ListView without an adapter and only shows a toast.
        if (report6.getDetail().size() > 0) {
            showLedgerDetails(report6.getDetail());
        } else {
            Toast.makeText(context, "No Details Available", Toast.LENGTH_SHORT).show();
        }
    }

    private void showLedgerDetails(ArrayList<Report6> detailses) {
        // The nested entries are Report6 objects too, and are passed with the value 2 and the
        // activity's navigator.
        BrokerOutstandingAdatper ledgerDetailAdapter = new BrokerOutstandingAdatper(context, detailses, 2, getMainActivity().getNavigator());
        lvDetails.setAdapter(ledgerDetailAdapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
}
