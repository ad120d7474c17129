/*
 * Defines the action names used for analytics as public static final String constants, grouped
 * loosely by feature under marker comments. The class has no methods and no state, so what callers
 * get from it is only the string value; the field name never leaves the class. Most values spell
 * out their field name, but several differ, so when tracing a recorded event back to the code a
 * maintainer should search for the value as well as the field name.
 */
package com.zoho.notebook.analytics;

/**
 * Every field here is a compile-time constant, so Java copies its value into each class that reads
 * it. After a value is edited, every class that reads it must be recompiled, or it keeps the old
 * string. Renaming a field breaks callers at compile time. Changing only a value compiles cleanly
 * everywhere but changes what is recorded from then on.
 */
public class Action {

    // user actions
    public static final String ADD = "ADD";
    public static final String RANDOM_COLOR = "RANDOM_COLOR";
    public static final String BOTTOMBAR_ORDER = "BOTTOMBAR_ORDER";
    public static final String BOTTOMBAR_EXPAND = "BOTTOMBAR_EXPAND";
    public static final String BOTTOMBAR_COLLAPSED = "BOTTOMBAR_COLLAPSED";
    /**
     * The tap and the success of the sign-in are two different strings, so the two steps stay
     * apart. Giving them one shared value would make them impossible to tell apart afterwards.
     */
    public static final String GOOGLE_SIGN_IN_SUCCESS = "GOOGLE_SIGN_IN_SUCCESS";
    public static final String GOOGLE_SIGN_IN_TAP = "GOOGLE_SIGN_IN_TAP";
    public static final String RESET = "RESET";
    public static final String IMAGE_NOTE_CREATE_EXCEED_LIMIT = "IMAGE_NOTE_CREATE_EXCEED_LIMIT";
    public static final String OPEN_IMAGE_WITH_SKETCH = "OPEN_IMAGE_WITH_SKETCH";
    /**
     * The Wi-Fi setting and the three cellular download kinds below (photos, audio, files) each
     * have their own value. That lets one kind be recorded without implying the others.
     */
    public static final String AUTO_DOWNLOAD_MEDIA_ON_WIFI = "AUTO_DOWNLOAD_MEDIA_ON_WIFI";
    public static final String CELLULAR_DATA_DOWNLOAD_PHOTOS = "CELLULAR_DATA_DOWNLOAD_PHOTOS";
    public static final String CELLULAR_DATA_DOWNLOAD_AUDIO = "CELLULAR_DATA_DOWNLOAD_AUDIO";
    public static final String CELLULAR_DATA_DOWNLOAD_FILES = "CELLULAR_DATA_DOWNLOAD_FILES";
    public static final String NATIVE_EDITOR_TO_OPEN = "NATIVE_EDITOR_TO_OPEN";
    public static final String WEB_EDITOR_TO_OPEN = "WEB_EDITOR_TO_OPEN";
    public static final String SWITCH_FROM_NATIVE_TO_WEB_EDITOR = "SWITCH_FROM_NATIVE_TO_WEB_EDITOR";
    /**
     * These three values each name a different pair among note, note group and notebook, with the
     * pair in the word order shown. Reordering the words produces a new string rather than an
     * alias of the old one.
     */
    public static final String NOTE_NOTEGROUP_NULL = "NOTE_NOTEGROUP_NULL";
    public static final String NOTE_NOTEBOOK_NULL = "NOTE_NOTEBOOK_NULL";
    public static final String NOTEGROUP_NOTEBOOK_NULL = "NOTEGROUP_NOTEBOOK_NULL";
    public static final String CHECK_ITEM_DELETE_UNDO = "CHECK_ITEM_DELETE_UNDO";
    public static final String CHECK_ITEM_DELETE = "CHECK_ITEM_DELETE";
    public static final String CHECKLIST_ITEM_CHAR_COUNT = "CHECKLIST_ITEM_CHAR_COUNT";
    public static final String NOTEGROUP_REMOVE_ORPHAN = "NOTEGROUP_REMOVE_ORPHAN";
    public static final String NOTEGROUP_NOTE_TRASHED_MISMATCH = "NOTEGROUP_NOTE_TRASHED_MISMATCH";
    public static final String NOTEGROUP_NOTE_NOTEBOOK_ID_MISMATCH = "NOTEGROUP_NOTE_NOTEBOOK_ID_MISMATCH";
    public static final String NOTEGROUP_MORE_OPTIONS = "NOTEGROUP_MORE_OPTIONS";
    /**
     * These two values differ only in their trailing digits. They are separate literals from the
     * plain MIGRATION constant further down, so none of the three overlaps another.
     */
    public static final String MIGRATION_4_2_3 = "MIGRATION_4_2_3";
    public static final String MIGRATION_4_2_2 = "MIGRATION_4_2_2";
    public static final String SYNC_ONLY_ON_WIFI = "SYNC_ONLY_ON_WIFI";
    public static final String PREVIEW_RESET = "PREVIEW_RESET";
    public static final String PREVIEW_PAINT = "PREVIEW_PAINT";
    public static final String COLOR_STROKE_WINDOW_OPEN = "COLOR_STROKE_WINDOW_OPEN";
    public static final String ADD_RESOURCE_TO_GARBAGE = "ADD_RESOURCE_TO_GARBAGE";
    public static final String DEFAULT_COLOR = "DEFAULT_COLOR";
    public static final String RECENT_COLOR = "RECENT_COLOR";
    public static final String STOCK_COLOR = "STOCK_COLOR";
    public static final String COLORPICKER_SHOW = "COLORPICKER_SHOW";
    public static final String COLORPICKER_HIDE = "COLORPICKER_HIDE";
    public static final String SWAP_TO_BACK_CAMERA = "SWAP_TO_BACK_CAMERA ";
    /**
     * Front and back camera swaps are separate names, as are the flash and torch on and off states
     * that follow. The four on and off values let either state be recorded on its own.
     */
    public static final String SWAP_TO_FRONT_CAMERA = "SWAP_TO_FRONT_CAMERA";
    public static final String FLASH_ON = "FLASH_ON";
    public static final String FLASH_OFF = "FLASH_OFF";
    public static final String TORCH_ON = "TORCH_ON";
    public static final String TORCH_OFF = "TORCH_OFF";
    public static final String SKETCH_AS_COVER_OPEN = "SKETCH_AS_COVER_OPEN";
    public static final String INFO_OPEN = "INFO_OPEN";
    public static final String INFO_MAP_OPEN = "INFO_MAP_OPEN";
    public static final String INFO_MAP_TAP = "INFO_MAP_TAP";
    public static final String COVER_CHANGE_ONBOARDING = "COVER_CHANGE_ONBOARDING";
    public static final String TITLE_CHANGE_ONBOARDING = "TITLE_CHANGE_ONBOARDING";
    public static final String GLOBAL_SEARCH_OPEN = "GLOBAL_SEARCH_OPEN";
    public static final String GETTING_STARTED = "GETTING_STARTED";
    /**
     * EXPORT and EXPORT_AS_PDF are independent literals; EXPORT_AS_PDF is not built from EXPORT at
     * run time. Editing one value therefore leaves the other unchanged.
     */
    public static final String EXPORT = "EXPORT";
    public static final String EXPORT_AS_PDF = "EXPORT_AS_PDF";
    public static final String EVERNOTE_MIGRATION = "EVERNOTE_MIGRATION";

