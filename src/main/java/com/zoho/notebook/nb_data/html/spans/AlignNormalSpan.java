/*
 * Text span that lays out the paragraph it covers with normal (start) alignment.
 */
package com.zoho.notebook.nb_data.html.spans;

import android.text.Layout;
import android.text.style.AlignmentSpan;

public class AlignNormalSpan implements AlignmentSpan {
    @Override
    public Layout.Alignment getAlignment() {
        return Layout.Alignment.ALIGN_NORMAL;
    }
}
