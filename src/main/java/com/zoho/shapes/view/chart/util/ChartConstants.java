/*
 * Axis orientation codes for charts, limited to X or Y through the AxisType annotation, plus a
 * tick length.
 */
package com.zoho.shapes.view.chart.util;

import androidx.annotation.IntDef;

public class ChartConstants {

    public static final int ORIENTATION_X = 0;
    public static final int ORIENTATION_Y = 1;
    public static final float TICK_LENGTH = 20;

    @IntDef({ORIENTATION_X, ORIENTATION_Y})
    public @interface AxisType {
    }
}
