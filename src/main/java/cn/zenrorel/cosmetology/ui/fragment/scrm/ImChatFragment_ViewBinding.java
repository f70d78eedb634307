/*
 * Fills the fragment's four bound view fields from the source and wires the close icon to
 * onCloseClicked; unbind later clears them. Each lookup is required, so a layout lacking one of
 * the ids fails at bind time. Binding and unbinding must be paired once, because a second unbind
 * throws.
 */
package cn.zenrorel.cosmetology.ui.fragment.scrm;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.ui.view.scrm.InputMessageView;
import cn.zenrorel.cosmetology.ui.widget.CompoundedRecyclerView;

public class ImChatFragment_ViewBinding<T extends ImChatFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener after the fragment's field is cleared.
   */
  private View ivCloseView;

  public ImChatFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target._compoundedRecyclerView = finder.findRequiredViewAsType(source, R.id.msg_list, "field '_compoundedRecyclerView'", CompoundedRecyclerView.class);
    target._inputMessageView = finder.findRequiredViewAsType(source, R.id.input_wrap, "field '_inputMessageView'", InputMessageView.class);
    target._tvChating = finder.findRequiredViewAsType(source, R.id.tv_chating, "field '_tvChating'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.iv_close, "field '_ivClose' and method 'onCloseClicked'");
    target._ivClose = finder.castView(view, R.id.iv_close, "field '_ivClose'", ImageView.class);
    ivCloseView = view;
    // A debounced click on the close icon calls onCloseClicked on the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target._compoundedRecyclerView = null;
    target._inputMessageView = null;
    target._tvChating = null;
    target._ivClose = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;

    this.target = null;
  }
}
