package com.zoho.notebook.nb_data.html;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.util.Stack;

/**
 * Holds the spans found while the text is built, so they are set only once the text is complete.
 */
public class SpanStack {

    private final Stack<Object[]> spanItemStack = new Stack<>();

    public void pushSpan(Object span, int start, int end) {
        if (end > start) {
            spanItemStack.push(new Object[]{span, start, end});
        }
    }

    public void applySpans(HtmlSpanner spanner, SpannableStringBuilder builder) {
        while (!spanItemStack.isEmpty()) {
            Object[] item = spanItemStack.pop();
            int start = (Integer) item[1];
            int end = Math.min((Integer) item[2], builder.length());
            if (start < end) {
                builder.setSpan(item[0], start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}
