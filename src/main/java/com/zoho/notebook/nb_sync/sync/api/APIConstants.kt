/*
 * Holds the compile-time strings and numbers that the sync and network layers share: page sizes
 * and retry counts, host format strings for each server tier, relative endpoint paths, request and
 * response key names, sort and view codes, and push-notification types. Nothing here runs, and
 * every member is a const val inside a Kotlin object, so Kotlin callers read them as
 * APIConstants.NAME and Java sees them as static final fields. An address is built in two steps.
 * First a host or domain format string is filled with String.format. Then a relative endpoint path
 * is appended after its trailing slash, once its brace names have been replaced. Because const
 * values are inlined where they are read, a changed value reaches only code compiled after the
 * change.
 */
package com.zoho.notebook.nb_sync.sync.api

/**
 * A stateless holder with no methods or initialisation order to respect. Members are grouped only
 * by name prefix: *_LIMIT counts, DOMAIN_/HOST_ format strings, ENDPOINT_ paths and PARAMETER_
 * keys.
 */
object APIConstants {
    /**
     * The seven *_GET_LIMIT values are all 10. Each is its own literal and none refers to another,
     * so changing one leaves the other six at 10.
     */
    const val NOTE_GET_LIMIT = 10
    const val ALL_NOTES_GET_LIMIT = 10
    const val COLLECTION_GET_LIMIT = 10
    const val TAG_GET_LIMIT = 10
    const val VERSION_GET_LIMIT = 10
    const val TRASH_GET_LIMIT = 10
    const val NOTEBOOK_GET_LIMIT = 10

    /**
     * Both sync fetch sizes are 4, written as separate literals, so editing SYNC_TABLE_FETCH_LIMIT
     * does not move SHARE_SYNC_FETCH_LIMIT.
     */
    const val SYNC_TABLE_FETCH_LIMIT = 4
    const val SHARE_SYNC_FETCH_LIMIT = 4
    /**
     * RETRY_LIMIT is 1, while SYNC_ITEMS_RETRY_LIMIT a few lines below is 5. They are unrelated
     * literals and neither is derived from the other.
     */
    const val RETRY_LIMIT = 1

    /**
     * A lowercase platform string, distinct from USER_AGENT ("Android") and OS_CODE_ANDROID
     * ("AND"). Each carries the same platform in a different spelling, so they are not
     * interchangeable.
     */
    const val PLATFORM_ANDROID = "android"
    const val SYNC_ITEMS_RETRY_LIMIT = 5

    /**
     * Reached as APIConstants.PushNotificationType.TYPE_*. The five values are distinct lowercase
     * strings, and TYPE_OFFER and TYPE_IN_APP_OFFER differ only by the in_app_ prefix.
     */
    object PushNotificationType {
        const val TYPE_NB_ANNOUNCEMENT = "nb_announcement"
        const val TYPE_ANNOUNCEMENT = "announcement"
        const val TYPE_NOTIFICATION = "notification"
        const val TYPE_OFFER = "offer"
        const val TYPE_IN_APP_OFFER = "in_app_offer"
    }

    /**
     * An uppercase token, unlike the lowercase keys elsewhere in this object. Case is kept exactly
     * as written.
     */
    const val OFFLINE_READER = "OFFLINE_READER"

    /**
     * Deep-link pieces are relative and have no leading slash. Only the note-group piece already
     * carries a query string, so any further query parameter appended to it needs & rather than a
     * second ?.
     */
    const val DEEP_LINK_NOTEGROUP_ENDPOINT = "groupedcards?backToSegment=true"
    const val DEEP_LINK_NOTEBOOK_ENDPOINT = "notebooks"
    const val DEEP_LINK_SHARED_NOTE_ENDPOINT = "shared"
    const val DEEP_LINK_ALL_NOTES_ENDPOINT = "all-notes"
    const val DEEP_LINK_TAGS_ENDPOINT = "tags"

    /**
     * Feature and export names are uppercase tokens, while the request keys they travel with, such
     * as PARAMETER_FEATURE and PARAMETER_EXPORT_TYPE, are lowercase.
     */
    const val FEATURE_EMAIL_IN = "EMAIL_IN"
    const val FEATURE_EXPORT_DATA = "EXPORT_DATA"
    const val EXPORT_TYPE_HTML = "HTML"
    const val EXPORT_TYPE_ZNOTE = "ZNOTE"
    const val ATTRIBUTE_VALUE_UNKNOWN = "Unknown"
    /**
     * Uppercase resource-type value, in contrast with the lowercase key PARAMETER_COLLECTIONS
     * ("collections"). The two are not substitutes for each other.
     */
    const val RESOURCE_TYPE_COLLECTION = "COLLECTION"

    /**
     * Each DOMAIN_ string has two %s slots, filled in order by String.format. The first argument
     * is glued straight onto the front of the host label with no separator, so a prefix must carry
     * its own dot or dash if one is wanted. The second argument follows the dot as the domain
     * suffix.
     */
    const val DOMAIN_LOCAL_URL = "https://%snotebook.%s/"
    const val DOMAIN_LOCAL_UPLOAD_PRODUCTION_URL = "https://%supload.%s/"
    const val DOMAIN_LOCAL_DOWNLOAD_PRODUCTION_URL = "https://%sdownload.%s/"
    /**
     * The US variant differs from the plain download string only in its host label, download-accl
     * instead of download. Both keep the same two-slot shape.
     */
    const val DOMAIN_LOCAL_DOWNLOAD_PRODUCTION_URL_US = "https://%sdownload-accl.%s/"

    /**
     * The pre tier inserts "pre" at the front of each host label. The slot order stays the same as
     * in the local and production strings.
     */
    const val DOMAIN_PRE_URL = "https://%sprenotebook.%s/"
    const val DOMAIN_PRE_UPLOAD_PRODUCTION_URL = "https://%spreupload.%s/"
    const val DOMAIN_PRE_DOWNLOAD_PRODUCTION_URL = "https://%spredownload.%s/"
    const val DOMAIN_PRE_DOWNLOAD_PRODUCTION_URL_US = "https://%spredownload.%s/"

    /**
     * These production strings match the local-tier strings above character for character. The
     * tiers are told apart only by which constant a caller picks.
     */
    const val DOMAIN_PRODUCTION_URL = "https://%snotebook.%s/"
    const val DOMAIN_UPLOAD_PRODUCTION_URL = "https://%supload.%s/"

    const val DOMAIN_DOWNLOAD_PRODUCTION_URL = "https://%sdownload.%s/"
    const val DOMAIN_DOWNLOAD_PRODUCTION_URL_US = "https://%sdownload-accl.%s/"

    /**
     * DOMAIN_CSEZ_URL keeps the two format slots. DOMAIN_DEV_URL has no %s at all, and
     * String.format ignores surplus arguments, so formatting it returns the text unchanged.
     */
    const val DOMAIN_CSEZ_URL = "https://%sdevhost-a.%s/"
    const val DOMAIN_DEV_URL = "http://devhost-b.example:8080/zohonotebook_master"
    /**
     * A fixed address that needs no formatting. It already carries a src=android query, so extra
     * parameters must be joined with &.
     */
    const val EVERNOTE_MIGRATION_URL =
        "https://app.example/data-migration/evernote.do?src=android"
    const val NOTE_FROM_US_URL = "https://app.example/note-from-us.do"

    /**
     * Unlike the other DOMAIN_ strings, this one has no trailing slash. A path appended to it
     * needs its own leading slash.
     */
    const val DOMAIN_ACCOUNTS_URL = "https://%saccounts.%s"

    /**
     * Store hosts follow the same two-slot pattern, one per tier, with the labels store, prestore
     * and storedev.
     */
    const val DOMAIN_STORE_PRODUCTION_URL = "https://%sstore.%s/"
    const val DOMAIN_STORE_PRE_PRODUCTION_URL = "https://%sprestore.%s/"
    const val DOMAIN_STORE_LOCAL_URL = "https://%sstoredev.%s/"

    /**
     * Each HOST_ string is the matching DOMAIN_ string plus api/v1/. For example, formatting
     * HOST_PRODUCTION_URL and appending ENDPOINT_TAG gives a path ending in api/v1/tags, because
     * endpoint paths start without a slash.
     */
    const val HOST_LOCAL_URL = "https://%snotebook.%s/api/v1/"
    const val HOST_PRE_URL = "https://%sprenotebook.%s/api/v1/"

