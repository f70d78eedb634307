/*
 * Butter Knife binding that fills SingleChoiceFragment's list and placeholder fields and attaches
 * a debounced click listener on the content wrapper calling onContentWrapClicked; unbind clears
 * them and may run only once.
 */
package cn.zenrorel.cosmetology.ui.dlg;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;

// Generated code from Butter Knife. Do not modify!
public class SingleChoiceFragment_ViewBinding<T extends SingleChoiceFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the content wrapper.
   */
  private View view2131493171;

  public SingleChoiceFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target._list = finder.findRequiredViewAsType(source, R.id.list, "field '_list'", RecyclerView.class);
    // Required lookups throw if fragment_single_choice lacks any of these ids.
    target._noItem = finder.findRequiredView(source, R.id.no_item, "field '_noItem'");
    View view;
    view = finder.findRequiredView(source, R.id.content_wrap, "method 'onContentWrapClicked'");
    view2131493171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContentWrapClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target._list = null;
    target._noItem = null;

    view2131493171.setOnClickListener(null);
    view2131493171 = null;

    this.target = null;
  }
}
