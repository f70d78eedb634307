/*
 * Binds SimpleLoginFragment's three EditText fields, the login TextView and the logo view from a
 * source by id. It attaches debounced click listeners on the login and logo views that call
 * OnLoginClicked and onLogoClicked. Every lookup is required, so a missing id fails the binding at
 * once. unbind nulls those fields, removes both listeners and clears the target, and a second call
 * throws.
 */
package cn.zenrorel.cosmetology.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;

public class SimpleLoginFragment_ViewBinding<T extends SimpleLoginFragment> implements Unbinder {
  protected T target;

  private View view2131493257;

  private View view2131493253;

  public SimpleLoginFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target._domain = finder.findRequiredViewAsType(source, R.id.domain, "field '_domain'", EditText.class);
    target._account = finder.findRequiredViewAsType(source, R.id.account, "field '_account'", EditText.class);
    target._password = finder.findRequiredViewAsType(source, R.id.password, "field '_password'", EditText.class);
    // The login view is found once and then cast, because it serves both as a field and as a click
    // target; the error text names both uses.
    view = finder.findRequiredView(source, R.id.login, "field '_login' and method 'OnLoginClicked'");
    target._login = finder.castView(view, R.id.login, "field '_login'", TextView.class);
    view2131493257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnLoginClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.logo, "field '_logo' and method 'onLogoClicked'");
    // _logo is declared as a plain View, so no cast is needed.
    target._logo = view;
    view2131493253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target._domain = null;
    target._account = null;
    target._password = null;
    target._login = null;
    target._logo = null;

    // Detaching the listeners lets these views drop their reference to the target.
    view2131493257.setOnClickListener(null);
    view2131493257 = null;
    view2131493253.setOnClickListener(null);
    view2131493253 = null;

    this.target = null;
  }
}
