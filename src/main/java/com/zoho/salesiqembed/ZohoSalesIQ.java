/*
 * Static entry points the host app calls. init hands the application and its keys to the init
 * provider, and nested classes group the chat, conversation, visitor, notification, knowledge
 * base, tracking and logger calls. Many settings are written to DeviceConfig's preferences or to
 * SalesIQCache for the SDK's screens to read. Setters that write preferences drop the value when
 * DeviceConfig has no preferences. The theme getters combine the fixed theme with the stored sync
 * choice and the device's night mode.
 */
package com.zoho.salesiqembed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import com.zoho.commons.ChatComponent;
import com.zoho.commons.LauncherProperties;
import com.zoho.livechat.android.R;
import com.zoho.livechat.android.VisitorChat;
import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.constants.ConversationType;
import com.zoho.livechat.android.listeners.ConversationListener;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity;
import com.zoho.livechat.android.modules.commonpreferences.data.local.CommonPreferencesLocalDataSource;
import com.zoho.livechat.android.modules.knowledgebase.ui.KnowledgeBaseUtil;
import com.zoho.livechat.android.modules.knowledgebase.ui.listeners.OpenResourceListener;
import com.zoho.livechat.android.modules.notifications.ui.helpers.NotificationsHelper;
import com.zoho.livechat.android.provider.MobilistenInitProvider;
import com.zoho.livechat.android.ui.activities.ChatActivity;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.SalesIQCache;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The SDK's public entry points: init, the chat and knowledge base screens, the visitor's
 * details and push notifications.
 */
public class ZohoSalesIQ {

    /**
     * Preference key for syncThemeWithOS; getStyleForCurrentThemeMode reads it with a default of
     * true, so the theme follows the device until the app turns syncing off.
     */
    private static final String SYNC_WITH_OS = "SYNC_WITH_OS";
    private static final String CONVERSATION_VISIBILITY = "conversation_visibility";
    /**
     * Kept only in memory, so it is null until the app sets it and does not outlive the process.
     */
    private static LauncherProperties launcherProperties;
    /**
     * The style that getTheme returns, and that getStyleForCurrentThemeMode returns when not
     * following the device.
     */
    private static int theme = R.style.Theme_SalesIQ_Base_DarkActionBar;

    public enum Tab {
        Conversations, KnowledgeBase
    }

    public enum ResourceType {
        Articles
    }

    public static void init(Application application, String appKey, String accessKey) {
        MobilistenInitProvider.init(application, appKey, accessKey);
    }

    public static void setLauncherProperties(LauncherProperties properties) {
        launcherProperties = properties;
    }

    public static LauncherProperties getLauncherProperties() {
        return launcherProperties;
    }

    /**
     * Whether the SDK's screens follow the device's dark mode instead of the SDK theme.
     */
    public static void syncThemeWithOS(boolean sync) {
        SharedPreferences preferences = DeviceConfig.getPreferences();
        // With no preferences available, the choice is dropped rather than kept for later.
        if (preferences != null) {
            preferences.edit().putBoolean(SYNC_WITH_OS, sync).apply();
        }
    }

    public static int getTheme() {
        return theme;
    }

    /**
     * The SDK style of the device's current light or dark mode when syncing with it, else the SDK
     * theme.
     */
    public static int getStyleForCurrentThemeMode() {
        SharedPreferences preferences = DeviceConfig.getPreferences();
        Application application = MobilistenInitProvider.application();
        // If the preferences or the application are missing, the fixed theme is used; a missing
        // key counts as syncing on.
        if (preferences != null && application != null && preferences.getBoolean(SYNC_WITH_OS, true)) {
            // Masks uiMode down to its night bits: UI_MODE_NIGHT_YES picks the dark style, while
            // NIGHT_NO or UNDEFINED picks the dark-action-bar style.
            int nightMode = application.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            return nightMode == Configuration.UI_MODE_NIGHT_YES ? R.style.Theme_SalesIQ_Base_Dark : R.style.Theme_SalesIQ_Base_DarkActionBar;
        }
        return theme;
    }

    public static class Chat {

        /**
         * Opens the SDK's home screen, with the visitor's conversations.
         */
        public static void open(Activity activity) {
            if (activity == null) {
                return;
            }
            // Started from the given activity, so no new-task flag is needed.
            activity.startActivity(new Intent(activity, SalesIQActivity.class));
        }

        /**
         * Opens the chat screen of a conversation.
         */
        public static void open(String chatId) {
            // Prefers the foreground activity. With none, the application context is used, which
            // needs FLAG_ACTIVITY_NEW_TASK below to start an activity.
            Activity activity = com.zoho.livechat.android.operation.SalesIQApplicationManager.getCurrentActivity();
            Context context = activity != null ? activity : MobilistenInitProvider.application();
            if (context == null || chatId == null) {
                return;
            }
            // A chat found by the given id supplies its chid; if none is found, the given id is
            // passed on unchanged.
            SalesIQChat chat = LiveChatUtil.getChatWithAnyId(chatId);
            Intent intent = new Intent(context, ChatActivity.class);
            intent.putExtra("chid", chat != null ? chat.getChid() : chatId);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }

