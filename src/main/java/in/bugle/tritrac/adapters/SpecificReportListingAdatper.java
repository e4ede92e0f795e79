/*
 * Lists saved report documents, one row per Document showing its document date, and opens the
 * report screen that matches the report type fixed at construction. The constructor's int id
 * selects, for every row alike, which of ten listing fragments a tap opens; the ViewHolder caches
 * only the date text view. On click, the tapped document's date and raw JSON payload are put into
 * a Bundle under document_date and document_json, that Bundle becomes the fragment's arguments,
 * and the fragment is shown through the Navigator. Ids outside 1 to 10 leave a tap without effect.
 */
package in.bugle.tritrac.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import in.bugle.tritrac.R;
import in.bugle.tritrac.beans.Document;
import in.bugle.tritrac.fragments.reportlisting.BrokerOutstandingFragment;
import in.bugle.tritrac.fragments.reportlisting.DailyCollectionFragment;
import in.bugle.tritrac.fragments.reportlisting.DispatchFragment;
import in.bugle.tritrac.fragments.reportlisting.LedgerSummaryFragment;
import in.bugle.tritrac.fragments.reportlisting.MasterReportFragment;
import in.bugle.tritrac.fragments.reportlisting.NewLedgerFragment;
import in.bugle.tritrac.fragments.reportlisting.OutstandingFragment;
import in.bugle.tritrac.fragments.reportlisting.SalesOrderSummaryFragment;
import in.bugle.tritrac.fragments.reportlisting.StockReportGarmentFragment;
import in.bugle.tritrac.fragments.reportlisting.StockSummaryFragment;
import in.bugle.tritrac.utils.Navigator;

import java.util.ArrayList;

public class SpecificReportListingAdatper  extends BaseAdapter{
    private Context context;
    private LayoutInflater inflater;
    private Navigator navigator;

    private ArrayList<Document>documents;
    /**
     * Report type for the whole list, not per document; it is read only inside the click
     * listener's switch to choose the destination fragment.
     */
    private int report_id;

    /**
     * The documents list and the navigator are stored as given; id becomes report_id and decides
     * every row's destination.
     */
    public SpecificReportListingAdatper(Context context,ArrayList<Document>documents,Navigator navigator,int id){

        this.context=context;
        inflater= LayoutInflater.from(context);
        this.documents=documents;
        this.navigator = navigator;
        this.report_id=id;
    }

    @Override
    public int getCount() {
        return documents.size();
    }

    @Override
    public Object getItem(int i) {
        return documents.get(i);
    }

    @Override
    public long getItemId(int i) {
        // All rows report id 0; nothing in this adapter relies on item ids.
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are inflated only when nothing can be recycled; a reused row gets its holder back
        // from the tag.
        if(convertView==null){
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.single_report,null);
            holder.time = (TextView)convertView.findViewById(R.id.tv_time_single_report);

            convertView.setTag(holder);
        }else
            holder = (ViewHolder)convertView.getTag();

        // The date is the only text a row shows, so documents on one list are distinguished on
        // screen by date alone.
        holder.time.setText(documents.get(i).getDocument_date());