    const val HOST_PRODUCTION_URL = "https://%snotebook.%s/api/v1/"
    const val HOST_CSEZ_URL = "https://%sdevhost-a.%s/api/v1/"
    const val HOST_DEV_URL =
        "http://devhost-b.example:8080/zohonotebook_masterapi/v1/"
    const val GOOGLE_BASEURL = " https://www.googleapis.com/"
    /**
     * Base URLs for the public Flickr and Unsplash APIs. Each ends in a slash and has no format
     * slots, so relative paths are appended directly.
     */
    const val FLICKR_BASEURL = "https://api.flickr.com/"
    const val UNSPLASH_BASEURL = "https://api.unsplash.com/"
    /**
     * Fixed page address, title and description for one in-app offer. None of them has format
     * slots.
     */
    const val IN_APP_OFFER_URL = "https://app.example/womensDay2023.do"
    const val IN_APP_OFFER_TITLE = "International Womens Day"
    const val IN_APP_OFFER_DESCRIPTION = "Womens Day 2023"
    /**
     * These are Long literals, marked by the L suffix, because they exceed Int range.
     * WOMENS_DAY_END minus WOMENS_DAY_START is 86,400,000, which is 24 hours if read as
     * milliseconds. The offer window is 604,800,000 wide and starts and ends 259,200,000 outside
     * the day window on each side, so it fully contains the day.
     */
    const val WOMENS_DAY_START = 1678213800000L
    const val WOMENS_DAY_END = 1678300200000L
    const val WOMENS_DAY_OFFER_START = 1677954600000L
    const val WOMENS_DAY_OFFER_END = 1678559400000L
    const val NF_CHANNEL = "CNS"

    /**
     * The prod and dev profile-picture hosts are the same two-slot string, so choosing between
     * them changes nothing in the formatted result.
     */
    const val HOST_PROD_PROFILE_PIC = "https://%scontacts.%s/"
    const val HOST_DEV_PROFILE_PIC = "https://%scontacts.%s/"
    /**
     * Stops right after "notebook." with no domain suffix, slot or slash. The caller must append
     * both the domain and the path itself.
     */
    const val DOMAIN_LINK_CARD_URL = "https://notebook."

    const val USER_AGENT = "Android"

    /**
     * Sort codes have the form Entity.Key. Each descending code is its ascending twin with a
     * leading minus, so SORT_DES_NOTE_BY_TITLE equals "-" + SORT_ASC_NOTE_BY_TITLE.
     */
    const val SORT_ASC_NOTEBOOK_BY_CREATED_TIME = "Notebook.CreatedTime"
    const val SORT_ASC_NOTEBOOK_BY_LAST_ACCESSED = "Notebook.LastAccessed"
    const val SORT_ASC_NOTEBOOK_BY_LAST_MODIFIED = "Notebook.LastModifiedTime"
    const val SORT_ASC_NOTEBOOK_BY_TITLE = "Notebook.Alphabet"
    const val SORT_DES_NOTEBOOK_BY_CREATED_TIME = "-Notebook.CreatedTime"
    const val SORT_DES_NOTEBOOK_BY_LAST_ACCESSED = "-Notebook.LastAccessed"
    const val SORT_DES_NOTEBOOK_BY_LAST_MODIFIED = "-Notebook.LastModifiedTime"
    const val SORT_DES_NOTEBOOK_BY_TITLE = "-Notebook.Alphabet"
    const val SORT_ASC_NOTE_BY_CREATED_TIME = "Notecard.CreatedTime"
    const val SORT_ASC_NOTE_BY_LAST_ACCESSED = "Notecard.LastAccessed"
    const val SORT_ASC_NOTE_BY_LAST_MODIFIED = "Notecard.LastModifiedTime"
    const val SORT_ASC_NOTE_BY_TITLE = "Notecard.Alphabet"
    const val SORT_DES_NOTE_BY_CREATED_TIME = "-Notecard.CreatedTime"
    const val SORT_DES_NOTE_BY_LAST_ACCESSED = "-Notecard.LastAccessed"
    const val SORT_DES_NOTE_BY_LAST_MODIFIED = "-Notecard.LastModifiedTime"
    const val SORT_DES_NOTE_BY_TITLE = "-Notecard.Alphabet"
    /**
     * The shared-with-me codes drop the entity prefix and have no last-accessed key. That leaves
     * three ascending and three descending codes, still using the minus convention.
     */
    const val SORT_ASC_SHARED_WITH_ME_BY_CREATED_TIME = "CreatedTime"
    const val SORT_ASC_SHARED_WITH_ME_BY_LAST_MODIFIED = "LastModifiedTime"
    const val SORT_ASC_SHARED_WITH_ME_BY_TITLE = "Alphabet"
    const val SORT_DES_SHARED_WITH_ME_BY_CREATED_TIME = "-CreatedTime"
    const val SORT_DES_SHARED_WITH_ME_BY_LAST_MODIFIED = "-LastModifiedTime"
    const val SORT_DES_SHARED_WITH_ME_BY_TITLE = "-Alphabet"
    /**
     * Tags sort only by created time. The descending name is spelled DESC here rather than DES,
     * but the value still uses the same minus prefix.
     */
    const val SORT_ASC_TAG_BY_CREATED_TIME = "Tag.CreatedTime"
    const val SORT_DESC_TAG_BY_CREATED_TIME = "-Tag.CreatedTime"

    /**
     * View types reuse the Entity.Kind shape of the sort codes: Notebook or Notecard, then Grid or
     * List.
     */
    const val VIEW_TYPE_NOTEBOOK_GRID = "Notebook.Grid"
    const val VIEW_TYPE_NOTEBOOK_LIST = "Notebook.List"
    const val VIEW_TYPE_NOTE_GRID = "Notecard.Grid"
    const val VIEW_TYPE_NOTE_LIST = "Notecard.List"

    /**
     * The PARAMETER_ names hold keys exactly as they are sent or read. In several places below,
     * the string differs from what the constant name suggests, so the value, not the name, decides
     * what goes on the wire.
     */
    const val PARAMETER_CATEGORY = "category"
    const val PARAMETER_SIZE = "size"

    const val PARAMETER_ZUID = "zuid"
    const val PARAMETER_ZOID = "zoid"
    /**
     * The device-id key is the short string duid, while PARAMETER_X_DEVICE_ID further down is
     * x-deviceid. They are separate keys.
     */
    const val PARAMETER_DEVICE_ID = "duid"
    const val PARAMETER_NFID = "nfid"
    /**
     * "appid" has no underscore. PARAMETER_APP__ID, with a double underscore in its name, holds
     * the underscored "app_id".
     */
    const val PARAMETER_APP_ID = "appid"
    const val PARAMETER_AUTH_TOKEN = "authtoken"

    const val PARAMETER_INSTALLATION_ID = "insid"

    const val PARAMETER_NF_CHANNEL = "nfchannel"

    const val PARAMETER_USERNAME = "username"

    const val PARAMETER_BANNER_URL = "banner_url"
    /**
     * email, email_id and, further down, email_ids are three distinct keys. Singular and plural
     * must not be mixed.
     */
    const val PARAMETER_EMAIL = "email"
    const val PARAMETER_EMAIL_ID = "email_id"

    const val PARAMETER_MESSAGE = "message"

    const val PARAMETER_FAVORITE = "favorite"
    /**
     * Plain offset here, while PARAMETER_PAGE_OFFSET below is page_offset. Both exist side by
     * side.
     */
    const val PARAMETER_OFFSET = "offset"
    const val PARAMETER_OS = "os"
    const val PARAMETER_OS_CODE = "oscode"
    const val PARAMETER_DEVICE_INFO = "dinfo"
    const val PARAMETER_SOFTWARE_INFO = "sinfo"

    /**
     * sorting carries one of the SORT_ codes above, sort_column is a separate key, and limit is
     * the key name under which counts such as the *_GET_LIMIT values can be sent.
     */
    const val PARAMETER_SORTING = "sorting"
    const val PARAMETER_SORT_COLUMN = "sort_column"
    const val PARAMETER_LIMIT = "limit"

    const val PARAMETER_VIEW_TYPE = "view_type"
    const val PARAMETER_QUERY = "query"
    const val PARAMETER_PREFETCH = "prefetch"

    const val PARAMETER_COVERS = "covers"
    const val PARAMETER_IS_PUBLIC = "is_public"
    const val PARAMETER_NOTEBOOKS = "notebooks"
    const val PARAMETER_COLLECTIONS = "collections"
    /**
     * notes and, two lines down, notecards are different keys even though both name notes.
     */
    const val PARAMETER_NOTES = "notes"

    const val PARAMETER_NOTECARDS = "notecards"

    const val PARAMETER_SHARED = "shared"
    const val PARAMETER_SHARED_BY = "shared_by"
    const val PARAMETER_SHARED_LIST = "shared_list"
    const val PARAMETER_VERSIONS = "versions"
    const val PARAMETER_RESOURCES = "resources"
    const val PARAMETER_REMINDERS = "reminders"
    /**
     * The constant name says FAILED_TAGS_ID, but the key sent is failed_tag_ids.
     */
    const val PARAMETER_FAILED_TAGS_ID = "failed_tag_ids"
    const val PARAMETER_SMART_CONTENT = "smart_content"
    const val PARAMETER_ORG_DETAILS = "org_details"
    const val PARAMETER_PAGE_OFFSET = "page_offset"
    const val PARAMETER_PAGE_CONTEXT = "page_context"
    const val PARAMETER_FILTER = "filter"
    const val PARAMETER_SHOW_ALL_NOTES = "show_all_notes"

