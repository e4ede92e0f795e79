/*
 * Binds BrokerOutstandingFragment's list, header container, divider, search bar, search field and
 * export button, and wires two click handlers. A click on the export button calls onClickExport,
 * and a click on the cancel button calls onCancelled. Each handler is a Butter Knife
 * DebouncingOnClickListener, which ignores rapid repeated clicks. The two clicked views are held
 * in fields so that unbind can detach their listeners. unbind nulls the target's fields, removes
 * both listeners and clears target, and a second unbind throws.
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

public class BrokerOutstandingFragment$$ViewBinder<T extends BrokerOutstandingFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BrokerOutstandingFragment> implements Unbinder {
    protected T target;

    /**
     * This is kept only so unbind can remove the listener that was set on this view.
     */
    private View fabExportView;

    private View cancelSearchView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.lvMain = finder.findRequiredViewAsType(source, R.id.lv_main, "field 'lvMain'", ListView.class);
      target.rlMain = finder.findRequiredViewAsType(source, R.id.rl_header_main, "field 'rlMain'", RelativeLayout.class);
      target.vDivider = finder.findRequiredView(source, R.id.v_divider_main, "field 'vDivider'");
      target.rlSearch = finder.findRequiredViewAsType(source, R.id.rl_search_main, "field 'rlSearch'", RelativeLayout.class);
      target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search_main, "field 'etSearch'", EditText.class);
      // One lookup serves both the field and the click method. castView then checks that the view
      // really is a FloatingActionButton before it is assigned.
      View view = finder.findRequiredView(source, R.id.fab_export_as_pdf, "field 'fabGeneratePDF' and method 'onClickExport'");
      target.fabGeneratePDF = (FloatingActionButton) finder.castView(view, R.id.fab_export_as_pdf, "field 'fabGeneratePDF'");
      fabExportView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickExport();
        }
      });
      // The cancel button has no field on the target, so it is looked up only to attach
      // onCancelled.
      view = finder.findRequiredView(source, R.id.btn_cancel_search, "method 'onCancelled'");
      cancelSearchView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onCancelled();
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.lvMain = null;
      target.rlMain = null;
      target.vDivider = null;
      target.rlSearch = null;
      target.etSearch = null;
      target.fabGeneratePDF = null;

      // Removing the listeners drops the inner classes that hold the target, so the views no
      // longer keep the fragment reachable once they are unbound.
      fabExportView.setOnClickListener(null);
      fabExportView = null;
      cancelSearchView.setOnClickListener(null);
      cancelSearchView = null;

      this.target = null;
    }
  }
}
