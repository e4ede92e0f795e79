/*
 * Displays Report7 sales order lines as rows of single_sales_order, showing order number, date,
 * party name and the ordered, despatched, set-off and balance quantities. Row views are inflated
 * once and recycled through a ViewHolder kept in the view tag; the adapter has no click handling.
 */
package in.bugle.tritrac.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import in.bugle.tritrac.R;
import in.bugle.tritrac.beans.Report7;

import java.util.ArrayList;

public class SalesOrderAdatper extends BaseAdapter {

    private Context context;
    /**
     * Backs every adapter method; positions passed to getItem and getView index it directly, so
     * its size must not change while shown without the adapter being notified.
     */
    private ArrayList<Report7>report7s;

    private LayoutInflater inflater;

    public SalesOrderAdatper(Context context,ArrayList<Report7>report7sList){

        this.context = context;
        this.report7s = report7sList;

        inflater = LayoutInflater.from(context);

    }
    @Override
    public int getCount() {
        return report7s.size();
    }

    @Override
    public Object getItem(int i) {
        return report7s.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A null convertView means no row is available for reuse, so a new one is inflated and its
        // seven text views are looked up and cached once.
        if(convertView==null){

            holder= new ViewHolder();
            convertView = inflater.inflate(R.layout.single_sales_order,null);

            holder.tvOrderNo = (TextView)convertView.findViewById(R.id.tv_order_sales_order);
            holder.tvDate = (TextView)convertView.findViewById(R.id.tv_date_sales_order);
            holder.tvPartyName = (TextView)convertView.findViewById(R.id.tv_partyname_sales_order);

            holder.tvOrderQty = (TextView)convertView.findViewById(R.id.tv_orderqty_sales_order);
            holder.tvDespQty = (TextView)convertView.findViewById(R.id.tv_despqty_sales_order);
            holder.tvSetOffQty = (TextView)convertView.findViewById(R.id.tv_setofqty_sales_order);
            holder.tvBalQty = (TextView)convertView.findViewById(R.id.tv_balqty_sales_order);

            convertView.setTag(holder);

        }else {

            holder = (ViewHolder)convertView.getTag();

        }

        Report7 report7 =report7s.get(i);

        // Every field is written on each bind, with no empty checks, because a recycled row still
        // shows the previous entry's text until overwritten.
        holder.tvOrderNo.setText(report7.getOrder_no());
        holder.tvDate.setText(report7.getDate());
        holder.tvPartyName.setText(report7.getParty_name());

        holder.tvOrderQty.setText(report7.getOrder_qty());
        holder.tvDespQty.setText(report7.getDesp_qty());
        holder.tvSetOffQty.setText(report7.getSetoff_qty());
        holder.tvBalQty.setText(report7.getBal_qty());

        return convertView;
    }

    public static class ViewHolder{

        TextView tvOrderNo;
        TextView tvDate;
        TextView tvPartyName;
        TextView tvOrderQty;
        TextView tvDespQty;
        TextView tvSetOffQty;
        TextView tvBalQty;
    }
}
