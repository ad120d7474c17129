package com.zoho.salesiqembed.android.tracking;

import com.zoho.livechat.android.modules.common.ui.utils.CommonUtil;
import com.zoho.livechat.android.modules.core.domain.entities.Channel;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.SalesIQCache;

import java.util.Hashtable;

/**
 * Visitor tracking of the brand: whether it is on, and the bot triggers it starts.
 */
public class UTSUtil {

    private UTSUtil() {
    }

    /**
     * Tracking runs only when the brand has proactive chats turned on for the app.
     */
    public static boolean isTrackingEnabled() {
        return Channel.Companion.isTrackingEnabled(CommonUtil.INSTANCE.getChannel());
    }

    /**
     * Shows the messages of a bot trigger that waited for the WMS connection.
     */
    public static void handleTrigger(Hashtable trigger) {
        if (trigger == null) {
            return;
        }
        SalesIQCache.removePendingTrigger(trigger);
        String convID = LiveChatUtil.getString(trigger.get("acknowledgement_key"));
        LiveChatUtil.submitTaskToExecutorServiceSafely(new BotTriggerRunnable(trigger, convID));
    }
}
