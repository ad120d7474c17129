/*
 * Defines the fixed set of string values that label analytics events: user actions on notes,
 * notebooks, the editor and settings, along with status outcomes and data-consistency markers. The
 * class keeps no state. Every field is a compile-time String constant and every method is static.
 * Two methods each return a new list that picks a small subset of these values: one holds sign-in
 * related actions and the other holds only CREATE and UPDATE. Callers can check an action against
 * either list. A third method builds depth labels, and its output equals the COLLECTION_DEPTH_
 * values for depths 0 through 5.
 */
package com.zoho.notebook.nb_data.analytics;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts only as a namespace: it declares no constructor and no instance fields, so an instance
 * would carry nothing. Each field is a static final String set from a literal, which makes it a
 * constant variable that the Java compiler copies into any class that reads it. Editing a value
 * here therefore changes nothing in callers that have not been recompiled, and renaming a field
 * leaves the emitted string unchanged.
 */
public class Action {

    // Status
    public static final String ATTEMPT_SUCCESS = "ATTEMPT_SUCCESS";
    /**
     * ATTEMPT_FAIL and FAIL are separate strings, so a report that counts one does not count the
     * other; they pair with ATTEMPT_SUCCESS on the line above.
     */
    public static final String ATTEMPT_FAIL = "ATTEMPT_FAIL";
    public static final String FAIL = "FAIL";
    public static final String SEND_FEEDBACK_VIA_EMAIL = "SEND_FEEDBACK_VIA_EMAIL";
    /**
     * EMPTY and EMPTY_CONTENT are two distinct values, and NOTE_CONTENT_EMPTY further down is a
     * third; matching on one does not catch the others.
     */
    public static final String EMPTY = "EMPTY";
    public static final String EMPTY_CONTENT = "EMPTY_CONTENT";
    public static final String TRIGGERED = "TRIGGERED";
    public static final String SELECTED = "SELECTED";

    // Cards
    public static final String OPEN = "OPEN";
    /**
     * OPEN and ATTEMPT_TO_OPEN are logged under different strings, so a count of opens never
     * includes attempts that did not finish.
     */
    public static final String ATTEMPT_TO_OPEN = "ATTEMPT_TO_OPEN";
    public static final String TAP = "TAP";
    public static final String TRASH = "TRASH";
    /**
     * TRASH_UNDO has its own value instead of reusing TRASH with a flag, so undo counts are read
     * directly and are never subtracted from TRASH.
     */
    public static final String TRASH_UNDO = "TRASH_UNDO";
    public static final String PUTBACK = "PUTBACK";
    /**
     * DELETE and REMOVE differ in value, as do the later DELETE_TAG, DELETE_REMINDER and
     * REMOVE_GARBAGE, so each kind is counted on its own.
     */
    public static final String DELETE = "DELETE";
    public static final String REMOVE = "REMOVE";

    /**
     * In this block each value is spelled exactly like its field name. A logged string can then be
     * traced back to the constant by searching for the same text; the few values that differ from
     * their field names are flagged where they occur.
     */
    public static final String ADD = "ADD";
    public static final String SAVE = "SAVE";
    public static final String AUTO_SAVE = "AUTO_SAVE";
    public static final String CHECKLIST_ITEM_CHAR_COUNT = "CHECKLIST_ITEM_CHAR_COUNT";
    public static final String CHECK_ITEM_CLEAR = "CHECK_ITEM_CLEAR";
    public static final String CHECK_ITEM_DELETE = "CHECK_ITEM_DELETE";
    public static final String CHECK_ITEM_DELETE_UNDO = "CHECK_ITEM_DELETE_UNDO";
    public static final String CANCEL = "CANCEL";
    public static final String NOT_NOW = "NOT_NOW";
    public static final String SKIP = "SKIP";
    public static final String UPDATE = "UPDATE";
    public static final String COLOR_CHANGE = "COLOR_CHANGE";
    public static final String WHEEL = "WHEEL";
    public static final String RATE_APP = "RATE_APP";
    public static final String EDIT_TITLE = "EDIT_TITLE";
    public static final String TITLE_CLICK = "TITLE_CLICK";
    public static final String EMAIL = "EMAIL";
    public static final String MARK_AS_DONE = "MARK_AS_DONE";
    public static final String CHECK_ITEM = "CHECK_ITEM";
    public static final String UNCHECK_ALL = "UNCHECK_ALL";
    public static final String SHUFFLE = "SHUFFLE";
    /**
     * SHUFFLE_LEFT and SHUFFLE_RIGHT begin with the text of SHUFFLE, so code matching on prefix
     * instead of equality would count all three together.
     */
    public static final String SHUFFLE_LEFT = "SHUFFLE_LEFT";
    public static final String SHUFFLE_RIGHT = "SHUFFLE_RIGHT";
    public static final String SHARE = "SHARE";
    public static final String EXPAND = "EXPAND";
    public static final String COLLAPSE = "COLLAPSE";
    public static final String DELETE_SHARE_LINK_TAP = "DELETE_SHARE_LINK_TAP";

    /**
     * ADD_TAP is a value separate from ADD, so a tap and a completed add are counted apart.
     */
    public static final String ADD_TAP = "ADD_TAP";
    public static final String EXPORT = "EXPORT";
    public static final String GROUP = "GROUP";
    public static final String UNGROUP = "UNGROUP";
    public static final String MERGE = "MERGE";
    /**
     * MULTI_USER_MERGE and MERGE are different values; equality checks on MERGE do not match the
     * multi-user case.
     */
    public static final String MULTI_USER_MERGE = "MULTI_USER_MERGE";
    public static final String UPDATE_COVER = "UPDATE_COVER";
    public static final String ROTATE = "ROTATE";
    public static final String CROP = "CROP";
    /**
     * CROP_ROTATE is its own value, not a mix of CROP and ROTATE, so one combined edit counts
     * once, under this label only.
     */
    public static final String CROP_ROTATE = "CROP_ROTATE";
    public static final String FILTER = "FILTER";
    public static final String REORDER = "REORDER";
    public static final String PRINT = "PRINT";

    public static final String DISCARD = "DISCARD";
    public static final String LOCK = "LOCK";
    public static final String UNLOCK = "UNLOCK";

    // Multi Select
    public static final String MULTI_SELECT_ENABLE = "MULTI_SELECT_ENABLE";
    public static final String MULTI_SELECT_CANCEL = "MULTI_SELECT_CANCEL";
    public static final String MULTI_SELECT_DELETE = "MULTI_SELECT_DELETE";
    public static final String MULTI_SELECT_GROUP = "MULTI_SELECT_GROUP";
    public static final String MULTI_SELECT_UNGROUP = "MULTI_SELECT_UNGROUP";
    public static final String MULTI_SELECT_ALL = "MULTI_SELECT_ALL";
    /**
     * The value here starts with "MULTI_DESELECT", so a prefix test on "MULTI_SELECT_" leaves this
     * entry out.
     */
    public static final String MULTI_DESELECT_ALL = "MULTI_DESELECT_ALL";
    public static final String MULTI_SELECT_EXPORT = "MULTI_SELECT_EXPORT";

    // Multi Window Mode
    public static final String MULTI_WINDOW_SELECT = "MULTI_WINDOW_SELECT";
    /**
     * The window-mode pair uses the "MULTI_WINDOW_" prefix, which does not overlap the
     * "MULTI_SELECT_" family above.
     */
    public static final String MULTI_WINDOW_DESELECT = "MULTI_WINDOW_DESELECT";

    // Drag & Drop Options
    public static final String DRAG_AND_DROP_CONTENT = "DRAG_AND_DROP_CONTENT";
    /**
     * Drag-and-drop is split by drop target into content and title, each with its own value.
     */
    public static final String DRAG_AND_DROP_TITLE = "DRAG_AND_DROP_TITLE";

    // Tools
    public static final String UNDO = "UNDO";
    public static final String REDO = "REDO";

