/*
 * Text view whose typeface comes from the fontstyle attribute: 0, also the default when it is
 * missing, gives the regular face, 1 gives the medium face from FontUtil, and any other value
 * keeps the inherited one. actualText, data and action are public holders not read here.
 */
package com.zoho.zia_sdk.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.zoho.zia_sdk.R;
import com.zoho.zia_sdk.utils.FontUtil;

import java.util.Hashtable;

public class FontTextView extends AppCompatTextView {

    public String actualText = null;
    public Hashtable<String, Object> data;
    public String action;


    public FontTextView(Context context) {
        // With null attrs the default 0 applies, so this form always uses the regular face.
        this(context, null);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomFontStyle);
        Integer style = array.getInteger(R.styleable.CustomFontStyle_fontstyle, 0);
        array.recycle();
        if (style == 0) {
            Typeface  tf = FontUtil.getTypeface("Roboto-Regular");
            try {
                setTypeface(tf);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (style == 1) {
            Typeface tf = FontUtil.getTypeface("Roboto-Medium");
            try {
                setTypeface(tf);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


}
