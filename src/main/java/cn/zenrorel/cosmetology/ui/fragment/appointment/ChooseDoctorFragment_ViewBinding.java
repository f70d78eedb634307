/*
 * Binds a ChooseDoctorFragment's list, select-all row, select text and select-all icon to its
 * fields, and routes clicks on the row and the icon to onSelectAllClicked. The constructor finds
 * each required view in the source through the Finder and attaches debouncing click listeners. It
 * keeps the two clickable views in private fields so that unbind can detach them later. unbind
 * nulls the fragment fields, removes both listeners and clears target, so a second unbind throws.
 */
package cn.zenrorel.cosmetology.ui.fragment.appointment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.ui.widget.CompoundedRecyclerView;

public class ChooseDoctorFragment_ViewBinding<T extends ChooseDoctorFragment> implements Unbinder {
  protected T target;

  /**
   * The ll_all_choose row, held here so unbind can still reach it after the fragment's own field
   * has been nulled.
   */
  private View view2131493098;

  /**
   * The select_all icon, held for the same reason: unbind must remove its listener.
   */
  private View view2131493097;

  public ChooseDoctorFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target._compoundedRecyclerView = finder.findRequiredViewAsType(source, R.id.list, "field '_compoundedRecyclerView'", CompoundedRecyclerView.class);
    // ll_all_choose and select_all both call onSelectAllClicked, so tapping anywhere on the row or
    // the icon toggles the same selection.
    view = finder.findRequiredView(source, R.id.ll_all_choose, "field 'll_all_choose' and method 'onSelectAllClicked'");
    target.ll_all_choose = view;
    target._selectText = finder.findRequiredViewAsType(source, R.id.select_text, "field '_selectText'", TextView.class);
    view2131493098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectAllClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.select_all, "field '_selectAll' and method 'onSelectAllClicked'");
    // castView checks that the view already found for select_all is an ImageView before storing it
    // in _selectAll.
    target._selectAll = finder.castView(view, R.id.select_all, "field '_selectAll'", ImageView.class);
    view2131493097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectAllClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a repeat call fails here instead of on the
    // already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target._compoundedRecyclerView = null;
    target.ll_all_choose = null;
    target._selectText = null;
    target._selectAll = null;

    // Clearing the listeners drops the anonymous listeners, which capture target, so the views no
    // longer reach the fragment.
    view2131493098.setOnClickListener(null);
    view2131493098 = null;
    view2131493097.setOnClickListener(null);
    view2131493097 = null;

    this.target = null;
  }
}
