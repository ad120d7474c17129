/*
 * Text span that centres the paragraph it covers within its layout width.
 */
package com.zoho.notebook.nb_data.html.spans;

import android.text.Layout;
import android.text.style.AlignmentSpan;

public class CenterSpan implements AlignmentSpan {

    @Override
    public Layout.Alignment getAlignment() {
        return Layout.Alignment.ALIGN_CENTER;
    }
}
