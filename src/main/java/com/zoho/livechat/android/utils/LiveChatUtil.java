/*
 * Static helpers shared by the chat code. Server values arrive in loosely typed tables, and
 * getString, getInteger, getLong and getBoolean turn them into plain values with fixed fallbacks.
 * Session values and flags live in the preferences from DeviceConfig, which may be null, so the
 * readers here fall back to null or false. The brand's channel settings are stored as one text
 * preference, and getAndroidChannel parses it again on every query. Conversations are read through
 * CursorUtility with selections over the contract columns, and background work runs on one
 * single-thread executor.
 */
package com.zoho.livechat.android.utils;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.os.ConfigurationCompat;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.SIQVisitor;
import com.zoho.livechat.android.VisitorChat;
import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.config.LDChatConfig;
import com.zoho.livechat.android.constants.SalesIQConstants;
import com.zoho.livechat.android.listeners.InitListener;
import com.zoho.livechat.android.listeners.SalesIQListener;
import com.zoho.livechat.android.messaging.wms.common.HttpDataWraper;
import com.zoho.livechat.android.models.SalesIQArticle;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.models.SalesIQMessage;
import com.zoho.livechat.android.models.SalesIQMessageBuilder;
import com.zoho.livechat.android.models.SalesIQMessageMeta;
import com.zoho.livechat.android.modules.common.DataModule;
import com.zoho.livechat.android.modules.common.ui.utils.CommonUtil;
import com.zoho.livechat.android.modules.commonpreferences.data.local.CommonPreferencesLocalDataSource;
import com.zoho.livechat.android.modules.core.domain.entities.Channel;
import com.zoho.livechat.android.modules.notifications.ui.helpers.NotificationsHelper;
import com.zoho.livechat.android.operation.SalesIQApplicationManager;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.MobilistenInitProvider;
import com.zoho.livechat.android.provider.ZohoLDContract;
import com.zoho.salesiqembed.ZohoSalesIQ;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Helpers of the live chat SDK: its stored session and visitor details, the brand's channel
 * settings, the conversations of the provider tables and small view helpers.
 */
public class LiveChatUtil {

    private static final String PLATFORM_NAME = "Android";
    /**
     * Sent as the X-Mobilisten-Version header and compared with the brand's min_supported_version.
     */
    private static final int MOBILISTEN_VERSION = 1000;
    private static final String MOBILISTEN_VERSION_NAME = "10.0.0";
    private static final String FORM_CONTEXT_STARTED = "form_context_started";
    private static final String PROACTIVE_FORM_CONTEXT_STARTED = "proactive_form_context_started";
    private static final String START_CHAT_DISABLED = "start_chat_disabled";
    private static final String ACTIVE_CHAT_PKID = "active_chat_pkid";
    /**
     * A prefix: the chat id is appended to give one key per chat.
     */
    private static final String LAST_NOTIFIED_MESSAGE_TIME = "last_notified_message_time_";

    /**
     * Has one worker thread, so submitted tasks run one at a time in the order they were
     * submitted. It is replaced when it has been shut down.
     */
    private static ExecutorService executorService = Executors.newSingleThreadExecutor();

    //#region logging and values

    public static void log(String message) {
        // Debug text is written only when debug logs are on, while throwables are always logged as
        // errors. A null message prints as null.
        if (SalesIQCache.debugLogsEnabled()) {
            Log.d(SalesIQConstants.LOG_TAG, String.valueOf(message));
        }
    }

    public static void log(Throwable throwable) {
        if (throwable != null) {
            Log.e(SalesIQConstants.LOG_TAG, String.valueOf(throwable.getMessage()), throwable);
        }
    }

    /**
     * The value as text; null stays null.
     */
    public static String getString(Object value) {
        if (value == null) {
            return null;
        }
        // Parsed numbers often arrive as Double, so a whole value prints without a fraction: 12.0
        // gives "12" and 12.5 gives "12.5". Infinity is excluded because its floor equals itself.
        if (value instanceof Double && ((Double) value) == Math.floor((Double) value) && !Double.isInfinite((Double) value)) {
            return String.valueOf(((Double) value).longValue());
        }
        return String.valueOf(value);
    }

