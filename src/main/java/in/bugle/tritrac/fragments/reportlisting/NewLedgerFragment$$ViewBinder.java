/*
 * Binds a NewLedgerFragment's view fields and two click handlers through ButterKnife's Finder, and
 * later undoes that binding. bind hands the work to an InnerUnbinder. Its constructor looks up
 * each required view, stores it on the target, and attaches debouncing click listeners that call
 * onClickExport and onCancelled. unbind nulls the same fields, detaches both listeners and drops
 * the target, so it can succeed only once per bind.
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

public class NewLedgerFragment$$ViewBinder<T extends NewLedgerFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new NewLedgerFragment$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and both clickable views so unbind can detach their listeners. A null target
   * marks the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends NewLedgerFragment> implements Unbinder {
    protected T target;

    /**
     * The export button, kept only so unbind can remove its click listener.
     */
    private View view2131493046;

    /**
     * The cancel-search button, kept for the same reason.
     */
    private View view2131493048;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.lvMain = finder.findRequiredViewAsType(source, R.id.lv_main, "field 'lvMain'", ListView.class);
      target.rlMain = finder.findRequiredViewAsType(source, R.id.rl_header_main, "field 'rlMain'", RelativeLayout.class);
      target.vDivider = finder.findRequiredView(source, R.id.v_divider_main, "field 'vDivider'");
      target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search_main, "field 'etSearch'", EditText.class);
      target.rlSearch = finder.findRequiredViewAsType(source, R.id.rl_search_main, "field 'rlSearch'", RelativeLayout.class);
      // One lookup serves both the fabGeneratePDF field and the onClickExport handler. Required
      // lookups throw if the id is missing from the source.
      view = finder.findRequiredView(source, R.id.fab_export_as_pdf, "field 'fabGeneratePDF' and method 'onClickExport'");
      target.fabGeneratePDF = finder.castView(view, R.id.fab_export_as_pdf, "field 'fabGeneratePDF'");
      view2131493046 = view;
      // The debouncing listener drops a click that arrives before the previous one has been
      // handled, so a double tap starts one export.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickExport();
        }
      });
      view = finder.findRequiredView(source, R.id.btn_cancel_search, "method 'onCancelled'");
      view2131493048 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onCancelled();
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind finds target null and throws instead of touching views that are already
      // cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.lvMain = null;
      target.rlMain = null;
      target.vDivider = null;
      target.etSearch = null;
      target.rlSearch = null;
      target.fabGeneratePDF = null;

      view2131493046.setOnClickListener(null);
      view2131493046 = null;
      view2131493048.setOnClickListener(null);
      view2131493048 = null;

      this.target = null;
    }
  }
}
