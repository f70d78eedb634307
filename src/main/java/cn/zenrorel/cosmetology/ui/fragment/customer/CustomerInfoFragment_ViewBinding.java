/*
 * Connects the ten CommonTitleContentView row fields of CustomerInfoFragment to views in its
 * layout, and later disconnects them. The constructor looks up each id in the source and stores
 * the typed view in the matching target field. unbind sets those same fields to null and drops the
 * target, so each binding can be undone only once.
 */
package cn.zenrorel.cosmetology.ui.fragment.customer;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.ui.widget.CommonTitleContentView;

public class CustomerInfoFragment_ViewBinding<T extends CustomerInfoFragment> implements Unbinder {
  protected T target;

  public CustomerInfoFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is not found or the view is not a
    // CommonTitleContentView. The quoted field description is used in the resulting error message.
    target._source = finder.findRequiredViewAsType(source, R.id.source, "field '_source'", CommonTitleContentView.class);
    target._birthday = finder.findRequiredViewAsType(source, R.id.birthday, "field '_birthday'", CommonTitleContentView.class);
    target._consultant = finder.findRequiredViewAsType(source, R.id.consultant, "field '_consultant'", CommonTitleContentView.class);
    target.online_consultant = finder.findRequiredViewAsType(source, R.id.online_consultant, "field 'online_consultant'", CommonTitleContentView.class);
    target._customer_service = finder.findRequiredViewAsType(source, R.id.customer_service, "field '_customer_service'", CommonTitleContentView.class);
    target._customer_email = finder.findRequiredViewAsType(source, R.id.customer_email, "field '_customer_email'", CommonTitleContentView.class);
    target._customer_phone = finder.findRequiredViewAsType(source, R.id.customer_phone, "field '_customer_phone'", CommonTitleContentView.class);
    target._customer_wx = finder.findRequiredViewAsType(source, R.id.customer_wx, "field '_customer_wx'", CommonTitleContentView.class);
    target._customer_qq = finder.findRequiredViewAsType(source, R.id.customer_qq, "field '_customer_qq'", CommonTitleContentView.class);
    target._customer_address = finder.findRequiredViewAsType(source, R.id.customer_address, "field '_customer_address'", CommonTitleContentView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call clears target at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target._source = null;
    target._birthday = null;
    target._consultant = null;
    target.online_consultant = null;
    target._customer_service = null;
    target._customer_email = null;
    target._customer_phone = null;
    target._customer_wx = null;
    target._customer_qq = null;
    target._customer_address = null;

    // Clearing target last is what marks this binding as spent for the check above.
    this.target = null;
  }
}