        // A fresh listener is set on each bind so a recycled row opens the document now at
        // position i; the listener reads documents.get(i) when tapped, not when bound.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each case follows the same steps: build the fragment, copy the date and JSON
                // string of the tapped document into a new Bundle, set it as arguments before
                // navigating, then break. For example, with report_id 3 a tap opens
                // OutstandingFragment carrying that document's date and JSON.
                switch (report_id){

                    case 1:
                        StockSummaryFragment stockSummaryFragment = new StockSummaryFragment();

                                    Bundle bundleStock = new Bundle();


                                    // The keys are the same in every case, so any destination
                                    // fragment receives its data under document_date and
                                    // document_json.
                                    bundleStock.putString("document_date", documents.get(i).getDocument_date());

                                    // The payload goes across as the raw string from
                                    // getDocument_json_data(), with no parsing here.
                                    bundleStock.putString("document_json",documents.get(i).getDocument_json_data());

                                    // Arguments are attached before goTo so the fragment already
                                    // holds them when it is shown.
                                    stockSummaryFragment.setArguments(bundleStock);
                                    navigator.goTo(stockSummaryFragment);
                        // Without this break, control would fall into case 2 and a second fragment
                        // would be pushed.
                        break;

                    case 2:
                        StockReportGarmentFragment stockReportGarmentFragment = new StockReportGarmentFragment();

                        Bundle bundleStockGarment = new Bundle();

                        bundleStockGarment.putString("document_date", documents.get(i).getDocument_date());

                        bundleStockGarment.putString("document_json",documents.get(i).getDocument_json_data());

                        stockReportGarmentFragment.setArguments(bundleStockGarment);
                        navigator.goTo(stockReportGarmentFragment);
                        break;

                    case 3:
                        OutstandingFragment outstandingFragment = new OutstandingFragment();

                        Bundle bundleOutstanding = new Bundle();


                        bundleOutstanding.putString("document_date", documents.get(i).getDocument_date());

                        bundleOutstanding.putString("document_json",documents.get(i).getDocument_json_data());

                        outstandingFragment.setArguments(bundleOutstanding);
                        navigator.goTo(outstandingFragment);
                        break;

                    case 4:

                        DispatchFragment dispatchFragment = new DispatchFragment();
                        Bundle bundleDispatch = new Bundle();


                        bundleDispatch.putString("document_date", documents.get(i).getDocument_date());

                        bundleDispatch.putString("document_json",documents.get(i).getDocument_json_data());

                        dispatchFragment.setArguments(bundleDispatch);
                        navigator.goTo(dispatchFragment);
                        break;

                    case 5:
                        LedgerSummaryFragment ledgerSummaryFragment = new LedgerSummaryFragment();
                        Bundle bundleLedger = new Bundle();


                        bundleLedger.putString("document_date", documents.get(i).getDocument_date());

                        bundleLedger.putString("document_json",documents.get(i).getDocument_json_data());

                        ledgerSummaryFragment.setArguments(bundleLedger);
                        navigator.goTo(ledgerSummaryFragment);
                        break;

                    case 6:
                        BrokerOutstandingFragment brokerOutstandingFragment = new BrokerOutstandingFragment();
                        Bundle bundleBroker = new Bundle();

                        bundleBroker.putString("document_date", documents.get(i).getDocument_date());

                        bundleBroker.putString("document_json",documents.get(i).getDocument_json_data());

                        brokerOutstandingFragment.setArguments(bundleBroker);
                        navigator.goTo(brokerOutstandingFragment);
                        break;


                    case 7:
                        SalesOrderSummaryFragment salesOrderSummaryFragment = new SalesOrderSummaryFragment();

                        Bundle bundleSalesOrder = new Bundle();


                        bundleSalesOrder.putString("document_date", documents.get(i).getDocument_date());

                        bundleSalesOrder.putString("document_json",documents.get(i).getDocument_json_data());

                        salesOrderSummaryFragment.setArguments(bundleSalesOrder);
                        navigator.goTo(salesOrderSummaryFragment);
                        break;

                    case 8:
                        DailyCollectionFragment dailyCollectionFragment = new DailyCollectionFragment();

                        Bundle bundle = new Bundle();


                        bundle.putString("document_date", documents.get(i).getDocument_date());

                        bundle.putString("document_json",documents.get(i).getDocument_json_data());

                        dailyCollectionFragment.setArguments(bundle);
                        navigator.goTo(dailyCollectionFragment);
                        break;

                    case 9:
                        NewLedgerFragment newLedgerFragment = new NewLedgerFragment();
                        Bundle bundleNewLedger = new Bundle();


                        bundleNewLedger.putString("document_date", documents.get(i).getDocument_date());

                        bundleNewLedger.putString("document_json",documents.get(i).getDocument_json_data());

                        newLedgerFragment.setArguments(bundleNewLedger);
                        navigator.goTo(newLedgerFragment);
                        break;

                    case 10:
                        MasterReportFragment masterReportFragment = new MasterReportFragment();
                        Bundle bundleMaster = new Bundle();


                        bundleMaster.putString("document_date", documents.get(i).getDocument_date());

                        bundleMaster.putString("document_json",documents.get(i).getDocument_json_data());

                        masterReportFragment.setArguments(bundleMaster);
                        navigator.goTo(masterReportFragment);
                        break;

                }


            }


        });


        return convertView;
    }
    /**
     * Caches the single date view so rebinds skip findViewById.
     */
    public static class ViewHolder{
        TextView time;
    }
}
