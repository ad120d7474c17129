/*
 * Defines the integer codes that name each sync operation, and the tests that sort those codes
 * into categories. Related operations mostly share a block of one hundred codes. The range
 * predicates classify a code only by the inclusive numeric band it falls in, not by its constant
 * name. The int arrays hold hand-picked subsets that cut across those bands, and
 * isErrorResponsiveType and isCricticalErroUiException test membership in two of them. Every
 * member is static and there is no other state, so no call order matters.
 */
package com.zoho.notebook.nb_core.sync;

import java.util.ArrayList;
import java.util.List;

/**
 * The range predicates do not overlap, so for any int at most one of them returns true. Zero,
 * negative values and the 900s, 2000 and 11000s codes match none of them.
 */
public class SyncType {

    /**
     * 919 belongs to the 900s block with the service and sync-state codes, even though it is
     * declared first here. No range predicate in this class accepts it.
     */
    public static final int SYNC_GET_SHARE_SYNC_ITEMS = 919;
    /**
     * Codes from 100 to 199 are the ones isNotebookSyncType accepts. Declaration order does not
     * follow numeric order: 104 and 105 sit between the plural create, delete and update codes.
     */
    public static final int SYNC_GET_LIST_OF_NOTEBOOKS = 100;
    public static final int SYNC_GET_NOTEBOOK_DETAIL = 107;
    public static final int SYNC_CREATE_NOTEBOOKS = 101;
    public static final int SYNC_CREATE_NOTEBOOK = 104;
    public static final int SYNC_DELETE_NOTEBOOKS = 102;
    public static final int SYNC_UPDATE_NOTEBOOKS = 103;
    public static final int SYNC_UPDATE_NOTEBOOK = 105;
    public static final int SYNC_GET_ALL_NOTEBOOKS = 108;
    /**
     * Cover codes use 200 to 212 and are declared out of numeric order. isCoverSyncType accepts
     * all of them but not SYNC_GET_CUSTOM_COVERS, whose value 2000 lies outside the band.
     */
    public static final int SYNC_DOWNLOAD_COVER = 202;
    public static final int SYNC_DOWNLOAD_COVERS = 203;
    public static final int SYNC_GET_COVERS = 200;
    public static final int SYNC_GET_SHARED_NOTEBOOK_SHARE_DETAIL = 109;
    public static final int SYNC_GET_COVER_THUMBNAIL = 212;
    public static final int SYNC_GET_SHARED_NOTEBOOK_DETAIL = 110;
    public static final int SYNC_GET_SHARED_NOTEBOOK_SYNC_EVENTS = 111;
    public static final int SYNC_GET_SHARED_NOTEBOARD = 112;
    public static final int SYNC_GET_SHARED_NOTEBOARD_SHARE_DETAIL = 113;

    /**
     * These two shared-whiteboard codes take 114 and 115, inside the notebook band. So
     * isNotebookSyncType returns true for them, and they are also listed in
     * ONLY_ONLINE_OPERATIONS.
     */
    public static final int SYNC_GET_SHARED_WHITEBOARD_SHARE_DETAIL = 114;
    public static final int SYNC_GET_SHARED_WHITEBOARD_DETAIL = 115;

