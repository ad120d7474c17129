package com.zoho.notebook.widgets;

/**
 * The undo offer shown at the bottom after an item is removed.
 */
public class BottomPopup {
    public interface UndoListener {
        void onUndo();
    }
}
