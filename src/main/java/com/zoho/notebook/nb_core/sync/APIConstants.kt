/*
 * Holds the string and number constants for calls to the server: host and domain templates,
 * relative endpoint paths, query, body and header key names, sort keys, page-size caps, feature
 * and action codes, and a few fixed links and promotional values. No member runs any logic, so
 * callers combine the values themselves. Host and domain templates carry %s slots that
 * String.format fills. Endpoint paths carry brace-named slots such as {notebook_id}, which a
 * caller binds to ids before appending the path to a base. The HOST_ templates already end in
 * api/v1/, so a relative endpoint lands under that prefix.
 */
package com.zoho.notebook.nb_core.sync

/**
 * As a Kotlin object there is one shared instance, and members are read as APIConstants.NAME.
 * Every const val is inlined into its callers at compile time, so after changing a value, code
 * that reads it must be recompiled to see the change.
 */
object APIConstants {
    /**
     * Starts with a slash, so it reads as a path from a domain root. Plain concatenation onto a
     * DOMAIN_ template, which ends in a slash, would give a doubled slash. Resolving it as a
     * relative reference against the domain avoids that.
     */
    const val IAP_PAGE_URL = "/paymentPage.do"
    /**
     * A complete link that needs no String.format step. It pairs by name with AppPackages.KEEP
     * further down.
     */
    const val KEEP_LEARN_MORE_URL = "https://help.example/portal/en/kb/notebook/migrate-to-notebook/articles/migrate-from-google-keep-18-8-2022";

    /**
     * ONENOTE_LEARN_MORE_URL is a complete link, but EVERNOTE_LEARN_MORE_URL on the next line is
     * only a path starting with a slash. The second one needs a host put in front of it before it
     * can be opened, while the first works as it stands.
     */
    const val ONENOTE_LEARN_MORE_URL = "https://help.example/portal/en/kb/notebook/import-and-export/articles/migrate-from-onenote"
    const val EVERNOTE_LEARN_MORE_URL = "/notebook/evernote-alternative.html"

    /**
     * Feature codes are exact uppercase strings. Kotlin string equality is case-sensitive by
     * default, so a server value spelled in lower case would not match these.
     */
    const val FEATURE_ASK_ZIA = "ASK_ZIA"
    const val FEATURE_EXPORT_DATA = "EXPORT_DATA"
    const val FEATURE_EMAIL_IN = "EMAIL_IN"
    /**
     * IN_APP_OFFER_TITLE and IN_APP_OFFER_DESCRIPTION are display text that goes with this link;
     * none of the three has a %s slot.
     */
    const val IN_APP_OFFER_URL = "https://notes.example/womensDay2023.do"
    const val IN_APP_OFFER_TITLE = "International Womens Day"
    const val IN_APP_OFFER_DESCRIPTION = "Womens Day 2023"
    /**
     * Four Long bounds, where the offer window encloses the day window: OFFER_START 1677954600000
     * < START 1678213800000 < END 1678300200000 < OFFER_END 1678559400000. START to END spans
     * 86,400,000. The offer window reaches 259,200,000 past the day window on each side:
     * 1678213800000 − 1677954600000 on the left and 1678559400000 − 1678300200000 on the right.
     * Each value is larger than Int's maximum of 2,147,483,647, so comparisons against them need
     * Long values on both sides.
     */
    const val WOMENS_DAY_START = 1678213800000L
    const val WOMENS_DAY_OFFER_START = 1677954600000L
    const val WOMENS_DAY_END = 1678300200000L
    const val WOMENS_DAY_OFFER_END = 1678559400000L
    /**
     * Fixed, complete links with no slots; ZOHO_PRIVACY_POLICY_URL on the next line has the same
     * form.
     */
    const val ZOHO_TERMS_URL = "https://www.vendor.example/terms.html"
    const val ZOHO_PRIVACY_POLICY_URL = "https://www.vendor.example/privacy.html"
    const val NOTE_FROM_US_URL = "https://notes.example/note-from-us.do"
    const val PAYROLL_PROMO_URL = "https://short.example/NotebookUSfeatured"
    /**
     * A lowercase snake_case action string. It is compared as an exact value, so its spelling must
     * match wherever the action is produced.
     */
    const val ACTION_VIEW_PURCHASE_BANNER = "view_purchase_banner"
    const val NESTED_COLLECTIONS_LEARN_MORE_URL = "https://blog.example/notebook/nested-collections-notebook.html"
    const val SMART_TRANSCRIPTION_BANNER_VIDEO_URL = "https://static.cdn.example/notebook/assets/images/transcription_banner.eb56aebc0c4c4c13ef6a07b88e733348.mp4"
    /**
     * A relative path with no leading slash. It appends cleanly to a domain template that ends in
     * a slash, giving domain-root/admin/users.
     */
    const val ADMIN_CONSOLE_URL = "admin/users"

    /**
     * This is a val rather than a const because Kotlin allows const only for primitives and
     * String. listOf builds a read-only List once, when the object is first initialized. There are
     * 20 entries, each '#' followed by six hex digits, and the first is white. Any caller that
     * stores a position instead of the string depends on this order. Appending keeps existing
     * positions, while inserting or reordering shifts every later entry.
     */
    val NOTEBOARD_COLORS = listOf(
        "#FFFFFF",
        "#F5F6FA",
        "#F5F3E8",
        "#D1D4C9",
        "#D6E6F2",
        "#B1BED5",
        "#748B9C",
        "#6A8CAF",
        "#A19882",
        "#434D41",
        "#203A40",
        "#303440",
        "#AD9D9D",
        "#5E454B",
        "#582233",
        "#4D4646",
        "#8675A9",
        "#46244C",
        "#3F3351",
        "#083358"
    )

    /**
     * USER_AGENT ("Android"), PLATFORM_ANDROID ("android") and OS_CODE_ANDROID ("AND") are three
     * different spellings. They are not interchangeable where the server compares them exactly.
     */
    const val USER_AGENT = "Android"
    /**
     * Uses plain http with an explicit port and has no %s slot. Java's String.format returns a
     * string without format specifiers unchanged and ignores extra arguments, so code that formats
     * every host template can still pass this one through.
     */
    const val HOST_DEV_URL = "http://dev-host.example:8080/notebook_masterapi/v1/"
    /**
     * Has the same value as HOST_PROD_PROFILE_PIC, so development and production build the same
     * profile-picture host from the same two slots.
     */
    const val HOST_DEV_PROFILE_PIC = "https://%scontacts.%s/";
    /**
     * Unlike the other DOMAIN_ templates, this one has no trailing slash and no slots. A relative
     * endpoint appended to it needs a slash inserted between them.
     */
    const val DOMAIN_DEV_URL = "http://dev-host.example:8080/notebook_master";

    const val HOST_PRE_URL = "https://%sprenotebook.%s/api/v1/";
    const val DOMAIN_PRE_URL = "https://%sprenotebook.%s/";
    /**
     * The pre-production upload, download and store templates below follow the same two-slot
     * pattern as the production ones. Only the "pre" in the subdomain label differs, and every one
     * ends in a slash.
     */
    const val DOMAIN_PRE_UPLOAD_PRODUCTION_URL = "https://%spreupload.%s/"
    const val DOMAIN_PRE_DOWNLOAD_PRODUCTION_URL = "https://%spredownload.%s/"
    const val DOMAIN_DOWNLOAD_PRODUCTION_URL = "https://%sdownload.%s/"
    const val DOMAIN_STORE_PRE_PRODUCTION_URL = "https://%sprestore.%s/"
    const val DOMAIN_STORE_PRODUCTION_URL = "https://%sstore.%s/"

    /**
     * HOST_ templates end in api/v1/, while DOMAIN_ templates stop at the root. Endpoints written
     * without a leading slash belong after a HOST_ value. Endpoints that begin with /api/v1/ carry
     * the prefix themselves; resolved against either base as a relative reference, their leading
     * slash replaces the base path, so the result has a single /api/v1/.
     */
    const val HOST_PRODUCTION_URL = "https://%snotebook.%s/api/v1/"
    const val DOMAIN_PRODUCTION_URL = "https://%snotebook.%s/"
    /**
     * Has the same value as DOMAIN_LOCAL_UPLOAD_PRODUCTION_URL, and
     * DOMAIN_LOCAL_DOWNLOAD_PRODUCTION_URL equals DOMAIN_DOWNLOAD_PRODUCTION_URL. Choosing the
     * local or production constant therefore changes nothing in the result, and editing one does
     * not change its twin.
     */
    const val DOMAIN_UPLOAD_PRODUCTION_URL = "https://%supload.%s/"


    const val DOMAIN_LOCAL_UPLOAD_PRODUCTION_URL = "https://%supload.%s/"
    const val DOMAIN_LOCAL_DOWNLOAD_PRODUCTION_URL = "https://%sdownload.%s/"
    /**
     * Ends at a dot and has no slot, so the caller must append a domain and any following slash
     * itself; nothing here supplies them.
     */
    const val DOMAIN_LINK_CARD_URL = "https://notebook."

    const val HOST_PROD_PROFILE_PIC = "https://%scontacts.%s/";
    /**
     * DOMAIN_ACCOUNTS_URL has no trailing slash, unlike most templates here, so a path appended to
     * it must start with its own slash.
     */
    const val DOMAIN_ACCOUNTS_URL = "https://%saccounts.%s"
    const val DOMAIN_ZOHO_URL = "https://%s.%s"
    /**
     * DOMAIN_CSEZ_URL and HOST_CSEZ_URL use the same host. The HOST_ form only adds api/v1/,
     * matching how the other HOST_ and DOMAIN_ pairs relate.
     */
    const val DOMAIN_CSEZ_URL = "https://%sdevbox-1.%s/"
    const val HOST_CSEZ_URL = "https://%sdevbox-1.%s/api/v1/";

    /**
     * The local environment uses the notebookapi label, where production uses notebook.
     * HOST_LOCAL_URL and DOMAIN_LOCAL_URL again differ only by the api/v1/ suffix.
     */
    const val HOST_LOCAL_URL = "https://%snotebookapi.%s/api/v1/";
    const val DOMAIN_LOCAL_URL = "https://%snotebookapi.%s/";

