/*
 * Attaches the seven views of the outstanding detail screen to the fragment. bind returns an
 * InnerUnbinder which, while it is built, finds two label TextViews, four value TextViews and the
 * detail ListView in the source by id and writes them into the fragment's fields. Its unbind sets
 * all seven to null again.
 */
package in.bugle.tritrac.fragments.reportdetail;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import in.bugle.tritrac.R;

public class OustandingDetailDetailFragment$$ViewBinder<T extends OustandingDetailDetailFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends OustandingDetailDetailFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // A missing id, or a view of the wrong class, makes the lookup throw with the quoted field
      // name in the message, so the layout must define all seven ids.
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
      // Guards against a second unbind after target has been cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvDebitLabel = null;
      target.tvCreditLabel = null;
      target.tvPartyName = null;
      target.tvDebit = null;
      target.tvCredit = null;
      target.tvBalance = null;
      target.lvDetails = null;

      this.target = null;
    }
  }
}
