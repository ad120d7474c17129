/*
 * Holds process-wide SDK state in static fields: callback objects kept through setter/getter
 * pairs, a view group per activity, one pexutil instance that owns the WMS connection, and a
 * LiveData open flag. connectToWMS starts or reconnects that instance only when three LiveChatUtil
 * checks pass. setSDKOpenStatus posts the flag, and getServerTime derives a number from the
 * "stime" preference.
 */
package com.zoho.livechat.android.config;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zoho.livechat.android.api.JoinProActiveChat;
import com.zoho.livechat.android.api.MissedVisitor;
import com.zoho.livechat.android.operation.OperationCallback;
import com.zoho.livechat.android.utils.LDPEXUtil;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class LDChatConfig {

    private static OperationCallback operationCallback;
    /**
     * Keyed by Activity.hashCode(), so the map holds Integers, not activities. A second addView
     * with an equal hash code replaces the earlier view group. Entries stay until one of the
     * removeView overloads runs.
     */
    private static HashMap<Integer, ViewGroup> addviews = new HashMap<>();
    private static MissedVisitor missedVisitor;
    private static JoinProActiveChat joinProActive;
    private static LDPEXUtil pexutil = new LDPEXUtil();
    /**
     * Starts as false; setSDKOpenStatus uses postValue, so observers see changes asynchronously on
     * the main thread.
     */
    private static MutableLiveData<Boolean> sdkOpenStatusMutableLiveData = new MutableLiveData<>(false);

    public static void addView(Activity activity, ViewGroup viewGroup) {
        if (activity != null) {
            addviews.put(activity.hashCode(), viewGroup);
        }
    }

    public static void removeView(Activity activity) {
        if (activity != null) {
            addviews.remove(activity.hashCode());
        }
    }

    public static void connectToWMS() {
        try {
            // If any of the three checks fails, nothing happens. Any exception is logged and
            // swallowed, so callers get no failure signal.
            if (LiveChatUtil.isSupportedVersion() && LiveChatUtil.isEmbedAllowed() && LiveChatUtil.isAppEnabled()) {
                // Starts pexutil when it reports not alive; otherwise it asks the running instance
                // to reconnect rather than starting it again.
                if (!pexutil.isAlive()) {
                    pexutil.start();
                } else {
                    pexutil.connectToWMS();
                }
            }
        } catch (Exception e) {
            LiveChatUtil.log(e);
        }
    }

    public static LDPEXUtil getPexUtil() {
        return pexutil;
    }

    public static ViewGroup getView(Activity activity) {
        if (activity == null) {
            return null;
        }
        return addviews.get(activity.hashCode());
    }

    public static void setOperationCallback(OperationCallback operCallback) {
        operationCallback = operCallback;
    }

    public static OperationCallback getOperationCallback() {
        return operationCallback;
    }

    public static void setMissedVisitor(MissedVisitor mVisitor) {
        missedVisitor = mVisitor;
    }

    public static MissedVisitor getMissedVisitor() {
        return missedVisitor;
    }

    public static void setJoinProActive(JoinProActiveChat joinProActiveChat) {
        joinProActive = joinProActiveChat;
    }

    public static JoinProActiveChat getJoinProActive() {
        return joinProActive;
    }

    public static void setOnWmsConnectCallback(Function1<Boolean, Unit> callback) {
        pexutil.setOnWmsConnectCallback(callback);
    }

    public static LiveData<Boolean> isSdkOpened() {
        return sdkOpenStatusMutableLiveData;
    }

    public static void setSDKOpenStatus(boolean open) {
        // A disallowed embed overrides the caller, so setSDKOpenStatus(true) still posts false.
        if (!LiveChatUtil.isEmbedAllowed()) {
            open = false;
        }
        sdkOpenStatusMutableLiveData.postValue(open);
    }

    public static long getServerTime() {
        // Device clock minus the parsed "stime" string: with the default "0" the result is the
        // current time, and now 1,700 with stime 200 gives 1,500. A non-numeric stored string
        // makes Long.valueOf throw NumberFormatException.
        return System.currentTimeMillis() - Long.valueOf(getUpdatedServerTimeFromWMS());
    }

    @Nullable
    public static String getUpdatedServerTimeFromWMS() {
        return DeviceConfig.getPreferences().getString("stime", String.valueOf(0));
    }

    /**
     * Removes an entry for callers that keep only the hash code addView used as the key.
     */
    public static void removeView(int hashCode) {
        addviews.remove(hashCode);
    }
}
