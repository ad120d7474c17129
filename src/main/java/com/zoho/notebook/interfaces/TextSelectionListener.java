/*
 * Callback that passes the start and end offsets of a text selection.
 */
package com.zoho.notebook.interfaces;

public interface TextSelectionListener {
    void onTextSelection(int selStart, int selEnd);
}
