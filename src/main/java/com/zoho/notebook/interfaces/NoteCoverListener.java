/*
 * Callbacks for a tap in edit mode and for a cover tap with a notebook ID.
 */
package com.zoho.notebook.interfaces;

public interface NoteCoverListener {
    void onTapAtEditMode();
    void onTapCoverView(long noteBookId);
}