    public static final int SYNC_GET_PUBLIC_COVERS = 201;
    public static final int SYNC_DELETE_NOTEBOOK = 106;
    public static final int SYNC_DOWNLOAD_PUBLIC_COVER = 204;
    public static final int SYNC_DOWNLOAD_PUBLIC_COVERS = 205;
    /**
     * Note operations fill 300 to 358. isNoteSyncType accepts the whole 300 to 399 band, which
     * also covers SYNC_DOWNLOAD_SHARED_NOTE, declared further down as 342.
     */
    public static final int SYNC_GET_LIST_OF_NOTES = 300;
    public static final int SYNC_CREATE_NOTE = 301;
    public static final int SYNC_CREATE_NOTES = 302;
    public static final int SYNC_DELETE_NOTE = 303;
    public static final int SYNC_DELETE_NOTES = 304;
    public static final int SYNC_UPDATE_NOTE = 305;
    public static final int SYNC_UPDATE_NOTES = 306;
    public static final int SYNC_DOWNLOAD_NOTE = 308;
    public static final int SYNC_DOWNLOAD_NOTES = 307;
    public static final int SYNC_GET_NOTE_DETAIL = 309;
    public static final int SYNC_GET_NOTE_VERSION = 310;
    public static final int SYNC_REVERT_NOTE = 311;
    public static final int SYNC_COPY_NOTE = 315;
    public static final int SYNC_MOVE_NOTE = 314;
    public static final int SYNC_GET_ALL_NOTES = 313;
    public static final int SYNC_DOWNLOAD_NOTE_FROM_VERSION = 312;
    public static final int SYNC_MOVE_NOTE_IN_GROUP = 316;
    public static final int SYNC_COPY_NOTE_IN_GROUP = 317;
    public static final int SYNC_DOWNLOAD_SMART_CONTENT = 318;
    public static final int SYNC_UPDATE_SMART_CONTENT = 319;
    public static final int SYNC_GENERATE_SMART_CONTENT = 320;
    public static final int SYNC_GET_NOTE_REMINDERS = 321;
    public static final int SYNC_UPDATE_PATCH_NOTE = 322;
    public static final int SYNC_PUBLIC_SHARE_NOTE = 323;
    public static final int SYNC_PUBLIC_SHARE_UPDATE_NOTE = 324;
    public static final int SYNC_PUBLIC_SHARE_DELETE_NOTE = 325;
    public static final int SYNC_GET_REMINDERS_FOR_SMART_CONTENT = 326;
    public static final int SYNC_GET_ALL_FAVORITE_NOTES = 327;
    public static final int SYNC_GET_ALL_SHARED_NOTES = 328;
    public static final int SYNC_GET_NOTE_TAGS = 329;
    public static final int SYNC_ASSOCIATE_TAGS = 330;
    public static final int SYNC_DEASSOCIATE_TAG = 331;
    public static final int SYNC_DEASSOCIATE_ALL_TAGS = 332;
    public static final int SYNC_SAVE_TO_WRITER = 333;
    public static final int SYNC_DOWNLOAD_HTML_FOR_NOTE = 334;
    public static final int SYNC_DOWNLOAD_HTML_FOR_OFFLINE_READER_CONTENT = 335;
    public static final int SYNC_UPLOAD_HTML_FOR_PARSE = 336;
    public static final int SYNC_NOTE_COMMIT = 337;
    public static final int SYNC_NOTE_PUSH = 338;
    public static final int SYNC_GET_SHARED_BY_ME_NOTES = 339;
    public static final int SYNC_GET_SHARED_WITH_ME_NOTES = 340;
    public static final int SYNC_GET_SHARED_NOTE_DETAIL = 341;
    public static final int SYNC_GET_SHARED_NOTE_SMART_CONTENTS = 343;
    public static final int SYNC_GET_SHARED_NOTE_SHARE_DETAIL = 344;
    public static final int SYNC_PATCH_SHARED_NOTE = 345;
    public static final int SYNC_GET_SHARED_NOTE_REMINDERS = 346;
    public static final int SYNC_GET_SHARED_NOTE_TAGS = 347;
    public static final int SYNC_ASSOCIATE_SHARED_NOTE_TAGS = 348;
    public static final int SYNC_DEASSOCIATE_SHARED_NOTE_TAG = 349;
    public static final int SYNC_UPDATE_SHARED_NOTE = 350;
    public static final int SYNC_UPDATE_SHARED_SMART_CONTENT = 351;
    public static final int SYNC_WRITE_LOCK_ADD_SYNC_PROCESS = 352;
    public static final int SYNC_WRITE_LOCK_DELETE_SYNC_PROCESS = 353;
    public static final int SYNC_SAVE_OFFLINE = 354;
    public static final int SYNC_GET_SHARED_NOTES_IN_NOTEBOOK = 355;
    public static final int SYNC_GET_SHARED_OFFLINE_NOTES_IN_NOTEBOOK = 356;
    public static final int SYNC_GET_SHARED_OFFLINE_NOTES_IN_NOTEGROUP = 357;
    public static final int SYNC_GET_SHARED_RESOURCE_DETAILS = 358;
    /**
     * Resource codes run from 400 to 425, with no codes at 408 or 424. SYNC_CREATE_RESOURCE is the
     * only code from this block in the pending-item and CUD arrays.
     */
    public static final int SYNC_DOWNLOAD_RESOURCE = 400;
    public static final int SYNC_CREATE_RESOURCE = 401;
    public static final int SYNC_DELETE_RESOURCE = 402;
    public static final int SYNC_DOWNLOAD_THUMBNAIL = 403;
    public static final int SYNC_DOWNLOAD_TEMP_RESOURCE = 404;
    public static final int SYNC_GET_DETAIL_RESOURCE = 405;
    public static final int SYNC_DOWNLOAD_RESOURCE_VERSION = 406;
    public static final int SYNC_DOWNLOAD_DOCS_FILE = 407;
    public static final int SYNC_CREATE_SHARED_RESOURCE = 412;
    public static final int SYNC_DOWNLOAD_SHARED_RESOURCE = 411;
    public static final int SYNC_DOWNLOAD_SHARED_RESOURCE_THUMBNAIL = 410;
    public static final int SYNC_UPLOAD_RESOURCE = 409;
    public static final int SYNC_DOWNLOAD_SHARED_TEMP_RESOURCE = 413;
    public static final int SYNC_RE_CREATE_RESOURCE = 414;
    public static final int SYNC_RE_CREATE_SHARED_RESOURCE = 415;
    public static final int SYNC_COPY_RESOURCE = 416;
    public static final int SYNC_RE_UPLOAD_RESOURCE = 417;
    public static final int SYNC_CREATE_OCR = 418;
    public static final int SYNC_UPDATE_OCR = 419;
    public static final int SYNC_RECREATE_OCR = 420;
    public static final int SYNC_DOWNLOAD_OCR = 421;
    public static final int SYNC_GET_EMBED_DETAIL = 422;
    public static final int SYNC_DOWNLOAD_TRANSCRIPT = 423;
    public static final int SYNC_DOWNLOAD_SHARED_TRANSCRIPT = 425;
    /**
     * These cover codes continue the 200s block after the resource constants, so isCoverSyncType
     * still accepts them.
     */
    public static final int SYNC_CREATE_COVER = 206;
    public static final int SYNC_CREATE_COVERS = 207;
    public static final int SYNC_DELETE_COVER = 208;
    public static final int SYNC_DELETE_COVERS = 209;
    public static final int SYNC_GET_UPLOAD_ID_FOR_COVER = 210;
    public static final int SYNC_UPLOAD_COVER = 211;
    /**
     * Trash codes 500 to 514 satisfy isTrashSyncType. SYNC_TRASH_WHITEBOARD uses 11004 instead, so
     * that predicate returns false for it but true for 513 and 514.
     */
    public static final int SYNC_GET_TRASH = 500;
    public static final int SYNC_RESTORE_TRASHES = 501;
    public static final int SYNC_RESTORE_NOTE_TRASH = 502;
    public static final int SYNC_RESTORE_NOTE_GROUP_TRASH = 503;
    public static final int SYNC_RESTORE_NOTEBOOK_TRASH = 504;
    public static final int SYNC_DELETE_TRASHES = 505;
    public static final int SYNC_DELETE_NOTE_TRASH = 506;
    public static final int SYNC_DELETE_NOTEBOOK_TRASH = 507;
    public static final int SYNC_DELETE_NOTE_GROUP_TRASH = 508;
    public static final int SYNC_GET_NOTES_IN_TRASHED_COLLECTION = 509;
    public static final int SYNC_EMPTY_TRASH = 510;
    public static final int SYNC_MOVE_NOTE_FROM_TRASH = 511;
    public static final int SYNC_MOVE_NOTEGROUP_FROM_TRASH = 512;
    public static final int SYNC_TRASH_WHITEBOARD = 11004;
    public static final int SYNC_DELETE_WHITEBOARD_TRASH = 513;
    public static final int SYNC_RESTORE_WHITEBOARD_TRASH = 514;
    /**
     * Group codes fill 700 to 718 and are mostly declared in descending order. isGroupSyncType
     * accepts the whole 700 to 799 band.
     */
    public static final int SYNC_GET_ALL_NOTEGROUPS = 718;
    public static final int SYNC_GET_SHARED_NOTEGROUP_SHARE_DETAIL = 713;
    public static final int SYNC_GET_NOTE_COUNTS_IN_SHARED_NOTEGROUP = 717;
    public static final int SYNC_GET_SHARED_NOTES_IN_GROUPS = 714;
    public static final int SYNC_GET_SHARED_NOTEGROUP_SYNC_EVENTS = 716;
    public static final int SYNC_GET_SHARED_NOTEGROUP_DETAIL = 715;
    public static final int SYNC_UPDATE_GROUP_NEW_NOTES = 712;

