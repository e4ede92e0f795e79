/*
 * Lists Report4 dispatch rows in single_dispatch views showing invoice number, invoice date, item
 * name, dispatched quantity and challan quantity. A ViewHolder cached in each view's tag avoids
 * repeated lookups when rows are recycled. Tapping a row turns its Report4 into Gson JSON and puts
 * it in a Bundle under "detail_data". It then hands a new DispatchDetailFragment to the shared
 * Navigator.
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
import in.bugle.tritrac.beans.Report4;
import in.bugle.tritrac.fragments.reportlisting.DispatchDetailFragment;
import in.bugle.tritrac.utils.Navigator;

import java.util.ArrayList;

public class DispatchAdatper extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<Report4> report4s;
    private Navigator navigator;

    public DispatchAdatper(Context context, ArrayList<Report4> report4s, Navigator navigator) {
        this.context = context;
        this.report4s = report4s;
        this.navigator = navigator;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return report4s.size();
    }

    @Override
    public Object getItem(int i) {
        return report4s.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row id is 0, so use position to identify rows.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        // No recycled view is available, so the row is inflated and its text views are cached.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.single_dispatch, null);
            viewHolder.tvInvoiceNo = (TextView) view.findViewById(R.id.tv_invoice_no_dispatch);
            viewHolder.tvInvoiceDate = (TextView) view.findViewById(R.id.tv_date_dispatch);
            viewHolder.tvItemName = (TextView) view.findViewById(R.id.tv_item_name_dispatch);
            viewHolder.tvDespQty = (TextView) view.findViewById(R.id.tv_dspqty_dispatch);
            viewHolder.tvChlQty = (TextView) view.findViewById(R.id.tv_chlqty_dispatch);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final Report4 report = report4s.get(position);
        viewHolder.tvInvoiceNo.setText(report.getInvoice_no());
        viewHolder.tvInvoiceDate.setText(report.getInv_date());
        viewHolder.tvItemName.setText(report.getItem_name());
        // Both quantities get labels. For example, desp_qty "12" and chl_qty "10" show as "Qty :
        // 12" and "Chl.Qty : 10".
        viewHolder.tvDespQty.setText("Qty : " + report.getDesp_qty());
        viewHolder.tvChlQty.setText("Chl.Qty : " + report.getChl_qty());
        // A new listener is set on every bind and replaces the one from any earlier row, so a
        // recycled view always opens the Report4 it currently shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Gson gson = new Gson();
                // The captured row is serialized at tap time, so the detail screen gets its fields
                // as they are at that moment.
                String data = gson.toJson(report);
                DispatchDetailFragment baseFragment = new DispatchDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putString("detail_data", data);
                baseFragment.setArguments(bundle);
                navigator.goTo(baseFragment);
            }
        });
        return view;
    }

    public static class ViewHolder {
        TextView tvInvoiceNo;
        TextView tvInvoiceDate;
        TextView tvItemName;
        TextView tvDespQty;
        TextView tvChlQty;
    }
}
