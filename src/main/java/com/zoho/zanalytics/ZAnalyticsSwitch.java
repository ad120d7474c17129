package com.zoho.zanalytics;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * Switch of the feedback form that includes the logs or the diagnostic details.
 */
public class ZAnalyticsSwitch extends SwitchCompat {

    public ZAnalyticsSwitch(Context context) {
        super(context);
    }

    public ZAnalyticsSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZAnalyticsSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