    /**
     * Has the same value as DOMAIN_STORE_PRODUCTION_URL.
     */
    const val DOMAIN_STORE_LOCAL_URL = "https://%sstore.%s/";
    /**
     * Deep-link segments are relative and take no slots. DEEP_LINK_NOTEGROUP_ENDPOINT already
     * contains a query string, so further parameters must be joined to it with '&', not '?'.
     */
    const val DEEP_LINK_ALL_NOTES_ENDPOINT = "all-notes"
    const val DEEP_LINK_NOTEBOOK_ENDPOINT = "notebooks"
    const val DEEP_LINK_NOTEGROUP_ENDPOINT = "groupedcards?backToSegment=true"
    const val DEEP_LINK_SHARED_COLLECTION_ENDPOINT = "collections"
    const val DEEP_LINK_SHARED_NOTE_ENDPOINT = "shared"
    const val DEEP_LINK_TAGS_ENDPOINT = "tags"
    /**
     * The four rtcp paths take no braced slots, so any conference identifiers must travel as query
     * or body values.
     */
    const val ENDPOINT_RTCP_CREATE_CONFERENCE = "rtcp/conference"
    const val ENDPOINT_RTCP_GET_CONFERENCE_DETAILS = "rtcp/conferencedetails"
    const val ENDPOINT_RTCP_GET_CLIENT_OTP = "rtcp/clientotp"
    const val ENDPOINT_RTCP_GET_ACTIVE_CONFERENCE = "rtcp/activeconference"
    /**
     * These three end in a slash so an id can be appended directly. For example,
     * ENDPOINT_LINK_NOTE + "42" gives "notes/42", and ENDPOINT_PUBLIC_NOTE_URL + "42" gives
     * "public/notes/42".
     */
    const val ENDPOINT_PUBLIC_NOTE_URL = "public/notes/"
    const val ENDPOINT_LINK_NOTE = "notes/"
    const val ENDPOINT_LOCAL_LINK_NOTE = "localnotes/"
    const val ENDPOINT_HANDSHAKE_ID = "userprofile/oauth/inactivetoken"
    const val ENDPOINT_CLIENT_ZID = "userprofile/oauth/inactivetokenclientzid"
    /**
     * ENDPOINT_NOTEBOARDS_WITH_ID and ENDPOINT_NOTEBOARD_WITH_ID hold the same string, so either
     * one binds {noteboard_id} to the same path.
     */
    const val ENDPOINT_NOTEBOARDS = "noteboards"
    const val ENDPOINT_NOTEBOARDS_WITH_ID = "noteboards/{noteboard_id}"
    const val ENDPOINT_NOTEBOARD_WITH_ID = "noteboards/{noteboard_id}"
    const val ENDPOINT_NOTEBOARD_PREVIEW = "noteboards/{noteboard_id}/preview"
    const val ENDPOINT_BOARD_LIST = "noteboards/{noteboard_id}/boardlists"
    /**
     * The share/ variant differs from ENDPOINT_BOARD_LIST only by that leading segment. Both bind
     * the same {noteboard_id} slot, and the same name also appears as the value of
     * PARAMETER_NOTEBOARD_ID.
     */
    const val ENDPOINT_BOARD_LIST_SHARE = "share/noteboards/{noteboard_id}/boardlists"
    const val ENDPOINT_BOARD_LIST_WITH_ID = "noteboards/{noteboard_id}/boardlists/{boardlist_id}"
    /**
     * Begins with /api/v1/, unlike most endpoints here, so it already holds the API prefix and
     * fits a DOMAIN_ base rather than a HOST_ base. ENDPOINT_MOVE_BOARD_LIST_RESOURCES and
     * ENDPOINT_REORDER_BOARD_LIST follow the same form.
     */
    const val ENDPOINT_GET_BOARD_LIST_RESOURCES = "/api/v1/noteboards/{noteboard_id}/boardlists/{boardlist_id}/resources"
    const val ENDPOINT_MOVE_BOARD_LIST_RESOURCES = "/api/v1/noteboards/{noteboard_id}/boardlists/{boardlist_id}/resources/move"
    /**
     * The shared form needs only {boardlist_id}, while the owner form
     * ENDPOINT_GET_BOARD_LIST_RESOURCES needs {noteboard_id} as well.
     */
    const val ENDPOINT_GET_BOARD_LIST_RESOURCES_SHARE = "/api/v1/share/boardlists/{boardlist_id}/resources"
    const val ENDPOINT_SHARE_NOTEBOARD_WITH_ID = "share/noteboards/{noteboard_id}"
    const val ENDPOINT_REORDER_BOARD_LIST = "/api/v1/noteboards/{noteboard_id}/boardlists/{boardlist_id}/reorder"
    const val ENDPOINT_SEARCH = "search"
    const val ENDPOINT_SEARCH_NOTE = "search/notecards"
    const val ENDPOINT_SEARCH_NOTEBOOK = "search/notebooks"
    /**
     * Worked example: binding {notebook_id} to "nb1" gives "notebooks/nb1/notecards". Appended to
     * a formatted HOST_PRODUCTION_URL, that becomes …/api/v1/notebooks/nb1/notecards. The slot
     * name has the same text as the value of PARAMETER_NOTEBOOK_ID.
     */
    const val ENDPOINT_NOTE = "notebooks/{notebook_id}/notecards"
    const val ENDPOINT_ALLRESOURCES = "allresources"
    const val ENDPOINT_ACCESS_TIME = "allresources/accessedtime"
    const val ENDPOINT_CONFLICTS = "allresources/conflicts"
    /**
     * ENDPOINT_ALL_NOTES takes no slots. ENDPOINT_ALL_NOTES_REORDER extends it with /reorder,
     * following the same suffix pattern as the other reorder paths.
     */
    const val ENDPOINT_ALL_NOTES = "notebooks/allnotecards"
    const val ENDPOINT_USER_REFRESH_TOKEN = "userprofile/refreshtoken"
    const val ENDPOINT_ALL_NOTES_REORDER = "notebooks/allnotecards/reorder"
    const val ENDPOINT_NOTEBOARD_REORDER = "noteboards/{noteboard_id}/reorder"
    const val ENDPOINT_EXPORT = "exports/notecards"
    const val ENDPOINT_EXPORT_STATUS = "exports/status"
    const val ENDPOINT_ALLRESOURCES_REORDER = "allresources/reorder"
    const val ENDPOINT_USER_PASSWORD = "userprofile/password"
    const val ENDPOINT_USER_PASSWORD_RESET = "userprofile/password/reset"
    /**
     * ENDPOINT_NOTE_WITH_ID needs both a notebook id and a notecard id. The details path on the
     * next line needs only {notecard_id}, so it can be built without knowing the notebook.
     */
    const val ENDPOINT_NOTE_WITH_ID = "notebooks/{notebook_id}/notecards/{notecard_id}"
    const val ENDPOINT_NOTE_WITH_ID_DETAIL = "notecards/{notecard_id}/details"
    const val ENDPOINT_NOTE_EMBED_RESOURCE_DETAIL_WITH_ID = "notebooks/{notebook_id}/notecards/{notecard_id}/embeddetails"
    const val ENDPOINT_NOTE_COPY = "notebooks/{notebook_id}/notecards/{notecard_id}/opts/copy"
    const val ENDPOINT_NOTE_ACTIVITY = "notebooks/{notebook_id}/notecards/{notecard_id}/activity"
    const val ENDPOINT_DOWNLOAD_NOTE_ACTIVITY = "notebooks/{notebook_id}/notecards/{notecard_id}/activity/export"
    const val ENDPOINT_NOTE_VERSION = "notebooks/{notebook_id}/notecards/{notecard_id}/versions"
    const val ENDPOINT_TRASH = "trash"
    /**
     * ENDPOINT_TRASH_COLLECTION and ENDPOINT_TRASH_WITH_ID expand to the same shape, trash/<id>.
     * They differ only in the slot name a caller must bind, {collection_id} or {resource_id}.
     */
    const val ENDPOINT_TRASH_COLLECTION = "trash/{collection_id}"
    const val ENDPOINT_TRASH_COLLECTIONS_FETCH = "trash/collections/{collection_id}"
    const val ENDPOINT_TRASH_EMPTY = "trash/empty"
    const val ENDPOINT_TRASH_WITH_ID = "trash/{resource_id}"
    const val ENDPOINT_REORDER_NOTEBOOKS = "notebooks/reorder"
    /**
     * Commit, delete and push all address a notecard by {notecard_id} alone. Their share/ forms
     * add only the leading share/ segment.
     */
    const val ENDPOINT_NOTE_COMMIT = "notecards/{notecard_id}/commit"
    const val ENDPOINT_SHARE_NOTE_COMMIT = "share/notecards/{notecard_id}/commit"
    const val ENDPOINT_SHARE_NOTE_COPY = "share/notecards/{notecard_id}/opts/copy"
    const val ENDPOINT_NOTE_COMMIT_DELETE = "notecards/{notecard_id}"
    const val ENDPOINT_NOTE_PUSH = "notecards/{notecard_id}/push"
    const val ENDPOINT_NOTE_PUSH_SHARED = "share/notecards/{notecard_id}/push"
    const val ENDPOINT_RE_UPLOAD_RESOURCE = "reupload/resources"
    const val ENDPOINT_NOTEBOOK = "notebooks"
    /**
     * Has the same value as ENDPOINT_EDIT_TAGS, and the slot name matches the value of
     * PARAMETER_TAG_ID.
     */
    const val ENDPOINT_TAG_WITH_ID = "tags/{tag_id}"
    const val ENDPOINT_NOTE_TO_TAGS = "notebooks/{notebook_id}/notecards/{notecard_id}/tags"
    const val ENDPOINT_NOTE_TO_TAG_ID = "notebooks/{notebook_id}/notecards/{notecard_id}/tags/{tag_id}"
    const val ENDPOINT_NOTEBOOK_WITH_ID = "notebooks/{notebook_id}"
    const val ENDPOINT_REORDER_INSIDE_NOTEBOOK = "notebooks/{notebook_id}/reorder"
    const val ENDPOINT_TAG = "tags"
    const val ENDPOINT_TAG_NOTES = "tags/{tag_id}/notecards"
    const val ENDPOINT_TRASH_MOVE = "trash/restoreandmove"
    const val ENDPOINT_TRASH_RESTORE = "trash/restore"
    const val ENDPOINT_TRASH_STORAGE = "trash/storage"
    /**
     * Register and unregister come in pairs. The guest pair, ENDPOINT_REGISTER_GUEST_DEVICE and
     * ENDPOINT_UNREGISTER_GUEST_DEVICE, adds a guest/ segment after notification/.
     */
    const val ENDPOINT_REGISTER_DEVICE = "notification/register"
    const val ENDPOINT_APP_VERSION = "common/app/version"
    const val ENDPOINT_UNREGISTER_DEVICE = "notification/unregister"
    const val ENDPOINT_MIGRATION_OFFLINE_CLIENT = "migrate/offlineclient/resources"
    const val ENDPOINT_CUSTOM_SORT_MIGRATION = "migrate/offlineclient/customsort"
    const val ENDPOINT_SHARED_WITH_ME_COVER = "share/notebooks/{notebook_id}/covers"
    const val ENDPOINT_IN_APP_NOTIFICATION = "notification/inapp"
    /**
     * In these paths, groups are addressed under a collections segment, bound through
     * {collection_id}. Move and copy place the collection before opts/, while the plain, remove
     * and add forms place opts/ before collections.
     */
    const val ENDPOINT_GROUP = "notebooks/{notebook_id}/notecards/opts/collections"
    const val ENDPOINT_GROUP_WITH_ID = "collections/{collection_id}/resources"
    const val ENDPOINT_GROUP_OPTS_WITH_ID = "notebooks/{notebook_id}/notecards/opts/collections/{collection_id}"
    const val ENDPOINT_GROUP_MOVE = "notebooks/{notebook_id}/notecards/collections/{collection_id}/opts/move"
    const val ENDPOINT_GROUP_COPY = "notebooks/{notebook_id}/notecards/collections/{collection_id}/opts/copy"
    const val ENDPOINT_GROUP_REMOVE = "notebooks/{notebook_id}/notecards/opts/collections/{collection_id}/remove"
    const val ENDPOINT_GROUP_ADD = "notebooks/{notebook_id}/notecards/opts/collections/{collection_id}/add"
    const val ENDPOINT_NOTE_MOVE = "notebooks/{notebook_id}/notecards/opts/move"
    /**
     * The alternate move path needs only {notecard_id}, while ENDPOINT_NOTE_MOVE needs only
     * {notebook_id}, so the two are bound from different ids.
     */
    const val ENDPOINT_NOTE_MOVE_ALT = "notecards/{notecard_id}/move"
    const val ENDPOINT_LIST_CHOICE = "notebookia/listchoice"
    const val ENDPOINT_GROUP_OPTS_WITH_ID_DETAIL = "notebooks/{notebook_id}/notecards/opts/collections/{collection_id}/details"
    /**
     * {div_block_id} matches the value of PARAMETER_DIV_BLOCK_ID. The shared form on the next line
     * omits the notebook segment.
     */
    const val ENDPOINT_SANITIZE_BLOCK = "notebooks/{notebook_id}/notecards/{notecard_id}/sanitize/{div_block_id}"
    const val ENDPOINT_SANITIZE_SHARED_NOTE_BLOCK = "share/notecards/{notecard_id}/sanitize/{div_block_id}"
    const val ENDPOINT_GET_ALL_NOTEGROUPS = "notebooks/allcollections"
    const val ENDPOINT_EMAIL_IN_TO_ADDRESS = "common/app/emailinaddr"
    const val ENDPOINT_MIGRATION_STATUS = "migrate/check"
    const val ENDPOINT_EVERNOTE_MIGRATION_STATUS = "migrate/evernote/status"
    const val ENDPOINT_ONENOTE_MIGRATION_STATUS = "migrate/onenote/status"
    const val ENDPOINT_MIGRATION_START = "migrate/init"
    const val ENDPOINT_USER_PROFILE = "userprofile"
    const val ENDPOINT_USER_ACCOUNT_STATUS = "userprofile/accounts/status"
    const val ENDPOINT_EMAIL = "userprofile/accounts/email"
    const val ENDPOINT_PRIVATE_SHARE_BY_ME = "allresources/sharedbyme"
    const val ENDPOINT_SHARE_BY_ME_ALL_NOTES = "allresources/share/sharedbyme"
    const val ENDPOINT_PRIVATE_SHARE = "share/sharedwithme"
    const val ENDPOINT_MIND_MAP = "notecards/{notecard_id}/mindmap"
    const val ENDPOINT_PRIVATE_SHARED_NOTE_ACTIVITY = "share/notecards/{notecard_id}/activity"
    const val ENDPOINT_PRIVATE_SHARED_NOTE_RESOURCE = "share/notecards/{notecard_id}/resources"
    const val ENDPOINT_PRIVATE_SHARED_NOTE_RESOURCE_ID = "share/notecards/{notecard_id}/resources/{resource_id}"
    const val ENDPOINT_PRIVATE_SHARED_NOTE_RESOURCE_THUMB_ID = "share/notecards/{notecard_id}/resources/{resource_id}/thumbnail"
    const val ENDPOINT_PRIVATE_SHARED_NOTE_TAG = "share/notecards/{notecard_id}/tags"
    const val ENDPOINT_PRIVATE_SHARED_NOTE_TAG_ID = "share/notecards/{notecard_id}/tags/{tag_id}"
    const val ENDPOINT_PRIVATE_SHARED_NOTE_ID_DETAIL = "share/notecards/{notecard_id}/details"
    /**
     * Has the same shape as ENDPOINT_NOTE_COMMIT_DELETE, with share/ in front.
     */
    const val ENDPOINT_PRIVATE_SHARED_NOTE_ID = "share/notecards/{notecard_id}"
    const val ENDPOINT_PRIVATE_SHARED_NOTE_WRITE_LOCK = "share/notecards/{notecard_id}/writelock"
    const val ENDPOINT_PRIVATE_SHARED_NOTE_USERS = "share/notecards/{notecard_id}/users"
    const val ENDPOINT_COLLABORATORS = "share/collaborators"
    const val ENDPOINT_PRIVATE_SHARED_NOTE_SHARE_DETAIL = "share/notecards/{notecard_id}/sharedetails"
    const val ENDPOINT_PRIVATE_SHARED_NOTEBOOK_SHARE_DETAIL = "share/notebooks/{notebook_id}/sharedetails"
    const val ENDPOINT_PRIVATE_SHARED_NOTEGROUP_SHARE_DETAIL = "share/collections/{collection_id}/sharedetails"
    const val ENDPOINT_PRIVATE_SHARED_NOTEBOARD_SHARE_DETAIL = "share/noteboards/{noteboard_id}/sharedetails"
    const val ENDPOINT_PRIVATE_SHARED_SAVE_OFFLINE_NOTE = "share/notecards/{notecard_id}/saveoffline"
    const val ENDPOINT_PRIVATE_SHARED_RESOURCE_DETAILS = "share/resources/{resource_id}/details"
    const val ENDPOINT_PRIVATE_SHARED_NOTE_FILE_ID = "share/notecards/{notecard_id}/files/{resource_id}"
    const val ENDPOINT_PRIVATE_SHARED_NOTE_VERSIONS = "share/notecards/{notecard_id}/versions"
    /**
     * Takes {version_number}, which matches the value of PARAMETER_VERSION_NUMBER.
     * ENDPOINT_RESOURCES_VERSION instead uses {version_id}, which matches PARAMETER_VERSION_ID.
     */
    const val ENDPOINT_PRIVATE_SHARED_NOTE_VERSIONS_DOWNLOAD = "share/notecards/{notecard_id}/versions/{version_number}"
    const val ENDPOINT_PRIVATE_SHARED_NOTE_WRITER = "share/notecards/{notecard_id}/zohowriter"
    /**
     * ENDPOINT_PRIVATE_SHARED_NOTE_TRASH equals
     * ENDPOINT_PRIVATE_SHARED_CREATE_NOTE_INSIDE_NOTEBOOK, and
     * ENDPOINT_PRIVATE_SHARED_NOTE_TRASH_INSIDE_GROUP equals
     * ENDPOINT_PRIVATE_SHARED_CREATE_NOTE_INSIDE_NOTEGROUP. Each pair yields one path, so the two
     * names in a pair build the same URL.
     */
    const val ENDPOINT_PRIVATE_SHARED_NOTE_TRASH = "share/notebooks/{notebook_id}/notecards"
    const val ENDPOINT_PRIVATE_SHARED_NOTE_TRASH_INSIDE_GROUP = "share/collections/{collection_id}/notecards"
    const val ENDPOINT_PRIVATE_SHARED_CREATE_NOTE_INSIDE_NOTEBOOK = "share/notebooks/{notebook_id}/notecards"
    const val ENDPOINT_PRIVATE_SHARED_CREATE_NOTE_INSIDE_NOTEGROUP = "share/collections/{collection_id}/notecards"
    const val ENDPOINT_PRIVATE_SHARED_NOTE_GROUP_TRASH = "share/notebooks/{notebook_id}/collections"
    const val ENDPOINT_PRIVATE_SHARED_NOTE_CO_OWNER_ACTION = "share/notecards/{notecard_id}/share/private/users"
    const val ENDPOINT_PRIVATE_SHARED_NOTE_SMART_ID = "share/notecards/{notecard_id}/smartcontents/{smart_id}"
    const val ENDPOINT_PRIVATE_SHARED_NOTE_SMART_DATA = "share/notecards/{notecard_id}/smartcontents"
    /**
     * The smart variants below insert smartcontents/{smart_id} between the notecard and reminders
     * segments. The read and completed forms then add one more segment after {reminder_id}.
     */
    const val ENDPOINT_PRIVATE_SHARE_REMINDER = "share/notecards/{notecard_id}/reminders"
    const val ENDPOINT_PRIVATE_SHARE_REMINDER_ID = "share/notecards/{notecard_id}/reminders/{reminder_id}"
    const val ENDPOINT_PRIVATE_SHARE_REMINDER_COMPLETE = "share/notecards/{notecard_id}/reminders/{reminder_id}/completed"
    const val ENDPOINT_PRIVATE_SHARE_REMINDER_READ = "share/notecards/{notecard_id}/reminders/{reminder_id}/read"
    const val ENDPOINT_PRIVATE_SHARE_SMART_REMINDER = "share/notecards/{notecard_id}/smartcontents/{smart_id}/reminders"
    const val ENDPOINT_PRIVATE_SHARE_SMART_REMINDER_ID = "share/notecards/{notecard_id}/smartcontents/{smart_id}/reminders/{reminder_id}"
    const val ENDPOINT_PRIVATE_SHARE_SMART_REMINDER_COMPLETE = "share/notecards/{notecard_id}/smartcontents/{smart_id}/reminders/{reminder_id}/completed"
    const val ENDPOINT_PRIVATE_SHARE_SMART_REMINDER_READ = "share/notecards/{notecard_id}/smartcontents/{smart_id}/reminders/{reminder_id}/read"
    const val ENDPOINT_USER_ORG_PREF = "userprofile/orgpreference"
    const val ENDPOINT_USER_PASSWORD_SETTINGS = "userprofile/password/settings"
    const val ENDPOINT_USER_CONTACTS = "userprofile/contacts"
    const val ENDPOINT_INSTALL_ID = "notification/insid"
    const val ENDPOINT_REGISTER_GUEST_DEVICE = "notification/guest/register"
    const val ENDPOINT_UNREGISTER_GUEST_DEVICE = "notification/guest/unregister"
    /**
     * The guest forms add a guest segment to the payment paths. Its position varies:
     * guest/payments/iap here, but payments/guest/feature/template two lines down.
     */
    const val ENDPOINT_IAP = "payments/iap"
    const val ENDPOINT_GUEST_IAP = "guest/payments/iap"
    const val ENDPOINT_GUEST_FEATURE_TEMPLATE = "payments/guest/feature/template"
    const val ENDPOINT_GET_USER_FOR_ID = "internal/resource/userinfo"
    const val ENDPOINT_SEND_LOG = "internal/sync/logs"
    const val ENDPOINT_REFERRAL_STATUS = "referral/status"
    const val ENDPOINT_REFERRAL_URL = "referral/url"
    const val ENDPOINT_PAYMENTS = "userprofile/accounts/payment"
    const val ENDPOINT_USER_EXPORT_PASSWORD = "userprofile/exportpassword"
    const val ENDPOINT_PHONE_NUMBER = "common/app/support/phonenumber"
    /**
     * Starts with a slash and binds {name}, a slot name no PARAMETER_ constant spells out. It
     * points into an assets tree rather than under api/v1/.
     */
    const val ENDPOINT_PREMIUM_MOV = "/assets/images/premium_banner/{name}"
    const val ENDPOINT_ENABLE_EMAIL_IN = "userprofile/emailin"
    const val ENDPOINT_FEEDBACK = "feedback"
    const val ENDPOINT_MICS_PUSH = "internal/mics"
    const val ENDPOINT_RECIPE_LINKS = "smartcontents/supporteddomains"
    const val ENDPOINT_CHAT_COMPLETION = "notebookia/chatcompletion"
    const val ENDPOINT_LANGUAGE_DETECT = "notebookia/translate/language/detect"
    const val ENDPOINT_TRANSLATE_LANGUAGES = "notebookia/translate/languages"
    const val ENDPOINT_TRANSLATE_TEXT = "notebookia/translate/text"
    const val ENDPOINT_TRANSCRIPT_LANGUAGES = "notebookia/transcript/languages/supported"
    /**
     * A .do page name, not an api/v1 endpoint, so it belongs after a DOMAIN_ base.
     */
    const val ENDPOINT_REWARDS = "rewards.do"
    const val ENDPOINT_SHARE_SYNC = "sync/shareevents"
    const val ENDPOINT_SYNC = "sync"
    const val ENDPOINT_SYNC_RECENTLY_ACCESSED = "sync/recentlyaccessedevents"
    const val ENDPOINT_SMART_CONTENT_REMINDERS = "notebooks/{notebook_id}/notecards/{notecard_id}/smartcontents/{smart_id}/reminders"
    const val ENDPOINT_SYNC_STATE = "sync/event_state"
    const val ENDPOINT_SYNC_CHECK = "sync/check"
    const val ENDPOINT_REGISTER_SYNC = "sync/register"
    /**
     * {registration_id} matches the value of PARAMETER_REGISTRATION_ID. The path shares its
     * sync/register prefix with ENDPOINT_REGISTER_SYNC, which takes no slot.
     */
    const val ENDPOINT_UNREGISTER_SYNC = "sync/register/{registration_id}"
    const val ENDPOINT_RESOURCES = "notebooks/{notebook_id}/notecards/{notecard_id}/resources"
    const val ENDPOINT_RESOURCES_WITH_ID = "notebooks/{notebook_id}/notecards/{notecard_id}/resources/{resource_id}"
    const val ENDPOINT_RESOURCE_COPY = "notebooks/{notebook_id}/notecards/{notecard_id}/resources/{resource_id}/opts/copy"
    const val ENDPOINT_THUMBNAIL = "notebooks/{notebook_id}/notecards/{notecard_id}/resources/{resource_id}/thumbnail"
    const val ENDPOINT_FILES = "notebooks/{notebook_id}/notecards/{notecard_id}/files"
    const val ENDPOINT_FILES_DETAIL = "notebooks/{notebook_id}/notecards/{notecard_id}/files/{resource_id}/details"
    const val ENDPOINT_RESOURCES_VERSION = "notebooks/{notebook_id}/notecards/{notecard_id}/resources/{resource_id}/versions/{version_id}"
    const val ENDPOINT_RESOURCES_DETAIL = "notebooks/{notebook_id}/notecards/{notecard_id}/resources/{resource_id}/details"
    const val ENDPOINT_SMART_CONTENTS = "notebooks/{notebook_id}/notecards/{notecard_id}/smartcontents"
    const val ENDPOINT_SMART_GENERATE = "notebooks/{notebook_id}/notecards/{notecard_id}/smart/generate"
    const val ENDPOINT_SMART_DATA = "notebooks/{notebook_id}/notecards/{notecard_id}/smart/parse"
    const val ENDPOINT_SMART_CONTENT_WITH_ID = "notebooks/{notebook_id}/notecards/{notecard_id}/smart/{smart_id}"
    /**
     * The transcript paths need only the notecard and resource ids. The OCR paths further down
     * also need {notebook_id}.
     */
    const val ENDPOINT_TRANSCRIPT_INIT = "notecards/{notecard_id}/resources/{resource_id}/transcript/initiate"
    const val ENDPOINT_SMART_TRANSCRIPT_INIT = "notecards/{notecard_id}/resources/{resource_id}/transcript/smart/initiate"
    const val ENDPOINT_TRANSCRIPT = "notecards/{notecard_id}/resources/{resource_id}/transcript"
    const val ENDPOINT_RESOURCES_OCR = "notebooks/{notebook_id}/notecards/{notecard_id}/resources/{resource_id}/ocr"
    const val ENDPOINT_RESOURCES_OCR_WITH_ID = "notebooks/{notebook_id}/notecards/{notecard_id}/resources/{resource_id}/ocr/{ocr_resource_id}"
    const val ENDPOINT_SMART_DOWNLOAD = "notebooks/{notebook_id}/notecards/{notecard_id}/smart"
    const val ENDPOINT_NOTE_MERGE = "notebooks/{notebook_id}/notecards/{notecard_id}/merge"
    const val ENDPOINT_NOTE_WRITER = "notebooks/{notebook_id}/notecards/{notecard_id}/zohowriter"
    /**
     * ENDPOINT_NOTE_REMINDERS equals ENDPOINT_REMINDER_NOTE, and ENDPOINT_SMART_CONTENT_REMINDERS
     * equals ENDPOINT_REMINDER_SMART, so each pair builds one path.
     */
    const val ENDPOINT_NOTE_REMINDERS = "notebooks/{notebook_id}/notecards/{notecard_id}/reminders"
    /**
     * Already carries a query string, so extra parameters must be joined with '&'.
     */
    const val ENDPOINT_EMAIL_IN = "enableEmailIn.do?closeTabOnSuccess=true"
    const val ENDPOINT_REMINDER_READ_NOTE = "notebooks/{notebook_id}/notecards/{notecard_id}/reminders/{reminder_id}/read"
    const val ENDPOINT_REMINDER_READ_SMART = "notebooks/{notebook_id}/notecards/{notecard_id}/smartcontents/{smart_id}/reminders/{reminder_id}/read"
    const val ENDPOINT_REMINDER_COMPLETED_NOTE = "notebooks/{notebook_id}/notecards/{notecard_id}/reminders/{reminder_id}/completed"
    const val ENDPOINT_REMINDER_COMPLETED_SMART = "notebooks/{notebook_id}/notecards/{notecard_id}/smartcontents/{smart_id}/reminders/{reminder_id}/completed"
    const val ENDPOINT_REMINDER_NOTE = "notebooks/{notebook_id}/notecards/{notecard_id}/reminders"
    const val ENDPOINT_REMINDER_SMART = "notebooks/{notebook_id}/notecards/{notecard_id}/smartcontents/{smart_id}/reminders"
    const val ENDPOINT_REMINDER_WITH_ID_NOTE = "notebooks/{notebook_id}/notecards/{notecard_id}/reminders/{reminder_id}"
    const val ENDPOINT_REMINDER_WITH_ID_SMART = "notebooks/{notebook_id}/notecards/{notecard_id}/smartcontents/{smart_id}/reminders/{reminder_id}"
    const val ENDPOINT_GET_REMINDER = "reminders"
    /**
     * Revert appends /revert to the same path that ENDPOINT_NOTE_DOWNLOAD_FROM_VERSION uses, so
     * the two differ only by that last segment.
     */
    const val ENDPOINT_NOTE_REVERT = "notebooks/{notebook_id}/notecards/{notecard_id}/versions/{version_number}/revert"
    const val ENDPOINT_NOTE_DOWNLOAD_FROM_VERSION = "notebooks/{notebook_id}/notecards/{notecard_id}/versions/{version_number}"
    const val ENDPOINT_NOTEBOOK_TRIAL = "payments/trial"
    const val ENDPOINT_PLANS = "payments/plans/supported"
    const val ENDPOINT_ACTIVE_OFFERS = "payments/offer"
    const val ENDPOINT_USER_SEARCH_CONTACTS = "userprofile/searchcontacts"
    const val ENDPOINT_NOTE_SHARE = "notebooks/{notebook_id}/notecards/{notecard_id}/share"
    const val ENDPOINT_PRIVATE_SHARE_NOTE = "notebooks/{notebook_id}/notecards/{notecard_id}/share/private/users"
    const val ENDPOINT_PRIVATE_SHARE_COLLECTION = "notebooks/{notebook_id}/collections/{collection_id}/share/private/users"
    const val ENDPOINT_PRIVATE_SHARE_NOTEBOARD = "noteboards/{noteboard_id}/share/private/users"
    const val ENDPOINT_PRIVATE_SHARE_NOTEBOARD_PREVIEW = "share/noteboards/{noteboard_id}/preview"
    const val ENDPOINT_PRIVATE_SHARED_NOTEGROUP_USERS = "share/collections/{collection_id}/users"
    const val ENDPOINT_PRIVATE_SHARED_NOTEBOOK_USERS = "share/notebooks/{notebook_id}/users"
    const val ENDPOINT_PRIVATE_SHARED_NOTEBOOK_ID_DETAIL = "share/notebooks/{notebook_id}/details"
    const val ENDPOINT_PRIVATE_SHARED_NOTEGROU_ID_DETAIL = "share/collections/{collection_id}/details"
    /**
     * ENDPOINT_PRIVATE_UNSHARE_NOTEBOOK equals ENDPOINT_PRIVATE_SHARED_NOTES_IN_NOTEBOOK, and
     * ENDPOINT_PRIVATE_SHARED_NOTES_IN_NOTEGROUP equals ENDPOINT_PRIVATE_UNSHARE_NOTEGROUP. Each
     * pair yields the same URL.
     */
    const val ENDPOINT_PRIVATE_UNSHARE_NOTEBOOK = "share/notebooks/{notebook_id}"
    const val ENDPOINT_PRIVATE_SHARE_NOTEBOOK_CO_OWNER_ACTION = "share/notebooks/{notebook_id}/share/private/users"
    const val ENDPOINT_PRIVATE_SHARE_COLLECTION_CO_OWNER_ACTION = "share/collections/{collection_id}/share/private/users"
    const val ENDPOINT_PRIVATE_SHARE_NOTEBOOK = "notebooks/{notebook_id}/share/private/users"
    const val ENDPOINT_PRIVATE_SHARED_NOTES_IN_NOTEBOOK = "share/notebooks/{notebook_id}"
    const val ENDPOINT_PRIVATE_SHARED_NOTES_IN_NOTEGROUP = "share/collections/{collection_id}"
    /**
     * {owner_zuid} matches the value of PARAMETER_OWNER_ZUID.
     */
    const val ENDPOINT_PRIVATE_SHARE_FEATURE_TEMPLATE = "share/{owner_zuid}/featuretemplate"
    const val ENDPOINT_PRIVATE_UNSHARE_NOTE = "notebooks/{notebook_id}/notecards/{notecard_id}/share/private/delete_users"
    const val ENDPOINT_PRIVATE_UNSHARE_NOTEGROUP = "share/collections/{collection_id}"
    const val ENDPOINT_PRIVATE_SHARED_NOTEBOOK_SYNC_EVENTS = "share/notebooks/{notebook_id}/syncevents"
    const val ENDPOINT_COMMON_FONTS = "fonts"
    const val ENDPOINT_COLLECTIONS = "notebooks/{notebook_id}/collections"
    const val ENDPOINT_COLLECTIONS_INSIDE_COLLECTION = "collections/{collection_id}/collections"
    const val ENDPOINT_REORDER_INSIDE_COLLECTIONS = "collections/{collection_id}/reorder"
    const val ENDPOINT_FLIGHT_DETAILS = "smartresources"
    const val ENDPOINT_EDIT_TAGS = "tags/{tag_id}"
    const val ENDPOINT_EXPORT_NB_DATA = "data-migration/exportdata.do"
    const val ENDPOINT_CONSUMPTIONS = "payments/feature/consumptions"
    const val ENDPOINT_GET_IMAGE = "notebookia/getimage"
    const val ENDPOINT_COVER = "covers"
    const val ENDPOINT_COVER_THUMBNAIL = "covers/{cover_id}/thumbnail"
    const val ENDPOINT_PUBLIC_COVER = "covers/public"
    const val ENDPOINT_COVER_WITH_ID = "covers/{cover_id}"
    const val ENDPOINT_PUBLIC_COVER_WITH_ID = "covers/public/{cover_id}"
    const val ENDPOINT_UPLOAD_ID = "uds/uploadid"
    const val ENDPOINT_UPLOAD_SERVER = "notebook/v1/stream/upload"
    const val ENDPOINT_DOWNLOAD_SERVER = "download"
    const val ENDPOINT_WHITEBOARD = "whiteboards"
    /**
     * ENDPOINT_WHITEBOARD_DETAIL and ENDPOINT_WHITEBOARD_DELETE hold the same string.
     * ENDPOINT_CREATE_PAGE likewise equals ENDPOINT_GET_PAGES.
     */
    const val ENDPOINT_WHITEBOARD_DETAIL = "whiteboards/{whiteboard_id}"
    const val ENDPOINT_WHITEBOARD_DELETE = "whiteboards/{whiteboard_id}"
    const val ENDPOINT_WHITEBOARD_PREVIEW = "whiteboards/{whiteboard_id}/preview"
    const val ENDPOINT_GET_PAGES = "whiteboards/{whiteboard_id}/pages"
    const val ENDPOINT_GET_SHARED_PAGES = "share/whiteboards/{whiteboard_id}/pages"
    const val ENDPOINT_PRIVATE_SHARE_WHITEBOARD = "whiteboards/{whiteboard_id}/share/private/users"
    const val ENDPOINT_PRIVATE_UNSHARE_WHITEBOARD = "share/whiteboards/{whiteboard_id}"
    const val ENDPOINT_PRIVATE_SHARED_WHITEBOARD_USERS = "share/whiteboards/{whiteboard_id}/users"
    const val ENDPOINT_PRIVATE_SHARED_WHITEBOARD_SHARE_DETAIL = "share/whiteboards/{whiteboard_id}/sharedetails"
    const val ENDPOINT_DELETE_PAGE = "whiteboards/{whiteboard_id}/pages/{page_id}"
    const val ENDPOINT_CREATE_PAGE = "whiteboards/{whiteboard_id}/pages"
    const val ENDPOINT_GET_SHARED_PAGE_THUMBNAIL = "share/whiteboards/{whiteboard_id}/pages/{page_id}/thumbnail"
    const val ENDPOINT_PAGE_THUMBNAIL = "whiteboards/{whiteboard_id}/pages/{page_id}/thumbnail"
    /**
     * {bin_name} and {font_name} match the values of PARAMETER_BIN_NAME and PARAMETER_FONT_NAME.
     */
    const val ENDPOINT_BINS = "assets/bins/{bin_name}"
    const val ENDPOINT_FONTS = "assets/fonts/{font_name}"
    const val ENDPOINT_GET_SHARED_WHITEBOARD_DETAIL = "share/whiteboards/{whiteboard_id}/details"
    const val ENDPOINT_BLOCK_USER = "userprofile/share/user/block"
    const val ENDPOINT_COOWNER_NOTE_SHARE_ORG = "share/notecards/{notecard_id}/share/org"
    const val ENDPOINT_NOTE_SHARE_ORG = "notebooks/{notebook_id}/notecards/{notecard_id}/share/org"
    const val ENDPOINT_COOWNER_PUBLIC_SHARE_NOTE = "share/notecards/{notecard_id}/share/public"
    /**
     * A numeric cap placed among the endpoints. With a cap of 30, fetching 95 items in pages of
     * this size takes four requests: 30, 30, 30 and 5.
     */
    const val ALL_NOTES_GET_LIMIT = 30
    const val ENDPOINT_GET_DOWNLOAD_SERVER_DOMAIN = "common/uds/downloadserver/domain"
    const val ENDPOINT_USER_PROFILE_STORAGE = "userprofile/storage"
    const val ENDPOINT_USER_PROFILE_PIC = "file/download"
    const val ENDPOINT_APP_VERSION_DETAIL = "common/app/version/details"
    const val ENDPOINT_APP_VERSION_CHANGE_LOG = "common/app/changes"
    /**
     * These three start with a slash and are meant for download-server hosts. The two workdrive
     * paths end in a slash so an id can follow directly.
     */
    const val ENDPOINT_DOWNLOAD_UD_SERVER = "/download"
    const val ENDPOINT_WORK_DRIVE_DOWNLOAD_SERVER = "/v1/workdrive/download/"
    const val ENDPOINT_WORK_DRIVE_DOWNLOAD_SERVER_LOCAL = "/v1/workdrivedev/download/"
    const val ENDPOINT_TEXT_COMPLETION = "notebookia/textcompletion"
    /**
     * Each %s sits inside the URL fragment. For example, String.format(ENDPOINT_NOTE_WEB_SHARED,
     * "n1") gives "app/index.html#/shared/notecards/n1". ENDPOINT_WEB_ALL_NOTES has no slot and
     * ends in a slash.
     */
    const val ENDPOINT_WHITEBOARD_WEB_SHARED = "app/index.html#/shared/whiteboards/%s"
    const val ENDPOINT_NOTE_WEB_SHARED = "app/index.html#/shared/notecards/%s"
    const val ENDPOINT_NOTEBOARD_WEB_SHARED = "app/index.html#/shared/boards/%s/boardlist"
    const val ENDPOINT_WEB_ALL_NOTES = "app/index.html#/all-notes/"
    const val ENDPOINT_NOTEGROUP_WEB_SHARED = "app/index.html#/shared/collections/%s/notecards"
    const val ENDPOINT_NOTEBOOK_WEB_SHARED = "app/index.html#/shared/notebooks/%s/notecards"


