/*
 * Gathers the integer codes the sync layer uses for statuses and errors into one holder: top-level
 * codes from 8000 to 8015, plus nested classes that each keep one family of codes, for user
 * export, migration, sync checks, success, errors, audio and video transcripts, and custom sort.
 * All are compile-time constants, so callers read them as Status.DOWNLOAD_FINISHED or
 * Status.Error.ERROR_OFFLINE with no instance, and the compiler copies each value into the calling
 * code. The same number can sit in two families, such as 21 in Migration and SyncCheck, so a code
 * must be compared with the family it came from. The one method builds a list of Error codes.
 */
package com.zoho.notebook.nb_core.sync;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no instance state; every field is static, and its inner classes hold only static constants,
 * so nothing here needs to be constructed before use.
 */
public class Status {

    /*
    Manage the status of app in the table according to sync
     */
    public static final int DOWNLOAD_STARTED = 8000;
    /**
     * With DOWNLOAD_STARTED at 8000 these codes run without gaps up to IN_EDIT at 8015, each value
     * used once. They are plain ints rather than an enum, so nothing stops an unrelated int from
     * being stored where one of these is expected.
     */
    public static final int DOWNLOAD_PENDING = 8001;
    public static final int DOWNLOAD_FINISHED = 8002;
    public static final int DOWNLOAD_ERROR = 8003;
    public static final int DOWNLOAD_NOT_YET_STARTED = 8004;
    public static final int LOCAL_PROCESS_STARTED = 8005;
    public static final int LOCAL_PROCESS_FINISHED = 8006;
    public static final int LOCAL_FILE_ERROR = 8007;
    public static final int DOWNLOAD_IN_PROGRESS = 8008;
    public static final int RESOURCE_INACTIVE = 8009;
    public static final int DOWNLOAD_NOT_POSSIBLE = 8010;
    public static final int REVERTED = 8011; // not synced
    public static final int SYNC_NOT_STARTED = 8012;
    public static final int SYNC_STARTED = 8013;
    public static final int SYNC_FINISHED = 8014;
    /**
     * Highest value in the run; because the values are copied into callers at compile time,
     * renumbering any of them only reaches code that is recompiled, and any value already saved
     * keeps its old number.
     */
    public static final int IN_EDIT=8015;

    /**
     * Builds a new mutable ArrayList on every call, so a caller may add or remove entries without
     * changing what later calls return, at the cost of one allocation per call. The list holds
     * Integer objects: contains(1009) boxes the int and finds ERROR_INVALID_TICKET, while remove
     * called with a primitive int removes by index rather than by code.
     */
    public static List<Integer> getErrorCodesToBeMarkedAsSeriousErrors(){
        List<Integer> errorCodesToBeMarkedAsSeriousErrors = new ArrayList<>();
        errorCodesToBeMarkedAsSeriousErrors.add(Error.ERROR_UNABLE_TO_PARSE_DOCUMENT);
        errorCodesToBeMarkedAsSeriousErrors.add(Error.ERROR_INVALID_FILE_EXTENSION);
        errorCodesToBeMarkedAsSeriousErrors.add(Error.ERROR_INVALID_TICKET);
        errorCodesToBeMarkedAsSeriousErrors.add(Error.ERROR_ZOHO_ONE_USER);
        errorCodesToBeMarkedAsSeriousErrors.add(Error.ERROR_INVALID_USER_ACCESS);
        errorCodesToBeMarkedAsSeriousErrors.add(Error.ERROR_ACCOUNT_NOT_CONFIRMED);
        errorCodesToBeMarkedAsSeriousErrors.add(Error.ERROR_SERVER_ON_READ_ONLY_MODE);
        // Returns seven entries, all different: 1029, 1010, 1009, 1160, 1138, 1001 and 1139, so no
        // code appears twice.
        return errorCodesToBeMarkedAsSeriousErrors;
    }