    public static final int SYNC_GET_NOTEGROUP_DETAIL = 711;
    public static final int SYNC_UPDATE_GROUP = 710;
    public static final int SYNC_MOVE_GROUP = 707;
    public static final int SYNC_COPY_GROUP = 708;
    public static final int SYNC_ADD_TO_GROUP = 709;
    public static final int SYNC_GET_NOTES_IN_GROUPS = 706;
    public static final int SYNC_DELETE_GROUPS = 705;
    public static final int SYNC_DELETE_GROUP = 704;
    public static final int SYNC_REMOVE_CARDS_GROUP = 703;
    public static final int SYNC_REMOVE_CARD_GROUP = 702;
    public static final int SYNC_CREATE_GROUPS = 701;
    public static final int SYNC_CREATE_GROUP = 700;
    /**
     * User codes sit between 600 and 639, with no codes at 619, 626 to 629 or 633.
     */
    public static final int SYNC_GET_USER_PREFERENCE = 600;
    public static final int SYNC_UPDATE_USER_PREFERENCE = 601;
    public static final int SYNC_GET_USER_PROFILE_PIC = 602;
    public static final int SYNC_GET_INSTALLATION_ID = 603;
    public static final int SYNC_REGISTER_DEVICE = 604;
    public static final int SYNC_REGISTER_SYNC = 606;
    public static final int SYNC_UNREGISTER_DEVICE = 605;
    public static final int SYNC_UNREGISTER_SYNC = 607;
    public static final int SYNC_GET_REGISTERED_DEVICES = 608;
    public static final int SYNC_GET_MIGRATION_STATUS = 609;
    public static final int SYNC_MIGRATION_START = 610;
    public static final int SYNC_REFERRAL_URL = 611;
    public static final int SYNC_REFERRAL_STATUS = 612;
    /**
     * Codes 613 to 618 form the password sub-band: isPasswordSyncType accepts them and
     * isUserSyncType rejects them. SYNC_GET_USER_EXPORT_PASSWORD, at 621, lies outside that
     * sub-band and counts as a user code.
     */
    public static final int SYNC_GET_USER_PASSWORD = 613;
    public static final int SYNC_CREATE_USER_PASSWORD = 614;
    public static final int SYNC_UPDATE_USER_PASSWORD = 615;
    public static final int SYNC_DELETE_USER_PASSWORD = 616;
    public static final int SYNC_RESET_USER_PASSWORD = 617;
    public static final int SYNC_UPDATE_USER_PASSWORD_SETTINGS = 618;
    public static final int SYNC_GET_ACCOUNT_STATUS = 620;
    public static final int SYNC_GET_USER_EXPORT_PASSWORD = 621;
    public static final int SYNC_GET_USER_FOR_ID = 622;
    public static final int SYNC_GET_ALL_CONFLICTS = 623;
    public static final int SYNC_GET_USER_ORG_PREFERENCE = 624;
    public static final int SYNC_MIGRATE_OFFLINE_CLIENT = 625;
    public static final int SYNC_GET_CURRENT_PLAN = 631;
    public static final int SYNC_GET_FEATURE_DETAILS = 632;
    public static final int SYNC_GET_EMAIL_IN_PREFERENCE = 630;
    public static final int SYNC_GET_EMAIL_LIST = 634;
    public static final int SYNC_GET_FEATURE_DETAILS_SHARED_USER = 635;
    public static final int SYNC_GET_EMAIL_IN_TO_ADDRESS = 636;
    public static final int SYNC_GET_PHONE_NUMBER = 638;
    public static final int SYNC_GET_FEATURE_CONSUMPTIONS = 637;
    public static final int SYNC_GET_OWNER_FEATURE_DETAILS = 639;
    /**
     * Reminder codes 8000 to 8006 fall in the 8000 to 8999 band tested by isReminderSyncType.
     */
    public static final int SYNC_CREATE_REMINDER = 8000;
    public static final int SYNC_UPDATE_REMINDER = 8001;
    public static final int SYNC_DELETE_REMINDER = 8002;
    public static final int SYNC_GET_REMINDER_DETAIL = 8003;
    public static final int SYNC_GET_ALL_REMINDERS = 8004;
    public static final int SYNC_READ_REMINDER = 8005;
    public static final int SYNC_COMPLETE_REMINDER = 8006;
    /**
     * Search codes 9000 to 9002 fall in the 9000 to 9999 band tested by isSearchSyncType.
     */
    public static final int SYNC_SEARCH = 9000;
    public static final int SYNC_SEARCH_NOTES = 9002;
    public static final int SYNC_SEARCH_NOTEBOOK = 9001;
    /**
     * Tag codes 10000 to 10006 satisfy isTagSyncType. The whiteboard codes from 11000 up lie
     * beyond its upper bound.
     */
    public static final int SYNC_CREATE_TAG = 10000;
    public static final int SYNC_UPDATE_TAG = 10001;
    public static final int SYNC_DELETE_TAG = 10002;
    public static final int SYNC_GET_ALL_TAG = 10003;
    public static final int SYNC_GET_TAG_DETAIL = 10004;
    public static final int SYNC_GET_TAG_NOTES = 10005;
    public static final int SYNC_ASSOCIATE_TAG_WITH_NOTES = 10006;
    /**
     * 801 to 803 are the codes isOtherCloudSyncType accepts through its 800 to 899 band.
     */
    public static final int SYNC_DOWNLOAD_URL = 801;
    public static final int SYNC_DOWNLOAD_HTML = 802;
    public static final int SYNC_NOTE_MIND_MAP = 803;
    /**
     * 2000 lies in no band tested here, so no range predicate accepts this code.
     */
    public static final int SYNC_GET_CUSTOM_COVERS = 2000;
    /**
     * Codes 900 to 918 are not covered by any range predicate. All of them except 901 are listed
     * in SERVICE_OPERATIONS.
     */
    public static final int SYNC_STATE  =   900;
    public static final int SYNC_GET_SYNC_ITEMS = 901;
    public static final int SYNC_FINISHED  =   902;
    public static final int SYNC_SEMI_FINISHED = 903;
    public static final int SYNC_NOT_YET_STARTED = 904;
    public static final int SYNC_ERROR = 905;
    public static final int SYNC_RESUME = 906;
    public static final int SYNC_FORCE_RESUME = 907;
    public static final int SYNC_PING = 908;
    public static final int SYNC_PING_DELETE  = 909;
    public static final int SYNC_PUSH_PENDING_DATA = 910;
    public static final int SYNC_RE_FETCH_DATA = 911;
    public static final int SYNC_PING_CLEAR = 912;
    public static final int SYNC_GET_CHECK = 913;
    public static final int SYNC_STOP_SERVICE = 914;
    public static final int SYNC_SERVICE_BOUND = 915;
    public static final int SYNC_INIT_SYNC = 916;
    public static final int SYNC_INIT_STORAGE_INST = 917;
    public static final int SYNC_SET_CURRENT_SCREEN = 918;
    /**
     * 920 to 928 continue the 900s block past the codes in SERVICE_OPERATIONS, and none of them is
     * in that array.
     */
    public static final int SYNC_INIT_SORT_MIGRATION = 920;
    public static final int SYNC_REORDER_NOTEBOOK = 921;
    public static final int SYNC_REORDER_ALLNOTES = 922;
    public static final int SYNC_REORDER_NOTES = 923;
    public static final int SYNC_GET_ALL_SORT_ORDER = 924;
    public static final int SYNC_REORDER_NOTES_INSIDE_COLLECTION = 925;
    public static final int SYNC_REORDER_NOTEGROUPS_INSIDE_COLLECTION = 926;
    public static final int SYNC_GET_RECENTLY_ACCESSED_SYNC_ITEMS = 927;
    public static final int SYNC_UPDATE_RECENTLY_ACCESSED_ITEMS = 928;
    

