/*
 * Shows one account's master record as labelled lines. onActivityCreated reads the JSON string
 * under the "master_detail" argument, and Gson turns it into a Report10. setReportData then pushes
 * each field through setText, which writes "Title: value" or "Title: Not Available". The pin code
 * is the exception: it gets no title and is shown as a suffix, or blanked.
 */
package in.bugle.tritrac.fragments.reportdetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;

import in.bugle.tritrac.R;
import in.bugle.tritrac.beans.Report10;
import in.bugle.tritrac.fragments.BaseFragment;

public class MasterReportDetailFragment extends BaseFragment {

    private static final String TAG = "MasterReportDetailFragm";

    @BindView(R.id.tv_account_name_header_master_detail)
    protected TextView tvAccountName;

    @BindView(R.id.tv_contact_person_header_master_detail)
    protected TextView tvContactPerson;

    @BindView(R.id.tv_email_header_master_detail)
    protected TextView tvEmailId;

    @BindView(R.id.tv_address_header_master_detail)
    protected TextView tvAddress;

    @BindView(R.id.tv_factory_address_header_master_detail)
    protected TextView tvFactoryAddress;

    @BindView(R.id.tv_city_header_master_detail)
    protected TextView tvCity;

    @BindView(R.id.tv_pin_header_master_detail)
    protected TextView tvPinCode;

    @BindView(R.id.tv_state_header_master_detail)
    protected TextView tvState;

    @BindView(R.id.tv_mobile_header_master_detail)
    protected TextView tvMobile;

    @BindView(R.id.tv_telephone_header_master_detail)
    protected TextView tvTelephone;

    @BindView(R.id.tv_broker_name_header_master_detail)
    protected TextView tvBrokerName;

    @BindView(R.id.tv_account_group_header_master_detail)
    protected TextView tvAccountGroup;

    @Override
    protected int getLayout() {
        return R.layout.master_report_detail_fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle bundle = getArguments();
        // Without arguments, nothing is written and the views keep whatever the layout gives them.
        if (bundle != null) {

            Gson gson = new Gson();

            // The "master_detail" string must be present.
            Report10 report10 = gson.fromJson(bundle.getString("master_detail"), Report10.class);
            Log.d(TAG, "onActivityCreated: " + bundle.getString("master_detail"));
            setReportData(report10);
        }
    }

    private void setReportData(Report10 report10) {
        // The Report10 getters passed to setText must not return null, since setText trims each
        // value before checking it.
        setText(tvAccountName, "Account Name", report10.getAccount_name());
        setText(tvContactPerson, "Contact Person", report10.getContact_person());
        setText(tvEmailId, "Email Id", report10.getEmail_id());
        setText(tvAddress, "Address", report10.getAddress());
        setText(tvFactoryAddress, "Factory Address", report10.getFactory_add());
        setText(tvCity, "City", report10.getCity());
        // For a pin of 380001 the view reads " - 380001"; a null or empty pin clears the text.
        if (!TextUtils.isEmpty(report10.getPin()))
            tvPinCode.setText(" - " + report10.getPin());
        else
            tvPinCode.setText("");
        setText(tvState, "State", report10.getState());
        setText(tvMobile, "Mobile", report10.getMobile_no());
        setText(tvTelephone, "Telephone", report10.getTelephone_no());
        setText(tvBrokerName, "Broker Name", report10.getBroker_name());
        setText(tvAccountGroup, "Account Group", report10.getAccount_group());
    }

    /**
     * Blank input means empty or only whitespace: " " gives "City: Not Available", while "Surat"
     * gives "City: Surat" and makes the view visible. The blank branch leaves the visibility as it
     * was.
     */
    private void setText(TextView textView, String title, String string) {
        if (!TextUtils.isEmpty(string.trim())) {
            textView.setText(title + ": " + string);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setText(title + ": " + "Not Available");
        }
    }
}
