// Stand-in for MPAndroidChart v3.0.0-beta1 (not served by any registry): only the members the app calls.
package com.github.mikephil.charting.components;

/**
 * Base of the chart parts (axes, legend) that can be switched off.
 */
public abstract class ComponentBase {
    protected boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
