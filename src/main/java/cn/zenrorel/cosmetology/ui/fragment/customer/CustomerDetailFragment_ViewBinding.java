/*
 * Connects CustomerDetailFragment's bound fields and click methods to views found in source, and
 * undoes this in unbind. The constructor looks up each required view by id and stores it on the
 * target. For the three clickable views it installs a debouncing listener that calls the matching
 * target method, and it keeps those views in the numbered fields so that unbind can detach them.
 * unbind works once only: it nulls every field and listener, then the target, and a second call
 * throws.
 */
package cn.zenrorel.cosmetology.ui.fragment.customer;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.ui.widget.TitleContentWithLine;

// Generated code from Butter Knife. Do not modify!
public class CustomerDetailFragment_ViewBinding<T extends CustomerDetailFragment> implements Unbinder {
  /**
   * Set to null at the end of unbind; unbind checks for that null to detect that the bindings were
   * already cleared.
   */
  protected T target;

  /**
   * These three views are held only so that unbind can remove their click listeners.
   */
  private View view2131493351;

  private View view2131493103;

  private View view2131493104;

  public CustomerDetailFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mIvHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mTv1 = finder.findRequiredViewAsType(source, R.id.tv_1, "field 'mTv1'", TextView.class);
    target.mTv2 = finder.findRequiredViewAsType(source, R.id.tv_2, "field 'mTv2'", TextView.class);
    target.mNote = finder.findRequiredViewAsType(source, R.id.note, "field 'mNote'", TitleContentWithLine.class);
    target.iv_bg = finder.findRequiredView(source, R.id.iv_bg, "field 'iv_bg'");
    // customer_edit is both a field and a click target, so the same view is stored on the target
    // and in view2131493351.
    view = finder.findRequiredView(source, R.id.customer_edit, "field 'customer_edit' and method 'customerEdit'");
    target.customer_edit = view;
    view2131493351 = view;
    // DebouncingOnClickListener ignores further clicks that arrive in quick succession, so a
    // double tap calls customerEdit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.customerEdit();
      }
    });
    target._viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field '_viewPager'", ViewPager.class);
    target._tabLayout = finder.findRequiredViewAsType(source, R.id.tabLayout, "field '_tabLayout'", TabLayout.class);
    target._tabLayoutIndicator = finder.findRequiredViewAsType(source, R.id.tabLayout_indicator, "field '_tabLayoutIndicator'", TabLayout.class);
    // customer_phone and customer_message have no field on the target; they are looked up only to
    // attach the listeners, with phone calling onMsgClicked and message calling onCallClicked.
    view = finder.findRequiredView(source, R.id.customer_phone, "method 'onMsgClicked'");
    view2131493103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMsgClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.customer_message, "method 'onCallClicked'");
    view2131493104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a repeat call because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvHead = null;
    target.mTv1 = null;
    target.mTv2 = null;
    target.mNote = null;
    target.iv_bg = null;
    target.customer_edit = null;
    target._viewPager = null;
    target._tabLayout = null;
    target._tabLayoutIndicator = null;

    // Removing the listeners stops these views from keeping a reference to the fragment through
    // their anonymous listeners.
    view2131493351.setOnClickListener(null);
    view2131493351 = null;
    view2131493103.setOnClickListener(null);
    view2131493103 = null;
    view2131493104.setOnClickListener(null);
    view2131493104 = null;

    this.target = null;
  }
}
