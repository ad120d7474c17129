/*
 * A WebView that passes each scroll-position change to one optional callback after the base class
 * has handled it. Callers register the listener through the setter. When no listener is set,
 * scrolling triggers no notification.
 */
package com.zoho.livechat.android.ui.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ArticleWebView extends WebView {

    /**
     * There is only one listener slot, so setting a new listener replaces the old one.
     */
    private OnScrollChangedCallback mOnScrollChangedCallback;

    public ArticleWebView(final Context context) {
        super(context);
    }

    public ArticleWebView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ArticleWebView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public OnScrollChangedCallback getOnScrollChangedCallback() {
        return mOnScrollChangedCallback;
    }

    @Override
    public void onScrollChanged(final int l, final int t, final int oldl, final int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Checked on every scroll because the callback is optional and can be cleared by passing
        // null to the setter.
        if (mOnScrollChangedCallback != null)
            mOnScrollChangedCallback.onScroll(l, t, oldl, oldt);
    }

    public void setOnScrollChangedCallback(final OnScrollChangedCallback onScrollChangedCallback) {
        mOnScrollChangedCallback = onScrollChangedCallback;
    }

    public interface OnScrollChangedCallback {
        /**
         * Receives the new horizontal and vertical offsets, then the previous ones, in the same
         * order as onScrollChanged.
         */
        void onScroll(int l, int t, int oldl, int oldt);
    }

}
