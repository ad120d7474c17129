/*
 * An alignment span that always reports ALIGN_NORMAL, so covered paragraphs line up with the
 * leading edge.
 */
package com.zoho.notebook.editor.html.spans;

import android.text.Layout;
import android.text.style.AlignmentSpan;

public class AlignNormalSpan implements AlignmentSpan{
    @Override
    public Layout.Alignment getAlignment() {
        return Layout.Alignment.ALIGN_NORMAL;
    }
}