    /**
     * Each REMOVE_ value in this run is its own literal and shares nothing at run time with the
     * plain REMOVE constant further down. Editing REMOVE does not alter any of them.
     */
    public static final String REMOVE_EXTRA_FILES = "REMOVE_EXTRA_FILES";
    public static final String REMOVE_SNAPSHOTS = "REMOVE_SNAPSHOTS";
    public static final String REMOVE_NON_DB_COVERS = "REMOVE_NON_DB_COVERS";
    public static final String REMOVE_NON_DB_NOTES = "REMOVE_NON_DB_NOTES";
    public static final String REMOVE_ACTIVE_RESOURCES = "REMOVE_ACTIVE_RESOURCES";
    public static final String REMOVE_GARBAGE = "REMOVE_GARBAGE";
    public static final String REMOVE_TRASHED_RESOURCES = "REMOVE_TRASHED_RESOURCES";

    public static final String PRIVACY_POLICY_OPEN = "PRIVACY_POLICY_OPEN";
    public static final String TERMS_OPEN = "TERMS_OPEN";

    public static final String EDITOR_STYLES_LOST = "EDITOR_STYLES_LOST";
    public static final String NOTE_STRUCTURE_MISS_ON_COPY_PATCH = "NOTE_STRUCTURE_MISS_ON_COPY_PATCH";

