/*
 * Looks up six views of a CustomerView by resource id in source through the Finder and stores them
 * in the target's fields as soon as it is constructed; findRequiredViewAsType rejects a missing
 * view or one of the wrong type, naming the field in its message. unbind reverses this by nulling
 * every field and dropping the target reference.
 */
package cn.zenrorel.cosmetology.ui.widget;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;

public class CustomerView_ViewBinding<T extends CustomerView> implements Unbinder {
  protected T target;

  public CustomerView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mIvHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mTv1 = finder.findRequiredViewAsType(source, R.id.tv_1, "field 'mTv1'", TextView.class);
    target.mTv2 = finder.findRequiredViewAsType(source, R.id.tv_2, "field 'mTv2'", TextView.class);
    target.mIvArrow = finder.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
    target.mTvChoosePatient = finder.findRequiredViewAsType(source, R.id.tv_choose_patient, "field 'mTvChoosePatient'", TextView.class);
    target.mLlTvContainer = finder.findRequiredViewAsType(source, R.id.ll_tv_container, "field 'mLlTvContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvHead = null;
    target.mTv1 = null;
    target.mTv2 = null;
    target.mIvArrow = null;
    target.mTvChoosePatient = null;
    target.mLlTvContainer = null;

    this.target = null;
  }
}
