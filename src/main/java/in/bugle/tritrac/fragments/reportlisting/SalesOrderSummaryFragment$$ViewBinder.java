/*
 * Binds the sales order summary fragment's views and click handlers to a layout, and later undoes
 * that binding. bind creates an InnerUnbinder. Its constructor looks up each required view in the
 * source and assigns it to a field of the fragment. It also attaches debounced click listeners
 * that call onClickExport and onCancelled. The unbinder keeps the target and both clicked views so
 * that unbind can null the fragment fields and detach the listeners. unbind may run only once,
 * because a second call finds target null and throws.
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

public class SalesOrderSummaryFragment$$ViewBinder<T extends in.bugle.tritrac.fragments.reportlisting.SalesOrderSummaryFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All binding happens in the constructor, so the returned object is ready to unbind as soon as
    // it exists.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends in.bugle.tritrac.fragments.reportlisting.SalesOrderSummaryFragment> implements Unbinder {
    protected T target;

    /**
     * Kept only so that unbind can remove the export button's click listener.
     */
    private View view2131493046;

    /**
     * Kept only so that unbind can remove the cancel-search button's click listener.
     */
    private View view2131493048;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.lvMain = finder.findRequiredViewAsType(source, R.id.lv_main, "field 'lvMain'", ListView.class);
      target.rlHeader = finder.findRequiredViewAsType(source, R.id.rl_header_main, "field 'rlHeader'", RelativeLayout.class);
      target.vDivider = finder.findRequiredView(source, R.id.v_divider_main, "field 'vDivider'");
      target.rlSearch = finder.findRequiredViewAsType(source, R.id.rl_search_main, "field 'rlSearch'", RelativeLayout.class);
      target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search_main, "field 'etSearch'", EditText.class);
      // One lookup serves both the field and the click method, and the description names both uses
      // so a missing view is reported for each.
      view = finder.findRequiredView(source, R.id.fab_export_as_pdf, "field 'fabGeneratePDF' and method 'onClickExport'");
      target.fabGeneratePDF = finder.castView(view, R.id.fab_export_as_pdf, "field 'fabGeneratePDF'");
      view2131493046 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClickExport();
        }
      });
      // The cancel button has no field in the fragment; it is looked up only to attach its click
      // listener.
      view = finder.findRequiredView(source, R.id.btn_cancel_search, "method 'onCancelled'");
      view2131493048 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onCancelled();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means an earlier unbind already cleared everything.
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

      // Clearing target last is what makes a repeated unbind throw instead of clearing twice.
      this.target = null;
    }
  }
}