    // Text Styling Edit mode
    public static final String TOOLS_SHOW_STYLE_POPUP = "TOOLS_SHOW_STYLE_POPUP";
    public static final String TOOLS_SHOW_BULLET_POPUP = "TOOLS_SHOW_BULLET_POPUP";
    public static final String TOOLS_BOLD = "TOOLS_BOLD";
    public static final String TOOLS_ITALIC = "TOOLS_ITALIC";
    public static final String TOOLS_UNDERLINE = "TOOLS_UNDERLINE";
    public static final String TOOLS_STRIKE_THROUGH = "TOOLS_STRIKE_THROUGH";
    public static final String TOOLS_BLOCK_QUOTE = "TOOLS_BLOCK_QUOTE";
    public static final String TOOLS_CODE = "TOOLS_CODE";
    public static final String TOOLS_HIGHLIGHT = "TOOLS_HIGHLIGHT";
    public static final String TOOLS_INDENT = "TOOLS_INDENT";
    public static final String TOOLS_OUTDENT = "TOOLS_OUTDENT";
    /**
     * This value and the next two drop the "TOOLS_" prefix: TOOLS_HEADER_H1 emits "HEADER_H1". A
     * filter on the "TOOLS_" prefix of logged strings misses all three headers, and a text search
     * for the field name does not find these values in logs.
     */
    public static final String TOOLS_HEADER_H1 = "HEADER_H1";
    public static final String TOOLS_HEADER_H2 = "HEADER_H2";
    public static final String TOOLS_HEADER_H3 = "HEADER_H3";
    public static final String TOOLS_BULLET_NUMBERING = "TOOLS_BULLET_NUMBERING";
    public static final String TOOLS_BULLET_SYMBOL = "TOOLS_BULLET_SYMBOL";
    public static final String TOOLS_RULER = "TOOLS_RULER";

    public static final String TOOLS_ALIGN_LEFT = "TOOLS_ALIGN_LEFT";
    public static final String TOOLS_ALIGN_CENTER = "TOOLS_ALIGN_CENTER";
    /**
     * Unlike TOOLS_ALIGN_LEFT and TOOLS_ALIGN_CENTER, this field emits "ALIGN_RIGHT" without the
     * prefix, so the three alignments do not share one string prefix.
     */
    public static final String TOOLS_ALIGN_RIGHT = "ALIGN_RIGHT";
    public static final String TOOLS_JUSTIFY = "TOOLS_JUSTIFY";
    /**
     * The popup scroll directions are logged as two values, not as one value with a direction.
     */
    public static final String TOOLS_STYLE_POPUP_SCROLL_LEFT = "TOOLS_STYLE_POPUP_SCROLL_LEFT";
    public static final String TOOLS_STYLE_POPUP_SCROLL_RIGHT = "TOOLS_STYLE_POPUP_SCROLL_RIGHT";

    public static final String TOOLS_COLOR_PICKER = "TOOLS_COLOR_PICKER";
    public static final String TOOLS_TABLE = "TOOLS_TABLE";
    /**
     * TOOLS_TABLE_SCAN starts with the full text of TOOLS_TABLE, so only equality checks keep the
     * two apart.
     */
    public static final String TOOLS_TABLE_SCAN = "TOOLS_TABLE_SCAN";


    // Zia
    public static final String ZIA_ACTION = "ZIA_ACTION";
    public static final String ZIA_LIST_FILE = "ZIA_LIST_FILE";
    public static final String ASK_ZIA_DOUBLE_TAP = "ASK_ZIA_DOUBLE_TAP";
    public static final String ASK_ZIA_BUTTON = "ASK_ZIA_BUTTON";
    public static final String ASK_SIGN_UP = "ASK_SIGN_UP";
    public static final String ZIA_SUGGESTION_ON = "ZIA_SUGGESTION_ON";
    public static final String ZIA_SUGGESTION_OFF = "ZIA_SUGGESTION_OFF";
    public static final String ZIA_REMIND_LATEST_TODO = "ZIA_REMIND_LATEST_TODO";
    public static final String ZIA_EMAIL_LATEST_NOTE = "ZIA_EMAIL_LATEST_NOTE";
    /**
     * ATTEMPTED and OMITTED are separate strings, so suggestions that were tried and those that
     * were left out are counted apart.
     */
    public static final String ZIA_SUGGESTION_ATTEMPTED = "ZIA_SUGGESTION_ATTEMPTED";
    public static final String ZIA_SUGGESTION_OMITTED = "ZIA_SUGGESTION_OMITTED";
    public static final String ZIA_SEARCH_CREATED_DATE = "ZIA_SEARCH_CREATED_DATE";
    /**
     * The three ZIA_SEARCH_ values all end in "CREATED_DATE" and differ only in the middle part,
     * so a suffix match covers all three.
     */
    public static final String ZIA_SEARCH_NOTEBOOK_CREATED_DATE = "ZIA_SEARCH_NOTEBOOK_CREATED_DATE";
    public static final String ZIA_SEARCH_NOTE_TYPE_CREATED_DATE = "ZIA_SEARCH_NOTE_TYPE_CREATED_DATE";
    public static final String ZIA_SHARE_PUBLIC = "ZIA_SHARE_PUBLIC";

    // Filter Card By
    public static final String FILTER_BY_TEXT_CARD = "FILTER_BY_TEXT_CARD";
    /**
     * The card filters share "FILTER_BY_" and, for card types, end in "_CARD". FILTER_BY_REMINDER,
     * FILTER_BY_SHARED_WITH_ME and FILTER_BY_FAVORITES have no such suffix.
     */
    public static final String FILTER_BY_CHECKLIST_CARD = "FILTER_BY_CHECKLIST_CARD";
    public static final String FILTER_BY_SKETCH_CARD = "FILTER_BY_SKETCH_CARD";
    public static final String FILTER_BY_CONTACT_CARD = "FILTER_BY_CONTACT_CARD";
    public static final String FILTER_BY_PHOTO_CARD = "FILTER_BY_PHOTO_CARD";
    /**
     * The value has no "_CARD" suffix, so matching on "_CARD" leaves out this filter.
     */
    public static final String FILTER_BY_REMINDER = "FILTER_BY_REMINDER";
    public static final String FILTER_BY_AUDIO_CARD = "FILTER_BY_AUDIO_CARD";
    public static final String FILTER_BY_FILE_CARD = "FILTER_BY_FILE_CARD";
    public static final String FILTER_BY_BOOKMARK_CARD = "FILTER_BY_BOOKMARK_CARD";
    public static final String FILTER_BY_SHARED_WITH_ME = "FILTER_BY_SHARED_WITH_ME";
    public static final String FILTER_BY_FAVORITES = "FILTER_BY_FAVORITES";

    /**
     * ZNOTE_IMPORT is a prefix of the text of ZNOTE_BUNDLE_IMPORT, so the two are told apart only
     * by equality.
     */
    public static final String ZNOTE_IMPORT = "ZNOTE_IMPORT";
    public static final String ZNOTE_BUNDLE_IMPORT = "ZNOTE_BUNDLE_IMPORT";
    public static final String CONVERT_AS_BOOKMARK = "CONVERT_AS_BOOKMARK";
    /**
     * CREATE is one of the two values returned by getActionsThatNeedsToBeSentToLenses; changing
     * its string changes what that list matches.
     */
    public static final String CREATE = "CREATE";
    public static final String RESET = "RESET";
    public static final String CHECK_PARSE_ERROR = "CHECK_PARSE_ERROR";

    public static final String DELETE_TAG = "DELETE_TAG";
    public static final String EDIT_NOTE_LINK = "EDIT_NOTE_LINK";
    public static final String OPEN_LINK_NOTE = "OPEN_LINK_NOTE";
    public static final String OPEN_BROKEN_LINK_NOTE = "OPEN_BROKEN_LINK_NOTE";
    public static final String DELINK_LINK_NOTE = "DELINK_LINK_NOTE";
    public static final String CREATE_TEXT_NOTE = "CREATE_TEXT_NOTE";
    public static final String CREATE_BOOKMARK_NOTE = "CREATE_BOOKMARK_NOTE";

