/*
 * Fills eight view fields of a CustomerHeaderView from the source by id, checking the type where
 * the field is typed. unbind later nulls them all and drops the target, so a second unbind throws.
 */
package cn.zenrorel.cosmetology.ui.view.customer;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.ui.widget.CornerImageView;

public class CustomerHeaderView_ViewBinding<T extends CustomerHeaderView> implements Unbinder {
  protected T target;

  public CustomerHeaderView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target._name = finder.findRequiredViewAsType(source, R.id.name, "field '_name'", TextView.class);
    target._age = finder.findRequiredViewAsType(source, R.id.age, "field '_age'", TextView.class);
    target._headerImage = finder.findRequiredViewAsType(source, R.id.photo, "field '_headerImage'", ImageView.class);
    target._department = finder.findRequiredViewAsType(source, R.id.department, "field '_department'", TextView.class);
    target._number = finder.findRequiredViewAsType(source, R.id.number, "field '_number'", TextView.class);
    // The two wrapper fields are plain View, so findRequiredView is used without a type check; it
    // still throws if the id is missing.
    target._detailWrap = finder.findRequiredView(source, R.id.detail_wrap, "field '_detailWrap'");
    target._selectView = finder.findRequiredView(source, R.id.select_view, "field '_selectView'");
    // The sex icon must be a CornerImageView, the app's own widget, or the lookup fails.
    target._ivSex = finder.findRequiredViewAsType(source, R.id.iv_sex, "field '_ivSex'", CornerImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target._name = null;
    target._age = null;
    target._headerImage = null;
    target._department = null;
    target._number = null;
    target._detailWrap = null;
    target._selectView = null;
    target._ivSex = null;

    this.target = null;
  }
}
