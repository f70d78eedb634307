/*
 * Looks up the record list view in source and stores it on the fragment; unbind nulls that field
 * and clears target, so a second unbind throws.
 */
package cn.zenrorel.cosmetology.ui.fragment.followup;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.ui.widget.CustomRecyclerView;

public class FollowUpDetailFragment_ViewBinding<T extends FollowUpDetailFragment> implements Unbinder {
  protected T target;

  public FollowUpDetailFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Throws if record_list is missing from the given view.
    target._customRecyclerView = finder.findRequiredViewAsType(source, R.id.record_list, "field '_customRecyclerView'", CustomRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target._customRecyclerView = null;

    this.target = null;
  }
}
