/*
 * Binds the views of a LedgerSummaryFragment layout to the fragment's fields and connects the
 * export and cancel-search buttons to its onClickExport and onCancelled methods. bind creates an
 * InnerUnbinder, which does all the lookups through the Finder in its constructor and keeps the
 * two views that got listeners. Its unbind reverses this: it nulls the fields, removes both
 * listeners and forgets the fragment, and it throws if called again.
 */
package in.bugle.tritrac.fragments.reportlisting;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import in.bugle.tritrac.R;

public class LedgerSummaryFragment$$ViewBinder<T extends LedgerSummaryFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the fragment and both clickable views so that unbind can reverse exactly what the
   * constructor set up.
   */
  protected static class InnerUnbinder<T extends LedgerSummaryFragment> implements Unbinder {
    protected T target;

    private View view2131493046;

    private View view2131493048;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Every view here is required: a lookup that finds no view for its id fails with a message
      // naming the quoted field or method.
      target.lvMain = finder.findRequiredViewAsType(source, R.id.lv_main, "field 'lvMain'", ListView.class);
      target.rlHeader = finder.findRequiredViewAsType(source, R.id.rl_header_main, "field 'rlHeader'", RelativeLayout.class);
      target.vDivider = finder.findRequiredView(source, R.id.v_divider_main, "field 'vDivider'");
      target.rlSearch = finder.findRequiredViewAsType(source, R.id.rl_search_main, "field 'rlSearch'", RelativeLayout.class);
      target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search_main, "field 'etSearch'", EditText.class);
      // The export button is found once and used both as the typed field and as the view whose
      // listener unbind removes.
      view = finder.findRequiredView(source, R.id.fab_export_as_pdf, "field 'fabGeneratePDF' and method 'onClickExport'");
      target.fabGeneratePDF = (FloatingActionButton) finder.castView(view, R.id.fab_export_as_pdf, "field 'fabGeneratePDF'");
      view2131493046 = view;
      // The debouncing listener ignores a tap that follows right after one it has just handled, so
      // a double tap does not call onClickExport twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickExport();
        }
      });
      // The cancel button is not stored in the fragment; view2131493048 is its only reference, so
      // that its listener can be detached.
      view = finder.findRequiredView(source, R.id.btn_cancel_search, "method 'onCancelled'");
      view2131493048 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onCancelled();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Unbinding twice would touch views that were already released, so a second call throws
      // here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.lvMain = null;
      target.rlHeader = null;
      target.vDivider = null;
      target.rlSearch = null;
      target.etSearch = null;
      target.fabGeneratePDF = null;

      view2131493046.setOnClickListener(null);
      view2131493046 = null;
      view2131493048.setOnClickListener(null);
      view2131493048 = null;

      this.target = null;
    }
  }
}