    /**
     * Codes fall between 11 and 15, the same small numbers used by SyncStatus, so a stored value
     * only has meaning together with the field it was read from.
     */
    public class UserExport {
        public static final int USER_EXPORT_INITIATED = 11;
        public static final int USER_EXPORT_AUTO_DELETED = 11;
        /**
         * 13 and 14 are not assigned in this group, so USER_EXPORT_FAILED follows at 15.
         */
        public static final int USER_EXPORT_SUCCESS = 12;
        public static final int USER_EXPORT_FAILED = 15;
    }

    /**
     * Holds two runs, 20 to 23 for the MIGRATION_ states and 40 to 42 for the data checks, so the
     * two kinds can be told apart by range alone.
     */
    public class Migration {
        public static final int MIGRATION_PENDING = 20;
        public static final int MIGRATION_STARTED = 21;
        public static final int MIGRATION_COMPLETE = 22;
        public static final int MIGRATION_FAILED = 23;
        /**
         * Starts the second run at 40, leaving 24 to 39 unused in this group.
         */
        public static final int DATA_COMPATIBLE_AND_ALLOWED = 40;
        public static final int MIGRATION_NOT_ALLOWED_NO_DATA = 41;
        public static final int MIGRATION_NOT_ALLOWED_UNSUPPORTED_DATA = 42;
    }

    /**
     * FULL_SYNC equals Migration.MIGRATION_STARTED and SyncStatus.STATUS_UPDATE_PATCH, all 21, so
     * a check against it must know which group a value came from.
     */
    public class SyncCheck {
        /*
         * Status returned by the server when a full sync is needed.
         */
        public static final int FULL_SYNC = 21;
    }

    /**
     * Values equal the standard HTTP success status numbers 200, 201, 202 and 204, so an HTTP
     * response status can be compared with them directly; 203 has no constant, so a check against
     * these alone does not match it.
     */
    public class Success {
        public static final int SUCCESS = 200;
        public static final int SUCCESS_CREATE = 201;
        public static final int SUCCESS_ACCEPTED = 202;
        public static final int SUCCESS_NO_CONTENT = 204;
    }

    /**
     * Values are mostly in 1000 to 1160 but run from 10 up to 100003 and are not declared in value
     * order, so a new code should be checked against every existing value, not only its
     * neighbours.
     */
    public class Error {

