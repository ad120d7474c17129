/*
 * Contract for a touch-selection resolver: position constants for the selection's points, NO_POINT
 * (-1) for none, and methods mapping touches and ranges to ranges, view bounds and the held point.
 */
package com.zoho.sheet.android.ocr.sheetview;

import android.view.MotionEvent;

public interface SelectionResolver {
    int TOP_LEFT = 0;
    int BOTTOM_RIGHT = 1;
    int MID_TOP = 2;
    int MID_RIGHT = 3;
    int MID_BOTTOM = 4;
    int MID_LEFT = 5;
    int NO_POINT  = -1;

    void determineActiveCoords(int x, int y, int cellWidth, int cellHeight);
    float[] getViewBoundsForRange(Range range);
    int getPoint();

    Range extendRange(Range range);
    int onDown(Range curRange, MotionEvent e);

    Range onMove(Range preSelectedRange, MotionEvent e);
    Range onTap(MotionEvent e);
    void setPoint(int point);
}