    public static final String CONVERT_AS_BOOKMARK = "CONVERT_AS_BOOKMARK";

    public static final String SAME_IMAGE_CARD = "SAME_IMAGE_CARD";
    public static final String DIFFERENT_IMAGE_CARD = "DIFFERENT_IMAGE_CARD";

    public static final String FEEDBACK_OPEN = "FEEDBACK_OPEN";
    public static final String REFERRAL_OPEN = "REFERRAL_OPEN";
    public static final String ENABLE_SMARTNESS = "ENABLE_SMARTNESS";

    /**
     * The value is REFERRAL_COPY, not the field name, so anything recorded shows the shorter form.
     * A search for the field name text will not find the recorded events.
     */
    public static final String REFERRAL_CODE_COPY = "REFERRAL_COPY";

    /**
     * Every value in this run starts with REFERRAL_SHARE_ followed by the share target. Filtering
     * on that prefix selects exactly these five and excludes REFERRAL_OPEN and REFERRAL_COPY,
     * which start only with REFERRAL_.
     */
    public static final String REFERRAL_SHARE_WHATSAPP = "REFERRAL_SHARE_WHATSAPP";
    public static final String REFERRAL_SHARE_FB = "REFERRAL_SHARE_FB";
    public static final String REFERRAL_SHARE_TWITTER = "REFERRAL_SHARE_TWITTER";
    public static final String REFERRAL_SHARE_MAIL = "REFERRAL_SHARE_MAIL";
    public static final String REFERRAL_SHARE_SMS = "REFERRAL_SHARE_SMS";

    /**
     * Resume, pause and stop each come in two strings: one ending in _IN_NOTIFICATION and the
     * plain form two lines below. Because the strings differ, the two forms are recorded as
     * different actions.
     */
    public static final String AUDIO_RECORD_RESUME_IN_NOTIFICATION = "AUDIO_RECORD_RESUME_IN_NOTIFICATION";
    public static final String AUDIO_RECORD_PAUSE_IN_NOTIFICATION = "AUDIO_RECORD_PAUSE_IN_NOTIFICATION";
    public static final String AUDIO_RECORD_STOP_IN_NOTIFICATION = "AUDIO_RECORD_STOP_IN_NOTIFICATION";
    public static final String AUDIO_RECORD_RESUME = "AUDIO_RECORD_RESUME";
    public static final String AUDIO_RECORD_PAUSE = "AUDIO_RECORD_PAUSE";
    public static final String AUDIO_RECORD_STOP = "AUDIO_RECORD_STOP";
    /**
     * The notification click has a value of its own. It does not match any of the suffixed pause,
     * resume or stop strings above.
     */
    public static final String AUDIO_RECORD_NOTIFICATION_CLICK = "AUDIO_RECORD_NOTIFICATION_CLICK";

    public static final String SPACE_NOT_AVAILABLE = "SPACE_NOT_AVAILABLE";

    public static final String PRINT = "PRINT";
    public static final String PRINT_IMAGE = "PRINT_IMAGE";

    public static final String AUTO_SAVE = "AUTO_SAVE";
    /**
     * AUDIO_NOTE_CREATE sits apart from the other _NOTE_CREATE values further down but follows the
     * same kind-then-NOTE_CREATE pattern. A search on the _NOTE_CREATE suffix finds all five.
     */
    public static final String AUDIO_NOTE_CREATE = "AUDIO_NOTE_CREATE";
    /**
     * ASK_SIGN_UP is a separate string from SIGN_UP, so the prompt and the sign-up itself are
     * recorded as two different actions.
     */
    public static final String ASK_SIGN_UP = "ASK_SIGN_UP";
    public static final String SIGN_UP = "SIGN_UP";
    public static final String SIGN_IN = "SIGN_IN";
    public static final String SIGN_OUT = "SIGN_OUT";

