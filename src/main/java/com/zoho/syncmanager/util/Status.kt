/*
 * Holds the integer and string codes that the sync code passes around: download and sync states,
 * new-sync failures, HTTP success codes, server error codes, export and migration states, note
 * type strings, resource type names and priority levels, each group in its own nested object.
 * Every entry is a const val, so Kotlin copies its value into each caller at compile time, and it
 * can be used as a when branch or an annotation argument. Changing a value therefore takes effect
 * only in modules that are recompiled. A number means something only together with its group,
 * because the same number appears in several objects. The one function builds a fresh list of six
 * Error codes on each call.
 */
package com.zoho.syncmanager.util

/**
 * The top-level state codes run from 8000 to 8016 with no gaps and no repeats, so a value in that
 * range names exactly one state. None of the nested objects below uses that range.
 */
object Status {
    const val DOWNLOAD_STARTED = 8000
    const val DOWNLOAD_PENDING = 8001
    const val DOWNLOAD_FINISHED = 8002
    const val DOWNLOAD_ERROR = 8003
    const val DOWNLOAD_NOT_YET_STARTED = 8004
    const val LOCAL_PROCESS_STARTED = 8005
    const val LOCAL_PROCESS_FINISHED = 8006
    const val LOCAL_FILE_ERROR = 8007
    const val DOWNLOAD_IN_PROGRESS = 8008
    const val RESOURCE_INACTIVE = 8009
    const val DOWNLOAD_NOT_POSSIBLE = 8010
    const val REVERTED = 8011
    const val SYNC_NOT_STARTED = 8012
    const val SYNC_STARTED = 8013
    const val SYNC_FINISHED = 8014
    const val IN_EDIT = 8015
    /**
     * This is not the same code as NewSyncError.WAITING_FOR_DEPENDENT_SYNC (40004), despite the
     * similar name. A check written against one of them never matches a value set from the other.
     */
    const val SYNC_WAITING_FOR_DEPENDENT_SYNC = 8016

    /**
     * The codes are declared out of numeric order: 40000 to 40004 form one block, and 50000 and
     * 60000 stand alone. The only value in Error above 20001 is 100003, so none of these collides
     * with a code in Error.
     */
    object NewSyncError {
        const val FILE_SIZE_EXCEEDS_100MB = 40003
        const val UPLOAD_RESOURCE_REQUEST_NULL = 40001
        const val UPLOAD_RESOURCE_ATTACHMENT_NULL = 40002
        const val DOWNLOAD_DOMAIN_URL_NOT_FOUND = 40000
        const val WAITING_FOR_DEPENDENT_SYNC = 40004
        const val JSON_CONVERT_EXCEPTION = 50000
        const val SSL_EXCEPTION = 60000
    }

    /**
     * These match the standard HTTP statuses OK, Created, Accepted and No Content. A check against
     * SUCCESS alone treats a 201, 202 or 204 response as not successful.
     */
    object Success {
        const val SUCCESS = 200
        const val SUCCESS_CREATE = 201
        const val SUCCESS_ACCEPTED = 202
        const val SUCCESS_NO_CONTENT = 204
    }

    /**
     * The value 21 is also Migration.MIGRATION_STARTED, so a bare 21 has no meaning until you know
     * which group it came from.
     */
    object SyncCheck {
        const val FULL_SYNC = 21
    }

