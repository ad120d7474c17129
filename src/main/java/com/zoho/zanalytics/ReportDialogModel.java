/*
 * Data-binding model with style getters and two actions, shared through SingletonHelper.INSTANCE.
 * callReportActivity gathers user details, device details and log lines into static fields on
 * SupportUtils. openShare hands off to SupportModel's shareScreenShot.
 */
package com.zoho.zanalytics;

import android.graphics.drawable.Drawable;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.util.ArrayList;
import java.util.Map;

public class ReportDialogModel extends BaseObservable {

    @Bindable
    public Drawable getBackgroundRes(){
        // No styling source is available for this model.
        throw new NullPointerException();
    }

    @Bindable
    public int getButtonColor(){
        // No styling source is available for this model.
        throw new NullPointerException();
    }

    @Bindable
    public int getTextColor(){
        // No styling source is available for this model.
        throw new NullPointerException();
    }

    public void callReportActivity(){
        try {
            ArrayList<String> dynamicInfo = new ArrayList<>();
            // Each section gets a HEADER: line only when it has entries, followed by one item per
            // entry, so an entry os=14 becomes "\nos\n14".
            if (SupportUtils.userDetails.size() > 0)
                dynamicInfo.add("HEADER:User Details\n");
            for (Map.Entry<String, String> details : SupportUtils.userDetails.entrySet()) {
                dynamicInfo.add("\n" + details.getKey() + "\n" + details.getValue());
            }
            if (SupportUtils.deviceDetails.size() > 0)
                dynamicInfo.add("HEADER:\nDevice Details\n");
            for (Map.Entry<String, String> details : SupportUtils.deviceDetails.entrySet()) {
                dynamicInfo.add("\n" + details.getKey() + "\n" + details.getValue());
            }

            SupportUtils.dynInfo = dynamicInfo;

            StringBuilder sb = new StringBuilder();
            // A newline follows each log line, so two lines a and b give "a\nb\n". With no lines
            // the result is an empty string.
            for (int i = 0; i < SupportUtils.getLogInfo().size(); i++) {
                sb.append(SupportUtils.getLogInfo().get(i));
                sb.append("\n");
            }

            SupportUtils.logs = sb.toString();

            // The report screen cannot be opened from this model.
            throw new NullPointerException();
        } catch (Exception e) {
            // Exceptions from any step are logged and not passed on to the caller.
            Utils.printErrorLog(e);
        }
    }

    public void openShare() {
        SupportModel.SingletonHelper.INSTANCE.shareScreenShot();
    }

    public static class SingletonHelper {
        /**
         * The JVM creates this instance once, when the holder class is first used.
         */
        public static final ReportDialogModel INSTANCE = new ReportDialogModel();
    }
}