    public static int getInteger(Object value) {
        if (value == null) {
            return 0;
        }
        // Numbers are truncated, so 7.9 gives 7.
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            // Text is parsed as a double and then truncated, so " 7.9 " gives 7. Text that does
            // not parse gives 0, the same as null.
            return (int) Double.parseDouble(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Follows the same rules as getInteger, in the long range.
     */
    public static long getLong(Object value) {
        if (value == null) {
            return 0L;
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return (long) Double.parseDouble(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static boolean getBoolean(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        // Only the text true, in any case, gives true. "1", "yes" and null all give false.
        return value != null && Boolean.parseBoolean(value.toString().trim());
    }

    public static boolean isNumeric(String value) {
        if (value == null || value.isEmpty()) {
            return false;
        }
        // Anything Double.parseDouble accepts counts as numeric, such as "1e3" or "NaN".
        try {
            Double.parseDouble(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static String unescapeHtml(String text) {
        if (text == null) {
            return null;
        }
        // &amp; is replaced last, so only one level is decoded: "&amp;lt;" becomes "&lt;", not
        // "<".
        return text.replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&quot;", "\"")
                .replace("&#39;", "'")
                .replace("&#x27;", "'")
                .replace("&#x2F;", "/")
                .replace("&nbsp;", " ")
                .replace("&amp;", "&");
    }

    public static String getPostDataString(HashMap<String, ?> params) throws UnsupportedEncodingException {
        StringBuilder result = new StringBuilder();
        boolean first = true;
        // Pairs follow the map's iteration order and are joined by &. Keys and values are
        // URL-encoded as UTF-8, so a space becomes +, and a null value is sent as the text null.
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            if (first) {
                first = false;
            } else {
                result.append("&");
            }
            result.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
        }
        return result.toString();
    }

    //#endregion

    //#region application and session

    public static Application getApplicationContext() {
        return MobilistenInitProvider.application();
    }

    private static SharedPreferences getPreferences() {
        return DeviceConfig.getPreferences();
    }

    private static String getPreference(String key) {
        SharedPreferences preferences = getPreferences();
        // A missing preferences object reads as no value.
        return preferences != null ? preferences.getString(key, null) : null;
    }

    private static String getEncryptedPreference(String key) {
        // Any failure while opening or reading the encrypted store is logged and reads as null.
        try {
            return DataModule.getEncryptedSharedPreferences().getString(key, null);
        } catch (Exception e) {
            log(e);
            return null;
        }
    }

    public static String getPlatformName() {
        return PLATFORM_NAME;
    }

    public static int getVersion() {
        return MOBILISTEN_VERSION;
    }

    public static String getMobilistenVersionName() {
        return MOBILISTEN_VERSION_NAME;
    }

    public static String getAppkey() {
        return MobilistenUtil.getAppKey();
    }

    public static String getAccesskey() {
        return MobilistenUtil.getAccessKey();
    }

    public static String getScreenName() {
        return getPreference(CommonPreferencesLocalDataSource.SharedPreferenceKeys.ScreenName);
    }

    public static String getEmbedName() {
        return getPreference("embeduname");
    }

    public static String getAppID() {
        return getPreference(CommonPreferencesLocalDataSource.SharedPreferenceKeys.AppId);
    }

    public static String getAnnonID() {
        return getPreference(CommonPreferencesLocalDataSource.SharedPreferenceKeys.AnonymousVisitorId);
    }

    public static String getSID() {
        return getPreference(CommonPreferencesLocalDataSource.SharedPreferenceKeys.SessionId);
    }

    public static String getLSID() {
        return getPreference(CommonPreferencesLocalDataSource.SharedPreferenceKeys.Lsid);
    }

    public static String getZLDT() {
        return getPreference(CommonPreferencesLocalDataSource.SharedPreferenceKeys.Zldt);
    }

    public static String getZLDP() {
        return getPreference(CommonPreferencesLocalDataSource.SharedPreferenceKeys.Zldp);
    }

    public static String getAVUID() {
        return getPreference(CommonPreferencesLocalDataSource.SharedPreferenceKeys.Avuid);
    }

    public static String getCVUID() {
        return getEncryptedPreference(CommonPreferencesLocalDataSource.SharedPreferenceKeys.CVUID);
    }

    /**
     * The visitor's name the app set, else the one the visitor typed in a form.
     */
    public static String getVisitorName() {
        String name = SalesIQCache.getVisitorName();
        if (TextUtils.isEmpty(name)) {
            name = getEncryptedPreference(CommonPreferencesLocalDataSource.SharedPreferenceKeys.VisitorName);
        }
        // The last fallback is the name kept in plain preferences.
        if (TextUtils.isEmpty(name)) {
            name = getPreference("livechatname");
        }
        return name;
    }

    /**
     * Names the server gives visitors it does not know, such as "Visitor 1234".
     */
    public static boolean isAnnonVisitorbyName(String name) {
        // Case is ignored and the digits are optional: "visitor" and "VISITOR42" match, while
        // "Visitor A" does not.
        return name != null && name.trim().matches("(?i)^visitor\\s*\\d*$");
    }

    public static boolean isVisitor(String sender) {
        // A leading $ marks a visitor sender.
        return sender != null && sender.startsWith("$");
    }

    public static boolean isBotSender(String sender) {
        // && binds before ||, so a sender that starts with LD_BOT, or is exactly form_sender,
        // counts as a bot. Null counts as neither.
        return sender != null && sender.startsWith("LD_BOT") || "form_sender".equals(sender);
    }

    public static String getVisitorID(String chid) {
        SalesIQChat chat = getChat(chid);
        return chat != null ? chat.getVisitorid() : null;
    }

    public static void setCurrentChatID(String chid) {
        SharedPreferences preferences = getPreferences();
        if (preferences != null) {
            // The id is stored under the CHID key, the same key that removeActiveChatPKID clears.
            preferences.edit().putString(SalesIQConstants.CHID, chid).apply();
        }
    }

    public static void removeActiveChatPKID() {
        SharedPreferences preferences = getPreferences();
        if (preferences != null) {
            // Clears the active chat key and the current chat id in one edit.
            preferences.edit().remove(ACTIVE_CHAT_PKID).remove(SalesIQConstants.CHID).apply();
        }
    }

    public static void setFormContextStarted() {
        putBoolean(FORM_CONTEXT_STARTED, true);
    }

    /**
     * Completing clears the proactive flag too, while setFormContextStarted sets only the plain
     * flag.
     */
    public static void setFormContextCompleted() {
        putBoolean(FORM_CONTEXT_STARTED, false);
        putBoolean(PROACTIVE_FORM_CONTEXT_STARTED, false);
    }

    public static boolean isFormContextStarted() {
        SharedPreferences preferences = getPreferences();
        return preferences != null && preferences.getBoolean(FORM_CONTEXT_STARTED, false);
    }

    public static boolean isProActiveFormContextStarted() {
        SharedPreferences preferences = getPreferences();
        return preferences != null && preferences.getBoolean(PROACTIVE_FORM_CONTEXT_STARTED, false);
    }

    public static void setStartChatDisabled() {
        putBoolean(START_CHAT_DISABLED, true);
    }

    private static void putBoolean(String key, boolean value) {
        SharedPreferences preferences = getPreferences();
        if (preferences != null) {
            preferences.edit().putBoolean(key, value).apply();
        }
    }

    public static Locale getDefaultSystemLocale() {
        // Returns the first locale of the system configuration, not of the app's resources.
        return ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0);
    }

    /**
     * The language the app chose for the SDK, else the brand's language; null means the
     * device's.
     */
    public static String getLanguageOrNull() {
        String language = ZohoSalesIQ.Chat.getLanguage();
        if (language == null || language.trim().isEmpty()) {
            Channel channel = CommonUtil.getChannel();
            language = channel != null ? channel.getLanguage() : null;
        }
        // default, in any case, counts as no choice. An app language of "Default" therefore gives
        // null and never reaches the channel's language.
        if (language == null || language.trim().isEmpty() || "default".equalsIgnoreCase(language)) {
            return null;
        }
        return language;
    }

    public static void submitTaskToExecutorServiceSafely(Runnable runnable) {
        try {
            // A shut-down executor is replaced first, so tasks can be submitted again after a
            // shutdown.
            if (executorService.isShutdown()) {
                reInitialiseExecutorService();
            }
            executorService.submit(runnable);
        } catch (Exception e) {
            // Rejections and other submit failures are logged rather than thrown, and the task is
            // not run.
            log(e);
        }
    }

    public static void reInitialiseExecutorService() {
        try {
            // shutdownNow interrupts a running task and drops queued ones before the new executor
            // takes over.
            executorService.shutdownNow();
        } catch (Exception e) {
            log(e);
        }
        executorService = Executors.newSingleThreadExecutor();
    }

    /**
     * Sets the same headers on every request and returns the connection, so calls can be chained.
     */
    public static HttpURLConnection getCommonHeaders(HttpURLConnection connection) {
        connection.setRequestProperty("X-SIQ-Channel", "android");
        connection.setRequestProperty("X-Mobilisten-Platform", getPlatformName());
        connection.setRequestProperty("X-Mobilisten-Version", String.valueOf(getVersion()));
        connection.setRequestProperty("X-Mobilisten-Version-Name", getMobilistenVersionName());
        connection.setRequestProperty("X-Pex-Agent", DeviceConfig.getUserAgentDetails());
        // The key headers are added only when a key is set.
        if (getAppkey() != null) {
            connection.setRequestProperty("X-appkey", getAppkey());
        }
        if (getAccesskey() != null) {
            connection.setRequestProperty("X-accesskey", getAccesskey());
        }
        return connection;
    }

    //#endregion

    //#region brand channel

    /**
     * The brand's channel settings as last fetched, as a table.
     */
    public static Hashtable<String, Object> getAndroidChannel() {
        String channel = getPreference(CommonPreferencesLocalDataSource.SharedPreferenceKeys.AndroidChannel);
        if (channel == null) {
            return null;
        }
        // Parsed on every call, so each channel check parses the stored text again. Anything other
        // than a table gives null.
        Object parsed = HttpDataWraper.getObject(channel);
        return parsed instanceof Hashtable ? (Hashtable<String, Object>) parsed : null;
    }

    /**
     * Returns the nested settings table under key, or null when it is missing or is not a table.
     */
    private static Hashtable getChannelTable(String key) {
        Hashtable<String, Object> channel = getAndroidChannel();
        Object value = channel != null ? channel.get(key) : null;
        return value instanceof Hashtable ? (Hashtable) value : null;
    }

    private static Object getChannelValue(String key) {
        Hashtable<String, Object> channel = getAndroidChannel();
        return channel != null ? channel.get(key) : null;
    }

    private static boolean getChannelBoolean(String key, boolean defaultValue) {
        Object value = getChannelValue(key);
        // An absent key gives the default. A present one goes through getBoolean, so a value of
        // "1" reads as false.
        return value == null ? defaultValue : getBoolean(value);
    }

    public static boolean isSupportedVersion() {
        Object minimumVersion = getChannelValue("min_supported_version");
        // Without a minimum every version is supported. A minimum of 1200 against version 1000
        // gives false.
        return minimumVersion == null || getInteger(minimumVersion) <= getVersion();
    }

    public static boolean isEmbedAllowed() {
        return getChannelBoolean("enabled", true);
    }

    public static boolean isAppEnabled() {
        return getChannelBoolean("is_app_enabled", true);
    }

    public static boolean isChatEnabled() {
        Object components = getChannelValue("components");
        // Without a components list chat is on. When a list is present, it must contain chat for
        // chat to stay on.
        return !(components instanceof ArrayList) || ((ArrayList<?>) components).contains("chat");
    }

    public static boolean isConversationEnabled() {
        return getChannelBoolean("view_conversation", true);
    }

    public static boolean isMultipleChatsDisabled() {
        // Inverted, so multiple chats stay allowed when the key is absent.
        return !getChannelBoolean("allow_multiple_live_chat", true);
    }

    public static boolean isFileSharingEnabled() {
        return getChannelBoolean("share_file", true);
    }

    public static boolean isVoiceMessageEnabled() {
        return getChannelBoolean("voice_notes_enabled", true);
    }

    public static boolean isReopenEnabled() {
        // Unlike the other channel flags, reopening defaults to off.
        return getChannelBoolean("allow_chat_reopen", false);
    }

    public static boolean canShowOperatorImageInChat() {
        Hashtable chat = getChannelTable("chat");
        // The operator image shows unless the chat table holds show_operator_image with a false
        // value.
        return chat == null || !chat.containsKey("show_operator_image") || getBoolean(chat.get("show_operator_image"));
    }

    /**
     * Seconds a visitor waits for an operator before the chat is missed, 0 when not set.
     */
    public static long getChatWaitingTime() {
        return getLong(getChannelValue("waiting_time"));
    }

    /**
     * Seconds left of a wait of waitingTime seconds that began at startTime.
     */
    public static int getTimeRemaining(long startTime, int waitingTime) {
        // The difference is divided by 1000, so both times are in milliseconds. A 120 second wait
        // that started 50000 ms ago leaves 70. A wait that is already over gives 0, never a
        // negative number.
        long elapsed = (LDChatConfig.getServerTime() - startTime) / 1000;
        long remaining = waitingTime - elapsed;
        return remaining > 0 ? (int) remaining : 0;
    }

    /**
     * How the terms of the brand are asked for before a chat: 0 not asked, 1 shown as a banner,
     * 2 accepted before the chat starts.
     */
    public static int getChatConsentConfig() {
        Hashtable notifyTerms = getChannelTable("notify_terms");
        // Missing terms settings count as code 0.
        return notifyTerms != null ? getInteger(notifyTerms.get("code")) : 0;
    }

    public static String getChatConsentPolicyUrl() {
        Hashtable notifyTerms = getChannelTable("notify_terms");
        return notifyTerms != null ? getString(notifyTerms.get("url")) : null;
    }

    public static boolean requireChatGDPRConsent() {
        SharedPreferences preferences = getPreferences();
        boolean accepted = preferences != null && preferences.getBoolean(CommonPreferencesLocalDataSource.SharedPreferenceKeys.ConversationConsentAccepted, false);
        // Only code 2 can require consent, and only until an acceptance is stored.
        return getChatConsentConfig() == 2 && !accepted;
    }

    public static int getGoogleTranslateConsentConfig() {
        Hashtable usage = getChannelTable("notify_googletranslator_usage");
        return usage != null ? getInteger(usage.get("code")) : 0;
    }

    public static String getGoogleTranslateConsentPolicyUrl() {
        Hashtable usage = getChannelTable("notify_googletranslator_usage");
        return usage != null ? getString(usage.get("url")) : null;
    }

    /**
     * True when the brand hides the SDK while it is outside business hours or no operator is
     * online, and it is so now.
     */
    public static boolean isSDKDisabledWithOutsideBusinessHoursAndOffline() {
        if (!getChannelBoolean("hide_when_offline", false)) {
            return false;
        }
        SharedPreferences preferences = getPreferences();
        // A missing embed status counts as online, so hiding needs a stored false.
        boolean online = preferences != null && preferences.getBoolean("embedstatus", true);
        return !online;
    }

    public static boolean canShowInAppNotification() {
        return SalesIQApplicationManager.getCurrentActivity() != null && ZohoSalesIQ.Notification.isInAppNotificationEnabled();
    }

    public static boolean canAllowOpenChatActivityInOfflineState(SalesIQChat chat) {
        // A chat without a chat id never qualifies. Otherwise offline mode must be allowed, or the
        // chat must have status 2, the status handlePickUpChat sets.
        return chat != null && chat.getChid() != null && (SalesIQCache.canAllowChatInOfflineMode() || chat.getStatus() == 2);
    }

    //#endregion

    //#region conversations

    private static final String OPEN_STATUS_SELECTION = ZohoLDContract.ChatConversation.STATUS + " IN (1,2,5,6,7)";

    public static SalesIQChat getChat(String chid) {
        if (chid == null) {
            return null;
        }
        // A null id returns null without running a query.
        return CursorUtility.INSTANCE.getConversation(ZohoLDContract.ChatConversation.CHATID + "=?", chid);
    }

    public static SalesIQChat getChatFromConvID(String convID) {
        if (convID == null) {
            return null;
        }
        return CursorUtility.INSTANCE.getConversation(ZohoLDContract.ChatConversation.CONVID + "=?", convID);
    }

    /**
     * The chat whose chat id, conversation id or visitor (conversation) id is the given id.
     */
    public static SalesIQChat getChatWithAnyId(String id) {
        if (id == null) {
            return null;
        }
        // The one id is bound to all three placeholders, so a match on any of the columns finds
        // the chat.
        return CursorUtility.INSTANCE.getConversation(ZohoLDContract.ChatConversation.CHATID + "=? OR " + ZohoLDContract.ChatConversation.CONVID + "=? OR " + ZohoLDContract.ChatConversation.VISITORID + "=?", id, id, id);
    }

    /**
     * The chat id of the conversation with the given messaging id.
     */
    public static String getChatid(String wmsChatId) {
        if (wmsChatId == null) {
            return null;
        }
        // The id is matched against the visitor id, the messaging chat id and rchatid. The result
        // is null when no chat matches or the match has no chat id.
        SalesIQChat chat = CursorUtility.INSTANCE.getConversation(ZohoLDContract.ChatConversation.VISITORID + "=? OR " + ZohoLDContract.ChatConversation.WMS_CHAT_ID + "=? OR " + ZohoLDContract.ChatConversation.RCHATID + "=?", wmsChatId, wmsChatId, wmsChatId);
        return chat != null ? chat.getChid() : null;
    }

    public static String getChatidfromVisitorID(String visitorId) {
        if (visitorId == null) {
            return null;
        }
        SalesIQChat chat = CursorUtility.INSTANCE.getConversation(ZohoLDContract.ChatConversation.VISITORID + "=?", visitorId);
        return chat != null ? chat.getChid() : null;
    }

    public static SalesIQChat getCall(String id) {
        if (id == null) {
            return null;
        }
        // The parentheses keep the call-type filter on both id matches.
        return CursorUtility.INSTANCE.getConversation(ZohoLDContract.ChatConversation.CHAT_TYPE + "=? AND (" + ZohoLDContract.ChatConversation.CHATID + "=? OR " + ZohoLDContract.ChatConversation.VISITORID + "=?)", SalesIQChat.Type.Call.getValue(), id, id);
    }

    public static List<SalesIQChat> getAllChats(SalesIQChat.Type type) {
        // Sorted with the newest last message first.
        return CursorUtility.INSTANCE.getConversations(ZohoLDContract.ChatConversation.CHAT_TYPE + "=?", new String[]{type.getValue()}, ZohoLDContract.ChatConversation.LMTIME + " DESC");
    }

    /**
     * Open here means status 1, 2, 5, 6 or 7, from OPEN_STATUS_SELECTION. The ids come newest
     * first.
     */
    public static ArrayList<String> getAllOpenChatIds() {
        return getChatIds(OPEN_STATUS_SELECTION, null);
    }

    public static ArrayList<String> getAllOpenChatIds(SalesIQChat.Type type) {
        return getChatIds(OPEN_STATUS_SELECTION + " AND " + ZohoLDContract.ChatConversation.CHAT_TYPE + "=?", new String[]{type.getValue()});
    }

    public static ArrayList<String> getConnectedChatIds(SalesIQChat.Type type) {
        // Only status 2, the status a chat gets once an operator has picked it up.
        return getChatIds(ZohoLDContract.ChatConversation.STATUS + "=2 AND " + ZohoLDContract.ChatConversation.CHAT_TYPE + "=?", new String[]{type.getValue()});
    }

    /**
     * Shared by the id lists. It runs the selection sorted by last message time, newest first.
     */
    private static ArrayList<String> getChatIds(String selection, String[] selectionArgs) {
        ArrayList<String> ids = new ArrayList<>();
        for (SalesIQChat chat : CursorUtility.INSTANCE.getConversations(selection, selectionArgs, ZohoLDContract.ChatConversation.LMTIME + " DESC")) {
            // Rows without a chat id are left out, so the list can be shorter than the number of
            // matching rows.
            if (chat.getChid() != null) {
                ids.add(chat.getChid());
            }
        }
        return ids;
    }

    /**
     * The open chat with the latest message.
     */
    public static SalesIQChat getRecentChat() {
        List<SalesIQChat> chats = CursorUtility.INSTANCE.getConversations(OPEN_STATUS_SELECTION + " AND " + ZohoLDContract.ChatConversation.CHAT_TYPE + "=?", new String[]{SalesIQChat.Type.Chat.getValue()}, ZohoLDContract.ChatConversation.LMTIME + " DESC");
        // The rows are sorted newest first, so the first one is the latest. With no open chat the
        // result is null.
        return chats.isEmpty() ? null : chats.get(0);
    }

    /**
     * True when starting another chat is not allowed: multiple chats are off and an open chat
     * exists.
     */
    public static boolean checkMultipleChatRestriction() {
        // With multiple chats off and one open chat the result is true. With multiple chats
        // allowed it is always false.
        return isMultipleChatsDisabled() && !getAllOpenChatIds(SalesIQChat.Type.Chat).isEmpty();
    }

    public static boolean isTriggerChatAvailable() {
        // Looks for any row with status 5, the status this class treats as a trigger chat.
        return CursorUtility.INSTANCE.getConversation(ZohoLDContract.ChatConversation.STATUS + "=5") != null;
    }

    public static void deleteTriggerChat() {
        ContentResolver resolver = getContentResolver();
        if (resolver != null) {
            // Removes every status 5 row. Before the application exists there is no resolver, so
            // nothing is removed.
            resolver.delete(ZohoLDContract.ChatConversation.contenturi, ZohoLDContract.ChatConversation.STATUS + "=5", null);
        }
    }

    /**
     * Null before the application exists; callers then skip their work.
     */
    private static ContentResolver getContentResolver() {
        Application application = getApplicationContext();
        return application != null ? application.getContentResolver() : null;
    }

    public static VisitorChat getVisitorChatObject(SalesIQChat chat) {
        // The chat must not be null. Its fields are copied one by one into the object handed to
        // the app.
        VisitorChat visitorChat = new VisitorChat();
        visitorChat.setChatID(chat.getChid());
        visitorChat.setCustomChatId(chat.getConvID());
        visitorChat.setChatStatus(chat.getStatus());
        visitorChat.setQuestion(chat.getQuestion());
        visitorChat.setDepartmentName(chat.getDepartmentName());
        visitorChat.setAttenderName(chat.getAttenderName());
        visitorChat.setAttenderId(chat.getAttenderid());
        visitorChat.setAttenderEmail(chat.getAttenderEmail());
        visitorChat.setIsBotAttender(chat.isBotAttender());
        visitorChat.setUnreadCount(chat.getUnreadCount());
        visitorChat.setQueuePosition(chat.getQueuePosition());
        return visitorChat;
    }

    /**
     * True when a notification was already shown for a message of the chat at this time or
     * later.
     */
    public static boolean isNotificationShown(String chid, long time) {
        SharedPreferences preferences = getPreferences();
        // Without preferences or a chat id, nothing is recorded and false is returned.
        if (preferences == null || chid == null) {
            return false;
        }
        String key = LAST_NOTIFIED_MESSAGE_TIME + chid;
        // A new time is also recorded, so the call both checks and marks. With 100 stored, time 90
        // gives true, and time 120 stores 120 and gives false. A second call with 120 then gives
        // true.
        if (preferences.getLong(key, 0L) >= time) {
            return true;
        }
        preferences.edit().putLong(key, time).apply();
        return false;
    }

    //#endregion

    //#region messages of the older message table

    public static SalesIQMessage getMessage(String msgid) {
        // Returns the earliest row with that message id, or null.
        return getOldMessage("MSGID=?", new String[]{msgid});
    }

    /**
     * The question the visitor started the conversation with.
     */
    public static SalesIQMessage getQuestionMessage(String convID) {
        // TYPE 1 marks the question row; the earliest such row is returned.
        return getOldMessage("CONVID=? AND TYPE=1", new String[]{convID});
    }

    private static SalesIQMessage getOldMessage(String selection, String[] selectionArgs) {
        ContentResolver resolver = getContentResolver();
        if (resolver == null) {
            return null;
        }
        // Try-with-resources closes the cursor. Query errors are logged and give null.
        try (Cursor cursor = resolver.query(ZohoLDContract.ChatMessage.contenturi, null, selection, selectionArgs, "STIME ASC")) {
            if (cursor != null && cursor.moveToFirst()) {
                return new SalesIQMessage(cursor);
            }
        } catch (Exception e) {
            log(e);
        }
        return null;
    }

    /**
     * Shows a bot as typing until its next message arrives.
     */
    public static void addTypingMessage(String convID, String chid, long time, String sender, String dname, SalesIQMessageMeta meta, boolean isBot) {
        ContentResolver resolver = getContentResolver();
        if (resolver == null) {
            return;
        }
        // The fixed id, typing_ plus the chat id, gives one typing row per chat and lets
        // deleteTypingMessage find it. The row is stored with type 0.
        SalesIQMessage message = new SalesIQMessageBuilder(convID, chid, 0, sender, time, time, ZohoLDContract.MSGSTATUS.DELIVERED.value())
                .setDname(dname).setIsBot(isBot).setMsgid("typing_" + chid).setMetaInfo(meta).createMessage();
        CursorUtility.INSTANCE.syncMessage(resolver, message);
    }

    public static void deleteTypingMessage(String chid) {
        ContentResolver resolver = getContentResolver();
        if (resolver != null) {
            resolver.delete(ZohoLDContract.ChatMessage.contenturi, "MSGID=?", new String[]{"typing_" + chid});
        }
    }

    /**
     * Drops the input card of the chat's inline form message, so its button no longer shows.
     */
    public static void removeInlineFormButton(String chid) {
        ContentResolver resolver = getContentResolver();
        if (resolver != null) {
            ContentValues values = new ContentValues();
            values.putNull("MSGMETA");
            // Every message of the chat whose meta text contains inline_form loses its whole meta,
            // not only the card.
            resolver.update(ZohoLDContract.ChatMessage.contenturi, values, "CHATID=? AND MSGMETA LIKE ?", new String[]{chid, "%inline_form%"});
        }
    }

    //#endregion

    //#region articles of the older article table

    public static ArrayList<SalesIQArticle> getArticles(String categoryId) {
        ArrayList<SalesIQArticle> articles = new ArrayList<>();
        ContentResolver resolver = getContentResolver();
        if (resolver == null) {
            return articles;
        }
        // A null category lists all articles.
        String selection = categoryId != null ? "CATEGORY_ID=?" : null;
        String[] args = categoryId != null ? new String[]{categoryId} : null;
        try (Cursor cursor = resolver.query(ZohoLDContract.Articles.contenturi, null, selection, args, "MODIFIED_TIME DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                // Values the table does not hold are filled with null, 0 or -1. A missing column
                // throws; the exception is logged and the rows read so far are returned.
                articles.add(new SalesIQArticle(
                        cursor.getString(cursor.getColumnIndexOrThrow("ARTICLE_ID")),
                        cursor.getString(cursor.getColumnIndexOrThrow("TITLE")),
                        cursor.getString(cursor.getColumnIndexOrThrow("CATEGORY_ID")),
                        cursor.getString(cursor.getColumnIndexOrThrow("CATEGORY_NAME")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("VIEWS")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("LIKES")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("DISLIKES")),
                        null,
                        0L,
                        cursor.getLong(cursor.getColumnIndexOrThrow("MODIFIED_TIME")),
                        null,
                        -1,
                        null));
            }
        } catch (Exception e) {
            log(e);
        }
        return articles;
    }

    public static void deleteArticles(String categoryId) {
        ContentResolver resolver = getContentResolver();
        if (resolver == null) {
            return;
        }
        if (categoryId == null) {
            // A null category deletes every article.
            resolver.delete(ZohoLDContract.Articles.contenturi, null, null);
        } else {
            resolver.delete(ZohoLDContract.Articles.contenturi, "CATEGORY_ID=?", new String[]{categoryId});
        }
    }

    public static boolean isValidCategoryID(String categoryId) {
        // A category is valid only when articles of it are stored locally.
        return categoryId != null && !getArticles(categoryId).isEmpty();
    }

    //#endregion

    //#region listeners

    public static void triggerSalesIQListener(String event, String triggerId, SIQVisitor visitor) {
        SalesIQListener listener = ZohoLiveChat.getListener();
        // Nothing happens without an app listener or an event.
        if (listener == null || event == null) {
            return;
        }
        try {
            // Unknown events are ignored and listener exceptions are logged, so an app callback
            // cannot break the caller.
            switch (event) {
                case "OPERATOR_ONLINE":
                    listener.handleOperatorsOnline();
                    break;
                case "OPERATOR_OFFLINE":
                    listener.handleOperatorsOffline();
                    break;
                case "SUPPORT_OPEN":
                    listener.handleSupportOpen();
                    break;
                case "SUPPORT_CLOSE":
                    listener.handleSupportClose();
                    break;
                case "IP_BLOCK":
                    listener.handleIPBlock();
                    break;
                case "TRIGGER":
                case "BOT_TRIGGER":
                    listener.handleTrigger(triggerId, visitor);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            log(e);
        }
    }

    /**
     * Conversation events; they are logged, as the app follows no conversation events.
     */
    public static void triggerChatListener(String event, SalesIQChat chat) {
        log("Chat event " + event + " | chid: " + (chat != null ? chat.getChid() : null));
    }

    public static void triggerInitListener(boolean isSuccess, int code, String message, Activity activity) {
        SalesIQApplicationManager applicationManager = ZohoLiveChat.getApplicationManager();
        InitListener initListener = applicationManager != null ? applicationManager.getInitListener() : null;
        if (initListener == null) {
            return;
        }
        if (isSuccess) {
            initListener.onInitSuccess();
        } else {
            initListener.onInitError(code, message);
        }
        // The listener is cleared after one call, so the app hears the init result once.
        applicationManager.setInitListener(null);
    }

    /**
     * Tells the app the new unread count, through the notification badge.
     */
    public static void updateBadgeListener(int count) {
        NotificationsHelper.updateBadge(count);
    }

    /**
     * The activity is not used.
     */
    public static void updateBadgeListener(Activity activity, int count) {
        updateBadgeListener(count);
    }

    //#endregion

    //#region views

    public static Drawable changeDrawableColor(Context context, int drawableId, int color) {
        Drawable drawable = AppCompatResources.getDrawable(context, drawableId);
        if (drawable != null) {
            // mutate keeps the color filter off other users of the same drawable.
            drawable = drawable.mutate();
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
        return drawable;
    }

    public static void applySelectableItemBackground(View view) {
        TypedValue outValue = new TypedValue();
        // Resolves the theme attribute to a drawable resource id; true makes the lookup follow
        // references.
        view.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        view.setBackgroundResource(outValue.resourceId);
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(View view) {
        if (view == null) {
            return;
        }
        // Focus comes first, because the keyboard is shown for the focused view.
        view.requestFocus();
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static boolean isActivityLive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static void copyText(String text) {
        Application application = getApplicationContext();
        if (application == null || text == null) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) application.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("message", text));
        }
    }

    public static void openUrl(String url) {
        Activity activity = SalesIQApplicationManager.getCurrentActivity();
        // Prefers the current activity. The application context also works, because handleUri then
        // adds a new-task flag.
        Context context = activity != null ? activity : getApplicationContext();
        if (context != null && url != null) {
            handleUri(context, url);
        }
    }

    /**
     * Opens a link: the app's own custom scheme is handed to the app, anything else to the
     * browser.
     */
    public static void handleUri(Context context, String uri) {
        if (context == null || uri == null) {
            return;
        }
        String link = uri.trim();
        if (!link.contains("://") && !link.startsWith("mailto:") && !link.startsWith("tel:")) {
            link = "https://" + link;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an activity needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            log(e);
        }
    }

    /**
     * "Today", "Yesterday" or the date of the time, for the date headers of a chat.
     */
    public static String getDateDifference(Context context, long time) {
        // isToday compares against the device's current day.
        if (DateUtils.isToday(time)) {
            return context.getString(R.string.livechat_day_today);
        }
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(time);
        // Yesterday is matched by year and day of year, so the check works across a month or year
        // boundary.
        if (yesterday.get(Calendar.YEAR) == date.get(Calendar.YEAR) && yesterday.get(Calendar.DAY_OF_YEAR) == date.get(Calendar.DAY_OF_YEAR)) {
            return context.getString(R.string.livechat_day_yesterday);
        }
        // Older times are shown as a date in the device locale.
        return new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(new Date(time));
    }

    /**
     * Tells whether the feedback card of the chat may no longer be answered: the brand allows
     * feedback only for a while after the chat ends.
     */
    public static boolean isFeedbackCardExpired(boolean shouldValidateConfiguration, String chatId) {
        SalesIQChat chat = getChat(chatId);
        if (chat == null) {
            // An unknown chat is treated as expired.
            return true;
        }
        if (shouldValidateConfiguration) {
            SharedPreferences preferences = getPreferences();
            long feedbackTime = preferences != null ? preferences.getLong(SalesIQConstants.FEEDBACK_MESSAGE_TIME + chatId, 0L) : 0L;
            // With validation, the card expires only when a feedback time is stored for the chat
            // and more than a day has passed since it. With no stored time the card stays open.
            return feedbackTime > 0 && LDChatConfig.getServerTime() - feedbackTime > DateUtils.DAY_IN_MILLIS;
        }
        // Without validation, any status other than 4 counts as expired.
        return chat.getStatus() != 4;
    }

    //#endregion
}
