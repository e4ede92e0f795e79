/*
 * Shows one dispatch record whose JSON arrives in the "detail_data" argument. onActivityCreated
 * decodes it with Gson into a Report4 and writes the invoice number, date, item name and the two
 * quantities into the header text views. It then lists the Report4Details rows through a
 * DispatchDetailAdatper. When there are no detail rows, a toast says so and the list gets no
 * adapter.
 */
package in.bugle.tritrac.fragments.reportlisting;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;

import in.bugle.tritrac.R;
import in.bugle.tritrac.adapters.DispatchDetailAdatper;
import in.bugle.tritrac.beans.Report4;
import in.bugle.tritrac.beans.Report4Details;
import in.bugle.tritrac.fragments.BaseFragment;

import java.util.ArrayList;

public class DispatchDetailFragment extends BaseFragment {

    @BindView(R.id.tv_invoice_no_dispatch)
    TextView tvInvoiceNo;

    @BindView(R.id.tv_date_dispatch)
    TextView tvInvoiceDate;

    @BindView(R.id.tv_item_name_dispatch)
    TextView tvItemName;

    @BindView(R.id.tv_dspqty_dispatch)
    TextView tvDespQty;

    @BindView(R.id.tv_chlqty_dispatch)
    TextView tvChlQty;

    @BindView(R.id.lv_detail_dispatch)
    ListView lvDetails;

    /**
     * Taken in onAttach, which runs before onActivityCreated, so the adapter and the toast both
     * have a context.
     */
    private Context context;

    @Override
    protected int getLayout() {
        return R.layout.dispatch_detail;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Gson gson = new Gson();
        Report4 report4 = gson.fromJson(getArguments().getString("detail_data"),Report4.class);
        tvInvoiceNo.setText(report4.getInvoice_no());
        tvInvoiceDate.setText(report4.getInv_date());
        tvItemName.setText(report4.getItem_name());
        // Quantities get a label prefix, e.g. a despatch quantity of 12 shows as "Qty : 12".
        tvDespQty.setText("Qty : "+report4.getDesp_qty());
        tvChlQty.setText("Chl.Qty : "+report4.getChl_qty());
        if(report4.getDetailses().size()>0){
            showDispatchDetails(report4.getDetailses());
        }else{
            Toast.makeText(context,"No Details Available",Toast.LENGTH_SHORT).show();
        }
    }

    private void showDispatchDetails(ArrayList<Report4Details> details) {
        DispatchDetailAdatper adatper = new DispatchDetailAdatper(context, details);
        lvDetails.setAdapter(adatper);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
}