    public static final String INFO_MAP_OPEN = "INFO_MAP_OPEN";
    public static final String INFO_MAP_TAP = "INFO_MAP_TAP";

    public static final String CREATE_AND_ASSOCIATE_TAG = "CREATE_AND_ASSOCIATE_TAG";

    /**
     * The AFTER_TRIGGER trio and the BEFORE_TRIGGER trio below repeat the verbs MARK_AS_DONE,
     * DELETE and UPDATE, so timing relative to the trigger is part of the value and not a separate
     * field.
     */
    public static final String MARK_AS_DONE_AFTER_TRIGGER = "MARK_AS_DONE_AFTER_TRIGGER";
    public static final String DELETE_AFTER_TRIGGER = "DELETE_AFTER_TRIGGER";
    public static final String UPDATE_AFTER_TRIGGER = "UPDATE_AFTER_TRIGGER";

    public static final String MARK_AS_DONE_BEFORE_TRIGGER = "MARK_AS_DONE_BEFORE_TRIGGER";
    public static final String DELETE_BEFORE_TRIGGER = "DELETE_BEFORE_TRIGGER";
    public static final String UPDATE_BEFORE_TRIGGER = "UPDATE_BEFORE_TRIGGER";

    public static final String SYNC_NOW = "SYNC_NOW";
    public static final String SYNC_ENABLE = "SYNC_ENABLE";

    public static final String UPDATE_REMINDER = "UPDATE_REMINDER";
    public static final String CREATE_REMINDER = "CREATE_REMINDER";
    public static final String DELETE_REMINDER = "DELETE_REMINDER";
    public static final String REMINDER = "REMINDER";
    public static final String DISMISS = "DISMISS";
    public static final String ONE_NOTE_MIGRATION = "ONE_NOTE_MIGRATION";

    public static final String ADD_IMAGE_GALLERY = "ADD_IMAGE_GALLERY";
    public static final String COVER_CHANGE_ONBOARDING = "COVER_CHANGE_ONBOARDING";
    public static final String TITLE_CHANGE_ONBOARDING = "TITLE_CHANGE_ONBOARDING";

    /**
     * The cleanup entries name different stages of removing resources: one adds resources to
     * garbage and the others remove trashed resources, active resources or garbage. Each stage has
     * its own value.
     */
    public static final String ADD_RESOURCE_TO_GARBAGE = "ADD_RESOURCE_TO_GARBAGE";
    public static final String REMOVE_TRASHED_RESOURCES = "REMOVE_TRASHED_RESOURCES";
    public static final String REMOVE_ACTIVE_RESOURCES = "REMOVE_ACTIVE_RESOURCES";
    public static final String REMOVE_GARBAGE = "REMOVE_GARBAGE";

    public static final String REFERRAL_OPEN = "REFERRAL_OPEN";
    public static final String REFERRAL_SHARE_SMS = "REFERRAL_SHARE_SMS";
    public static final String REFERRAL_SHARE_MAIL = "REFERRAL_SHARE_MAIL";
    public static final String REFERRAL_SHARE_TWITTER = "REFERRAL_SHARE_TWITTER";
    public static final String REFERRAL_SHARE_WHATSAPP = "REFERRAL_SHARE_WHATSAPP";
    public static final String REFERRAL_SHARE_FB = "REFERRAL_SHARE_FB";

    public static final String GALLERY_OPEN = "GALLERY_OPEN";
    public static final String CAMERA_OPEN = "CAMERA_OPEN";
    public static final String SHOW_MORE_NOTES = "SHOW_MORE_NOTES";
    public static final String SHOW_MORE_GROUPS = "SHOW_MORE_GROUPS";
    public static final String PUBLIC_SHARE = "PUBLIC_SHARE";
    /**
     * Settings toggles are logged as ON and OFF pairs, one string per state, as in these report
     * switches and many pairs below.
     */
    public static final String CRASH_REPORTS_ON = "CRASH_REPORTS_ON";
    public static final String CRASH_REPORTS_OFF = "CRASH_REPORTS_OFF";
    public static final String USAGE_REPORTS_ON = "USAGE_REPORTS_ON";
    public static final String USAGE_REPORTS_OFF = "USAGE_REPORTS_OFF";

    /**
     * ADD_TODO_FROM_WIDGET is the only value in this group without "CHECKLIST" in it.
     */
    public static final String ADD_CHECKLIST_WIDGET = "ADD_CHECKLIST_WIDGET";
    public static final String ADD_TODO_FROM_WIDGET = "ADD_TODO_FROM_WIDGET";
    public static final String CHECKLIST_WIDGET_TIP = "CHECKLIST_WIDGET_TIP";

    public static final String READER_VIEW = "READER_VIEW";
    public static final String EDITOR_OPTIONS_POPUP = "EDITOR_OPTIONS_POPUP";

    public static final String SHOW_MORE_NOTEBOOKS = "SHOW_MORE_NOTEBOOKS";

    public static final String NEW = "NEW";
    /**
     * Password values join a verb, CREATE or CHANGE, with a kind, 4_DIGIT, 6_DIGIT or ALPHANUM.
     * That gives six fixed strings, not a verb with a kind parameter.
     */
    public static final String CREATE_PASSWORD_4_DIGIT = "CREATE_PASSWORD_4_DIGIT";
    public static final String CREATE_PASSWORD_6_DIGIT = "CREATE_PASSWORD_6_DIGIT";
    public static final String CREATE_PASSWORD_ALPHANUM = "CREATE_PASSWORD_ALPHANUM";
    public static final String CHANGE_PASSWORD_4_DIGIT = "CHANGE_PASSWORD_4_DIGIT";
    public static final String CHANGE_PASSWORD_6_DIGIT = "CHANGE_PASSWORD_6_DIGIT";
    public static final String CHANGE_PASSWORD_ALPHANUM = "CHANGE_PASSWORD_ALPHANUM";

    /**
     * The locked-removal values are split by item, with NOTECARD_ and NOTEBOOK_ prefixes.
     */
    public static final String NOTECARD_REMOVE_LOCKED = "NOTECARD_REMOVE_LOCKED";
    public static final String NOTEBOOK_REMOVE_LOCKED = "NOTEBOOK_REMOVE_LOCKED";
    public static final String NOTEBOOK_OPEN = "NOTEBOOK_OPEN";
    public static final String NOTEBOOK_ADD = "NOTEBOOK_ADD";
    public static final String NOTEBOOK_ADD_SHORTCUT = "NOTEBOOK_ADD_SHORTCUT";
    public static final String NOTEBOOK_DEFAULT_DELETE = "NOTEBOOK_DEFAULT_DELETE";

    /**
     * The auto-lock choices are separate values with an interval suffix, so only the listed
     * suffixes can be logged through these constants.
     */
    public static final String AUTO_LOCK_IMMD = "AUTO_LOCK_IMMD";
    public static final String AUTO_LOCK_1M = "AUTO_LOCK_1M";
    public static final String AUTO_LOCK_3M = "AUTO_LOCK_3M";
    public static final String AUTO_LOCK_5M = "AUTO_LOCK_5M";
    public static final String AUTO_LOCK_10M = "AUTO_LOCK_10M";

