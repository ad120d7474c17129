/*
 * Groups fixed values as public static final constants, most of them strings, with some ints and
 * longs and one enum. They cover preference files, a database name, broadcast and listener names,
 * local error codes with messages, and server error codes. The nested classes only group the
 * constants, so one simple name can carry different values, as MessageTypingStatus.TYPING and
 * BroadcastMessage.TYPING do. Changing a string value changes what is stored or matched; renaming
 * a constant changes only source.
 */
package com.zoho.livechat.android.constants;

public final class SalesIQConstants {

    // Preference file name
    public static final String SIQ_PERMISSION_PREFS = "siq_permission";
    /**
     * These are two separate preference files, so an entry written under one is not seen when
     * reading the other. Each key must be read from the file it was saved in.
     */
    public static final String SIQ_OPERATIONS_PREFS = "siq_session";

    //Preference Keys
    public static final String SHOW_LAUNCHER = "showLaucher";

    //Database Name
    public static final String SIQ_DBNAME = "siq_mobilisten.db";

    public static final String LOG_TAG = "Mobilisten";
    public static final String SINGLETASK = "SINGLETASK";
    public static final String CHAT_RECEIVER = "receivelivechat";
    public static final String LOCATION_RECEIVER = "locationreceiver";

    /**
     * These strings are used as keys, and two constants sharing a value would address the same
     * entry, so each value stays distinct.
     */
    public static final String CHID = "chid";
    public static final String TEMP_CHID = "temp_chid";
    public static final String PROACTIVE_CHID = "proactive_chid";
    public static final String TEMP_CALL_CHID = "temp_call_chid";
    public static final String TRIGGER_TEMP_CHID = "trigger_temp_chid";
    public static final String FORM_SENDER = "form_sender";
    public static final String FETCH_MESSAGES = "fetch_messages";
    public static final String DEPARTMENT_API_TIME = "DEPARTMENT_API_TIME";
    public static final String FEEDBACK_MESSAGE_TIME = "feedback_message_time";
    public static final String PROACTIVE_QUESTION_ID = "proactive_question_time";
    public static final String PROACTIVE_RECEIVED_MSGID = "proactive_received_msgid";
    public static final String TIMEOUT = "timeout";
    /**
     * 30 * 1000 is folded at compile time in int arithmetic and widened to 30,000, far below the
     * int limit.
     */
    public static final long DEFAULT_TIMEOUT = 30 * 1000;

    /**
     * Holds 51,200,000, which differs from FILE_UPLOAD_SIZE_STRING_VALUE (50 * 1000000 =
     * 50,000,000). The two are separate values and are not interchangeable.
     */
    public static final long FILE_UPLOAD_SIZE = 51200000;
    public static final long FILE_UPLOAD_SIZE_STRING_VALUE = 50 * 1000000;

    /**
     * 10 * 1024 * 1024 = 10,485,760 is computed as an int before the cast. It fits in an int, so
     * the cast only widens it.
     */
    public static final long BOT_FILE_UPLOAD_SIZE = (long) (10 * 1024 * 1024);

    public static final String MOBILISTEN_LINK = "https://mobilisten.io/";

    /**
     * Request codes returned with permission results. They must stay distinct so that each result
     * can be matched to its request.
     */
    public static final class PermissionConstants {
        public static final int PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 400;
        public static final int PERMISSION_EXTERNAL_STORAGE = 401;
    }

    public static final class MessageTypingStatus {

        public static final String ENTERED = "entered";
        public static final String IDLE = "idle";
        public static final String TYPING = "typing";
    }

    /**
     * Each value here differs from the rest, so matching on one value selects only that message.
     * IMAGECLICK is the string "201", not an int, and matches only that text.
     */
    public static final class BroadcastMessage {
        public static final String TYPING = "ontyping";
        public static final String REFRESH_CHAT = "refreshchat";
        public static final String CHAT_TIMER_START = "chattimerstart";
        public static final String CHAT_TIMER_END = "endchattimer";
        public static final String REFRESH_CHAT_LIST = "refreshchatlist";
        public static final String APP_STATUS = "appstatus";
        public static final String TRIGGERED_CHAT = "triggered_chat";
        public static final String LOCATION_SUGGESTIONS = "location_suggestions";
        public static final String IMAGECLICK = "201";
        public static final String WMS_STATUS_CHANGE = "wms_status_change";
        public static final String SHOW_KEYBOARD_IN_CHAT_WINDOW = "show_keyboard_in_chat_window";
        public static final String VALIDATE_CONVERSATION_FOR_DELETION = "validate_conversation_for_deletion";
        public static final String SYNC_CONVERSATION = "sync_conv";
        public static final String CLOSE_UI = "closeui";
    }