    /**
     * The whiteboard codes 11000 to 11003, together with SYNC_TRASH_WHITEBOARD at 11004, all
     * appear in ONLY_ONLINE_OPERATIONS and match no range predicate.
     */
    public static final int SYNC_GET_ALL_WHITEBOARDS = 11000;
    public static final int SYNC_GET_PAGE_FOR_PREVIEW = 11001;
    public static final int SYNC_GET_PAGE_PREVIEW = 11002;
    public static final int SYNC_GET_WHITEBOARD_DETAIL  = 11003;

    /**
     * 342 fills the slot between SYNC_GET_SHARED_NOTE_DETAIL and
     * SYNC_GET_SHARED_NOTE_SMART_CONTENTS, so isNoteSyncType accepts it.
     */
    public static final int SYNC_DOWNLOAD_SHARED_NOTE = 342;


    /**
     * isErrorResponsiveType reads this list. It draws codes from the notebook, note, resource,
     * trash, user, group, 800s, 900s and search bands, so no band predicate can stand in for it.
     * final fixes only the array reference: elements can still be reassigned, and the lookup reads
     * whatever they hold at call time.
     */
    public static final int[] ERROR_RESPONSIVE_TYPES = new int[]
            {SYNC_GET_LIST_OF_NOTEBOOKS,SYNC_GET_NOTEBOOK_DETAIL,SYNC_GET_ALL_NOTEBOOKS,
                    SYNC_GET_LIST_OF_NOTES,SYNC_DOWNLOAD_NOTE,SYNC_GET_NOTE_DETAIL,SYNC_GET_NOTE_VERSION,SYNC_REVERT_NOTE,SYNC_DOWNLOAD_NOTE_FROM_VERSION
                    ,SYNC_GET_ALL_NOTES,SYNC_DOWNLOAD_RESOURCE,SYNC_DOWNLOAD_TEMP_RESOURCE,SYNC_GET_DETAIL_RESOURCE,SYNC_GET_TRASH,SYNC_GET_NOTES_IN_GROUPS,SYNC_DOWNLOAD_URL,SYNC_DOWNLOAD_HTML
                    ,SYNC_GET_SYNC_ITEMS,SYNC_GET_RECENTLY_ACCESSED_SYNC_ITEMS,SYNC_UNREGISTER_DEVICE,SYNC_REGISTER_SYNC,SYNC_UNREGISTER_SYNC,SYNC_PUBLIC_SHARE_NOTE,
                    SYNC_PUBLIC_SHARE_UPDATE_NOTE,SYNC_PUBLIC_SHARE_DELETE_NOTE,SYNC_SEARCH_NOTES,SYNC_SEARCH_NOTEBOOK,SYNC_SAVE_TO_WRITER,SYNC_DOWNLOAD_SMART_CONTENT,
                    SYNC_DOWNLOAD_SHARED_NOTE,SYNC_GET_SHARED_NOTE_DETAIL,SYNC_DOWNLOAD_SHARED_RESOURCE};



