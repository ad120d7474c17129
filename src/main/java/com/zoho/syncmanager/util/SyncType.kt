/*
 * Assigns integer codes to sync operations and sorts them into numeric blocks, such as 100..199
 * for notebook codes and 8000..8999 for reminder codes. Each is*SyncType predicate tests one
 * block, so a new code must sit inside its category's block for that predicate to recognise it.
 * The int arrays at the bottom list codes that need particular handling. Two of those arrays back
 * the membership checks at the top, which turn the array into a list on each call and test
 * contains. Codes outside every block, such as the 900 series and 2000, satisfy none of the
 * predicates.
 */
package com.zoho.syncmanager.util

object SyncType {
    /**
     * Returns true only for the codes in CRICTICAL_ERROR_UI_EXCEPTIONS, which are
     * SYNC_GET_SYNC_ITEMS (901) and SYNC_GET_ACCOUNT_STATUS (620); any other value, including an
     * unknown one, gives false. The array is turned into a new list on every call, so the cost
     * grows with the array's length.
     */
    fun isCricticalErroUiException(type: Int): Boolean {
        val list = CRICTICAL_ERROR_UI_EXCEPTIONS.toList()
        return list.contains(type)
    }

    /**
     * This is a membership test against ERROR_RESPONSIVE_TYPES: SYNC_DOWNLOAD_NOTE (308) gives
     * true, while SYNC_CREATE_NOTE (301) gives false because it is not listed.
     */
    fun isErrorResponsiveType(type: Int): Boolean {
        val list = ERROR_RESPONSIVE_TYPES.toList()
        return list.contains(type)
    }

    /**
     * Covers the 600 block minus the password sub-range. For example, 614 is in 600..699 but also
     * in 613..618, so it returns false, while 620 (SYNC_GET_ACCOUNT_STATUS) returns true. Changing
     * the bounds in isPasswordSyncType therefore also changes this result.
     */
    fun isUserSyncType(syncType: Int): Boolean {
        return syncType in 600..699 && !isPasswordSyncType(syncType)
    }

    /**
     * Both bounds are inclusive. SYNC_GET_CUSTOM_COVERS is 2000, which lies outside 200..299, so
     * it is not reported as a cover code.
     */
    fun isCoverSyncType(syncType: Int): Boolean {
        return syncType in 200..299
    }

    /**
     * Matches the group codes 700 to 718.
     */
    fun isGroupSyncType(syncType: Int): Boolean {
        return syncType in 700..799
    }

    /**
     * Matches SYNC_GET_LIST_OF_NOTES (300) even though it is declared among the notebook codes. It
     * also matches the shared-note and write-lock codes up to 358.
     */
    fun isNoteSyncType(syncType: Int): Boolean {
        return syncType in 300..399
    }

    /**
     * Includes the shared notebook and noteboard codes 109 to 113.
     */
    fun isNotebookSyncType(syncType: Int): Boolean {
        return syncType in 100..199
    }

    /**
     * Holds SYNC_DOWNLOAD_URL, SYNC_DOWNLOAD_HTML and SYNC_NOTE_MIND_MAP (801 to 803); the
     * 900-series codes fall outside it.
     */
    fun isOtherCloudSyncType(syncType: Int): Boolean {
        return syncType in 800..899
    }

    /**
     * A sub-range of the user block. It includes SYNC_RESET_USER_PASSWORD (617) and
     * SYNC_UPDATE_USER_PASSWORD_SETTINGS (618), which are declared further down. Codes from 620
     * upward are not password codes.
     */
    fun isPasswordSyncType(syncType: Int): Boolean {
        return syncType in 613..618
    }

    /**
     * Matches the reminder codes 8000 to 8006.
     */
    fun isReminderSyncType(syncType: Int): Boolean {
        return syncType in 8000..8999
    }

    /**
     * Matches the resource codes, which run from 400 to 424.
     */
    fun isResourceSyncType(syncType: Int): Boolean {
        return syncType in 400..499
    }

    /**
     * Matches 9000, SYNC_SEARCH_NOTEBOOK (9001) and SYNC_SEARCH_NOTES (9002).
     */
    fun isSearchSyncType(syncType: Int): Boolean {
        return syncType in 9000..9999
    }

