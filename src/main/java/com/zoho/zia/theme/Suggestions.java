/*
 * Holds styling values for the voice-mode suggestion list, starting from built-in defaults that
 * setters overwrite without any checks. The suggestion fragment reads the background colour from
 * here when the voice theme is applied; the other values are plain getters for whatever draws
 * names, emails and mentions.
 */
package com.zoho.zia.theme;

import android.graphics.Color;
import android.graphics.Typeface;

public final class Suggestions {
    private int mBackgroundColor;
    /**
     * Colour values are ARGB ints, so 0xffffffff is opaque white and 0xffcccccc is opaque light
     * grey.
     */
    private int mNameTextColor = 0xffffffff;
    /**
     * Sizes are stored as given; no unit conversion happens in this class.
     */
    private float mNameTextSize = 16;
    private Typeface mNameTypeface = Typeface.DEFAULT_BOLD;
    private int mEmailTextColor = 0xffcccccc;
    private float mEmailTextSize = 14;
    private Typeface mEmailTypeface = Typeface.DEFAULT;
    private int mUserMentionTextColor;

    {
        // Parsed once per instance in an initializer, which runs before any setter can change
        // these values.
        mUserMentionTextColor = Color.parseColor("#2589db");
        mBackgroundColor = Color.parseColor("#3a6d8a");
    }

    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    public int getEmailTextColor() {
        return mEmailTextColor;
    }

    public float getEmailTextSize() {
        return mEmailTextSize;
    }

    public Typeface getEmailTypeface() {
        return mEmailTypeface;
    }

    public int getNameTextColor() {
        return mNameTextColor;
    }

    public float getNameTextSize() {
        return mNameTextSize;
    }

    public Typeface getNameTypeface() {
        return mNameTypeface;
    }

    public int getUserMentionTextColor() {
        return mUserMentionTextColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.mBackgroundColor = backgroundColor;
    }

    public void setEmailTextColor(int emailTextColor) {
        this.mEmailTextColor = emailTextColor;
    }

    public void setEmailTextSize(float emailTextSize) {
        this.mEmailTextSize = emailTextSize;
    }

    public void setEmailTypeface(Typeface emailTypeface) {
        this.mEmailTypeface = emailTypeface;
    }

    public void setNameTextColor(int nameTextColor) {
        this.mNameTextColor = nameTextColor;
    }

    public void setNameTextSize(float nameTextSize) {
        this.mNameTextSize = nameTextSize;
    }

    public void setNameTypeface(Typeface nameTypeface) {
        this.mNameTypeface = nameTypeface;
    }

    public void setUserMentionTextColor(int userMentionTextColor) {
        this.mUserMentionTextColor = userMentionTextColor;
    }
}
