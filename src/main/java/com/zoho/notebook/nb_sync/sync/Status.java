/*
 * Holds the integer codes that sync code compares against. The top-level constants run from 8000
 * to 8015 and cover download, local-processing and sync states. Nested groups hold codes for user
 * export, the full-sync check, migration, HTTP success statuses and a long list of errors. One
 * static method gathers a fixed subset of the error codes. Every field is a public static final
 * int with a literal value, so Java copies it into each class that reads it, and changing a value
 * here means recompiling those readers too.
 */
package com.zoho.notebook.nb_sync.sync;

import java.util.ArrayList;
import java.util.List;

/**
 * Status is only a namespace: it has no instance fields and its single method is static, so no
 * Status object is ever needed to read a code.
 */
public class Status {

    /**
     * data from server to local File downloaded started
     */
    public static final int DOWNLOAD_STARTED = 8000;

    /**
     * data from server to local File download pending
     */
    public static final int DOWNLOAD_PENDING = 8001;

    /**
     * data from server to local File download finished
     */
    public static final int DOWNLOAD_FINISHED = 8002;

    /**
     * DOWNLOAD_ERROR continues the run that starts at 8000, and every top-level state from 8000 to
     * 8015 has its own value, so states can be told apart by equality alone.
     */
    public static final int DOWNLOAD_ERROR = 8003;

    /**
     * DOWNLOAD_NOT_YET_STARTED is 8004, numerically after DOWNLOAD_STARTED (8000) and
     * DOWNLOAD_ERROR (8003), so less-than or greater-than tests on these codes do not follow a
     * download's life cycle; compare with equality instead.
     */
    public static final int DOWNLOAD_NOT_YET_STARTED = 8004;

    /**
     * Local Process on
     */
    public static final int LOCAL_PROCESS_STARTED = 8005;

    /**
     * finishing local process
     */
    public static final int LOCAL_PROCESS_FINISHED = 8006;

    /**
     * LOCAL_FILE_ERROR (8007) is a separate value from DOWNLOAD_ERROR (8003), so a failure while
     * handling the file locally compares unequal to a failed transfer.
     */
    public static final int LOCAL_FILE_ERROR = 8007;

    /**
     * DOWNLOAD_IN_PROGRESS (8008) is distinct from DOWNLOAD_STARTED (8000) and DOWNLOAD_PENDING
     * (8001), so each of the three values must be tested on its own.
     */
    public static final int DOWNLOAD_IN_PROGRESS = 8008;

    public static final int RESOURCE_INACTIVE = 8009;

    /**
     * DOWNLOAD_NOT_POSSIBLE (8010) is yet another value from DOWNLOAD_ERROR (8003), so a check for
     * either one does not catch the other.
     */
    public static final int DOWNLOAD_NOT_POSSIBLE = 8010;

    public static final int REVERTED = 8011;

    /**
     * SYNC_NOT_STARTED, SYNC_STARTED and SYNC_FINISHED take 8012 to 8014, so this not-started,
     * started, finished triple never equals a download or local-process state.
     */
    public static final int SYNC_NOT_STARTED = 8012;

    public static final int SYNC_STARTED = 8013;

    public static final int SYNC_FINISHED = 8014;

    /**
     * IN_EDIT (8015) is the highest top-level state; a new state added to this block needs a value
     * that no other top-level constant already uses.
     */
    public static final int IN_EDIT = 8015;

    /**
     * UserExport is a non-static inner class used only to group names. Java allows compile-time
     * constant static fields in an inner class, so these are read as Status.UserExport.NAME
     * without any instance.
     */
    public class UserExport {
        public static final int USER_EXPORT_INITIATED = 11;
        /**
         * USER_EXPORT_SUCCESS is 12 and USER_EXPORT_FAILED is 15; both are far below the 8000
         * block, so they cannot be mistaken for a download or sync state.
         */
        public static final int USER_EXPORT_SUCCESS = 12;
        public static final int USER_EXPORT_AUTO_DELETED = 11;
        public static final int USER_EXPORT_FAILED = 15;
    }

