/*
 * Lists Report9 ledger rows in single_new_ledger views showing party name, debit, credit and
 * balance. A ViewHolder stored in each view's tag saves the lookups when a row view is recycled.
 * Tapping a row sends its Report9 as Gson JSON under "detail_data" to a new
 * NewLedgerDetailFragment, which is opened through the shared Navigator.
 */
package in.bugle.tritrac.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.gson.Gson;

import in.bugle.tritrac.R;
import in.bugle.tritrac.beans.Report9;
import in.bugle.tritrac.fragments.reportlisting.NewLedgerDetailFragment;
import in.bugle.tritrac.utils.Navigator;

import java.util.ArrayList;

public class NewLedgerAdatper extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<Report9> report9s;
    private Navigator navigator;

    public NewLedgerAdatper(Context context, ArrayList<Report9> report9s, Navigator navigator) {
        this.context = context;
        this.report9s = report9s;
        this.navigator = navigator;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return report9s.size();
    }

    @Override
    public Object getItem(int i) {
        return report9s.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so rows are told apart by position only.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        // Inflates the row and caches its four text views only when no recycled view is offered.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.single_new_ledger, null);
            viewHolder.tvPartyName = (TextView) view.findViewById(R.id.tv_party_name_new_ledger);
            viewHolder.tvDebit = (TextView) view.findViewById(R.id.tv_debit_single_new_ledger);
            viewHolder.tvCredit = (TextView) view.findViewById(R.id.tv_cre_amt_single_new_ledger);
            viewHolder.tvBalance = (TextView) view.findViewById(R.id.tv_balamountt_single_new_ledger);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final Report9 report = report9s.get(position);
        viewHolder.tvPartyName.setText(report.getParty_name());
        // Amounts go to setText without labels or formatting.
        viewHolder.tvDebit.setText(report.getDebit());
        viewHolder.tvCredit.setText(report.getCredit());
        viewHolder.tvBalance.setText(report.getBalance());
        // Set on every bind so that a reused view's old listener, which captured a different
        // Report9, is replaced.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Gson gson = new Gson();
                // Serialization happens at tap time, so the detail screen gets the captured row's
                // values as of the tap.
                String data = gson.toJson(report);
                NewLedgerDetailFragment baseFragment = new NewLedgerDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putString("detail_data", data);
                baseFragment.setArguments(bundle);
                navigator.goTo(baseFragment);
            }
        });
        return view;
    }

    public static class ViewHolder {
        TextView tvPartyName;
        TextView tvDebit;
        TextView tvCredit;
        TextView tvBalance;
    }

}
