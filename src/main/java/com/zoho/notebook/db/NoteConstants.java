/*
 * Gathers the constants the notes app shares across its screens. These cover size and fetch
 * limits, time spans, and numeric codes for activity requests, results, permissions and menu
 * actions. They also include the string keys used to pass extras and to name stored preferences.
 * Only the two list fields at the end hold built objects, created when the class is first
 * initialised; everything else is a primitive or String compile-time constant that Java copies
 * into each class that reads it, so a changed value reaches only recompiled callers. Several
 * groups reuse the same numbers or strings, so a value identifies its meaning only together with
 * the group it is read from.
 */
package com.zoho.notebook.db;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Declares no constructor, so Java supplies a public no-argument one; every member is static and
 * is reached through the class name, and the nested types are static too, so none of them needs an
 * instance of this class.
 */
public class NoteConstants {

    /**
     * Default group size is 30 while the notebook default just below is 250, a little over eight
     * times larger; both are plain ints with no unit attached beyond the name.
     */
    public static final int DEFAULT_NOTEGROUP_SIZE = 30;
    public static final int DEAFULT_NOTEBOOK_SIZE = 250;
    /**
     * A page read from the local database holds 100 rows while one from sync holds 50, exactly
     * half, so code that pages through one source and then the other gets twice as many pages from
     * sync for the same number of rows.
     */
    public static final int FETCH_LIMIT_FROM_LOCAL_DB = 100;
    public static final int FETCH_LIMIT_FROM_SYNC = 50;
    /**
     * MAXIMUM_NOTECARD_SIZE is forty times DEFAULT_NOTECARD_SIZE (100000 / 2500 = 40), so the
     * default leaves wide room before the maximum is reached.
     */
    public static final int MAXIMUM_NOTECARD_SIZE = 100000;
    public static final int DEFAULT_NOTECARD_SIZE = 2500;
    /**
     * Twenty items, spelled DEAFULT as it stands; code must refer to it by exactly this name.
     */
    public static final int DEAFULT_WIDGET_NOTE_COUNT = 20;
    /**
     * The native editor threshold of 8000 is 80 percent of the default limit of 10000, so text
     * between 8000 and 10000 characters has passed the threshold while still being inside the
     * default limit.
     */
    public static final int DEFAULT_TEXT_CHARACTER_LIMIT = 10000;
    public static final int NATIVE_EDITOR_THRESHOLD_CHARACTER_LIMIT = 8000;
    /**
     * 1048576 is 1024 × 1024, a binary size, unlike ONE_MB_BYTE below, which is the decimal
     * 1000000; the two differ by about 4.86 percent (1048576 / 1000000 ≈ 1.0486), so limits built
     * from one should not be compared with sizes built from the other.
     */
    public static final int WEB_EDITOR_CHARACTER_LIMIT_SIZE = 1048576;
    public static final int DEFAULT_SESSION_DELAY = 0;
    /**
     * 1000 * 30 evaluates to 30000, which is thirty seconds when read as milliseconds, or thirty
     * steps of IDEAL_INTERVAL (1000).
     */
    public static final int DEFAULT_IDEAL_SESSION = 1000 * 30;
    public static final int IDEAL_INTERVAL = 1000;
    /**
     * 500 here is the same number as VIEW_MODE_GRID, so the two can only be told apart by the
     * place they are used, never by value.
     */
    public static final int FETCH_NOTEBOOK_LIST = 500;
    /**
     * DEFAULT_START_ROW, ZERO and DEFAULT_SESSION_DELAY all equal 0, and INVALID_VALUE is -1;
     * because these are ints, comparing a long against INVALID_VALUE widens the int and still
     * matches -1L.
     */
    public static final int DEFAULT_START_ROW = 0;
    public static final int INVALID_VALUE = -1;
    public static final int ZERO = 0;
    /**
     * Forty characters for a card title, an int like the other limits, so it can be passed
     * directly to any int-length API.
     */
    public static final int NOTE_CARD_TITLE_LIMIT = 40;
    /**
     * The bottom bar uses four columns, and the name is spelled COLOUM as it stands.
     */
    public static final int BOTTOM_BAR_COLOUM_COUNT = 4;
    /**
     * Grid and list view modes are the adjacent values 500 and 501, the only two view modes
     * defined here.
     */
    public static final int VIEW_MODE_GRID = 500;
    public static final int VIEW_MODE_LIST = 501;
    /**
     * 0 marks an ordinary row and 1 a loading row; these are the only two view types defined here,
     * so a third type would need a new value such as 2.
     */
    public static final int RECYCLER_VIEW_TYPE_ITEM = 0;
    public static final int RECYCLER_VIEW_TYPE_LOADING = 1;

    /**
     * A long, unlike the neighbouring int limits, so comparing it against an int count promotes
     * the count to long rather than narrowing the limit.
     */
    public static final long CHECK_ITEM_LIMIT = 400L;
    /**
     * A font size of 9 points, kept apart from PREFERENCE_EDITOR_FONT_SIZE, which is only the name
     * of a stored entry and not a size.
     */
    public static final int DEFAULT_FONT_SIZE_IN_PT = 9;
    /**
     * Eight hex digits with every pair at FF, while DEFAULT_SKETCH_NOTE_COLOR has six digits, all
     * zero; the first form carries an explicit alpha pair and the second does not, so a parser
     * must accept both lengths.
     */
    public static final String DEFAULT_NOTE_COLOR = "#FFFFFFFF";
    public static final String DEFAULT_SKETCH_NOTE_COLOR = "#000000";
    /**
     * DEFAULT_IMAGE_NOTES_RES_SIZE and DEFAULT_TEXT_WITH_RES_SIZE are both 15 but defined
     * separately, so changing one leaves the other as it is.
     */
    public static final int DEFAULT_IMAGE_NOTES_RES_SIZE = 15;
    public static final int DEFAULT_TEXT_WITH_RES_SIZE = 15;
    /**
     * 111 and 112 distinguish camera from gallery as the source of an image note; they lie well
     * below the activity codes that start at 1000.
     */
    public static final int DEFAULT_IMAGE_NOTE_CAMERA = 111;
    public static final int DEFAULT_IMAGE_NOTE_GALLERY = 112;
    /**
     * 30, a bare int; the name gives the only hint of its unit.
     */
    public static final int DEFAULT_FILE_SIZE = 30;

    /**
     * The PDF text size of 15 matches the two resource sizes above in value but is a separate
     * constant.
     */
    public static final int DEFAULT_PDF_TEXT_SIZE = 15;
    /**
     * The fallback title is a fixed English word, not a localised string.
     */
    public static final String DEFAULT_PDF_TITLE = "Document";

    /**
     * The request and result codes from here down to ADD_NOTE_RESULT_CODE, together with
     * TAKE_PICTURE_REQUEST_CODE and REQUEST_CODE_TAKE_PICTURE_2, use every value from 1000 to 1056
     * exactly once, though not in declaration order; a new code should take 1057 or above to stay
     * unique in this set.
     */
    public static final int NOTE_BOOK_INFO_REQUEST_CODE = 1000;
    public static final int NOTE_CARD_INFO_REQUEST_CODE = 1001;
    public static final int NOTE_CARD_ACTIVITY_REQUEST_CODE = 1002;
    public static final int GALLERY_RESULT_CODE = 1008;
    public static final int CROP_IMAGE_REQUEST_CODE = 1009;
    public static final int ADD_NOTE_REQUEST_CODE = 1010;
    public static final int ADD_AUDIO_NOTE_REQUEST_CODE = 1011;
    public static final int GROUP_NOTE_RESULT_CODE = 1012;
    public static final int EDIT_NOTE_REQUEST_CODE = 1013;
    public static final int NOTE_MOVE_COPY_ACTIVITY_REQUEST_CODE = 1014;
    public static final int EDIT_NOTE_RESULT_CODE = 1015;
    public static final int VIEW_IMAGE_NOTE_RESULT_CODE = 1016;

    /**
     * SMART_CARD_REQUEST_CODE is 1049 although it is declared before 1017, which shows the set is
     * kept unique by value, not by position.
     */
    public static final int SMART_CARD_REQUEST_CODE = 1049;
    public static final int FILE_CHOOSE_RESULT_CODE = 1017;
    public static final int TRASH_ACTIVITY_RESULT_CODE = 1018;
    public static final int SEARCH_ACTIVITY_REQUEST_CODE = 1019;
    public static final int NOTE_COLOR_REQUEST_CODE = 1020;
    public static final int NOTE_BOOK_COVER_REQUEST_CODE = 1021;

    /**
     * 1022 sits between the cover code 1021 and the version codes 1023 and 1024.
     */
    public static final int EDITOR_COLOR_PICKER_REQUEST_CODE = 1022;

