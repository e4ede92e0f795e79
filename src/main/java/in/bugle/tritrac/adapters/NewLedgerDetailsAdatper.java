/*
 * Displays Report9Details ledger entries as rows of the single_new_ledger_detail layout: document,
 * date, cheque number, particulars, and debit, credit and balance amounts. getView inflates a row
 * only when no recycled view is offered, caches its child views in a ViewHolder stored as the
 * view's tag, and then fills those views from the entry at the requested position. Optional fields
 * are shown or collapsed per entry, and missing amounts are shown as 0.00.
 */
package in.bugle.tritrac.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.bugle.tritrac.R;
import in.bugle.tritrac.beans.Report9Details;
import in.bugle.tritrac.utils.Navigator;

import java.util.ArrayList;

public class NewLedgerDetailsAdatper extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<Report9Details> report9sDetailses;
    private Navigator navigator;

    public NewLedgerDetailsAdatper(Context context,ArrayList<Report9Details> report9s){
        this.context=context;
        this.report9sDetailses=report9s;
        this.navigator=navigator;
        inflater = LayoutInflater.from(context);


    }

    @Override
    public int getCount() {
        return report9sDetailses.size();
    }

    @Override
    public Object getItem(int i) {
        return report9sDetailses.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Inflation and the findViewById lookups run only when the list has no row to recycle; a
        // recycled row brings its ViewHolder back through its tag, so the lookups happen once per
        // row view.
        if(convertView == null){

            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.single_new_ledger_detail,null);

            holder.tvDoc = (TextView)convertView.findViewById(R.id.tv_doc_ledger_detail);
            holder.tvDate = (TextView) convertView.findViewById(R.id.tv_date_ledger_detail);
            holder.tvChqno = (TextView)convertView.findViewById(R.id.tv_chqno_ledger_detail);
            holder.tvParticulars = (TextView)convertView.findViewById(R.id.tv_Particular_ledger_detail);

            holder.tvDebit = (TextView)convertView.findViewById(R.id.tv_debit_ledger_detail);
            holder.tvCredit = (TextView)convertView.findViewById(R.id.tv_credit_ledger_detail);
            holder.tvBalance = (TextView) convertView.findViewById(R.id.tv_balance_ledger_detail);

            holder.llBottom = (LinearLayout)convertView.findViewById(R.id.ll_ledger_detail);

            convertView.setTag(holder);

        }else {

            holder = (ViewHolder)convertView.getTag();
        }

        Report9Details report9details = report9sDetailses.get(i);

        holder.tvDoc.setText(report9details.getDoc());
        holder.tvDate.setText(report9details.getDate());

        // getChqno() must not be null here, since trim() runs before the emptiness test; a blank
        // value such as "  " counts as empty and hides the cheque field.
        if(!TextUtils.isEmpty(report9details.getChqno().trim())){
            holder.tvChqno.setVisibility(View.VISIBLE);
            holder.tvChqno.setText(report9details.getChqno());
        }else {
            // Each optional view is set to VISIBLE or GONE explicitly in both branches because a
            // recycled row keeps the visibility left by the entry it last showed.
            holder.tvChqno.setVisibility(View.GONE);
        }

        // This test is independent of the one above: a cheque number like "#12" is non-empty, so
        // it is still shown, yet the llBottom section is hidden for that row.
        if (report9details.getChqno().startsWith("#")){

            holder.llBottom.setVisibility(View.GONE);

        }else {
            holder.llBottom.setVisibility(View.VISIBLE);
        }

        if(!TextUtils.isEmpty(report9details.getParticulars())){
            holder.tvParticulars.setVisibility(View.VISIBLE);
            holder.tvParticulars.setText(report9details.getParticulars());
        }else {
            holder.tvParticulars.setVisibility(View.GONE);
        }


        // Missing debit, credit and balance values fall back to 0.00 so the amount columns never
        // show blank; a null and an empty string both count as missing.
        if(!TextUtils.isEmpty(report9details.getDebit())){
            holder.tvDebit.setText(report9details.getDebit());
        }else {
            holder.tvDebit.setText("0.00");
        }

        if(!TextUtils.isEmpty(report9details.getCredit())){
            holder.tvCredit.setText(report9details.getCredit());
        }else {
            holder.tvCredit.setText("0.00");
        }

        if(!TextUtils.isEmpty(report9details.getBalance())){
            holder.tvBalance.setText(report9details.getBalance());
        }else {
            holder.tvBalance.setText("0.00");
        }


        return convertView;
    }

    public static class ViewHolder{

        TextView tvDoc;
        TextView tvDate;
        TextView tvChqno;
        TextView tvParticulars;

        TextView tvDebit;
        TextView tvCredit;
        TextView tvBalance;

        LinearLayout llBottom;


    }
}