    const val PARAMETER_SHOW_PRIVACY = "show_privacy"
    /**
     * These three DEF_ keys hold the same strings as the PARAMETER_DEFAULT_* constants further
     * down. Editing one does not change its twin.
     */
    const val PARAMETER_DEF_NOTEBOOK_ID = "default_notebook_id"
    const val PARAMETER_DEF_COVER_ID = "default_cover_image_id"
    const val PARAMETER_DEF_COLOR = "default_notecard_color"
    const val PARAMETER_NOTEBOOK_SORTING = "notebooks_sorting"
    const val PARAMETER_NOTE_SORTING = "notes_sorting"
    const val PARAMETER_ZIA_SUGGESTION_ENABLE = "zia_suggestions_enabled"
    const val PARAMETER_EXTRA_SETTINGS = "extra_settings"

    const val PARAMETER_ATTACHMENT = "attachment"
    /**
     * An endpoint with its own query string attached. Any extra parameters must be joined with &.
     */
    const val ENDPOINT_EMAIL_IN = "enableEmailIn.do?closeTabOnSuccess=true"
    const val ENDPOINT_EMAIL_IN_TO_ADDRESS = "common/app/emailinaddr"
    const val PARAMETER_APP_VERSION = "app_version"
    /**
     * Distinct from PARAMETER_APP_ID ("appid"). The double underscore in the name is what
     * separates the two constants.
     */
    const val PARAMETER_APP__ID = "app_id"
    const val PARAMETER_CHANGE_LOG = "change_log"

    const val PARAMETER_USER_AGENT = "user_agent"
    const val PARAMETER_COUNTRY = "country"
    const val PARAMETER_COUNTRY_CODE = "country_code"

    const val PARAMETER_LANGUAGE = "language"

    const val PARAMETER_LOCALE = "locale"

    const val PARAMETER_DESTINATION_TYPE = "destination_type"
    const val PARAMETER_DESTINATION_ID = "destination_id"
    const val PARAMETER_TO_NOTEBOOK_ID = "to_notebook_id"
    const val PARAMETER_EMAIL_IDS = "email_ids"
    const val PARAMETER_NOTEBOOK_ID = "notebook_id"
    const val PARAMETER_NOTECARD_ID = "notecard_id"
    /**
     * Connection is a standard HTTP header name.
     */
    const val PARAMETER_CONNECTION = "Connection"
    const val PARAMETER_CONTENT_TYPE = "content_type"
    const val PARAMETER_CHARSET = "charset"
    const val PARAMETER_DOCS_DOMAIN = "docs_domain"
    /**
     * Keys are mixed in case and separator: x-service is lowercase, while X-PLATFORM, X-VERSION-NO
     * and X-ZCSRF-TOKEN are uppercase. Header names are case-insensitive in HTTP, but body or
     * query keys are not, so values are kept verbatim.
     */
    const val PARAMETER_X_SERVICE = "x-service"
    const val PARAMETER_X_FILENAME = "x-filename"
    const val PARAMETER_X_PLATFORM = "X-PLATFORM"
    const val PARAMETER_CODE = "code"
    const val PARAMETER_DOCS_RESOURCE_ID = "docs_resource_id"
    const val PARAMETER_X_RESOURCE_TYPE = "x-resource_type"
    const val PARAMETER_X_PARENT_ID = "x-parentid"
    const val PARAMETER_X_FOLDER_ID = "x-folderid"
    const val PARAMETER_X_ASSURED_RESPONSE = "x-assured-response"
    const val PARAMETER_X_CLI_MSG = "x-cli-msg"
    const val PARAMETER_X_NOTIFY_TO = "x-notify-to"
    /**
     * Despite the X_ in its name, the key is event-id with no x- prefix.
     */
    const val PARAMETER_X_EVENT_ID = "event-id"
    const val PARAMETER_X_VERSION_NO = "X-VERSION-NO"
    const val PARAMETER_X_VERSION_CODE = "X-VERSION-CODE"
    const val PARAMETER_X_CONTENT_TYPE = "x-content_type"
    const val PARAMETER_X_ZCSRF_TOKEN = "X-ZCSRF-TOKEN"
    const val PARAMETER_ACTION = "action"

    /**
     * Hyphenated upload-id. PARAMETER_UPLOAD_ID1 further down is the underscored upload_id, a
     * separate key.
     */
    const val PARAMETER_UPLOAD_ID = "upload-id"
    const val PARAMETER_BIN_NAME = "bin_name"
    const val PARAMETER_FEATURE_TEMPLATE = "feature_template"
    const val PARAMETER_OWNER_ZUID = "owner_zuid"
    /**
     * author-zuid uses a hyphen, while owner_zuid just above uses an underscore. They are not the
     * same separator convention.
     */
    const val PARAMETER_AUTHOR_ZUID = "author-zuid"
    const val PARAMETER_ID = "id"
    /**
     * PARAMETER_ID is lowercase id and PARAMETER_CAPS_ID is uppercase ID. They are distinct keys
     * wherever case matters.
     */
    const val PARAMETER_CAPS_ID = "ID"
    const val PARAMETER_DESCRIPTION = "description"
    /**
     * Reminder status keys. The names say COMPLETED_STATUS and READ_STATUS, but the keys are
     * is_reminder_completed and is_reminder_read.
     */
    const val PARAMETER_COMPLETED_STATUS = "is_reminder_completed"
    const val PARAMETER_READ_STATUS = "is_reminder_read"
    const val PARAMETER_COMPLETED_DUE_TIME = "completed_due_time"
    const val PARAMETER_COMPLETION_PERCENT = "completion_percent"
    const val PARAMETER_REMINDER_AVAILABLE = "reminder_available"
    const val PARAMETER_REMINDER_TIME = "reminder_time"
    const val PARAMETER_REMINDER_EMAIL = "reminder_email"
    const val PARAMETER_REMINDER_ID = "reminder_id"
    const val PARAMETER_REMINDER_TYPE = "reminder_type"
    const val PARAMETER_REMINDER_RESOURCES = "reminder_resources"
    const val PARAMETER_SAVE_OFFLINE = "save_offline"
    const val PARAMETER_OFFLINE_NOTE_CARDS = "offline_notecards"
    const val PARAMETER_REGISTRATIONS = "registrations"
    /**
     * tag_ids takes a list of ids, tags is a separate key, and PARAMETER_TAG_ID further down is
     * the singular tag_id.
     */
    const val PARAMETER_TAGS_ID = "tag_ids"
    const val PARAMETER_TAGS = "tags"
    const val PARAMETER_VERSION = "version"
    const val PARAMETER_VERSION_NOTES = "version_notes"
    const val PARAMETER_RESOURCE_ID = "resource_id"
    const val PARAMETER_NAME = "name"
    const val PARAMETER_FILE_NAME = "file_name"
    /**
     * OCR keys come as a group: details, the OCR resource's own id, and an edited flag.
     */
    const val PARAMETER_OCR_RESOURCE_DETAILS = "ocr_resource_details"
    const val PARAMETER_OCR_RESOURCE_ID = "ocr_resource_id"
    const val PARAMETER_IS_OCR_EDITED = "is_ocr_edited"
    const val PARAMETER_SMART_TYPE = "smart_type"
    const val PARAMETER_SMART_ID = "smart_id"
    const val PARAMETER_TAG_ID = "tag_id"
    const val PARAMETER_SMART_DETAILS = "smart_details"

