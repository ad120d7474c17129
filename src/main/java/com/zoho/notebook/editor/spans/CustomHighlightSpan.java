package com.zoho.notebook.editor.spans;

import android.text.style.BackgroundColorSpan;

/**
 * Distinct type over the platform background colour so highlighted text can be told apart by class.
 */
public class CustomHighlightSpan extends BackgroundColorSpan {

    public CustomHighlightSpan(int color) {
        super(color);
    }
}