    /**
     * Holds the same six note codes, in the same order, as SYNC_TYPE_FOR_PENDING_NOTE_ITEMS, plus
     * SYNC_CREATE_RESOURCE. A code added to one of the two arrays does not appear in the other.
     */
    public static final int[] SYNC_TYPE_FOR_PENDING_NOTE_AND_RESOURCE_ITEMS = new int[]
            {
                    SYNC_CREATE_NOTE,
                    SYNC_UPDATE_NOTE,
                    SYNC_UPDATE_PATCH_NOTE,
                    SYNC_NOTE_PUSH,
                    SYNC_UPDATE_SHARED_NOTE,
                    SYNC_UPDATE_SMART_CONTENT,
                    SYNC_CREATE_RESOURCE};

    /**
     * All six entries lie in the note band, but the array is far narrower than isNoteSyncType: for
     * example, 303 for deleting a note is absent.
     */
    public static final int[] SYNC_TYPE_FOR_PENDING_NOTE_ITEMS = new int[]
            {
                    SYNC_CREATE_NOTE,
                    SYNC_UPDATE_NOTE,
                    SYNC_UPDATE_PATCH_NOTE,
                    SYNC_NOTE_PUSH,
                    SYNC_UPDATE_SHARED_NOTE,
                    SYNC_UPDATE_SMART_CONTENT};