    /**
     * The key is shared_type, although the constant name says SHARE_TYPE. PARAMETER_SHARED_TYPES
     * is the plural shared_types.
     */
    const val PARAMETER_SHARE_TYPE = "shared_type"
    const val PARAMETER_SHARE_PERMISSION = "share_permission"
    const val PARAMETER_SHARE_EXPIRY_TIME = "share_expiry_time"
    const val PARAMETER_UNCONFIRMED_USER_EXPIRY_TIME = "unconfirmed_user_expiry_time"
    const val PARAMETER_SHARED_TYPES = "shared_types"
    const val PARAMETER_FEATURE = "feature"
    const val PARAMETER_STATUS = "status"
    const val PARAMETER_STATUS_CODE = "status_code"
    const val PARAMETER_FEATURE_STATUS = "feature_status"
    /**
     * Authorization is the standard HTTP header. Its value comes from the next format string,
     * whose single %s takes the token after a fixed scheme word.
     */
    const val PARAMETER_HEADER_AUTHORIZATION = "Authorization"
    const val PARAMETER_HEADER_AUTHORIZATION_VALUE = "Zoho-oauthtoken %s"
    /**
     * Upload-related keys are lowercase with an x- prefix, except file-size, which has no prefix.
     */
    const val PARAMETER_X_STREAM_MODE = "x-streammode"
    const val PARAMETER_X_UPLOAD_TO = "x-uploadto"
    const val PARAMETER_X_OVERRIDE_NAME = "x-override-name-exist"
    const val PARAMETER_FILE_SIZE = "file-size"
    /**
     * The "1" variants swap separators: upload_id against upload-id, and x-parent_id against
     * x-parentid. Choosing the wrong twin sends a different key.
     */
    const val PARAMETER_UPLOAD_ID1 = "upload_id"
    const val PARAMETER_X_PARENT_ID1 = "x-parent_id"
    const val PARAMETER_X_CREATED_TIME = "x-created_time"
    const val PARAMETER_NOTEBOOK_PLAN_ID = "notebook_plan_id"
    const val PARAMETER_PLAN_GROUP_NAME = "notebook_plan_id"
    const val PARAMETER_ZOHO_STORE_PLAN_ID = "zoho_store_plan_id"
    const val PARAMETER_SOURCE = "source"
    const val PARAMETER_SOURCE_ID = "source_id"
    const val PARAMETER_SOURCE_TYPE = "source_type"
    const val PARAMETER_IS_COLLECTION = "is_collection"
    /**
     * The constant name says SUGGESTION_IDS, but the key is suggested_parent_ids.
     */
    const val PARAMETER_SUGGESTION_IDS = "suggested_parent_ids"
    /**
     * The constant name says IS_TAG_AVAILABLE, but the key is is_tagged.
     */
    const val PARAMETER_IS_TAG_AVAILABLE = "is_tagged"
    const val PARAMETER_VERSION_NUMBER = "version_number"
    const val PARAMETER_IS_SMARTCONTENT_AVAILABLE = "is_smartcontent_available"
    const val PARAMETER_CONTENT = "content"
    const val PARAMETER_SMART_PARSE = "smart_parse"
    const val PARAMETER_IS_FILE = "isfile"
    const val PARAMETER_IS_LOCKED = "is_locked"
    const val PARAMETER_IS_TRASHED = "is_trashed"

    /**
     * resourceid has no separator, while resource_id further up is underscored. These are two
     * keys.
     */
    const val PARAMETER_RESOURCEID = "resourceid"
    const val PARAMETER_RESOURCE_TYPE = "resource_type"
    const val PARAMETER_STATIC = "static"
    const val PARAMETER_PARENT_ID = "parent_id"
    const val PARAMETER_PARENT_TYPE = "parent_type"
    const val PARAMETER_TYPE = "type"
    /**
     * typeVersion and znmlVersion are camelCase, unlike the snake_case keys around them.
     */
    const val PARAMETER_TYPE_VERSION = "typeVersion"
    const val PARAMETER_ZNML_VERSION = "znmlVersion"
    const val PARAMETER_ORIGINAL_RESOURCE_ID = "original_resource_id"
    const val PARAMETER_COVER_IMAGE_ID = "cover_image_id"
    const val PARAMETER_COVER_ID = "cover_id"
    const val PARAMETER_PLAN_PLATFORM_CODE = "plan_platform_code"
    const val PARAMETER_SAVE_STATE = "save_state"
    const val PARAMETER_PROPERTIES = "properties"
    const val PARAMETER_NOTE_TYPES = "note_types"

    const val PARAMETER_JSON_STRING = "JSONString"
    const val PARAMETER_IS_DEFAULT = "is_default"
    const val PARAMETER_CONTEXT = "@context"
    const val PARAMETER_PLATFORM = "platform"

    /**
     * The time keys are snake_case. last_synced_time here is different from the last_event_time
     * key held by PARAMETER_LAST_SYNC_TIME.
     */
    const val PARAMETER_MODIFIED_TIME = "modified_time"
    const val PARAMETER_CREATED_TIME = "created_time"
    const val PARAMETER_LAST_ACCESSED_TIME = "last_accessed_time"
    const val PARAMETER_LAST_SYNCED_TIME = "last_synced_time"
    const val PARAMETER_COLOR = "color"
    const val PARAMETER_TEMPORARY_ID = "temporary_id"
    const val PARAMETER_CREATED_BY = "created_by"
    const val PARAMETER_FONT_NAME = "font_name"
    const val PARAMETER_FORMAT = "format"
    const val PARAMETER_DOMINANT_COLOR = "dominant_color"
    const val PARAMETER_FS = "fs"
    const val PARAMETER_LOCATION = "location"
    const val PARAMETER_LATITUDE = "latitude"
    const val PARAMETER_LONGITUDE = "longitude"
    const val PARAMETER_UPDATE_LOCATION = "update_location"
    /**
     * An endpoint path placed among the keys. It is relative, with no leading slash, like the
     * ENDPOINT_ paths below.
     */
    const val ENDPOINT_CLIENT_ZID = "userprofile/oauth/inactivetokenclientzid"
    const val PARAMETER_SCOPE = "scope"
    const val PARAMETER_PASSWORD = "password"

    const val ENDPOINT_APP_VERSION_DETAIL = "common/app/version/details"
    const val ENDPOINT_WMS_DOMAIN = "common/app/wmsdomain"
    /**
     * A three-letter code, separate from PLATFORM_ANDROID and USER_AGENT.
     */
    const val OS_CODE_ANDROID = "AND"

    const val PARAMETER_X_DEVICE_ID = "x-deviceid"

    /**
     * notecard_ids is a plural key and collection_id a singular one. ids is a generic plural.
     */
    const val PARAMETER_NOTECARD_IDS = "notecard_ids"
    const val PARAMETER_IDS = "ids"
    const val PARAMETER_COLLECTION_ID = "collection_id"


    const val PARAMETER_RESOURCE_NAME = "resource_name"
    const val PARAMETER_RESOURCE_STATUS = "resource_status"
    const val PARAMETER_DEST_PARENT_ID = "destination_parent_id"
    /**
     * The values are verb-like names such as get_public_key rather than field names, even though
     * the constants carry the PARAMETER_ prefix.
     */
    const val PARAMETER_GET_PUBLIC_KEY_ACTION = "get_public_key"
    const val PARAMETER_GET_KEY_PAIR_ACTION = "get_key_pair"
    const val PARAMETER_SAVE_KEY_PAIR_ACTION = "save_key_pair"
    const val PARAMETER_UPDATE_KEY_PAIR_ACTION = "update_key_pair"
    const val PARAMETER_KEY_PAIR_ID = "keypair_id"
    const val PARAMETER_DIV_BLOCK_ID = "div_block_id"
    /**
     * The constant name says LAST_SYNC_TIME, but the key sent is last_event_time.
     */
    const val PARAMETER_LAST_SYNC_TIME = "last_event_time"
    /**
     * The injson suffix separates these two keys from last_event_time and event_id.
     */
    const val PARAMETER_LAST_SYNC_TIME_IN_JSON = "last_operation_time_injson"
    const val PARAMETER_LAST_EVENT_ID_IN_JSON = "last_event_id_injson"
    const val PARAMETER_EVENT_CLOCK = "event_clock"
    const val PARAMETER_EXCLUDE_EXPIRED = "exclude_expired"
    const val PARAMETER_INCLUDE_SHARE = "include_share"
    const val PARAMETER_INCLUDE_PREMIUM = "include_premium"
    const val PARAMETER_INCLUDE_PURCHASE_PLATFORM = "include_purchase_platform"
    const val PARAMETER_TRASH = "trash"
    const val PARAMETER_TRASH_STORAGE = "trash_storage"
    const val PARAMETER_TOTAL_TRASHED = "total_trashed"
    const val PARAMETER_INCLUDE_TRASH_STORAGE = "include_trash_storage"
    const val PARAMETER_OPERATION_NAME = "operation_name"
    const val PARAMETER_OPERATION_TIME = "operation_time"
    const val PARAMETER_PAGE_LIMIT = "page_limit"
    const val PARAMETER_EVENT_ID = "event_id"
    const val PARAMETER_UPLOAD_RESOURCE_QUALITY = "upload_image_quality"
    const val PARAMETER_PREDICT_NOTEBOOK = "predict_notebook"
    const val PARAMETER_REGISTRATION_ID = "registration_id"
    const val PARAMETER_REGISTRATION_TIME = "registration_time"
    const val PARAMETER_SYNC_TIME_AFTER_FULL_FETCH = "sync_time_after_full_fetch"
    const val PARAMETER_DATA_CONFLICT = "data_conflict"
    const val PARAMETER_EVENTS = "events"

