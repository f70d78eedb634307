// Stand-in for MPAndroidChart v3.0.0-beta1 (not served by any registry): only the members the app calls.
package com.github.mikephil.charting.components;

/**
 * Base of both axes: grid lines and the label positions a renderer reads.
 */
public abstract class AxisBase extends ComponentBase {
    /** Value positions of the labels; mCenteredEntries holds them when labels are centred. */
    public float[] mEntries = new float[]{};
    public float[] mCenteredEntries = new float[]{};
    public int mEntryCount;

    protected boolean mDrawGridLines = true;
    protected boolean mCenterAxisLabels = false;

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public boolean isCenterAxisLabelsEnabled() {
        return mCenterAxisLabels;
    }
}