        /**
         * ERROR_MIGRATION_STATUS and ERROR_GENERAL_ERROR sit outside the run that starts at 1000
         * below.
         */
        public static final int ERROR_MIGRATION_STATUS = 500;
        public static final int ERROR_GENERAL_ERROR = 10;
        public static final int ERROR_ACCOUNT_NOT_ACTIVE = 1000;
        /**
         * One of the seven codes returned by getErrorCodesToBeMarkedAsSeriousErrors.
         */
        public static final int ERROR_ACCOUNT_NOT_CONFIRMED = 1001;
        public static final int ERROR_AUTHENTICATION_FAILED = 1002;
        public static final int ERROR_DATATYPE_NOT_MATCHED = 1003;
        public static final int ERROR_EMPTY_VALUE_NOT_ALLOWED = 1004;
        public static final int ERROR_EXTRA_PARAM_FOUND = 1005;
        public static final int ERROR_FILE_SIZE_MORE_THAN_ALLOWED = 1006;
        public static final int ERROR_HIR_REQUIRED = 1007;
        public static final int ERROR_HTTPS_URL_ONLY = 1008;
        /**
         * Also in the list from getErrorCodesToBeMarkedAsSeriousErrors, so changing its value
         * changes that list too.
         */
        public static final int ERROR_INVALID_TICKET = 1009;
        /**
         * Included in the serious-error list built by getErrorCodesToBeMarkedAsSeriousErrors.
         */
        public static final int ERROR_INVALID_FILE_EXTENSION = 1010;
        public static final int ERROR_INVALID_FILE_NAME = 1011;
        public static final int ERROR_INVALID_METHOD = 1012;
        public static final int ERROR_ISC_INVALID_TICKET = 1013;
        public static final int ERROR_ISC_PARAMS_MISSING = 1014;
        public static final int ERROR_ISC_SIGNATURE_EXPIRED = 1015;
        public static final int ERROR_ISC_SIGNATURE_INVALID_SERVICE_NAME = 1016;
        public static final int ERROR_LESS_THAN_MIN_LENGTH = 1017;
        public static final int ERROR_LESS_THAN_MIN_OCCURANCE = 1018;
        public static final int ERROR_MAX_CHARACTER_REACHED = 1019;
        public static final int ERROR_MORE_THAN_MAX_LENGTH = 1019;
        public static final int ERROR_MORE_THAN_MAX_OCCURANCE = 1020;
        public static final int ERROR_NOT_AUTHENTICATED = 1021;
        public static final int ERROR_PATTERN_NOT_MATCHED = 1022;
        public static final int ERROR_POST_ONLY_URL = 1023;
        public static final int ERROR_REMOTE_IP_LOCKED = 1024;
        public static final int ERROR_REQUEST_SIZE_MORE_THAN_ALLOWED_SIZE = 1025;
        public static final int ERROR_UNAUTHORISED = 1026;
        public static final int ERROR_UNMATCHED_FILE_CONTENT_TYPE = 1027;
        public static final int ERROR_UNABLE_TO_PARSE_DATA_TYPE = 1028;
        /**
         * First entry added to the list built by getErrorCodesToBeMarkedAsSeriousErrors.
         */
        public static final int ERROR_UNABLE_TO_PARSE_DOCUMENT = 1029;
        public static final int ERROR_UNABLE_TO_READ_INPUTSTREAM = 1030;
        public static final int ERROR_XML_VALIDATION_ERROR = 1031;
        public static final int ERROR_XSS_DETECTED = 1032;
        public static final int ERROR_INVALID_CSRF_TOKEN = 1033;
        public static final int ERROR_ISC_INVALID_ZUID = 1034;
        public static final int ERROR_ISC_INVALID_SIGNATURE = 1035;
        public static final int ERROR_SCHEMA_NOT_DEFINED = 1036;
        public static final int ERROR_URL_NOT_DEFINED = 1037;

        /*  API related errors - Notebook and nested resources   */

        //  Notebook & related

        public static final int ERROR_STATIC_COVER_DELETE = 1040;
        /**
         * Declared after ERROR_STATIC_COVER_DELETE yet numbered lower, 1038 and 1039, filling the
         * gap left after ERROR_URL_NOT_DEFINED at 1037.
         */
        public static final int ERROR_DEFAULT_NOTEBOOK_COVER_DELETE = 1038;
        public static final int ERROR_DEFAULT_NOTEBOOK_DELETE = 1039;
        public static final int ERROR_REQUEST_PARAMS_VALUE_NULL = 1041;
        public static final int ERROR_ATTACHMENT_DATA_INVALID = 1042;
        public static final int ERROR_JSONSTRING_INPUT_INVALID = 1043;
        public static final int ERROR_TRASHED_NOTEBOOK = 1044;
        public static final int ERROR_DELETED_NOTEBOOK = 1045;
        public static final int ERROR_INVALID_COVER_ID = 1046;
        public static final int ERROR_DELETED_COVER = 1047;
        public static final int ERROR_TRASHED_COLLECTION = 1048;
        public static final int ERROR_DELETED_COLLECTION = 1049;
        public static final int ERROR_TRASHED_NOTECARD = 1050;
        public static final int ERROR_DELETED_NOTECARD = 1051;
        public static final int ERROR_TRASHED_EMBED_RESOURCE = 1052;
        public static final int ERROR_DELETED_EMBED_RESOURCE = 1053;
        public static final int ERROR_INVALID_EMBED_RESOURCE = 1054;
        public static final int ERROR_INVALID_NOTECARD_COLOR = 1055;
        public static final int ERROR_INVALID_NOTECARD_TYPE = 1056;
        public static final int ERROR_INVALID_PARENT_ID = 1057;
        public static final int ERROR_RESOURCE_NOT_ACTIVE = 1058;
        public static final int ERROR_NOTEBOOK_NOT_ACTIVE = 1059;
        public static final int ERROR_NOTECARD_NOT_ACTIVE = 1060;
        public static final int ERROR_COLLECTION_NOT_ACTIVE = 1061;
        public static final int ERROR_EMBED_RESOURCE_NOT_ACTIVE = 1062;
        public static final int ERROR_TRASH_RESOURCE_UNDER_PROGRESS = 1063;
        public static final int ERROR_NOTECARD_TRASHED_BY_PARENT = 1064;
        public static final int ERROR_NOTECARD_DELETED_BY_PARENT = 1065;
        public static final int ERROR_COLLECTION_TRASHED_BY_PARENT = 1066;
        public static final int ERROR_COLLECTION_DELETED_BY_PARENT = 1067;
        public static final int ERROR_EMBED_RESOURCE_TRASHED_BY_PARENT = 1068;
        public static final int ERROR_EMBED_RESOURCE_DELETED_BY_PARENT = 1069;