    public static final String ENABLE_APP_LOCK = "ENABLE_APP_LOCK";
    public static final String DISABLE_APP_LOCK = "DISABLE_APP_LOCK";
    public static final String SECURITY_SETTINGS_TAP = "SECURITY_SETTINGS_TAP";
    public static final String FINGER_PRINT_ON = "FINGER_PRINT_ON";
    public static final String FINGER_PRINT_OFF = "FINGER_PRINT_OFF";
    public static final String HIDE_ALL_NOTES = "HIDE_ALL_NOTES";
    public static final String ADD_LOCK = "ADD_LOCK";
    public static final String TAKE_PICTURE = "TAKE_PICTURE";
    public static final String ADD_NEW_ITEMS_BOTTOM_ON = "ADD_NEW_ITEMS_BOTTOM_ON";
    public static final String ADD_NEW_ITEMS_BOTTOM_OFF = "ADD_NEW_ITEMS_BOTTOM_OFF";
    /**
     * BOTTOMBAR_EXPAND and BOTTOMBAR_COLLAPSED use different word forms; an exact match is needed
     * for each.
     */
    public static final String BOTTOMBAR_ORDER = "BOTTOMBAR_ORDER";
    public static final String BOTTOMBAR_EXPAND = "BOTTOMBAR_EXPAND";
    public static final String BOTTOMBAR_COLLAPSED = "BOTTOMBAR_COLLAPSED";
    public static final String VIEW_GRID = "VIEW_GRID";
    public static final String VIEW_LIST = "VIEW_LIST";
    /**
     * VIEW_CHANGED_TO_GRID and VIEW_CHANGED_TO_LIST are distinct from VIEW_GRID and VIEW_LIST
     * above, so a change of view and the view itself are logged under separate labels.
     */
    public static final String VIEW_CHANGED_TO_GRID = "VIEW_CHANGED_TO_GRID";
    public static final String VIEW_CHANGED_TO_LIST = "VIEW_CHANGED_TO_LIST";

    /**
     * The missing space before the literal has no effect; the value still equals the field name.
     */
    public static final String UPDATE_EXPIRY_DATE_TAP ="UPDATE_EXPIRY_DATE_TAP";
    public static final String DELETE_EXPIRY_DATE_TAP ="DELETE_EXPIRY_DATE_TAP";
    public static final String ADD_EXPIRY_DATE_TAP ="ADD_EXPIRY_DATE_TAP";
    public static final String ADD_SHORTCUT ="ADD_SHORTCUT";

    public static final String LIVE_CHAT ="LIVE_CHAT";
    public static final String FAQ_OPEN ="FAQ_OPEN";
    public static final String TIPS_OPEN ="TIPS_OPEN";
    public static final String CONTACT_SUPPORT = "CONTACT_SUPPORT";

    /**
     * Each of these about-screen entries uses the "_OPEN" suffix except SHAKE_TO_SEND_FEEDBACK and
     * the SEND_ANONYMOUS pair.
     */
    public static final String BETA_PROGRAM_OPEN = "BETA_PROGRAM_OPEN";
    public static final String FEEDBACK_OPEN = "FEEDBACK_OPEN";
    public static final String SHAKE_TO_SEND_FEEDBACK = "SHAKE_TO_SEND_FEEDBACK";
    public static final String PRIVACY_POLICY_OPEN = "PRIVACY_POLICY_OPEN";
    public static final String LIBRARIES_OPEN = "LIBRARIES_OPEN";
    public static final String TERMS_OPEN = "TERMS_OPEN";
    public static final String VERSION_INFO_OPEN = "VERSION_INFO_OPEN";
    public static final String SEND_ANONYMOUS_OFF = "SEND_ANONYMOUS_OFF";
    public static final String SEND_ANONYMOUS_ON = "SEND_ANONYMOUS_ON";

    /**
     * SIGN_OUT is one of the six entries in the Blackbox list, so changing this string also
     * changes what that list matches.
     */
    public static final String SIGN_OUT = "SIGN_OUT";

    /**
     * The audio recording values come in two forms: in-app, such as AUDIO_RECORD_PAUSE, and from
     * the notification, with an "_IN_NOTIFICATION" suffix. Each form counts separately.
     */
    public static final String OPEN_REMINDER_LIST = "OPEN_REMINDER_LIST";
    public static final String AUDIO_RECORD_STOP = "AUDIO_RECORD_STOP";
    public static final String AUDIO_RECORD_STOP_IN_NOTIFICATION = "AUDIO_RECORD_STOP_IN_NOTIFICATION";
    public static final String AUDIO_RECORD_PAUSE_IN_NOTIFICATION = "AUDIO_RECORD_PAUSE_IN_NOTIFICATION";
    public static final String AUDIO_RECORD_RESUME_IN_NOTIFICATION = "AUDIO_RECORD_RESUME_IN_NOTIFICATION";
    public static final String AUDIO_RECORD_PAUSE = "AUDIO_RECORD_PAUSE";
    public static final String AUDIO_RECORD_RESUME = "AUDIO_RECORD_RESUME";
    public static final String AUDIO_RECORD_NOTIFICATION_CLICK = "AUDIO_RECORD_NOTIFICATION_CLICK";
    public static final String NOTIFICATION_TAP = "NOTIFICATION_TAP";

    public static final String SUGGEST_TAGS = "SUGGEST_TAGS";

    public static final String ALIGNMENT_SPANS_EMPTY = "ALIGNMENT_SPANS_EMPTY";
    public static final String PREVIEW_RESET = "PREVIEW_RESET";
    public static final String PREVIEW_PAINT = "PREVIEW_PAINT";

    /**
     * "final static" and "static final" mean the same in Java, so these fields are constants
     * exactly like the ones declared above.
     */
    public final static String USE_DEVICE_THEME_ON = "USE_DEVICE_THEME_ON";
    public final static String USE_DEVICE_THEME_OFF = "USE_DEVICE_THEME_OFF";

    public final static String GLOBAL_SEARCH_OPEN = "GLOBAL_SEARCH_OPEN";

    /**
     * Each drawing tool has its own "_SELECT" value, and opening the color and stroke window is
     * logged apart from the tool choice.
     */
    public final static String COLOR_STROKE_WINDOW_OPEN = "COLOR_STROKE_WINDOW_OPEN";
    public final static String PEN_SELECT = "PEN_SELECT";
    public final static String ERASER_SELECT = "ERASER_SELECT";
    public final static String MARKER_SELECT = "MARKER_SELECT";
    public final static String PENCIL_SELECT = "PENCIL_SELECT";

    /**
     * NOTEGROUP_MORE_OPTIONS uses "NOTEGROUP", while others here use "NOTEBOOK", so the two
     * prefixes do not overlap.
     */
    public final static String DEFAULT_NOTEBOOK_CHANGE = "DEFAULT_NOTEBOOK_CHANGE";
    public final static String NOTEGROUP_MORE_OPTIONS = "NOTEGROUP_MORE_OPTIONS";
    public final static String FULLSCREEN_ARROW_CLICK = "FULLSCREEN_ARROW_CLICK";
    public final static String FULLSCREEN_SWIPE_DOWN = "FULLSCREEN_SWIPE_DOWN";
    public final static String FULLSCREEN_EXIT = "FULLSCREEN_EXIT";


    public final static String TOOLS_REDO = "TOOLS_REDO";
    public final static String TOOLS_UNDO = "TOOLS_UNDO";

    public final static String CHANGE_DATE = "CHANGE_DATE";
    public final static String CHANGE_REMINDER = "CHANGE_REMINDER";
    public final static String GETTING_STARTED = "GETTING_STARTED";

    public final static String OPEN_WEBAPP = "OPEN_WEBAPP";

    public final static String SWAP_TO_BACK_CAMERA = "SWAP_TO_BACK_CAMERA ";
    public final static String SWAP_TO_FRONT_CAMERA = "SWAP_TO_FRONT_CAMERA";

    public final static String NAVIGATION_DRAWER_OPEN = "NAVIGATION_DRAWER_OPEN";
    public final static String NAVIGATION_DRAWER_CLOSE = "NAVIGATION_DRAWER_CLOSE";

    public static final String CREATE_ANDROID = "CREATE_ANDROID";
    public static final String CREATE_TAG = "CREATE_TAG";
    public static final String UPDATE_TITLE = "UPDATE_TITLE";

    public static final String LINK_CARD_COPY_OPEN = "LINK_CARD_COPY_OPEN";
    public static final String LINK_CARD_MOVE_OPEN = "LINK_CARD_MOVE_OPEN";

