/*
 * Gathers support data and opens SupportActivity from the current activity. Both launch methods
 * turn the user and device detail maps into a header-prefixed list stored in SupportUtils.dynInfo
 * and join the log lines into SupportUtils.logs, which SupportActivity copies into its model on a
 * fresh launch. The bug report path also saves a screenshot of the current activity into
 * preferences before launching. Any error is logged and the launch is dropped; SingletonHelper
 * offers one shared instance.
 */
package com.zoho.zanalytics;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.util.ArrayList;
import java.util.Map;

public class SupportDialogModel extends BaseObservable {

    public SupportDialogModel() {
    }

    /**
     * Sent as the source extra with either launch; 0 unless a caller changes it.
     */
    public int source = 0;


    public void callReportActivity() {
        try {
        ArrayList<String> dynInfo = new ArrayList<String>();

        // A header entry appears only when the map has entries; each detail becomes a newline, the
        // key, a newline, then the value.
        if (SupportUtils.userDetails.size() > 0)
            dynInfo.add("HEADER:" + "User Details" + "\n");

        for (Map.Entry<String, String> entry : SupportUtils.userDetails.entrySet()) {
            dynInfo.add("\n" + entry.getKey() + "\n" + entry.getValue());
        }
        if (SupportUtils.deviceDetails.size() > 0)
            dynInfo.add("HEADER:" + "\nDevice Details" + "\n");

        for (Map.Entry<String, String> entry : SupportUtils.deviceDetails.entrySet()) {
            dynInfo.add("\n" + entry.getKey() + "\n" + entry.getValue());
        }

        SupportUtils.dynInfo = dynInfo;
        StringBuilder stringBuilder = new StringBuilder();
        // Each log line is followed by a newline, so lines a and b give "a\nb\n", and no lines
        // give an empty string.
        for (int i = 0; i < SupportUtils.getLogInfo().size(); i++) {
            stringBuilder.append(SupportUtils.getLogInfo().get(i)).append("\n");
        }
        SupportUtils.logs = stringBuilder.toString();

        Bitmap screenBitmap = ZAnalyticsScreenCapture.takeBitmapUnchecked(Utils.getCurrentActivity());
        // The stored bitmap is cleared before the new screenshot is written under the bitmap key.
        PrefWrapper.clearBitmapPreference(Utils.getContext());
        PrefWrapper.setBitmapToPreference(screenBitmap, Utils.getContext(), "bitmap", "sff");

        Intent intent = new Intent(Utils.getCurrentActivity(), SupportActivity.class);
        intent.putExtra("source", this.source);
        // Type 0 makes SupportActivity open ReportBug; the screen extra carries the calling
        // activity's class name.
        intent.putExtra("type", 0);
        intent.putExtra("screen", Utils.getCurrentActivity().getClass().getCanonicalName());
        Utils.getCurrentActivity().startActivity(intent);
        }catch (Exception e){
            Utils.printErrorLog(e);
        }
    }


    /**
     * Same data gathering as callReportActivity but with no screenshot, and type 1 opens the
     * Feedback fragment.
     */
    public void callFeedbackActivity() {
        try {
            ArrayList<String> dynInfo = new ArrayList<String>();

            if (SupportUtils.userDetails.size() > 0)
                dynInfo.add("HEADER:" + "User Details" + "\n");

            for (Map.Entry<String, String> entry : SupportUtils.userDetails.entrySet()) {
                dynInfo.add("\n" + entry.getKey() + "\n" + entry.getValue());
            }
            if (SupportUtils.deviceDetails.size() > 0)
                dynInfo.add("HEADER:" + "\nDevice Details" + "\n");

            for (Map.Entry<String, String> entry : SupportUtils.deviceDetails.entrySet()) {
                dynInfo.add("\n" + entry.getKey() + "\n" + entry.getValue());
            }

            SupportUtils.dynInfo = dynInfo;
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < SupportUtils.getLogInfo().size(); i++) {
                stringBuilder.append(SupportUtils.getLogInfo().get(i)).append("\n");
            }
            SupportUtils.logs = stringBuilder.toString();
            Intent intent = new Intent(Utils.getCurrentActivity(), SupportActivity.class);
            intent.putExtra("source", this.source);
            intent.putExtra("type", 1);
            intent.putExtra("screen", Utils.getCurrentActivity().getClass().getCanonicalName());
            Utils.getCurrentActivity().startActivity(intent);
        }catch (Exception e){
            Utils.printErrorLog(e);
        }
    }

    @Bindable
    public Drawable getBackgroundRes() {
        throw null;
    }

    @Bindable
    public int getTextColor() {
        throw null;
    }

    @Bindable
    public int getSeparatorColor() {
        throw null;
    }

    @Bindable
    public int getButtonColor() {
        throw null;
    }

    public static class SingletonHelper {
        /**
         * Created once, when SingletonHelper is first initialized.
         */
        public static final SupportDialogModel INSTANCE = new SupportDialogModel();

        private SingletonHelper() {
        }
    }
}