    public static final String COVER_CHANGE = "COVER_CHANGE";
    public static final String TITLE_CLICK = "TITLE_CLICK";
    public static final String ATTEMPT_TO_OPEN = "ATTEMPT_TO_OPEN";

    public static final String TEXT_NOTE_CREATE = "TEXT_NOTE_CREATE";
    public static final String IMAGE_NOTE_CREATE = "IMAGE_NOTE_CREATE";
    public static final String BOOKMARK_NOTE_CREATE = "BOOKMARK_NOTE_CREATE";
    public static final String FILE_NOTE_CREATE = "FILE_NOTE_CREATE";

    public static final String WHEEL = "WHEEL";
    /**
     * The three drawing tools and the eraser each have a value ending in _SELECT. Choosing a tool
     * can therefore be told apart from the other actions that mention these tools.
     */
    public static final String ERASER_SELECT = "ERASER_SELECT";
    public static final String PENCIL_SELECT = "PENCIL_SELECT";
    public static final String PEN_SELECT = "PEN_SELECT";
    public static final String MARKER_SELECT = "MARKER_SELECT";
    public static final String TITLE_CHANGE = "TITLE_CHANGE";
    public static final String CLOSE = "CLOSE";

    public static final String EDIT_TITLE = "EDIT_TITLE";

    //image_pick

    public static final String TAKE_PICTURE = "TAKE_PICTURE";
    public static final String GALLERY_OPEN = "GALLERY_OPEN";
    /**
     * This value reads LIMIT_EXCEED, while IMAGE_NOTE_CREATE_EXCEED_LIMIT near the top of the
     * class reads EXCEED_LIMIT. A search for one word order will not find the other.
     */
    public static final String CAMERA_OPEN_LIMIT_EXCEED = "CAMERA_OPEN_LIMIT_EXCEED";
    public static final String CAMERA_OPEN = "CAMERA_OPEN";

    //notification
    public static final String NOTIFICATION_TAP = "NOTIFICATION_TAP";

    //reminder
    public static final String REMINDER = "REMINDER";
    public static final String REMINDER_DATE_UPDATE = "REMINDER_DATE_UPDATE";
    public static final String REMINDER_DELETE = "REMINDER_DELETE";
    public static final String REMINDER_MARK_AS_DONE = "REMINDER_MARK_AS_DONE";
    public static final String REMINDER_ME_TOMMORROW = "REMINDER_ME_TOMMORROW";
    public static final String REMINDER_OPTIONS = "REMINDER_OPTIONS";
    public static final String TAKE_ME_TO_NOTEBOOK = "TAKE_ME_TO_NOTEBOOK";

    //option tap
    public static final String OPEN_LINK = "OPEN_LINK";
    public static final String MAKE_CALL = "MAKE_CALL";

    //permission
    public static final String EXTERNAL_STORAGE = "EXTERNAL_STORAGE";

    //migration
    public static final String MIGRATION = "MIGRATION";

    //search
    public static final String SEARCH_CLEAR = "SEARCH_CLEAR";
    public static final String SEARCH_OPEN = "SEARCH_OPEN";
    public static final String SEARCH_CLOSE = "SEARCH_CLOSE";

    //share
    public static final String SHARE = "SHARE";
    /**
     * SHARE_IMAGE_EMAIL shares the SHARE_IMAGE_ prefix with the value of SELECT_SHARE_IMAGE_OPTION
     * further down. A prefix filter on SHARE_IMAGE_ therefore picks up both.
     */
    public static final String SHARE_IMAGE_EMAIL = "SHARE_IMAGE_EMAIL";
    public static final String SAVE_TO_GALLERY = "SAVE_TO_GALLERY";