    public static final String OPEN_FROM_APP_OPEN_REMINDER = "OPEN_FROM_APP_OPEN_REMINDER";
    public static final String FIND_PREVIOUS = "FIND_PREVIOUS";
    public static final String FIND_NEXT = "FIND_NEXT";

    public static final String REVERT_VERSION = "REVERT_VERSION";
    public static final String UPDATE_ANDROID = "UPDATE_ANDROID";
    public static final String SPACE_NOT_AVAILABLE = "SPACE_NOT_AVAILABLE";

    public static final String CHECKS_IN_USE = "CHECKS_IN_USE";

    public static final String INVALID_TAG_ENTERED = "INVALID_TAG_ENTERED";

    public static final String TWITTER_FEED_CLICK = "TWITTER_FEED_CLICK";
    public static final String TWITTER_FOLLOW = "TWITTER_FOLLOW";
    /**
     * SIGN_UP, SIGN_IN and GOOGLE_SIGN_IN_TAP below are in the Blackbox list, while
     * WECHAT_SIGN_IN_TAP is not, so only the first three of those taps match that list.
     */
    public static final String SIGN_UP = "SIGN_UP";
    public static final String SIGN_IN = "SIGN_IN";
    public static final String GOOGLE_SIGN_IN_TAP = "GOOGLE_SIGN_IN_TAP";
    public static final String WECHAT_SIGN_IN_TAP = "WECHAT_SIGN_IN_TAP";
    public static final String SIGN_IN_SUCCESS = "SIGN_IN_SUCCESS";

    public static final String LAZY_FETCH = "LAZY_FETCH";

    public static final String SAVE_TO_GALLERY_ON = "SAVE_TO_GALLERY_ON";
    public static final String SAVE_TO_GALLERY_OFF = "SAVE_TO_GALLERY_OFF";

    public static final String FORK = "FORK";
    public static final String ASSOCIATE_TAG = "ASSOCIATE_TAG";
    public static final String DISSOCIATE_TAG = "DISSOCIATE_TAG";

    /**
     * There are seven sort values: one custom, two by name, and four by date that combine created
     * or modified with newest or oldest.
     */
    public static final String SORT_BY_CUSTOM = "SORT_BY_CUSTOM";
    public static final String SORT_BY_A_TO_Z = "SORT_BY_A_TO_Z";
    public static final String SORT_BY_Z_TO_A = "SORT_BY_Z_TO_A";
    public static final String SORT_BY_DATE_CREATED_NEWEST = "SORT_BY_DATE_CREATED_NEWEST";
    public static final String SORT_BY_DATE_CREATED_OLDEST = "SORT_BY_DATE_CREATED_OLDEST";
    public static final String SORT_BY_DATE_MODIFIED_NEWEST = "SORT_BY_DATE_MODIFIED_NEWEST";
    public static final String SORT_BY_DATE_MODIFIED_OLDEST = "SORT_BY_DATE_MODIFIED_OLDEST";

    public static final String CHECK_FOR_UPDATES = "CHECK_FOR_UPDATES";

    /**
     * FORMAT_LOSS and EDITOR_STYLES_LOST are separate labels, and neither string contains the
     * other.
     */
    public static final String FORMAT_LOSS = "FORMAT_LOSS";
    public static final String EDITOR_STYLES_LOST = "EDITOR_STYLES_LOST";

    public static final String NOTE_CONTENT_EMPTY = "NOTE_CONTENT_EMPTY";
    public static final String NOTEBOOK_UNLOCKED = "NOTEBOOK_UNLOCKED";
    public static final String NOTEBOOK_LOCKED = "NOTEBOOK_LOCKED";

    /**
     * MOVE and COPY are bare verbs, distinct from MOVE_OPEN, COPY_OPEN, MOVE_CONFIRM and
     * COPY_CONFIRM.
     */
    public static final String MOVE = "MOVE";
    public static final String COPY = "COPY";

    /**
     * The reminder notification choices are separate values; RESCHEDULE, REMINDER_ME_TOMMORROW and
     * DONT_REMIND_ME do not share a prefix.
     */
    public static final String REMINDER_OPTIONS = "REMINDER_OPTIONS";
    public static final String OPEN_VIEW_EDIT_SCREEN = "OPEN_VIEW_EDIT_SCREEN";
    public static final String RESCHEDULE = "RESCHEDULE";
    public static final String REMINDER_ME_TOMMORROW = "REMINDER_ME_TOMMORROW";
    public static final String DONT_REMIND_ME = "DONT_REMIND_ME";

    /**
     * Export formats each get their own "EXPORT_AS_" value, while EXPORT_VIA_APPS and
     * EXPORT_AND_SIGN_OUT use other connecting words.
     */
    public static final String EXPORT_VIA_APPS = "EXPORT_VIA_APPS";
    public static final String EXPORT_AND_SIGN_OUT = "EXPORT_AND_SIGN_OUT";
    public static final String EXPORT_AS_PDF = "EXPORT_AS_PDF";
    public static final String EXPORT_AS_ZNOTE = "EXPORT_AS_ZNOTE";
    public static final String EXPORT_AS_PASSWORD_PROTECTED = "EXPORT_AS_PASSWORD_PROTECTED";
    public static final String EXPORT_AS_IMAGE = "EXPORT_AS_IMAGE";
    public static final String PRINT_IMAGE = "PRINT_IMAGE";
    public static final String PRINT_PAGE = "PRINT_PAGE";

    /**
     * Reader content and smart cards are two independent switches, each with an ON and OFF value.
     */
    public static final String GENERATE_READER_CONTENT_ON = "GENERATE_READER_CONTENT_ON";
    public static final String GENERATE_READER_CONTENT_OFF = "GENERATE_READER_CONTENT_OFF";
    public static final String GENERATE_SMART_CARDS_ON = "GENERATE_SMART_CARDS_ON";
    public static final String GENERATE_SMART_CARDS_OFF = "GENERATE_SMART_CARDS_OFF";

    public static final String COMPRESS_IMAGE = "COMPRESS_IMAGE";
    public static final String CONVERSION_FAILED = "CONVERSION_FAILED";


    public static final String TOOLS_DATE = "TOOLS_DATE";
    public static final String TOOLS_HASH = "TOOLS_HASH";
    public static final String TOOLS_LINK = "TOOLS_LINK";
    public static final String TOOLS_CHECKLIST = "TOOLS_CHECKLIST";
    public static final String TOOLS_CAMERA = "TOOLS_CAMERA";
    public static final String TOOLS_GALLERY = "TOOLS_GALLERY";
    public static final String TOOLS_AUDIO_RECORD = "TOOLS_AUDIO_RECORD";
    public static final String TOOLS_HAND_DRAW = "TOOLS_HAND_DRAW";

    public static final String ADD_IMAGE_CAMERA = "ADD_IMAGE_CAMERA";
    public static final String SHARE_IMAGE_EMAIL = "SHARE_IMAGE_EMAIL";
    public static final String SHARE_PAGE_EMAIL = "SHARE_PAGE_EMAIL";
    public static final String SAVE_CHANGES = "SAVE_CHANGES";
    public static final String COPY_OPEN = "COPY_OPEN";
    public static final String MOVE_OPEN = "MOVE_OPEN";
    public static final String KEEP_EDITING = "KEEP_EDITING";

    /**
     * AUDIO_SEEK and SEEKBAR_DRAG are separate values, so each can be counted apart.
     */
    public static final String AUDIO_PLAY = "AUDIO_PLAY";
    public static final String AUDIO_PAUSE = "AUDIO_PAUSE";
    public static final String AUDIO_SEEK = "AUDIO_SEEK";
    public static final String SEEKBAR_DRAG = "SEEKBAR_DRAG";
    public static final String AUDIO_DELETE = "AUDIO_DELETE";
    public static final String AUDIO_NOTE_CREATE = "AUDIO_NOTE_CREATE";
    public static final String BOOKMARK_NOTE_CREATE = "BOOKMARK_NOTE_CREATE";
    public static final String FILE_NOTE_CREATE = "FILE_NOTE_CREATE";
    public static final String IMAGE_NOTE_CREATE = "IMAGE_NOTE_CREATE";
    /**
     * IMAGE_NOTE_CREATE_EXCEED_LIMIT begins with the text of IMAGE_NOTE_CREATE, so a prefix test
     * on the latter counts both.
     */
    public static final String IMAGE_NOTE_CREATE_EXCEED_LIMIT = "IMAGE_NOTE_CREATE_EXCEED_LIMIT";
    public static final String IMAGE_GROUP_SEPARATE_CARD = "IMAGE_GROUP_SEPARATE_CARD";
    public static final String IMAGE_GROUP_SAME_CARD = "IMAGE_GROUP_SAME_CARD";

