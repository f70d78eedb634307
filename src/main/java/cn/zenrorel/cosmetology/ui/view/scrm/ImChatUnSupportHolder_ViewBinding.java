/*
 * Fills ImChatUnSupportHolder's two TextView fields from the source after the base holder binding
 * has run, and clears them again on unbind.
 */
package cn.zenrorel.cosmetology.ui.view.scrm;

import android.widget.TextView;

import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;

public class ImChatUnSupportHolder_ViewBinding<T extends ImChatUnSupportHolder> extends ImChatBaseHolder_ViewBinding<T> {
  public ImChatUnSupportHolder_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // Each required lookup fails with the quoted field description when the id is absent, so a
    // layout without message_cotent or sub_type breaks construction.
    target.tvcontent = finder.findRequiredViewAsType(source, R.id.message_cotent, "field 'tvcontent'", TextView.class);
    target._subType = finder.findRequiredViewAsType(source, R.id.sub_type, "field '_subType'", TextView.class);
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind(), so the two fields below can still be cleared
    // whatever the base does with the shared target field.
    T target = this.target;
    super.unbind();

    target.tvcontent = null;
    target._subType = null;
  }
}
