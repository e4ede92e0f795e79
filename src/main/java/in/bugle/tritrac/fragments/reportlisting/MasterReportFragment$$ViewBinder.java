/*
 * Connects a MasterReportFragment's fields to the views in its layout and wires its cancel-search
 * button, then undoes both on unbind. bind creates an InnerUnbinder. Its constructor looks up each
 * view by id in source, assigns it to the target and attaches a debounced click listener that
 * calls onCancelled.
 */
package in.bugle.tritrac.fragments.reportlisting;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import in.bugle.tritrac.R;

public class MasterReportFragment$$ViewBinder<T extends in.bugle.tritrac.fragments.reportlisting.MasterReportFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends in.bugle.tritrac.fragments.reportlisting.MasterReportFragment> implements Unbinder {
    protected T target;

    /**
     * Holds the cancel button so unbind can remove the listener from the same view it was set on.
     */
    private View view2131493048;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each lookup is required, so a layout without one of these ids fails here instead of
      // leaving a null field.
      target.lvMain = finder.findRequiredViewAsType(source, R.id.lv_main, "field 'lvMain'", ListView.class);
      target.rlMain = finder.findRequiredViewAsType(source, R.id.rl_header_main, "field 'rlMain'", RelativeLayout.class);
      target.vDivider = finder.findRequiredView(source, R.id.v_divider_main, "field 'vDivider'");
      target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search_main, "field 'etSearch'", EditText.class);
      target.rlSearch = finder.findRequiredViewAsType(source, R.id.rl_search_main, "field 'rlSearch'", RelativeLayout.class);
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
      // The target is nulled at the end of unbind, so a second unbind throws here instead of
      // clearing fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.lvMain = null;
      target.rlMain = null;
      target.vDivider = null;
      target.etSearch = null;
      target.rlSearch = null;

      // Removing the listener keeps the button from calling onCancelled on a fragment whose views
      // are already cleared.
      view2131493048.setOnClickListener(null);
      view2131493048 = null;

      this.target = null;
    }
  }
}