    /**
     * The note-version request and its matching result take adjacent values, 1023 and 1024,
     * request first.
     */
    public static final int VERSION_NOTE_REQUEST_CODE = 1023;
    public static final int VERSION_NOTE_RESULT_CODE = 1024;
    public static final int SYNC_ACTIVITY_REQUEST_CODE = 1025;
    public static final int SETTINGS_ACTIVITY_REQUEST_CODE = 1026;
    public static final int NOTE_BOOK_COVER_ACTIVITY_RESULT_CODE = 1027;
    public static final int VIEW_EDITOR_IMAGE_REQUEST_CODE = 1028;
    public static final int AUDIO_NOTE_RESULT_CODE = 1029;
    /**
     * 1030 is a result code for an overlay permission, separate from the small REQUEST_PERMISSION_
     * codes further down.
     */
    public static final int OVERLAY_PERMISSION_RESULT_CODE = 1030;
    public static final int NOTE_BOOK_DEFAULT_REQUEST_CODE = 1031;
    public static final int ON_BOARDING_REQUEST_CODE = 1032;
    public static final int HAND_DRAW_RESULT_CODE = 1033;
    public static final int NOTE_BOOK_ACTIVITY_REQUEST_CODE = 1034;
    public static final int MIGRATION_ACTIVITY_REQUEST_CODE = 1035;
    public static final int ASK_SIGN_UP_ACTIVITY_REQUEST_CODE = 1036;
    public static final int EDIT_HAND_DRAW_RESULT_CODE = 1037;
    /**
     * Result 1038 is declared before its paired request 1039, the reverse of the version pair, so
     * pairing by order of declaration is not reliable; pair by name.
     */
    public static final int ADD_HDRAW_TXTNOTE_RESULT_CODE = 1038;
    public static final int ADD_HDRAW_TXTNOTE_REQUEST_CODE = 1039;
    public static final int APP_LOCK_ACTIVITY_RESULT_CODE = 1040;
    public static final int REMINDER_ACTIVITY_RESULT_CODE = 1041;
    public static final int SKETCH_AS_COVER_REQUEST_CODE = 1042;
    public static final int NOTE_BOOK_COVER_SUGGESTION_ACTIVITY_RESULT_CODE = 1043;
    public static final int DEEPLINKING_RESULT_CODE = 1044;
    public static final int TIPS_RESULT_CODE = 1045;
    public static final int FEEDBACK_RESULT_CODE = 1046;
    public static final int FONT_RESULT_CODE = 1047;
    public static final int FILE_CARD_REQUEST_CODE = 1048;
    public static final int IMAGE_REORDER_REQUEST_CODE = 1050;
    public static final int PHOTO_CARD_REQUEST_CODE = 1051;

    /**
     * The sketch codes 1052 and 1053 are followed by 1054 to 1056, which are the highest values in
     * the set.
     */
    public static final int SKETCH_IMAGE_RESULT_CODE = 1052;
    public static final int OPEN_IMAGE_WITH_SKETCH_REQUEST_CODE = 1053;
    public static final int SORT_OPTIONS_REQUEST_CODE = 1054;
    public static final int AUDIO_CONTENT_REQUEST_CODE = 1055;
    public static final int NOTE_SETTINGS_REQUEST_CODE = 1056;

    /**
     * 1003, 1004 and 1005 fill the gap the list above leaves between
     * NOTE_CARD_ACTIVITY_REQUEST_CODE (1002) and TAKE_PICTURE_REQUEST_CODE (1006).
     */
    public static final int NOTE_GROUP_ACTIVITY_RESULT_CODE = 1003;


    public static final int VIEW_NOTE_RESULT_CODE = 1005;

    public static final int ADD_NOTE_RESULT_CODE = 1004;

    //Request Codes
    public static final int REQUEST_PERMISSION_CAMERA = 1;
    /**
     * Permission codes 1 to 5 are distinct from each other, but they share values with
     * ACTION_LOCK_UNLOCK through ACTION_CREATE_NEW_TEXT_NOTE, so they must not be handled in one
     * callback keyed only by number.
     */
    public static final int REQUEST_PERMISSION_MICROPHONE = 2;
    public static final int REQUEST_PERMISSION_LOCATION = 3;
    public static final int REQUEST_PERMISSIONS_CAMERA_STORAGE = 4;
    public static final int REQUEST_PERMISSION_STORAGE = 5;



    /**
     * The second take-picture code, 1007, is declared before the first, 1006; both lie inside the
     * 1000–1056 range of activity codes.
     */
    public static final int REQUEST_CODE_TAKE_PICTURE_2 = 1007;
    public static final int TAKE_PICTURE_REQUEST_CODE = 1006;

    /**
     * The broadcast codes 1000 and 1001 repeat NOTE_BOOK_INFO_REQUEST_CODE and
     * NOTE_CARD_INFO_REQUEST_CODE; they are unique only within their own channel.
     */
    public static final int BROADCAST_UPDATESNAP = 1000;
    public static final int BROADCAST_SESSION = 1001;
    /**
     * SESSION_KEY is 100, the same number as AUDIO_HEAD_NOTIFICATION_ID, and the two are used in
     * unrelated places.
     */
    public static final int SESSION_KEY = 100;
    /**
     * HIGH_PRIORITY is the larger number, 10 against 5; nothing here fixes whether a larger number
     * is handled first.
     */
    public static final int UPDATE_SNAP_NORMAL_PRIORITY = 5;
    public static final int UPDATE_SNAP_HIGH_PRIORITY = 10;

    /**
     * Every action string shares one dotted prefix and ends in a lower-case verb phrase; a
     * receiver matches the whole string, so a new action should follow the same prefix.
     */
    public static final String ACTION_EDIT_NOTE = "com.zoho.notebook.action.edit_note";
    public static final String ACTION_ADD_TEXT = "com.zoho.notebook.action.add_text";
    public static final String ACTION_ADD_IMAGE = "com.zoho.notebook.action.add_image";
    public static final String ACTION_ADD_AUDIO = "com.zoho.notebook.action.add_audio";
    public static final String ACTION_ADD_FILE = "com.zoho.notebook.action.add_file";
    public static final String ACTION_ADD_CHECK = "com.zoho.notebook.action.add_check";
    public static final String ACTION_ADD_SKETCH = "com.zoho.notebook.action.add_sketch";

    /**
     * Menu actions cover every value from 1 to 45 exactly once, counting
     * ACTION_MULTISELECT_DELETE_NOTE (15), which is declared further down.
     */
    public static final int ACTION_LOCK_UNLOCK = 1;
    public static final int ACTION_INFO = 2;
    public static final int ACTION_NOTEBOOK_DELETE = 3;
    public static final int ACTION_OPEN_NOTE = 4;
    public static final int ACTION_CREATE_NEW_TEXT_NOTE = 5;
    public static final int ACTION_CREATE_NEW_AUDIO_NOTE = 6;
    public static final int ACTION_CREATE_NEW_IMAGE_NOTE = 7;
    public static final int ACTION_CREATE_NEW_CHECK_NOTE = 8;
    public static final int ACTION_CREATE_NEW_SKETCH_NOTE = 9;

    /**
     * The notebook actions 10 and 11 are adjacent, so a shortcut open and a normal open are
     * separate cases.
     */
    public static final int ACTION_OPEN_NOTEBOOK = 10;
    public static final int ACTION_OPEN_NOTEBOOK_FROM_SHORTCUT = 11;
    public static final int ACTION_MOVE_NOTE = 12;
    public static final int ACTION_COPY_NOTE = 13;
    public static final int ACTION_CHANGE_DEFAULT_NOTEBOOK = 14;
    public static final int ACTION_DELETE_NOTE = 16;
    public static final int ACTION_DELETE_NOTEGROUP = 17;
    public static final int ACTION_MULTISELECT_DELETE_NOTEBOOK = 18;
    public static final int ACTION_NOTEBOOK_TITLE_SELECTION = 19;
    public static final int ACTION_UNLOCK_NOTE = 20;
    /**
     * The missing space before the equals sign has no effect; the value is 21 like any other
     * constant.
     */
    public static final int ACTION_ADD_LOCK= 21;
    public static final int ACTION_REMOVE_LOCK= 22;
    public static final int ACTION_ENABLE_LOCK_MODE_TOGGLE = 23;
    public static final int ACTION_ENABLE_APP_LOCK_MODE_TOGGLE = 24;
    public static final int ACTION_CHANGE_PASSWORD = 25;
    public static final int ACTION_ENABLE_FINGER_PRINT = 26;
    public static final int ACTION_CHANGE_INTERVALS = 27;
    public static final int ACTION_NOTE_TITLE_SELECTION = 28;
    public static final int ACTION_EXPORT = 29;
    public static final int ACTION_EDIT_NOTE_COLOR = 30;
    public static final int ACTION_NOTEBOOK_INFO = 31;
    public static final int ACTION_NOTECARD_VERSION = 32;
    public static final int ACTION_SET_REMINDER = 33;
    public static final int ACTION_ADD_NOTE_SHORTCUT = 34;
    public static final int ACTION_ROTATE = 35;
    /**
     * UNDO is 37 and REDO is 36, the opposite of their declaration order, so code must use the
     * names and not assume UNDO has the smaller value.
     */
    public static final int ACTION_UNDO = 37;
    public static final int ACTION_REDO = 36;
    public static final int ACTION_VERSION_REVERT = 38;
    public static final int ACTION_OPEN_IN_BROWSER = 39;
    public static final int ACTION_DUPLICATE_SKETCH = 40;
    public static final int ACTION_SET_AS_NOTEBOOK_COVER = 41;
    public static final int ACTION_TAKE_IMAGE = 42;
    public static final int ACTION_OPEN_WITH_SKETCH = 43;
    public static final int ACTION_TRANSCRIPTED = 44;
    public static final int ACTION_UNCHECK_ALL = 45;