        /*MOVE NOTECARD ERRORS */

        public static final int ERROR_RESOURCE_DELETED = 1070;
        public static final int ERROR_EMPTY_RESPONSE = 1071;
        public static final int ERROR_SOURCE_NOTEBOOK_NOT_ACTIVE = 1072;
        public static final int ERROR_SOURCE_NOTEBOOK_TRASHED = 1073;
        public static final int ERROR_SOURCE_NOTEBOOK_DELETED = 1074;
        public static final int ERROR_DESTINATION_NOTEBOOK_NOT_ACTIVE = 1075;
        public static final int ERROR_DESTINATION_NOTEBOOK_TRASHED = 1076;
        public static final int ERROR_DESTINATION_NOTEBOOK_DELETED = 1077;
        public static final int ERROR_SOURCE_NOTEBOOK_ID_INVALID = 1078;
        public static final int ERROR_DESTINATION_NOTEBOOK_ID_INVALID = 1079;
        public static final int ERROR_NOTEBOOK_ID_INVALID = 1080;
        public static final int ERROR_NOTECARD_ID_INVALID = 1081;
        public static final int ERROR_COLLECTION_ID_INVALID = 1082;

        public static final int ERROR_COVER_ID_INVALID = 1083;
        public static final int ERROR_EMBED_RESOURCE_ID_INVALID = 1084;
        public static final int ERROR_RESOURCE_ID_INVALID = 1085;
        public static final int ERROR_THUMBNAIL_NOT_AVAILABLE_FOR_EMBED_RESOURCE = 1086;
        public static final int ERROR_UNABLE_TO_REMOVE_NOTECARDS_WITHIN_COLLECTION = 1087;
        public static final int ERROR_PARENT_NOT_ACTIVE = 1088;
        public static final int ERROR_NOTECARD_ID_SPECIFIED = 1089;
        public static final int ERROR_COLLECTION_ID_SPECIFIED = 1090;
        public static final int ERROR_COVER_ID_SPECIFIED = 1091;
        public static final int ERROR_EMBED_RESOURCE_ID_SPECIFIED = 1092;
        public static final int ERROR_NOTEBOOK_ID_SPECIFIED = 1093;

        /*  API related errors - User & System  */

