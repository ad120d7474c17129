package com.zoho.salesiqembed.android.tracking;

import android.app.Application;

import com.zoho.livechat.android.modules.common.ui.utils.CommonUtil;
import com.zoho.livechat.android.modules.core.domain.entities.Channel;
import com.zoho.livechat.android.modules.triggers.data.TriggersRepository;
import com.zoho.livechat.android.provider.MobilistenInitProvider;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.SalesIQCache;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * Visitor tracking of the brand: whether it is on, and the bot triggers it starts.
 */
public class UTSUtil {

    private static final List<Bot> bots = new ArrayList<>();
    private static final Hashtable<String, Hashtable<String, ActionState>> botTriggeredActions = new Hashtable<>();

    public enum ActionState {
        Triggered
    }

    private UTSUtil() {
    }

    /**
     * A bot the tracking server runs for the brand, with the action type that starts it.
     */
    public static class Bot {
        private final String id;
        private final String type;
        private final List<String> customActions;

        public Bot(String id, String type, List<String> customActions) {
            this.id = id;
            this.type = type;
            this.customActions = customActions;
        }

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public List<String> getCustomActions() {
            return customActions;
        }
    }

    /**
     * The first bot started by the given action type; for custom actions, the one listening to the
     * named action.
     */
    public static Bot getBot(String type, String name) {
        synchronized (bots) {
            for (Bot bot : bots) {
                if (type.equals(bot.getType()) && (name == null || (bot.getCustomActions() != null && bot.getCustomActions().contains(name)))) {
                    return bot;
                }
            }
        }
        return null;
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

    public static List<String> getCustomActions(String botId) {
        synchronized (bots) {
            for (Bot bot : bots) {
                if (bot.getId() != null && bot.getId().equals(botId)) {
                    return bot.getCustomActions();
                }
            }
        }
        return null;
    }

    /**
     * Records the state of the bot's actions, so a triggered action is known as such.
     */
    public static void updateBotTriggeredActionsList(String botId, ActionState actionState, List<String> actions) {
        if (botId == null) {
            return;
        }
        synchronized (botTriggeredActions) {
            Hashtable<String, ActionState> states = botTriggeredActions.get(botId);
            if (states == null) {
                states = new Hashtable<>();
                botTriggeredActions.put(botId, states);
            }
            if (actions != null) {
                for (String action : actions) {
                    states.put(action, actionState);
                }
            }
        }
    }

    /**
     * Tells the server, off the calling thread, that the trigger was received.
     */
    public static void sendTriggerAcknowledgement(String triggerId) {
        Application application = MobilistenInitProvider.application();
        if (triggerId == null || application == null) {
            return;
        }
        LiveChatUtil.submitTaskToExecutorServiceSafely(() -> {
            try {
                BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                        TriggersRepository.Companion.getInstance(application).updateTriggerToServer(null, triggerId, null, continuation));
            } catch (InterruptedException e) {
                LiveChatUtil.log(e);
            }
        });
    }
}