    /**
     * This object mixes HTTP statuses (400, 404, 500, 502, 503) with application codes, most of
     * them in 1000 to 1999, share and storage codes in the 4000s, and codes set on the client.
     * Declaration order does not follow numeric order, so search the whole object for a value
     * before adding a new constant.
     */
    object Error {
        /**
         * The values 777, 700 and 701 fall outside the HTTP status range of 100 to 599, so they
         * can never equal a status read from a real HTTP response.
         */
        const val ERROR_SOCKET_TIMEOUT = 777
        const val ERROR_OFFLINE = 700
        const val ERROR_TRANSMAIL_ERROR = 1301
        const val ERROR_TURL_ERROR = 1302
        const val ERROR_NOT_FOUND = 404
        const val ERROR_BAD_REQUEST = 400
        const val ERROR_BOOK_ID_NOT_FOUND = 1108
        const val ERROR_PAGE_ID_NOT_FOUND = 1109
        const val ERROR_PAGE_ALREADY_MIGRATED = 1110
        const val ERROR_TOKEN_NOT_FOUND = 1111
        const val ERROR_NOT_BELONG_TO_NOTEBOOK = 1107
        const val ERROR_GUEST_RECEIPT_ALREADY_MAPPED = 3500
        const val ERROR_INTERUPT = 701
        const val ERROR_INTERNAL_ERROR = 503
        const val ERROR_BAD_GATEWAY = 502
        /**
         * The value 10 equals Priority.ERROR. Comparing an Int against the wrong group's constant
         * gives a match that looks valid.
         */
        const val ERROR_GENERAL_ERROR = 10
        const val ERROR_MIGRATION_STATUS = 500
        const val ERROR_REGISTRATION_ID_LIMIT_EXCEEDS = 1100
        const val ERROR_ACCOUNT_NOT_ACTIVE = 1000
        const val ERROR_NOT_AUTHENTICATED = 1021
        const val ERROR_LIMIT_EXCEEDED = 1094
        const val ERROR_ACCOUNT_NOT_CONFIRMED = 1001
        const val ERROR_AUTHENTICATION_FAILED = 1002
        const val ERROR_NO_USER = 7000
        const val ERROR_USER_NOT_HAVE_PUBLIC_KEY = 7102
        const val ERROR_DATATYPE_NOT_MATCHED = 1003
        const val ERROR_EMPTY_VALUE_NOT_ALLOWED = 1004
        const val ERROR_EXTRA_PARAM_FOUND = 1005
        const val ERROR_HTTPS_URL_ONLY = 1008
        const val ERROR_HIR_REQUIRED = 1007
        const val ERROR_FILE_SIZE_MORE_THAN_ALLOWED = 1006
        const val ERROR_INVALID_TICKET = 1009
        const val ERROR_INVALID_FILE_EXTENSION = 1010
        const val ERROR_INVALID_FILE_NAME = 1011
        const val ERROR_INVALID_METHOD = 1012
        const val ERROR_ISC_INVALID_TICKET = 1013
        const val ERROR_ISC_PARAMS_MISSING = 1014
        const val ERROR_ISC_SIGNATURE_EXPIRED = 1015
        const val ERROR_ISC_SIGNATURE_INVALID_SERVICE_NAME = 1016
        const val ERROR_LESS_THAN_MIN_LENGTH = 1017
        const val ERROR_LESS_THAN_MIN_OCCURANCE = 1018
        const val ERROR_MORE_THAN_MAX_LENGTH = 1019
        const val ERROR_MORE_THAN_MAX_OCCURANCE = 1020
        const val ERROR_PATTERN_NOT_MATCHED = 1022
        const val ERROR_POST_ONLY_URL = 1023
        const val ERROR_REMOTE_IP_LOCKED = 1024
        const val ERROR_REQUEST_SIZE_MORE_THAN_ALLOWED_SIZE = 1025
        const val ERROR_UNAUTHORISED = 1026
        const val ERROR_UNMATCHED_FILE_CONTENT_TYPE = 1027
        const val ERROR_UNABLE_TO_PARSE_DATA_TYPE = 1028
        const val ERROR_UNABLE_TO_PARSE_DOCUMENT = 1029
        const val ERROR_UNABLE_TO_READ_INPUTSTREAM = 1030
        const val ERROR_UNABLE_TO_COPY_TO_WRITER = 2004
        const val ERROR_XML_VALIDATION_ERROR = 1031
        const val ERROR_XSS_DETECTED = 1032
        const val ERROR_INVALID_CSRF_TOKEN = 1033
        const val ERROR_ISC_INVALID_ZUID = 1034
        const val ERROR_ISC_INVALID_SIGNATURE = 1035
        const val ERROR_SCHEMA_NOT_DEFINED = 1036
        const val ERROR_URL_NOT_DEFINED = 1037
        const val ERROR_FILE_FORMAT_DOES_NOT_MATCH = 1130
        const val ERROR_EMAIL_NOT_FOUND = 1120
        const val ERROR_PRIMARY_CONTACT_MOBILE_NO_SECONDARY_EMAIL = 1121
        const val ERROR_WRONG_OFFSET_PR_DETAILS = 1115
        const val ERROR_INVALID_SCOPE = 1155
        const val ERROR_STATIC_COVER_DELETE = 1040
        const val ERROR_DEFAULT_NOTEBOOK_DELETE = 1039
        const val ERROR_INVALID_COVER_ID = 1046
        const val ERROR_DEFAULT_NOTEBOOK_COVER_DELETE = 1038
        const val ERROR_REQUEST_PARAMS_VALUE_NULL = 1041
        const val ERROR_ATTACHMENT_DATA_INVALID = 1042
        const val ERROR_JSONSTRING_INPUT_INVALID = 1043
        const val ERROR_TRASHED_NOTEBOOK = 1044
        const val ERROR_DELETED_NOTEBOOK = 1045
        const val ERROR_DELETED_COVER = 1047
        const val ERROR_TRASHED_NOTECARD = 1050
        const val ERROR_TRASHED_COLLECTION = 1048
        const val ERROR_DELETED_COLLECTION = 1049
        const val ERROR_DELETED_NOTECARD = 1051
        const val ERROR_TRASHED_EMBED_RESOURCE = 1052
        const val ERROR_INVALID_EMBED_RESOURCE = 1054
        const val ERROR_DELETED_EMBED_RESOURCE = 1053
        const val ERROR_INVALID_NOTECARD_TYPE = 1056
        const val ERROR_INVALID_NOTECARD_COLOR = 1055
        const val ERROR_INVALID_PARENT_ID = 1057
        const val ERROR_NOTEBOOK_NOT_ACTIVE = 1059
        const val ERROR_NOTECARD_NOT_ACTIVE = 1060
        const val ERROR_TEMP_NOTECARD_DELETED = 1127
        const val ERROR_RESOURCE_NOT_ACTIVE = 1058
        const val ERROR_COLLECTION_NOT_ACTIVE = 1061
        const val ERROR_EMBED_RESOURCE_NOT_ACTIVE = 1062
        const val ERROR_TRASH_RESOURCE_UNDER_PROGRESS = 1063
        const val ERROR_TAG_ASSOCIATION = 1900
        const val ERROR_NOTECARD_TRASHED_BY_PARENT = 1064
        const val ERROR_NOTECARD_DELETED_BY_PARENT = 1065
        const val ERROR_COLLECTION_TRASHED_BY_PARENT = 1066
        const val ERROR_COLLECTION_DELETED_BY_PARENT = 1067
        const val ERROR_EMBED_RESOURCE_TRASHED_BY_PARENT = 1068
        const val ERROR_EMBED_RESOURCE_DELETED_BY_PARENT = 1069
        const val ERROR_RESOURCE_DELETED = 1070
        const val ERROR_EMPTY_RESPONSE = 1071
        const val ERROR_SOURCE_NOTEBOOK_NOT_ACTIVE = 1072
        const val ERROR_SOURCE_NOTEBOOK_TRASHED = 1073
        const val ERROR_SOURCE_NOTEBOOK_DELETED = 1074
        const val ERROR_COLLECTION_ID_INVALID = 1082
        const val ERROR_DESTINATION_NOTEBOOK_NOT_ACTIVE = 1075
        const val ERROR_DESTINATION_NOTEBOOK_TRASHED = 1076
        const val ERROR_DESTINATION_NOTEBOOK_DELETED = 1077
        const val ERROR_SOURCE_NOTEBOOK_ID_INVALID = 1078
        const val ERROR_DESTINATION_NOTEBOOK_ID_INVALID = 1079
        const val ERROR_NOTEBOOK_ID_INVALID = 1080
        const val ERROR_NOTECARD_ID_INVALID = 1081
        const val ERROR_COVER_ID_INVALID = 1083
        const val ERROR_EMBED_RESOURCE_ID_INVALID = 1084
        const val ERROR_RESOURCE_ID_INVALID = 1085
        const val ERROR_THUMBNAIL_NOT_AVAILABLE_FOR_EMBED_RESOURCE = 1086
        const val ERROR_UNABLE_TO_REMOVE_NOTECARDS_WITHIN_COLLECTION = 1087
        const val ERROR_COLLECTION_ID_SPECIFIED = 1090
        const val ERROR_NOTECARD_ID_SPECIFIED = 1089
        const val ERROR_PARENT_NOT_ACTIVE = 1088
        const val ERROR_COVER_ID_SPECIFIED = 1091
        const val ERROR_EMBED_RESOURCE_ID_SPECIFIED = 1092
        const val ERROR_NOTEBOOK_ID_SPECIFIED = 1093
        const val ERROR_ACTIVE_NOTEBOOK = 1095
        const val ERROR_ACTIVE_NOTECARD = 1096
        const val ERROR_ACTIVE_COLLECTION = 1097
        const val ERROR_NOTECARD_TRASHED_BY_COLLECTION = 1098
        const val ERROR_SYNC_TIME_LIMIT_EXPIRED = 1099
        const val ERROR_NOTECARD_NOT_WITHIN_NOTEBOOK = 1105
        const val ERROR_NOTECARD_NOT_WITHIN_COLLECTION = 1106
        const val ERROR_RESOURCE_TAG_TYPE_MISMATCH = 1104
        const val ERROR_INVALID_RESOURCE_TAG_ATTRIBUTES = 1103
        const val ERROR_INVALID_REGISTRATION_ID = 1102
        const val ERROR_DEVICE_ALREADY_REGISTERED = 1101
        const val ERROR_MAX_USER_STORAGE_REACHED = 4500
        const val ERROR_MAX_OWNER_STORAGE_REACHED = 4501
        const val ERROR_MAX_NOTECARD_SIZE_REACHED = 4521
        const val ERROR_MAX_FILE_SIZE_REACHED = 4522
        const val ERROR_USER_DOES_NOT_ACCESS_FEATURE = 4550
        const val ERROR_USER_PASSWORD_CHANGING = 1112
        const val ERROR_ENCRYPTION_KEY_MISMATCH = 1113
        const val ERROR_NO_PROTECTED_RESOURCE = 1114
        const val ERROR_RESET_LINK_MAPPED_TO_DIFF_USER = 1123
        const val ERROR_USER_PASSWORD_UNAVAILABLE = 1117
        const val ERROR_USER_PASSWORD_EXISTS_ALREADY = 1116
        const val ERROR_PASSWORD_RESET_LINK_EXPIRED = 1119
        const val ERROR_SMART_CONTENT_NOT_AVAILABLE = 1132
        const val ERROR_INVALID_PASSWORD_OR_SALT = 1146
        const val ERROR_SENDER_ADDRESS_IN_SHARE_LIST = 4002
        const val ERROR_SENDER_ADDRESS_NOT_YET_CONFIRMED = 4001
        const val ERROR_RECEIVER_ADDRESS_NOT_YET_CONFIRMED = 4003
        const val ERROR_RECEIVER_NOT_NOTEBOOK_USER = 4005
        const val ERROR_RECEIVER_NOT_ZOHO_USER = 4006
        const val ERROR_RESOURCE_CANNOT_BE_SHARED = 4000
        const val ERROR_RESOURCE_ALREADY_SHARED = 4007
        const val ERROR_SENDER_BLACKLISTED = 4054
        const val ERROR_RESOURCE_NOT_AVAILBLE_TO_WRITE = 4021
        const val ERROR_RESOURCE_NOT_PRIVATE_SHARED = 4004
        const val ERROR_RECEIVER_EMAIL_LIST_EMPTY = 4008
        const val ERROR_RECEIVER_OTHER_DC_USER = 4012
        const val ERROR_SHARE_INSUFFICEINT_PERMISSION_TO_PERFORM = 4050
        const val ERROR_SHARE_LIMIT_REACHED_FOR_RESOURCE = 4051
        const val ERROR_SHARE_LIMIT_REACHED_FOR_SENDER = 4052
        const val ERROR_SHARE_LIMIT_REACHED_FOR_RECEIVER = 4053
        const val ERROR_SHARE_LIMIT_REACHED_FOR_ORG_USER = 4055
        const val ERROR_STORAGE_SIZE_EXCEEDED = 10001
        const val ERROR_NOTE_CARD_SIZE_EXCEEDED = 10000
        const val ERROR_USER_ALREADY_SIGNEDUP = 1201
        const val ERROR_SCHEMA_VERSION_DOES_NOT_MATCH = 1133
        const val ERROR_SAVING_IN_CACHE_FAILED = 1122
        const val ERROR_SECONDARY_EMAIL_LIMIT_REACHED = 1136
        const val ERROR_INVALID_EMAIL_ID = 1135
        const val ERROR_EMAILID_EXISTS_ALREADY_IN_IAM = 1134
        const val ERROR_RESOURCE_MOVED_TO_SAME_RESOURCE = 1166
        const val ERROR_INVALID_USER_ACCESS = 1138
        const val ERROR_RESOURCE_CREATION_ALREADY_IN_PROCESS = 1131
        const val ERROR_INVALID_PASSWORD_CHANGE_VALIDATION = 1118
        const val ERROR_TEMP_NOTECARD_MOVED_TO_DFS = 1126
        const val ERROR_TEMP_NOTECARD_ID_INVALID = 1128
        const val ERROR_FILE_UPDATE_NOT_ALLOWED = 1129
        const val ERROR_INVALID_USER_QUERY = 6511
        const val ERROR_REFERRAL_CODE_NOT_GENERATED = 1202
        const val ERROR_CHILD_RESOURCE_ALREADY_AVAILABLE_FOR_EMBED_RESOURCE = 1152
        const val ERROR_DISABLED_BY_ABUSE_TEAM = 1150
        const val ERROR_INVALID_FILTER_COMBINATION = 1124
        const val ERROR_INVALID_FILTER_ID = 1125
        /**
         * This holds 9998, and so does ERROR_MISSING_DATA_IN_API further down. A when with
         * branches for both runs only the first branch listed, and a stored 9998 cannot tell the
         * two cases apart.
         */
        const val ERROR_UNKNOWN_HOST = 9998
        const val ERROR_UNKNOWN = 9999
        /**
         * This is the only negative code, so it cannot be mistaken for an HTTP status or for any
         * other constant in this object.
         */
        const val ERROR_NOT_HANDLED = -999
        const val ERROR_MAX_NOTEBOOK_NAVIGATION_DEPTH_REACHED = 164
        const val ERROR_TAG_MAX_USER_REACHED = 1912
        const val ERROR_API_LIMIT_EXCEEDED = 1140
        const val ERROR_ASK_ZIA_LIMIT_EXCEEDED = 6503
        const val ERROR_NO_SPACE_IN_DOCS = 1701
        const val ERROR_INVALID_STORAGE_SPACE_RESPONSE = 1702
        const val ERROR_SERVER_ON_READ_ONLY_MODE = 1139
        const val ERROR_ZOHO_ONE_USER = 1160
        const val ERROR_TAG_MAX_RESOURCE_REACHED = 1913
        const val ERROR_USER_PROFILE_NOTE_FETCH = 9876
        const val ERROR_NOT_ENOUGH_PERMISSION_FOR_RESOURCE = 1141
        const val ERROR_SYSTEM_READ_ONLY_MODE = 10004
        const val ERROR_DRIVE_EXCEPTION = 20001
        const val ERROR_NOTECARD_SHARE_DETAILS_UNAVAILABLE = 1143
        const val ERROR_INVALID_INPUT_DATA_SHARING = 1144
        const val ERROR_QUERY_LIMIT_EXCEEDED = 6502
        const val ERROR_IN_TRANSLATION = 6501
        const val ERROR_VIRUS_FILE = 9203
        /**
         * This shares the value 9998 with ERROR_UNKNOWN_HOST. A test such as code ==
         * ERROR_MISSING_DATA_IN_API is also true for an unknown-host code.
         */
        const val ERROR_MISSING_DATA_IN_API = 9998
        const val ERROR_INVALID_TAG_ID = 1911
        const val ERROR_INVALID_TODO_RESOURCE_ID = 1501
        const val ERROR_SIZE_EXCEED_MERGE = 3103
        const val ERROR_TYPE_MISMATCH_MERGE = 3102
        const val ERROR_NOT_ALLOWED_TYPE_MERGE = 3101
        const val ERROR_MISSING_EMBEDED_RESOURCE = 9997
        const val ERROR_TODO_EXCEED_MERGE = 3104
        const val ERROR_SHARE_NOTE_LOCKED = 1145
        const val ERROR_SERVICE_NOT_READY = 9996
        const val ERROR_DELETED_REMINDER = 1137
        const val ERROR_GENERATE_EXPORT_PASSWORD_FAILED = 1142
        const val ERROR_THUMBNAIL_PIXEL_NOT_SUPPORTED = 1163
        const val ERROR_OAUTH_TOKEN_ALREADY_EXIST = 1158
        /**
         * This is the only six-digit code, and its number has no link to
         * ERROR_SYNC_TIME_LIMIT_EXPIRED (1099). Handling the expired-sync-time case for both means
         * checking each value on its own.
         */
        const val ERROR_SYNC_TIME_LIMIT_EXPIRED_1 = 100003
    }