    /**
     * The PDF export actions form their own block from 660 to 664, far from the 1–45 range, so a
     * range check on one block never admits a value from the other.
     */
    public static final int ACTION_IMAGE_TO_PDF = 660;
    public static final int ACTION_CHECKLIST_TO_PDF = 661;
    public static final int ACTION_TEXTNOTE_TO_PDF = 662;
    public static final int ACTION_SKETCH_TO_PDF = 663;
    public static final int ACTION_PRINT_PDF = 664;


    /**
     * 15 completes the 1–45 run; it is the only value missing between
     * ACTION_CHANGE_DEFAULT_NOTEBOOK (14) and ACTION_DELETE_NOTE (16).
     */
    public static final int ACTION_MULTISELECT_DELETE_NOTE = 15;


    /**
     * Operation types run from 5000 to 5004 with MOVE at 5000 and UPDATE at 5001, so in numeric
     * order they are move, update, copy, delete, copy-then-delete, which differs from the
     * declaration order.
     */
    public static final int ACTION_TYPE_UPDATE = 5001;
    public static final int ACTION_TYPE_MOVE = 5000;
    public static final int ACTION_TYPE_COPY = 5002;
    public static final int ACTION_TYPE_DELETE = 5003;
    public static final int ACTION_TYPE_COPY_DELETE = 5004;


    /**
     * All-notes scores run from 7 to 11 in the order update, delete, move, copy, copy-delete.
     */
    public static final int ALL_NOTES_SCORE_UPDATE = 7;
    public static final int ALL_NOTES_SCORE_DELETE = 8;
    public static final int ALL_NOTES_SCORE_MOVE = 9;
    public static final int ALL_NOTES_SCORE_COPY = 10;
    public static final int ALL_NOTES_SCORE_COPY_DELETE = 11;

    /**
     * Note-group scores reuse 7 to 10 with a different mapping: 7 means delete here but update
     * among the all-notes scores, and groups have no copy-delete score, so a score has meaning
     * only together with the list it was produced for.
     */
    public static final int NOTEGROUP_SCORE_DELETE = 7;
    public static final int NOTEGROUP_SCORE_MOVE = 8;
    public static final int NOTEGROUP_SCORE_COPY = 9;
    public static final int NOTEGROUP_SCORE_UPDATE = 10;



    /**
     * Transition names are upper-case words and are compared as exact strings.
     */
    public static final String TRANSITION_NORMAL = "NORMAL";
    public static final String TRANSITION_ZOOM = "ZOOM";
    public static final String TRANSITION_REVEAL = "REVEAL";

    /**
     * Holds the same string as PREFERENCE_VIEW_MODE, so any key-value map that receives both sees
     * them as one entry.
     */
    public static final String KEY_VIEW_MODE = "viewMode";
    public static final String KEY_ACTION_TYPE = "actionType";
    public static final String KEY_OPERATION_TYPE = "operationType";
    public static final String KEY_IS_MOVE = "noteIsMove";
    public static final String KEY_IS_UPDATED = "isUpdated";
    public static final String KEY_IS_DELETED = "isDelete";
    public static final String KEY_OPEN_FROM_NOTIFICATION = "openFromNotification";
    public static final String KEY_COME_FROM_RECIPE = "comeFromRecipe";
    /**
     * These fields are written final static rather than static final; Java treats the two modifier
     * orders the same.
     */
    public final static String KEY_IS_FROM_SHORTCUT = "isFromShortcut";
    public final static String KEY_IS_FROM_WIDGET = "isFromWidget";
    public final static String KEY_IS_FROM_SEARCH = "isFromSearch";
    public static final String KEY_IS_FROM_SKETCH = "isFromSketch";
    public final static String KEY_START_FROM_IN_APP = "startFromInApp";
    public static final String KEY_IS_PIN = "isPin";
    public static final String KEY_IS_DEFAULT = "isDefault";
    public static final String KEY_IS_LOCK = "isLock";
    public static final String KEY_COME_FROM_NOTIFICATION = "comeFromNotification";
    public static final String KEY_IS_VIEW_IMAGE_NOTE = "isViewImageNote";
    public static final String KEY_NOTE_ID = "noteId";
    public static final String KEY_NOTEGROUP_OBJ = "notegroupObject";
    /**
     * KEY_GROUP_ID and KEY_NOTE_GROUP_ID are equal strings, so a value put under one is read back
     * under the other, and putting both overwrites the first.
     */
    public static final String KEY_GROUP_ID= "noteGroupId";
    public static final String KEY_NOTE_GROUP_ID = "noteGroupId";
    public static final String KEY_NOTE_GROUP_ID_LIST = "noteGroupIdList";
    public static final String KEY_NOTE_GROUP_POSITION_LIST = "noteGroupPositionList";
    /**
     * A long despite its KEY_ prefix, with the value -1, the same number as INVALID_VALUE; a check
     * for INVALID_VALUE on a notebook id therefore also matches this all-notes id.
     */
    public static final long KEY_NOTEBOOK_ALL_NOTES_ID = -1l;
    /**
     * The stored string differs from the constant name; readers match the string value, not the
     * name.
     */
    public static final String KEY_IS_GROUP_NOTES = "isNoteAlone";
    public static final String KEY_STATUS = "status";
    public static final String KEY_MODE = "mode";
    public static final String KEY_TITLE = "title";
    public static final String KEY_SELECTED_DATE = "selectedDate";
    public static final String KEY_NOTEBOOK_ID = "notebookId";
    public static final String KEY_NOTEBOOK_COVER_ID = "coverId";
    public static final String KEY_IS_ENCRYPTED_OR_DECRYPTED = "isEncryptedOrDecrypted";
    public static final String KEY_FOR_ALL_NOTES = "allNotes";
    public static final String KEY_PRE_LOLLIPOP = "isPreLollipop";
    public static final String KEY_CUSTOM_COVER_DELETED = "customCoverDeleted";
    public static final String KEY_MOVED_IN_BOOKMARK = "movedInBookMark";
    /**
     * KEY_NOTEBOOK and KEY_NOTES are the int tags 1 and 2 among string keys, so they cannot be
     * passed where a String key is expected.
     */
    public static final int KEY_NOTEBOOK = 1;
    public static final int KEY_NOTES = 2;
    public static final String KEY_MULTISELECT_GALLERY = "multiSelectGallery";
    public static final String KEY_HAND_DRAW_RESOURCE_NAME = "handDrawResourceName";
    public static final String KEY_HANDDRAW_IMAGE_RESOURCE_NAME = "handDrawImageResName";
    public static final String KEY_AUDIO_FILE_NAME = "audioFileName";
    public static final String KEY_AUDIO_DURATION = "audioDuration";
    public static final String KEY_AUDIO_RESOURCE_NAME = "audioResourceName";
    public static final String KEY_AUDIO_WAVE_PATH = "audioWavePath";
    public static final String KEY_AUDIO_WAVE_THUMB_PATH = "audioWaveThumbPath";
    public static final String KEY_AUDIO_RESOURCE_PATH = "audioResourcePath";
    public static final String KEY_WAVE_DATA = "waveData";

    public static final String KEY_NOTIFICATION_ID = "notificationId";
    public static final String KEY_NOTIFICATION_TITLE = "notificationTitle";
    public static final String KEY_NOTIFICATION_MESSAGE = "notificationMessage";
    public static final String KEY_NOTIFICATION_MODEL_ID = "notificationModelId";
    public static final String KEY_NOTIFICATION_MODEL_TYPE = "notificationModelType";
    public static final String KEY_NOTIFICATION_REMOTE_ID = "notificationRemoteId";
    public static final String KEY_REMINDER_COME_FROM = "reminderComeFrom";
    public static final String KEY_COME_FROM_SETTING = "isComeFromSettings";
    public static final String KEY_IMG_URL = "imgUrl";
    public static final String KEY_IMG_VIEW_POSITION = "imgViewPosition";
    public static final String KEY_VIEW_EDITOR_IMAGE_PATH_LIST = "editorImageList";
    public static final String KEY_VIEW_EDITOR_IMAGE_SELECTED_ORDER = "editorImageSelectedPosition";
    /**
     * Reminder origins take the distinct values 1 to 3, so one int records which listing a
     * reminder came from.
     */
    public static final int REMINDER_COMES_FROM_NOTEBOOK = 1;
    public static final int REMINDER_COMES_FROM_NOTECARDS = 2;
    public static final int REMINDER_COMES_FROM_NOTEGROUP = 3;
    /**
     * Equal to PREFERENCE_USER_ID, so both constants address the same entry wherever they meet in
     * one map.
     */
    public static final String KEY_USER_ID = "userId";
    public static final String KEY_RESOURCE_TYPE = "resourceType";

    public static final String KEY_OBJECT = "object";
    public static final String KEY_CONVERT_AS_BOOKMARK = "convertAsBookmark";

