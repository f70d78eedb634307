/*
 * Binds six views of a CustomerItemHolder by id and type from the source in the constructor;
 * unbind nulls them and the target, so it can succeed only once.
 */
package cn.zenrorel.cosmetology.ui.view.customer;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;

public class CustomerItemHolder_ViewBinding<T extends CustomerItemHolder> implements Unbinder {
  protected T target;

  public CustomerItemHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has another type, naming the field in
    // the message.
    target.mIvHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mTv1 = finder.findRequiredViewAsType(source, R.id.tv_1, "field 'mTv1'", TextView.class);
    target.mTv2 = finder.findRequiredViewAsType(source, R.id.tv_2, "field 'mTv2'", TextView.class);
    target.mLlTv = finder.findRequiredViewAsType(source, R.id.ll_tv, "field 'mLlTv'", LinearLayout.class);
    target.mTvCode = finder.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", TextView.class);
    target.mTvSource = finder.findRequiredViewAsType(source, R.id.tv_source, "field 'mTvSource'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvHead = null;
    target.mTv1 = null;
    target.mTv2 = null;
    target.mLlTv = null;
    target.mTvCode = null;
    target.mTvSource = null;

    this.target = null;
  }
}
