/*
 * Fills the six view fields of an order row holder from its layout, and clears them again. The
 * constructor runs every lookup immediately. unbind nulls the same fields and then forgets the
 * holder, so a second unbind throws.
 */
package cn.zenrorel.cosmetology.ui.fragment.order;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.ui.widget.CircleImageView;
import cn.zenrorel.cosmetology.ui.widget.CommonTitleContentView;

public class OrderListFragment$OrderItemHolder_ViewBinding<T extends OrderListFragment.OrderItemHolder> implements Unbinder {
  protected T target;

  public OrderListFragment$OrderItemHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, so a row
    // layout must contain all six ids.
    target.mIvHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", CircleImageView.class);
    target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvType = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mProject = finder.findRequiredViewAsType(source, R.id.project, "field 'mProject'", CommonTitleContentView.class);
    target.mMoney = finder.findRequiredViewAsType(source, R.id.money, "field 'mMoney'", CommonTitleContentView.class);
    target.mTvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvHead = null;
    target.mTvName = null;
    target.mTvType = null;
    target.mProject = null;
    target.mMoney = null;
    target.mTvStatus = null;

    this.target = null;
  }
}
