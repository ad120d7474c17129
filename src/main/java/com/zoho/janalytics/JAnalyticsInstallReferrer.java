/*
 * Broadcast receiver that parses the "referrer" extra as &-separated key=value pairs and
 * URL-decodes each side as UTF-8. It records the pairs as a JAnalyticsCampaignData event and
 * passes the same map to the Application when it implements InstallReferrerListener. Any exception
 * is logged and swallowed.
 */
package com.zoho.janalytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.net.URLDecoder;
import java.util.HashMap;

public class JAnalyticsInstallReferrer extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Utils.logDebug("Install Referrer Received");

        try{

            Bundle extras = intent.getExtras();
            if (extras != null) {

                // The referrer is split first and each key and value is URL-decoded afterwards,
                // so an encoded & or = inside a value stays part of that value.
                String referrerString = extras.getString("referrer");

                if (referrerString != null && !referrerString.isEmpty()) {

                    // A piece must split into exactly two parts. For "a=b&c&d=e=f&g=", only a→b is
                    // kept, because split drops trailing empty strings, leaving "g=" with one
                    // part.
                    String[] referrerValues = referrerString.split("&");
                    HashMap<String, String> referrerMap = new HashMap<>();

                    for (String referrerValue : referrerValues) {

                        String[] referrerKeys = referrerValue.split("=");
                        if (referrerKeys.length == 2) {
                            // A repeated key keeps the last value.
                            referrerMap.put(URLDecoder.decode(referrerKeys[0], "utf-8"), URLDecoder.decode(referrerKeys[1], "utf-8"));
                        }
                    }

                    if (!referrerMap.isEmpty()) {

                        Utils.logDebug("Recording Campaign Data");

                        // This goes through the 10000-character check, so an oversized map is
                        // dropped as an event but still reaches the callback below.
                        JAnalyticsEvents.logEventWithProperties("JAnalyticsCampaignData", null, referrerMap);

                        Utils.logDebug(context.getApplicationContext().getClass().getCanonicalName());

                        if(context.getApplicationContext() instanceof InstallReferrerListener) {

                            Utils.logDebug("Throwing referrer data callback");

                            ((InstallReferrerListener)context.getApplicationContext()).onReferrerReceived(referrerMap);
                        }
                    }
                }
            }

        } catch (Exception e){
            Utils.logError("Problem while receiving referrer data");
        }
    }
}
