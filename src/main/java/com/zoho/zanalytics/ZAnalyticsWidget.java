/*
 * A RelativeLayout that restyles the labels of three sharing options (crash reports, stats and
 * email) by finding their TextViews by resource id. Every setter looks the views up again, so the
 * layout holding these ids must already be inflated into this widget. A missing id makes
 * findViewById return null and the setter then throws NullPointerException.
 */
package com.zoho.zanalytics;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zoho.notebook.R.id;

public class ZAnalyticsWidget extends  RelativeLayout{

    /**
     * Passes a null context to RelativeLayout; being protected, it is reachable only from
     * subclasses and this package.
     */
    protected ZAnalyticsWidget() {
        super(null);
    }

    public ZAnalyticsWidget(Context context) {
        super(context);
    }

    public ZAnalyticsWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Colors only the three *_desc views; colorVal is a packed ARGB color int as setTextColor
     * takes, not a resource id.
     */
    public void setHintTextColor(int colorVal){
        TextView crashReportTitle = (TextView) findViewById(id.share_crash_desc);
        crashReportTitle.setTextColor(colorVal);
        TextView sessionStatsTitle = (TextView) findViewById(id.share_stats_desc);
        sessionStatsTitle.setTextColor(colorVal);
        TextView deviceInfoTitle = (TextView) findViewById(id.share_email_desc);
        deviceInfoTitle.setTextColor(colorVal);
    }

    /**
     * Colors only the three *_title views, leaving the *_desc views as setHintTextColor left them.
     */
    public void setTitleTextColor(int colorVal){
        TextView crashReportTitle = (TextView) findViewById(id.share_crash_title);
        crashReportTitle.setTextColor(colorVal);
        TextView sessionStatsTitle = (TextView) findViewById(id.share_stats_title);
        sessionStatsTitle.setTextColor(colorVal);
        TextView deviceInfoTitle = (TextView) findViewById(id.share_email_title);
        deviceInfoTitle.setTextColor(colorVal);
    }

    /**
     * Applies the same typeface to all six views, descriptions and titles alike.
     */
    public void setTypeFace(Typeface tf){
        TextView crashReportTitle = (TextView) findViewById(id.share_crash_desc);
        crashReportTitle.setTypeface(tf);
        TextView sessionStatsTitle = (TextView) findViewById(id.share_stats_desc);
        sessionStatsTitle.setTypeface(tf);
        TextView deviceInfoTitle = (TextView) findViewById(id.share_email_desc);
        deviceInfoTitle.setTypeface(tf);
        TextView crashReportDesc = (TextView) findViewById(id.share_crash_title);
        crashReportDesc.setTypeface(tf);
        TextView sessionStatsDesc = (TextView) findViewById(id.share_email_title);
        sessionStatsDesc.setTypeface(tf);
        TextView deviceInfoDesc = (TextView) findViewById(id.share_stats_title);
        deviceInfoDesc.setTypeface(tf);
    }

}
