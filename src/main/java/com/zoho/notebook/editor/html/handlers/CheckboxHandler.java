/*
 * Turns a checkbox tag node into spans: a CustomCheckBoxSpan holding the checked state, and a
 * left-aligned style callback in the spanner's default font, both over start to end.
 */
package com.zoho.notebook.editor.html.handlers;

import android.text.SpannableStringBuilder;

import com.zoho.notebook.editor.html.SpanStack;
import com.zoho.notebook.editor.html.TagNodeHandler;
import com.zoho.notebook.editor.html.style.Style;
import com.zoho.notebook.editor.html.style.StyleCallback;
import com.zoho.notebook.editor.spans.CustomCheckBoxSpan;

import org.b.ac;

public class CheckboxHandler extends TagNodeHandler {
    public CheckboxHandler() {
    }

    @Override
    public void handleTagNode(ac node, SpannableStringBuilder builder, int start, int end, SpanStack spanStack) {
        // Boolean.parseBoolean returns true only for "true" (case ignored); any other value,
        // including null, gives an unchecked box.
        boolean isChecked = Boolean.parseBoolean(node.a("checked"));
        spanStack.pushSpan(new CustomCheckBoxSpan(isChecked), start ,end);
        Style style = new Style().setTextAlignment(Style.TextAlignment.LEFT);
        spanStack.pushSpan(new StyleCallback(this.getSpanner().getFontResolver().getDefaultFont(), style, start, end));
    }
}