    /**
     * USER_EXPORT_INITIATED and USER_EXPORT_AUTO_DELETED both hold 11. A stored export status of
     * 11 cannot say which of the two happened, and a when lists only one branch for it.
     */
    object UserExport {
        const val USER_EXPORT_INITIATED = 11
        const val USER_EXPORT_AUTO_DELETED = 11
        const val USER_EXPORT_SUCCESS = 12
        const val USER_EXPORT_FAILED = 15
    }

    /**
     * Each value has the form "note/<kind>", in the type/subtype shape of a MIME type. Kotlin
     * String equality is exact and case-sensitive, so "Note/Text" or "note/text " matches no
     * constant here.
     */
    object NoteType {
        const val TYPE_TEXT = "note/text"
        const val TYPE_IMAGE = "note/image"
        const val TYPE_AUDIO = "note/audio"
        const val TYPE_CHECK_LIST = "note/checklist"
        const val TYPE_VIDEO = "note/video"
        const val TYPE_SKETCH = "note/sketch"
        const val TYPE_BOOKMARK = "note/bookmark"
        const val TYPE_FILE = "note/file"
        const val TYPE_DOCUMENT = "note/document"
        const val TYPE_UNKNOWN = "note/unknown"
        const val TYPE_CONTACT = "note/contact"
        const val TYPE_PASSWORD = "note/password"
        const val TYPE_MIXED = "note/mixed"
        const val TYPE_TODO = "note/todo"
    }