    /**
     * Numeric caps on counts, not byte sizes. SHARE_SYNC_FETCH_LIMIT and SYNC_TABLE_FETCH_LIMIT
     * are both 4, so each is much smaller than the 30 used for most listings.
     */
    const val COLLECTION_GET_LIMIT = 30
    const val SHARE_SYNC_FETCH_LIMIT = 4
    /**
     * RESOURCE_TYPE_NOTE and RESOURCE_TYPE_NOTECARD are different strings. Code comparing a
     * resource type against one of them will not match the other.
     */
    const val RESOURCE_TYPE_NOTE = "NOTE"
    const val RESOURCE_TYPE_COLLECTION = "COLLECTION"
    const val RESOURCE_TYPE_NOTECARD = "NOTECARD"
    const val RESOURCE_TYPE_NOTEBOOK = "NOTEBOOK"
    const val NOTE_GET_LIMIT = 30
    const val VERSION_GET_LIMIT = 10
    const val NOTEBOOK_GET_LIMIT = 30
    const val NOTEBOARD_GET_LIMIT = 10
    const val SORT_ORDER_GET_LIMIT = 500
    const val TAG_GET_LIMIT = 30
    const val TRASH_GET_LIMIT = 30
    const val SYNC_SPACE_LIMIT = 10
    const val SYNC_TABLE_FETCH_LIMIT = 4
    /**
     * RETRY_LIMIT allows 1 while SYNC_ITEMS_RETRY_LIMIT allows 5, so sync items have their own,
     * larger cap.
     */
    const val RETRY_LIMIT = 1
    const val SYNC_ITEMS_RETRY_LIMIT = 5

