/*
 * Wires the ll_clinic_container view into the fragment's mLlClinicContainer field when constructed
 * and clears that field on unbind, after which target is null.
 */
package cn.zenrorel.cosmetology.ui.fragment;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;

/**
 * Binds the clinic row container into ChooseClinicFragment. A second unbind throws.
 */
public class ChooseClinicFragment_ViewBinding<T extends ChooseClinicFragment> implements Unbinder {
  protected T target;

  public ChooseClinicFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Butter Knife throws IllegalStateException if the view is missing or not a LinearLayout.
    target.mLlClinicContainer = finder.findRequiredViewAsType(source, R.id.ll_clinic_container, "field 'mLlClinicContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlClinicContainer = null;

    this.target = null;
  }
}