    /**
     * The levels are distinct multiples of 10 from 10 to 60 and are declared out of numeric order.
     * The gaps let a new level fit between two existing ones without renumbering them.
     */
    object Priority {
        const val CHECK_FOR_SYNC_CHANGES = 50
        const val ERROR = 10
        const val IMMEDIATE = 30
        const val INITIAL_SYNC = 60
        const val NORMAL = 20
        const val USER = 40
    }

    /**
     * The values 20 to 23 follow the stages of a migration run: pending, started, complete,
     * failed. The values 40 to 42 say whether the data allows a migration at all.
     * MIGRATION_PENDING (20) equals Priority.NORMAL, and MIGRATION_STARTED (21) equals
     * SyncCheck.FULL_SYNC.
     */
    object Migration {
        const val MIGRATION_PENDING = 20
        const val MIGRATION_STARTED = 21
        const val MIGRATION_COMPLETE = 22
        const val MIGRATION_FAILED = 23
        const val DATA_COMPATIBLE_AND_ALLOWED = 40
        const val MIGRATION_NOT_ALLOWED_NO_DATA = 41
        const val MIGRATION_NOT_ALLOWED_UNSUPPORTED_DATA = 42
    }

    /**
     * Most values are the constant name without its TYPE_ prefix, but not all of them.
     * TYPE_IMAGE_EMBED_OCR holds "NOTE_IMAGE_EMBED_OCR_HTML" and TYPE_AUDIO_EMBED_RESOURCE holds
     * "NOTE_AUDIO_EMBED". Always compare against the constant, never against a string built from
     * the name.
     */
    object Type {
        const val TYPE_NOTE = "NOTE"
        const val TYPE_IMAGE_EMBED_OCR = "NOTE_IMAGE_EMBED_OCR_HTML"
        const val TYPE_IN_APP_NOTIFICATION = "IN_APP_NOTIFICATION"
        const val TYPE_FILE = "FILE"
        const val TYPE_REMINDER = "REMINDER"
        const val TYPE_NOTEBOOK = "NOTEBOOK"
        const val TYPE_NOTEBOARD = "NOTEBOARD"
        const val TYPE_HTML = "HTML"
        const val TYPE_MIGRATION = "MIGRATION"
        const val TYPE_COVER = "COVER"
        const val TYPE_AUDIO_EMBED_RESOURCE = "NOTE_AUDIO_EMBED"
        const val TYPE_NOTE_IMAGE_EMBED = "NOTE_IMAGE_EMBED"
        const val TYPE_RESOURCE = "RESOURCE"
        const val TYPE_COLLECTION = "COLLECTION"
        const val TYPE_SEARCH = "SEARCH"
        const val TYPE_ERROR = "ERROR"
        const val TYPE_TEMP_RESOURCE = "TEMP_RESOURCE"
        const val TYPE_USER = "USER"
        const val TYPE_SYNC = "SYNC"
        const val TYPE_TAG = "TAG"
        const val TYPE_SUBSCRIPTION = "SUBSCRIPTION"
        const val TYPE_FILE_CARD_PATCH = "FILE_CARD_PATCH"
        const val TYPE_NOTEBOOK_IA_BYOK = "NOTEBOOK_IA_BYOK"
        const val TYPE_TRASH = "TRASH"
        const val TYPE_EXPORT = "EXPORT"
        const val TYPE_USER_PREFERENCE = "USER_PREFERENCE"
    }