    /**
     * FULL_SYNC is 21, the same number as Migration.MIGRATION_STARTED, so a bare 21 only has
     * meaning together with the constant it was compared against.
     */
    public class SyncCheck {
        public static final int FULL_SYNC = 21;
    }

    /**
     * Migration has two sub-ranges. Values 20 to 23 track a migration from pending through started
     * to complete or failed. Values 40 to 42 report whether the data allows migration at all.
     * Within this group a progress state and a check result never share a value.
     */
    public class Migration {
        public static final int MIGRATION_PENDING = 20;
        public static final int MIGRATION_STARTED = 21;
        public static final int MIGRATION_COMPLETE = 22;
        public static final int MIGRATION_FAILED = 23;
        public static final int DATA_COMPATIBLE_AND_ALLOWED = 40;
        public static final int MIGRATION_NOT_ALLOWED_NO_DATA = 41;
        public static final int MIGRATION_NOT_ALLOWED_UNSUPPORTED_DATA = 42;
    }

    /**
     * Builds a new ArrayList on every call holding six Error codes, in this order: 1029, 1010,
     * 1009, 1138, 1001 and 1139. Because each call returns a fresh list, a caller can add or
     * remove entries without changing what the next caller gets. The values are boxed, and
     * contains(1009) autoboxes its argument, so it matches ERROR_INVALID_TICKET by equals. Lookup
     * is a linear scan over the six entries.
     */
    public static List<Integer> getErrorCodesToBeMarkedAsSeriousErrors() {
        List<Integer> list = new ArrayList<>();
        // Inside Status the unqualified name Error resolves to the nested class Status.Error, not
        // java.lang.Error, because a member class shadows the implicitly imported java.lang type.
        list.add(Error.ERROR_UNABLE_TO_PARSE_DOCUMENT);
        list.add(Error.ERROR_INVALID_FILE_EXTENSION);
        list.add(Error.ERROR_INVALID_TICKET);
        list.add(Error.ERROR_INVALID_USER_ACCESS);
        list.add(Error.ERROR_ACCOUNT_NOT_CONFIRMED);
        // Only ERROR_SERVER_ON_READ_ONLY_MODE (1139) is listed; ERROR_SYSTEM_READ_ONLY_MODE
        // (10004) is a different value and is not in this list.
        list.add(Error.ERROR_SERVER_ON_READ_ONLY_MODE);
        return list;
    }

    /**
     * Success values equal the standard HTTP 2xx statuses (200 OK, 201 Created, 202 Accepted and
     * 204 No Content), so a response status code can be compared to them directly.
     */
    public class Success {

        /**
         * 200
         */
        public static final int SUCCESS = 200;

        /**
         * 201
         */
        public static final int SUCCESS_CREATE = 201;

        /**
         * 202
         */
        public static final int SUCCESS_ACCEPTED = 202;

        /**
         * 204
         */
        public static final int SUCCESS_NO_CONTENT = 204;
    }

    /**
     * Error
     */
    public class Error {

        /**
         * ERROR_OFFLINE (700) and ERROR_INTERUPT (701) lie outside the 100 to 599 range of HTTP
         * statuses, so they never equal a response code that mirrors HTTP, such as
         * ERROR_BAD_REQUEST (400).
         */
        public static final int ERROR_OFFLINE = 700;

        public static final int ERROR_INTERUPT = 701;

        public static final int ERROR_MIGRATION_STATUS = 500;

        /**
         * note card size exceed local error
         */
        public static final int ERROR_NOTE_CARD_SIZE_EXCEEDED = 10000;

