/*
 * Collects, in one module-internal object, the exact string keys used for request parameters, so
 * calling code names each key by constant instead of repeating literals. There is no logic or
 * state here: every member is a compile-time string, and a key only works if its text, including
 * case and punctuation, is kept exactly as written.
 */
package com.zoho.notebook_api_kit.util

/**
 * As an object it has a single instance with nothing to initialise, and each const val is inlined
 * at every place that uses it, so editing a value changes all uses once that code is recompiled.
 */
internal object ApiParameters {
    const val PARAMETER_STREAM = "stream"
    const val PARAMETER_PLATFORM = "platform"
    const val PARAMETER_ANALYTICS = "analytics"
    const val PARAMETER_X_STREAM_MODE = "x-streammode"
    /**
     * Singular parent_id and plural parent_ids are separate keys and cannot be swapped for each
     * other.
     */
    const val PARAMETER_PARENT_ID = "parent_id"
    const val PARAMETER_PARENT_IDS = "parent_ids"
    const val PARAMETER_REQUEST_TIME = "request_time"
    const val PARAMETER_NOTEBOOK_ID = "notebook_id"
    const val PARAMETER_SERVICE = "service"
    const val PARAMETER_APP_VERSION = "app_version"
    const val PARAMETER_FORMAT = "format"
    const val PARAMETER_LIMIT = "limit"
    const val PARAMETER_OFFSET = "offset"
    /**
     * Uppercase ID is a different string from lowercase keys such as ids further down, so keep its
     * case.
     */
    const val PARAMETER_CAPS_ID = "ID"
    const val PARAMETER_SERVICE_TYPE = "service_type"
    const val PARAMETER_CHARSET = "charset"
    const val PARAMETER_LANGUAGE = "language"
    const val PARAMETER_REGISTRATION_ID = "registration_id"
    const val PARAMETER_IN_APP_NOTIFICATION_ID = "in_app_notification_id"
    const val PARAMETER_VIEW_TYPE = "view_type"
    const val PARAMETER_APP_ID = "app_id"
    const val PARAMETER_FEATURE = "feature"
    const val PARAMETER_STATUS_CHANGED_TIME = "status_changed_time"
    const val PARAMETER_EXPORT_TYPE = "export_type"
    const val PARAMETER_FEATURE_ID = "feature_id"
    const val PARAMETER_DOMAIN = "domain"
    const val PARAMETER_CHANGE_LOG = "change_log"
    const val PARAMETER_ACTION = "action"
    const val PARAMETER_UPDATE_LOCATION = "update_location"
    const val PARAMETER_SHARED = "shared"
    const val PARAMETER_SORT_TYPE = "sort_type"
    const val PARAMETER_LOCALE = "locale"
    const val PARAMETER_PASSWORD = "password"
    const val PARAMETER_PREFETCH = "prefetch"
    const val PARAMETER_SEARCH_STR = "searchstr"
    const val PARAMETER_QUERY = "query"
    const val PARAMETER_SIZE = "size"
    const val PARAMETER_COUNTRY = "country"
    const val PARAMETER_RESOURCE_ID = "resourceid"
    const val PARAMETER_RESOURCE_TYPE = "resource_type"
    /**
     * Uses a hyphen, not an underscore, unlike most keys here.
     */
    const val PARAMETER_AUTHOR_ZUID = "author-zuid"
    const val PARAMETER_NAME = "name"
    const val PARAMETER_INTEGRATION_ID = "integration_id"
    /**
     * Keys beginning with x- follow the usual naming style for custom HTTP header fields, but
     * their spelling varies from key to key, so copy them character for character.
     */
    const val PARAMETER_X_SERVICE = "x-service"
    const val PARAMETER_X_DEVICE_ID = "x-deviceid"
    /**
     * These three are upper case, while x-service and x-deviceid above are lower case, and the
     * casing is part of the value.
     */
    const val PARAMETER_X_PLATFORM = "X-PLATFORM"
    const val PARAMETER_X_VERSION_NO = "X-VERSION-NO"
    const val PARAMETER_X_VERSION_CODE = "X-VERSION-CODE"
    const val PARAMETER_X_CLI_MSG = "x-cli-msg"
    const val PARAMETER_X_NOTIFY_TO = "x-notify-to"
    const val PARAMETER_COUNTRY_CODE = "country_code"
    const val PARAMETER_FILTER = "filter"
    const val PARAMETER_COVER_RESOURCE_TYPE = "cover_resource_type"
    const val PARAMETER_SORT_COLUMN = "sort_column"
    const val PARAMETER_HIGHLIGHT = "highlight"
    const val PARAMETER_SAVE_STATE = "save_state"
    const val PARAMETER_CATEGORY = "category"
    const val PARAMETER_FROM_SENDER = "from_sender"
    /**
     * Camel case, unlike the snake case most keys here use.
     */
    const val PARAMETER_DARK_MODE = "darkMode"
    const val PARAMETER_BOARD_LIST_ID = "boardlist_id"
    const val PARAMETER_EMAIL_ID = "email_id"
    const val PARAMETER_INTEGRATION_TITLE = "integration_title"
    const val PARAMETER_SUB_DOMAIN = "sub_domain"
    const val PARAMETER_X_RESOURCE_TYPE = "x-resource_type"
    const val PARAMETER_NOTE_TYPES = "note_types"
    const val PARAMETER_TAG_IDS = "tag_ids"
    const val PARAMETER_BANNER_URL = "banner_url"
    const val PARAMETER_SOURCE = "source"
    const val PARAMETER_FS = "fs"
    const val PARAMETER_INCLUDE_COLLECTIONS = "include_collections"
    const val PARAMETER_OFFLINE_NOTE_CARDS = "offline_notecards"
    const val PARAMETER_INCLUDE_NOTECARD_COUNT = "include_notecard_count"
    const val PARAMETER_INCLUDE_PURCHASE_PLATFORM = "include_purchase_platform"
    const val PARAMETER_EMAIL_IDS = "email_ids"
    const val PARAMETER_INCLUDE_PREMIUM = "include_premium"
    const val PARAMETER_INCLUDE_PUBLIC = "include_public"
    const val PARAMETER_SMART_DETAILS = "smart_details"
    const val PARAMETER_INCLUDE_DOWNLOAD_URL = "include_download_url"
    const val PARAMETER_INCLUDE_COVER_IMG = "include_cover_img"
    const val PARAMETER_REMINDER_RESOURCES = "reminder_resources"
    const val PARAMETER_SHARED_BY = "shared_by"
    const val PARAMETER_SHARED_TO = "shared_to"
    const val PARAMETER_INCLUDE_WHITEBOARDS = "include_whiteboards"
    const val PARAMETER_INCLUDE_NOTEBOARDS = "include_noteboards"
    const val PARAMETER_INCLUDE_SHARE = "include_share"
    const val PARAMETER_CONTENT = "content"
    const val PARAMETER_INCLUDE_SHARE_SEARCH = "include_share_search"
    const val PARAMETER_TEAM_ID = "team_id"
    const val PARAMETER_INCLUDE_TEAM_RESOURCES = "include_team_resources"
    const val PARAMETER_INCLUDE_RESOURCE_PATH = "include_resource_path"
    const val PARAMETER_INCLUDE_NOTEBOOKS = "include_notebooks"
    /**
     * notebooks and include_notebooks on the line above are two distinct keys.
     */
    const val PARAMETER_NOTEBOOKS = "notebooks"
    const val PARAMETER_ONLY_SHARED = "only_shared"
    const val PARAMETER_FAVORITE = "favorite"
    const val PARAMETER_PLAN_PLATFORM_CODE = "plan_platform_code"
    const val PARAMETER_NOTEBOOK_PLAN_ID = "notebook_plan_id"
    const val PARAMETER_PLAN_GROUP_NAME = "notebook_plan_id"
    const val PARAMETER_INCLUDE_EXPIRED_PLANS = "include_expired_plans"
    const val PARAMETER_X_IMPORT_TYPE = "x-import-type"
    const val PARAMETER_X_OVERRIDE_NAME = "x-override-name-exist"
    const val PARAMETER_X_UPLOAD_TO = "x-uploadto"
    const val PARAMETER_IDS = "ids"
    const val PARAMETER_X_ASSURED_RESPONSE = "x-assured-response"
    const val PARAMETER_X_CONTENT_TYPE = "x-content_type"
    /**
     * x-folderid, x-parentid and x-parent_id on the next two lines differ only in wording and an
     * underscore, and each one is its own key.
     */
    const val PARAMETER_X_FOLDER_ID = "x-folderid"
    const val PARAMETER_X_PARENT_ID = "x-parentid"
    const val PARAMETER_X_PARENT_ID_FOR_FILE = "x-parent_id"
    const val PARAMETER_X_FILENAME = "x-filename"
    /**
     * Connection is the standard HTTP header field name, written in its usual capitalisation.
     */
    const val PARAMETER_CONNECTION = "Connection"
    const val PARAMETER_SHARED_TYPE = "shared_type"
    const val PARAMETER_SHARE_CREATE = "share_create"
    const val PARAMETER_PRECURSOR_NOTEBOARD_ID = "precursor_noteboard_id"
    const val PARAMETER_PREDICT_NOTEBOOK = "predict_notebook"

    /**
     * This last group mixes styles: JSONString is mixed case, and upload-id and event-id use
     * hyphens.
     */
    const val PARAMETER_ATTACHMENT = "attachment"
    const val PARAMETER_JSON_STRING = "JSONString"
    const val PARAMETER_TITLE = "title"
    const val PARAMETER_UPLOAD_ID = "upload-id"
    /**
     * The constant name has an X_ part, but the value is event-id with no x- prefix, so go by the
     * value and not the name.
     */
    const val PARAMETER_X_EVENT_ID = "event-id"
}
