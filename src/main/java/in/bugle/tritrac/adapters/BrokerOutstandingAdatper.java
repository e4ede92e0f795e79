/*
 * Binds a list of Report6 rows to a list view, reusing each row view through a ViewHolder stored
 * in the view's tag. An int mode chooses which field fills the first text view and where a tap
 * leads. Mode 0 shows the broker name and opens BrokerOustandingDetailFragment, mode 1 shows the
 * party name and opens BrokerOustandingDetailDetailFragment, and any other value shows the bill
 * number. A tap passes the row to the next screen as Gson JSON under the "detail_data" bundle key,
 * through the shared Navigator.
 */
package in.bugle.tritrac.adapters;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.gson.Gson;

import in.bugle.tritrac.R;
import in.bugle.tritrac.beans.Report6;
import in.bugle.tritrac.fragments.BaseFragment;
import in.bugle.tritrac.fragments.reportdetail.BrokerOustandingDetailDetailFragment;
import in.bugle.tritrac.fragments.reportlisting.BrokerOustandingDetailFragment;
import in.bugle.tritrac.utils.Navigator;

import java.util.ArrayList;

public class BrokerOutstandingAdatper extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<Report6> report6s;
    private Navigator navigator;
    /**
     * Set once for the adapter's life; it selects both the first column's field and the tap
     * target, as traced in getView.
     */
    private int mode;

    public BrokerOutstandingAdatper(Context context, ArrayList<Report6> report6s, int mode, Navigator navigator) {
        this.context = context;
        this.report6s = report6s;
        this.navigator = navigator;
        this.mode = mode;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return report6s.size();
    }

    @Override
    public Object getItem(int i) {
        return report6s.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so callers must go by position to tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        // A null view means no row is free to recycle, so the layout is inflated and its views are
        // looked up once and cached in the tag; later calls skip findViewById.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.single_broker, null);
            viewHolder.tvPartyName = (TextView) view.findViewById(R.id.tv_bill_no_single_broker);
            viewHolder.tvAmount = (TextView) view.findViewById(R.id.tv_amount_single_broker);
            viewHolder.tvRecAmt = (TextView) view.findViewById(R.id.tv_rec_amt_single_broker);
            viewHolder.tvBalance = (TextView) view.findViewById(R.id.tv_balamount_single_broker);
            viewHolder.tvODDays = (TextView) view.findViewById(R.id.tv_od_days_single_broker);
            viewHolder.tvDueDate = (TextView) view.findViewById(R.id.tv_due_date_single_broker);
            viewHolder.tvDate = (TextView) view.findViewById(R.id.tv_date_dispatch);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final Report6 report = report6s.get(position);
        // Example: in mode 1, a row whose party name is "A" shows "A" here, while in mode 2 or
        // higher it shows the bill number instead.
        if (mode == 0) {
            viewHolder.tvPartyName.setText(report.getBroker_name());
        } else if (mode == 1) {
            viewHolder.tvPartyName.setText(report.getParty_name());
        } else {
            viewHolder.tvPartyName.setText(report.getBill_no());
        }
        viewHolder.tvAmount.setText(report.getAmount());
        viewHolder.tvRecAmt.setText(report.getRec_amt());
        viewHolder.tvBalance.setText(report.getBal_amt());
        viewHolder.tvODDays.setText(report.getO_d_days());
        viewHolder.tvDueDate.setText(report.getDur_dt());
        // The date line is hidden when empty or null. Both branches set visibility because a
        // recycled view may still have the state of the row it showed before.
        if (!TextUtils.isEmpty(report.getDate())) {
            viewHolder.tvDate.setVisibility(View.VISIBLE);
            viewHolder.tvDate.setText(report.getDate());
        } else {
            viewHolder.tvDate.setVisibility(View.GONE);
        }
        // Only modes 0 and 1 get a tap handler. It is set on every bind, so a reused view opens
        // the row it now shows.
        if (mode != 2) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row is turned into a JSON string so it can go into the Bundle as a plain
                    // string under "detail_data".
                    Gson gson = new Gson();
                    String data = gson.toJson(report);
                    BaseFragment baseFragment;
                    if (mode == 0) {
                        baseFragment = new BrokerOustandingDetailFragment();
                    } else {
                        baseFragment = new BrokerOustandingDetailDetailFragment();
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("detail_data", data);
                    baseFragment.setArguments(bundle);
                    navigator.goTo(baseFragment);
                }
            });
        }
        return view;
    }

    public static class ViewHolder {
        TextView tvPartyName;
        TextView tvAmount;
        TextView tvRecAmt;
        TextView tvBalance;
        TextView tvODDays;
        TextView tvDueDate;
        TextView tvDate;
    }
}