    //edit
    public static final String COMPRESS_IMAGE = "COMPRESS_IMAGE";
    public static final String CROP = "CROP";
    public static final String SKIP = "SKIP";
    public static final String SAVE = "SAVE";
    public static final String ROTATE = "ROTATE";
    /**
     * FILTER is the edit action. The three values in the next group start with FILTER_, so a
     * prefix match on FILTER catches this value and all three filter choices.
     */
    public static final String FILTER = "FILTER";

    //filter
    public static final String FILTER_ORIGINAL = "FILTER_ORIGINAL";
    public static final String FILTER_GRAYSCALE = "FILTER_GRAYSCALE";
    public static final String FILTER_BLACK_WHITE = "FILTER_BLACK_WHITE";

    public static final String RESCHEDULE = "RESCHEDULE";
    public static final String COPY = "COPY";
    public static final String CANCEL = "CANCEL";

    /**
     * The value is SHARE_IMAGE_OPTION, without the SELECT_ prefix the field name carries. Recorded
     * events show only that shorter text.
     */
    public static final String SELECT_SHARE_IMAGE_OPTION = "SHARE_IMAGE_OPTION";
    public static final String CONTACT_SUPPORT = "CONTACT_SUPPORT";
    public static final String SHAKE_TO_SEND_FEEDBACK = "SHAKE_TO_SEND_FEEDBACK";
    public static final String FAQ_OPEN = "FAQ_OPEN";

    /**
     * GROUP and UNGROUP are separate from MULTI_SELECT_GROUP and MULTI_SELECT_UNGROUP further
     * down. Each of the four is its own string.
     */
    public static final String GROUP = "GROUP";
    public static final String UNGROUP = "UNGROUP";
    public static final String EMPTY_CONTENT = "EMPTY_CONTENT";

    //toolbar ------notebook draw tools--------
    public static final String TOOLS_BOLD = "TOOLS_BOLD";
    public static final String TOOLS_ITALIC = "TOOLS_ITALIC";
    public static final String TOOLS_UNDERLINE = "TOOLS_UNDERLINE";
    public static final String TOOLS_CHECKLIST = "TOOLS_CHECKLIST";
    public static final String TOOLS_SHOW_BULLET_POPUP = "TOOLS_SHOW_BULLET_POPUP";
    public static final String TOOLS_BULLET_SYMBOL = "TOOLS_BULLET_SYMBOL";
    public static final String TOOLS_BULLET_NUMBERING = "TOOLS_BULLET_NUMBERING";
    public static final String TOOLS_LINK = "TOOLS_LINK";
    public static final String TOOLS_CAMERA = "TOOLS_CAMERA";
    public static final String TOOLS_GALLERY = "TOOLS_GALLERY";
    public static final String TOOLS_HAND_DRAW = "TOOLS_HAND_DRAW";
    public static final String TOOLS_AUDIO_RECORD = "TOOLS_AUDIO_RECORD";
    public static final String TOOLS_COLOR_PICKER = "TOOLS_COLOR_PICKER";
    public static final String TOOLS_ALIGN_LEFT = "TOOLS_ALIGN_LEFT";
    public static final String TOOLS_ALIGN_CENTER = "TOOLS_ALIGN_CENTER";
    /**
     * Unlike the left and center alignment values, this value is ALIGN_RIGHT with no TOOLS_
     * prefix. A filter on TOOLS_ leaves it out.
     */
    public static final String TOOLS_ALIGN_RIGHT = "ALIGN_RIGHT";
    public static final String TOOLS_UNDO = "TOOLS_UNDO";
    public static final String TOOLS_REDO = "TOOLS_REDO";
    public static final String TOOLS_SHOW_STYLE_POPUP = "TOOLS_SHOW_STYLE_POPUP";

    /**
     * The three header values also lack the TOOLS_ prefix their field names carry. They appear as
     * HEADER_H1 to HEADER_H3 and escape a TOOLS_ filter.
     */
    public static final String TOOLS_HEADER_H1 = "HEADER_H1";
    public static final String TOOLS_HEADER_H2 = "HEADER_H2";
    public static final String TOOLS_HEADER_H3 = "HEADER_H3";