    /**
     * A leading '-' marks the descending key, and each ascending key has a descending twin. For
     * example, "Notebook.CreatedTime" becomes "-Notebook.CreatedTime". Removing the sign flips the
     * order, so the two must stay paired.
     */
    const val SORT_ASC_NOTEBOOK_BY_CREATED_TIME = "Notebook.CreatedTime"
    const val SORT_DES_NOTEBOOK_BY_CREATED_TIME = "-Notebook.CreatedTime"
    const val SORT_DES_NOTEBOOK_BY_TITLE = "-Notebook.Alphabet"
    const val SORT_ASC_NOTEBOOK_BY_TITLE = "Notebook.Alphabet"
    const val SORT_ASC_NOTEBOOK_BY_LAST_MODIFIED = "Notebook.LastModifiedTime"
    const val SORT_DES_NOTEBOOK_BY_LAST_MODIFIED = "-Notebook.LastModifiedTime"
    const val SORT_ASC_NOTEBOOK_BY_LAST_ACCESSED = "Notebook.LastAccessed"
    const val SORT_DES_NOTEBOOK_BY_LAST_ACCESSED = "-Notebook.LastAccessed"

    const val SORT_ASC_NOTE_BY_CREATED_TIME = "Notecard.CreatedTime"
    const val SORT_DES_NOTE_BY_CREATED_TIME = "-Notecard.CreatedTime"
    const val SORT_DES_NOTE_BY_TITLE = "-Notecard.Alphabet"
    const val SORT_ASC_NOTE_BY_TITLE = "Notecard.Alphabet"
    const val SORT_ASC_NOTE_BY_LAST_MODIFIED = "Notecard.LastModifiedTime"
    const val SORT_DES_NOTE_BY_LAST_MODIFIED = "-Notecard.LastModifiedTime"
    const val SORT_ASC_NOTE_BY_LAST_ACCESSED = "Notecard.LastAccessed"
    const val SORT_DES_NOTE_BY_LAST_ACCESSED = "-Notecard.LastAccessed"
    /**
     * Neither key has a '-' twin, so neither has a descending form here.
     */
    const val SORT_CUSTOM_ORDER = "CustomOrder"
    const val SORT_RELEVANCE = "Relevance"

