package com.zoho.zia.theme;

import android.graphics.Color;
import android.graphics.Typeface;

/**
 * Visual settings for the call screen's text input, read when the screen is made. Colours are ARGB
 * ints and the size is in sp, as the suggestion list's.
 */
public final class Input {
    private int mTextColor = 0xffffffff;
    private int mHintTextColor = 0xffcccccc;
    private float mTextSize = 16;
    private Typeface mTypeface = Typeface.DEFAULT;
    private int mBackgroundColor = Color.parseColor("#3a6d8a");

    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    public int getHintTextColor() {
        return mHintTextColor;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public float getTextSize() {
        return mTextSize;
    }

    public Typeface getTypeface() {
        return mTypeface;
    }
}