    /**
     * isCricticalErroUiException reads this list, whose values are 901, 927 and 620.
     */
    public static final int[] CRICTICAL_ERROR_UI_EXCEPTIONS = new int[] {SYNC_GET_SYNC_ITEMS,SYNC_GET_RECENTLY_ACCESSED_SYNC_ITEMS,SYNC_GET_ACCOUNT_STATUS};

    /**
     * Holds only the singular create, update and delete codes: 104, 105, 106, 301, 305, 303, 401,
     * 700, 710 and 704. Plural variants such as 101 to 103 or 302 are absent.
     */
    public static final int[] CUD_OPERATIONS = new int[] {SYNC_CREATE_NOTEBOOK, SYNC_UPDATE_NOTEBOOK, SYNC_DELETE_NOTEBOOK, SYNC_CREATE_NOTE,
            SYNC_UPDATE_NOTE, SYNC_DELETE_NOTE, SYNC_CREATE_RESOURCE, SYNC_CREATE_GROUP, SYNC_UPDATE_GROUP, SYNC_DELETE_GROUP};

    /**
     * Mixes codes from the notebook band (114, 115), the trash band (513, 514), the search band
     * (9002) and the whiteboard codes 11000 to 11004. No method in this class reads it.
     */
    public static final int[] ONLY_ONLINE_OPERATIONS = new int[]
            {SYNC_SEARCH_NOTES,SYNC_GET_ALL_WHITEBOARDS,SYNC_GET_SHARED_WHITEBOARD_SHARE_DETAIL,SYNC_GET_SHARED_WHITEBOARD_DETAIL,SYNC_DELETE_WHITEBOARD_TRASH,
                    SYNC_RESTORE_WHITEBOARD_TRASH,SYNC_GET_ALL_WHITEBOARDS,SYNC_GET_PAGE_FOR_PREVIEW,SYNC_GET_PAGE_PREVIEW,SYNC_GET_WHITEBOARD_DETAIL,SYNC_TRASH_WHITEBOARD};