    /**
     * These values name structural states of notes, note groups and notebooks, such as empty
     * structures, null parents or mismatched trash flags, rather than user gestures.
     */
    public final static String NOTE_STRUCTURE_EMPTY = "NOTE_STRUCTURE_EMPTY";
    public final static String NOTE_STRUCTURE_OLD_EMPTY = "NOTE_STRUCTURE_OLD_EMPTY";
    public final static String NOTE_NOTEBOOK_NULL = "NOTE_NOTEBOOK_NULL";
    public final static String NOTE_NOTEGROUP_NULL = "NOTE_NOTEGROUP_NULL";
    public final static String NOTEGROUP_NOTEBOOK_NULL = "NOTEGROUP_NOTEBOOK_NULL";
    public final static String NOTE_NOTEGROUP_TRASH_VALUE_MISMATCH = "NOTE_NOTEGROUP_TRASH_VALUE_MISMATCH";

    /**
     * COPY_PATCH, ID_MISMATCH and TRASHED_MISMATCH each get their own label, so each kind of
     * mismatch counts separately.
     */
    public final static String NOTE_STRUCTURE_MISS_ON_COPY_PATCH = "NOTE_STRUCTURE_MISS_ON_COPY_PATCH";
    public final static String NOTEGROUP_NOTE_NOTEBOOK_ID_MISMATCH = "NOTEGROUP_NOTE_NOTEBOOK_ID_MISMATCH";
    public final static String NOTEGROUP_NOTE_TRASHED_MISMATCH = "NOTEGROUP_NOTE_TRASHED_MISMATCH";

    public final static String NOTEGROUP_REMOVE_ORPHAN = "NOTEGROUP_REMOVE_ORPHAN";

    public final static String TEXT_NOTE_CREATE = "TEXT_NOTE_CREATE";

    public final static String TEXT_COPY_ON = "TEXT_COPY_ON";
    public final static String TEXT_COPY_OFF = "TEXT_COPY_OFF";

    public final static String CLEAR_MEMORY_DIALOG = "CLEAR_MEMORY_DIALOG";

    /**
     * The "_CONFIRM" values here are distinct from TRASH, MOVE and COPY, so a confirmation and the
     * action itself count separately.
     */
    public final static String TRASH_CONFIRM = "TRASH_CONFIRM";
    public final static String MOVE_CONFIRM = "MOVE_CONFIRM";
    public final static String COPY_CONFIRM = "COPY_CONFIRM";

    public final static String SHOW_NOTEBOOK_SUGGESTION = "SHOW_NOTEBOOK_SUGGESTION";
    public final static String TAKE_ME_TO_NOTEBOOK = "TAKE_ME_TO_NOTEBOOK";

    /**
     * The sign-in buckets are fixed labels only. Nothing in this class turns a number of days into
     * one of them, so the mapping lives with whatever caller picks the label.
     */
    public final static String SHOWN_LOGGED_IN = "SHOWN_LOGGED_IN";
    public final static String SIGNED_IN_ZEROTH_DAY = "SIGNED_IN_ZEROTH_DAY";
    public final static String SIGNED_IN_1_15_DAYS = "SIGNED_IN_1_15_DAYS";
    public final static String SIGNED_IN_16_30_DAYS = "SIGNED_IN_16_30_DAYS";
    public final static String SIGNED_IN_31_60_DAYS = "SIGNED_IN_31_60_DAYS";
    public final static String SIGNED_IN_AFTER_61_DAYS = "SIGNED_IN_AFTER_61_DAYS";

    /**
     * SIGNED_IN differs from SIGN_IN, and only SIGN_IN and GUEST_MODE, from these names, are in
     * the Blackbox list.
     */
    public final static String SIGNED_IN = "SIGNED_IN";
    public final static String SHOWN_NEITHER_GUEST_NOR_LOGGEDIN = "SHOWN_NEITHER_GUEST_NOR_LOGGEDIN";
    public final static String SHOWN_GUEST = "SHOWN_GUEST";
    public final static String GUEST_MODE = "GUEST_MODE";
    /**
     * The field name adds "SELECT_", but the value emitted is "SHARE_IMAGE_OPTION".
     */
    public final static String SELECT_SHARE_IMAGE_OPTION = "SHARE_IMAGE_OPTION";

    public final static String LINKIFY_ON = "LINKIFY_ON";
    public final static String LINKIFY_OFF = "LINKIFY_OFF";

    /**
     * The DEFAULT_NOTE_COLOR_CHANGE_ values each end in a source of color, such as RANDOM or
     * RECENT, while DEFAULT_COLOR stands alone without that prefix.
     */
    public final static String DEFAULT_COLOR = "DEFAULT_COLOR";
    public static final String DEFAULT_NOTE_COLOR_CHANGE_RANDOM = "DEFAULT_NOTE_COLOR_CHANGE_RANDOM";
    public static final String DEFAULT_NOTE_COLOR_CHANGE_RECENT = "DEFAULT_NOTE_COLOR_CHANGE_RECENT";
    public static final String DEFAULT_NOTE_COLOR_CHANGE_STOCK = "DEFAULT_NOTE_COLOR_CHANGE_STOCK";
    public static final String DEFAULT_NOTE_COLOR_CHANGE_THEME_BASED = "DEFAULT_NOTE_COLOR_CHANGE_THEME_BASED";

    public final static String ASSOCIATION_LIMIT_REACHED = "ASSOCIATION_LIMIT_REACHED";

    public final static String DEFAULT_NOTEBOOK = "DEFAULT_NOTEBOOK";
    public final static String SWIPE_DELETE = "SWIPE_DELETE";
    public final static String MIGRATION = "MIGRATION";
    /**
     * The numbered migration values are separate strings from MIGRATION, EVERNOTE_MIGRATION,
     * KEEP_MIGRATION and ONE_NOTE_MIGRATION, so each needs its own equality check.
     */
    public static final String MIGRATION_4_2_2 = "MIGRATION_4_2_2";
    public static final String MIGRATION_4_2_3 = "MIGRATION_4_2_3";
    public static final String MIGRATION_4_3_2 = "MIGRATION_4_3_2";

    public final static String OPEN_LINK = "OPEN_LINK";
    public final static String OPEN_IN_BROWSER = "OPEN_IN_BROWSER";
    public final static String OPEN_WITH_ZOHO_WRITER = "OPEN_WITH_ZOHO_WRITER";

    // account info

    public final static String OWNER_INFO = "OWNER_INFO";

    // ASSOCIATED
    public static final String SUGGESTED_ASSOCIATE = "SUGGESTED_ASSOCIATE";
    /**
     * SUGGESTED_ASSOCIATE and SUGGESTED_CREATE_AND_ASSOCIATE differ from ASSOCIATE_TAG and
     * CREATE_AND_ASSOCIATE_TAG, so suggested and manual tagging count separately.
     */
    public static final String SUGGESTED_CREATE_AND_ASSOCIATE = "SUGGESTED_CREATE_AND_ASSOCIATE";

    public final static String UNFAVOURITE = "UNFAVOURITE";
    public final static String FAVOURITE = "FAVOURITE";

    // SYNC
    public final static String SYNC_ONLY_ON_WIFI = "SYNC_ONLY_ON_WIFI";

