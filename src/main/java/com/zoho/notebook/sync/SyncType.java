/*
 * Defines the integer codes that name each sync request and sync-state signal, grouped into
 * numeric blocks by the kind of data they act on. The codes are plain ints that callers pass
 * around, so every value must stay distinct across all blocks or two operations become
 * indistinguishable. The only logic is isErrorResponsiveType, which tells whether a code appears
 * in the fixed subset held in ERROR_RESPONSIVE_TYPES.
 */
package com.zoho.notebook.sync;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static constants and one static check, so it is never instantiated.
 */
public class SyncType {

    /**
     * Notebook operations take 100 to 108; the singular and plural forms are separate codes, so a
     * batch request is not the same type as a single one.
     */
    public static final int SYNC_GET_LIST_OF_NOTEBOOKS = 100;
    public static final int SYNC_CREATE_NOTEBOOKS = 101;
    public static final int SYNC_DELETE_NOTEBOOKS = 102;
    public static final int SYNC_UPDATE_NOTEBOOKS  = 103;
    public static final int SYNC_CREATE_NOTEBOOK = 104;
    public static final int SYNC_UPDATE_NOTEBOOK = 105;
    public static final int SYNC_DELETE_NOTEBOOK = 106;
    public static final int SYNC_GET_NOTEBOOK_DETAIL = 107;
    public static final int SYNC_GET_ALL_NOTEBOOKS = 108;

    /**
     * Note operations take 300 to 321, so the next free code in this block is 322, well below the
     * resource block at 400.
     */
    public static final int SYNC_GET_LIST_OF_NOTES = 300;
    public static final int SYNC_CREATE_NOTE = 301;
    public static final int SYNC_CREATE_NOTES = 302;
    public static final int SYNC_DELETE_NOTE = 303;
    public static final int SYNC_DELETE_NOTES = 304;
    public static final int SYNC_UPDATE_NOTE = 305;
    public static final int SYNC_UPDATE_NOTES = 306;
    public static final int SYNC_DOWNLOAD_NOTES = 307;
    public static final int SYNC_DOWNLOAD_NOTE = 308;
    public static final int SYNC_GET_NOTE_DETAIL = 309;
    public static final int SYNC_GET_NOTE_VERSION = 310;
    public static final int SYNC_REVERT_NOTE = 311;
    public static final int SYNC_DOWNLOAD_NOTE_FROM_VERSION = 312;
    public static final int SYNC_GET_ALL_NOTES = 313;
    public static final int SYNC_MOVE_NOTE = 314;
    public static final int SYNC_COPY_NOTE = 315;
    public static final int SYNC_MOVE_NOTE_IN_GROUP = 316;
    public static final int SYNC_COPY_NOTE_IN_GROUP = 317;
    public static final int SYNC_DOWNLOAD_SMART_CONTENT = 318;
    public static final int SYNC_UPDATE_SMART_CONTENT = 319;
    public static final int SYNC_GENERATE_SMART_CONTENT = 320;
    public static final int SYNC_GET_NOTE_REMINDERS = 321;

    /**
     * Resource operations take 400 to 406, including thumbnail, temporary and versioned downloads.
     */
    public static final int SYNC_DOWNLOAD_RESOURCE = 400;
    public static final int SYNC_CREATE_RESOURCE = 401;
    public static final int SYNC_DELETE_RESOURCE = 402;
    public static final int SYNC_DOWNLOAD_THUMBNAIL = 403;
    public static final int SYNC_DOWNLOAD_TEMP_RESOURCE = 404;
    public static final int SYNC_GET_DETAIL_RESOURCE = 405;
    public static final int SYNC_DOWNLOAD_RESOURCE_VERSION = 406;

    /**
     * Cover operations take 200 to 209; they are declared after resources but sit numerically
     * between the notebook and note blocks.
     */
    public static final int SYNC_GET_COVERS = 200;
    public static final int SYNC_GET_PUBLIC_COVERS = 201;
    public static final int SYNC_DOWNLOAD_COVER = 202;
    public static final int SYNC_DOWNLOAD_COVERS = 203;
    public static final int SYNC_DOWNLOAD_PUBLIC_COVER = 204;
    public static final int SYNC_DOWNLOAD_PUBLIC_COVERS = 205;
    public static final int SYNC_CREATE_COVER = 206;
    public static final int SYNC_CREATE_COVERS = 207;
    public static final int SYNC_DELETE_COVER = 208;
    public static final int SYNC_DELETE_COVERS = 209;

    /**
     * Trash operations take 500 to 510 and cover notes, note groups and notebooks separately, plus
     * whole-trash restore, delete and empty.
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

    /**
     * User, password, device and account codes take 600 to 620.
     */
    public static final int SYNC_GET_USER_PREFERENCE = 600;
    public static final int SYNC_UPDATE_USER_PREFERENCE = 601;
    public static final int SYNC_GET_USER_PROFILE_PIC= 602;
    public static final int SYNC_GET_INSTALLATION_ID = 603;
    public static final int SYNC_REGISTER_DEVICE = 604;
    public static final int SYNC_UNREGISTER_DEVICE = 605;
    public static final int SYNC_REGISTER_SYNC = 606;
    public static final int SYNC_UNREGISTER_SYNC = 607;
    public static final int SYNC_GET_REGISTERED_DEVICES = 608;
    public static final int SYNC_GET_MIGRATION_STATUS = 609;
    public static final int SYNC_MIGRATION_START = 610;
    public static final int SYNC_REFERRAL_URL = 611;
    public static final int SYNC_REFERRAL_STATUS = 612;
    public static final int SYNC_GET_USER_PASSWORD = 613;
    public static final int SYNC_CREATE_USER_PASSWORD = 614;
    public static final int SYNC_UPDATE_USER_PASSWORD = 615;
    public static final int SYNC_DELETE_USER_PASSWORD = 616;
    public static final int SYNC_RESET_USER_PASSWORD = 617;
    public static final int SYNC_UPDATE_USER_PASSWORD_SETTINGS = 618;
    public static final int SYNC_GET_STORAGE_STATUS = 619;
    public static final int SYNC_GET_ACCOUNT_STATUS = 620;

