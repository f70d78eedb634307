/*
 * Adds the content and sub-type text views to the base bindings, and unbind clears the base fields
 * before these two.
 */
package cn.zenrorel.cosmetology.ui.view.scrm;

import android.widget.TextView;

import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;

public class ImChatStatusHolder_ViewBinding<T extends ImChatStatusHolder> extends ImChatBaseHolder_ViewBinding<T> {
  public ImChatStatusHolder_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.tvcontent = finder.findRequiredViewAsType(source, R.id.message_cotent, "field 'tvcontent'", TextView.class);
    target._subType = finder.findRequiredViewAsType(source, R.id.sub_type, "field '_subType'", TextView.class);
  }

  @Override
  public void unbind() {
    // Target is read before the base unbind sets the field to null.
    T target = this.target;

    super.unbind();

    target.tvcontent = null;
    target._subType = null;
  }
}