    const val PARAMETER_IS_CONFLICT = "is_conflict"
    /**
     * A request header name with mixed case, kept verbatim.
     */
    const val PARAMETER_REQUEST_HEADER = "X-ZOHO-Request-From"
    const val PARAMETER_REFERRAL_CODE = "referral_code"
    const val PARAMETER_VERSION_ID = "version_id"
    /**
     * An endpoint path sitting among the keys. It is relative to a HOST_ base like the others.
     */
    const val ENDPOINT_CONSUMPTIONS = "payments/feature/consumptions"
    const val PARAMETER_FEATURE_ID = "feature_id"
    const val PARAMETER_IS_NEW = "is_new"
    /**
     * Account and storage keys are read or sent under these exact snake_case names.
     */
    const val PARAMETER_ACCOUNT_ACTIVE = "account_active"
    const val PARAMETER_ALLOWED_FILE_STORAGE = "allowed_file_storage"
    const val PARAMETER_ALLOWED_NOTECARD_SIZE = "allowed_notecard_size"
    const val PARAMETER_ALLOWED_STORAGE = "allowed_storage"
    const val PARAMETER_ALLOW_READER_CONTENT = "allow_reader_content"
    const val PARAMETER_CONSUMED_SPACE = "consumed_space"
    const val PARAMETER_USED_FILE_STORAGE = "used_file_storage"
    const val PARAMETER_USED_STORAGE = "used_storage"
    const val PARAMETER_MIGRATED_NOTEBOOKS = "migrated_notebooks"
    const val PARAMETER_MIGRATED_NOTECARDS = "migrated_notecards"

    // Field names used by the feedback form
    const val PARAMETER_CREATOR_COUNT = "Count_field"
    /**
     * Unlike the API keys, these form field names are capitalised, and two of them end in _field.
     */
    const val PARAMETER_CREATOR_DATE = "Date_field"
    const val PARAMETER_CREATOR_MESSAGE = "Message"
    const val PARAMETER_CREATOR_TAG = "Tag"
    const val PARAMETER_CREATOR_USER_NAME = "UserName"

    /**
     * From here on, ENDPOINT_ paths are relative and mostly begin without a slash. A brace name
     * such as {notebook_id} must be replaced before use, and the brace names match PARAMETER_ key
     * strings.
     */
    const val ENDPOINT_ALL_NOTES = "notebooks/allnotecards"
    const val ENDPOINT_NOTEBOOK = "notebooks"
    const val ENDPOINT_NOTEBOOK_WITH_ID = "notebooks/{notebook_id}"
    const val ENDPOINT_NOTE = "notebooks/{notebook_id}/notecards"
    /**
     * The base that many note paths build on through string templates. Editing it changes every
     * path derived from it at compile time.
     */
    const val ENDPOINT_NOTE_WITH_ID = "notebooks/{notebook_id}/notecards/{notecard_id}"
    const val ENDPOINT_NOTE_WITH_ID_DETAIL = "notecards/{notecard_id}/details"
    /**
     * The template resolves to notebooks/{notebook_id}/notecards/{notecard_id}/opts/copy, so both
     * ids must be filled in.
     */
    const val ENDPOINT_NOTE_COPY = "$ENDPOINT_NOTE_WITH_ID/opts/copy"
    const val ENDPOINT_NOTE_MERGE = "$ENDPOINT_NOTE_WITH_ID/merge"
    /**
     * Built on ENDPOINT_NOTE, so only {notebook_id} appears. ENDPOINT_NOTE_MOVE_ALT is keyed by
     * {notecard_id} alone.
     */
    const val ENDPOINT_NOTE_MOVE = "$ENDPOINT_NOTE/opts/move"
    const val ENDPOINT_NOTE_MOVE_ALT = "notecards/{notecard_id}/move"
    const val ENDPOINT_NOTE_PUSH = "notecards/{notecard_id}/push"
    const val ENDPOINT_NOTE_REMINDERS = "$ENDPOINT_NOTE_WITH_ID/reminders"
    const val ENDPOINT_NOTE_SHARE = "$ENDPOINT_NOTE_WITH_ID/share"
    const val ENDPOINT_NOTE_SHARE_ORG = "$ENDPOINT_NOTE_WITH_ID/share/org"
    const val ENDPOINT_NOTE_VERSION = "$ENDPOINT_NOTE_WITH_ID/versions"
    /**
     * Uses + instead of a template, which is still a compile-time constant. The result is
     * notebooks/{notebook_id}/notecards/{notecard_id}/resources/{resource_id}.
     */
    const val ENDPOINT_RESOURCES_WITH_ID =
        ENDPOINT_NOTE_WITH_ID + "/resources/{resource_id}"
    /**
     * Spells out the resources segment instead of reusing ENDPOINT_RESOURCES_WITH_ID, but the
     * prefix it yields is identical.
     */
    const val ENDPOINT_THUMBNAIL =
        "$ENDPOINT_NOTE_WITH_ID/resources/{resource_id}/thumbnail"

    const val ENDPOINT_RESOURCES =
        "$ENDPOINT_NOTE_WITH_ID/resources"

    /**
     * files and resources are parallel path segments under the same note.
     */
    const val ENDPOINT_FILES =
        "$ENDPOINT_NOTE_WITH_ID/files"

    const val ENDPOINT_FILES_DETAIL =
        "$ENDPOINT_NOTE_WITH_ID/files/{resource_id}/details"

    const val ENDPOINT_RESOURCES_DETAIL =
        "$ENDPOINT_NOTE_WITH_ID/resources/{resource_id}/details"

    const val ENDPOINT_RESOURCES_OCR =
        "$ENDPOINT_NOTE_WITH_ID/resources/{resource_id}/ocr"

    /**
     * Needs four replacements: notebook_id, notecard_id, resource_id and ocr_resource_id.
     */
    const val ENDPOINT_RESOURCES_OCR_WITH_ID =
        "$ENDPOINT_NOTE_WITH_ID/resources/{resource_id}/ocr/{ocr_resource_id}"

    const val ENDPOINT_NOTE_EMBED_RESOURCE_DETAIL_WITH_ID =
        "$ENDPOINT_NOTE_WITH_ID/embeddetails"
    /**
     * smartcontents paths differ from the smart/ paths defined further down, which use the segment
     * smart. The two segments are not interchangeable.
     */
    const val ENDPOINT_SMART_CONTENTS =
        "$ENDPOINT_NOTE_WITH_ID/smartcontents"
    const val ENDPOINT_SMART_CONTENT_REMINDERS =
        "$ENDPOINT_NOTE_WITH_ID/smartcontents/{smart_id}/reminders"

    const val ENDPOINT_USER_PROFILE_PIC = "file/download"
    /**
     * Each register and unregister endpoint has a guest twin that adds a guest segment.
     */
    const val ENDPOINT_INSTALL_ID = "notification/insid"
    const val ENDPOINT_REGISTER_DEVICE = "notification/register"
    const val ENDPOINT_REGISTER_GUEST_DEVICE = "notification/guest/register"
    const val ENDPOINT_UNREGISTER_DEVICE = "notification/unregister"
    const val ENDPOINT_UNREGISTER_GUEST_DEVICE = "notification/guest/unregister"

    /**
     * The userprofile family is all plain relative paths with no placeholders.
     */
    const val ENDPOINT_USER_PROFILE = "userprofile"
    const val ENDPOINT_USER_CONTACTS = "userprofile/contacts"

    const val ENDPOINT_USER_PROFILE_STORAGE = "userprofile/storage"
    const val ENDPOINT_USER_EXPORT_PASSWORD = "userprofile/exportpassword"
    const val ENDPOINT_USER_PASSWORD = "userprofile/password"
    const val ENDPOINT_USER_PASSWORD_SETTINGS = "userprofile/password/settings"
    const val ENDPOINT_USER_PASSWORD_RESET = "userprofile/password/reset"
    const val ENDPOINT_USER_REFRESH_TOKEN = "userprofile/refreshtoken"
    const val ENDPOINT_PAYMENTS = "userprofile/accounts/payment"
    /**
     * A key placed among endpoints. Its value is invite_url, not referral_url.
     */
    const val PARAMETER_REFERRAL_URL = "invite_url"

    const val ENDPOINT_HANDSHAKE_ID = "userprofile/oauth/inactivetoken"
    const val ENDPOINT_GUEST_FEATURE_TEMPLATE = "payments/guest/feature/template"

    /**
     * These use the segment smart, for example smart/{smart_id}, while the reminder paths use
     * smartcontents/{smart_id}.
     */
    const val ENDPOINT_SMART_CONTENT_WITH_ID =
        "$ENDPOINT_NOTE_WITH_ID/smart/{smart_id}"

    const val ENDPOINT_SMART_DATA =
        "$ENDPOINT_NOTE_WITH_ID/smart/parse"
    const val ENDPOINT_SMART_DOWNLOAD =
        "$ENDPOINT_NOTE_WITH_ID/smart"

    const val ENDPOINT_SMART_GENERATE =
        "$ENDPOINT_NOTE_WITH_ID/smart/generate"

    /**
     * Resolves to a path with four placeholders. The last one is {version_id}, not the
     * {version_number} used by note-version paths.
     */
    const val ENDPOINT_RESOURCES_VERSION =
        "$ENDPOINT_RESOURCES_WITH_ID/versions/{version_id}"