    /**
     * Group operations take 700 to 711.
     */
    public static final int SYNC_CREATE_GROUP = 700;
    public static final int SYNC_CREATE_GROUPS = 701;
    public static final int SYNC_REMOVE_CARD_GROUP = 702;
    public static final int SYNC_REMOVE_CARDS_GROUP = 703;
    public static final int SYNC_DELETE_GROUP = 704;
    public static final int SYNC_DELETE_GROUPS = 705;
    public static final int SYNC_GET_NOTES_IN_GROUPS = 706;
    public static final int SYNC_MOVE_GROUP = 707;
    public static final int SYNC_COPY_GROUP = 708;
    public static final int SYNC_ADD_TO_GROUP = 709;
    public static final int SYNC_UPDATE_GROUP = 710;
    public static final int SYNC_GET_NOTEGROUP_DETAIL = 711;

    /**
     * These two codes start at 801, leaving 800 unassigned.
     */
    public static final int SYNC_DOWNLOAD_URL = 801;
    public static final int SYNC_DOWNLOAD_HTML = 802;

    /**
     * Reminder codes start at 8000 rather than 8xx, so they cannot collide with 801, 802 or the
     * 900 block.
     */
    public static final int SYNC_CREATE_REMINDER = 8000;
    public static final int SYNC_UPDATE_REMINDER = 8001;
    public static final int SYNC_DELETE_REMINDER = 8002;
    public static final int SYNC_GET_REMINDER_DETAIL = 8003;
    public static final int SYNC_GET_ALL_REMINDERS = 8004;
    public static final int SYNC_READ_REMINDER = 8005;

    /**
     * The 900 block holds codes for sync progress and control, such as finished, error, resume and
     * ping, along with search and stop-service codes.
     */
    public static final int SYNC_STATE = 900;
    public static final int SYNC_RE_CHECK = 901;
    public static final int SYNC_FINISHED = 902;
    public static final int SYNC_SEMI_FINISHED = 903;
    public static final int SYNC_NOT_YET_STARTED = 904;
    public static final int SYNC_ERROR = 905;
    public static final int SYNC_RESUME = 906;
    public static final int SYNC_FORCE_RESUME = 907;
    public static final int SYNC_PING = 908;
    public static final int SYNC_PING_DELETE = 909;
    public static final int SYNC_PUSH_PENDING_DATA = 910;
    public static final int SYNC_RE_FETCH_DATA = 911;
    public static final int SYNC_SEARCH = 912;
    public static final int SYNC_SEARCH_NOTEBOOK = 913;
    public static final int SYNC_PING_CLEAR = 914;
    public static final int SYNC_GET_CHECK = 915;
    public static final int SYNC_STOP_SERVICE = 916;

    /**
     * Returns true only when the given code is one of the values in ERROR_RESPONSIVE_TYPES; any
     * other int, including one not defined in this class, gives false.
     */
    public static boolean isErrorResponsiveType(int type) {
        // A new list is built from the array on every call, so later changes to the array's
        // contents are always seen, at the cost of a copy per lookup.
        List<Integer> typeList = new ArrayList<>();
        for (Integer t : ERROR_RESPONSIVE_TYPES) {
            typeList.add(t);
        }
        // The int argument is boxed and matched by value with equals, so SYNC_DOWNLOAD_NOTE (308)
        // gives true while SYNC_CREATE_NOTE (301) gives false because it is not listed.
        return typeList.contains(type);
    }

    /**
     * Lists the codes for which isErrorResponsiveType answers true; order does not matter and a
     * repeated entry changes nothing, but adding or removing a code here directly changes that
     * method's result for it.
     */
    public static final int[] ERROR_RESPONSIVE_TYPES = new int[]{
            SyncType.SYNC_GET_LIST_OF_NOTEBOOKS,
            SyncType.SYNC_GET_NOTEBOOK_DETAIL,
            SyncType.SYNC_GET_ALL_NOTEBOOKS,
            SyncType.SYNC_GET_LIST_OF_NOTES,
            SyncType.SYNC_DOWNLOAD_NOTE,
            SyncType.SYNC_GET_NOTE_DETAIL,
            SyncType.SYNC_GET_NOTE_VERSION,
            SyncType.SYNC_REVERT_NOTE,
            SyncType.SYNC_DOWNLOAD_NOTE_FROM_VERSION,
            SyncType.SYNC_GET_ALL_NOTES,
            SyncType.SYNC_DOWNLOAD_RESOURCE,
            SyncType.SYNC_DOWNLOAD_TEMP_RESOURCE,
            SyncType.SYNC_GET_DETAIL_RESOURCE,
            SyncType.SYNC_GET_TRASH,
            SyncType.SYNC_GET_NOTES_IN_GROUPS,
            SyncType.SYNC_DOWNLOAD_URL,
            SyncType.SYNC_DOWNLOAD_HTML,
            SyncType.SYNC_RE_CHECK,
            SyncType.SYNC_UNREGISTER_DEVICE,
            SyncType.SYNC_REGISTER_SYNC,
            SyncType.SYNC_UNREGISTER_SYNC
    };

}
