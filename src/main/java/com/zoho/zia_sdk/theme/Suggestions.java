package com.zoho.zia_sdk.theme;

import android.graphics.Color;
import android.graphics.Typeface;

public final class Suggestions {

    /**
     * Background of the suggestion container in voice mode; the fragment paints it with a plain
     * GradientDrawable.
     */
    public int mBackgroundColor = Color.parseColor("#3a6d8a");

    public int mNameTextColor = Color.WHITE;
    public float mNameTextSize = 16f;
    public Typeface mNameTypeface = Typeface.DEFAULT_BOLD;

    /**
     * Email text is smaller and lighter than the name, so the name stands out in each row.
     */
    public int mEmailTextColor = Color.LTGRAY;
    public float mEmailTextSize = 14f;
    public Typeface mEmailTypeface = Typeface.DEFAULT;

    /**
    * <p>Color in which users name mentioned in messages displayed in bot's response</p>
    */
    public int mUserMentionTextColor = Color.parseColor("#2589db");

}