    public static final String KEY_LOCK_STATUS = "lockStatus";
    public static final String KEY_IS_APPLOCK = "isAppLock";
    public static final String KEY_REMOVE_LOCK = "removeLock";
    public static final String KEY_SYNC_TYPE = "syncType";
    public static final String KEY_SYNC_PACKET = "syncPacket";
    public static final String KEY_FULL_SYNC = "fullSync";
    public static final String KEY_LOAD = "load";
    public static final String KEY_RELOAD = "reload";
    public static final String KEY_SEARCH_STRING = "searchString";

    /**
     * The value starts with a capital Key prefix, as KEY_CURRENT_PWD and KEY_SECURITY_QUESTION do,
     * unlike the camelCase values around them.
     */
    public static final String KEY_FRG_TYPE = "KeyFragmentType";
    public static final String KEY_CONTACT_SUPPORT = "contactSupport";
    public static final String KEY_FAQ = "faq";
    public static final String KEY_TERMS_OF_SERVICE = "termsOfService";
    public static final String KEY_PRIVACY_POLICY = "privacyPolicy";
    public static final String KEY_CURRENT_PWD = "KeyCurrentPwd";
    public static final String KEY_SECURITY_QUESTION = "KeySecurityQuestion";

    public static final String KEY_REFRESH_ALL_NOTES = "refreshAllNotes";
    public static final String KEY_NEED_TO_UPDATE = "needToUpdate";

    public static final String KEY_REVERT_SKETCH_RESID = "revertSketchResId";
    public static final String KEY_SCREEN_HELPER = "screenHelper";

    public static final String KEY_SYNC_ITEM = "syncItem";
    public static final String KEY_MODEL_ID = "modelId";
    public static final String KEY_RESOURCE_ID = "resourceId";
    public static final String KEY_POSITION = "position";
    public static final String KEY_LEVEL = "level";
    public static final String KEY_MIGRATION = "migration";
    /**
     * KEY_NOTE_TITLE and KEY_PHOTO_CARD_NOTE_TITLE share the same string, so a photo-card title
     * and a plain note title occupy one entry in any shared map.
     */
    public static final String KEY_NOTE_TITLE = "noteTitle";
    public static final String KEY_NOTE_COLOR_CODE = "noteColorCode";
    public static final String KEY_X = "x";
    public static final String KEY_Y = "y";


    public static final String KEY_NOTE_COPIED = "noteCopied";
    public static final String KEY_NOTEGROUP_COPY = "isNotegroupCopy";
    public static final String KEY_NOTEGROUP_MOVE = "isNotegroupMove";
    public static final String KEY_NEWLY_ADDED_NOTES_ID = "notesId";

    public static final String KEY_DATA_MODIFIED = "dataModified";

    public static final String KEY_NOTE_MOVED = "noteMoved";

    public static final String KEY_IS_UNGROUPED = "isUngrouped";

    /**
     * Hyphenated, unlike the camelCase keys around it, so it must be matched character for
     * character.
     */
    public static final String KEY_RETURN_DATA = "return-data";
    public static final String KEY_NOTEGROUP_DELETE = "isNotegroupDelete";
    public static final String KEY_NOTEGROUP_DELETE_FROM_SYNC = "isNotegroupDeleteFromSync";

    public static final String KEY_FINGER_VALIDATED = "fingerValidated";
    public static final String KEY_FIRST_TIME = "firstTime";
    public static final String KEY_IMAGE_CROP_ENABLED = "imageCropEnabled";
    public static final String KEY_SELECT_IMAGE_FROM_FILE = "selectImageFromFile";
    /**
     * No KEY_ prefix in the name, but it is used like the keys around it; the string value is what
     * readers match.
     */
    public static final String CROP_RECT_MODEL = "cropRectModel";
    public static final String KEY_WIDGET_TYPE = "widgetType";
    public static final String KEY_NOTE_CARD_RESOURCE_COUNT = "noteCardResourceCount";
    public static final String KEY_ROBOT = "robot";
    public static final String KEY_AUDIO_RECORD = "noteAudioRecord";
    public static final String KEY_UPFRONT_BROCAST = "upFrontBroadCast";
    public static final String KEY_STRING = "stringValue";
    public static final String KEY_PRIORITY = "priority";
    public static final String KEY_BROCAST_TYPE ="broadCastType";
    public static final String KEY_SESSION_NEED = "sessionNeed";
    public static final String KEY_SESSION_EXPIRE_TYPE = "sessionExpireType";
    /**
     * The value repeats the constant name itself, unlike most KEY_ strings, which are camelCase.
     */
    public static final String KEY_ALARAAM_CANCEL = "KEY_ALARAAM_CANCEL";

    public static final String KEY_SESSION_TOKEN = "sessionToken";

    public static final String KEY_SET_COVER = "setSketchAsCover";
    public static final String KEY_SKETCH_BITMAP_PATH = "sketchPath";
    public static final String KEY_SET_GENERATE_SNAPSHOT = "setGenerateSnap";

    public static final String KEY_NOTE_VERSION_UPDATED = "noteVersionUpdate";
    public static final String KEY_RADIUS = "radius";
    public static final String KEY_USER_RESPONSE = "userResponse";

    public static final String USER_WITH_AAASERVER_SCOPE = "userWithAaaserverScope";

    public static final String ALL_NOTES_PATH = "all_notes_path";
    public static final String KEY_BROCAST_PRIORITY = "broadcastPriority";
    public static final String KEY_DAYS_BEFORE_RESOURCE_DELETE = "daysToDelete";

    public static final String KEY_STARTED_GUIDE = "isStartedGuide";
    public static final String KEY_START_INDEX = "startIndex";

    /**
     * The limit is the int 3, so a counter reaching 3 has used every allowed attempt.
     */
    public static final int MAX_FINGER_PRINT_ATTEMPTS_ALLOWED=3;

    public static final String PREF_START_SESSION = "PREF_START_SESSION";

    public static final String PREF_APP_LOCK_HINT_QUESTION = "PREF_APP_LOCK_HINT_QUESTION";

    public static final String PREF_APP_LOCK_HINT_ANSWER = "PREF_APP_LOCK_HINT_ANSWER";

    /**
     * PREF_APP_LOCK_STATUS and PREF_APP_LOCK_CERTAIN_SESSION store under values without the PREF_
     * prefix, while most PREF_ constants repeat their own name, so trace stored data by the string
     * value.
     */
    public static final String PREF_APP_LOCK_STATUS = "APP_LOCK_STATUS";

    public static final String PREF_APP_LOCK_CERTAIN_SESSION = "APP_LOCK_CERTAIN_SESSION";

    public static final String PREF_LOCK_MODE_STATUS = "PREF_LOCK_MODE_STATUS";

    public static final String PREF_SYNC_ERROR_CODE = "PREF_SYNC_ERROR_CODE";

    public static final String PREF_DEEP_LINKING = "PREF_DEEP_LINKING";

    /**
     * The new and old default notebook ids travel under two distinct keys, so both can be carried
     * in one bundle at once.
     */
    public static final String NEW_DEFAULT_NB_ID = "newDefaultNoteBookId";
    public static final String OLD_DEFAULT_NB_ID = "oldDefaultNoteBookId";


    public static final String PREF_RESUME_CAMERA_ACTIVITY = "PREF_RESUME_CAMERA_ACTIVITY";

    public static final String KEY_LOGGEDOUT = "loggedOut";

    public static final String PREF_USE_FINGER_PRINT = "PREF_USE_FINGER_PRINT";

    public static final String PREF_REFRESH_ONRESUME = "PREF_REFRESH_ONRESUME";

    public static final String PREF_USER_PROFILE_SYNCED = "PREF_USER_PROFILE_SYNCED";

    public static final String PREF_USER_PASSWORD_SYNCED = "PREF_USER_PASSWORD_SYNCED";

    public static final String PREF_USER_PASSWORD_SETTINGS_SYNCED = "PREF_USER_PASSWORD_SETTINGS_SYNCED";

    public static final String PREF_EMAIL_VERIFICATION_TIPS = "PREF_EMAIL_VERIFICATION_TIPS";

    public static final String KEY_IS_DOC_SCANNER_ONLY = "isDocScannerOnly";
    public static final String KEY_UPDATE_WAVEVIEW = "updateWaveview";
    public static final String PREF_FINGER_PRINT_ATTEMPT_EXPIRED = "PREF_FINGER_PRINT_ATTEMPT_EXPIRED";
    public static final String KEY_FILE_PATH = "filePath";
    public static final String KEY_FILE_EXTENSION = "fileExtension";
    public static final String FRAGMENT_FINGERPRINT = "FingerPrintDialog";
    public static final String KEY_AUDIO_FOREGROUND_RESUME = "audioHeadForeGroundResume";
    public static final String KEY_AUDIO_FOREGROUND_PAUSE = "audioHeadForeGroundPause";
    public static final String KEY_AUDIO_FOREGROUND_STOP = "audioHeadForeGroundStop";
    public static final String KEY_AUDIO_HEAD_SERVICE_NOTE_NAME = "audioHeadNoteName";
    public static final String KEY_AUDIO_HEAD_SERVICE_INITIAL_HEAD_POSITION = "audioHeadinitialHeadPos";

