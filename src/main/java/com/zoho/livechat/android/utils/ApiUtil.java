/*
 * Starts a GetWmsIdDetails lookup for the current visitor name, only when a screen name is set,
 * either on the caller's thread or on the shared executor. Both listeners may be null and are
 * passed through unchanged.
 */
package com.zoho.livechat.android.utils;

import androidx.annotation.Nullable;

import com.zoho.commons.OnInitCompleteListener;
import com.zoho.livechat.android.api.GetWmsIdDetails;
import com.zoho.livechat.android.listeners.InitListener;

public class ApiUtil {

    /**
     * Runs the lookup synchronously, so the caller waits until run returns.
     */
    public static void getAnnonID(@Nullable InitListener initListener, @Nullable OnInitCompleteListener onInitCompleteListener) {
        if (LiveChatUtil.getScreenName() != null) {
            GetWmsIdDetails getUserObj = new GetWmsIdDetails(LiveChatUtil.getVisitorName(), initListener, onInitCompleteListener);
            getUserObj.run();
        }
    }

    public static void getAnnonIdWithIO(@Nullable InitListener initListener, @Nullable OnInitCompleteListener onInitCompleteListener) {
        if (LiveChatUtil.getScreenName() != null) {
            LiveChatUtil.submitTaskToExecutorServiceSafely(new GetWmsIdDetails(LiveChatUtil.getVisitorName(), initListener, onInitCompleteListener));
        }
    }
}