    /**
     * UNDO and REDO are different strings from TOOLS_UNDO and TOOLS_REDO above, so the two sets
     * are recorded as different actions.
     */
    public static final String UNDO = "UNDO";
    public static final String REDO = "REDO";

    // --------notebook options-------------
    public static final String NOTEBOOK_ADD = "NOTEBOOK_ADD";
    /**
     * NOTEBOOK_OPEN and the two NOTEBOOK_DEFAULT_ values share the NOTEBOOK_ prefix with
     * NOTEBOOK_ADD_SHORTCUT and the lock values further down.
     */
    public static final String NOTEBOOK_OPEN = "NOTEBOOK_OPEN";
    public static final String NOTEBOOK_DEFAULT_CHANGE = "NOTEBOOK_DEFAULT_CHANGE";
    public static final String NOTEBOOK_DEFAULT_DELETE = "NOTEBOOK_DEFAULT_DELETE";

    public static final String KEEP_EDITING = "KEEP_EDITING";
    public static final String SAVE_CHANGES = "SAVE_CHANGES";
    public static final String DISCARD = "DISCARD";
    /**
     * MOVE_OPEN and MOVE_CONFIRM follow the same OPEN then CONFIRM naming as COPY_OPEN and
     * COPY_CONFIRM near the end of the class.
     */
    public static final String MOVE_CONFIRM = "MOVE_CONFIRM";
    public static final String MOVE_OPEN = "MOVE_OPEN";

    public static final String MULTI_SELECT_DELETE = "MULTI_SELECT_DELETE";
    public static final String MULTI_SELECT_GROUP = "MULTI_SELECT_GROUP";
    public static final String MULTI_SELECT_UNGROUP = "MULTI_SELECT_UNGROUP";
    public static final String MULTI_SELECT_CANCEL = "MULTI_SELECT_CANCEL";
    public static final String MULTI_SELECT_ENABLE = "MULTI_SELECT_ENABLE";
    public static final String MULTI_SELECT_ALL = "MULTI_SELECT_ALL";
    /**
     * MULTI_DESELECT_ALL and the two MULTI_WINDOW_ values do not start with MULTI_SELECT_. A
     * filter on that prefix keeps only the first six of this run.
     */
    public static final String MULTI_DESELECT_ALL = "MULTI_DESELECT_ALL";
    public static final String MULTI_WINDOW_SELECT = "MULTI_WINDOW_SELECT";
    public static final String MULTI_WINDOW_DESELECT = "MULTI_WINDOW_DESELECT";

    public static final String NOTEBOOK_ADD_SHORTCUT = "NOTEBOOK_ADD_SHORTCUT";
    /**
     * ADD_SHORTCUT and NOTEBOOK_ADD_SHORTCUT are two separate strings. Neither value contains the
     * other as a prefix.
     */
    public static final String ADD_SHORTCUT = "ADD_SHORTCUT";

    public static final String ENABLE_HYPERLINK = "ENABLE_HYPERLINK";
    public static final String DEFAULT_NOTEBOOK = "DEFAULT_NOTEBOOK";
    public static final String SYNC_ENABLE = "SYNC_ENABLE";
    public static final String SYNC_NOW = "SYNC_NOW";
    /**
     * AUDIO_DELETE stands apart from the audio seek, play and pause values further down. All of
     * them share the AUDIO_ prefix.
     */
    public static final String AUDIO_DELETE = "AUDIO_DELETE";

    public static final String ENABLE_SPELL_CHECK = "ENABLE_SPELL_CHECK";
    public static final String SHOW_TIME_ON_NOTE = "SHOW_TIME_ON_NOTE";
    public static final String CLEAR_MEMORY_DIALOG = "CLEAR_MEMORY_DIALOG";

