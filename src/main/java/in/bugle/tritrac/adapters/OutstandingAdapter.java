/*
 * Shows Report6 outstanding entries as rows of single_outstanding and opens a detail screen when a
 * row is tapped. getView reuses row views through a ViewHolder kept in the view tag, copies party
 * name, amount, received amount and balance into it, and attaches a click listener. The click
 * serialises the whole entry to JSON with Gson and hands it, under the key detail_data, to a new
 * OustandingDetailDetailFragment shown through the Navigator given to the constructor.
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
import in.bugle.tritrac.beans.Report6;
import in.bugle.tritrac.fragments.BaseFragment;
import in.bugle.tritrac.fragments.reportdetail.OustandingDetailDetailFragment;
import in.bugle.tritrac.utils.Navigator;

import java.util.ArrayList;

public class OutstandingAdapter extends BaseAdapter {
    private Context context;


    private ArrayList<Report6> report6s;
    private LayoutInflater inflater;

    /**
     * Used only when a row is clicked, to push the detail fragment.
     */
    private Navigator navigator;

    public OutstandingAdapter(Context context,ArrayList<Report6> report6sList,Navigator navigator){

        this.context = context;
        this.report6s = report6sList;
        this.navigator = navigator;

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
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if(convertView==null){

            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.single_outstanding,null);
            holder.tvPartyName = (TextView)convertView.findViewById(R.id.tv_party_name_outstanding);
            holder.tvAmount = (TextView)convertView.findViewById(R.id.tv_amount_single_outstanding);
            holder.tvRecAmt = (TextView)convertView.findViewById(R.id.tv_rec_amt_single_outstanding);
            holder.tvBalance = (TextView)convertView.findViewById(R.id.tv_balamount_single_outstanding);

            convertView.setTag(holder);

        }else {
            holder= (ViewHolder)convertView.getTag();
        }

        // Declared final so the anonymous click listener below can capture the entry for this
        // position.
        final Report6 report6= report6s.get(i);

        holder.tvPartyName.setText(report6.getParty_name());
        holder.tvAmount.setText(report6.getAmount());
        holder.tvRecAmt.setText(report6.getRec_amt());
        holder.tvBalance.setText(report6.getBal_amt());


        // The listener is replaced on every bind, so a recycled row always opens the entry it
        // currently shows rather than the one it was first created for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Gson gson = new Gson();
                // The receiving fragment gets the entry as a JSON string in its arguments, so Gson
                // carries every serialisable field of Report6 without changes here.
                String data = gson.toJson(report6);
                BaseFragment baseFragment =new OustandingDetailDetailFragment();
                Bundle bundle =new Bundle();
                bundle.putString("detail_data",data);
                baseFragment.setArguments(bundle);

                navigator.goTo(baseFragment);

            }
        });

        return convertView;
    }

    public static class ViewHolder {
        TextView tvPartyName;
        TextView tvAmount;
        TextView tvRecAmt;
        TextView tvBalance;
    }
}
