package com.zoho.sheet.android.tableview;

import android.content.Context;
import android.graphics.Rect;

/**
 * Maps a scrolled visible window to the range of cell indices it covers, using the attached
 * metadata.
 */
public class ViewportMetrics {
    Context context;
    TableMetaData metaData;
    int rowCount, colCount;
    float rowHeight, colWidth;

    Rect indices = new Rect(0, 0, 0, 0);

    public ViewportMetrics(Context context) {
        this.context = context;
    }

    /**
     * Offsets the visible window by the scroll position and finds the column and row indices it covers.
     *
     * @param scrollX         Scroll X value
     * @param scrollY         Scroll Y value
     * @param defaultColWidth default column width
     * @param defaultRowSize  default row size
     * @param visibleWindow   visible window of viewport, offset in place
     * @return the first and last column and row indices covered by the window
     */
    public Rect getViewportIndices(float scrollX, float scrollY, float defaultColWidth, float defaultRowSize, Rect visibleWindow) {
        // Scroll values are divided by the display density before offsetting, so the window is
        // moved in density-independent units; the caller's rect is modified.
        visibleWindow.offset(Math.round(scrollX / (context.getResources().getDisplayMetrics().density)), Math.round(scrollY / (context.getResources().getDisplayMetrics().density)));
        // Left and right hold column indices, top and bottom hold row indices. The metadata must
        // be set first, or this throws.
        indices.set(metaData.getColIndex(visibleWindow.left), metaData.getRowIndex(visibleWindow.top)
                , metaData.getColIndex(visibleWindow.right), metaData.getRowIndex(visibleWindow.bottom));
        // The same Rect is returned on every call and gets overwritten by the next one.
        return indices;
    }

    public void setMetaData(TableMetaData metaData) {
        this.metaData = metaData;
    }

    public void initViewPort(Rect viewport, int rowCount, int colCount) {
    }
}