    /**
     * The link-dialog values hold both INSERT_NOTE_LINK and INSERT_NOTE_LINK_DIALOG; the second
     * starts with the text of the first.
     */
    public final static String CLEAR_NOTE_LINK = "CLEAR_NOTE_LINK";
    public final static String INSERT_NOTE_LINK = "INSERT_NOTE_LINK";
    public final static String INSERT_HYPER_LINK = "INSERT_HYPER_LINK";
    public final static String CANCEL_LINK_INSERT = "CANCEL_LINK_INSERT";
    public final static String EDIT_LINK_NOTE = "EDIT_LINK_NOTE";
    public final static String INSERT_NOTE_LINK_DIALOG = "INSERT_NOTE_LINK_DIALOG";

    public final static String UNSHARE = "UNSHARE";

    /**
     * Storage location is logged as one of two fixed values, not as a path.
     */
    public final static String STORAGE_INTERNAL = "STORAGE_INTERNAL";
    public final static String STORAGE_EXTERNAL = "STORAGE_EXTERNAL";

    /**
     * PAGE_DELETE and PAGE_DELETE_CONFIRM are both distinct from DELETE, and the confirm form
     * starts with the text of the first.
     */
    public final static String PAGE_DELETE = "PAGE_DELETE";
    public final static String PAGE_DELETE_CONFIRM = "PAGE_DELETE_CONFIRM";

    public static final String EMAIL_CONFIRMED = "EMAIL_CONFIRMED";
    public static final String EMAIL_NOTIFICATION_OFF = "EMAIL_NOTIFICATION_OFF";
    public static final String EMAIL_NOTIFICATION_ON = "EMAIL_NOTIFICATION_ON";

    public static final String SD_CARD_AUDIO_NOT_FOUND = "SD_CARD_AUDIO_NOT_FOUND";
    public static final String SD_CARD_AUDIO_REDOWNLOAD = "SD_CARD_AUDIO_REDOWNLOAD";

    public static final String LINK_CARD_COPY = "LINK_CARD_COPY";
    public static final String LINK_CARD_MOVE = "LINK_CARD_MOVE";
    public static final String LINK_CARD_TRASH = "LINK_CARD_TRASH";

    public static final String REMOVE_NON_DB_NOTES = "REMOVE_NON_DB_NOTES";
    public static final String REMOVE_NON_DB_COVERS = "REMOVE_NON_DB_COVERS";
    public static final String REMOVE_SNAPSHOTS = "REMOVE_SNAPSHOTS";
    public static final String REMOVE_EXTRA_FILES = "REMOVE_EXTRA_FILES";

    /**
     * Conflict handling uses the "ACTION_CONFLICT_" prefix inside the value as well, and
     * resolutions end in MOVE or TRASH.
     */
    public static final String ACTION_CONFLICT_SNACK_BAR_SHOWN = "ACTION_CONFLICT_SNACK_BAR_SHOWN";
    public static final String ACTION_CONFLICT_OPEN = "ACTION_CONFLICT_OPEN";
    public static final String ACTION_CONFLICT_RESOLVE_MOVE = "ACTION_CONFLICT_RESOLVE_MOVE";
    public static final String ACTION_CONFLICT_RESOLVE_TRASH = "ACTION_CONFLICT_RESOLVE_TRASH";
    public static final String REMOTE_ID_EMPTY = "REMOTE_ID_EMPTY";
    public static final String NOTE_FONT_CHANGE = "NOTE_FONT_CHANGE";
    public static final String OPEN_IMAGE_WITH_SKETCH = "OPEN_IMAGE_WITH_SKETCH";
    public static final String SKETCH_AS_COVER_OPEN = "SKETCH_AS_COVER_OPEN";
    public static final String SKETCH_AS_COVER_CONFIRM = "SKETCH_AS_COVER_CONFIRM";
    public static final String IMAGE_DELETE = "IMAGE_DELETE";
    public static final String IMAGE_DELETE_CONFIRM = "IMAGE_DELETE_CONFIRM";
    public static final String IMAGE_DELETE_UNDO = "IMAGE_DELETE_UNDO";
    /**
     * The import sources are logged as separate "_MIGRATION" values, distinct from ZNOTE_IMPORT
     * and ZNOTE_BUNDLE_IMPORT.
     */
    public static final String EVERNOTE_MIGRATION = "EVERNOTE_MIGRATION";
    public static final String KEEP_MIGRATION = "KEEP_MIGRATION";
    public static final String VIEW_INFO = "VIEW_INFO";
    public static final String VIEW_VERSIONS = "VIEW_VERSIONS";
    /**
     * Flash and torch are two independent camera switches, each with its own ON and OFF string.
     */
    public static final String FLASH_OFF = "FLASH_OFF";
    public static final String FLASH_ON = "FLASH_ON";
    public static final String TORCH_OFF = "TORCH_OFF";
    public static final String TORCH_ON = "TORCH_ON";
    public static final String HINT_SHOWN = "HINT_SHOWN";
    public static final String MERGE_LIMIT_EXCEEDED = "MERGE_LIMIT_EXCEEDED";

    /**
     * NETWORK_STATUS sits beside the network type values, each of which has its own string:
     * cellular, wifi, offline and three generation labels.
     */
    public static final String NETWORK_STATUS = "NETWORK_STATUS";
    /**
     * The cellular download choices are split by media kind, AUDIO, PHOTOS or FILES, each its own
     * value.
     */
    public static final String CELLULAR_DATA_DOWNLOAD_AUDIO = "CELLULAR_DATA_DOWNLOAD_AUDIO";
    public static final String CELLULAR_DATA_DOWNLOAD_PHOTOS = "CELLULAR_DATA_DOWNLOAD_PHOTOS";
    public static final String CELLULAR_DATA_DOWNLOAD_FILES = "CELLULAR_DATA_DOWNLOAD_FILES";
    public static final String NETWORK_CELLULAR_DATA = "NETWORK_CELLULAR_DATA";
    public static final String NETWORK_WIFI = "NETWORK_WIFI";
    public static final String NETWORK_OFFLINE = "NETWORK_OFFLINE";
    public static final String NETWORK_2G = "NETWORK_2G";
    public static final String NETWORK_3G = "NETWORK_3G";
    public static final String NETWORK_4G = "NETWORK_4G";

    public static final String REMOVE_LOCK = "REMOVE_LOCK";

    public static final String DISABLE_LOCK = "DISABLE_LOCK";

    public static final String AUTO_DOWNLOAD_MEDIA_ON_WIFI = "AUTO_DOWNLOAD_MEDIA_ON_WIFI";

    public static final String ENABLE_LOCK = "ENABLE_LOCK";

    public static final String FORCE_SING_OUT_SELECT = "FORCE_SING_OUT_SELECT";

    public static final String FORCE_SING_OUT = "FORCE_SING_OUT";

    public static final String SING_IN_AGAIN = "SING_IN_AGAIN";

    /**
     * Spell check is logged as OFF and ON values; no other string in this class contains "SPELL".
     */
    public static final String SPELL_CHECK_OFF = "SPELL_CHECK_OFF";
    public static final String SPELL_CHECK_ON = "SPELL_CHECK_ON";

    public static final String CLOSE = "CLOSE";

    public static final String SAVE_CONTACT = "SAVE_CONTACT";
    public static final String MAKE_CALL = "MAKE_CALL";

    /**
     * Transcription has two switch pairs, auto and smart, plus separate values for opening and
     * changing a transcript.
     */
    public static final String TRANSCRIPT_OPEN = "TRANSCRIPT_OPEN";
    public static final String AUTO_TRANSCRIBE_ON = "AUTO_TRANSCRIBE_ON";
    public static final String AUTO_TRANSCRIBE_OFF = "AUTO_TRANSCRIBE_OFF";
    public static final String SMART_TRANSCRIPTION_ON = "SMART_TRANSCRIPTION_ON";
    public static final String SMART_TRANSCRIPTION_OFF = "SMART_TRANSCRIPTION_OFF";
    public static final String TRANSCRIPT_CHANGED = "TRANSCRIPT_CHANGED";
    public static final String USE_AUDIOHEAD = "USE_AUDIOHEAD";

