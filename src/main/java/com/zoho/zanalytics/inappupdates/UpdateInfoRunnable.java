/*
 * Fetches update info off the main thread and posts one parsed result to the Handler. That result
 * is AppUpdateAlertData when an update exists, AppUpdateNotSupportedFallbackData when there is
 * none and "issupported" is not true, or the exception itself when nothing usable is found.
 * Non-empty network responses are cached in PrefWrapper under "appupdate_last_network_response".
 * An offline run parses that cache instead, and any failure re-parses it once more. When even the
 * cached response cannot be parsed, no message is posted.
 */
package com.zoho.zanalytics.inappupdates;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.zoho.zanalytics.ZAApiRunner;
import com.zoho.zanalytics.ZAInfo;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Locale;

final class UpdateInfoRunnable implements Runnable{
    /**
     * Receives at most one message per run; receivers tell results apart by the type of
     * message.obj.
     */
    private final Handler comms;
    public UpdateInfoRunnable(Handler comms){
        this.comms = comms;
    }
    @Override
    public void run(){
        // Set only on the offline path and copied into arg1 of alert messages, so arg1 is 1 only
        // when that path was taken.
        boolean isNetworkResponse = false;
        try {
            ZAInfo.getAppLanguageCode();
            // The server receives the default locale's text form, such as "en_US".
            String languageCode = Locale.getDefault().toString();
            HashMap<String, String> args = new HashMap<>();
            args.put("languagecode", languageCode);
            args.put("version", ZAInfo.getAppVersionName());
            // Stays "0" if reading the SDK level throws; otherwise it is a number such as "33".
            String apiLevel = "0";
            try{
                apiLevel = Build.VERSION.SDK_INT+"";
            } catch (Exception ignored){}
            args.put("apilevel", apiLevel);

            Context context = ZAInfo.getAppContext();
            // Any failure while checking connectivity counts as offline.
            boolean isConnected = false;
            try {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                isConnected = activeNetwork != null && activeNetwork.isConnected();
            } catch (Exception ignored) {
            }
            String response = null;
            if (isConnected) {
                response = ZAApiRunner.makeNetworkRequest("api/janalytic/v4/getupdateinfo", args, ZAApiRunner.AdditionalInfo.DEVICE_INFO);

                // Only non-empty responses replace the cache, so a failed request keeps the
                // previous one for the fallback.
                if(response != null && !response.isEmpty()) {
                    PrefWrapper.setStringPrefrences(ZAInfo.getAppContext(), "appupdate_last_network_response", response, "JProxyHandsetId");
                }
            }else{
                // With no cached response, the parse below throws and the catch reports the
                // exception.
                isNetworkResponse = true;
                response = PrefWrapper.getStringPreferences(ZAInfo.getAppContext(), "appupdate_last_network_response", "JProxyHandsetId");
            }

            // The "result" member holds another JSON object read as a string, hence the second
            // parse.
            JSONObject jsonObject = new JSONObject(response);
            String resultJSON = jsonObject.getString("result");
            JSONObject resultObject = new JSONObject(resultJSON);

            Message message = new Message();
            // A missing "hasupdate" throws and sends control to the cache fallback.
            boolean hasupdate = resultObject.getBoolean("hasupdate");
            if (hasupdate) {
               AppUpdateAlertData alertData = new AppUpdateAlertData();
               // getString and getJSONObject make "updateid", "updatedetails" and "option"
               // mandatory. The opt calls default to "" or 0, so an absent "storeurl" becomes ""
               // and the fragment opens the Play Store.
               alertData.updateId = resultObject.getString("updateid");
               alertData.currentVersion = resultObject.optString("currentversion");
                JSONObject updateDetails = resultObject.getJSONObject("updatedetails");
                alertData.metaData = updateDetails.optString("metadata");
                alertData.reminder = updateDetails.optString("reminder");
                alertData.option = updateDetails.getString("option");
                alertData.customStoreUrl = updateDetails.optString("storeurl");
                alertData.toForceTime = updateDetails.optInt("toforce");
                alertData.alertType = updateDetails.optInt("popuptype");


                // Without "popupinfo" the button and feature texts stay null.
                JSONObject popupInfo = resultObject.optJSONObject("popupinfo");
                if (popupInfo != null){
                alertData.feature = popupInfo.optString("description");
                alertData.featureTitle = popupInfo.optString("title");
                alertData.remindLaterText = popupInfo.optString("remindmelater");
                alertData.updateNowText = popupInfo.optString("updatenow");
                alertData.neverAgainText = popupInfo.optString("ignore");
                }
               message.arg1 = isNetworkResponse ? 1 : 0;
               message.obj = alertData;
            } else {
                // A true "issupported" throws so the catch re-parses the cache; a false or absent
                // value builds the fallback data.
                boolean isNotsupported = resultObject.optBoolean("issupported",false);
                if(isNotsupported){
                   throw new IllegalStateException("No update available");
                }else{
                    AppUpdateNotSupportedFallbackData fallbackData = new AppUpdateNotSupportedFallbackData();
                    fallbackData.alertType = resultObject.optInt("alerttype",0);
                    fallbackData.updateId = resultObject.optString("updateid","");

                    JSONObject popupInfo = resultObject.optJSONObject("popupinfo");
                    if (popupInfo != null) {
                        // With "popupinfo" present, "title" and "description" are mandatory, and
                        // the button text comes from "installlater".
                        fallbackData.title = popupInfo.getString("title");
                        fallbackData.continueBtText = popupInfo.optString("installlater");
                        fallbackData.description = popupInfo.getString("description");
                    }
                    // arg1 stays 0 for fallback messages.
                    message.obj = fallbackData;

                }
            }
            // Sent only after every field has been parsed, so a partial result never reaches the
            // Handler.
            comms.sendMessage(message);

        } catch (Exception e){
            // Fall back to the last stored response; report the error if there is none
            String previousResponse = PrefWrapper.getStringPreferences(ZAInfo.getAppContext(), "appupdate_last_network_response", "JProxyHandsetId");
            if(previousResponse != null && !previousResponse.isEmpty()) {
                try {
                    // Repeats the parsing above on the cached text, so changes to the response
                    // format must be made in both places.
                    JSONObject jsonObject = new JSONObject(previousResponse);
                    String resultJSON = jsonObject.getString("result");
                    JSONObject resultObject = new JSONObject(resultJSON);

                    Message message = new Message();
                    boolean hasupdate = resultObject.getBoolean("hasupdate");
                    if (hasupdate) {
                        AppUpdateAlertData alertData = new AppUpdateAlertData();
                        alertData.updateId = resultObject.getString("updateid");
                        alertData.currentVersion = resultObject.optString("currentversion");
                        JSONObject updateDetails = resultObject.getJSONObject("updatedetails");
                        alertData.metaData = updateDetails.optString("metadata");
                        alertData.reminder = updateDetails.optString("reminder");
                        alertData.option = updateDetails.getString("option");
                        alertData.customStoreUrl = updateDetails.optString("storeurl");
                        alertData.toForceTime = updateDetails.optInt("toforce");
                        alertData.alertType = updateDetails.optInt("popuptype");

                        JSONObject popupInfo = resultObject.optJSONObject("popupinfo");
                        if (popupInfo != null){
                            alertData.feature = popupInfo.optString("description");
                            alertData.featureTitle = popupInfo.optString("title");
                            alertData.remindLaterText = popupInfo.optString("remindmelater");
                            alertData.updateNowText = popupInfo.optString("updatenow");
                            alertData.neverAgainText = popupInfo.optString("ignore");
                        }
                        // isNetworkResponse keeps whatever the try block set before failing.
                        message.arg1 = isNetworkResponse ? 1 : 0;
                        message.obj = alertData;
                    } else {
                        boolean isNotsupported = resultObject.optBoolean("issupported",false);
                        if(isNotsupported){
                            // This throw lands in the inner catch, so no message is sent.
                            throw new IllegalStateException("No update available");
                        }else{
                            AppUpdateNotSupportedFallbackData fallbackData = new AppUpdateNotSupportedFallbackData();
                            fallbackData.alertType = resultObject.optInt("alerttype",0);
                            fallbackData.updateId = resultObject.optString("updateid","");

                            JSONObject popupInfo = resultObject.optJSONObject("popupinfo");
                            if (popupInfo != null) {
                                fallbackData.title = popupInfo.getString("title");
                                fallbackData.continueBtText = popupInfo.optString("installlater");
                                fallbackData.description = popupInfo.getString("description");
                            }
                            message.obj = fallbackData;


                        }
                    }
                    comms.sendMessage(message);

                } catch (Exception ignore) {
                }

            }
            else {


                    // The exception itself becomes the message object, so receivers must check its
                    // type.
                    Message message = new Message();
                    message.obj = e;
                    comms.sendMessage(message);


            }
        }
    }
}
