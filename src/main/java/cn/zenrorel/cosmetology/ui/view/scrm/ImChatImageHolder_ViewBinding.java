/*
 * Adds the picture view to the base bindings after the base constructor has run.
 */
package cn.zenrorel.cosmetology.ui.view.scrm;

import android.widget.ImageView;

import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;

public class ImChatImageHolder_ViewBinding<T extends ImChatImageHolder> extends ImChatBaseHolder_ViewBinding<T> {
  public ImChatImageHolder_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.ivImage = finder.findRequiredViewAsType(source, R.id.iv_chart_item_photo, "field 'ivImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Target is read before the base unbind sets the field to null, so the picture field can still
    // be cleared.
    T target = this.target;

    super.unbind();

    target.ivImage = null;
  }
}