    /**
     * The tag keys spell the descending name DESC, where the other groups use DES. The values
     * follow the same '-' rule as the rest.
     */
    const val SORT_ASC_TAG_BY_CREATED_TIME = "Tag.CreatedTime"
    const val SORT_DESC_TAG_BY_CREATED_TIME = "-Tag.CreatedTime"

    /**
     * Shared-with-me keys drop the entity prefix. For example, "-LastModifiedTime" here
     * corresponds to "-Notecard.LastModifiedTime" for notes.
     */
    const val SORT_ASC_SHARED_WITH_ME_BY_CREATED_TIME = "CreatedTime"
    const val SORT_DES_SHARED_WITH_ME_BY_CREATED_TIME = "-CreatedTime"
    const val SORT_DES_SHARED_WITH_ME_BY_TITLE = "-Alphabet"
    const val SORT_ASC_SHARED_WITH_ME_BY_TITLE = "Alphabet"
    const val SORT_ASC_SHARED_WITH_ME_BY_LAST_MODIFIED = "LastModifiedTime"
    const val SORT_DES_SHARED_WITH_ME_BY_LAST_MODIFIED = "-LastModifiedTime"
    const val SORT_ASC_SHARED_WITH_ME_BY_LAST_ACCESSED = "LastAccessed"
    const val SORT_DES_SHARED_WITH_ME_BY_LAST_ACCESSED = "-LastAccessed"
    /**
     * NF_CHANNEL is a value, while PARAMETER_NF_CHANNEL further down is a key name. The key never
     * holds this value by itself.
     */
    const val NF_CHANNEL = "CNS"

    /**
     * ISO 8601 durations with every field spelled out. LAST_WEEK is 7 days and LAST_TWO_WEEKS is
     * 14 days. LAST_MONTH is one calendar month, not 30 days, so its length in days depends on the
     * date it is measured from.
     */
    object Duration {
        const val LAST_WEEK = "P0Y0M7DT0H0M0S"
        const val LAST_TWO_WEEKS = "P0Y0M14DT0H0M0S"
        const val LAST_MONTH = "P0Y1M0DT0H0M0S"
        const val LAST_TWO_MONTHS = "P0Y2M0DT0H0M0S"
    }

    const val ENDPOINT_WMS_DOMAIN = "common/app/wmsdomain"

    /**
     * Android application ids of other note apps. They pair by name with KEEP_LEARN_MORE_URL,
     * ONENOTE_LEARN_MORE_URL and EVERNOTE_LEARN_MORE_URL.
     */
    object AppPackages {
        const val EVERNOTE = "com.evernote"
        const val ONENOTE = "com.microsoft.office.onenote"
        const val KEEP = "com.google.android.keep"
    }

    /**
     * Uppercase filter values for noteboard lists; each is spelled exactly like its own name.
     */
    object NoteboardsConstant{
        const val SHARED_BY_ME = "SHARED_BY_ME"
        const val SHARED_WITH_ME = "SHARED_WITH_ME"
        const val COLLABORATE = "COLLABORATE"
    }

    /**
     * Lowercase push type strings. A type is matched by exact equality, so an unknown or
     * differently cased value matches none of these six.
     */
    object PushNotificationType {
        const val TYPE_ANNOUNCEMENT = "announcement"
        const val TYPE_IN_APP_NOTIFICATION = "in_app_notification"
        const val TYPE_IN_APP_OFFER = "in_app_offer"
        const val TYPE_NB_ANNOUNCEMENT = "nb_announcement"
        const val TYPE_NOTIFICATION = "notification"
        const val TYPE_OFFER = "offer"
    }