        /**
         * ERROR_STORAGE_SIZE_EXCEEDED (10001) sits next to the note-card size code (10000).
         * Together with ERROR_SYSTEM_READ_ONLY_MODE (10004) these form a 10000-range block above
         * the 9996 to 9999 group.
         */
        public static final int ERROR_STORAGE_SIZE_EXCEEDED = 10001;

        /**
         * ERROR_UNKNOWN (9999) tops a small group that also holds ERROR_SERVICE_NOT_READY (9996),
         * ERROR_MISSING_EMBEDED_RESOURCE (9997) and ERROR_UNKNOWN_HOST (9998).
         */
        public static final int ERROR_UNKNOWN = 9999;

        public static final int ERROR_SERVICE_NOT_READY = 9996;

        public static final int ERROR_SYSTEM_READ_ONLY_MODE = 10004;

        /**
         * ERROR_SYNC_TIME_LIMIT_EXPIRED_1 (100003) is a separate value from
         * ERROR_SYNC_TIME_LIMIT_EXPIRED (1099), so a test for equality with one does not match the
         * other.
         */
        public static final int ERROR_SYNC_TIME_LIMIT_EXPIRED_1 = 100003;

        public static final int ERROR_TRANSMAIL_ERROR = 1301;

        public static final int ERROR_TURL_ERROR = 1302;

        /**
         * ERROR_NO_SPACE_IN_DOCS (1701) and ERROR_INVALID_STORAGE_SPACE_RESPONSE (1702) form their
         * own 1700 block, apart from the 4500-range storage limits further down.
         */
        public static final int ERROR_NO_SPACE_IN_DOCS = 1701;

        public static final int ERROR_INVALID_STORAGE_SPACE_RESPONSE = 1702;

        public static final int ERROR_VIRUS_FILE = 9203;

        /**
         * User Already Exists
         */
        public static final int ERROR_USER_ALREADY_SIGNEDUP = 1201;

        public static final int ERROR_REFERRAL_CODE_NOT_GENERATED = 1202;

        public static final int ERROR_USER_PASSWORD_EXISTS_ALREADY = 1116;

        public static final int ERROR_USER_PASSWORD_UNAVAILABLE = 1117;

        public static final int ERROR_INVALID_PASSWORD_CHANGE_VALIDATION = 1118;

        public static final int ERROR_PASSWORD_RESET_LINK_EXPIRED = 1119;

        /**
         * ERROR_BAD_GATEWAY, ERROR_BAD_REQUEST and ERROR_NOT_FOUND use the HTTP status numbers
         * 502, 400 and 404 as they stand, so a raw response status compares equal to them.
         */
        public static final int ERROR_BAD_GATEWAY = 502;

        public static final int ERROR_BAD_REQUEST = 400;

        public static final int ERROR_NOT_FOUND = 404;

        /**
         * mail id not exists
         */
        public static final int ERROR_EMAIL_NOT_FOUND = 1120;

        /**
         * mobile number or email not available for password voice
         */
        public static final int ERROR_PRIMARY_CONTACT_MOBILE_NO_SECONDARY_EMAIL = 1121;

        public static final int ERROR_SAVING_IN_CACHE_FAILED = 1122;

        /**
         * password reset link is expired for particular user and tries to use another password reset url by same id
         */
        public static final int ERROR_RESET_LINK_MAPPED_TO_DIFF_USER = 1123;

        public static final int ERROR_INVALID_FILTER_COMBINATION = 1124;//Invalid filter combination given

        public static final int ERROR_INVALID_FILTER_ID = 1125;//Invalid filter id provided

        public static final int ERROR_TEMP_NOTECARD_MOVED_TO_DFS = 1126;//temp notecard has been moved to DFS

        public static final int ERROR_TEMP_NOTECARD_DELETED = 1127;//temp notecard has been deleted finally. But frontend has still has the record.

        public static final int ERROR_TEMP_NOTECARD_ID_INVALID = 1128;//Invalid temp notecard id

        public static final int ERROR_FILE_UPDATE_NOT_ALLOWED = 1129;//Update has been done on image after file deletion. That is not allowed