        /**
         * The visitor's conversations of the given kind, newest first.
         */
        public static void getList(ConversationType type, ConversationListener listener) {
            if (listener == null) {
                return;
            }
            // The lookup runs as a submitted task. The result is posted through a main-looper
            // handler, so onSuccess runs on the main thread whichever thread did the lookup.
            LiveChatUtil.submitTaskToExecutorServiceSafely(() -> {
                ArrayList<VisitorChat> conversations = new ArrayList<>();
                List<SalesIQChat> chats = LiveChatUtil.getAllChats(SalesIQChat.Type.Chat);
                ArrayList<String> openChatIds = LiveChatUtil.getAllOpenChatIds(SalesIQChat.Type.Chat);
                for (SalesIQChat chat : chats) {
                    // Keeps a chat when its openness matches the asked type. With open ids {a} and
                    // chats a and b, OPEN gives a and any other type gives b.
                    if ((type == ConversationType.OPEN) == openChatIds.contains(chat.getChid())) {
                        conversations.add(LiveChatUtil.getVisitorChatObject(chat));
                    }
                }
                new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(conversations));
            });
        }

        public static void setVisibility(ChatComponent component, boolean visible) {
            SharedPreferences preferences = DeviceConfig.getPreferences();
            if (preferences != null && component != null) {
                // Each component gets its own key: chat_component_ followed by the component's
                // enum name.
                preferences.edit().putBoolean("chat_component_" + component.name(), visible).apply();
            }
        }

        public static void showOfflineMessage(boolean show) {
            SalesIQCache.showOfflineMessage(show);
        }

        public static void allowChatInOfflineMode(boolean allow) {
            SalesIQCache.allowChatInOfflineMode(allow);
        }

        public static void showLauncher(boolean show) {
            SalesIQCache.setFloatingChatButtonVisibility(show, true);
        }

        public static void allowStartChatWithFile(boolean allow) {
            SalesIQCache.allowStartChatWithFile(allow);
        }

        /**
         * The language the app chose for the SDK's screens; the app chooses none, so the brand's
         * or the device's language applies.
         */
        public static String getLanguage() {
            return null;
        }

        /**
         * The departments the app limits chats to; the app sets none, so all departments apply.
         */
        public static ArrayList<String> getDepts() {
            return null;
        }
    }

    public static class Conversation {
        public static void setVisibility(boolean visible) {
            SharedPreferences preferences = DeviceConfig.getPreferences();
            if (preferences != null) {
                preferences.edit().putBoolean(CONVERSATION_VISIBILITY, visible).apply();
            }
        }
    }

    public static class Visitor {
        public static void setName(String name) {
            ZohoLiveChat.Visitor.setName(name);
        }

        public static void setEmail(String email) {
            ZohoLiveChat.Visitor.setEmail(email);
        }

        public static void addInfo(String key, String value) {
            ZohoLiveChat.Visitor.addInfo(key, value);
        }
    }

    public static class Notification {
        /**
         * Zero, which is no valid resource id, until setIcon is called.
         */
        private static int icon = 0;
        /**
         * Private and never written after its initializer, so isInAppNotificationEnabled always
         * returns true.
         */
        private static boolean inAppNotificationEnabled = true;

        /**
         * Keeps the push token, so it is registered for the visitor with the SalesIQ server.
         */
        public static void enablePush(String token, boolean isTestDevice) {
            // A null or empty token is ignored, and any token stored earlier stays.
            if (token == null || token.isEmpty()) {
                return;
            }
            // A failure in either write is logged and swallowed. The token is written first, so it
            // may be stored while the test-device flag is not.
            try {
                com.zoho.livechat.android.modules.common.DataModule.getEncryptedSharedPreferences().edit()
                        .putString(CommonPreferencesLocalDataSource.SharedPreferenceKeys.FcmToken, token)
                        .apply();
                SharedPreferences preferences = DeviceConfig.getPreferences();
                if (preferences != null) {
                    preferences.edit().putBoolean("push_test_device", isTestDevice).apply();
                }
            } catch (Exception e) {
                LiveChatUtil.log(e);
            }
        }

        public static void setIcon(int drawableId) {
            icon = drawableId;
        }

        public static int getIcon() {
            return icon;
        }

        public static boolean isInAppNotificationEnabled() {
            return inAppNotificationEnabled;
        }

        /**
         * Push data of the SalesIQ server carries its sender id.
         */
        public static boolean isZohoSalesIQNotification(Map<String, String> data) {
            // Either marker is enough: a senderid equal to the literal in any letter case, or a
            // salesiq_notification key with any value. A null map gives false.
            return data != null && ("zohosalesiq".equalsIgnoreCase(data.get("senderid")) || data.containsKey("salesiq_notification"));
        }

        public static void handle(Context context, Map<String, String> data) {
            // Pushes from other senders and a null context are ignored, so the app can pass every
            // push it receives here.
            if (context == null || !isZohoSalesIQNotification(data)) {
                return;
            }
            NotificationsHelper.handlePushNotification(context, data);
        }
    }

    public static class KnowledgeBase {
        /**
         * Opens a knowledge base resource by its id.
         */
        public static void open(ResourceType type, String id, OpenResourceListener listener) {
            KnowledgeBaseUtil.openResource(type, id, listener);
        }
    }

    public static class Tracking {
        public static String getPageTitle(Activity activity) {
            if (activity == null) {
                return null;
            }
            CharSequence title = activity.getTitle();
            // Falls back to the activity's simple class name when it has no title; an untitled
            // MainActivity gives MainActivity.
            return title != null ? title.toString() : activity.getClass().getSimpleName();
        }
    }

    public static class Logger {
        public static boolean isEnabled() {
            return SalesIQCache.debugLogsEnabled();
        }
    }
}