    /**
     * The product 24 × 60 × 60 × 1000 is 86,400,000; 24 × 60 × 60 is first computed as the int
     * 86,400, and the trailing l then makes the final multiplication long, although the result
     * would also fit in an int, whose limit is 2,147,483,647.
     */
    public static final long ONE_DAY = 24*60*60*1000l;
    public static final String COUNTER_FORCE_UPDATE = "COUNTER_FORCE_UPDATE";
    public static final String COUNTER_NOTE = "COUNTER_NOTE";
    public static final String COUNTER_EMAIL_VERIFICATION_EXPIRY = "EMAIL_VERIFICATION_EXPIRY";
    /**
     * The stored counter name lacks the COUNTER_ prefix and is spelled as written, so stored data
     * must be looked up by this exact value.
     */
    public static final String COUNTER_EMAIL_VERIFICATION_UI_SKIP = "EMAIL_VERFICATION_UI_SKIP";
    public static final int ACCOUNT_VERIFICATION_SKIP_CONSTANT = 3;
    public static final String DEEEPLINK_URI = "deeplink_uri";

    public static final String DEEEPLINK_RESETPASSEWORD = "newpassword.do";
    public static final String GARBAGE_CHECK = "GARBAGE_CHECK";

    public static final String CANNOT_OPEN_CAMERA = "cannot_open_camera";
    /**
     * Onboarding steps use multiples of eleven from 33 to 77, each distinct, and none of them
     * collides with the request codes.
     */
    public static final int ONBOARDING_NOTECARDS_LIST_PINCH = 33;
    public static final int ONBOARDING_NOTECARDS_LIST_DOUBLETAP = 44;
    public static final int ONBOARDING_NOTECARDS_GRID_INFO = 55;
    public static final int ONBOARDING_NOTECARDS_GRID_PINCH = 66;
    public static final int ONBOARDING_NOTECARDS_GRID_FLICK = 77;
    /**
     * Preference names from here on are lower camelCase words; since a stored entry is found only
     * by its string, changing one of these values leaves data saved under the old string unread.
     */
    public static final String PREFERENCE_ENABLE_SMARTNESS = "enableSmartness";
    public static final String PREFERENCE_ENABLE_HYPERLINK = "enableHyperlink";
    public static final String PREFERENCE_ENABLE_SPELL_CHECK = "enableSpellCheck";
    public static final String PREFERENCE_ENABLE_NOTIFY_VIA_EMAIL = "enableNotifyViaEmail";
    public static final String PREFERENCE_TIP_NOTE_MULTI_SELECT = "tipMultiSelect";
    public static final String PREFERENCE_TIP_RETURN_NOTE_BOOK = "tipReturnNoteBook";
    public static final String PREFERENCE_TIP_NOTE_CARD_GROUPING = "tipGroupNoteCard";
    public static final String PREFERENCE_TIP_NEW_NOTE_BOOK = "tipNewNoteBook";
    /**
     * The stored name is just "color", so it differs from PREFERENCE_SKETCH_RECENT_COLORS, and
     * editor and sketch recent colours are kept apart.
     */
    public static final String PREFERENCE_RECENT_COLORS = "color";
    public static final String PREFERENCE_LAST_COLOR = "lastColor";
    public static final String PREFERENCE_RECENT_COLOR_SIZE = "colorSize";
    public static final String PREFERENCE_PEN_COLOR= "penColor";
    public static final String PREFERENCE_PENCIL_COLOR= "pencilColor";
    public static final String PREFERENCE_MARKER_COLOR= "markerColor";
    public static final String PREFERENCE_PEN_STROKE_WIDTH= "penWidth";
    public static final String PREFERENCE_PENCIL_STROKE_WIDTH= "pencilWidth";
    public static final String PREFERENCE_MARKER_STROKE_WIDTH= "markerWidth";
    public static final String PREFERENCE_EDITOR_FONT_SIZE= "editorFontSize";
    public static final String PREFERENCE_EDITOR_FONT= "editorFont";
    public static final String PREFERENCE_SKETCH_RECENT_COLORS = "sketchColor";
    public static final String PREFERENCE_SKETCH_RECENT_COLOR_SIZE = "sketchColorSize";
    public static final String PREFERENCE_SAVED_BRUSH_ID = "brushId";
    /**
     * The fifteen FONT_ values are display names, and two of them contain a space.
     */
    public static final String FONT_ROBOTO="Roboto";
    public static final String FONT_PROXIMA_NOVA="ProximaNova";
    public static final String FONT_OPEN_SANS="OpenSans";
    public static final String FONT_NOTO_SANS="NotoSans";
    public static final String FONT_MONTSERRAT="Montserrat";
    public static final String FONT_LATO="Lato";
    public static final String FONT_LIBRE_BASKERVILLE="LibreBaskerville";
    public static final String FONT_ALEGREYA="Alegreya";
    public static final String FONT_NOTO_SERIF="NotoSerif";
    /**
     * FONT_PT_SANS and FONT_PT_SERIF are the only font names containing a space, so matching them
     * against stored or parsed names must keep it.
     */
    public static final String FONT_PT_SANS="PT Sans";
    public static final String FONT_PT_SERIF="PT Serif";
    public static final String FONT_RUDA="Ruda";
    public static final String FONT_QUATTROCENTO="Quattrocento";
    public static final String FONT_SANFRANCISCO="SanFrancisco";
    public static final String FONT_UBUNTU="Ubuntu";
    /**
     * Arrays.asList returns a fixed-size list backed by an array, so set works but add or remove
     * throws UnsupportedOperationException. It holds all fifteen FONT_ names in an order different
     * from their declarations, and iteration follows this list order. It is built at class
     * initialisation, unlike the inlined constants it reads.
     */
    public static final List<String> SUPPORTED_FONT_NAMES = Arrays.asList(FONT_PROXIMA_NOVA, FONT_ROBOTO, FONT_NOTO_SANS, FONT_ALEGREYA, FONT_LATO, FONT_PT_SERIF, FONT_OPEN_SANS, FONT_LIBRE_BASKERVILLE, FONT_MONTSERRAT, FONT_NOTO_SERIF, FONT_PT_SANS, FONT_QUATTROCENTO, FONT_RUDA, FONT_UBUNTU, FONT_SANFRANCISCO);
    public static final String TEXT_NOTE_CREATE_DUMMY_SPAN = "textNoteCreateDummySpan";
    public static final String IS_EMAIL_VERFICATION_NOTIFICATION_SCHEDULED = "isEmailVerificationNotificationScheduled";

    /**
     * 300, the shared default length for animations; when read as milliseconds it is under a third
     * of IDEAL_INTERVAL.
     */
    public static final int DEFAULT_ANIM_DURATION = 300;
    public static final String CHECK_NOTE_SHORTCUT_ID = "CHECK_NOTE_SHORTCUT_ID";
    public static final String SKETCH_NOTE_SHORTCUT_ID = "SKETCH_NOTE_SHORTCUT_ID";
    /**
     * The TEXT_NOTE_SHORTCUT_ID value has no _ID suffix, which the other three shortcut ids have
     * in their values, so shortcut ids must be matched by their exact strings.
     */
    public static final String TEXT_NOTE_SHORTCUT_ID = "TEXT_NOTE_SHORTCUT";
    public static final String IMAGE_NOTE_SHORTCUT_ID = "IMAGE_NOTE_SHORTCUT_ID";
    public static final String IS_SKETCH_COVER_GENERATED = "sketchCoverGen";
    public static final String IS_DUPLICATE_SKETCH_GENERATED = "duplicateNoteGen";
    public static final String KEY_UNREGISTER = "unRegister";
    public static final String KEY_IS_LOGOUT = "isLogout";
    public static final String IS_TEXT_NOTE = "isTextNote";
    public static final String IS_AUDIO_NOTE = "isAudioNote";
    public static final String IS_AUDIO_SAVED = "isAudioSaved";
    public static final String AUDIO_NOTE_UPDATE_TITLE= "audioNoteUpdateTitle";
    public static final String AUDIO_NOTE_SET_TITLE= "audioNoteSetTitle";
    public static final String AUDIO_NOTE_IS_RECORDING= "audioNoteIsRecording";
    public static final String AUDIO_NOTE_CURRENTLY_RECORDING= "audioNoteCurrentlyRecording";
    public static final String AUDIO_NOTE_PAUSE_OR_RESUME= "audioNotePauseOrResume";
    public static final String AUDIO_NOTE_SET_RECORD_BUTTON= "audioNoteSetrecordBtn";
    public static final String AUDIO_NOTE_STOP_AND_SAVE_AUDIO= "audioNoteStopAndSaveAudio";
    public static final String AUDIO_NOTE_COLOR_CODE= "audioNoteColorCode";
    public static final String AUDIO_NOTE_APPLY_COLOR= "audioNoteApplyColor";
    public static final String AUDIO_HEAD_QUERY_CURRENT_RESOURCE= "audioHeadQueryCurrentResource";
    public static final String TEXT_NOTE_STOP_AND_SAVE_AUDIO = "textNoteStopAndSaveAudio";
    /**
     * Lower snake case, unlike the camelCase strings around it.
     */
    public static final String ALWAYS_CONTINUE_RECORDING = "always_continue_recording";
    /**
     * A slash-separated type string, shaped like a MIME type rather than like a key name.
     */
    public static final String NOTE_TYPE_FILE_DOC_SCANNER= "note/file_doc";
    public static final String NOTIFICATION_CLICK = "notificationClick";
    public static final String KEY_UPDATE_AT_FOREGROUND = "updateAtForeground";
    public static final String PREFERENCE_COMPRESS_IMAGE = "compressImage";
    public static final String PREFERENCE_DOWNLOAD_MEDIA_ON_WIFI = "downloadMediaOnWifi";
    public static final String PREFERENCE_DOWNLOAD_AUDIO_ON_WIFI = "downloadAudioOnWifi";
    public static final String PREFERENCE_DOWNLOAD_PHOTO_ON_WIFI = "downloadPhotoOnWifi";
    public static final String PREFERENCE_DOWNLOAD_FILES_ON_WIFI = "downloadFilesOnWifi";
    public static final String PREFERENCE_CREATE_NOTE_VIA_SHARE = "createNoteViaShare";
    public static final String PREFERENCE_AUDIO_HEAD_PERMISSION_DIALOG = "audioHeadPermissionDialog";
    public static final String START_FOREGROUND = "startForeground";
    public static final String STOP_AND_SAVE_AUDIO_COMMAND_FROM_TEXT_NOTE= "stopAndSaveAudioCommandFromTextNote";
    public static final String PREFERENCE_COUNT_KEYS = "countKeys";
    public static final String PREFERENCE_AUTO_COUNT_KEYS = "autoCountKeys";
    public static final String PREFERENCE_INITIALIZED = "initialized";
    public static final String PREFERENCE_DEVICE_REGISTERED = "deviceRegistered";