        public static final int ERROR_LIMIT_EXCEEDED = 1094;
        public static final int ERROR_ACTIVE_NOTEBOOK = 1095;
        public static final int ERROR_ACTIVE_NOTECARD = 1096;
        public static final int ERROR_ACTIVE_COLLECTION = 1097;
        public static final int ERROR_NOTECARD_TRASHED_BY_COLLECTION = 1098;
        public static final int ERROR_SYNC_TIME_LIMIT_EXPIRED = 1099;
        /**
         * Distinct from ERROR_SYNC_TIME_LIMIT_EXPIRED at 1099 and far outside the four-digit run,
         * so a comparison with one of the two does not match the other.
         */
        public static final int ERROR_SYNC_TIME_LIMIT_EXPIRED_1 = 100003;
        public static final int ERROR_REGISTRATION_ID_LIMIT_EXCEEDS = 1100;
        public static final int ERROR_DEVICE_ALREADY_REGISTERED = 1101;
        public static final int ERROR_INVALID_REGISTRATION_ID = 1102;
        public static final int ERROR_INVALID_RESOURCE_TAG_ATTRIBUTES = 1103;
        public static final int ERROR_RESOURCE_TAG_TYPE_MISMATCH = 1104;
        public static final int ERROR_NOTECARD_NOT_WITHIN_NOTEBOOK = 1105;
        public static final int ERROR_NOTECARD_NOT_WITHIN_COLLECTION = 1106;
        public static final int ERROR_NOT_BELONG_TO_NOTEBOOK = 1107;
        public static final int ERROR_BOOK_ID_NOT_FOUND = 1108;
        public static final int ERROR_PAGE_ID_NOT_FOUND = 1109;
        public static final int ERROR_PAGE_ALREADY_MIGRATED = 1110;
        public static final int ERROR_TOKEN_NOT_FOUND = 1111;
        public static final int ERROR_USER_PASSWORD_CHANGING = 1112;
        public static final int ERROR_ENCRYPTION_KEY_MISMATCH = 1113;
        public static final int ERROR_NO_PROTECTED_RESOURCE = 1114;
        public static final int ERROR_WRONG_OFFSET_PR_DETAILS = 1115;
        public static final int ERROR_USER_PASSWORD_EXISTS_ALREADY = 1116;
        public static final int ERROR_USER_PASSWORD_UNAVAILABLE = 1117;
        public static final int ERROR_INVALID_PASSWORD_CHANGE_VALIDATION = 1118;
        public static final int ERROR_PASSWORD_RESET_LINK_EXPIRED = 1119;
        public static final int ERROR_EMAIL_NOT_FOUND = 1120;
        public static final int ERROR_PRIMARY_CONTACT_MOBILE_NO_SECONDARY_EMAIL = 1121;
        public static final int ERROR_SAVING_IN_CACHE_FAILED = 1122;
        public static final int ERROR_RESET_LINK_MAPPED_TO_DIFF_USER = 1123;
        public static final int ERROR_INVALID_FILTER_COMBINATION = 1124;
        public static final int ERROR_INVALID_FILTER_ID = 1125;
        public static final int ERROR_TEMP_NOTECARD_MOVED_TO_DFS = 1126;
        public static final int ERROR_TEMP_NOTECARD_DELETED = 1127;
        public static final int ERROR_TEMP_NOTECARD_ID_INVALID = 1128;
        public static final int ERROR_FILE_UPDATE_NOT_ALLOWED = 1129;
        public static final int ERROR_FILE_FORMAT_DOES_NOT_MATCH = 1130;
        public static final int ERROR_RESOURCE_CREATION_ALREADY_IN_PROCESS = 1131;
        public static final int ERROR_SMART_CONTENT_NOT_AVAILABLE = 1132;
        public static final int ERROR_SCHEMA_VERSION_DOES_NOT_MATCH = 1133;
        public static final int ERROR_EMAILID_EXISTS_ALREADY_IN_IAM = 1134;
        public static final int ERROR_INVALID_EMAIL_ID = 1135;
        public static final int ERROR_SECONDARY_EMAIL_LIMIT_REACHED = 1136;
        public static final int ERROR_DELETED_REMINDER = 1137;
        /**
         * Part of the serious-error list, together with the 1139 code that follows.
         */
        public static final int ERROR_INVALID_USER_ACCESS = 1138;
        /**
         * Also added by getErrorCodesToBeMarkedAsSeriousErrors, as its last entry.
         */
        public static final int ERROR_SERVER_ON_READ_ONLY_MODE = 1139;
        public static final int ERROR_API_LIMIT_EXCEEDED = 1140;
        public static final int ERROR_NOT_ENOUGH_PERMISSION_FOR_RESOURCE = 1141;
        public static final int ERROR_GENERATE_EXPORT_PASSWORD_FAILED = 1142;
        public static final int ERROR_NOTECARD_SHARE_DETAILS_UNAVAILABLE = 1143;
        public static final int ERROR_INVALID_INPUT_DATA_SHARING = 1144;
        public static final int ERROR_SHARE_NOTE_LOCKED = 1145;
        public static final int ERROR_INVALID_PASSWORD_OR_SALT = 1146;
        /**
         * From here values skip: 1147 to 1149 and 1151 are unassigned, and the next codes are 1152
         * and 1160, with 1155 and 1158 declared further down.
         */
        public static final int ERROR_DISABLED_BY_ABUSE_TEAM = 1150;
        public static final int ERROR_CHILD_RESOURCE_ALREADY_AVAILABLE_FOR_EMBED_RESOURCE = 1152;
        /**
         * Fourth entry of the list built by getErrorCodesToBeMarkedAsSeriousErrors.
         */
        public static final int ERROR_ZOHO_ONE_USER = 1160;

