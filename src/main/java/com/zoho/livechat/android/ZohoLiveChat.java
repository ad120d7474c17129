/*
 * Static entry points for the app that keep its listeners, tie the visitor to a user id and clear
 * the visitor's stored data. registerVisitor and unregisterVisitor both go through
 * clearDataForRegisterVisitor, which deletes conversations, messages and push notifications on a
 * background executor and then runs a callback; the callers turn that callback into a listener
 * call on the main thread. The nested classes keep process-wide state in static fields, while the
 * visitor's name, email and phone go to both an in-memory cache and preferences.
 */
package com.zoho.livechat.android;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.listeners.RegisterListener;
import com.zoho.livechat.android.listeners.SalesIQActionListener;
import com.zoho.livechat.android.listeners.SalesIQListener;
import com.zoho.livechat.android.listeners.UnRegisterListener;
import com.zoho.livechat.android.modules.commonpreferences.data.inmemory.CommonPreferencesInMemoryDataSource;
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey;
import com.zoho.livechat.android.modules.core.ui.helpers.SalesIQPreferences;
import com.zoho.livechat.android.modules.notifications.ui.helpers.NotificationsHelper;
import com.zoho.livechat.android.operation.SalesIQApplicationManager;
import com.zoho.livechat.android.provider.MobilistenInitProvider;
import com.zoho.livechat.android.provider.ZohoLDContract;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.SalesIQCache;

import java.util.ArrayList;
import java.util.Hashtable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The SDK's visitor API: registering the visitor, the app's listener and the visitor's details.
 */
public class ZohoLiveChat {

    /**
     * Held in a static field, so one listener serves the whole process and a later setListener
     * replaces the earlier one.
     */
    private static SalesIQListener salesIQListener;

    public static SalesIQApplicationManager getApplicationManager() {
        return MobilistenInitProvider.getApplicationManager();
    }

    public static void setListener(SalesIQListener listener) {
        salesIQListener = listener;
    }

    public static SalesIQListener getListener() {
        return salesIQListener;
    }

    /**
     * True once the brand's channel is fetched and live chat is allowed for this app.
     */
    public static boolean isSDKEnabled() {
        // All three checks must pass; while no channel has been fetched the result is false,
        // whatever the other two say.
        return LiveChatUtil.getAndroidChannel() != null && LiveChatUtil.isEmbedAllowed() && LiveChatUtil.isAppEnabled();
    }