    /**
     * 1 × 60 × 1000 = 60,000, one minute in milliseconds; the three, five and ten minute spans
     * follow as 180,000, 300,000 and 600,000.
     */
    public static final int ONE_MINUTE = 1 * 60 * 1000;
    public static final int THREE_MINUTE = 3 * 60 * 1000;
    public static final int FIVE_MINUTE = 5 * 60 * 1000;
    public static final int TEN_MINUTE = 10 * 60 * 1000;
    /**
     * 180,000, equal to THREE_MINUTE but defined separately, so changing one leaves the other
     * unchanged.
     */
    public static final int THRESHOLD_UPDATE_LOCATION_TIME = 3 * 60 * 1000;
    public static final String SHOW_RECORDER_VIEW = "showRecorderView";
    public static final String HIDE_RECORDER_VIEW = "hideRecorderView";
    /**
     * These are boolean compile-time constants: javac copies them into callers and may drop a
     * branch guarded by a false one, so flipping a value has no effect until the classes that use
     * it are rebuilt.
     */
    public static final boolean IS_ALERT_ENABLED = false;
    public static final boolean IS_CHECK_ANIMATE = true;
    public static final boolean IS_OPEN_FROM_NOTIFICATION = true;

    public static final String KEY_NOTEBOOK_DELETE = "KEY_NOTEBOOK_DELETE";

    /**
     * Notification id 200 here and AUDIO_HEAD_NOTIFICATION_ID (100) are distinct values.
     */
    public static final int EMAIL_VERIFICATION_NOTIFICATION_ID = 200;
    /**
     * Reuses ONE_DAY, so the interval is 86,400,000; both are compile-time constants, so the order
     * in which they are declared does not matter.
     */
    public static final long EMAIL_VERIFICATION_NOTIFICATION_INTERVAL = ONE_DAY;
    public static final String EMAIL_VERIFICATION_NOTIFICATION_CHANNEL_ID = "EMAIL_VERIFICATION_NOTIFICATION_CHANNEL_ID";
    public static final String EMAIL_VERIFICATION_NOTIFICATION_CHANNEL_NAME = "EMAIL_VERIFICATION_NOTIFICATION_CHANNEL_NAME";
    public static final String NOTIFY_EMAIL_VERIFICATION = "NOTIFY_EMAIL_VERIFICATION";
    /**
     * 999 lies just below the 1000–1056 activity codes, so it does not collide with them.
     */
    public static final int EMAIL_VERIFICATION_NOTIFICATION_REQUEST_CODE = 999;
    public static final String PREFERENCE_EMAIL_VERIFIED = "emailVerified";
    /**
     * The value repeats the constant name in upper case, like NOTIFY_EMAIL_VERIFICATION above it.
     */
    public static final String DISMISS_EMAIL_VERIFICATION_NOTIFICATION = "DISMISS_EMAIL_VERIFICATION_NOTIFICATION";
    public static final String VERIFY_EMAIL_URL = "https://accounts.zoho.com";
    public static final String PREFERENCE_IS_PREFIX = "isPrefix";
    public static final int EMAIL_VERIFICATION_NOTIFICATION_TIME = 12;
    public static final String CRITTERCISM_KEY = "YOUR_CRITTERCISM_APP_ID";

    public static final String NOTES_APP_PREFERENCES = "notesAppPreferences";
    public static final String NOTES_USER_PREFERENCES = "notesUserPreferences";

        //sync strings
    public static final String PREFERENCE_BASE_DOMAIN = "baseDomain";
    /**
     * Same string as KEY_USER_ID, so one entry name serves both stored and passed values.
     */
    public static final String PREFERENCE_USER_ID = "userId";
    public static final String PREFERENCE_AUTH_TOKEN = "authToken";
    public static final String PREFERENCE_USER_NAME = "userName";
    public static final String PREFERENCE_USER_EMAIL = "userEmail";
    public static final String PREFERENCE_SYNC_EVENT_ID = "syncEventId";
    public static final String PREFERENCE_ONE_TIME_STORAGE_CHECK = "oneTimeCheckFromStorage";
    public static final String PREFERENCE_DEFAULT_NOTE_BOOK = "defaultNoteBook";
    public static final String PREFERENCE_DEFAULT_NOTE_BOOK_ID = "defaultNoteBookID";
    public static final String PREFERENCE_ONE_TIME_PASSWORD = "oneTimePassword";
    public static final String PREFERENCE_PASSWORD_TYPE = "passwordType";
    public static final String PREFERENCE_LOC_DIALOG_SHOWN = "locPermDialog";
    public static final String PREFERENCE_PASSWORD_HINT = "passwordHint";
    public static final String PREFERENCE_LOC_PERMISSION = "locPermission";
    public static final String PREFERENCE_MIGRATION_ATTEMPT = "migrationAttempt";
    public static final String PREFERENCE_NOTEBOOK_CREATED = "notebookCreated";
    /**
     * These two registration ids use snake case in their values, unlike the camelCase preference
     * names around them.
     */
    public static final String PREFERENCE_GCM_REG_ID = "GCM_registration_id";
    public static final String PREFERENCE_SYNC_REG_ID = "sync_registration_id";
    public static final String PREFERENCE_LATITUDE_LONGITUDE = "latLong";
    public static final String PREFERENCE_CURRENT_LOCATION = "currentLocationId";
    public static final String PREFERENCE_SENT_TO_SERVER = "sentToServer";
    public static final String PREFERENCE_PASSPHRASE = "passphrase";
    public static final String PREFERENCE_SHORTCUT = "shortcut";
    public static final String PREFERENCE_SHOW_INFO_SCREEN = "showInfoScreen";
    public static final String PREFERENCE_RANDOM_COLOR_CHOOSER = "isRandomColor";
    public static final String PREFERENCE_LOGGED_IN = "loggedIn";
    public static final String PREFERENCE_APP_VERSION_CODE = "appVersionCode";
    public static final String PREFERENCE_SORT_BY = "sortBy";
    public static final String PREFERENCE_SORT_BY_STRING = "sortByString";
    public static final String PREFERENCE_NOTEBOOK_OFFSET = "notebookOffset";
    public static final String PREFERENCE_ALL_NOTES_MIGRATED = "allnotesMigrated";
    public static final String PREFERENCE_NOTEBOOK_MIGRATED = "notebookMigrated";
    public static final String PREFERENCE_ALL_NOTES_OFFSET = "allnotesOffset";
    /**
     * Same string as KEY_VIEW_MODE.
     */
    public static final String PREFERENCE_VIEW_MODE = "viewMode";
    /**
     * These lock preference strings are only the names of stored entries; the constants hold no
     * salt, hash or password.
     */
    public static final String PREFERENCE_LOCK_USER_SALT = "lockUserSalt";
    public static final String PREFERENCE_LOCK_SERVER_SALT = "lockServerSalt";
    public static final String PREFERENCE_LOCK_KDP = "keyDerivedPassword";
    public static final String PREFERENCE_LOCK_HASH_PWD = "lockHashPassword";
    public static final String PREFERENCE_LOCK_OLD_HASH_PWD = "lockOldHashPassword";
    public static final String PREFERENCE_LOCK_SESSION_INTERVALS = "lockSessionIntervals";
    public static final String PREFERENCE_APP_LOCK_CERTAIN_TIME_START = "lockCertainTimeStart";
    public static final String PREFERENCE_TRASH_OFFSET = "trashOffset";
    /**
     * Values in upper case that match the constant names as they stand.
     */
    public static final String PREFERENCE_ZUID = "ZUID";
    public static final String PREFERENCE_ZOID = "ZOID";
    public static final String PREFERENCE_CURRENT_USER = "currentUser";
    public static final String PREFERENCE_PROFILE_PIC = "profilePic";
    public static final String PREFERENCE_INSTALLATION_ID = "installationId";
    public static final String PREFERENCE_ERASER_STROKE_WIDTH="eraserWidth";
    public static final String PREFERENCE_AGENT_TICKET = "agentTicket";
    public static final String PREFERENCE_TFA_TICKET = "tfaTicket";
    public static final String PREFERENCE_MIGRATION_REFETCH = "migrationRefetch";
    public static final String PREFERENCE_ON_BOARDING = "onBoarding";

