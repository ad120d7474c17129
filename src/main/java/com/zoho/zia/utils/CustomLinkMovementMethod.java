/*
 * Handles taps on links inside text views: on touch down it selects the clickable span under the
 * finger, and on touch up it either passes a URL from the message to the app's item click listener
 * or runs the span's own click. Touch coordinates are turned into a character offset through the
 * widget's layout, after subtracting padding and adding scroll. One shared instance is created
 * lazily and holds no state per widget.
 */
package com.zoho.zia.utils;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.zoho.zia.Zia;
import com.zoho.zia_sdk.ui.views.CallEditText;
import com.zoho.zia_sdk.ui.views.FontTextView;

public final class CustomLinkMovementMethod extends LinkMovementMethod {

    private static CustomLinkMovementMethod sInstance;

    public static CustomLinkMovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new CustomLinkMovementMethod();
        }
        return sInstance;
    }

    /**
     * Returning false skips the inherited handling of generic motion events.
     */
    @Override
    public boolean onGenericMotionEvent(TextView widget, Spannable buffer, MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        // Only down and up are handled; move and cancel fall through and return false.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Maps view coordinates into layout coordinates, e.g. a touch at x 40 with 16 px of
            // left padding and no scroll lands at 24 in the layout.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int offset = layout.getOffsetForHorizontal(line, x);

            // A zero-width range returns the spans that cover the touched offset.
            ClickableSpan[] linkSpan =
                    buffer.getSpans(offset, offset, ClickableSpan.class);

            if (linkSpan.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    boolean shouldPerformClickableSpan = true;
                    Zia.OnItemClickListener itemListener;
                    // When the app registers an item click listener, it takes over every link tap
                    // and the span's own click never runs; the URL passed is whatever MarkDownUtil
                    // finds in the widget's raw text, not necessarily the tapped span.
                    if ((itemListener = CommonUtil.getOnItemClickListener()) != null) {
                        String text;

                        if (widget instanceof FontTextView) {
                            text = ((FontTextView) widget).actualText;
                        } else if (widget instanceof CallEditText) {
                            text = ((CallEditText) widget).actualText;
                        } else {
                            text = widget.getText().toString();
                        }
                        if (text != null) {
                            String url = MarkDownUtil.findURLInText(text);
                            if (url != null) {
                                itemListener.onURLClickInMessage(url);
                            }
                        }
                        shouldPerformClickableSpan = false;
                    }
                    if (shouldPerformClickableSpan) {
                        linkSpan[0].onClick(widget);
                        Touch.onTouchEvent(widget, buffer, event);
                    } else {
                        // With the listener in charge, the view's own click listener still runs
                        // when one is set.
                        if (widget.hasOnClickListeners()) {
                            Touch.onTouchEvent(widget, buffer, event);
                            widget.performClick();
                        }
                    }
                } else {
                    // On touch down the view is made focusable and clickable, and the span's whole
                    // range is selected; returning true consumes the event.
                    widget.setFocusable(true);
                    widget.setClickable(true);
                    widget.setLongClickable(true);
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(linkSpan[0]),
                            buffer.getSpanEnd(linkSpan[0]));
                    return true;
                }
            } else {
                // A touch outside any link clears the selection and returns false, so the view's
                // normal handling continues.
                Selection.removeSelection(buffer);
                Touch.onTouchEvent(widget, buffer, event);
                return false;
            }
        }
        return false;
    }
}
