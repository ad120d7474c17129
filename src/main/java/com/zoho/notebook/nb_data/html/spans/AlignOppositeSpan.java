/*
 * Text span that aligns the paragraph it covers to the opposite (end) edge.
 */
package com.zoho.notebook.nb_data.html.spans;

import android.text.Layout;
import android.text.style.AlignmentSpan;

public class AlignOppositeSpan implements AlignmentSpan {

    @Override
    public Layout.Alignment getAlignment() {
        return Layout.Alignment.ALIGN_OPPOSITE;
    }
}