    public static final String PREFERENCE_REFERRAL_CODE = "referralCode";
    public static final String PREFERENCE_REFERRAL_URL = "referralUrl";
    public static final String PREFERENCE_REFERRAL_FACEBOOK = "facebookReferral";
    public static final String PREFERENCE_REFERRAL_TWITTER = "twitterReferral";
    public static final String PREFERENCE_REFERRAL_WHATSAPP = "whatsappReferral";

    public static final String PREFERENCE_LAST_COVER_SYNC = "lastCoverSync";

    public static final String PREFERENCE_DEFAULT_COVER_ID = "defaultCoverID";
    public static final String PREFERENCE_LAST_COVER_COUNT = "lastCoverCount";
    public static final String PREFERENCE_BOARD_COVER = "boardCover";
    public static final String PREFERENCE_DEFAULT_NOTE_COLOR = "defaultNoteColor";
    public static final String PREFERENCE_DEFAULT_COVER_ID_STRING = "defaultCoverIDString";
    public static final String PREFERENCE_DEFAULT_NOTE_FONT ="defaultFont" ;
    public static final String PREFERENCE_CLIP_BOARD_DATA = "clipBoardData";
    public static final String PREFERENCE_IMAGE_NOTE = "preferredImageNote";
    public static final String PREFERENCE_SETTING_IMAGE_GROUPING = "imageGroupingSetting";
    public static final String PREFERENCE_IMAGE_GROUPING= "imageGrouping";
    /**
     * Grouping choices 0 and 1 are the only values defined, so a stored grouping outside them
     * matches neither.
     */
    public static final int IMAGE_GROUPING_ALL_IMAGES_AS_SAME_PHOTO_CARD = 0;
    public static final int IMAGE_GROUPING_ALL_IMAGE_SEPARATE_PHOTO_CARD = 1;
    public static final String KEY_PHOTO_CARD_NOTE_TITLE = "noteTitle";
    public static final String KEY_PHOTO_CARD_IMAGE_PATHS = "photoCardImagePaths";
    public static final String KEY_PHOTO_CARD_TAB_POSITION = "tabPosition";
    public static final String KEY_PHOTO_CARD_SEL_IMAGE_PATHS = "selectedList";
    public static final String KEY_PHOTO_CARD_REORDER_LIST = "reorderList";
    public static final String KEY_PHOTO_CARD_SAVE_AS_PDF = "saveAsPdf";
    /**
     * EVERY_TIME is 0 and UNTIL_OPEN is -1, the same number as INVALID_VALUE, so a check for an
     * invalid value also matches UNTIL_OPEN.
     */
    public static final int EVERY_TIME = 0;
    public static final int UNTIL_OPEN = -1;
    public static final String KEY_ID = "id";
    public static final String KEY_CREATE_NOTECARD = "creatNotecard";
    public static final int MINIMUM_FILE_SIZE_FOR_DOWNLOAD = 1;

    /**
     * "sync_enabled" and "rage_shake_enabled" use snake case while the sync time keys use
     * camelCase; each must be matched exactly.
     */
    public static final String PREFERENCE_SYNC = "sync_enabled";
    public static final String PREFERENCE_SYNC_LAST_SYNC_TIME = "syncLastSyncTime";
    public static final String PREFERENCE_SYNC_LAST_SYNC_START_TIME = "syncLastSyncStartTime";
    public static final String PREFERENCE_SYNC_LAST_SYNC_TIME_TO_SHOW = "syncLastSyncTimeShow";
    public static final String PREFERENCE_SHAKE = "rage_shake_enabled";
    public static final String PREFERENCE_SYNC_ONLY_ON_WIFI = "syncOnlyOnWifi";
    public static final String PREFERENCE_SAVE_AS_PDF= "savePdf";
    public static final String PREFERENCE_SEND_CRASH_REPORTS = "crashReports";
    public static final String PREFERENCE_SEND_USAGE_REPORTS = "usageReports";
    public static final String PREFERENCE_PREFERRED_STORAGE = "preferredStorage";
    /**
     * Storage locations are 1 and 2; 0 matches neither, so an int field left at Java's default of
     * 0 is distinguishable from both.
     */
    public static final int NOTES_INTERNAL_STORAGE = 1;
    public static final int NOTES_EXTERNAL_STORAGE = 2;
    public static final String PREFERENCE_URL_PREFIX = "urlPrefix";
    public static final String PREFERENCE_ORPHAN_AUTH_TOKEN = "orphanAuthToken";
    public static final String PREFERENCE_ORPHAN_BASE_DOMAIN = "orphanBaseDomain";
    public static final String PREFERENCE_ORPHAN_PREFIX = "orphanPrefix";
    public static final String PREFERENCE_VERSION_CODE = "versionCode";
    public static final String PREFERENCE_APP_MIGRATION_VERSION = "appMigrationVersion";
    public static final String PREFERENCE_SNAP_MIGRATION_VERSION = "snapMigrationVersion";
    /**
     * PREFERENCE_SNAP_MIGRATION_2_0_5 stores under a value with no version suffix, while the
     * 2_0_6, 2_0_9 and 1_0_1 keys carry one in their values.
     */
    public static final String PREFERENCE_SNAP_MIGRATION_2_0_5 = "snapMigration";
    public static final String PREFERENCE_SNAP_MIGRATION_2_0_6 = "snapMigration2_0_6";
    public static final String PREFERENCE_APPMIGRATION_2_0_9 = "appMigration_2_0_9";
    public static final String PREFERENCE_APPMIGRATION_2_0_9_FULL_FETCH = "appMigration_2_0_9FullFetch";
    public static final String PREFERENCE_APPMIGRATION_1_0_1 = "appMigration_1_0_1";
    public static final String PREFERENCE_ACCOUNT_CREATED_DATE = "accountCreatedDate";
    public static final String PREFERENCE_SHOW_ALL_NOTES= "showAllNotes";
    public static final int DEFAULT_DAYS_TO_DELETE = 30;
    public static final String PREFERENCE_MAX_STORAGE_SIZE = "maxStorageSize";
    public static final String PREFERENCE_SAVE_TO_GALLERY = "saveToGallery";
    public static final String PREFERENCE_SAVE_TO_PHOTO_GALLERY = "saveToPhotoGallery";
    public static final String PREFERENCE_SHOW_TIME_ON_NOTE = "showTimeOnNote";

    public static final String PREFERENCE_SPACE_NOT_AVAILABLE_IN_DOCS = "spaceNotAvailableInDocs";
    public static final String PREFERENCE_SPACE_NOT_AVAILABLE_DONT_SHOW_AGAIN = "spaceNotAvailableDontShowAgain";
    public static final String PREFERENCE_SPACE_NOT_AVAILABLE_DONT_SHOW_AGAIN_AERT = "spaceNotAvailableDontShowAgainAlert";

    public static final String PREFERENCE_REMINDER_OFFSET = "reminderOffset";
    /**
     * 1000 * 60 = 60,000, the same value as ONE_MINUTE but a separate constant.
     */
    public static final int APP_LOCK_INTERVAL = 1000 * 60;
    public static final String PREFERENCE_SHOW_BOTTOMBAR_TIP = "showBottombarTip";
    public static final String KEY_FILTER_KEY = "filterKey";

    /*
    Widget notebook id and filter preference keys
     */
    public static final String PREFERENCE_WIDGET_NOTEBOOK_ID = "widgetNotebookId";
    /**
     * Stored under a camelCase name, as is the notebook id entry just above it.
     */
    public static final String PREFERENCE_WIDGET_FILTER = "widgetFilter";

    public static final String KEY_NEED_BROCAST_CALLBACK = "needBroadCastCallBack";

    public static final String PREFERENCE_SIGN_UP_SKIP_TIME = "signUpSkipTime";

    public static final String PREFERENCE_RANDOM_COVERS_REMOTE_ID = "randomCoverRemoteId";
    public static final String PREFERENCE_SHOW_RECENT_NOTES_IN_WIDGETS = "showRecentNotesInWidgets";

    /**
     * The value "score" is a lower-case word, not a dotted action string like those near the top.
     */
    public static final String ACTION_SCORE = "score";