    const val PARAMETER_EMAIL = "email"

    const val PARAMETER_MESSAGE = "message"
    const val PARAMETER_CODE = "code"

    const val PLATFORM_ANDROID = "android"

    const val PARAMETER_ACTION = "action"
    /**
     * PARAMETER_APP__ID is "app_id", but PARAMETER_APP_ID further down is "appid". The similar
     * names carry different keys, so they are not interchangeable.
     */
    const val PARAMETER_APP__ID = "app_id"
    const val PARAMETER_SIZE = "size"
    const val PARAMETER_STATUS = "status"

    const val PARAMETER_CATEGORY = "category"

    const val PARAMETER_LATITUDE = "latitude"
    const val PARAMETER_LONGITUDE = "longitude"
    const val PARAMETER_UPDATE_LOCATION = "update_location"

    const val PARAMETER_ATTACHMENT = "attachment"
    const val PARAMETER_HEADER_AUTHORIZATION = "Authorization"
    /**
     * A header value template with a single %s for the token, meant to be sent under
     * PARAMETER_HEADER_AUTHORIZATION.
     */
    const val PARAMETER_HEADER_AUTHORIZATION_VALUE = "Zoho-oauthtoken %s"
    const val PARAMETER_ZUID = "zuid"
    const val PARAMETER_ZOID = "zoid"
    const val PARAMETER_DEVICE = "device"
    const val PARAMETER_CREATED_BY = "created_by"
    const val PARAMETER_EDITED_BY = "edited_by"
    const val PARAMETER_MODIFIED_TIME = "modified_time"
    const val PARAMETER_MODIFIED_TIME_LONG = "modified_time_long"
    const val PARAMETER_PROPERTIES = "properties"
    /**
     * The creator field keys use mixed capitals, unlike the snake_case keys around them. JSON keys
     * are case-sensitive, so these must be sent exactly as written.
     */
    const val PARAMETER_CREATOR_COUNT = "Count_field"
    const val PARAMETER_CREATOR_DATE = "Date_field"
    const val PARAMETER_CREATOR_TAG = "Tag"
    const val PARAMETER_CREATOR_MESSAGE = "Message"
    const val PARAMETER_CREATOR_USER_NAME = "UserName"
    const val PARAMETER_SHARED = "shared"
    const val PARAMETER_RESOURCE_STATUS = "resource_status"
    const val PARAMETER_CREATED_TIME = "created_time"
    const val PARAMETER_EVENTS = "events"
    /**
     * Both keys end in _injson. PARAMETER_LAST_SYNC_TIME below is "last_event_time", a different
     * key from PARAMETER_LAST_SYNCED_TIME ("last_synced_time").
     */
    const val PARAMETER_LAST_EVENT_ID_IN_JSON = "last_event_id_injson"
    const val PARAMETER_LAST_SYNC_TIME_IN_JSON = "last_operation_time_injson"
    const val PARAMETER_EVENT_ID = "event_id"
    const val PARAMETER_EVENT_CLOCK = "event_clock"
    const val PARAMETER_ENTITY_ID = "entity_id"
    const val PARAMETER_OPERATION_NAME = "operation_name"
    const val PARAMETER_OPERATION_TIME = "operation_time"
    const val PARAMETER_LAST_SYNC_TIME = "last_event_time"

    //Header parameters
    const val PARAMETER_X_SERVICE = "x-service"
    /**
     * PARAMETER_X_PARENT_ID1 is "x-parent_id", while PARAMETER_X_PARENT_ID is "x-parentid". They
     * are different header names despite the similar constant names.
     */
    const val PARAMETER_X_PARENT_ID1 = "x-parent_id"
    /**
     * HTTP header names are case-insensitive, so the mixed casing among these headers does not
     * change matching. Query and body keys elsewhere in this object get no such leniency.
     */
    const val PARAMETER_X_ZCSRF_TOKEN = "X-ZCSRF-TOKEN"
    const val PARAMETER_X_EVENT_ID = "event-id"
    const val PARAMETER_X_DEVICE_ID = "x-deviceid"
    /**
     * PARAMETER_UPLOAD_ID1 uses an underscore and PARAMETER_UPLOAD_ID uses a hyphen, so they name
     * two different keys.
     */
    const val PARAMETER_UPLOAD_ID1 = "upload_id"
    const val PARAMETER_UPLOAD_ID = "upload-id"
    const val PARAMETER_X_STREAM_MODE = "x-streammode"
    const val PARAMETER_X_FOLDER_ID = "x-folderid"
    const val PARAMETER_X_PARENT_ID = "x-parentid"
    const val PARAMETER_IS_FILE = "isfile"
    const val PARAMETER_OWNER_ZUID = "owner_zuid"

    const val PARAMETER_X_FILENAME = "x-filename"
    const val PARAMETER_X_UPLOAD_TO = "x-uploadto"
    const val PARAMETER_X_NOTIFY_TO = "x-notify-to"
    const val PARAMETER_X_RESOURCE_TYPE = "x-resource_type"
    const val PARAMETER_X_CREATED_TIME = "x-created_time"
    const val PARAMETER_X_OVERRIDE_NAME = "x-override-name-exist"
    const val PARAMETER_X_CONTENT_TYPE = "x-content_type"
    const val PARAMETER_X_ASSURED_RESPONSE = "x-assured-response"
    const val PARAMETER_X_CLI_MSG = "x-cli-msg"
    const val PARAMETER_X_VERSION_NO = "X-VERSION-NO"
    const val PARAMETER_X_VERSION_CODE = "X-VERSION-CODE"
    const val PARAMETER_X_PLATFORM = "X-PLATFORM"
    const val PARAMETER_X_MDM_TOKEN = "X-MDM-Token"

    const val PARAMETER_EXTRA_SETTINGS = "extra_settings"
    const val PARAMETER_NOTE_SORTING = "notes_sorting"
    const val PARAMETER_NOTEBOOK_SORTING = "notebooks_sorting"
    const val PARAMETER_ALL_NOTES_ORDER = "all_notes_order"
    const val PARAMETER_ZIA_SUGGESTION_ENABLE = "zia_suggestions_enabled"
    const val PARAMETER_AUTO_PHONELINK_IN_EDITOR = "auto_phonelink_in_editor"
    const val PARAMETER_SHOW_LINK_PREVIEW = "show_link_preview"
    const val PARAMETER_IMAGE_GROUPING = "image_grouping"
    const val PARAMETER_EDITOR_FONT = "editor_font"
    /**
     * PARAMETER_EDITOR_FONT_SIZE and PARAMETER_NOTE_CONTENT_FONT_SIZE are distinct keys. Desktop
     * and web sizes have their own keys further down.
     */
    const val PARAMETER_EDITOR_FONT_SIZE = "content_font_size"
    const val PARAMETER_NOTE_CONTENT_FONT_SIZE = "note_content_font_size"
    /**
     * PARAMETER_DEF_COLOR, PARAMETER_DEF_COVER_ID and PARAMETER_DEF_NOTEBOOK_ID have the same
     * values as the three PARAMETER_DEFAULT_ constants below them. Each pair is the same key under
     * two names.
     */
    const val PARAMETER_DEF_COLOR = "default_notecard_color"
    const val PARAMETER_DEF_COVER_ID = "default_cover_image_id"
    const val PARAMETER_DEF_NOTEBOOK_ID = "default_notebook_id"
    const val PARAMETER_DEFAULT_NOTECARD_COLOR = "default_notecard_color"
    const val PARAMETER_DEFAULT_COVER_IMAGE_ID = "default_cover_image_id"
    const val PARAMETER_DEFAULT_NOTEBOOK_ID = "default_notebook_id"
    const val PARAMETER_DEFAULT_NOTEBOARD_CREATED = "default_noteboard_created"
    const val PARAMETER_SEND_CRASH_REPORTS = "send_crash_reports"
    const val PARAMETER_SEND_USAGE_REPORTS = "send_usage_reports"
    const val PARAMETER_AUTO_TRANSCRIBE = "auto_transcribe"
    const val PARAMETER_ALLOW_READER_CONTENT = "allow_reader_content"
    const val PARAMETER_USER_AGENT = "user_agent"

    /**
     * Uses a hyphen ("file-size"), unlike most of the snake_case keys here.
     */
    const val PARAMETER_FILE_SIZE = "file-size"
    const val PARAMETER_OS_CODE = "oscode"
    /**
     * OS_CODE_ANDROID is a value, while PARAMETER_OS_CODE on the line above is its key name.
     */
    const val OS_CODE_ANDROID = "AND"
    const val PARAMETER_PAGE_CONTEXT = "page_context"
    const val PARAMETER_WHITEBOARD_ID = "whiteboard_id"
    const val PARAMETER_WHITE_BOARDS = "whiteboards"
    const val PARAMETER_PAGE_ID = "page_id"
    const val PARAMETER_BACKGROUND_COLOR = "background_color"
    /**
     * These page keys differ from the plain PARAMETER_LIMIT and PARAMETER_OFFSET ("limit",
     * "offset") further down.
     */
    const val PARAMETER_PAGE_OFFSET = "page_offset"
    const val PARAMETER_PAGE_LIMIT = "page_limit"
    const val PARAMETER_RESOURCE_TYPE = "resource_type"
    const val PARAMETER_RESOURCE_NAME = "resource_name"
    const val PARAMETER_PASSWORD = "password"
    const val PARAMETER_DATA_CONFLICT = "data_conflict"
    const val PARAMETER_TEMPLATE_ID = "template_id"
    const val PARAMETER_SMART_ID = "smart_id"
    const val PARAMETER_EMAIL_ID =  "email_id"
    const val PARAMETER_EMAIL_IDS =  "email_ids"
    const val PARAMETER_JSON_STRING = "JSONString"
    const val PARAMETER_RESOURCEID = "resourceid"
    const val PARAMETER_DESTINATION_TYPE = "destination_type"
    const val PARAMETER_SOURCE = "source"
    const val PARAMETER_NOTECARD_ID = "notecard_id"
    const val PARAMETER_RESOURCE_ID = "resource_id"
    const val PARAMETER_VERSION_NUMBER = "version_number"
    const val PARAMETER_REMINDER_ID = "reminder_id"
    const val PARAMETER_BOARD_LIST_ID = "boardlist_id"
    const val PARAMETER_SMART_CONTENT = "smart_content"