    /**
     * The same string as ENDPOINT_NOTE_REMINDERS, built from the same template.
     */
    const val ENDPOINT_REMINDER_NOTE = "$ENDPOINT_NOTE_WITH_ID/reminders"
    const val ENDPOINT_REMINDER_WITH_ID_NOTE =
        "$ENDPOINT_NOTE_WITH_ID/reminders/{reminder_id}"
    const val ENDPOINT_REMINDER_COMPLETED_NOTE =
        "$ENDPOINT_NOTE_WITH_ID/reminders/{reminder_id}/completed"
    /**
     * The same string as ENDPOINT_SMART_CONTENT_REMINDERS.
     */
    const val ENDPOINT_REMINDER_SMART = "$ENDPOINT_NOTE_WITH_ID/smartcontents/{smart_id}/reminders"
    const val ENDPOINT_REMINDER_WITH_ID_SMART =
        "$ENDPOINT_NOTE_WITH_ID/smartcontents/{smart_id}/reminders/{reminder_id}"
    const val ENDPOINT_REMINDER_COMPLETED_SMART =
        "$ENDPOINT_NOTE_WITH_ID/smartcontents/{smart_id}/reminders/{reminder_id}/completed"
    const val ENDPOINT_REMINDER_READ_NOTE =
        "$ENDPOINT_NOTE_WITH_ID/reminders/{reminder_id}/read"
    const val ENDPOINT_REMINDER_READ_SMART =
        "$ENDPOINT_NOTE_WITH_ID/smartcontents/{smart_id}/reminders/{reminder_id}/read"

    const val ENDPOINT_GET_USER_FOR_ID = "internal/resource/userinfo"
    const val ENDPOINT_GET_REMINDER = "reminders"
    const val ENDPOINT_USER_ACCOUNT_STATUS = "userprofile/accounts/status"
    const val ENDPOINT_USER_ORG_PREF = "userprofile/orgpreference"
    /**
     * The copy path nests under resources/{resource_id}, so three ids are required.
     */
    const val ENDPOINT_RESOURCE_COPY =
        "$ENDPOINT_NOTE_WITH_ID/resources/{resource_id}/opts/copy"

    const val ENDPOINT_TAG = "tags"
    /**
     * Resolves to tags/{tag_id}.
     */
    const val ENDPOINT_TAG_WITH_ID = ENDPOINT_TAG + "/{tag_id}"
    const val ENDPOINT_TAG_NOTES = "tags/{tag_id}/notecards"
    /**
     * The group endpoints use the word collections in the path and {collection_id} as the key.
     */
    const val ENDPOINT_GROUP = "$ENDPOINT_NOTE/opts/collections"
    const val ENDPOINT_GROUP_ADD =
        "$ENDPOINT_NOTE/opts/collections/{collection_id}/add"
    const val ENDPOINT_GROUP_REMOVE =
        "$ENDPOINT_NOTE/opts/collections/{collection_id}/remove"

    /**
     * This path puts notecards/collections in that order, while ENDPOINT_GROUP_OPTS_WITH_ID uses
     * notecards/opts/collections. The opts segment's position is the difference.
     */
    const val ENDPOINT_GROUP_WITH_ID = "$ENDPOINT_NOTEBOOK_WITH_ID/notecards/collections/{collection_id}"
    const val ENDPOINT_GROUP_COPY = "$ENDPOINT_NOTEBOOK_WITH_ID/notecards/collections/{collection_id}/opts/copy"
    const val ENDPOINT_GROUP_MOVE = "$ENDPOINT_NOTEBOOK_WITH_ID/notecards/collections/{collection_id}/opts/move"
    const val ENDPOINT_GROUP_OPTS_WITH_ID = "$ENDPOINT_NOTEBOOK_WITH_ID/notecards/opts/collections/{collection_id}"

    const val ENDPOINT_GROUP_OPTS_WITH_ID_DETAIL =
        "$ENDPOINT_NOTEBOOK_WITH_ID/notecards/opts/collections/{collection_id}/details"

    /**
     * Asset paths take one name placeholder each: {font_name} or {bin_name}.
     */
    const val ENDPOINT_FONTS = "assets/fonts/{font_name}"
    const val ENDPOINT_BINS = "assets/bins/{bin_name}"
    const val ENDPOINT_APP_VERSION_CHANGE_LOG = "common/app/changes"
    const val ENDPOINT_PHONE_NUMBER = "common/app/support/phonenumber"
    /**
     * Each IAP path has a guest twin that puts guest first.
     */
    const val ENDPOINT_IAP = "payments/iap"
    const val ENDPOINT_GUEST_IAP = "guest/payments/iap"
    const val ENDPOINT_PLANS = "payments/plans/supported"
    const val ENDPOINT_PLAN_DETAIL = "payments/plan/details"
    const val ENDPOINT_ACTIVE_OFFERS = "payments/offer"
    const val ENDPOINT_NOTEBOOK_TRIAL = "payments/trial"
    const val ENDPOINT_PREMIUM_MOV = "/assets/images/premium_banner/{name}"
    /**
     * Cover paths: a list path, a by-id path and a thumbnail path. All three hang off covers.
     */
    const val ENDPOINT_COVER = "covers"
    const val ENDPOINT_COVER_WITH_ID = "covers/{cover_id}"
    const val ENDPOINT_COVER_THUMBNAIL = "covers/{cover_id}/thumbnail"

    /**
     * The public cover paths mirror the private ones with an added public segment.
     */
    const val ENDPOINT_PUBLIC_COVER = "covers/public"
    const val ENDPOINT_PUBLIC_COVER_WITH_ID = "covers/public/{cover_id}"
    /**
     * These three prefixes end in a slash, so an id or slug is appended directly with no brace
     * placeholder.
     */
    const val ENDPOINT_PUBLIC_NOTE_URL = "public/notes/"
    const val ENDPOINT_LINK_NOTE = "notes/"
    const val ENDPOINT_LOCAL_LINK_NOTE = "localnotes/"
    const val ENDPOINT_COVER_SUGGESTIONS = "services/rest/?method=flickr.photos.search&api_key=YOUR_FLICKR_API_KEY&format=json&nojsoncallback=1"
    /**
     * Key names for Flickr requests. per_page sets the result count, and the tags value is the
     * same string as PARAMETER_TAGS.
     */
    const val PARAMETER_FLICKR_METHOD = "method"
    const val PARAMETER_FLICKR_APIKEY = "api_key"
    const val PARAMETER_FLICKR_FORMAT = "format"
    const val PARAMETER_FLICKR_CALLBACK = "nojsoncallback"
    const val PARAMETER_FLICKR_TAG = "tags"
    const val PARAMETER_FLICKR_RESULT_COUNT = "per_page"

    const val PARAMETER_REQUEST_TIME = "request_time"

    /**
     * Note-tag paths sit under the full note path, so tagging needs notebook_id, notecard_id and,
     * for one tag, tag_id.
     */
    const val ENDPOINT_NOTE_TO_TAGS =
        "$ENDPOINT_NOTE_WITH_ID/tags"
    const val ENDPOINT_NOTE_TO_TAG_ID =
        "$ENDPOINT_NOTE_WITH_ID/tags/{tag_id}"

    /**
     * Preference keys. Several constant names differ from their values, such as EDITOR_FONT_SIZE
     * mapping to content_font_size.
     */
    const val PARAMETER_AUTO_PHONELINK_IN_EDITOR =
        "auto_phonelink_in_editor"
    /**
     * The DEFAULT_ keys repeat the DEF_ strings defined earlier.
     */
    const val PARAMETER_DEFAULT_COVER_IMAGE_ID =
        "default_cover_image_id"
    const val PARAMETER_DEFAULT_NOTEBOOK_ID =
        "default_notebook_id"
    const val PARAMETER_DEFAULT_NOTECARD_COLOR =
        "default_notecard_color"
    const val PARAMETER_DESKTOP_FONT_SIZE =
        "desktop_font_size"
    const val PARAMETER_WEB_FONT_SIZE =
        "web_font_size"
    const val PARAMETER_EARLY_ACCESS = "early_access"
    const val PARAMETER_EDITOR_FONT =
        "editor_font"
    const val PARAMETER_EDITOR_FONT_SIZE =
        "content_font_size"
    /**
     * note_content_font_size is a different key from content_font_size, two lines up.
     */
    const val PARAMETER_NOTE_CONTENT_FONT_SIZE =
        "note_content_font_size"
    const val PARAMETER_IMAGE_GROUPING =
        "image_grouping"
    const val PARAMETER_SEND_CRASH_REPORTS =
        "send_crash_reports"
    const val PARAMETER_SEND_USAGE_REPORTS =
        "send_usage_reports"
    const val PARAMETER_SHOW_RECENT_NOTES_IN_WIDGETS =
        "show_recent_notes_in_widgets"
    const val PARAMETER_SHOW_LINK_PREVIEW =
        "show_link_preview"
    const val PARAMETER_SHOW_SMARTCARD_PRIVACY =
        "show_smartcard_privacy"
    const val PARAMETER_SHOW_TIME_ON_NOTE = "show_time_on_note"
    /**
     * The key on the wire is add_zcontact.
     */
    const val PARAMETER_ADD_TO_ZOHO_CONTACTS =
        "add_zcontact"
    /**
     * The include_ flags are separate keys. Each must be sent under its exact name.
     */
    const val PARAMETER_INCLUDE_COMPATIBLE_PLANS =
        "include_compatible_plans"
    const val PARAMETER_INCLUDE_COLLECTIONS =
        "include_collections"
    const val PARAMETER_INCLUDE_PUBLIC =
        "include_public"
    const val PARAMETER_INCLUDE_COVER_IMG =
        "include_cover_img"
    const val PARAMETER_INCLUDE_EXPIRED_PLANS =
        "include_expired_plans"
    const val PARAMETER_EXPORT_ID = "export_id"
    /**
     * A .do path, unlike the REST-style paths around it. The two export paths below live under
     * exports/.
     */
    const val ENDPOINT_EXPORT_NB_DATA = "data-migration/exportdata.do"
    const val ENDPOINT_EXPORT = "exports/notecards"
    const val ENDPOINT_EXPORT_STATUS = "exports/status"
    /**
     * smart_embed_resources and embed_resources are separate keys.
     */
    const val PARAMETER_SMART_EMBEDDED_RESOURCES =
        "smart_embed_resources"
    const val PARAMETER_EMBEDDED_RESOURCES =
        "embed_resources"