    /*
    Widget Types
     */
    public static final long WIDGET_ALL_NOTES = 101;
    /**
     * WIDGET_ALL_NOTES and WIDGET_FAVOURITES are long while 102 to 104 are int; the long ones
     * cannot be case labels in a switch on an int, even though 101 to 105 form one unbroken run.
     */
    public static final int WIDGET_LAST_CREATED = 102;
    public static final int WIDGET_LAST_MODIFIED = 103;
    public static final int WIDGET_NOTEBOOK = 104;
    public static final long WIDGET_FAVOURITES = 105;

    /*
    Watch note listing preferences
     */
    public static final long WATCH_ALL_NOTES = -2;
    /**
     * -2 to -4 are distinct from each other and from KEY_NOTEBOOK_ALL_NOTES_ID (-1).
     */
    public static final long WATCH_FAVOURITES = -3;
    public static final long WATCH_NOTEBOOK_SELECT = -4;
    /**
     * Two long values 100010 and 100012; they lie outside every other numeric group here.
     */
    public static final long CREATE_NEW_NOTE_WITH_CURRENT_NOTE_LISTING_PREF = 100010L;
    public static final long CREATE_NEW_NOTE_WITH_LAST_NOTE_LISTING_PREF = 100012L;

    /*
    Watch connection status
     */
    public static final long CONNECTION_STATUS_DISCONNECTED = 0;
    public static final long CONNECTION_STATUS_CONNECTED = 1;

    /**
     * In gigabytes, as the offline storage limit preference is read.
     */
    public static final int DEFAULT_OFFLINE_STORAGE_LIMIT = 1;

    /**
     * DEFAULT_NOTEBOOK_COVER is the int 1, while DEFAULT_COVER_ID further down is the long 0;
     * these are separate defaults with different types and values.
     */
    public static final int DEFAULT_NOTEBOOK_COVER = 1;

    public static final String PREFERENCE_FORCE_UPDATE_JSON = "forceUpdateJson";

    /**
     * The default note id and note-group id are both 0 as longs, while INVALID_VALUE is -1, so a
     * default id is not an invalid one.
     */
    public static final long DEFAULT_NOTE_ID = 0;
    public static final long DEFAULT_NOTE_GROUP_ID = 0;

    public static final String PREFERENCE_IS_MUST_SHOW_ON_BOARDING = "mustShowOnBoarding";

    public static final int AUDIO_HEAD_NOTIFICATION_ID= 100;
    public static final String SHOW_AUDIO_HEAD = "showAudioHead";

    public static final String PREFERENCE_USE_AUDIOHEAD = "useAudioHead";
    public static final String AUDIO_HEAD_NOTIFICATION_CHANNEL_ID= "AUDIO_HEAD_NOTIFICATION_CHANNEL_ID";
    public static final String AUDIO_HEAD_NOTIFICATION_CHANNEL_NAME= "AUDIO_HEAD_NOTIFICATION_CHANNEL_NAME";

    /**
     * The modifier order final static matches static final in effect.
     */
    public final static String PREFERENCE_GETTING_PERMISSION = "gettingPermission";
    public final static String PREFERENCE_DRAW_OVER_PERMISSION = "drawOverPermission";

    public static final String IS_DOC_SCANNER_MODE = "isDocScannerMode";
    public static final String SHOW_DIALOG_ON_BACK_PRESS = "show_dialog_on_back_press";

    /**
     * The dialog modes take 1 to show, 2 to show with an option and 3 to never show; 3 is declared
     * first.
     */
    public static final int DO_NOT_SHOW_AUDIO_HEAD_PERMISSION_DIALOG= 3;
    public static final int SHOW_AUDIO_HEAD_PERMISSION_DIALOG= 1;
    public static final int SHOW_AUDIO_HEAD_PERMISSION_DIALOG_WITH_OPTION= 2;

    public static final long DEFAULT_COVER_ID = 0L;
    /**
     * MAX_AVAILALE_STORAGE_SIZE_IN_MB is 75 percent of MAX_STORAGE_SIZE_IN_MB (75 / 100).
     */
    public static final int MAX_STORAGE_SIZE_IN_MB = 100;
    public static final int MAX_AVAILALE_STORAGE_SIZE_IN_MB = 75;

    /**
     * These are fractions, not percentages: applied to MAX_STORAGE_SIZE_IN_MB they give 90 and 80.
     * As floats they are not exact decimals, so 0.9f holds about 0.8999999762.
     */
    public static final float STORAGE_ALLOCATION_PERCENTAGE = 0.9f;
    public static final float STORAGE_CUTOFF = 0.8f;

    /**
     * Decimal: 1,000,000 bytes rather than 1,048,576; PATH_RESOURCE_USE_THRESHOLD, 512,000, is
     * 0.512 of it, or exactly 500 × 1024.
     */
    public static final long ONE_MB_BYTE = 1000000;
    public static final long PATH_RESOURCE_USE_THRESHOLD = 512000L;
    /**
     * Three title choices take the values 0 to 2, with 0 meaning the title repeats in the
     * description.
     */
    public static final int SNAP_PREFERENCE_REPEAT_TITLE_IN_DESCRIPTION = 0;
    public static final int SNAP_PREFERENCE_REMOVE_MISSING_TITLE = 1;
    public static final int SNAP_PREFERENCE_DO_NOT_REPEAT_TITLE_IN_DESCRIPTION = 2;



    /**
     * Multi-select operations 1 to 4 repeat the values of ACTION_LOCK_UNLOCK through
     * ACTION_NOTEBOOK_DELETE and REQUEST_PERMISSION_CAMERA onward, so they are unique only within
     * this group.
     */
    public static final int MULTI_SELECT_UNGROUP = 1;
    public static final int MULTI_SELECT_DELETE = 2;
    public static final int MULTI_SELECT_MOVE= 3;
    public static final int MULTI_SELECT_GROUP = 4;

    public static final String PREFERENCE_APP_UPDATE_SKIPPED = "appUpdateSkipped";
    public static final String PREFERENCE_APP_WENT_TO_BACKGROUND = "AppWentToBackground";
    public static final String PREFERENCE_APP_RESUME_TIME = "appResumeTime";

    /**
     * Lock types run from 1 to 4, with the six-digit PIN added as 4 after PASSWORD; APP_LOCK_KEY
     * is 101, outside that range, so a type check over 1 to 4 does not include it.
     */
    public static final int APP_LOCK_PATTERN = 1;
    public static final int APP_LOCK_PIN = 2;
    public static final int APP_LOCK_PASSWORD = 3;
    public static final int APP_LOCK_KEY = 101;
    public static final int APP_LOCK_SIX_DIGIT_PIN = 4;

    public static final String KEY_ACTION = "action";

    public static final String IMAGE_FROM_GALLERY = "gallery_Image";

    public static final String KEY_REMINDER_UPDATED = "reminderUpdated";

    public static final String KEY_FEEDBACK_CHANGED = "feedback_changed";
    public static final String PREFERENCE_LOCK_SESSION_STATUS = "PREFERENCE_LOCK_SESSION_STATUS";
    public static final String PREFERENCE_MIGRATION_ELLIGIBLE = "migrationElligible";

    public static final String PREFERENCE_PATCH_NOTEGROUP_NULL = "PATCH_NOTEGROUP_NULL";

        /**
         * The extra indentation has no effect; this is an ordinary class-level constant like the
         * others.
         */
        public static final String PREFERENCE_COVERS_COPIED = "coverCopied";

    public static final String PREFERENCE_DB_COPY_MIGRATION_4_2_3 = "DBCopyMigration4_2_3";



    /**
     * Two widget layouts, 1 and 2, kept in a static nested class, so callers write
     * NoteConstants.WidgetType.TYPE_TOOL_BAR_ONLY.
     */
    public static class WidgetType {
        public static final int TYPE_TOOL_BAR_ONLY = 1;
        public static final int TYPE_TOOL_BAR_WITH_NOTES = 2;
    }

    /**
     * This field and SUPPORTED_FONT_NAMES are the only ones built at class initialisation rather
     * than inlined. The reference is final but the list is an ordinary ArrayList, so its contents
     * can still be changed through it, and every reader sees any change.
     */
    public static final ArrayList<String> FORMAT_IMAGE = new ImageTypeList();

    /**
     * A package-private subclass whose constructor fills the list in place, so an instance starts
     * with the six extensions already present.
     */
    static class ImageTypeList extends ArrayList<String> {
        /**
         * Adds each of the png, jpeg and jpg extensions in upper and lower case, dot included.
         * ArrayList.contains compares with String.equals, so only these six exact spellings match.
         */
        ImageTypeList() {
            add(".PNG");
            add(".JPEG");
            add(".jpg");
            add(".png");
            add(".jpeg");
            add(".JPG");
        }
    }

    /**
     * Four distribution variants numbered 1 to 4, kept in their own static nested class like
     * WidgetType.
     */
    public static class BuildVariant {
        public static final int VARIANT_PLAY_STORE = 1;
        public static final int VARIANT_SAMSUNG = 2;
        public static final int VARIANT_AMAZON = 3;
        public static final int VARIANT_XIAOMI = 4;
    }
}