    const val PARAMETER_NOTECARD_IDS = "notecard_ids"
    const val PARAMETER_NOTEBOOK_ID = "notebook_id"
    const val PARAMETER_NOTEBOARD_ID = "noteboard_id"
    const val PARAMETER_SMART_PARSE = "smart_parse"
    const val PARAMETER_ORIGINAL_RESOURCE_ID = "original_resource_id"
    const val PARAMETER_PRECURSOR_RESOURCE_ID = "precursor_resource_id"
    const val PARAMETER_PRECURSOR_BOARDLIST_ID = "precursor_boardlist_id"
    const val PARAMETER_DIV_BLOCK_ID = "div_block_id"
    const val PARAMETER_DESTINATION_ID = "destination_id"
    const val PARAMETER_SOURCE_ID = "source_id"
    const val PARAMETER_COUNTRY = "country"
    const val PARAMETER_SOURCE_TYPE = "source_type"
    const val PARAMETER_CONTENT = "content"
    const val PARAMETER_FS = "fs"
    const val PARAMETER_START_TIME = "start_time"
    const val PARAMETER_EXPIRY_TIME = "expiry_time"
    const val PARAMETER_SHARE_EXPIRY_TIME = "share_expiry_time"
    const val PARAMETER_COLOR = "color"
    const val PARAMETER_EMBEDDED_RESOURCES = "embed_resources"
    const val PARAMETER_REMINDER_RESOURCES = "reminder_resources"
    const val PARAMETER_COVER_IMAGE_ID = "cover_image_id"
    const val PARAMETER_COVER_IMAGE_SRC = "cover_image_src"
    const val PARAMETER_COVER_RESOURCE_TYPE = "cover_resource_type"
    const val PARAMETER_CONTENT_TYPE = "content_type"
    const val PARAMETER_SCOPE = "scope"
    const val PARAMETER_FILTER = "filter"
    const val PARAMETER_COVER_ID = "cover_id"
    const val PARAMETER_IS_DEFAULT = "is_default"
    const val PARAMETER_LOCATION = "location"
    const val PARAMETER_LOCALE = "locale"
    const val PARAMETER_IDS = "ids"
    const val PARAMETER_BIN_NAME = "bin_name"
    const val PARAMETER_FONT_NAME = "font_name"
    const val PARAMETER_COUNTRY_CODE = "country_code"
    const val PARAMETER_LANGUAGE = "language"
    const val PARAMETER_LANGUAGE_CODE = "language_code"
    const val PARAMETER_IS_TOKEN_AVAILABLE = "is_token_available"
    const val PARAMETER_IS_PUBLIC = "is_public"
    const val PARAMETER_IS_COLLECTION = "is_collection"
    const val PARAMETER_IS_SHARED_PUBLIC = "is_shared_public"
    const val PARAMETER_IS_SHARED_PRIVATE = "is_shared_private"
    const val PARAMETER_IS_TAG_AVAILABLE = "is_tagged"
    const val PARAMETER_IS_OCR_EDITED = "is_ocr_edited"


    /**
     * Reminder keys: the completed and read flags are spelled is_reminder_completed and
     * is_reminder_read, so their values differ from their constant names.
     */
    const val PARAMETER_REMINDER_TYPE = "reminder_type"
    const val PARAMETER_REMINDER_TIME = "reminder_time"
    const val PARAMETER_REMINDER_EMAIL = "reminder_email"
    const val PARAMETER_COMPLETED_STATUS = "is_reminder_completed"
    const val PARAMETER_READ_STATUS = "is_reminder_read"
    const val PARAMETER_REMINDER_AVAILABLE = "reminder_available"

    const val PARAMETER_ANALYTICS = "analytics"

    const val PARAMETER_SMP_AUDIO = "smp_audio"

    const val PARAMETER_EXPORT_ID = "export_id"
    const val PARAMETER_MAX_ALL_NOTES_CUSTOM_ORDER = "max_all_notes_custom_order"
    const val PARAMETER_MAX_CHILD_SORT_ORDER = "max_child_sort_order"
    const val PARAMETER_MAX_NOTEBOOK_CUSTOM_ORDER = "max_notebook_custom_order"
    const val PARAMETER_AUDIO_TRANSCRIPT = "transcript_available"
    const val PARAMETER_SMART_AUDIO_TRANSCRIPT = "smart_transcript_available"
    const val PARAMETER_DESCRIPTION = "description"
    const val PARAMETER_EXPORTED_TIME = "exported_time"
    const val PARAMETER_IS_NEW = "is_new"
    const val PARAMETER_CUSTOM_SORTING = "custom_sorting"
    const val PARAMETER_NAME = "name"
    /**
     * PARAMETER_INSTALLATION_ID is "insid", the same text as the last segment of
     * ENDPOINT_INSTALL_ID. PARAMETER_DEVICE_ID is "duid", not "device_id".
     */
    const val PARAMETER_INSTALLATION_ID = "insid"
    const val PARAMETER_APP_ID = "appid"
    const val PARAMETER_OS = "os"
    const val PARAMETER_DEVICE_ID = "duid"
    const val PARAMETER_COLOR_LESS_NOTE = "clr_free_note"
    const val PARAMETER_ACCOUNT_ACTIVE = "account_active"
    const val PARAMETER_SERVICE = "service"
    const val PARAMETER_USED_STORAGE = "used_storage"
    const val PARAMETER_ALLOWED_STORAGE = "allowed_storage"
    const val PARAMETER_ALLOWED_FILE_STORAGE = "allowed_file_storage"
    const val PARAMETER_USED_FILE_STORAGE = "used_file_storage"
    const val PARAMETER_ALLOWED_NOTECARD_SIZE = "allowed_notecard_size"
    const val PARAMETER_DEST_PARENT_ID = "destination_parent_id"
    const val PARAMETER_PARENT_ID = "parent_id"
    const val PARAMETER_PARENT_TYPE = "parent_type"
    const val PARAMETER_DOCS_RESOURCE_ID = "docs_resource_id"
    const val PARAMETER_INCLUDE_TRASH_STORAGE = "include_trash_storage"
    const val PARAMETER_DOCS_DOMAIN = "docs_domain"
    const val PARAMETER_NFID = "nfid"
    const val PARAMETER_NF_CHANNEL = "nfchannel"
    const val PARAMETER_TRASH = "trash"
    const val PARAMETER_TRASH_STORAGE = "trash_storage"
    const val PARAMETER_USER_ID = "user_id"
    const val PARAMETER_UNCONFIRMED_USER_EXPIRY_TIME = "unconfirmed_user_expiry_time"
    /**
     * Action values, not key names; they can be sent under PARAMETER_ACTION. Spelling must match
     * exactly.
     */
    const val PARAMETER_GET_KEY_PAIR_ACTION = "get_key_pair"
    const val PARAMETER_SAVE_KEY_PAIR_ACTION = "save_key_pair"
    const val PARAMETER_UPDATE_KEY_PAIR_ACTION = "update_key_pair"
    const val PARAMETER_GET_PUBLIC_KEY_ACTION = "get_public_key"
    const val PARAMETER_KEY_PAIR_ID = "keypair_id"
    const val PARAMETER_TOKEN_ID = "token_id"
    const val PARAMETER_CTA_TITLE = "cta_title"
    const val PARAMETER_FEATURE = "feature"
    const val PARAMETER_FEATURE_ID = "feature_id"
    const val PARAMETER_FEATURE_STATUS = "feature_status"
    const val PARAMETER_FEATURE_TEMPLATE = "feature_template"
    const val PARAMETER_SHOW_PRIVACY = "show_privacy"
    const val PARAMETER_SHOW_TIME_ON_NOTE = "show_time_on_note"
    const val PARAMETER_SHOW_SMARTCARD_PRIVACY = "show_smartcard_privacy"
    const val PARAMETER_SHOW_RECENT_NOTES_IN_WIDGETS = "show_recent_notes_in_widgets"
    const val PARAMETER_PLATFORM = "platform"
    const val PARAMETER_FAILED_TAGS_ID = "failed_tag_ids"
    const val PARAMETER_REGISTRATIONS = "registrations"
    const val PARAMETER_REGISTRATION_ID = "registration_id"
    const val PARAMETER_REGISTRATION_TIME = "registration_time"
    const val PARAMETER_EMBED_SOURCE = "embed_source"
    const val PARAMETER_PARENT_IDS = "parent_ids"
    const val PARAMETER_NOTE_TYPES = "note_types"
    const val PARAMETER_ORDER = "order"
    const val PARAMETER_COMPLETION_PERCENT = "completion_percent"
    const val PARAMETER_IS_DISMISSABLE = "is_dismissable"
    const val PARAMETER_IN_APP_NOTIFICATION_ID = "in_app_notification_id"
    const val PARAMETER_TOTAL_TRASHED = "total_trashed"
    const val PARAMETER_CONFERENCE_OWNER = "conference_owner"
    const val PARAMETER_CONFERENCE_KEY = "conference_key"
    const val PARAMETER_TEMPORARY_ID = "temporary_id"
    const val PARAMETER_ORG_DETAILS = "org_details"
    const val PARAMETER_VERSION_ID = "version_id"
    const val PARAMETER_AUTH_TOKEN = "authtoken"
    /**
     * Query keys for the Flickr API. In that API, nojsoncallback asks for plain JSON rather than a
     * wrapped callback, and per_page caps the number of results.
     */
    const val PARAMETER_FLICKR_METHOD = "method"
    /**
     * Has the same value as PARAMETER_TAGS, and PARAMETER_FLICKR_FORMAT has the same value as
     * PARAMETER_FORMAT.
     */
    const val PARAMETER_FLICKR_TAG = "tags"
    const val PARAMETER_FLICKR_FORMAT = "format"
    const val PARAMETER_FLICKR_CALLBACK = "nojsoncallback"
    const val PARAMETER_FLICKR_RESULT_COUNT = "per_page"
    const val PARAMETER_API_KEY = "api_key"
    const val PARAMETER_STATUS_CODE = "status_code"
    const val PARAMETER_LIMIT = "limit"
    const val PARAMETER_OFFSET = "offset"
    const val PARAMETER_PREFETCH = "prefetch"
    const val PARAMETER_SUGGESTION_IDS = "suggested_parent_ids"
    /**
     * Named like a header ("x-" prefix), though it sits among the body and query keys.
     */
    const val PARAMETER_LIMITS_AVAILABLE = "x-limits-available"
    const val PARAMETER_CREATED_TIME_LONG = "created_time_long"
    const val PARAMETER_LAST_ACCESSED_TIME = "last_accessed_time"
    const val PARAMETER_LAST_ACCESSED_TIME_LONG = "last_accessed_time_long"
    const val PARAMETER_COLLECTIONS = "collections"
    const val PARAMETER_COLLECTION_ID = "collection_id"
    const val PARAMETER_IS_LOCKED = "is_locked"
    const val PARAMETER_IS_MIND_MAP_AVAILABLE = "mind_map_available"
    const val PARAMETER_IS_SMARTCONTENT_AVAILABLE = "is_smartcontent_available"
    const val PARAMETER_IS_TRASHED = "is_trashed"
    const val PARAMETER_EXCLUDE_EXPIRED = "exclude_expired"
    const val ATTRIBUTE_VALUE_UNKNOWN = "Unknown"
    const val PARAMETER_MIND_MAP = "mind_map"
    const val PARAMETER_SMART_EMBEDDED_RESOURCES = "smart_embed_resources"
    const val PARAMETER_SMART_TRANSCRIPT = "smart_transcript"
    const val PARAMETER_SMART_DETAILS = "smart_details"
    const val PARAMETER_TYPE = "type"
    const val PARAMETER_SHARE_TYPE = "shared_type"
    const val PARAMETER_SHARE_PERMISSION = "share_permission"
    const val PARAMETER_FORMAT = "format"
    const val PARAMETER_PLAN_PLATFORM_CODE = "plan_platform_code"
    const val PARAMETER_SORT_COLUMN = "sort_column"
    const val PARAMETER_VERSION = "version"
    const val PARAMETER_VERSIONS = "versions"
    const val PARAMETER_ZOHO_STORE_PLAN_ID = "zoho_store_plan_id"
    const val PARAMETER_INCLUDE_RESOURCE_PATH = "include_resource_path"
    const val PARAMETER_DOMINANT_COLOR = "dominant_color"
    const val PARAMETER_INCLUDE_EXPIRED_PLANS = "include_expired_plans"
    const val PARAMETER_UPLOAD_RESOURCE_QUALITY = "upload_image_quality"
    const val PARAMETER_INCLUDE_COLLECTIONS = "include_collections"
    const val PARAMETER_SHARED_LIST = "shared_list"
    const val PARAMETER_INCLUDE_COUNT = "include_count"
    const val PARAMETER_PARTIAL_SUCCESS_RESOURCES = "partial_success_resources"
    const val PARAMETER_DOWNLOAD_SERVER_DOMAIN = "download_server_domain"
    const val PARAMETER_DEVICE_INFO = "dinfo"
    const val PARAMETER_SOFTWARE_INFO = "sinfo"
    const val PARAMETER_TAGS = "tags"
    const val PARAMETER_TAG_IDS = "tag_ids"
    const val PARAMETER_TAG_ID = "tag_id"
    const val PARAMETER_VERSION_NOTES = "version_notes"
    const val PARAMETER_SYNC_TIME_AFTER_FULL_FETCH = "sync_time_after_full_fetch"
    const val PARAMETER_REQUEST_TIME = "request_time"
    const val PARAMETER_COVERS = "covers"
    const val PARAMETER_NOTECARDS = "notecards"
    const val PARAMETER_OFFLINE_NOTE_CARDS = "offline_notecards"
    const val PARAMETER_NOTEBOOKS = "notebooks"
    const val PARAMETER_REMINDERS = "reminders"
    const val PARAMETER_SMART_TYPE = "smart_type"
    const val PARAMETER_EXPORT_TYPE = "export_type"
    const val PARAMETER_ICON_URL = "icon_url"
    const val PARAMETER_BANNER_URL = "banner_url"
    const val PARAMETER_CHANGE_LOG = "change_log"
    /**
     * These two keys are camelCase, unlike the snake_case keys around them.
     */
    const val PARAMETER_ZNML_VERSION = "znmlVersion"
    const val PARAMETER_TYPE_VERSION = "typeVersion"
    const val PARAMETER_VIEW_TYPE = "view_type"
    const val PARAMETER_AUTHOR_ZUID = "author-zuid"
    const val PARAMETER_FILE_NAME = "file_name"
    const val PARAMETER_IS_CONFLICT = "is_conflict"
    const val PARAMETER_OCR_RESOURCE_DETAILS = "ocr_resource_details"
    const val PARAMETER_OCR_RESOURCE_ID = "ocr_resource_id"
    const val PARAMETER_LAST_SYNCED_TIME = "last_synced_time"
    const val PARAMETER_USER_NAME = "user_name"
    const val PARAMETER_REFERRAL_CODE = "referral_code"
    const val PARAMETER_REFERRAL_URL = "invite_url"
    const val PARAMETER_NOTES = "notes"
    const val PARAMETER_CHARSET = "charset"
    const val PARAMETER_COMPLETED_DUE_TIME = "completed_due_time"
    const val PARAMETER_PROVIDER = "provider"
    const val PARAMETER_NOTEBOOK_PLAN_ID = "notebook_plan_id"
    const val PARAMETER_CONTEXT = "@context"
    const val PARAMETER_USERNAME = "username"
    const val PARAMETER_QUERY = "query"
    const val PARAMETER_SHARED_BY = "shared_by"
    const val PARAMETER_SHARED_TYPES = "shared_types"
    const val PARAMETER_TITLE = "title"
    const val PARAMETER_SHOW_ALL_NOTES = "show_all_notes"
    const val PARAMETER_DESKTOP_FONT_SIZE = "desktop_font_size"
    const val PARAMETER_WEB_FONT_SIZE = "web_font_size"
    const val PARAMETER_NOTECARD_DETAIL = "notecard_detail"
    const val PARAMETER_TO_NOTEBOOK_ID = "to_notebook_id"
    const val PARAMETER_VERSION_CODE = "version_code"
    /**
     * "ID" in capitals differs from PARAMETER_ID ("id"), since JSON keys are case-sensitive.
     */
    const val PARAMETER_CAPS_ID = "ID"
    /**
     * Lowercase status values, spelled exactly: not_started, in_progress and completed.
     */
    const val PARAMETER_STATUS_NOT_STARTED = "not_started"
    const val PARAMETER_STATUS_IN_PROGRESS = "in_progress"
    const val PARAMETER_STATUS_COMPLETED = "completed"
    const val PARAMETER_RECORDING_URL = "recording_url"
    const val PARAMETER_RECORDING_START_TIME = "recording_start_time"
    const val PARAMETER_IS_PARENT_TRASHED = "is_parent_trashed"
    const val PARAMETER_STATIC = "static"
    const val PARAMETER_CUSTOM_ORDER_LIST = "custom_order_list"
    const val PARAMETER_MIGRATION_STATUS = "migration_status"
    const val PARAMETER_MIGRATED_NOTECARDS = "migrated_notecards"
    const val PARAMETER_MIGRATED_RESOURCES = "migrated_resources"
    const val PARAMETER_MIGRATED_NOTEBOOKS = "migrated_notebooks"
    const val PARAMETER_RESOURCES = "resources"
    const val PARAMETER_INCLUDE_PUBLIC = "include_public"
    const val PARAMETER_INCLUDE_SHARE = "include_share"
    const val PARAMETER_INCLUDE_SHARE_SEARCH = "include_share_search"
    const val PARAMETER_INCLUDE_PREMIUM = "include_premium"
    const val PARAMETER_INCLUDE_COVER_IMG = "include_cover_img"
    const val PARAMETER_INCLUDE_COMPATIBLE_PLANS = "include_compatible_plans"
    const val PARAMETER_INCLUDE_MAX_SORT_ORDER = "include_max_sort_order"
    const val PARAMETER_INCLUDE_PURCHASE_PLATFORM = "include_purchase_platform"
    const val PARAMETER_PREDICT_NOTEBOOK = "predict_notebook"
    const val PARAMETER_EARLY_ACCESS = "early_access"
    const val PARAMETER_FAVORITE = "favorite"
    const val PARAMETER_INCLUDE_DOWNLOAD_URL = "include_download_url"
    const val PARAMETER_ID = "id"
    const val PARAMETER_SORTING = "sorting"
    const val PARAMETER_CONNECTION = "Connection"
    const val PARAMETER_CONSUMED_SPACE = "consumed_space"
    /**
     * Has the same value as PARAMETER_NOTEBOOK_PLAN_ID, so both names refer to one key.
     */
    const val PARAMETER_PLAN_GROUP_NAME = "notebook_plan_id"
    const val PARAMETER_APP_VERSION = "app_version"
    const val PARAMETER_SAVE_STATE = "save_state"
    const val PARAMETER_SAVE_OFFLINE = "save_offline"
    const val PARAMETER_ADD_TO_ZOHO_CONTACTS = "add_zcontact"
    /**
     * Migration pages ending in .do belong after a DOMAIN_ base, not a HOST_ base.
     */
    const val EVERNOTE_MIGRATION_URL = "data-migration/evernote.do"
    const val ONENOTE_MIGRATION_URL = "data-migration/onenote.do"
    const val PARAMETER_REQUEST_HEADER = "X-ZOHO-Request-From"
    /**
     * External base URLs that end in a slash, so relative paths can be appended directly.
     */
    const val FLICKR_BASEURL = "https://api.flickr.com/"
    const val UNSPLASH_BASEURL = "https://api.unsplash.com/"
    const val GOOGLE_BASEURL = " https://www.googleapis.com/"