        public static final int ERROR_FILE_FORMAT_DOES_NOT_MATCH = 1130;

        public static final int ERROR_RESOURCE_CREATION_ALREADY_IN_PROCESS = 1131;

        public static final int ERROR_SMART_CONTENT_NOT_AVAILABLE = 1132;

        public static final int ERROR_SCHEMA_VERSION_DOES_NOT_MATCH = 1133;

        public static final int ERROR_EMAILID_EXISTS_ALREADY_IN_IAM = 1134;

        public static final int ERROR_INVALID_EMAIL_ID = 1135;

        public static final int ERROR_SECONDARY_EMAIL_LIMIT_REACHED = 1136;

        public static final int ERROR_DELETED_REMINDER = 1137;

        /**
         * ERROR_INVALID_USER_ACCESS is one of the six codes returned by
         * getErrorCodesToBeMarkedAsSeriousErrors.
         */
        public static final int ERROR_INVALID_USER_ACCESS = 1138;//Permission denied to access resource or page

        /**
         * ERROR_SERVER_ON_READ_ONLY_MODE (1139) is in the serious-error list;
         * ERROR_API_LIMIT_EXCEEDED (1140), the next value, is not.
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
         * The 1100-range codes are not declared in numeric order: 1150, 1152 and 1155 appear much
         * further down. Before giving a new constant a value, search for that value rather than
         * relying on the constant's position.
         */
        public static final int ERROR_OAUTH_TOKEN_ALREADY_EXIST = 1158;

        /**
         * User Not Active
         */
        public static final int ERROR_ACCOUNT_NOT_ACTIVE = 1000;

        /**
         * User Mail Id not confirmed
         */
        public static final int ERROR_ACCOUNT_NOT_CONFIRMED = 1001;

        /**
         * Email Id or Password Failure or Authentication failure
         */
        public static final int ERROR_AUTHENTICATION_FAILED = 1002;

        /**
         * on Malformed Input or Invalid Value
         */
        public static final int ERROR_DATATYPE_NOT_MATCHED = 1003;

        /**
         * Missing Data
         */
        public static final int ERROR_EMPTY_VALUE_NOT_ALLOWED = 1004;

        /**
         * Sending extra Parameters Invalid
         */
        public static final int ERROR_EXTRA_PARAM_FOUND = 1005;

        public static final int ERROR_FILE_SIZE_MORE_THAN_ALLOWED = 1006;

        public static final int ERROR_HIR_REQUIRED = 1007;

        public static final int ERROR_HTTPS_URL_ONLY = 1008;

        /**
         * Invalid ISC Ticket
         */
        public static final int ERROR_INVALID_TICKET = 1009;

        /**
         * ERROR_INVALID_FILE_EXTENSION (1010) is in the serious-error list, but
         * ERROR_INVALID_FILE_NAME (1011), declared beside it, is not.
         */
        public static final int ERROR_INVALID_FILE_EXTENSION = 1010;
        public static final int ERROR_INVALID_FILE_NAME = 1011;

        /**
         * Http Invalid Method
         */
        public static final int ERROR_INVALID_METHOD = 1012;

        /**
         * ERROR_INVALID_CSRF_TOKEN (1033) and the two ISC codes after it (1034 and 1035) are
         * declared ahead of 1013 to 1020, so the order in this block is not numeric.
         */
        public static final int ERROR_INVALID_CSRF_TOKEN = 1033;

        /**
         * Invalid ZUID of user for which ISC Ticket is requested
         */
        public static final int ERROR_ISC_INVALID_ZUID = 1034;

        /**
         * Invalid ISC Ticket Signature
         */
        public static final int ERROR_ISC_INVALID_SIGNATURE = 1035;

        /**
         * ERROR_ISC_INVALID_TICKET (1013) is a different value from ERROR_INVALID_TICKET (1009),
         * and only 1009 is in the serious-error list.
         */
        public static final int ERROR_ISC_INVALID_TICKET = 1013;

