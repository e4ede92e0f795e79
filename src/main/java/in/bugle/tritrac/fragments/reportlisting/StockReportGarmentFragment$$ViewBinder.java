/*
 * Binds the stock report fragment's scrolling table and export button to a layout, and later
 * undoes that binding. bind returns an InnerUnbinder. Its constructor finds both required views,
 * stores them in the fragment, and puts a debounced click listener on the export button that calls
 * onClickExport. unbind nulls the fragment fields, removes that listener and clears the target, so
 * a second call throws IllegalStateException.
 */
package in.bugle.tritrac.fragments.reportlisting;

import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import in.bugle.tritrac.R;
import in.bugle.tritrac.custom.ScrollingTable;

public class StockReportGarmentFragment$$ViewBinder<T extends in.bugle.tritrac.fragments.reportlisting.StockReportGarmentFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends in.bugle.tritrac.fragments.reportlisting.StockReportGarmentFragment> implements Unbinder {
    protected T target;

    /**
     * Held only so that unbind can detach the export button's click listener.
     */
    private View view2131493046;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.stHome = finder.findRequiredViewAsType(source, R.id.st_home, "field 'stHome'", ScrollingTable.class);
      // One lookup serves both the field and the click method, and the description names both
      // uses.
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
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means an earlier unbind already cleared the bindings.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.stHome = null;
      target.fabGeneratePDF = null;

      view2131493046.setOnClickListener(null);
      view2131493046 = null;

      // Clearing target last makes any later unbind throw.
      this.target = null;
    }
  }
}
