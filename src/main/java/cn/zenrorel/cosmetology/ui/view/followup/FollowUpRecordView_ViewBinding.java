/*
 * Binds FollowUpRecordView's annotated fields to the views found under the given source, and
 * routes header clicks to onDrawerClick. unbind reverses all of it.
 */
package cn.zenrorel.cosmetology.ui.view.followup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;

public class FollowUpRecordView_ViewBinding<T extends FollowUpRecordView> implements Unbinder {
  /**
   * This field is non-null while the binding is live. unbind sets it to null, which marks the
   * binding as cleared.
   */
  protected T target;

  /**
   * Kept so that unbind can detach the click listener it installed.
   */
  private View recordBasicView;

  /**
   * Each lookup is required. The quoted description names the field or method in the error
   * ButterKnife raises when the id is missing or the view has the wrong type.
   */
  public FollowUpRecordView_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target._record_status = finder.findRequiredViewAsType(source, R.id.record_status, "field '_record_status'", ImageView.class);
    target._customer_time = finder.findRequiredViewAsType(source, R.id.record_time, "field '_customer_time'", TextView.class);
    target._record_arrow = finder.findRequiredViewAsType(source, R.id.record_arrow, "field '_record_arrow'", ImageView.class);
    target._dash_view = finder.findRequiredView(source, R.id.dash_view, "field '_dash_view'");
    target.follow_up_detail = finder.findRequiredViewAsType(source, R.id.follow_up_detail, "field 'follow_up_detail'", LinearLayout.class);
    target._huifang_way = finder.findRequiredViewAsType(source, R.id.huifang_way, "field '_huifang_way'", TextView.class);
    target._huifang_text = finder.findRequiredViewAsType(source, R.id.huifang_text, "field '_huifang_text'", TextView.class);
    target._huifang_project = finder.findRequiredViewAsType(source, R.id.huifang_project, "field '_huifang_project'", TextView.class);
    target._huifang_fankui = finder.findRequiredViewAsType(source, R.id.huifang_fankui, "field '_huifang_fankui'", TextView.class);
    target._huifang_note = finder.findRequiredViewAsType(source, R.id.huifang_note, "field '_huifang_note'", TextView.class);
    target._tvRecordStatus = finder.findRequiredViewAsType(source, R.id.tv_record_status, "field '_tvRecordStatus'", TextView.class);
    recordBasicView = finder.findRequiredView(source, R.id.record_basic, "method 'onDrawerClick'");
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap does not expand
    // and collapse the card at once.
    recordBasicView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDrawerClick();
      }
    });
  }

  /**
   * A second call throws IllegalStateException. Otherwise it clears every bound field, removes the
   * click listener and drops both references.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target._record_status = null;
    target._customer_time = null;
    target._record_arrow = null;
    target._dash_view = null;
    target.follow_up_detail = null;
    target._huifang_way = null;
    target._huifang_text = null;
    target._huifang_project = null;
    target._huifang_fankui = null;
    target._huifang_note = null;
    target._tvRecordStatus = null;

    recordBasicView.setOnClickListener(null);
    recordBasicView = null;

    this.target = null;
  }
}
