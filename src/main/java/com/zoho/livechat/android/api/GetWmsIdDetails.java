/*
 * Runnable that posts this device's known visitor ids to the server, stores the ids it gets back
 * in the SDK's preferences, opens the WMS connection and then reports the outcome. run makes the
 * request, saveDetails and putIfPresent write the response's data table, and complete is the one
 * exit that tells the listeners. Listeners passed to the constructor are each told once and then
 * dropped; when one is absent, the shared init triggers run instead.
 */
package com.zoho.livechat.android.api;

import android.content.SharedPreferences;

import com.zoho.commons.OnInitCompleteListener;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.config.LDChatConfig;
import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.listeners.InitListener;
import com.zoho.livechat.android.messaging.wms.common.HttpDataWraper;
import com.zoho.livechat.android.modules.common.DataModule;
import com.zoho.livechat.android.modules.commonpreferences.data.local.CommonPreferencesLocalDataSource;
import com.zoho.livechat.android.modules.core.ui.helpers.MobilistenHelper;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.salesiqembed.ktx.KotlinExtensionsKt;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Hashtable;

/**
 * Registers the visitor of this device with the brand and gets the ids the SDK talks to the
 * servers with: the anonymous visitor id that also names the WMS session, the visitor's unique
 * id and the tracking keys. On success the WMS connection is opened and the init listeners are
 * told.
 */
public class GetWmsIdDetails implements Runnable {
    private final String visitorName;
    private InitListener initListener;
    private OnInitCompleteListener onInitCompleteListener;

    public GetWmsIdDetails(String visitorName, InitListener initListener, OnInitCompleteListener onInitCompleteListener) {
        this.visitorName = visitorName;
        this.initListener = initListener;
        this.onInitCompleteListener = onInitCompleteListener;
    }

    @Override
    public void run() {
        try {
            // The screen name fills the path's single placeholder.
            HttpURLConnection connection = UrlUtil.openConnectionSecurely(DataModule.createSalesIQHttpUrlBuilder("visitor/v2/%1$s/wmsids", LiveChatUtil.getScreenName()));
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // Only app_id is always sent; name, annonid, avuid and cvuid are added only when
            // known, so a first launch sends just the app id and perhaps a name.
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("app_id", LiveChatUtil.getAppID());
            if (visitorName != null) {
                params.put("name", visitorName);
            }
            if (LiveChatUtil.getAnnonID() != null) {
                params.put("annonid", LiveChatUtil.getAnnonID());
            }
            if (LiveChatUtil.getAVUID() != null) {
                params.put("avuid", LiveChatUtil.getAVUID());
            }
            if (LiveChatUtil.getCVUID() != null) {
                params.put("cvuid", LiveChatUtil.getCVUID());
            }
            KotlinExtensionsKt.writeData(connection.getOutputStream(), params);
            int responseCode = connection.getResponseCode();
            // Only 200 counts as success; any other code reads the error stream and passes the
            // server's code and message on to complete.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                String response = KotlinExtensionsKt.toString(connection.getInputStream());
                // A body that does not parse to a table fails the cast or the lookup here and
                // lands in the catch, where it is reported as code -1; a missing data entry is
                // skipped by saveDetails.
                Hashtable responseTable = (Hashtable) HttpDataWraper.getObject(response);
                Hashtable data = (Hashtable) responseTable.get("data");
                // Saved before connectToWMS and before the listeners run, so anything they read
                // from preferences already sees the new ids.
                saveDetails(data);
                LDChatConfig.connectToWMS();
                complete(true, 0, null);
            } else {
                String response = KotlinExtensionsKt.toString(connection.getErrorStream());
                LiveChatUtil.log("GetWmsIdDetails | response | " + response);
                complete(false, MobilistenNetworkResult.INSTANCE.getErrorCode(response), MobilistenNetworkResult.INSTANCE.getErrorMessage(response));
            }
        } catch (Exception e) {
            LiveChatUtil.log(e);
            complete(false, -1, e.getMessage());
        }
    }

    /**
     * Writes nothing when there are no preferences or no data. Each key is copied only if present,
     * so a key missing from the response keeps its old stored value.
     */
    private static void saveDetails(Hashtable data) {
        SharedPreferences preferences = DeviceConfig.getPreferences();
        if (preferences == null || data == null) {
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        putIfPresent(editor, data, "annonid", CommonPreferencesLocalDataSource.SharedPreferenceKeys.AnonymousVisitorId);
        putIfPresent(editor, data, "avuid", CommonPreferencesLocalDataSource.SharedPreferenceKeys.Avuid);
        putIfPresent(editor, data, "lsid", CommonPreferencesLocalDataSource.SharedPreferenceKeys.Lsid);
        putIfPresent(editor, data, "zldt", CommonPreferencesLocalDataSource.SharedPreferenceKeys.Zldt);
        putIfPresent(editor, data, "zldp", CommonPreferencesLocalDataSource.SharedPreferenceKeys.Zldp);
        putIfPresent(editor, data, "insid", "insid");
        editor.apply();
    }

    private static void putIfPresent(SharedPreferences.Editor editor, Hashtable data, String key, String preferenceKey) {
        Object value = data.get(key);
        if (value != null) {
            editor.putString(preferenceKey, LiveChatUtil.getString(value));
        }
    }

    /**
     * Each constructor listener fires once and is then cleared, so a second call reaches the
     * shared triggers instead. A listener that was null from the start goes straight to
     * LiveChatUtil.triggerInitListener or MobilistenHelper.triggerOnInitCompleteListener.
     */
    private void complete(boolean isSuccess, int code, String message) {
        if (initListener != null) {
            if (isSuccess) {
                initListener.onInitSuccess();
            } else {
                initListener.onInitError(code, message);
            }
            initListener = null;
        } else {
            LiveChatUtil.triggerInitListener(isSuccess, code, message, null);
        }
        if (onInitCompleteListener != null) {
            // onInitComplete carries no result, so it runs on failure as well as on success.
            onInitCompleteListener.onInitComplete();
            onInitCompleteListener = null;
        } else {
            MobilistenHelper.triggerOnInitCompleteListener(isSuccess, null);
        }
    }
}
