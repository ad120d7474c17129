/*
 * Link handling for a TextView that highlights a ClickableSpan while it is pressed and calls its
 * onClick when released. A touch is mapped to a character offset and the spans at that offset
 * decide the outcome; getInstance creates one shared instance on its first call.
 */
package com.zoho.zia_sdk.utils;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.zoho.zia_sdk.InternalAccess;

public class CustomLinkMovementMethod extends LinkMovementMethod {

    public static CustomLinkMovementMethod sInstance;

    public static CustomLinkMovementMethod getInstance() {
        if (sInstance == null)
            sInstance = new CustomLinkMovementMethod();

        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer,
                                MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts view coordinates to layout coordinates: drop the padding, add the scroll.
            // E.g. x = 120 with 16 left padding and scrollX 40 gives 144.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] link = buffer.getSpans(off, off,
                    ClickableSpan.class);

            // Only the first span at the offset is used.
            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    // Click only at once when action_up was happened.
                    InternalAccess.getOnItemClickListener();
                    link[0].onClick(widget);
                    // After the click the event still goes to Touch, the platform's scroll
                    // handling for text.
                    Touch.onTouchEvent(widget, buffer, event);
                    return false;
                } else {
                    // Highlight the text that has a hyper link
                    widget.setFocusable(true);
                    widget.setClickable(true);
                    widget.setLongClickable(true);
                    // Selecting the span's range is what draws the highlight; returning true keeps
                    // the gesture so the up event arrives.
                    Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]));
                    return true;
                }
            } else {
                // Remove highlight on text
                Selection.removeSelection(buffer);
                Touch.onTouchEvent(widget, buffer, event);
                return false;
            }
        }

        // Moves, cancels and other actions are ignored here.
        return false;
    }

    @Override
    public boolean onGenericMotionEvent(TextView widget, Spannable text, MotionEvent event) {
        return false;
    }

}
