/*
 * Assigns the five views that every chat holder shares, found by id in the source, and clears them
 * again in unbind. Subclass bindings run this constructor first and extend unbind.
 */
package cn.zenrorel.cosmetology.ui.view.scrm;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;

public class ImChatBaseHolder_ViewBinding<T extends ImChatBaseHolder> implements Unbinder {
  protected T target;

  public ImChatBaseHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A required lookup throws when the id is missing, naming the quoted field, so every chat row
    // layout must contain all five ids.
    target._ivHeader = finder.findRequiredViewAsType(source, R.id.icon, "field '_ivHeader'", ImageView.class);
    target._date = finder.findRequiredViewAsType(source, R.id.datetime, "field '_date'", TextView.class);
    target.loading = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loadingfail = finder.findRequiredView(source, R.id.loading_fail, "field 'loadingfail'");
    target._sendName = finder.findRequiredViewAsType(source, R.id.tv_sendName, "field '_sendName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target._ivHeader = null;
    target._date = null;
    target.loading = null;
    target.loadingfail = null;
    target._sendName = null;

    this.target = null;
  }
}
