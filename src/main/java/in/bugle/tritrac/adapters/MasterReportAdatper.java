/*
 * Lists Report10 master records in single_master_report row views. The account name always shows,
 * while email, mobile and telephone show only when present. Each view caches its text views in a
 * ViewHolder tag, so recycling skips findViewById. Tapping a row serializes the record with Gson
 * into a Bundle under "master_detail" and passes a new MasterReportDetailFragment to the shared
 * Navigator.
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
import in.bugle.tritrac.beans.Report10;
import in.bugle.tritrac.fragments.reportdetail.MasterReportDetailFragment;
import in.bugle.tritrac.utils.Navigator;

import java.util.ArrayList;

public class MasterReportAdatper extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<Report10> report10s;
    private Navigator navigator;

    public MasterReportAdatper(Context context, ArrayList<Report10> report10s, Navigator navigator) {
        this.context = context;
        this.report10s = report10s;
        this.navigator = navigator;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return report10s.size();
    }

    @Override
    public Object getItem(int i) {
        return report10s.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so rows are told apart by position only.
        return 0;
    }

    /**
     * position is final so the tap listener can read it later.
     */
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // With no recycled view, the row is inflated and its four text views are cached in the
        // tag.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.single_master_report, null);
            viewHolder.tvAccountName = (TextView) view.findViewById(R.id.tv_account_name_master);
            viewHolder.tvEmailId = (TextView) view.findViewById(R.id.tv_email_master);
            viewHolder.tvMobileNumber = (TextView) view.findViewById(R.id.tv_mobile_master);
            viewHolder.tvTelephoneNo = (TextView) view.findViewById(R.id.tv_telephone_master);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final Report10 report = report10s.get(position);
        viewHolder.tvAccountName.setText(report.getAccount_name());
        // Optional fields set visibility in both branches, because a recycled view can keep the
        // hidden or shown state of its previous row.
        if (!TextUtils.isEmpty(report.getEmail_id())) {
            viewHolder.tvEmailId.setVisibility(View.VISIBLE);
            viewHolder.tvEmailId.setText(report.getEmail_id());
        } else {
            viewHolder.tvEmailId.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(report.getMobile_no())) {
            viewHolder.tvMobileNumber.setVisibility(View.VISIBLE);
            // Phone numbers get labels but email does not. For example, mobile "98" shows as
            // "Mobile No : 98".
            viewHolder.tvMobileNumber.setText("Mobile No : " + report.getMobile_no());
        } else {
            viewHolder.tvMobileNumber.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(report.getTelephone_no())) {
            viewHolder.tvTelephoneNo.setVisibility(View.VISIBLE);
            viewHolder.tvTelephoneNo.setText("Telephone No : " + report.getTelephone_no());
        } else {
            viewHolder.tvTelephoneNo.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind, so a recycled view opens the row it now shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MasterReportDetailFragment baseFragment = new MasterReportDetailFragment();
                Bundle bundle = new Bundle();
                Gson gson = new Gson();
                // The record is looked up again by position at tap time instead of using the
                // captured report. It therefore reflects whatever the list holds at that index
                // when tapped.
                bundle.putString("master_detail", gson.toJson(report10s.get(position)));
                baseFragment.setArguments(bundle);
                navigator.goTo(baseFragment);
            }
        });
        return view;
    }

    public static class ViewHolder {
        TextView tvAccountName;
        TextView tvEmailId;
        TextView tvMobileNumber;
        TextView tvTelephoneNo;
    }

}
