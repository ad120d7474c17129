/*
 * Callback that applies spans to the given text for an HtmlSpanner.
 */
package com.zoho.notebook.editor.html;

import android.text.SpannableStringBuilder;

public interface SpanCallback {
    public void applySpan(HtmlSpanner spanner, SpannableStringBuilder text);
}
