/*
 * Wires a DailyCollectionFragment to its layout. bind builds an InnerUnbinder, whose constructor
 * looks up six views in source, stores them in the fragment's fields, and attaches click listeners
 * that call onClickExport and onCancelled. The two clicked views are also kept in this object so
 * unbind can detach their listeners later. unbind reverses all of this and works only once per
 * bind.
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

@SuppressWarnings("ALL")
public class DailyCollectionFragment$$ViewBinder<T extends in.bugle.tritrac.fragments.reportlisting.DailyCollectionFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call makes a fresh unbinder, so each bind pairs with its own unbind.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends in.bugle.tritrac.fragments.reportlisting.DailyCollectionFragment> implements Unbinder {
    protected T target;

    /**
     * Holds the PDF button so its listener can be removed in unbind.
     */
    private View view2131493046;

    /**
     * Holds the cancel-search button for the same reason.
     */
    private View view2131493048;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.lvMain = finder.findRequiredViewAsType(source, R.id.lv_main, "field 'lvMain'", ListView.class);
      target.rlMain = finder.findRequiredViewAsType(source, R.id.rl_header_main, "field 'rlMain'", RelativeLayout.class);
      target.vDivider = finder.findRequiredView(source, R.id.v_divider_main, "field 'vDivider'");
      target.rlSearch = finder.findRequiredViewAsType(source, R.id.rl_search_main, "field 'rlSearch'", RelativeLayout.class);
      target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search_main, "field 'etSearch'", EditText.class);
      // One lookup serves both the field and the click method, so the description names both. A
      // missing view makes this required lookup fail with that text.
      view = finder.findRequiredView(source, R.id.fab_export_as_pdf, "field 'fabGeneratePDF' and method 'onClickExport'");
      target.fabGeneratePDF = finder.castView(view, R.id.fab_export_as_pdf, "field 'fabGeneratePDF'");
      view2131493046 = view;
      // The debouncing listener filters rapid repeated taps before it calls into the fragment.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickExport();
        }
      });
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
      // A second unbind, or one after target was cleared, fails here instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.lvMain = null;
      target.rlMain = null;
      target.vDivider = null;
      target.rlSearch = null;
      target.etSearch = null;
      target.fabGeneratePDF = null;

      // Listeners are removed before the references are dropped, so the views no longer hold the
      // fragment through the anonymous listeners that capture target.
      view2131493046.setOnClickListener(null);
      view2131493046 = null;
      view2131493048.setOnClickListener(null);
      view2131493048 = null;

      this.target = null;
    }
  }
}
