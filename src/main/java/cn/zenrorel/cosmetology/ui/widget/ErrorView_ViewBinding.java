/*
 * Assigns four views of an ErrorView, found by id in source through the Finder, to the target's
 * fields during construction, with each lookup failing on a missing or wrongly typed view. unbind
 * nulls those fields and the target, and throws if called again once the target is cleared.
 */
package cn.zenrorel.cosmetology.ui.widget;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;

public class ErrorView_ViewBinding<T extends ErrorView> implements Unbinder {
  protected T target;

  public ErrorView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target._icon = finder.findRequiredViewAsType(source, R.id.icon, "field '_icon'", ImageView.class);
    target._topMargin = finder.findRequiredViewAsType(source, R.id.top_margin, "field '_topMargin'", ImageView.class);
    target._text = finder.findRequiredViewAsType(source, R.id.text, "field '_text'", TextView.class);
    target._desc = finder.findRequiredViewAsType(source, R.id.desc, "field '_desc'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target._icon = null;
    target._topMargin = null;
    target._text = null;
    target._desc = null;

    this.target = null;
  }
}