    /**
     * Ties the visitor to the app's user id. A different id than the registered one clears the
     * previous visitor's conversations first.
     */
    public static void registerVisitor(final String uniqueId, final RegisterListener listener) {
        // Rejects null, empty or over-long ids before any state is touched; a 100-character id
        // passes, while a 101-character one fails with 605.
        if (TextUtils.isEmpty(uniqueId) || uniqueId.length() > 100) {
            notifyFailure(listener, 605, "Invalid unique id");
            return;
        }
        final Context context = MobilistenInitProvider.application();
        // Code 600 covers both an application not yet recorded and an application manager not yet
        // created. Failures are reported on the caller's thread, but success comes later on the
        // main thread.
        if (context == null || getApplicationManager() == null) {
            notifyFailure(listener, 600, "SDK not initialised");
            return;
        }
        String currentId = LiveChatUtil.getCVUID();
        // Saves the new id and posts onSuccess to the main looper, because when this runs as the
        // clear callback it is on the executor's worker thread.
        Function0<Unit> onCleared = () -> {
            SalesIQPreferences.putString(PreferenceKey.CVUID, uniqueId).apply(true);
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener != null) {
                    listener.onSuccess();
                }
            });
            return Unit.INSTANCE;
        };
        // Only a different id that is already stored clears the previous visitor's data; the
        // stored user id is kept there because it is overwritten right after. When no id is
        // stored, or the same id is given again, the id is simply saved again.
        if (currentId != null && !currentId.equals(uniqueId)) {
            clearDataForRegisterVisitor(context, true, false, null, null, onCleared);
        } else {
            onCleared.invoke();
        }
    }

    public static void unregisterVisitor(Context context, final UnRegisterListener listener) {
        if (context == null) {
            if (listener != null) {
                listener.onFailure(600, "Context is null");
            }
            return;
        }
        // Unlike registerVisitor, this also removes the stored user id. Success is posted to the
        // main looper because the callback runs on the worker thread.
        clearDataForRegisterVisitor(context, true, true, null, null, () -> {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener != null) {
                    listener.onSuccess();
                }
            });
            return Unit.INSTANCE;
        });
    }

    /**
     * Removes the visitor's conversations and session, optionally the visitor's details too, and
     * then calls onComplete.
     */
    public static void clearDataForRegisterVisitor(Context context, boolean clearVisitorDetails, boolean clearUserId, String appKey, String accessKey, Function0<Unit> onComplete) {
        // Everything runs as one task on the executor, so this method returns at once and callers
        // learn of completion only through onComplete.
        LiveChatUtil.submitTaskToExecutorServiceSafely(() -> {
            try {
                ContentResolver resolver = context.getContentResolver();
                resolver.delete(ZohoLDContract.ChatConversation.contenturi, null, null);
                resolver.delete(ZohoLDContract.ChatMessage.contenturi, null, null);
                resolver.delete(ZohoLDContract.PushNotification.contenturi, null, null);
                SharedPreferences preferences = DeviceConfig.getPreferences();
                // Without a recorded application there are no preferences, so the session keys
                // stay in place while the later steps still run.
                if (preferences != null) {
                    preferences.edit()
                            .remove("annonid")
                            .remove("sid")
                            .remove("lsid")
                            .remove("avuid")
                            .remove("chid")
                            .apply();
                }
                if (clearVisitorDetails) {
                    SalesIQCache.clearCurrentVisitorCache();
                    SalesIQPreferences.remove(PreferenceKey.VisitorName);
                    SalesIQPreferences.remove(PreferenceKey.VisitorEmail);
                    SalesIQPreferences.remove(PreferenceKey.VisitorPhone);
                }
                if (clearUserId) {
                    SalesIQPreferences.remove(PreferenceKey.CVUID);
                }
                // The badge is reset to zero because the push notifications it counted were just
                // deleted.
                NotificationsHelper.updateBadge(0);
            } catch (Exception e) {
                LiveChatUtil.log(e);
            }
            // Placed after the try, so onComplete is called even when a delete or a preference
            // step threw and only a log line remains.
            if (onComplete != null) {
                onComplete.invoke();
            }
        });
    }

    private static void notifyFailure(RegisterListener listener, int code, String message) {
        if (listener != null) {
            listener.onFailure(code, message);
        }
    }

    public static class Notification {
        public static int getBadgeCount() {
            return NotificationsHelper.getBadgeCount();
        }
    }

    public static class Chat {
        /**
         * The e-mail of the operator the app asked chats to be routed to.
         */
        public static String getAgentEmail() {
            return CommonPreferencesInMemoryDataSource.getInstance().getChatOperatorEmail();
        }
    }

    public static class ChatActions {
        private static SalesIQActionListener listener;
        /**
         * The getter returns this list itself rather than a copy, so callers add and remove action
         * names on one shared instance.
         */
        private static final ArrayList<String> actionNameList = new ArrayList<>();

        public static SalesIQActionListener getListener() {
            return listener;
        }

        public static void setListener(SalesIQActionListener actionListener) {
            listener = actionListener;
        }

        public static ArrayList<String> getActionNameList() {
            return actionNameList;
        }
    }

    public static class Visitor {
        /**
         * Hashtable rejects null keys and values, which is why addInfo drops such pairs instead of
         * putting them.
         */
        private static final Hashtable<String, String> addInfo = new Hashtable<>();
        /**
         * Kept only in this static field, not in preferences, so it lasts until the process ends
         * or it is set again.
         */
        private static String question;

        public static void setName(String name) {
            // Written to the cache for immediate reads and to preferences so that the value
            // survives a restart.
            SalesIQCache.setVisitorName(name);
            SalesIQPreferences.putString(PreferenceKey.VisitorName, name).apply(true);
        }

        public static void setEmail(String email) {
            SalesIQCache.setVisitorEmail(email);
            SalesIQPreferences.putString(PreferenceKey.VisitorEmail, email).apply(true);
        }

        public static String getEmail() {
            // The cache wins; preferences are read only when the cache holds null.
            String email = SalesIQCache.getVisitorEmail();
            return email != null ? email : SalesIQPreferences.getString(PreferenceKey.VisitorEmail);
        }

        public static void setContactNumber(String number) {
            SalesIQCache.setVisitorPhone(number);
            SalesIQPreferences.putString(PreferenceKey.VisitorPhone, number).apply(true);
        }

        public static String getContactNumber() {
            String number = SalesIQCache.getVisitorPhone();
            return number != null ? number : SalesIQPreferences.getString(PreferenceKey.VisitorPhone);
        }

        /**
         * Adds a detail shown to operators with the visitor, such as a plan name.
         */
        public static void addInfo(String key, String value) {
            if (key != null && value != null) {
                addInfo.put(key, value);
            }
        }

        public static Hashtable<String, String> getAddinfo() {
            return addInfo;
        }

        public static SIQVisitorLocation getLocation() {
            return CommonPreferencesInMemoryDataSource.getInstance().getSiqVisitorLocation();
        }

        public static void setQuestion(String visitorQuestion) {
            question = visitorQuestion;
        }

        public static String getQuestion() {
            return question;
        }
    }
}
