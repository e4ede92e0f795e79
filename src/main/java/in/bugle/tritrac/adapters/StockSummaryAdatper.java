/*
 * Fills single_stock rows from Report1 stock entries: item code, description, and the opening,
 * inward, outward and balance figures. getView inflates and caches the row's views in a ViewHolder
 * on first use and reuses them from the view tag afterwards. The code and description views
 * collapse when their values are null or empty, while the four quantity fields are written as
 * given.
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
import in.bugle.tritrac.beans.Report1;

import java.util.ArrayList;

public class StockSummaryAdatper extends BaseAdapter {

    private Context context;
    /**
     * Source of the rows; position i in getView and getItem indexes it directly.
     */
    private ArrayList<Report1> report1s;

    private LayoutInflater inflater;

    public StockSummaryAdatper(Context context,ArrayList<Report1> report1sList){

        this.context = context;
        this.report1s = report1sList;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return report1s.size();
    }

    @Override
    public Object getItem(int i) {
        return report1s.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){

            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.single_stock,null);
            //Codes,Description
            holder.tvCode = (TextView)convertView.findViewById(R.id.tv_code_stock);
            holder.tvDescription = (TextView) convertView.findViewById(R.id.tv_description_stock);

            holder.tvOpening = (TextView)convertView.findViewById(R.id.tv_opening_stock);
            holder.tvInward = (TextView)convertView.findViewById(R.id.tv_in_stock);
            holder.tvOutward = (TextView)convertView.findViewById(R.id.tv_out_stock);
            holder.tvBalance = (TextView)convertView.findViewById(R.id.tv_balance_stock);

            convertView.setTag(holder);
        }
        else {

            holder = (ViewHolder)convertView.getTag();
        }
        Report1 rep1 =report1s.get(i);

        //for codes

        if(!TextUtils.isEmpty(rep1.getCode())) {

            // Visibility is set in both branches because a recycled row keeps whatever state the
            // previous entry left, so a hidden code would otherwise stay hidden.
            holder.tvCode.setVisibility(View.VISIBLE);
            holder.tvCode.setText(rep1.getCode());
        }
        else {

            // GONE rather than INVISIBLE, so an entry without a code takes no space in the row.
            holder.tvCode.setVisibility(View.GONE);
        }

        //for Description
        holder.tvDescription.setText(rep1.getDescription());
        // A null or empty description hides the view after its text was already set.
        if(!TextUtils.isEmpty(rep1.getDescription())){
            holder.tvDescription.setVisibility(View.VISIBLE);
        }else{
            holder.tvDescription.setVisibility(View.GONE);

        }

        // The four figures are shown as the strings stored in Report1, with no default for empty
        // values.
        holder.tvOpening.setText(rep1.getOpening());
        holder.tvInward.setText(rep1.getInward());
        holder.tvOutward.setText(rep1.getOutward());
        holder.tvBalance.setText(rep1.getBalance());

        return convertView;
    }

    /**
     * Caches the six text views of a single_stock row.
     */
    public static class ViewHolder{

        TextView tvCode;
        TextView tvDescription;
        TextView tvOpening;
        TextView tvInward;
        TextView tvOutward;
        TextView tvBalance;

    }
}
