/*
 * Shows Report8 daily collection rows, each with cheque number, date, party name, bank name and
 * amount, in single_daily_collection row views. The rows are display only and have no tap handler.
 * Each view caches its text views in a ViewHolder tag, so recycled views skip the lookup.
 */
package in.bugle.tritrac.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import in.bugle.tritrac.R;
import in.bugle.tritrac.beans.Report8;

import java.util.ArrayList;

public class DailyCollectionAdatper extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<Report8> report8s;

    public DailyCollectionAdatper(Context context, ArrayList<Report8> report8s) {
        this.context = context;
        this.report8s = report8s;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return report8s.size();
    }

    @Override
    public Object getItem(int i) {
        return report8s.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so position is the only way to tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        // Inflates the layout and caches the lookups only when the list offers no view to recycle.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.single_daily_collection, null);
            viewHolder.tvCheque = (TextView) view.findViewById(R.id.tv_cheque_daily_collection);
            viewHolder.tvDate = (TextView) view.findViewById(R.id.tv_date_daily_collection);
            viewHolder.tvPartyName = (TextView) view.findViewById(R.id.tv_partyname_daily_collection);
            viewHolder.tvBankName = (TextView) view.findViewById(R.id.tv_bankname_daily_collection);
            viewHolder.tvAmount = (TextView) view.findViewById(R.id.tv_amount_daily_collection);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        Report8 report = report8s.get(position);
        viewHolder.tvCheque.setText(report.getCheque_no());
        viewHolder.tvDate.setText(report.getDate());
        viewHolder.tvPartyName.setText(report.getParty_name());
        viewHolder.tvBankName.setText(report.getBank_name());
        // Only the amount gets a label. For example, an amount of "500" shows as "Amount : 500",
        // and a null amount shows as "Amount : null" through string concatenation.
        viewHolder.tvAmount.setText("Amount : " + report.getAmount());
        return view;
    }

    public static class ViewHolder {
        TextView tvDate;
        TextView tvCheque;
        TextView tvPartyName;
        TextView tvBankName;
        TextView tvAmount;
    }
}
