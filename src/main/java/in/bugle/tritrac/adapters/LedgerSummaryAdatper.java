/*
 * Shows Report5 ledger summary rows in single_ledger_summary row views. Each row has code, party
 * name, opening balance, debit amount, credit amount and closing balance. The list is display only
 * and has no tap handler. Each view caches its six text views in a ViewHolder tag, so recycled
 * views skip findViewById.
 */
package in.bugle.tritrac.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import in.bugle.tritrac.R;
import in.bugle.tritrac.beans.Report5;

import java.util.ArrayList;

public class LedgerSummaryAdatper extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<Report5> report5s;

    public LedgerSummaryAdatper(Context context, ArrayList<Report5> report5s) {
        this.context = context;
        this.report5s = report5s;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return report5s.size();
    }

    @Override
    public Object getItem(int i) {
        return report5s.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so only position tells rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        // With no recycled view, the row is inflated and its six text views are cached in the tag
        // for reuse.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.single_ledger_summary, null);
            viewHolder.tvCode = (TextView) view.findViewById(R.id.tv_code_ledger_summary);
            viewHolder.tvPartyName = (TextView) view.findViewById(R.id.tv_partyname_ledger_summary);
            viewHolder.tvOpening = (TextView) view.findViewById(R.id.tv_opening_ledger_summary);
            viewHolder.tvDr = (TextView) view.findViewById(R.id.tv_dr_ledger_summary);
            viewHolder.tvCr = (TextView) view.findViewById(R.id.tv_cr_ledger_summary);
            viewHolder.tvClosingBalance = (TextView) view.findViewById(R.id.tv_closingb_ledger_summary);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        Report5 report = report5s.get(position);
        // Each getter's value goes straight to setText, with no label or formatting added here.
        viewHolder.tvCode.setText(report.getCode());
        viewHolder.tvPartyName.setText(report.getParty_name());
        viewHolder.tvOpening.setText(report.getOpening_bal());
        viewHolder.tvDr.setText(report.getDr_amt());
        viewHolder.tvCr.setText(report.getCr_amt());
        viewHolder.tvClosingBalance.setText(report.getClossing_bal());
        return view;
    }

    public static class ViewHolder {
        TextView tvCode;
        TextView tvPartyName;
        TextView tvOpening;
        TextView tvDr;
        TextView tvCr;
        TextView tvClosingBalance;
    }

}