    public static final String KEEP_CHANGES = "KEEP_CHANGES";
    public static final String VIEW_ORIGINAL = "VIEW_ORIGINAL";

    /**
     * SEARCH_CLOSE and CLOSE_SEARCH, and SEARCH_CLEAR and CLEAR_SEARCH_QUERY, are different
     * strings, so two reports on the same gesture may use different labels.
     */
    public static final String FIND_IN_NOTE = "FIND_IN_NOTE";
    public static final String SEARCH_CLOSE = "SEARCH_CLOSE";
    public static final String SEARCH_CLEAR = "SEARCH_CLEAR";
    public static final String CLEAR_SEARCH_QUERY = "CLEAR_SEARCH_QUERY";
    public static final String CLEAR_RECENT_SEARCHES = "CLEAR_RECENT_SEARCHES";
    public static final String CLOSE_SEARCH = "CLOSE_SEARCH";

    public static final String SEARCH_OPEN = "SEARCH_OPEN";

    public static final String VERSIONS_SELECT = "VERSIONS_SELECT";

    /**
     * The version audio values start with "VERSION_", while VERSIONS_SELECT above uses
     * "VERSIONS_", so one prefix does not cover both.
     */
    public static final String VERSION_AUDIO_PLAY = "VERSION_AUDIO_PLAY";
    public static final String VERSION_AUDIO_DOWNLOAD = "VERSION_AUDIO_DOWNLOAD";

    public static final String SD_CARD_IMAGE_NOT_FOUND = "SD_CARD_IMAGE_NOT_FOUND";
    public static final String SD_CARD_IMAGE_REDOWNLOAD = "SD_CARD_IMAGE_REDOWNLOAD";

    public static final String COLOR_PICKER_HIDE = "COLOR_PICKER_HIDE";
    public static final String COLOR_PICKER_SHOW = "COLOR_PICKER_SHOW";

    /********************* START, ANALYTICS CONSTANTS **************************************/

    public static final String ZIA_OPEN = "ZIA_OPEN";
    public static final String FILTER_BLACK_WHITE = "FILTER_BLACK_WHITE";
    public static final String FILTER_GRAYSCALE = "FILTER_GRAYSCALE";
    public static final String FILTER_ORIGINAL = "FILTER_ORIGINAL";
    public static final String VIEW_AND_EDIT_IMAGE = "VIEW_AND_EDIT_IMAGE";

    public static final String TAG_OPEN = "TAG_OPEN";
    public static final String TAG_ACTION = "TAG_ACTION";
    public static final String DIALOG_DISMISS = "DIALOG_DISMISS";

    public static final String NATIVE_EDITOR_TO_OPEN = "NATIVE_EDITOR_TO_OPEN";
    public static final String WEB_EDITOR_TO_OPEN = "WEB_EDITOR_TO_OPEN";
    public static final String CAMERA_OPEN_LIMIT_EXCEED = "CAMERA_OPEN_LIMIT_EXCEED";
    public static final String IMPORT_NOTE_TYPE_NOT_FOUND = "IMPORT_NOTE_TYPE_NOT_FOUND";

    /**
     * The emitted value is "REFERRAL_COPY", not the field name, so a search for REFERRAL_CODE_COPY
     * text in logged data finds nothing.
     */
    public static final String REFERRAL_CODE_COPY = "REFERRAL_COPY";

    public final static String QUICK_NOTES_ON = "QUICK_NOTES_ON";
    public final static String QUICK_NOTES_OFF = "QUICK_NOTES_OFF";

    public final static String SHOW_TIME_ON_NOTE_OFF = "SHOW_TIME_ON_NOTE_OFF";
    public final static String SHOW_TIME_ON_NOTE_ON = "SHOW_TIME_ON_NOTE_ON";

    public final static String NIGHT_MODE_OFF = "NIGHT_MODE_OFF";
    public final static String NIGHT_MODE_ON = "NIGHT_MODE_ON";

    public static final String ASSOCIATE_TAG_BULK = "ASSOCIATE_TAG_BULK";

    public static final String SWITCH_FROM_NATIVE_TO_WEB_EDITOR = "SWITCH_FROM_NATIVE_TO_WEB_EDITOR";

    /**
     * The tag suggestion length labels are fixed strings for two ranges, below 100 and from 100 to
     * 250. This class does not compute the length or choose the range.
     */
    public static final String TAG_LIMIT_REACHED = "TAG_LIMIT_REACHED";
    public static final String TAG_SUGGESTION_LENGTH_LESS_THAN_100 = "TAG_SUGGESTION_LENGTH_LESS_THAN_100";
    public static final String TAG_SUGGESTION_LENGTH_BETWEEN_100_AND_250 = "TAG_SUGGESTION_LENGTH_BETWEEN_100_AND_250";

    public static final String AUTO_CLEANUP_OFF = "AUTO_CLEANUP_OFF";
    public static final String AUTO_CLEANUP_ON = "AUTO_CLEANUP_ON";

    /**
     * The AI switches come in two pairs, on-device and notebook-wide, each with separate ON and
     * OFF values.
     */
    public static final String ON_DEVICE_AI_OFF = "ON_DEVICE_AI_OFF";
    public static final String ON_DEVICE_AI_ON = "ON_DEVICE_AI_ON";
    public static final String NOTEBOOK_AI_ON = "NOTEBOOK_AI_ON";
    public static final String NOTEBOOK_AI_OFF = "NOTEBOOK_AI_OFF";



    // Collections attributes
    public static final String COLLECTION_DEPTH_0 = "DEPTH_0";
    /**
     * Each COLLECTION_DEPTH_n value is "DEPTH_" followed by n, which is exactly what
     * getDepthString(n) returns for n from 0 to 5.
     */
    public static final String COLLECTION_DEPTH_1 = "DEPTH_1";
    public static final String COLLECTION_DEPTH_2 = "DEPTH_2";
    public static final String COLLECTION_DEPTH_3 = "DEPTH_3";
    public static final String COLLECTION_DEPTH_4 = "DEPTH_4";
    public static final String COLLECTION_DEPTH_5 = "DEPTH_5";

    /**
     * Builds a fresh list of six sign-in related values, in this order: SIGN_IN, SIGN_IN_SUCCESS,
     * SIGN_OUT, SIGN_UP, GOOGLE_SIGN_IN_TAP and GUEST_MODE. The six strings are all different, so
     * the list has no duplicates.
     */
    public static List<String> getActionThatNeedsToBeSentToBlackbox() {
        // A new ArrayList is made on each call, so a caller that adds to or removes from the
        // returned list does not affect later calls.
        List<String> actions = new ArrayList<>();
        actions.add(SIGN_IN);
        actions.add(SIGN_IN_SUCCESS);
        actions.add(SIGN_OUT);
        actions.add(SIGN_UP);
        actions.add(GOOGLE_SIGN_IN_TAP);
        actions.add(GUEST_MODE);
        return actions;
    }

    /**
     * Returns a fresh two-element list, CREATE then UPDATE. Values such as CREATE_ANDROID or
     * UPDATE_TITLE are not equal to either, so a membership check through contains does not match
     * them.
     */
    public static List<String> getActionsThatNeedsToBeSentToLenses() {
        List<String> actions = new ArrayList<>();
        actions.add(CREATE);
        actions.add(UPDATE);
        return actions;
    }

    /**
     * Builds the label by string concatenation, with no range check. For example, depth 3 gives
     * "DEPTH_3", equal to COLLECTION_DEPTH_3; depth 7 gives "DEPTH_7", which no constant here
     * holds; and depth -1 gives "DEPTH_-1".
     */
    public static String getDepthString(int depth){
        // Java renders the int in decimal with a leading minus sign for negatives, so even
        // Integer.MIN_VALUE yields "DEPTH_-2147483648" and no exception occurs.
        return "DEPTH_" + depth;
    }
}
