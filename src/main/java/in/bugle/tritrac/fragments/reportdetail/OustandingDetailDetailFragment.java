/*
 * Renders one outstanding entry. The "detail_data" argument holds a Report6 as JSON, which Gson
 * parses. The two labels are renamed first, then the party name, amount, received amount and
 * balance go into the header views. A non-empty nested detail list is shown through
 * BrokerOutstandingAdatper. onAttach stores the context before onActivityCreated runs, for use by
 * the adapter and the toast.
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

public class OustandingDetailDetailFragment extends BaseFragment {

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
        Gson gson = new Gson();

        // The labels are set in code, so whatever text the layout gives them is replaced here.
        tvCreditLabel.setText("REC.AMT");
        tvDebitLabel.setText("AMOUNT");
        // Requires the arguments and this key: a missing key yields a null report, and the next
        // line throws.
        Report6 report = gson.fromJson(getArguments().getString("detail_data"), Report6.class);
        tvPartyName.setText(report.getParty_name());
        tvDebit.setText(report.getAmount());
        tvCredit.setText(report.getRec_amt());
        tvBalance.setText(report.getBal_amt());
        // getDetail must not be null here; with zero entries no adapter is set and only a toast
        // appears.
        if (report.getDetail().size() > 0) {
            showLedgerDetails(report.getDetail());
        } else {
            Toast.makeText(context, "No Details Available", Toast.LENGTH_SHORT).show();
        }
    }

    private void showLedgerDetails(ArrayList<Report6> detailses) {
        BrokerOutstandingAdatper ledgerDetailAdapter = new BrokerOutstandingAdatper(context, detailses, 2, getMainActivity().getNavigator());
        lvDetails.setAdapter(ledgerDetailAdapter);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
}
