/*
 * Routes taps on links in message text through one shared movement method. getInstance creates the
 * single instance on its first call. Every TextView that uses it shares the one listener field, so
 * the listener set last receives taps from all of them. On a finger lift the touch point is mapped
 * to a character offset, and a link at that offset is offered to the listener before the default
 * handling runs.
 */
package com.zoho.livechat.android.utils;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Moves through a message's links; a tapped link goes first to the listener, which may take it
 * over (returns true), else the link opens as usual.
 */
public class ChatLinkMovementMethod extends LinkMovementMethod {

    public interface OnLinkClickListener {
        boolean onClick(TextView view, String url);
    }

    private static ChatLinkMovementMethod instance;

    private OnLinkClickListener onLinkClickListener;

    public static ChatLinkMovementMethod getInstance() {
        if (instance == null) {
            instance = new ChatLinkMovementMethod();
        }
        return instance;
    }

    public void setOnLinkClickListener(OnLinkClickListener onLinkClickListener) {
        this.onLinkClickListener = onLinkClickListener;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        // Only the finger lift is checked. Other actions, and every touch while no listener is
        // set, go straight to the default handling.
        if (event.getAction() == MotionEvent.ACTION_UP && onLinkClickListener != null) {
            // Converts view coordinates to layout coordinates by removing the padding and adding
            // the scroll, so links in scrolled or padded text still resolve.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            int line = widget.getLayout().getLineForVertical(y);
            int offset = widget.getLayout().getOffsetForHorizontal(line, x);
            URLSpan[] links = buffer.getSpans(offset, offset, URLSpan.class);
            // With no link under the finger, or when the listener returns false, the default
            // handling opens the link.
            if (links.length > 0 && onLinkClickListener.onClick(widget, links[0].getURL())) {
                return true;
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
