/*
 * Names the four tables that ZohoLDContentProvider serves, with their columns, content uris and
 * CREATE statements, plus two enums that carry int codes. Each table's uri is built once, when its
 * nested class first loads, from getAuthority, so it keeps the authority known at that moment. The
 * CREATE strings are package-private and run by the provider's database helper; CursorUtility
 * writes the same column names, some through these constants and some as literals.
 */
package com.zoho.livechat.android.provider;

import android.app.Application;
import android.net.Uri;

/**
 * Tables of the SDK's content provider ({@link ZohoLDContentProvider}): conversations, the messages of
 * the older message model, in-app notifications and knowledge base articles.
 */
public final class ZohoLDContract {

    private ZohoLDContract() {
    }

    /**
     * The provider's authority, "&lt;application id&gt;.zohold"; the manifest entry of
     * {@link ZohoLDContentProvider} must use the same value.
     */
    public static String getAuthority() {
        Application application = MobilistenInitProvider.application();
        // With no application known yet, the library's package name is used instead.
        String packageName = application != null ? application.getPackageName() : "com.zoho.livechat.android";
        return packageName + ".zohold";
    }

    private static Uri tableUri(String table) {
        return Uri.parse("content://" + getAuthority() + "/" + table);
    }

    public enum MSGSTATUS {
        /**
         * Codes run from 0 for not sent to 4 for failure.
         */
        NOTSENT(0), ONPROGRESS(1), SENT(2), DELIVERED(3), FAILURE(4);

        private final int value;