    /**
     * Covers 900 and 902 through 918. SYNC_GET_SYNC_ITEMS (901) and the codes from 919 up are not
     * included.
     */
    public static final int[]  SERVICE_OPERATIONS =  new int[]
            {SYNC_STATE,SYNC_FINISHED,SYNC_SEMI_FINISHED,SYNC_NOT_YET_STARTED,SYNC_ERROR,SYNC_RESUME,SYNC_FORCE_RESUME,SYNC_PING,SYNC_PING_DELETE,SYNC_PUSH_PENDING_DATA,
                    SYNC_RE_FETCH_DATA,SYNC_PING_CLEAR,SYNC_GET_CHECK,SYNC_STOP_SERVICE,SYNC_SERVICE_BOUND,SYNC_INIT_SYNC,SYNC_INIT_STORAGE_INST,SYNC_SET_CURRENT_SCREEN};


    /**
     * Both bounds are inclusive: 200 and 299 return true, while 199 and 300 return false. The test
     * is purely numeric, so an int in the band counts even when no constant carries that value.
     */
    public static boolean isCoverSyncType(int syncType) {
        if (syncType >= 200 && syncType <= 299) {
            return true;
        }
        return false;
    }

    /**
     * Accepts 100 to 199, including the shared-whiteboard detail codes 114 and 115.
     */
    public static boolean isNotebookSyncType(int syncType) {
        if (syncType >= 100 && syncType <= 199) {
            return true;
        }
        return false;
    }