    fun isTagSyncType(syncType: Int): Boolean {
        return syncType in 10000..10999
    }

    /**
     * Matches the trash codes 500 to 512.
     */
    fun isTrashSyncType(syncType: Int): Boolean {
        return syncType in 500..599
    }

    /**
     * Opens the 900 block, whose codes 900 to 928 are declared throughout this object and are
     * matched by no range predicate here.
     */
    const val SYNC_STATE = 900

    const val SYNC_GET_LIST_OF_NOTEBOOKS = 100
    const val SYNC_CREATE_NOTEBOOKS = 101
    const val SYNC_DELETE_NOTEBOOKS = 102
    const val SYNC_UPDATE_NOTEBOOKS = 103
    const val SYNC_CREATE_NOTEBOOK = 104
    const val SYNC_UPDATE_NOTEBOOK = 105
    const val SYNC_DELETE_NOTEBOOK = 106
    const val SYNC_GET_NOTEBOOK_DETAIL = 107
    const val SYNC_GET_ALL_NOTEBOOKS = 108

    const val SYNC_GET_SHARED_NOTEBOOK_SHARE_DETAIL = 109
    const val SYNC_GET_SHARED_NOTEBOOK_DETAIL = 110
    const val SYNC_GET_SHARED_NOTEBOOK_SYNC_EVENTS = 111
    const val SYNC_GET_SHARED_NOTEBOARD = 112
    const val SYNC_GET_SHARED_NOTEBOARD_SHARE_DETAIL = 113
    /**
     * 300 is declared with the notebook codes, but it is the first note code, so isNoteSyncType
     * matches it, not isNotebookSyncType.
     */
    const val SYNC_GET_LIST_OF_NOTES = 300


    const val SYNC_SEARCH_NOTEBOOK = 9001

    const val SYNC_GET_COVERS = 200

    const val SYNC_GET_PUBLIC_COVERS = 201

    const val SYNC_DOWNLOAD_COVER = 202
    const val SYNC_DOWNLOAD_COVERS = 203
    const val SYNC_DOWNLOAD_PUBLIC_COVER = 204

    const val SYNC_DOWNLOAD_PUBLIC_COVERS = 205

    const val SYNC_CREATE_COVER = 206
    const val SYNC_CREATE_COVERS = 207
    const val SYNC_DELETE_COVER = 208
    const val SYNC_DELETE_COVERS = 209
    const val SYNC_GET_UPLOAD_ID_FOR_COVER = 210
    const val SYNC_UPLOAD_COVER = 211
    const val SYNC_GET_COVER_THUMBNAIL = 212
    const val SYNC_GET_CUSTOM_COVERS = 2000

    const val SYNC_CREATE_NOTE = 301
    const val SYNC_CREATE_NOTES = 302
    const val SYNC_DELETE_NOTE = 303
    const val SYNC_DELETE_NOTES = 304
    const val SYNC_UPDATE_NOTE = 305
    const val SYNC_UPDATE_NOTES = 306
    const val SYNC_DOWNLOAD_NOTES = 307
    const val SYNC_DOWNLOAD_NOTE = 308
    const val SYNC_GET_NOTE_DETAIL = 309
    const val SYNC_GET_NOTE_VERSION = 310
    const val SYNC_REVERT_NOTE = 311
    const val SYNC_DOWNLOAD_NOTE_FROM_VERSION = 312
    const val SYNC_GET_ALL_NOTES = 313
    const val SYNC_MOVE_NOTE = 314
    const val SYNC_COPY_NOTE = 315
    const val SYNC_COPY_NOTE_IN_GROUP = 317
    const val SYNC_MOVE_NOTE_IN_GROUP = 316
    const val SYNC_DOWNLOAD_SMART_CONTENT = 318
    const val SYNC_UPDATE_SMART_CONTENT = 319
    const val SYNC_GENERATE_SMART_CONTENT = 320
    const val SYNC_GET_NOTE_REMINDERS = 321
    const val SYNC_UPDATE_PATCH_NOTE = 322
    const val SYNC_PUBLIC_SHARE_NOTE = 323
    const val SYNC_PUBLIC_SHARE_UPDATE_NOTE = 324
    const val SYNC_PUBLIC_SHARE_DELETE_NOTE = 325
    const val SYNC_GET_REMINDERS_FOR_SMART_CONTENT = 326
    const val SYNC_GET_ALL_FAVORITE_NOTES = 327

