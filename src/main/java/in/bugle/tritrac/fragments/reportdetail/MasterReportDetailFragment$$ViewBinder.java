/*
 * Connects the twelve header TextViews of the master report detail screen to the fragment's fields
 * and disconnects them again. bind creates an InnerUnbinder, whose constructor finds each view in
 * the source by id and assigns it. The returned Unbinder's unbind sets the same twelve fields back
 * to null and drops its reference to the fragment, so the fragment must not touch these views
 * after unbinding.
 */
package in.bugle.tritrac.fragments.reportdetail;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import in.bugle.tritrac.R;

public class MasterReportDetailFragment$$ViewBinder<T extends MasterReportDetailFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MasterReportDetailFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Every lookup is required: an id absent from the source, or a view that is not a TextView,
      // raises an error that names the quoted field. The layout must therefore contain all twelve
      // ids.
      target.tvAccountName = finder.findRequiredViewAsType(source, R.id.tv_account_name_header_master_detail, "field 'tvAccountName'", TextView.class);
      target.tvContactPerson = finder.findRequiredViewAsType(source, R.id.tv_contact_person_header_master_detail, "field 'tvContactPerson'", TextView.class);
      target.tvEmailId = finder.findRequiredViewAsType(source, R.id.tv_email_header_master_detail, "field 'tvEmailId'", TextView.class);
      target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_address_header_master_detail, "field 'tvAddress'", TextView.class);
      target.tvFactoryAddress = finder.findRequiredViewAsType(source, R.id.tv_factory_address_header_master_detail, "field 'tvFactoryAddress'", TextView.class);
      target.tvCity = finder.findRequiredViewAsType(source, R.id.tv_city_header_master_detail, "field 'tvCity'", TextView.class);
      target.tvPinCode = finder.findRequiredViewAsType(source, R.id.tv_pin_header_master_detail, "field 'tvPinCode'", TextView.class);
      target.tvState = finder.findRequiredViewAsType(source, R.id.tv_state_header_master_detail, "field 'tvState'", TextView.class);
      target.tvMobile = finder.findRequiredViewAsType(source, R.id.tv_mobile_header_master_detail, "field 'tvMobile'", TextView.class);
      target.tvTelephone = finder.findRequiredViewAsType(source, R.id.tv_telephone_header_master_detail, "field 'tvTelephone'", TextView.class);
      target.tvBrokerName = finder.findRequiredViewAsType(source, R.id.tv_broker_name_header_master_detail, "field 'tvBrokerName'", TextView.class);
      target.tvAccountGroup = finder.findRequiredViewAsType(source, R.id.tv_account_group_header_master_detail, "field 'tvAccountGroup'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // The cleared target marks the unbinder as spent, so calling unbind twice throws instead of
      // silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvAccountName = null;
      target.tvContactPerson = null;
      target.tvEmailId = null;
      target.tvAddress = null;
      target.tvFactoryAddress = null;
      target.tvCity = null;
      target.tvPinCode = null;
      target.tvState = null;
      target.tvMobile = null;
      target.tvTelephone = null;
      target.tvBrokerName = null;
      target.tvAccountGroup = null;

      // Dropping the reference releases the fragment and arms the check above.
      this.target = null;
    }
  }
}
