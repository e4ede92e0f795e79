/*
 * Binds the six views of DispatchDetailFragment. bind creates an InnerUnbinder whose constructor
 * looks up each view in source by id and stores it in the fragment's field. unbind sets those
 * fields, and its own target, back to null. No click listeners are attached, so unbinding only
 * clears references.
 */
package in.bugle.tritrac.fragments.reportlisting;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import in.bugle.tritrac.R;

@SuppressWarnings("ALL")
public class DispatchDetailFragment$$ViewBinder<T extends in.bugle.tritrac.fragments.reportlisting.DispatchDetailFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends in.bugle.tritrac.fragments.reportlisting.DispatchDetailFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind. It is the only state this object keeps.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required and typed. A missing view fails with the quoted field description.
      target.tvInvoiceNo = finder.findRequiredViewAsType(source, R.id.tv_invoice_no_dispatch, "field 'tvInvoiceNo'", TextView.class);
      target.tvInvoiceDate = finder.findRequiredViewAsType(source, R.id.tv_date_dispatch, "field 'tvInvoiceDate'", TextView.class);
      target.tvItemName = finder.findRequiredViewAsType(source, R.id.tv_item_name_dispatch, "field 'tvItemName'", TextView.class);
      target.tvDespQty = finder.findRequiredViewAsType(source, R.id.tv_dspqty_dispatch, "field 'tvDespQty'", TextView.class);
      target.tvChlQty = finder.findRequiredViewAsType(source, R.id.tv_chlqty_dispatch, "field 'tvChlQty'", TextView.class);
      target.lvDetails = finder.findRequiredViewAsType(source, R.id.lv_detail_dispatch, "field 'lvDetails'", ListView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind for the same bind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvInvoiceNo = null;
      target.tvInvoiceDate = null;
      target.tvItemName = null;
      target.tvDespQty = null;
      target.tvChlQty = null;
      target.lvDetails = null;

      this.target = null;
    }
  }
}