        public static final int ERROR_ISC_PARAMS_MISSING = 1014;

        /**
         * ISC Ticket Signature Expired
         */
        public static final int ERROR_ISC_SIGNATURE_EXPIRED = 1015;

        /**
         * Invalid Service name passed
         */
        public static final int ERROR_ISC_SIGNATURE_INVALID_SERVICE_NAME = 1016;

        /**
         * Size less than Min Length
         */
        public static final int ERROR_LESS_THAN_MIN_LENGTH = 1017;

        /**
         * Less than minimum occurance
         */
        public static final int ERROR_LESS_THAN_MIN_OCCURANCE = 1018;

        /**
         * Size more than Max Length
         */
        public static final int ERROR_MORE_THAN_MAX_LENGTH = 1019;

        /**
         * More than maximum occurance
         */
        public static final int ERROR_MORE_THAN_MAX_OCCURANCE = 1020;

        /**
         * Values 1021 to 1032 run consecutively from here to ERROR_XSS_DETECTED, with no gaps.
         */
        public static final int ERROR_NOT_AUTHENTICATED = 1021;

        public static final int ERROR_PATTERN_NOT_MATCHED = 1022;

        public static final int ERROR_POST_ONLY_URL = 1023;

        public static final int ERROR_REMOTE_IP_LOCKED = 1024;

        public static final int ERROR_REQUEST_SIZE_MORE_THAN_ALLOWED_SIZE = 1025;

        public static final int ERROR_UNAUTHORISED = 1026;

        public static final int ERROR_UNMATCHED_FILE_CONTENT_TYPE = 1027;

        public static final int ERROR_UNABLE_TO_PARSE_DATA_TYPE = 1028;

        /**
         * ERROR_UNABLE_TO_PARSE_DOCUMENT (1029) is the first entry added to the serious-error
         * list, while its neighbours 1028 and 1030 are not in it.
         */
        public static final int ERROR_UNABLE_TO_PARSE_DOCUMENT = 1029;

        public static final int ERROR_UNABLE_TO_READ_INPUTSTREAM = 1030;

        public static final int ERROR_XML_VALIDATION_ERROR = 1031;//Input xml failed in validation against xsd.

        public static final int ERROR_XSS_DETECTED = 1032;//Tells the input data has been rejected by XSSTool (validation tool)

        public static final int ERROR_SCHEMA_NOT_DEFINED = 1036;

        public static final int ERROR_URL_NOT_DEFINED = 1037;

        public static final int ERROR_DEFAULT_NOTEBOOK_COVER_DELETE = 1038;

        public static final int ERROR_DEFAULT_NOTEBOOK_DELETE = 1039;

        public static final int ERROR_STATIC_COVER_DELETE = 1040;

        /**
         * ERROR_DELETED_NOTEBOOK (1045) is declared before ERROR_TRASHED_NOTEBOOK (1044), so
         * declaration order and numeric order differ here.
         */
        public static final int ERROR_DELETED_NOTEBOOK = 1045;

        public static final int ERROR_TRASHED_NOTEBOOK = 1044;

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

        /**
         * ERROR_TRASH_RESOURCE_UNDER_PROGRESS (1063) sits between 1058 and 1059, and the
         * active-state codes below run 1059, 1061, 1062, 1060, so declaration order does not match
         * the values.
         */
        public static final int ERROR_TRASH_RESOURCE_UNDER_PROGRESS = 1063;

        public static final int ERROR_NOTEBOOK_NOT_ACTIVE = 1059;

        public static final int ERROR_COLLECTION_NOT_ACTIVE = 1061;

        public static final int ERROR_EMBED_RESOURCE_NOT_ACTIVE = 1062;

        public static final int ERROR_NOTECARD_NOT_ACTIVE = 1060;

