// Stand-in for MPAndroidChart v3.0.0-beta1 (not served by any registry): only the members the app calls.
package com.github.mikephil.charting.components;

/**
 * The chart's legend. This stand-in draws none; only its enabled flag is kept.
 */
public class Legend extends ComponentBase {
}