        /*  Authentication & Related errors  */

        public static final int ERROR_OAUTH_TOKEN_ALREADY_EXIST = 1158;
        /**
         * Declared after ERROR_OAUTH_TOKEN_ALREADY_EXIST though lower, 1155 against 1158; both
         * fall in the gap between 1152 and 1160 above.
         */
        public static final int ERROR_INVALID_SCOPE = 1155;

        /* Tag errors */

        public static final int ERROR_TAG_ASSOCIATION = 1900;
        /**
         * Tag codes use 1900 and then 1911 to 1914; 1901 to 1910 are unassigned.
         */
        public static final int ERROR_INVALID_TAG_ID = 1911;
        public static final int ERROR_TAG_MAX_USER_REACHED = 1912;
        public static final int ERROR_TAG_MAX_RESOURCE_REACHED = 1913;
        public static final int ERROR_TAG_NAME_ALREADY_EXIST = 1914;

        /* Share errors */

        public static final int ERROR_RESOURCE_CANNOT_BE_SHARED = 4000;
        public static final int ERROR_SENDER_ADDRESS_NOT_YET_CONFIRMED = 4001;
        public static final int ERROR_SENDER_ADDRESS_IN_SHARE_LIST = 4002;
        public static final int ERROR_RECEIVER_ADDRESS_NOT_YET_CONFIRMED = 4003;
        public static final int ERROR_RESOURCE_NOT_PRIVATE_SHARED = 4004;
        public static final int ERROR_RECEIVER_NOT_NOTEBOOK_USER = 4005;
        public static final int ERROR_RECEIVER_NOT_ZOHO_USER = 4006;
        public static final int ERROR_RESOURCE_ALREADY_SHARED = 4007;
        public static final int ERROR_RECEIVER_EMAIL_LIST_EMPTY = 4008;
        public static final int ERROR_RECEIVER_OTHER_DC_USER = 4012;
        public static final int ERROR_RESOURCE_NOT_AVAILBLE_TO_WRITE = 4021;
        /**
         * Declared before 4050 but valued 4054, between the receiver and org-user limit codes 4053
         * and 4055.
         */
        public static final int ERROR_SENDER_BLACKLISTED = 4054;
        public static final int ERROR_SHARE_INSUFFICEINT_PERMISSION_TO_PERFORM = 4050;
        public static final int ERROR_SHARE_LIMIT_REACHED_FOR_RESOURCE = 4051;
        public static final int ERROR_SHARE_LIMIT_REACHED_FOR_SENDER = 4052;
        public static final int ERROR_SHARE_LIMIT_REACHED_FOR_RECEIVER = 4053;
        public static final int ERROR_SHARE_LIMIT_REACHED_FOR_ORG_USER = 4055;

