/*
 * Looks up InputMessageView's four views by id, stores them in its fields, and routes clicks on
 * the two send buttons to onInputImageClick and onInputTextClick. It keeps its own references to
 * those two buttons so that unbind can detach the listeners after the target's fields are nulled.
 * unbind may run once; a second call throws.
 */
package cn.zenrorel.cosmetology.ui.view.scrm;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;

public class InputMessageView_ViewBinding<T extends InputMessageView> implements Unbinder {
  protected T target;

  private View ivSendView;

  private View tvSendView;

  public InputMessageView_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target._inputText = finder.findRequiredViewAsType(source, R.id.et_text, "field '_inputText'", EditText.class);
    View view;
    view = finder.findRequiredView(source, R.id.iv_send, "field '_ivSend' and method 'onInputImageClick'");
    target._ivSend = finder.castView(view, R.id.iv_send, "field '_ivSend'", ImageView.class);
    ivSendView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the main thread has reset
    // it, so a rapid double tap triggers one send.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInputImageClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_send, "field '_tvSend' and method 'onInputTextClick'");
    target._tvSend = finder.castView(view, R.id.tv_send, "field '_tvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInputTextClick();
      }
    });
    target._isEnable = finder.findRequiredView(source, R.id.is_enable, "field '_isEnable'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target._inputText = null;
    target._ivSend = null;
    target._tvSend = null;
    target._isEnable = null;

    // The listeners hold the target, so leaving them on the views would keep the target reachable
    // through them.
    ivSendView.setOnClickListener(null);
    ivSendView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;

    this.target = null;
  }
}
