/*
 * Butter Knife binding that fills MultipleChoiceFragment's picker field and attaches a debounced
 * click listener on the content wrapper that calls onContentWrapClicked; unbind clears both and
 * may run only once.
 */
package cn.zenrorel.cosmetology.ui.dlg;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.ui.widget.CommonMultiplePickerView;

// Generated code from Butter Knife. Do not modify!
public class MultipleChoiceFragment_ViewBinding<T extends MultipleChoiceFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the content wrapper.
   */
  private View view2131493171;

  public MultipleChoiceFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Required lookups throw if the layout lacks the view, so fragment_multiple_choice must
    // contain both ids.
    target.mCommonMultiplePickerView = finder.findRequiredViewAsType(source, R.id.common_multiple_pick, "field 'mCommonMultiplePickerView'", CommonMultiplePickerView.class);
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

    target.mCommonMultiplePickerView = null;

    view2131493171.setOnClickListener(null);
    view2131493171 = null;

    this.target = null;
  }
}