    public static final String NOTIFY_VIA_EMAIL = "NOTIFY_VIA_EMAIL";
    public static final String CHECK_FOR_UPDATES = "CHECK_FOR_UPDATES";
    public static final String LIBRARIES_OPEN = "LIBRARIES_OPEN";
    public static final String BETA_PROGRAM_OPEN = "BETA_PROGRAM_OPEN";
    public static final String USE_AUDIOHEAD = "USE_AUDIOHEAD";
    public static final String EXPAND = "EXPAND";
    public static final String COLLAPSE = "COLLAPSE";
    public static final String KEEP_CHANGES = "KEEP_CHANGES";
    public static final String REMOVE = "REMOVE";
    public static final String AUDIO_SEEK = "AUDIO_SEEK";
    /**
     * AUDIO_SEEK and SEEKBAR_DRAG are two different strings, so the same seek bar can produce
     * either name.
     */
    public static final String SEEKBAR_DRAG = "SEEKBAR_DRAG";
    public static final String AUDIO_PLAY = "AUDIO_PLAY";
    public static final String AUDIO_PAUSE = "AUDIO_PAUSE";
    public static final String HIDE_ALL_NOTES = "HIDE_ALL_NOTES";

    // toolbar - sketch tools

    public static final String IMAGE_DELETE = "IMAGE_DELETE";
    public static final String IMAGE_DELETE_CONFIRM = "IMAGE_DELETE_CONFIRM";
    /**
     * The delete, the confirm and the undo for an image are three separate values that share the
     * IMAGE_DELETE prefix. A prefix filter on IMAGE_DELETE matches all three.
     */
    public static final String IMAGE_DELETE_UNDO = "IMAGE_DELETE_UNDO";
    public static final String VIEW_AND_EDIT_IMAGE = "VIEW_AND_EDIT_IMAGE";
    public static final String REORDER = "REORDER";
    public static final String SKETCH_AS_COVER_CONFIRM = "SKETCH_AS_COVER_CONFIRM";
    public static final String VERSIONS_OPEN = "VERSIONS_OPEN";
    /**
     * VERSIONS_OPEN, VERSIONS_SELECT and VERSIONS_CONFIRM share the VERSIONS_ prefix, so a filter
     * on it returns exactly these three.
     */
    public static final String VERSIONS_SELECT = "VERSIONS_SELECT";
    public static final String VERSIONS_CONFIRM = "VERSIONS_CONFIRM";

    public static final String FULLSCREEN_EXIT = "FULLSCREEN_EXIT";
    public static final String FULLSCREEN_ARROW_CLICK = "FULLSCREEN_ARROW_CLICK";
    public static final String FULLSCREEN_SWIPE_DOWN = "FULLSCREEN_SWIPE_DOWN";
    /**
     * VIEW_CHANGED_TO_GRID and VIEW_CHANGED_TO_LIST are separate from VIEW_GRID and VIEW_LIST
     * further down. All four strings differ.
     */
    public static final String VIEW_CHANGED_TO_GRID = "VIEW_CHANGED_TO_GRID";
    public static final String VIEW_CHANGED_TO_LIST = "VIEW_CHANGED_TO_LIST";
    public static final String SHUFFLE_LEFT = "SHUFFLE_LEFT";
    public static final String SHUFFLE_RIGHT = "SHUFFLE_RIGHT";
    public static final String SHUFFLE = "SHUFFLE";

    // ----------------Category--------------
    public static final String DELETE = "DELETE";
    public static final String ADD_TAP = "ADD_TAP";
    public static final String OPEN = "OPEN";
    public static final String EMAIL = "EMAIL";
    public static final String EMAIL_CONFIRMED = "EMAIL_CONFIRMED";

