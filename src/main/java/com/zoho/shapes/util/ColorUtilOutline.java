package com.zoho.shapes.util;

import android.graphics.Path;

/**
 * Small path-outline steps shared by the preset shape builders in {@link PathGenerator}.
 */
final class ColorUtilOutline {

    private ColorUtilOutline() {
    }

    /** Draws a line to (x, y + dy) and returns yBase + yOffset. */
    static float lineToSwapped(float y, float dy, float x, float yBase, float yOffset, Path path) {
        path.lineTo(x, y + dy);
        return yBase + yOffset;
    }

    /** Draws a line to (x + dx, y) and returns base + offset. */
    static float lineToSummed(float x, float dx, float y, float base, float offset, Path path) {
        path.lineTo(x + dx, y);
        return base + offset;
    }

    /** Draws lines to (x1, y1) and (x2, y2), then closes the subpath. */
    static void strokeTwoLinesAndClose(float x1, float y1, float x2, float y2, Path path) {
        path.lineTo(x1, y1);
        path.lineTo(x2, y2);
        path.close();
    }
}