    const val SYNC_GET_ALL_SHARED_NOTES = 328

    const val SYNC_GET_NOTE_TAGS = 329

    const val SYNC_ASSOCIATE_TAGS = 330

    const val SYNC_DEASSOCIATE_TAG = 331

    const val SYNC_DEASSOCIATE_ALL_TAGS = 332

    const val SYNC_SAVE_TO_WRITER = 333

    const val SYNC_DOWNLOAD_HTML_FOR_NOTE = 334

    const val SYNC_DOWNLOAD_HTML_FOR_OFFLINE_READER_CONTENT = 335

    const val SYNC_UPLOAD_HTML_FOR_PARSE = 336

    const val SYNC_NOTE_COMMIT = 337
    const val SYNC_NOTE_PUSH = 338

    const val SYNC_GET_SHARED_BY_ME_NOTES = 339
    const val SYNC_GET_SHARED_WITH_ME_NOTES = 340

    const val SYNC_GET_SHARED_NOTE_DETAIL = 341
    const val SYNC_DOWNLOAD_SHARED_NOTE = 342

    const val SYNC_GET_SHARED_NOTE_SMART_CONTENTS = 343

    const val SYNC_GET_SHARED_NOTE_SHARE_DETAIL = 344
    const val SYNC_PATCH_SHARED_NOTE = 345

    const val SYNC_GET_SHARED_NOTE_REMINDERS = 346
    const val SYNC_GET_SHARED_NOTE_TAGS = 347
    const val SYNC_ASSOCIATE_SHARED_NOTE_TAGS = 348
    const val SYNC_DEASSOCIATE_SHARED_NOTE_TAG = 349
    const val SYNC_UPDATE_SHARED_NOTE = 350

    const val SYNC_UPDATE_SHARED_SMART_CONTENT = 351


    const val SYNC_WRITE_LOCK_ADD_SYNC_PROCESS = 352

    const val SYNC_WRITE_LOCK_DELETE_SYNC_PROCESS = 353

    const val SYNC_SAVE_OFFLINE = 354

    const val SYNC_GET_SHARED_NOTES_IN_NOTEBOOK = 355

    const val SYNC_GET_SHARED_OFFLINE_NOTES_IN_NOTEBOOK = 356

    const val SYNC_GET_SHARED_OFFLINE_NOTES_IN_NOTEGROUP = 357

    const val SYNC_GET_SHARED_RESOURCE_DETAILS = 358

    const val SYNC_CREATE_GROUP = 700

    const val SYNC_CREATE_GROUPS = 701

    const val SYNC_REMOVE_CARD_GROUP = 702

    const val SYNC_REMOVE_CARDS_GROUP = 703

    const val SYNC_DELETE_GROUP = 704

    const val SYNC_DELETE_GROUPS = 705

    const val SYNC_GET_NOTES_IN_GROUPS = 706
    const val SYNC_MOVE_GROUP = 707
    const val SYNC_COPY_GROUP = 708

    const val SYNC_ADD_TO_GROUP = 709

    const val SYNC_UPDATE_GROUP = 710

    const val SYNC_GET_NOTEGROUP_DETAIL = 711

    const val SYNC_UPDATE_GROUP_NEW_NOTES = 712

    const val SYNC_GET_SHARED_NOTEGROUP_SHARE_DETAIL = 713

    const val SYNC_GET_SHARED_NOTES_IN_GROUPS = 714

    const val SYNC_GET_SHARED_NOTEGROUP_DETAIL = 715

    const val SYNC_GET_SHARED_NOTEGROUP_SYNC_EVENTS = 716

    const val SYNC_GET_NOTE_COUNTS_IN_SHARED_NOTEGROUP = 717

    const val SYNC_GET_ALL_NOTEGROUPS = 718

