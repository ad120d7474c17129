/*
 * Prepares the data the feedback screen reads and then hands control to the host callback. User
 * and device details become a list of strings, each map entry written as "\nkey\nvalue" under a
 * header that appears only when its map has entries, and the list is stored in Utils.dynInfo. Log
 * lines are joined into Utils.logs, the shake dialog is dismissed if it is showing, and the
 * callback model is told which screen started the flow.
 */
package com.zoho.zanalytics;

import androidx.databinding.BaseObservable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SentimentDialogModel extends BaseObservable {

    /**
     * Colour resource IDs, not colour values.
     */
    public int backgroundColor = R.color.janalytics_wite;
    public int separatorColor = R.color.janalytics_grey;
    public int textColor = R.color.janalytics_black;
    public int accentColor = R.color.janalytics_black;

    /**
     * Any nonzero value reports the shake screen to the callback; 0 reports the sentiment screen.
     */
    public int source = 0;

    public void callFeedbackActivity() {
        try {
            List<String> diagnosticList;
            diagnosticList = new ArrayList<>();

            if (Utils.userDetails.size() > 0)
                diagnosticList.add("HEADER:User Details\n");

            for (Map.Entry<String, String> entry : Utils.userDetails.entrySet())
                diagnosticList.add("\n" + entry.getKey() + "\n" + entry.getValue());


            if (Utils.deviceDetails.size() > 0)
                diagnosticList.add("HEADER:\nDevice Details\n");

            for (Map.Entry<String, String> entry : Utils.deviceDetails.entrySet())
                diagnosticList.add("\n" + entry.getKey() + "\n" + entry.getValue());


            // Replaces the shared list rather than appending, so each call starts from current
            // details only.
            Utils.dynInfo = diagnosticList;

            StringBuilder stringBuilder = new StringBuilder();

            // Each log line gets a trailing newline: ["a","b"] becomes "a\nb\n", and an empty list
            // gives an empty string.
            for (int i = 0; i < Utils.logInfo.size(); i++) {
                stringBuilder.append(Utils.logInfo.get(i)).append("\n");
            }

            Utils.logs = stringBuilder.toString();

            if (ShakeForFeedbackEngine.alertDialog != null && ShakeForFeedbackEngine.alertDialog.isShowing())
                ShakeForFeedbackEngine.alertDialog.dismiss();

            // With no callback model registered, nothing starts the next screen. Any exception in
            // this method is printed and swallowed.
            if (AnalyticsConstants.callbackModel != null) {
                AnalyticsConstants.callbackModel.prepareFeedbackModel(source != 0 ?
                        AnalyticsConstants.CALLBACK_SHAKECREEN : AnalyticsConstants.CALLBACK_SENTIMENTSCREEN);
            }

        }catch (Exception e){e.printStackTrace();}
    }
}