        MSGSTATUS(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    public enum NOTTYPE {
        /**
         * insertPushNotification stores this number in the NOTTYPE column.
         */
        WMS(1), PUSH(2);

        private final int value;

        NOTTYPE(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    public static final class ChatConversation {
        public static final String TABLE = "SIQ_CONVERSATIONS";
        /**
         * Built once when the class loads; if that happens before the application is known, the
         * uri keeps the fallback authority for the rest of the process.
         */
        public static final Uri contenturi = tableUri(TABLE);

        public static final String CONVID = "CONVID";
        /**
         * The table's unique column and the key syncConversation updates by.
         */
        public static final String CHATID = "CHATID";
        public static final String VISITORID = "VISITORID";
        public static final String RCHATID = "RCHATID";
        public static final String VISITID = "VISITID";
        public static final String WMS_CHAT_ID = "WMS_CHAT_ID";
        public static final String DEPTID = "DEPTID";
        public static final String DEPTNAME = "DEPTNAME";
        public static final String STATUS = "STATUS";
        public static final String CHAT_TYPE = "CHAT_TYPE";
        public static final String QUESTION = "QUESTION";
        public static final String DRAFT = "DRAFT";
        /**
         * getConversations sorts by this column, descending, unless told otherwise.
         */
        public static final String LMTIME = "LMTIME";
        public static final String UNREAD_COUNT = "UNREAD_COUNT";
        public static final String ATTENDER = "ATTENDER";
        public static final String ATTENDER_ID = "ATTENDER_ID";
        public static final String ATTENDER_EMAIL = "ATTENDER_EMAIL";
        public static final String ATTENDER_IMGKEY = "ATTENDER_IMGKEY";
        public static final String IS_BOT_ATTENDER = "IS_BOT_ATTENDER";
        public static final String IS_TRIGGERED_CHAT = "IS_TRIGGERED_CHAT";
        public static final String IS_CALL_ENABLED_FOR_ATTENDER = "IS_CALL_ENABLED_FOR_ATTENDER";
        /**
         * Queue position and queue times default to -1, other integers to 0; defaults apply only
         * to columns an insert leaves out, and toContentValues writes all of them.
         */
        public static final String QUEUEPOSITION = "QUEUEPOSITION";
        public static final String QUEUE_START_TIME = "QUEUE_START_TIME";
        public static final String QUEUE_END_TIME = "QUEUE_END_TIME";
        public static final String SHOW_QUEUE = "SHOW_QUEUE";
        public static final String TIMER_START_TIME = "TIMER_START_TIME";
        public static final String TIMER_END_TIME = "TIMER_END_TIME";
        public static final String WAITING_TIMER_START_TIME = "WAITING_TIMER_START_TIME";
        public static final String MISSED_TIME = "MISSED_TIME";
        public static final String LAST_INITIATED_TIME = "LAST_INITIATED_TIME";
        /**
         * Defaults to 1, unlike the other flags.
         */
        public static final String SHOW_OPERATOR_IMAGE = "SHOW_OPERATOR_IMAGE";
        /**
         * Holds the chat's extras as JSON.
         */
        public static final String EXTRAS = "EXTRAS";

        /**
         * The UNIQUE on CHATID is what lets the provider's replace-on-conflict insert swap an
         * existing chat row; CONVID is not unique, so a delete by conversation id removes every
         * row with that id.
         */
        static final String CREATE = "CREATE TABLE IF NOT EXISTS " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + CONVID + " TEXT, " + CHATID + " TEXT UNIQUE, " + VISITORID + " TEXT, " + RCHATID + " TEXT, "
                + VISITID + " TEXT, " + WMS_CHAT_ID + " TEXT, " + DEPTID + " TEXT, " + DEPTNAME + " TEXT, "
                + STATUS + " INTEGER DEFAULT 0, " + CHAT_TYPE + " TEXT, " + QUESTION + " TEXT, " + DRAFT + " TEXT, "
                + LMTIME + " INTEGER DEFAULT 0, " + UNREAD_COUNT + " INTEGER DEFAULT 0, " + ATTENDER + " TEXT, "
                + ATTENDER_ID + " TEXT, " + ATTENDER_EMAIL + " TEXT, " + ATTENDER_IMGKEY + " TEXT, "
                + IS_BOT_ATTENDER + " INTEGER DEFAULT 0, " + IS_TRIGGERED_CHAT + " INTEGER DEFAULT 0, "
                + IS_CALL_ENABLED_FOR_ATTENDER + " INTEGER DEFAULT 0, " + QUEUEPOSITION + " INTEGER DEFAULT -1, "
                + QUEUE_START_TIME + " INTEGER DEFAULT -1, " + QUEUE_END_TIME + " INTEGER DEFAULT -1, "
                + SHOW_QUEUE + " INTEGER DEFAULT 0, " + TIMER_START_TIME + " INTEGER DEFAULT 0, "
                + TIMER_END_TIME + " INTEGER DEFAULT 0, " + WAITING_TIMER_START_TIME + " INTEGER DEFAULT 0, "
                + MISSED_TIME + " INTEGER DEFAULT 0, " + LAST_INITIATED_TIME + " INTEGER DEFAULT 0, "
                + SHOW_OPERATOR_IMAGE + " INTEGER DEFAULT 1, " + EXTRAS + " TEXT)";
    }

    public static final class ChatMessage {
        public static final String TABLE = "SIQ_MESSAGES";
        public static final Uri contenturi = tableUri(TABLE);

        /**
         * MSGID is unique, the key syncMessage updates by and insertMessage replaces on.
         */
        static final String CREATE = "CREATE TABLE IF NOT EXISTS " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "CHATID TEXT, CONVID TEXT, SENDER TEXT, DNAME TEXT, MSGID TEXT UNIQUE, STIME INTEGER, CTIME INTEGER, "
                + "TYPE INTEGER, STATUS INTEGER, TEXT TEXT, IS_BOT INTEGER DEFAULT 0, RESPONDED_VALUE TEXT, META TEXT, MSGMETA TEXT)";
    }

    public static final class PushNotification {
        public static final String TABLE = "SIQ_PUSH_NOTIFICATIONS";
        public static final Uri contenturi = tableUri(TABLE);

        /**
         * No unique column: rows build up until deleted by chat id or all at once.
         */
        static final String CREATE = "CREATE TABLE IF NOT EXISTS " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "CHATID TEXT, SENDER TEXT, DNAME TEXT, NOTTYPE INTEGER, CHANNEL TEXT, MSGUID TEXT, MESSAGE TEXT, "
                + "MSGTYPE TEXT, AUID TEXT, TIME INTEGER, IS_EDITED INTEGER DEFAULT 0, IS_DELETED INTEGER DEFAULT 0)";
    }

    public static final class Articles {
        public static final String TABLE = "SIQ_ARTICLES";
        public static final Uri contenturi = tableUri(TABLE);

        /**
         * ARTICLE_ID is unique and is the key syncArticles updates by.
         */
        static final String CREATE = "CREATE TABLE IF NOT EXISTS " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "ARTICLE_ID TEXT UNIQUE, CATEGORY_ID TEXT, CATEGORY_NAME TEXT, TITLE TEXT, VIEWS INTEGER DEFAULT 0, "
                + "LIKES INTEGER DEFAULT 0, DISLIKES INTEGER DEFAULT 0, MODIFIED_TIME INTEGER DEFAULT 0, ENABLED INTEGER DEFAULT 1)";
    }
}