    const val PARAMETER_EDITED_BY = "edited_by"
    /**
     * An action value, not a key name.
     */
    const val ACTION_VIEW_PURCHASE_BANNER = "view_purchase_banner"
    /**
     * share/ paths key each item by its own id. For example, share/notecards/{notecard_id} stands
     * in for notebooks/{notebook_id}/notecards/{notecard_id} in the owner paths.
     */
    const val ENDPOINT_PRIVATE_SHARED_NOTEBOOK_ID_DETAIL =
        "share/notebooks/{notebook_id}/details"
    const val ENDPOINT_PRIVATE_SHARED_NOTEGROU_ID_DETAIL =
        "share/collections/{collection_id}/details"
    const val ENDPOINT_PRIVATE_SHARED_NOTE_ID_DETAIL =
        "share/notecards/{notecard_id}/details"
    const val ENDPOINT_PRIVATE_SHARED_NOTEBOOK_SHARE_DETAIL =
        "share/notebooks/{notebook_id}/sharedetails"
    const val ENDPOINT_ENABLE_EMAIL_IN =
        "userprofile/emailin"
    const val ENDPOINT_SEARCH_NOTE =
        "search/notecards"
    const val ENDPOINT_SEARCH_NOTEBOOK =
        "search/notebooks"
    const val ENDPOINT_PRIVATE_SHARED_NOTE_USERS =
        "share/notecards/{notecard_id}/users"
    const val ENDPOINT_EMAIL =
        "userprofile/accounts/email"
    const val ENDPOINT_COOWNER_NOTE_SHARE_ORG =
        "share/notecards/{notecard_id}/share/org"
    const val ENDPOINT_COOWNER_PUBLIC_SHARE_NOTE =
        "share/notecards/{notecard_id}/share/public"
    const val ENDPOINT_PRIVATE_SHARED_NOTEBOOK_USERS =
        "share/notebooks/{notebook_id}/users"
    const val ENDPOINT_PRIVATE_SHARED_NOTE_CO_OWNER_ACTION =
        "share/notecards/{notecard_id}/share/private/users"
    const val ENDPOINT_PRIVATE_SHARED_NOTEBOOK_SYNC_EVENTS =
        "share/notebooks/{notebook_id}/syncevents"
    /**
     * The same string as ENDPOINT_PRIVATE_UNSHARE_NOTEBOOK.
     */
    const val ENDPOINT_PRIVATE_SHARED_NOTES_IN_NOTEBOOK =
        "share/notebooks/{notebook_id}"

    /**
     * The same string as ENDPOINT_PRIVATE_UNSHARE_NOTEGROUP.
     */
    const val ENDPOINT_PRIVATE_SHARED_NOTES_IN_NOTEGROUP =
        "share/collections/{collection_id}"

    const val ENDPOINT_PRIVATE_SHARED_NOTE_ID =
        "share/notecards/{notecard_id}"

    const val ENDPOINT_PRIVATE_SHARED_NOTEGROUP_SHARE_DETAIL =
        "share/collections/{collection_id}/sharedetails"
    const val ENDPOINT_PRIVATE_SHARED_NOTEGROUP_USERS =
        "share/collections/{collection_id}/users"
    /**
     * The same string as ENDPOINT_PRIVATE_SHARED_CREATE_NOTE_INSIDE_NOTEBOOK.
     */
    const val ENDPOINT_PRIVATE_SHARED_NOTE_TRASH =
        "share/notebooks/{notebook_id}/notecards"
    /**
     * The same string as ENDPOINT_PRIVATE_SHARED_CREATE_NOTE_INSIDE_NOTEGROUP.
     */
    const val ENDPOINT_PRIVATE_SHARED_NOTE_TRASH_INSIDE_GROUP =
        "share/collections/{collection_id}/notecards"
    const val ENDPOINT_PRIVATE_SHARED_NOTE_GROUP_TRASH =
        "share/notebooks/{notebook_id}/collections"
    const val ENDPOINT_PRIVATE_SHARED_NOTE_ACTIVITY =
        "share/notecards/{notecard_id}/activity"
    const val ENDPOINT_PRIVATE_SHARED_NOTE_VERSIONS =
        "share/notecards/{notecard_id}/versions"

    /**
     * Uses {version_number}, matching PARAMETER_VERSION_NUMBER, not {version_id}.
     */
    const val ENDPOINT_PRIVATE_SHARED_NOTE_VERSIONS_DOWNLOAD =
        "share/notecards/{notecard_id}/versions/{version_number}"

    const val ENDPOINT_PRIVATE_SHARED_NOTE_SHARE_DETAIL =
        "share/notecards/{notecard_id}/sharedetails"

    const val ENDPOINT_PRIVATE_SHARED_SAVE_OFFLINE_NOTE =
        "share/notecards/{notecard_id}/saveoffline"

    const val ENDPOINT_PRIVATE_SHARED_NOTE_RESOURCE =
        "share/notecards/{notecard_id}/resources"

    const val ENDPOINT_PRIVATE_SHARED_NOTE_RESOURCE_ID =
        "share/notecards/{notecard_id}/resources/{resource_id}"

    /**
     * files/{resource_id} reuses the resource_id placeholder name for files.
     */
    const val ENDPOINT_PRIVATE_SHARED_NOTE_FILE_ID =
        "share/notecards/{notecard_id}/files/{resource_id}"

    const val ENDPOINT_PRIVATE_SHARED_NOTE_RESOURCE_THUMB_ID =
        "share/notecards/{notecard_id}/resources/{resource_id}/thumbnail"

    const val ENDPOINT_PRIVATE_SHARED_NOTE_SMART_DATA =
        "share/notecards/{notecard_id}/smartcontents"


    const val ENDPOINT_PRIVATE_SHARED_NOTE_SMART_ID =
        "share/notecards/{notecard_id}/smartcontents/{smart_id}"


    const val ENDPOINT_PRIVATE_SHARED_NOTE_TAG =
        "share/notecards/{notecard_id}/tags"

    const val ENDPOINT_PRIVATE_SHARED_NOTE_TAG_ID =
        "share/notecards/{notecard_id}/tags/{tag_id}"

    const val ENDPOINT_PRIVATE_SHARED_CREATE_NOTE_INSIDE_NOTEBOOK =
        "share/notebooks/{notebook_id}/notecards"

    const val ENDPOINT_PRIVATE_SHARED_CREATE_NOTE_INSIDE_NOTEGROUP =
        "share/collections/{collection_id}/notecards"
    const val ENDPOINT_PRIVATE_UNSHARE_NOTEBOOK =
        "share/notebooks/{notebook_id}"

    /**
     * Lives under notebooks/, not share/, so it needs both notebook_id and notecard_id.
     */
    const val ENDPOINT_PRIVATE_UNSHARE_NOTE =
        "notebooks/{notebook_id}/notecards/{notecard_id}/share/private/delete_users"
    const val ENDPOINT_PRIVATE_SHARED_NOTE_WRITER =
        "share/notecards/{notecard_id}/zohowriter"
    const val ENDPOINT_PRIVATE_SHARED_NOTE_WRITE_LOCK =
        "share/notecards/{notecard_id}/writelock"
    /**
     * Sanitize paths need a {div_block_id}, whose name matches PARAMETER_DIV_BLOCK_ID. The owner
     * form at the next entry also needs notebook_id.
     */
    const val ENDPOINT_SANITIZE_SHARED_NOTE_BLOCK =
        "share/notecards/{notecard_id}/sanitize/{div_block_id}"

    const val ENDPOINT_SANITIZE_BLOCK =
        "notebooks/{notebook_id}/notecards/{notecard_id}/sanitize/{div_block_id}"
    const val ENDPOINT_SHARED_WITH_ME_COVER =
        "share/notebooks/{notebook_id}/covers"

