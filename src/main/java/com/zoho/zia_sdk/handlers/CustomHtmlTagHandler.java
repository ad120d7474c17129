/*
 * Html.TagHandler that styles text for custom tags met while Html builds its output. Strike/s,
 * bold/b, italic/i and code tags all use a two-step scheme. The opening tag leaves a zero-length
 * SPAN_MARK_MARK span at the current end of the output. The closing tag finds the latest such span
 * of the same class with getLast, removes it and applies a real span from its start to the current
 * end. Any exception during this is printed and the tag is otherwise ignored.
 */
package com.zoho.zia_sdk.handlers;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import org.xml.sax.XMLReader;

public class CustomHtmlTagHandler implements Html.TagHandler {

    int textColor;

    TextView textView;

    public CustomHtmlTagHandler(TextView textView, int textColor) {
        this.textColor = textColor;
        this.textView = textView;
    }

    @Override
    public void handleTag(final boolean opening, final String tag, Editable output,
                          final XMLReader xmlReader) {
        try {
            // Tag names are compared ignoring case for the long forms but exactly for s, b and i.
            if (tag.equalsIgnoreCase("strike") || tag.equals("s")) {
                processStrike(opening, output);
            } else if (tag.equalsIgnoreCase("bold") || tag.equals("b")) {
                processBold(opening, output);
            } else if (tag.equalsIgnoreCase("italic") || tag.equals("i")) {
                processItalic(opening, output);
            } else if (tag.equalsIgnoreCase("code")) {
                processCode(opening, output);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void processCode(boolean opening, Editable output) {
        try {
            ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
            int len = output.length();
            if (opening) {
                // The red span doubles as the opening mark; getLast later finds it by its
                // ForegroundColorSpan class.
                output.setSpan(span, len, len, Spannable.SPAN_MARK_MARK);
            } else {
                Object openMark = getLast(output, ForegroundColorSpan.class);
                int where = output.getSpanStart(openMark);
                output.removeSpan(openMark);
                // Inserting the first quote shifts the old end from len to len + 1, so the second
                // quote lands right after the content. For output ab with xy inside the tag, where
                // is 2 and the text becomes ab"xy" with the red span covering 2 to 6, quotes
                // included.
                output.insert(where, "\"");
                output.insert(len + 1, "\"");
                if (where != len + 2) {
                    output.setSpan(span, where, output.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void processBold(boolean opening, Editable output) {

        try {
            int len = output.length();
            if (opening) {
                output.setSpan(new StyleSpan(Typeface.BOLD), len, len, Spannable.SPAN_MARK_MARK);
            } else {
                // Bold and italic both search by StyleSpan class, so a closing tag takes the last
                // StyleSpan mark returned by getSpans, whichever of the two placed it.
                Object openMark = getLast(output, StyleSpan.class);
                int where = output.getSpanStart(openMark);
                output.removeSpan(openMark);
                // An empty tag, where the mark still sits at the current end, adds no span.
                if (where != len) {
                    output.setSpan(new StyleSpan(Typeface.BOLD), where, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void processItalic(boolean opening, Editable output) {
        try {
            int len = output.length();
            if (opening) {
                output.setSpan(new StyleSpan(Typeface.ITALIC), len, len, Spannable.SPAN_MARK_MARK);
            } else {
                Object openMark = getLast(output, StyleSpan.class);
                int where = output.getSpanStart(openMark);
                output.removeSpan(openMark);
                if (where != len) {
                    output.setSpan(new StyleSpan(Typeface.ITALIC), where, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void processStrike(boolean opening, Editable output) {
        try {
            int len = output.length();
            if (opening) {
                output.setSpan(new StrikethroughSpan(), len, len, Spannable.SPAN_MARK_MARK);
            } else {
                Object openMark = getLast(output, StrikethroughSpan.class);
                int where = output.getSpanStart(openMark);
                output.removeSpan(openMark);
                if (where != len) {
                    output.setSpan(new StrikethroughSpan(), where, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Walks the spans of the given class from last to first and returns the first whose flags
     * equal exactly SPAN_MARK_MARK, so finished EXCLUSIVE_EXCLUSIVE spans are skipped. It returns
     * null when none match or the lookup throws.
     */
    private Object getLast(Editable text, Class kind) {
        try {
            Object[] objs = text.getSpans(0, text.length(), kind);
            if (objs.length == 0) {
                return null;
            } else {
                int count = objs.length;
                for (int i = count; i > 0; i--) {
                    if (text.getSpanFlags(objs[i - 1]) == Spannable.SPAN_MARK_MARK) {
                        return objs[i - 1];
                    }
                }
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
