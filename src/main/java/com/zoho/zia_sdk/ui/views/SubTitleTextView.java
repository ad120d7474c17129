/*
 * Styles a subclass of w as a subtitle: after its superclass call, every constructor applies the
 * Roboto-Regular typeface, a text size of 14 and the color parsed from #757575.
 */
package com.zoho.zia_sdk.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.w;

import com.zoho.zia_sdk.utils.CommonUtil;
import com.zoho.zia_sdk.utils.FontUtil;

public class SubTitleTextView extends w {

    public SubTitleTextView(Context context) {
        super(context);
        CommonUtil.setFont(this, FontUtil.getTypeface("Roboto-Regular"));
        setTextSize(14);
        // Color.parseColor turns a six-digit hex string into an opaque ARGB int, so #757575
        // becomes 0xFF757575.
        setTextColor(Color.parseColor("#757575"));
    }

    public SubTitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        CommonUtil.setFont(this, FontUtil.getTypeface("Roboto-Regular"));
        setTextSize(14);
        setTextColor(Color.parseColor("#757575"));
    }

    public SubTitleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // These three calls run after super, so they come after whatever the superclass
        // constructor did with attrs and defStyle.
        CommonUtil.setFont(this, FontUtil.getTypeface("Roboto-Regular"));
        setTextSize(14);
        setTextColor(Color.parseColor("#757575"));
    }
}