    /**
     * The values 2951, 2953 and 2954 do not appear in Error, so they can be checked next to the
     * server error codes without a clash.
     */
    object CustomSortStatusCodes {
        const val SUCCESS_PARTIAL_SUCCESS_RESOURCE = 2951
        const val DIFFERENT_DEVICE_TRYING_MIGRATION = 2953
        const val MIGRATION_ALREADY_COMPLETED = 2954
    }

    /**
     * Each call allocates a new ArrayList and adds the same six Error codes, so a caller that
     * casts the result and changes it does not affect later calls. Because of that allocation, a
     * caller checking many codes in a loop should keep one copy rather than call this again for
     * each code. A membership test scans the six entries. For example, 1009 (ERROR_INVALID_TICKET)
     * is in the list, while 1013 (ERROR_ISC_INVALID_TICKET) and 1001 plus one, 1002
     * (ERROR_AUTHENTICATION_FAILED), are not.
     */
    fun getErrorCodesToBeMarkedAsSeriousErrors() : List<Int> {
        val list = ArrayList<Int>()
        list.add(Error.ERROR_UNABLE_TO_PARSE_DOCUMENT)
        list.add(Error.ERROR_INVALID_FILE_EXTENSION)
        list.add(Error.ERROR_INVALID_TICKET)
        list.add(Error.ERROR_INVALID_USER_ACCESS)
        list.add(Error.ERROR_ACCOUNT_NOT_CONFIRMED)
        list.add(Error.ERROR_SERVER_ON_READ_ONLY_MODE)
        // The list keeps the order of the adds above. That order does not affect a contains check,
        // but it does matter to a caller that reads entries by index.
        return list
    }
}