    /**
     * darkMode is camelCase, and PARAMETER_IAP_PLATFORM has the same value as PARAMETER_PLATFORM.
     */
    const val PARAMETER_IAP_DARK_MODE = "darkMode"
    const val PARAMETER_IAP_PLATFORM = "platform"


    /**
     * Lowercase snake_case action codes. The tone variants share the tone_ prefix with
     * ACTION_TONE.
     */
    object NotebookIAActions {
        const val ACTION_WRITE_A_NOTE = "write_a_note"
        const val ACTION_ASK_WITH_CONTENT = "ask_with_content"
        const val ACTION_ASK_ANYTHING = "ask_anything"
        const val ACTION_SUMMARIZE = "summarize"
        const val ACTION_MAKE_IT_BETTER = "make_it_better"
        const val ACTION_IMPROVE_CONTENT = "improve_content"
        const val ACTION_SIMPLIFY_CONTENT = "simplify_content"
        const val ACTION_TEXT_COMPLETION = "text_completion"
        const val ACTION_LIST_CHOICE = "list_choice"
        const val ACTION_INSERT_CODE = "insert_code"
        const val ACTION_GENERATE_MIND_MAP = "generate_mind_map"
        const val ACTION_TONE = "tone"
        const val ACTION_TRANSLATE = "translate"
        const val ACTION_GENERATE_TABLE = "generate_table"
        const val ACTION_GENERATE_TAGS = "generate_tags"
        const val ACTION_TONE_FRIENDLY = "tone_friendly"
        const val ACTION_TONE_PROFESSIONAL = "tone_professional"
        const val ACTION_TONE_CASUAL = "tone_casual"
        const val ACTION_TONE_CONFIDENT = "tone_confident"
        const val ACTION_TONE_STRAIGHT_FORWARD = "tone_straight_forward"
        const val ACTION_NOTE_COMPLETION = "note_completion"
        const val ACTION_GENERATE_IMAGE = "generate_image"
        const val ACTION_GENERATE_TEMPLATE = "generate_template"
        const val ACTION_CHECKLIST_TASK_BREAKDOWN = "checklist_task_breakdown"
        const val ACTION_CHECKLIST_AUTO_SUGGEST = "checklist_auto_suggest"

    }

    /**
     * Holds a single state value, "paused". Matching is by exact lowercase string.
     */
    object SubscriptionState {
        const val STATE_PAUSED = "paused"
    }

    /**
     * Has the same value as SORT_ASC_SHARED_WITH_ME_BY_LAST_MODIFIED.
     */
    const val LAST_MODIFIED_TIME = "LastModifiedTime"
    /**
     * Uppercase codes, each spelled like its own name. Each is compared exactly, so its case and
     * underscores matter.
     */
    const val MY_SHARED_FILE_NOTE = "MY_SHARED_FILE_NOTE"
    const val SHARED_WITH_ME_FILE_NOTE = "SHARED_WITH_ME_FILE_NOTE"
    const val OFFLINE_READER = "OFFLINE_READER"
    const val TRANSCRIPT_AUDIO_IN_TEXT_NOTE = "TRANSCRIPT_AUDIO_IN_TEXT_NOTE"
    const val TRANSCRIPT_AUDIO = "TRANSCRIPT_AUDIO"
    const val TRANSCRIPT_VIDEO = "TRANSCRIPT_VIDEO"
    const val TRANSCRIPT_VIDEO_IN_TEXT_NOTE = "TRANSCRIPT_VIDEO_IN_TEXT_NOTE"
    const val FILE_IN_TEXT_NOTE = "FILE_IN_TEXT_NOTE"
    const val MIND_MAP = "MIND_MAP"
    /**
     * View-type values reuse the "Notebook." and "Notecard." prefixes of the sort keys above,
     * followed by List or Grid.
     */
    const val VIEW_TYPE_NOTEBOOK_LIST = "Notebook.List"
    const val VIEW_TYPE_NOTEBOOK_GRID = "Notebook.Grid"
    const val VIEW_TYPE_NOTE_LIST = "Notecard.List"
    const val VIEW_TYPE_NOTE_GRID = "Notecard.Grid"

    /**
     * Another .do page, relative and without a leading slash.
     */
    const val ASK_ZIA_REFRESH_TOKEN_URL = "askziaRefreshToken.do"


    /**
     * Uppercase export type values, compared exactly.
     */
    const val EXPORT_TYPE_HTML = "HTML"
    const val EXPORT_TYPE_ZNOTE = "ZNOTE"

    const val ENDPOINT_PLAN_DETAIL = "payments/plan/details"

}
