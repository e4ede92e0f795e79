/*
 * Shows the Report4Details lines for one dispatch, reusing the single_dispatch row layout plus its
 * challan-number view. The view ids keep their invoice names but hold other fields: the
 * invoice-number view shows date_sr and the invoice-date view shows chl_date. Optional fields are
 * hidden when empty, and quantities fall back to "N/A", so a row shows only what the detail record
 * carries. No tap handler is set.
 */
package in.bugle.tritrac.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import in.bugle.tritrac.R;
import in.bugle.tritrac.beans.Report4Details;

import java.util.ArrayList;

public class DispatchDetailAdatper extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<Report4Details> report4s;

    public DispatchDetailAdatper(Context context, ArrayList<Report4Details> report4s) {
        this.context = context;
        this.report4s = report4s;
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
        // Every row reports id 0, so rows are told apart by position only.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        // Inflates the row and caches its six text views only when there is no recycled view to
        // reuse.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.single_dispatch, null);
            viewHolder.tvInvoiceNo = (TextView) view.findViewById(R.id.tv_invoice_no_dispatch);
            viewHolder.tvInvoiceDate = (TextView) view.findViewById(R.id.tv_date_dispatch);
            viewHolder.tvItemName = (TextView) view.findViewById(R.id.tv_item_name_dispatch);
            viewHolder.tvDespQty = (TextView) view.findViewById(R.id.tv_dspqty_dispatch);
            viewHolder.tvChlQty = (TextView) view.findViewById(R.id.tv_chlqty_dispatch);
            viewHolder.tvChallanNo = (TextView) view.findViewById(R.id.tv_challan_no_dispatch);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final Report4Details report = report4s.get(position);
        // Each optional field sets visibility in both branches, because a recycled view may still
        // be hidden or shown from the row it held before.
        if (!TextUtils.isEmpty(report.getDate_sr())) {
            viewHolder.tvInvoiceNo.setVisibility(View.VISIBLE);
            viewHolder.tvInvoiceNo.setText(report.getDate_sr());
        } else {
            viewHolder.tvInvoiceNo.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(report.getChl_date())) {
            viewHolder.tvInvoiceDate.setVisibility(View.VISIBLE);
            viewHolder.tvInvoiceDate.setText(report.getChl_date());
        } else {
            viewHolder.tvInvoiceDate.setVisibility(View.GONE);
        }
        viewHolder.tvItemName.setText(report.getPart_name());
        // Quantities are never hidden. An empty or null value gives "Qty : N/A", while "5" gives
        // "Qty : 5".
        if (!TextUtils.isEmpty(report.getQty())) {
            viewHolder.tvDespQty.setText("Qty : " + report.getQty());
        } else {
            viewHolder.tvDespQty.setText("Qty : N/A");
        }
        if (!TextUtils.isEmpty(report.getChl_qty())) {
            viewHolder.tvChlQty.setText("Chl.Qty : " + report.getChl_qty());
        } else {
            viewHolder.tvChlQty.setText("Chl.Qty : N/A");
        }
        // Unlike the quantities, a missing challan number hides its line instead of showing N/A. A
        // value of "C12" shows as "Challan No : C12".
        if (!TextUtils.isEmpty(report.getChallan_no())) {
            viewHolder.tvChallanNo.setVisibility(View.VISIBLE);
            viewHolder.tvChallanNo.setText("Challan No : " + report.getChallan_no());
        } else {
            viewHolder.tvChallanNo.setVisibility(View.GONE);
        }
        return view;
    }

    public static class ViewHolder {
        TextView tvInvoiceNo;
        TextView tvInvoiceDate;
        TextView tvItemName;
        TextView tvDespQty;
        TextView tvChlQty;
        TextView tvChallanNo;
    }

}