    const val SYNC_DOWNLOAD_URL = 801

    const val SYNC_DOWNLOAD_HTML = 802

    const val SYNC_NOTE_MIND_MAP = 803

    const val SYNC_GET_TRASH = 500

    const val SYNC_DELETE_TRASHES = 505
    const val SYNC_RESTORE_TRASHES = 501

    const val SYNC_GET_NOTES_IN_TRASHED_COLLECTION = 509

    const val SYNC_RESTORE_NOTE_TRASH = 502

    const val SYNC_RESTORE_NOTE_GROUP_TRASH = 503
    const val SYNC_RESTORE_NOTEBOOK_TRASH = 504
    const val SYNC_DELETE_NOTE_TRASH = 506
    const val SYNC_DELETE_NOTEBOOK_TRASH = 507
    const val SYNC_DELETE_NOTE_GROUP_TRASH = 508
    const val SYNC_EMPTY_TRASH = 510
    const val SYNC_MOVE_NOTE_FROM_TRASH = 511
    const val SYNC_MOVE_NOTEGROUP_FROM_TRASH = 512

    const val SYNC_GET_USER_PREFERENCE = 600
    const val SYNC_UPDATE_USER_PREFERENCE = 601

    const val SYNC_GET_USER_PROFILE_PIC = 602

    const val SYNC_GET_INSTALLATION_ID = 603


    const val SYNC_REGISTER_DEVICE = 604
    const val SYNC_UNREGISTER_DEVICE = 605

    const val SYNC_GET_REGISTERED_DEVICES = 608

    const val SYNC_REGISTER_SYNC = 606
    const val SYNC_UNREGISTER_SYNC = 607

    const val SYNC_GET_MIGRATION_STATUS = 609

    const val SYNC_GET_EMAIL_IN_PREFERENCE = 630

    const val SYNC_GET_CURRENT_PLAN = 631

    const val SYNC_GET_FEATURE_DETAILS = 632

    const val SYNC_GET_EMAIL_LIST = 634

    const val SYNC_GET_FEATURE_DETAILS_SHARED_USER = 635

    const val SYNC_GET_EMAIL_IN_TO_ADDRESS = 636

    const val SYNC_GET_FEATURE_CONSUMPTIONS = 637

    const val SYNC_GET_PHONE_NUMBER = 638

    const val SYNC_GET_OWNER_FEATURE_DETAILS = 639

    const val SYNC_MIGRATION_START = 610

    const val SYNC_REFERRAL_URL = 611

    const val SYNC_REFERRAL_STATUS = 612

    const val SYNC_GET_USER_PASSWORD = 613

    const val SYNC_CREATE_USER_PASSWORD = 614

    const val SYNC_UPDATE_USER_PASSWORD = 615

    const val SYNC_DELETE_USER_PASSWORD = 616


    /**
     * Codes from 620 upward lie past the password sub-range, so isUserSyncType returns true for
     * them.
     */
    const val SYNC_GET_ACCOUNT_STATUS = 620

    const val SYNC_GET_USER_EXPORT_PASSWORD = 621

    const val SYNC_GET_USER_FOR_ID = 622

    const val SYNC_GET_ALL_CONFLICTS = 623

    const val SYNC_GET_USER_ORG_PREFERENCE = 624

    const val SYNC_MIGRATE_OFFLINE_CLIENT = 625

    const val SYNC_RESET_USER_PASSWORD = 617

    const val SYNC_UPDATE_USER_PASSWORD_SETTINGS = 618

    const val SYNC_ERROR = 905

    const val SYNC_FINISHED = 902
    const val SYNC_SEMI_FINISHED = 903

    const val SYNC_NOT_YET_STARTED = 904

    const val SYNC_RESUME = 906
    const val SYNC_FORCE_RESUME = 907

    const val SYNC_PING = 908
    const val SYNC_PING_DELETE = 909

    const val SYNC_PUSH_PENDING_DATA = 910

    const val SYNC_STOP_SERVICE = 914

    const val SYNC_INIT_SYNC = 916
    const val SYNC_INIT_STORAGE_INST = 917

    const val SYNC_SET_CURRENT_SCREEN = 918