    /**
     * Accepts 300 to 399. For example, 358 returns true and 400 returns false.
     */
    public static boolean isNoteSyncType(int syncType) {
        if (syncType >= 300 && syncType <= 399) {
            return true;
        }
        return false;
    }

    /**
     * Accepts 400 to 499. SYNC_CREATE_COVER, at 206, returns false even though its name speaks of
     * creating something.
     */
    public static boolean isResourceSyncType(int syncType) {
        if (syncType >= 400 && syncType <= 499) {
            return true;
        }
        return false;
    }

    /**
     * Accepts 500 to 599, so 514 returns true and SYNC_TRASH_WHITEBOARD at 11004 returns false.
     */
    public static boolean isTrashSyncType(int syncType) {
        if (syncType >= 500 && syncType <= 599) {
            return true;
        }
        return false;
    }

    /**
     * Accepts 700 to 799. For example, 718 returns true and 801 returns false.
     */
    public static boolean isGroupSyncType(int syncType) {
        if (syncType >= 700 && syncType <= 799) {
            return true;
        }
        return false;
    }

    /**
     * Returns true only for 600 to 699 outside the password sub-band. For 613, the range test
     * passes, isPasswordSyncType then returns true, and the result is false. For 620, the range
     * test passes, the password test fails, and the result is true.
     */
    public static boolean isUserSyncType(int syncType) {
        if (syncType >= 600 && syncType <= 699) {
            if (isPasswordSyncType(syncType)) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Accepts 800 to 899, which covers SYNC_DOWNLOAD_URL, SYNC_DOWNLOAD_HTML and
     * SYNC_NOTE_MIND_MAP.
     */
    public static boolean isOtherCloudSyncType(int syncType) {
        if (syncType >= 800 && syncType <= 899) {
            return true;
        }
        return false;
    }

    /**
     * This band is nested inside the user band. isUserSyncType calls this test to exclude these
     * codes, which keeps the two predicates from both returning true.
     */
    public static boolean isPasswordSyncType(int syncType) {
        if (syncType >= 613 && syncType <= 618) {
            return true;
        }
        return false;
    }

    /**
     * Accepts 8000 to 8999. For example, 8006 returns true and 9000 returns false.
     */
    public static boolean isReminderSyncType(int syncType) {
        if (syncType >= 8000 && syncType <= 8999) {
            return true;
        }
        return false;
    }

    /**
     * Accepts 9000 to 9999. For example, 9002 returns true and 10000 returns false.
     */
    public static boolean isSearchSyncType(int syncType) {
        if (syncType >= 9000 && syncType <= 9999) {
            return true;
        }
        return false;
    }

    /**
     * Copies ERROR_RESPONSIVE_TYPES into a new list of boxed Integers on every call. contains then
     * boxes syncType and compares by equals, so the cost grows with the array length and the
     * result follows the array's current elements. For example, 100 returns true and 101 returns
     * false.
     */
    public static boolean isErrorResponsiveType(int syncType) {
        List<Integer> tempList = new ArrayList<>();
        for(int syncTypeRef : ERROR_RESPONSIVE_TYPES) {
            tempList.add(syncTypeRef);
        }
        if(tempList.contains(syncType)) {
            return true;
        }
        return false;
    }

    /**
     * Uses the same copy-then-contains approach over CRICTICAL_ERROR_UI_EXCEPTIONS. With that
     * array as declared, only 901, 927 and 620 return true.
     */
    public static boolean isCricticalErroUiException(int syncType) {
        List<Integer> tempList = new ArrayList<>();
        for(int syncTypeRef : CRICTICAL_ERROR_UI_EXCEPTIONS) {
            tempList.add(syncTypeRef);
        }
        if(tempList.contains(syncType)) {
            return true;
        }
        return false;
    }
    
    /**
     * Accepts 10000 to 10999. The whiteboard codes starting at 11000 return false, as does
     * SYNC_TRASH_WHITEBOARD at 11004.
     */
    public static boolean isTagSyncType(int syncType) {
        if (syncType >= 10000 && syncType <= 10999) {
            return true;
        }
        return false;
    }
    
    
}
