/*
 * Queried by the custom scroll views before they intercept a touch.
 */
package com.zoho.sheet.android.ocr.custom;

public interface InterceptTouchListener {
    boolean touchEventHandled();
    boolean isGridDragging();
}