    const val ENDPOINT_PRIVATE_UNSHARE_NOTEGROUP =
        "share/collections/{collection_id}"

    const val ENDPOINT_PRIVATE_SHARED_RESOURCE_DETAILS =
        "share/resources/{resource_id}/details"

    const val ENDPOINT_SHARE_NOTE_COPY =
        "share/notecards/{notecard_id}/opts/copy"

    const val ENDPOINT_REFERRAL_URL =
        "referral/url"
    const val ENDPOINT_NOTE_DOWNLOAD_FROM_VERSION =
        "notebooks/{notebook_id}/notecards/{notecard_id}/versions/{version_number}"

    const val ENDPOINT_DOWNLOAD_NOTE_ACTIVITY =
        "notebooks/{notebook_id}/notecards/{notecard_id}/activity/export"

    const val ENDPOINT_REFERRAL_STATUS =
        "referral/status"
    /**
     * A .do page, like ENDPOINT_EXPORT_NB_DATA, rather than a REST path.
     */
    const val ENDPOINT_REWARDS = "rewards.do"
    const val ENDPOINT_USER_SEARCH_CONTACTS =
        "userprofile/searchcontacts"
    /**
     * Two shared-by-me paths that differ by an extra share segment.
     */
    const val ENDPOINT_PRIVATE_SHARE_BY_ME =
        "allresources/sharedbyme"
    const val ENDPOINT_SHARE_BY_ME_ALL_NOTES =
        "allresources/share/sharedbyme"
    /**
     * The owner-side private-share paths start at notebooks/. The co-owner variants start at
     * share/ and are keyed by the item's own id.
     */
    const val ENDPOINT_PRIVATE_SHARE_NOTEBOOK =
        "notebooks/{notebook_id}/share/private/users"


    const val ENDPOINT_PRIVATE_SHARE_COLLECTION =
        "notebooks/{notebook_id}/collections/{collection_id}/share/private/users"

    const val ENDPOINT_PRIVATE_SHARE_COLLECTION_CO_OWNER_ACTION =
        "share/collections/{collection_id}/share/private/users"


    const val ENDPOINT_PRIVATE_SHARE_NOTE =
        "notebooks/{notebook_id}/notecards/{notecard_id}/share/private/users"

    /**
     * The only path keyed by {owner_zuid}, whose name matches PARAMETER_OWNER_ZUID.
     */
    const val ENDPOINT_PRIVATE_SHARE_FEATURE_TEMPLATE =
        "share/{owner_zuid}/featuretemplate"
    const val ENDPOINT_PRIVATE_SHARE = "share/sharedwithme"


    const val ENDPOINT_PRIVATE_SHARE_NOTEBOOK_CO_OWNER_ACTION =
        "share/notebooks/{notebook_id}/share/private/users"

    /**
     * The shared reminder paths mirror the owner reminder paths but start at
     * share/notecards/{notecard_id}.
     */
    const val ENDPOINT_PRIVATE_SHARE_REMINDER =
        "share/notecards/{notecard_id}/reminders"

    const val ENDPOINT_PRIVATE_SHARE_REMINDER_ID =
        "share/notecards/{notecard_id}/reminders/{reminder_id}"

    const val ENDPOINT_PRIVATE_SHARE_REMINDER_COMPLETE =
        "share/notecards/{notecard_id}/reminders/{reminder_id}/completed"

    const val ENDPOINT_PRIVATE_SHARE_REMINDER_READ =
        "share/notecards/{notecard_id}/reminders/{reminder_id}/read"

    const val ENDPOINT_PRIVATE_SHARE_SMART_REMINDER =
        "share/notecards/{notecard_id}/smartcontents/{smart_id}/reminders"

    const val ENDPOINT_PRIVATE_SHARE_SMART_REMINDER_ID =
        "share/notecards/{notecard_id}/smartcontents/{smart_id}/reminders/{reminder_id}"

    const val ENDPOINT_PRIVATE_SHARE_SMART_REMINDER_COMPLETE =
        "share/notecards/{notecard_id}/smartcontents/{smart_id}/reminders/{reminder_id}/completed"

    const val ENDPOINT_PRIVATE_SHARE_SMART_REMINDER_READ =
        "share/notecards/{notecard_id}/smartcontents/{smart_id}/reminders/{reminder_id}/read"

    /**
     * The shared twin of ENDPOINT_NOTE_PUSH, with the same placeholder.
     */
    const val ENDPOINT_NOTE_PUSH_SHARED = "share/notecards/{notecard_id}/push"


    const val ENDPOINT_BLOCK_USER = "userprofile/share/user/block"
    const val ENDPOINT_MIGRATION_START = "migrate/init"
    const val ENDPOINT_MIGRATION_STATUS = "migrate/check"
    const val ENDPOINT_NOTE_ACTIVITY = "notebooks/{notebook_id}/notecards/{notecard_id}/activity"
    /**
     * Everything after # is a URL fragment, which browsers do not send to the server. These paths
     * point into a web page, not an API route.
     */
    const val ENDPOINT_WEB_ALL_NOTES = "app/index.html#/all-notes/"
    const val ENDPOINT_WEB_SHARED = "app/index.html#/shared/"
    const val ENDPOINT_MIGRATION_OFFLINE_CLIENT = "migrate/offlineclient/resources"

    /**
     * The share sync endpoint is separate from the sync endpoints below.
     */
    const val ENDPOINT_SHARE_SYNC = "sync/shareevents"


    const val ENDPOINT_SYNC = "sync"
    const val ENDPOINT_SYNC_CHECK = "sync/check"
    const val ENDPOINT_SYNC_STATE = "sync/event_state"
    const val ENDPOINT_REGISTER_SYNC = "sync/register"
    /**
     * Needs {registration_id}, matching PARAMETER_REGISTRATION_ID. ENDPOINT_REGISTER_SYNC has no
     * placeholder.
     */
    const val ENDPOINT_UNREGISTER_SYNC = "sync/register/{registration_id}"
    const val ENDPOINT_SEND_LOG = "internal/sync/logs"
    const val ENDPOINT_SEARCH = "search"

    const val ENDPOINT_APP_VERSION = "common/app/version"
    /**
     * Needs three replacements: notebook_id, notecard_id and version_number.
     */
    const val ENDPOINT_NOTE_REVERT =
        "notebooks/{notebook_id}/notecards/{notecard_id}/versions/{version_number}/revert"

    const val PARAMETER_EXPORTED_TIME = "exported_time"
    const val PARAMETER_EXPORT_TYPE = "export_type"
    const val PARAMETER_IS_SHARED_PUBLIC = "is_shared_public"
    const val PARAMETER_IS_SHARED_PRIVATE = "is_shared_private"
    const val PARAMETER_IS_TOKEN_AVAILABLE = "is_token_available"

    const val ENDPOINT_CONFLICTS = "allresources/conflicts"
    const val ENDPOINT_FEEDBACK = "feedback"
    const val ENDPOINT_FLIGHT_DETAILS = "smartresources"
    const val ENDPOINT_RECIPE_LINKS = "smartcontents/supporteddomains"

    /**
     * trash/{collection_id} and trash/{resource_id} have the same shape, so a filled-in path does
     * not show which kind of id it holds.
     */
    const val ENDPOINT_TRASH = "trash"
    const val ENDPOINT_TRASH_COLLECTION = "trash/{collection_id}"
    const val ENDPOINT_TRASH_COLLECTIONS_FETCH = "trash/collections/{collection_id}"
    const val ENDPOINT_TRASH_WITH_ID = "trash/{resource_id}"
    const val ENDPOINT_TRASH_RESTORE = "trash/restore"
    const val ENDPOINT_TRASH_EMPTY = "trash/empty"
    const val ENDPOINT_TRASH_MOVE = "trash/restoreandmove"
    const val ENDPOINT_TRASH_STORAGE = "trash/storage"

    //upload
    const val ENDPOINT_UPLOAD_ID = "uds/uploadid"
    /**
     * Carries its own notebook/v1 prefix, unlike the HOST_ bases that already end in api/v1/.
     */
    const val ENDPOINT_UPLOAD_SERVER = "notebook/v1/stream/upload"
    const val ENDPOINT_RE_UPLOAD_RESOURCE = "reupload/resources"
    const val ENDPOINT_DOWNLOAD_SERVER = "download"
    const val ENDPOINT_NOTE_WRITER =
        "$ENDPOINT_NOTE_WITH_ID/zohowriter"

    /**
     * The commit paths are keyed by notecard only. ENDPOINT_NOTE_COMMIT_DELETE is the bare
     * notecards/{notecard_id} path.
     */
    const val ENDPOINT_NOTE_COMMIT = "notecards/{notecard_id}/commit"
    const val ENDPOINT_SHARE_NOTE_COMMIT = "share/notecards/{notecard_id}/commit"
    const val ENDPOINT_NOTE_COMMIT_DELETE = "notecards/{notecard_id}"
}
