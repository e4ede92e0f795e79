/*
 * Connects a NewLedgerDetailFragment's party and amount labels, detail list, header layout and
 * export button to the views in its layout, and undoes this on unbind. bind creates an
 * InnerUnbinder. Its constructor finds each view by id in source, assigns it to the target and
 * sets a debounced click listener on the export button that calls onClickExport.
 */
package in.bugle.tritrac.fragments.reportlisting;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import in.bugle.tritrac.R;

public class NewLedgerDetailFragment$$ViewBinder<T extends in.bugle.tritrac.fragments.reportlisting.NewLedgerDetailFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends in.bugle.tritrac.fragments.reportlisting.NewLedgerDetailFragment> implements Unbinder {
    protected T target;

    private View view2131493071;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Every lookup is required, so a missing id fails during binding instead of leaving a field
      // null.
      target.tvPartyName = finder.findRequiredViewAsType(source, R.id.tv_party_name_new_ledger, "field 'tvPartyName'", TextView.class);
      target.tvDebit = finder.findRequiredViewAsType(source, R.id.tv_debit_single_new_ledger, "field 'tvDebit'", TextView.class);
      target.tvCredit = finder.findRequiredViewAsType(source, R.id.tv_cre_amt_single_new_ledger, "field 'tvCredit'", TextView.class);
      target.tvBalance = finder.findRequiredViewAsType(source, R.id.tv_balamountt_single_new_ledger, "field 'tvBalance'", TextView.class);
      target.lvDetails = finder.findRequiredViewAsType(source, R.id.lv_detail, "field 'lvDetails'", ListView.class);
      target.rlHeader = finder.findRequiredViewAsType(source, R.id.rl_ledger_header, "field 'rlHeader'", RelativeLayout.class);
      // One lookup serves both the fabGeneratePDF field and the click handler, so both refer to
      // the same view.
      view = finder.findRequiredView(source, R.id.fab_export_as_pdf_ledger, "field 'fabGeneratePDF' and method 'onClickExport'");
      // castView gives the view found above the field's FloatingActionButton type without
      // searching a second time.
      target.fabGeneratePDF = finder.castView(view, R.id.fab_export_as_pdf_ledger, "field 'fabGeneratePDF'");
      // Held only so unbind can detach the listener from this exact view.
      view2131493071 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickExport();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is set to null at the end of unbind, so a repeated call is rejected here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvPartyName = null;
      target.tvDebit = null;
      target.tvCredit = null;
      target.tvBalance = null;
      target.lvDetails = null;
      target.rlHeader = null;
      target.fabGeneratePDF = null;

      // Without this, a click after unbinding would call onClickExport on a fragment whose views
      // are null.
      view2131493071.setOnClickListener(null);
      view2131493071 = null;

      this.target = null;
    }
  }
}