        /**
         * trashed by parent
         */
        public static final int ERROR_NOTECARD_TRASHED_BY_PARENT = 1064;

        /**
         * Values 1064 to 1069 pair a trashed-by-parent code with a deleted-by-parent code for note
         * cards, collections and embed resources, in that order.
         */
        public static final int ERROR_NOTECARD_DELETED_BY_PARENT = 1065;

        public static final int ERROR_COLLECTION_TRASHED_BY_PARENT = 1066;

        public static final int ERROR_COLLECTION_DELETED_BY_PARENT = 1067;

        public static final int ERROR_EMBED_RESOURCE_TRASHED_BY_PARENT = 1068;

        public static final int ERROR_EMBED_RESOURCE_DELETED_BY_PARENT = 1069;

        public static final int ERROR_RESOURCE_DELETED = 1070;

        public static final int ERROR_EMPTY_RESPONSE = 1071;

        /**
         * Source notebook codes (1072 to 1074) and destination notebook codes (1075 to 1077)
         * follow the same pattern: not active, trashed, then deleted.
         */
        public static final int ERROR_SOURCE_NOTEBOOK_NOT_ACTIVE = 1072;

        public static final int ERROR_SOURCE_NOTEBOOK_TRASHED = 1073;

        public static final int ERROR_SOURCE_NOTEBOOK_DELETED = 1074;

        public static final int ERROR_DESTINATION_NOTEBOOK_NOT_ACTIVE = 1075;

        public static final int ERROR_DESTINATION_NOTEBOOK_TRASHED = 1076;

        public static final int ERROR_DESTINATION_NOTEBOOK_DELETED = 1077;


        /**
         * ID-invalid codes run from 1078 to 1085 without gaps, one per kind of resource plus a
         * generic ERROR_RESOURCE_ID_INVALID.
         */
        public static final int ERROR_SOURCE_NOTEBOOK_ID_INVALID = 1078;

        public static final int ERROR_DESTINATION_NOTEBOOK_ID_INVALID = 1079;

        public static final int ERROR_NOTEBOOK_ID_INVALID = 1080;

        public static final int ERROR_NOTECARD_ID_INVALID = 1081;

        public static final int ERROR_COLLECTION_ID_INVALID = 1082;

        public static final int ERROR_COVER_ID_INVALID = 1083;

        public static final int ERROR_EMBED_RESOURCE_ID_INVALID = 1084;

        public static final int ERROR_RESOURCE_ID_INVALID = 1085;

        /**
         * Not able to GET thumbnails data from server
         */
        public static final int ERROR_THUMBNAIL_NOT_AVAILABLE_FOR_EMBED_RESOURCE = 1086;

        /**
         * note card cannot be removed from collection while moving to another collection
         */
        public static final int ERROR_UNABLE_TO_REMOVE_NOTECARDS_WITHIN_COLLECTION = 1087;

        public static final int ERROR_PARENT_NOT_ACTIVE = 1088;

        /**
         * Invalid parameter - Notecard Id specified
         */
        public static final int ERROR_NOTECARD_ID_SPECIFIED = 1089;

        /**
         * Invalid parameter - Collection Id specified
         */
        public static final int ERROR_COLLECTION_ID_SPECIFIED = 1090;

        public static final int ERROR_COVER_ID_SPECIFIED = 1091;

        /**
         * Invalid parameter - Embed Resource Id specified
         */
        public static final int ERROR_EMBED_RESOURCE_ID_SPECIFIED = 1092;

        /**
         * Invalid parameter - Notebook Id specified
         */
        public static final int ERROR_NOTEBOOK_ID_SPECIFIED = 1093;

        /**
         * ERROR_LIMIT_EXCEEDED
         */
        public static final int ERROR_LIMIT_EXCEEDED = 1094;

        /**
         * ERROR_ACTIVE_NOTEBOOK
         */
        public static final int ERROR_ACTIVE_NOTEBOOK = 1095;