    const val SYNC_INIT_SORT_MIGRATION = 920
    const val SYNC_REORDER_NOTEBOOK = 921
    const val SYNC_REORDER_ALLNOTES = 922
    const val SYNC_REORDER_NOTES = 923
    const val SYNC_GET_ALL_SORT_ORDER = 924
    const val SYNC_REORDER_NOTES_INSIDE_COLLECTION = 925
    const val SYNC_REORDER_NOTEGROUPS_INSIDE_COLLECTION = 926

    const val SYNC_GET_RECENTLY_ACCESSED_SYNC_ITEMS = 927
    const val SYNC_UPDATE_RECENTLY_ACCESSED_ITEMS = 928

    /**
     * Reminder codes run from 8000 to 8006.
     */
    const val SYNC_CREATE_REMINDER = 8000
    const val SYNC_UPDATE_REMINDER = 8001
    const val SYNC_DELETE_REMINDER = 8002
    const val SYNC_GET_REMINDER_DETAIL = 8003
    const val SYNC_GET_ALL_REMINDERS = 8004
    const val SYNC_READ_REMINDER = 8005
    const val SYNC_COMPLETE_REMINDER = 8006
    /**
     * Declared among the reminder codes, but 10001 falls in 10000..10999, so isTagSyncType matches
     * it and isReminderSyncType does not.
     */
    const val SYNC_UPDATE_TAG = 10001

    const val SYNC_SEARCH = 9000

    const val SYNC_SEARCH_NOTES = 9002

    const val SYNC_CREATE_TAG = 10000

    const val SYNC_DELETE_TAG = 10002

    const val SYNC_GET_ALL_TAG = 10003

    const val SYNC_GET_TAG_DETAIL = 10004

    const val SYNC_GET_TAG_NOTES = 10005

    const val SYNC_ASSOCIATE_TAG_WITH_NOTES = 10006

    const val SYNC_GET_SYNC_ITEMS = 901
    const val SYNC_GET_SHARE_SYNC_ITEMS = 919

    const val SYNC_PING_CLEAR = 912

    const val SYNC_DOWNLOAD_RESOURCE = 400

    const val SYNC_DOWNLOAD_THUMBNAIL = 403


    const val SYNC_GET_DETAIL_RESOURCE = 405

    const val SYNC_DOWNLOAD_RESOURCE_VERSION = 406

    const val SYNC_DOWNLOAD_DOCS_FILE = 407

    const val SYNC_GET_CHECK = 913


    const val SYNC_DOWNLOAD_TEMP_RESOURCE = 404

    const val SYNC_RE_FETCH_DATA = 911


    const val SYNC_CREATE_RESOURCE = 401

    const val SYNC_SERVICE_BOUND = 915

    const val SYNC_UPLOAD_RESOURCE = 409

    const val SYNC_DOWNLOAD_SHARED_RESOURCE_THUMBNAIL = 410

    const val SYNC_CREATE_SHARED_RESOURCE = 412

    const val SYNC_DELETE_RESOURCE = 402

    const val SYNC_DOWNLOAD_SHARED_RESOURCE = 411

    const val SYNC_DOWNLOAD_SHARED_TEMP_RESOURCE = 413

    const val SYNC_RE_CREATE_RESOURCE = 414

    const val SYNC_RE_CREATE_SHARED_RESOURCE = 415

    const val SYNC_COPY_RESOURCE = 416

    const val SYNC_RE_UPLOAD_RESOURCE = 417

    const val SYNC_CREATE_OCR = 418

    const val SYNC_UPDATE_OCR = 419

    const val SYNC_RECREATE_OCR = 420

    const val SYNC_DOWNLOAD_OCR = 421

    const val SYNC_GET_EMBED_DETAIL = 422

    const val SYNC_DOWNLOAD_TRANSCRIPT = 423

    const val SYNC_UPLOAD_OFFLINE_TRANSCRIPT = 424