        /**
         * These storage and feature codes sit in the 4500s, above the share run that ends at 4055,
         * and are declared out of value order, 4550 first and 4500 last.
         */
        public static final int ERROR_USER_DOES_NOT_ACCESS_FEATURE = 4550;
        public static final int ERROR_MAX_NOTECARD_SIZE_REACHED = 4521;
        public static final int ERROR_MAX_FILE_SIZE_REACHED = 4522;
        public static final int ERROR_MAX_OWNER_STORAGE_REACHED = 4501;
        public static final int ERROR_MAX_USER_STORAGE_REACHED = 4500;
        /**
         * Drops back to 1301 and 1302, between the 1200s referral codes and the 1501 to-do code
         * declared later.
         */
        public static final int ERROR_TRANSMAIL_ERROR = 1301;
        public static final int ERROR_TURL_ERROR = 1302;
        public static final int ERROR_USER_PROFILE_NOTE_FETCH = 9876;

        public static final int ERROR_INVALID_WHITEBOARD_INPUT = 2602;
        public static final int ERROR_MISSING_DATA_IN_API = 9998;
        public static final int ERROR_MISSING_EMBEDED_RESOURCE = 9997;
        public static final int ERROR_NO_USER = 7000;
        public static final int ERROR_USER_NOT_HAVE_PUBLIC_KEY = 7102;
        public static final int ERROR_VIRUS_FILE = 9203;
        /**
         * ERROR_DRIVE_EXCEPTION at 20001 is one of five Error values above 9999, with 10000,
         * 10001, 10004 and 100003.
         */
        public static final int ERROR_DRIVE_EXCEPTION = 20001;

        public static final int ERROR_INVALID_STORAGE_SPACE_RESPONSE = 1702;

        public static final int ERROR_SERVICE_NOT_READY = 9996;
        public static final int ERROR_NOTE_CARD_SIZE_EXCEEDED = 10000;
        public static final int ERROR_STORAGE_SIZE_EXCEEDED = 10001;

        public static final int ERROR_UNKNOWN_HOST = 9998;
        public static final int ERROR_SYSTEM_READ_ONLY_MODE = 10004;
        public static final int ERROR_INVALID_TODO_RESOURCE_ID = 1501;
        public static final int ERROR_MINDMAP_FAILURE = 6515;
        /**
         * 777, 700 and 701 form a cluster in the 700s that no other group uses.
         */
        public static final int ERROR_SOCKET_TIMEOUT = 777;
        public static final int ERROR_OFFLINE = 700;
        public static final int ERROR_INTERUPT = 701;

        /*
            zia error codes
        */

        public static final int ERROR_ASK_ZIA_LIMIT_EXCEEDED = 6503;
        public static final int ERROR_IN_TRANSLATION = 6501;
        public static final int ERROR_INVALID_USER_QUERY = 6511;
        public static final int ERROR_QUERY_LIMIT_EXCEEDED = 6502;

        /**
         * Tops the cluster that starts at 9996 with ERROR_SERVICE_NOT_READY.
         */
        public static final int ERROR_UNKNOWN = 9999;

        /*Referral code error*/

        public static final int ERROR_USER_ALREADY_SIGNEDUP = 1201;
        public static final int ERROR_REFERRAL_CODE_NOT_GENERATED = 1202;

