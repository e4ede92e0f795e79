/*
 * Binds the seven views of BrokerOustandingDetailFragment by resource ID and clears them again on
 * unbind. bind hands the work to InnerUnbinder: its constructor looks up each view in source and
 * casts it to the field's type, and its unbind sets the same fields back to null. The returned
 * Unbinder must be kept so that unbind can be called on it later.
 */
package in.bugle.tritrac.fragments.reportlisting;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import in.bugle.tritrac.R;

public class BrokerOustandingDetailFragment$$ViewBinder<T extends BrokerOustandingDetailFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BrokerOustandingDetailFragment> implements Unbinder {
    protected T target;

    /**
     * Butter Knife's findRequiredViewAsType throws if an ID is missing from the layout or has the
     * wrong view type, so new_ledger_detail must contain all seven views.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.tvDebitLabel = finder.findRequiredViewAsType(source, R.id.tv_debitt_single_new_ledger, "field 'tvDebitLabel'", TextView.class);
      target.tvCreditLabel = finder.findRequiredViewAsType(source, R.id.tv_cre_amtt_single_new_ledger, "field 'tvCreditLabel'", TextView.class);
      target.tvPartyName = finder.findRequiredViewAsType(source, R.id.tv_party_name_new_ledger, "field 'tvPartyName'", TextView.class);
      target.tvDebit = finder.findRequiredViewAsType(source, R.id.tv_debit_single_new_ledger, "field 'tvDebit'", TextView.class);
      target.tvCredit = finder.findRequiredViewAsType(source, R.id.tv_cre_amt_single_new_ledger, "field 'tvCredit'", TextView.class);
      target.tvBalance = finder.findRequiredViewAsType(source, R.id.tv_balamountt_single_new_ledger, "field 'tvBalance'", TextView.class);
      target.lvDetails = finder.findRequiredViewAsType(source, R.id.lv_detail, "field 'lvDetails'", ListView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so a second call fails at once instead of
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvDebitLabel = null;
      target.tvCreditLabel = null;
      target.tvPartyName = null;
      target.tvDebit = null;
      target.tvCredit = null;
      target.tvBalance = null;
      target.lvDetails = null;

      // Clearing target is what marks this binder as used up for the check above.
      this.target = null;
    }
  }
}