    /**
     * Holds the same codes as SYNC_TYPE_FOR_PENDING_NOTE_ITEMS plus SYNC_CREATE_RESOURCE (401).
     * The other entries are all note-block codes, so the two arrays must be changed together to
     * keep that relation.
     */
    val SYNC_TYPE_FOR_PENDING_NOTE_AND_RESOURCE_ITEMS = intArrayOf(
        SYNC_CREATE_NOTE,
        SYNC_UPDATE_NOTE,
        SYNC_UPDATE_PATCH_NOTE,
        SYNC_NOTE_PUSH,
        SYNC_UPDATE_SHARED_NOTE,
        SYNC_UPDATE_SMART_CONTENT,
        SYNC_CREATE_RESOURCE
    )

    val SYNC_TYPE_FOR_PENDING_NOTE_ITEMS = intArrayOf(
        SYNC_CREATE_NOTE,
        SYNC_UPDATE_NOTE,
        SYNC_UPDATE_PATCH_NOTE,
        SYNC_NOTE_PUSH,
        SYNC_UPDATE_SHARED_NOTE,
        SYNC_UPDATE_SMART_CONTENT
    )

    /**
     * isErrorResponsiveType checks against this array. It mixes read and download codes from
     * several blocks with device and sync registration codes. SYNC_GET_SYNC_ITEMS (901) also
     * appears in CRICTICAL_ERROR_UI_EXCEPTIONS, so a code can belong to both sets.
     */
    val ERROR_RESPONSIVE_TYPES = intArrayOf(

        SYNC_GET_LIST_OF_NOTEBOOKS,
        SYNC_GET_NOTEBOOK_DETAIL,
        SYNC_GET_ALL_NOTEBOOKS,

        SYNC_GET_LIST_OF_NOTES,
        SYNC_DOWNLOAD_NOTE,
        SYNC_GET_NOTE_DETAIL,
        SYNC_GET_NOTE_VERSION,
        SYNC_REVERT_NOTE,
        SYNC_DOWNLOAD_NOTE_FROM_VERSION,
        SYNC_GET_ALL_NOTES,

        SYNC_DOWNLOAD_RESOURCE,
        SYNC_DOWNLOAD_TEMP_RESOURCE,
        SYNC_GET_DETAIL_RESOURCE,

        SYNC_GET_TRASH,

        SYNC_GET_NOTES_IN_GROUPS,

        SYNC_DOWNLOAD_URL,
        SYNC_DOWNLOAD_HTML,

        SYNC_GET_SYNC_ITEMS,
        SYNC_UNREGISTER_DEVICE,
        SYNC_REGISTER_SYNC,
        SYNC_UNREGISTER_SYNC,
        SYNC_PUBLIC_SHARE_NOTE,
        SYNC_PUBLIC_SHARE_UPDATE_NOTE,
        SYNC_PUBLIC_SHARE_DELETE_NOTE,

        SYNC_SEARCH_NOTES,
        SYNC_SEARCH_NOTEBOOK,

        SYNC_SAVE_TO_WRITER,

        SYNC_DOWNLOAD_SMART_CONTENT,

        SYNC_DOWNLOAD_SHARED_NOTE,
        SYNC_GET_SHARED_NOTE_DETAIL,
        SYNC_DOWNLOAD_SHARED_RESOURCE,
    )

    /**
     * This is the array that isCricticalErroUiException tests; it holds two codes.
     */
    val CRICTICAL_ERROR_UI_EXCEPTIONS = intArrayOf(

        SYNC_GET_SYNC_ITEMS,
        SYNC_GET_ACCOUNT_STATUS

    )

    /**
     * Holds only the singular create, update and delete codes for notebooks (104 to 106), notes
     * (301, 305, 303) and groups (700, 710, 704), plus resource creation (401). Plural batch codes
     * such as 101 or 302 are not included.
     */
    val CUD_OPERATIONS = intArrayOf(
        SYNC_CREATE_NOTEBOOK, SYNC_UPDATE_NOTEBOOK, SYNC_DELETE_NOTEBOOK,
        SYNC_CREATE_NOTE, SYNC_UPDATE_NOTE, SYNC_DELETE_NOTE,
        SYNC_CREATE_RESOURCE, SYNC_CREATE_GROUP, SYNC_UPDATE_GROUP,
        SYNC_DELETE_GROUP
    )
}