    //-----------NavigationDrawer-----------
    public static final String NAVIGATION_DRAWER_OPEN = "NAVIGATION_DRAWER_OPEN";
    public static final String NAVIGATION_DRAWER_CLOSE = "NAVIGATION_DRAWER_CLOSE";
    public static final String TRASH = "TRASH";
    /**
     * TRASH_CONFIRM and TRASH_UNDO extend TRASH, so a TRASH prefix filter matches all three.
     */
    public static final String TRASH_CONFIRM = "TRASH_CONFIRM";
    public static final String TRASH_UNDO = "TRASH_UNDO";
    public static final String NOTEBOOK_LOCKED = "NOTEBOOK_LOCKED";
    public static final String NOTEBOOK_UNLOCKED = "NOTEBOOK_UNLOCKED";
    /**
     * The lock values come in two shapes: the _LOCKED, _UNLOCKED and _REMOVE_LOCKED forms for
     * notebook and notecard, and the NOTE_ADD_LOCK and NOTE_REMOVE_LOCK forms for note. Searching
     * one shape misses the other.
     */
    public static final String NOTECARD_LOCKED = "NOTECARD_LOCKED";
    public static final String NOTECARD_UNLOCKED = "NOTECARD_UNLOCKED";
    public static final String NETWORK_STATUS = "NETWORK_STATUS";
    public static final String NOTE_REMOVE_LOCK = "NOTE_REMOVE_LOCK";
    public static final String NOTE_ADD_LOCK = "NOTE_ADD_LOCK";
    public static final String NOTEBOOK_REMOVE_LOCKED = "NOTEBOOK_REMOVE_LOCKED";
    public static final String NOTECARD_REMOVE_LOCKED = "NOTECARD_REMOVE_LOCKED";
    public static final String OPEN_IN_BROWSER = "OPEN_IN_BROWSER";
    public static final String VIEW_GRID = "VIEW_GRID";
    public static final String VIEW_LIST = "VIEW_LIST";

    //--------------specific-----------------
    public static final String DIALOG_DISMISS = "DIALOG_DISMISS";
    public static final String DISMISS = "DISMISS";
    public static final String SELECTED = "SELECTED";
    public static final String CHECK_ITEM = "CHECK_ITEM";
    public static final String UNCHECK_ALL = "UNCHECK_ALL";
    public static final String DRAG_AND_DROP_CONTENT = "DRAG_AND_DROP_CONTENT";
    public static final String DRAG_AND_DROP_TITLE = "DRAG_AND_DROP_TITLE";

    // ---------------sortby-----------------
    public static final String SORT_BY_DATE_CREATED_NEWEST_FIRST = "SORT_BY_DATE_CREATED_NEWEST_FIRST";
    public static final String SORT_BY_DATE_CREATED_OLDEST_FIRST = "SORT_BY_DATE_CREATED_OLDEST_FIRST";
    public static final String SORT_BY_DATE_MODIFIED_NEWEST_FIRST = "SORT_BY_DATE_MODIFIED_NEWEST_FIRST";
    public static final String SORT_BY_DATE_MODIFIED_OLDEST_FIRST = "SORT_BY_DATE_MODIFIED_OLDEST_FIRST";
    public static final String SORT_BY_TITLE_A_TO_Z = "SORT_BY_TITLE_A_TO_Z";
    public static final String SORT_BY_TITLE_Z_TO_A = "SORT_BY_TITLE_Z_TO_A";
    public static final String SORT_BY_CUSTOM = "SORT_BY_CUSTOM";

    // ----------------------------------------

    public static final String ADD_IMAGE_CAMERA = "ADD_IMAGE_CAMERA";
    public static final String ADD_IMAGE_GALLERY = "ADD_IMAGE_GALLERY";

    public static final String OPEN_VIEW_EDIT_SCREEN = "OPEN_VIEW_EDIT_SCREEN";
    public static final String UPDATE = "UPDATE";
    public static final String SEND_CRASH_REPORTS = "SEND_CRASH_REPORTS";
    public static final String EMPTY = "EMPTY";
    public static final String SEND_USAGE_REPORTS = "SEND_USAGE_REPORTS";
    /**
     * COPY_OPEN and COPY_CONFIRM begin with the text of COPY, so a prefix match on COPY returns
     * all three.
     */
    public static final String COPY_OPEN = "COPY_OPEN";
    public static final String COPY_CONFIRM = "COPY_CONFIRM";

    /**
     * PUTBACK is a single word with no separator, unlike most values in the class. A search that
     * splits values on underscores treats it as one word.
     */
    public static final String PUTBACK = "PUTBACK";

    //speech to text
    public static final String TRANSCRIPT_OPEN = "TRANSCRIPT_OPEN";
    public static final String TRANSCRIPT_CHANGED = "TRANSCRIPT_CHANGED";
}
