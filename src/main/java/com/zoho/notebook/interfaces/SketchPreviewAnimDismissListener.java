/*
 * Callback asking the implementer to clear a sketch preview animation.
 */
package com.zoho.notebook.interfaces;

public interface SketchPreviewAnimDismissListener {
    void clearAnimation();
}