        public static final int ERROR_TYPE_MISMATCH_MERGE=3102;
        public static final int ERROR_SIZE_EXCEED_MERGE=3103;
        public static final int ERROR_TODO_EXCEED_MERGE=3104;
        /**
         * Numbered 3101 though declared last, so the merge codes run 3101 to 3104 with no gap.
         */
        public static final int ERROR_NOT_ALLOWED_TYPE_MERGE=3101;

        /**
         * Pairs with ERROR_INVALID_STORAGE_SPACE_RESPONSE at 1702 declared earlier.
         */
        public static final int ERROR_NO_SPACE_IN_DOCS=1701;

        /*
        * Global code errors
        * */

        public static final int ERROR_BAD_REQUEST = 400;
        /**
         * With ERROR_BAD_REQUEST above, these reuse the HTTP status numbers 400 and 404, so a raw
         * HTTP response code can be compared with them directly.
         */
        public static final int ERROR_NOT_FOUND = 404;

        /**
         * Also HTTP-range numbers, 502 and 503; ERROR_MIGRATION_STATUS at 500 is declared at the
         * top of the group instead.
         */
        public static final int ERROR_BAD_GATEWAY = 502;
        public static final int ERROR_INTERNAL_ERROR = 503;

        /*
        * Writer support
        * */
        public static final int ERROR_UNABLE_TO_COPY_TO_WRITER = 2004;

        /*
            Whiteboard related Messages
         */

        public static final int ERROR_WHITEBOARD_INACTIVE = 2605;
        /**
         * With ERROR_WHITEBOARD_INACTIVE and ERROR_INVALID_WHITEBOARD_INPUT, the whiteboard codes
         * cover 2601 to 2606 except 2603, declared out of order.
         */
        public static final int ERROR_INVALID_WHITEBOARD_ID = 2601;
        public static final int ERROR_DEFAULT_WHITEBOARD_DELETE = 2606;
        public static final int ERROR_TRASHED_WHITEBOARD = 2604;

        /*
        * Guest Manager errors
        * */

        public static final int ERROR_GUEST_RECEIPT_ALREADY_MAPPED = 3500;

    }

    /**
     * Unlike the earlier nested groups this one is final and cannot be subclassed. Audio codes run
     * 2300 to 2304 and video codes 2350 to 2353, with the same last digit for the same stage, 0 in
     * progress through 3 initiated.
     */
    public final class TranscriptStatusCodes {
        public static final int AUDIO_TRANSCRIPT_IN_PROGRESS = 2300;
        public static final int AUDIO_TRANSCRIPT_COMPLETED = 2301;
        public static final int AUDIO_TRANSCRIPT_FAILED = 2302;
        public static final int AUDIO_TRANSCRIPT_INITIATED = 2303;
        public static final int AUDIO_TRANSCRIPT_NOT_AVAILABLE_FOR_CURRENT_USER = 2304;
        /**
         * 4559 lies outside both transcript runs, in the 4500s used by the storage and feature
         * codes of Error, though no Error constant has this value.
         */
        public static final int MAX_LIMIT_REACHED_FOR_AUDIO_TRANSCRIPT = 4559;
        public static final int VIDEO_TRANSCRIPT_IN_PROGRESS = 2350;
        public static final int VIDEO_TRANSCRIPT_COMPLETED = 2351;
        public static final int VIDEO_TRANSCRIPT_FAILED = 2352;
        public static final int VIDEO_TRANSCRIPT_INITIATED = 2353;
    }

    /**
     * Final like TranscriptStatusCodes; 2952 has no constant, so the values are 2951, 2953 and
     * 2954.
     */
    public final class CustomSortStatusCodes {
        public static final int SUCCESS_PARTIAL_SUCCESS_RESOURCE = 2951;
        public static final int DIFFERENT_DEVICE_TRYING_MIGRATION = 2953;
        public static final int MIGRATION_ALREADY_COMPLETED = 2954;
    }
}