    /**
     * Every code except MOBILISTEN_UNINITIALIZED_CODE (500) is 600 or more. Most pair with a
     * _MESSAGE constant of the same stem; NO_ARTICLE_CODE and JWT_USER_LOGGED_IN_CODE have none.
     */
    public static final class LocalAPI {
        public static final int NO_INTERNET_CODE = 600;
        public static final String NO_INTERNET_MESSAGE = "No network connection";
        public static final int OPERATION_FAILED_CODE = 601;
        public static final String OPERATION_FAILED_MESSAGE = "operation failed";
        public static final int INVALID_RESOURCE_CODE = 602;
        public static final String INVALID_RESOURCE_MESSAGE = "Invalid app key, access key, or registered bundle id";
        public static final int NO_ARTICLE_CODE = 603;
        public static final int USER_RESTRICTED_CODE = 604;
        public static final String USER_RESTRICTED_MESSAGE = "user not allowed";
        public static final int SDK_DISABLED_CODE = 605;
        public static final String SDK_DISABLED_MESSAGE = "mobilisten disabled";
        public static final int INVALID_ATTENDERID_CODE = 606;
        public static final String INVALID_ATTENDERID_MESSAGE = "invalid attender id";
        public static final int IMAGE_LOADING_FAILED_CODE = 607;
        public static final String IMAGE_LOADING_FAILED_MESSAGE = "image loading failed";
        public static final int INVALID_CATEGORYID_CODE = 608;
        public static final String INVALID_CATEGORYID_MESSAGE = "invalid category id";
        public static final int OUTDATED_VERSION_CODE = 609;
        public static final String OUTDATED_VERSION_MESSAGE = "outdated mobilisten version";
        public static final int INACTIVE_PORTAL_CODE = 610;
        public static final String INACTIVE_PORTAL_MESSAGE = "inactive salesiq portal";
        public static final int BRAND_DISABLED_CODE = 611;
        public static final String BRAND_DISABLED_MESSAGE = "brand disabled";
        public static final int CHANNEL_DISABLED_CODE = 612;
        public static final String CHANNEL_DISABLED_MESSAGE = "channel disabled";
        public static final int ACCESSKEY_DISABLED_CODE = 613;
        public static final String ACCESSKEY_DISABLED_MESSAGE = "accessKey disabled";
        public static final int JWT_USER_LOGGED_IN_CODE = 6303;
        public static final int INVALID_VISITORID_CODE = 615;
        /**
         * A format string with two %s slots, the given id first and the pattern second:
         * String.format(it, "a b", "[a-z]+") gives "Invalid ID : a b | Given id should match
         * [a-z]+ this pattern".
         */
        public static final String INVALID_VISITORID_MESSAGE = "Invalid ID : %s | Given id should match %s this pattern";
        public static final int INVALID_DEPARTMENTID_CODE = 616;
        public static final String INVALID_DEPARTMENTID_MESSAGE = "invalid department id";
        public static final int MOBILISTEN_UNINITIALIZED_CODE = 500;
        public static final String MOBILISTEN_UNINITIALIZED_MESSAGE = "Mobilisten not initialized";
    }

    public static final class ClientAction {
        public static final String TYPE_URL = "url";
        public static final String TYPE_ACTION = "client_action";
    }

    public static final class Platform {
        public static final String ANDROID = "Android";
        public static final String FLUTTER_ANDROID = "Flutter-Android";
        public static final String REACT_NATIVE = "ReactNative-Android";
        /**
         * The three constants above are platform values. PLATFORM_NAME is the name under which
         * such a value is kept, not a platform itself.
         */
        public static final String PLATFORM_NAME = "PLATFORM_NAME";
    }

    public static final class ChatImage {
        public static final String IMAGEID = "IMAGEID";
        public static final String IMAGEDNAME = "IMAGEDNAME";
        public static final String IMAGETIME = "IMAGETIME";
        public static final String IMAGEFNAME = "IMAGEFNAME";
        public static final String IMAGEURI = "IMAGEURI";
    }

    public static final class Theme {
        public static final String LIGHT = "LIGHT";
        public static final String DARK = "DARK";
        public static final String SYNC_WITH_OS = "SYNC_WITH_OS";
        /**
         * The value has no underscore, unlike the constant name, so compare against
         * "DARKACTIONBAR".
         */
        public static final String DARK_ACTIONBAR = "DARKACTIONBAR";
    }

    public static final class SuggestionViewStyle {
        public static final String HORIZONTAL = "HORIZONTAL";
        public static final String VERTICAL = "VERTICAL";

    }

