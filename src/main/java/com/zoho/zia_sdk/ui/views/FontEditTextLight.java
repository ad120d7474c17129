/*
 * Gives a subclass of k the Roboto-Regular typeface from FontUtil in each of its three
 * constructors, applying it through CommonUtil.setFont.
 */
package com.zoho.zia_sdk.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.k;

import com.zoho.zia_sdk.utils.CommonUtil;
import com.zoho.zia_sdk.utils.FontUtil;

public class FontEditTextLight extends k {

    public FontEditTextLight(Context context) {
        super(context);
        // This runs after super in every construction path, so the font is set on a view that has
        // already been built.
        CommonUtil.setFont(this, FontUtil.getTypeface("Roboto-Regular"));
    }

    public FontEditTextLight(Context context, AttributeSet attrs) {
        super(context, attrs);
        CommonUtil.setFont(this, FontUtil.getTypeface("Roboto-Regular"));
    }

    public FontEditTextLight(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        CommonUtil.setFont(this, FontUtil.getTypeface("Roboto-Regular"));
    }

}
