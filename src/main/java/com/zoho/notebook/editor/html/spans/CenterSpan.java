/*
 * An alignment span that always reports ALIGN_CENTER, so covered paragraphs are centered within
 * the layout width.
 */
package com.zoho.notebook.editor.html.spans;

import android.text.Layout;
import android.text.style.AlignmentSpan;

public class CenterSpan  implements AlignmentSpan{
    @Override
    public Layout.Alignment getAlignment() {
        return Layout.Alignment.ALIGN_CENTER;
    }
}