        /**
         * ERROR_ACTIVE_NOTECARD
         */
        public static final int ERROR_ACTIVE_NOTECARD = 1096;

        /**
         * ERROR_ACTIVE_COLLECTION
         */
        public static final int ERROR_ACTIVE_COLLECTION = 1097;

        public static final int ERROR_NOTECARD_TRASHED_BY_COLLECTION = 1098;


        /**
         * ERROR_SYNC_TIME_LIMIT_EXPIRED (1099) is distinct from ERROR_SYNC_TIME_LIMIT_EXPIRED_1
         * (100003) declared near the top of this class.
         */
        public static final int ERROR_SYNC_TIME_LIMIT_EXPIRED = 1099;

        public static final int ERROR_REGISTRATION_ID_LIMIT_EXCEEDS = 1100;

        public static final int ERROR_DEVICE_ALREADY_REGISTERED = 1101;

        public static final int ERROR_INVALID_REGISTRATION_ID = 1102;

        public static final int ERROR_INVALID_RESOURCE_TAG_ATTRIBUTES = 1103;

        public static final int ERROR_RESOURCE_TAG_TYPE_MISMATCH = 1104;

        public static final int ERROR_NOTECARD_NOT_WITHIN_NOTEBOOK = 1105;

        public static final int ERROR_NOTECARD_NOT_WITHIN_COLLECTION = 1106;

        public static final int ERROR_NOT_BELONG_TO_NOTEBOOK = 1107;//Collection is not belong to notebook


        public static final int ERROR_BOOK_ID_NOT_FOUND = 1108;//Book Id not found in DB

        public static final int ERROR_PAGE_ID_NOT_FOUND = 1109;//Page Id not found in DB

        public static final int ERROR_PAGE_ALREADY_MIGRATED = 1110;//Old Notebook Page has been migrated. Hence its not editable any more

        public static final int ERROR_TOKEN_NOT_FOUND = 1111;//Token not found in the message.

        public static final int ERROR_USER_PASSWORD_CHANGING = 1112;//Password reset is under progress for the user

        public static final int ERROR_ENCRYPTION_KEY_MISMATCH = 1113;//Given Password Does not Match with the Encryption Key of the notebook

        public static final int ERROR_NO_PROTECTED_RESOURCE = 1114;//Resource is not password protected

        public static final int ERROR_WRONG_OFFSET_PR_DETAILS = 1115;//Improper offset details

        public static final int ERROR_UNKNOWN_HOST = 9998;

        /**
         * Tag codes use 1900 and 1911 to 1913, a separate range from the 1100-range resource
         * codes.
         */
        public static final int ERROR_INVALID_TAG_ID = 1911;//Invalid tag id

        public static final int ERROR_TAG_ASSOCIATION = 1900;

        public static final int ERROR_TAG_MAX_USER_REACHED = 1912; //Tag cannot be created as max limit for user is reached.

        public static final int ERROR_TAG_MAX_RESOURCE_REACHED = 1913;//Tag cannot be associated as max limit for resource is reached.

        public static final int ERROR_INVALID_TODO_RESOURCE_ID = 1501;

        public static final int ERROR_USER_DOES_NOT_ACCESS_FEATURE = 4550;

        public static final int ERROR_INVALID_SCOPE = 1155;

        public static final int ERROR_MISSING_EMBEDED_RESOURCE = 9997;

        public static final int ERROR_MISSING_DATA_IN_API = 9998;

        public static final int ERROR_DISABLED_BY_ABUSE_TEAM = 1150;

        /**
         * Merge codes run 3101 to 3104, but ERROR_NOT_ALLOWED_TYPE_MERGE (3101) is declared after
         * ERROR_TYPE_MISMATCH_MERGE (3102).
         */
        public static final int ERROR_TYPE_MISMATCH_MERGE = 3102;

        public static final int ERROR_NOT_ALLOWED_TYPE_MERGE = 3101;