    /**
     * Each value spells its constant name exactly, so a received string maps back to its constant
     * by text.
     */
    public static final class Listener {

        public static final String CHATVIEW_OPEN = "CHATVIEW_OPEN";
        public static final String CHATVIEW_CLOSE = "CHATVIEW_CLOSE";
        public static final String CHAT_OPEN = "CHAT_OPEN";
        public static final String CHAT_CLOSE = "CHAT_CLOSE";
        public static final String CHAT_REOPEN = "CHAT_REOPEN";
        public static final String CHAT_FEEDBACK = "CHAT_FEEDBACK";
        public static final String CHAT_ATTENDED = "CHAT_ATTENDED";
        public static final String CHAT_RATING = "CHAT_RATING";
        public static final String ARTICLE_LIKE = "ARTICLE_LIKE";
        public static final String ARTICLE_DISLIKE = "ARTICLE_DISLIKE";
        public static final String ARTICLE_OPEN = "ARTICLE_OPEN";
        public static final String ARTICLE_CLOSE = "ARTICLE_CLOSE";
        public static final String SUPPORT_OPEN = "SUPPORT_OPEN";
        public static final String SUPPORT_CLOSE = "SUPPORT_CLOSE";
        public static final String QUEUE_POSITION = "QUEUE_POSITION";
        public static final String OPERATOR_ONLINE = "OPERATOR_ONLINE";
        public static final String OPERATOR_OFFLINE = "OPERATOR_OFFLINE";
        public static final String TRIGGER = "TRIGGER";
        public static final String CHAT_MISSED = "CHAT_MISSED";
        public static final String IP_BLOCK = "IP_BLOCK";
        public static final String REGISTRATION_FAILED = "REGISTRATION_FAILED";
        public static final String BOT_TRIGGER = "BOT_TRIGGER";
        public static final String CUSTOM_LAUNCHER_VISIBILITY = "CUSTOM_LAUNCHER_VISIBILITY";
    }

    public static final class Regex {
        /**
         * Not anchored, so Matcher.find picks a number out of longer text; the whole match is
         * group 1. It takes an optional prefix of 1–3 digits with an optional + and trailing
         * dashes, dots or spaces. Then comes either 3, 3 and 4–5 digits with -, ., space or )
         * between them, an optional opening parenthesis and an optional " x123" extension, or a
         * bare run of 8 to 11 digits. For example, "+1 (555) 123-4567" matches through the first
         * branch.
         */
        public static final String PHONE = "((?:\\+?\\d{1,3}[-. ]*)?(?:[(]?\\d{3}[-. )]*\\d{3}[-. ]*\\d{4,5}(?: *x\\d+)?|\\d{8,11}))";
    }

    /**
     * Only some values carry a component_ prefix, so match the exact strings rather than a
     * pattern.
     */
    public static final class ChatComponents {
        public static final String PRECHAT_FORM = "prechat_form";
        public static final String OPERATOR_IMAGE = "component_operator_image";
        public static final String RATING = "component_rating";
        public static final String FEEDBACK = "component_feedback";
        public static final String SCREEN_SHOT = "screen_shot";
        public static final String EMAIL_TRANSCRIPT = "email_transcript";
        public static final String VISITOR_NAME = "visitor_name";
        public static final String FILE_SHARE = "file_share";
    }

    /**
     * Declared without static, so this is an inner class, but its members are compile-time
     * constants. They are read as SalesIQConstants.ConsentConfig.NOTIFY with no instance, and the
     * values run 0, 1 and 2.
     */
    public class ConsentConfig {
        public static final int DO_NOT_NOTIFY  = 0;
        public static final int NOTIFY  = 1;
        public static final int NOTIFY_WITH_OPTOUT  = 2;
    }

    public static class Error{

        public static class Key {
            public static final String ERROR = "error";
            public static final String CODE = "code";
            public static final String MESSAGE = "message";
        }

        /**
         * Each constant passes a number in the 6000s to the constructor, and callers read it
         * through the public code field. The ordinal is not the code: INVALID_CONVERSATION_ID has
         * ordinal 0 but code 6045. Mapping a received number back therefore means comparing it
         * with each value's code.
         */
        public enum Codes
        {
            INVALID_CONVERSATION_ID(6045),
            NO_ONLINE_USER_IN_DEPARTMENT(6000),
            CONVERSATION_ALREADY_ENDED(6001),
            CONNECT_CHAT_CANNOT_BE_MISSED(6095),
            SPECIFIED_CONVERSATION_IS_ALREADY_MARKED_AS_MISSED(6094),
            CHAT_TRANSFER_ALREADY_IN_PROGRESS(6023);

            public int code;

            Codes(int code){
                this.code=code;
            }

        }
    }

}
