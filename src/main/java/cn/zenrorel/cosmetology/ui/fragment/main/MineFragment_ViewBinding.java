/*
 * Binds MineFragment's views by id: the head image, two text views and the status text go into the
 * target's fields, and the settings button gets a debouncing click listener that calls
 * OnSettingClick. unbind reverses this by nulling those fields and detaching the listener, and it
 * may run only once.
 */
package cn.zenrorel.cosmetology.ui.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the settings button.
   */
  private View mineSettingView;

  public MineFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mIvHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mTv1 = finder.findRequiredViewAsType(source, R.id.tv_1, "field 'mTv1'", TextView.class);
    target.mTv2 = finder.findRequiredViewAsType(source, R.id.tv_2, "field 'mTv2'", TextView.class);
    target.mStatus = finder.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.btn_setting, "method 'OnSettingClick'");
    mineSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnSettingClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvHead = null;
    target.mTv1 = null;
    target.mTv2 = null;
    target.mStatus = null;

    mineSettingView.setOnClickListener(null);
    mineSettingView = null;

    this.target = null;
  }
}