        public static final int ERROR_SIZE_EXCEED_MERGE = 3103;

        public static final int ERROR_TODO_EXCEED_MERGE = 3104;

        /**
         * Storage limit codes are 4500 and 4501 here and 4521 and 4522 further down, next to the
         * 4550 feature-access code.
         */
        public static final int ERROR_MAX_OWNER_STORAGE_REACHED = 4501;

        public static final int ERROR_MAX_USER_STORAGE_REACHED = 4500;

        public static final int ERROR_CHILD_RESOURCE_ALREADY_AVAILABLE_FOR_EMBED_RESOURCE = 1152;

        public static final int ERROR_ATTACHMENT_DATA_INVALID = 1042;

        public static final int ERROR_JSONSTRING_INPUT_INVALID = 1043;

        public static final int ERROR_REQUEST_PARAMS_VALUE_NULL = 1041;


        /**
         * Sharing codes occupy 4000 to 4012, 4021 and 4050 to 4055, and are scattered over the
         * following lines rather than declared in order.
         */
        public static final int ERROR_SHARE_LIMIT_REACHED_FOR_RESOURCE = 4051;

        public static final int ERROR_SHARE_LIMIT_REACHED_FOR_SENDER = 4052;

        public static final int ERROR_SHARE_LIMIT_REACHED_FOR_RECEIVER = 4053;


        public static final int ERROR_SHARE_INSUFFICEINT_PERMISSION_TO_PERFORM = 4050;

        public static final int ERROR_SENDER_BLACKLISTED = 4054;

        public static final int ERROR_GUEST_RECEIPT_ALREADY_MAPPED = 3500;

        public static final int ERROR_SHARE_LIMIT_REACHED_FOR_ORG_USER = 4055;

        public static final int ERROR_SENDER_ADDRESS_NOT_YET_CONFIRMED = 4001;

        public static final int ERROR_SENDER_ADDRESS_IN_SHARE_LIST = 4002;

        public static final int ERROR_RECEIVER_ADDRESS_NOT_YET_CONFIRMED = 4003;

        public static final int ERROR_RESOURCE_NOT_PRIVATE_SHARED = 4004;

        public static final int ERROR_RECEIVER_NOT_NOTEBOOK_USER = 4005;

        public static final int ERROR_RECEIVER_NOT_ZOHO_USER = 4006;

        public static final int ERROR_RESOURCE_ALREADY_SHARED = 4007;

        public static final int ERROR_RESOURCE_NOT_AVAILBLE_TO_WRITE = 4021;

        public static final int ERROR_RECEIVER_EMAIL_LIST_EMPTY = 4008;

        public static final int ERROR_RECEIVER_OTHER_DC_USER = 4012;

        public static final int ERROR_RESOURCE_CANNOT_BE_SHARED = 4000;

        public static final int ERROR_MAX_NOTECARD_SIZE_REACHED = 4521;

        public static final int ERROR_MAX_FILE_SIZE_REACHED = 4522;

        /**
         * ERROR_INTERNAL_ERROR is numerically equal to HTTP status 503, so a raw response status
         * of 503 compares equal to this constant.
         */
        public static final int ERROR_INTERNAL_ERROR = 503;

        /**
         * ERROR_GENERAL_ERROR (10) is the smallest value in Error; every other error code is 400
         * or higher.
         */
        public static final int ERROR_GENERAL_ERROR = 10;

        public static final int ERROR_USER_NOT_HAVE_PUBLIC_KEY = 7102;

        public static final int ERROR_NO_USER = 7000;

        public static final int ERROR_UNABLE_TO_COPY_TO_WRITER = 2004;

        /**
         * ERROR_SOCKET_TIMEOUT (777) is a third 7xx value, next to ERROR_OFFLINE (700) and
         * ERROR_INTERUPT (701).
         */
        public static final int ERROR_SOCKET_TIMEOUT = 777;
    }

}
