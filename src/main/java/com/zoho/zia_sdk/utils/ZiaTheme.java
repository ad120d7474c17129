/*
 * Holds the UI customisation values, each table keyed by one of the enums below: colours,
 * typefaces, text sizes, visibility values, boolean action flags, strings and integers for
 * drawables. getInstance creates one shared instance on first call and presets the visibility of
 * ZIA_CHAT_INVOCATIONS_SENTENCES to 0. The tables are Hashtables, so a null key or value passed to
 * put throws NullPointerException.
 */
package com.zoho.zia_sdk.utils;

import android.graphics.Typeface;

import java.util.Hashtable;

public final class ZiaTheme {

    /**
     * STANDARD is the default; CLASSIC is deprecated.
     */
    public CallTheme callTheme = CallTheme.STANDARD;
    public Hashtable<color, Integer> colorDataSet = new Hashtable<>();
    public Hashtable<font, Typeface> fontDataSet = new Hashtable<>();
    public Hashtable<textSize, Float> textSizeDataSet = new Hashtable<>();
    public Hashtable<visibility, Integer> visibilityDataSet = new Hashtable<>();
    /**
     * This field and the next have the same names as their key enums; where a name could mean
     * both, Java picks the field over the type.
     */
    public Hashtable<paramsAction, Boolean> paramsAction = new Hashtable<>();
    public Hashtable<textViewCustomization, String> textViewCustomization = new Hashtable<>();
    public Hashtable<drawable, Integer> drawableHashtable = new Hashtable<>();

    public static ZiaTheme instance = null;

    public static ZiaTheme getInstance() {
        if (instance == null) {
            instance = new ZiaTheme();
            // Preset so a lookup for this key finds a value before any caller sets one.
            instance.visibilityDataSet.put(visibility.ZIA_CHAT_INVOCATIONS_SENTENCES, 0);
        }
        return instance;
    }

    /**
     * Keys for colorDataSet.
     */
    public enum color {
        ZIA_CHAT_TOOLBAR_TITLE,
        ZIA_CHAT_TOOLBAR_COLOR,
        ZIA_CHAT_WINDOW_BACKGROUND,
        ZIA_WINDOW_PROMPT_DISCARD_BUTTON_BG,
        ZIA_CHAT_WINDOW_EDITTEXT,
        ZIA_CHAT_WINDOW_EDITTEXT_BACKGROUND,
        ZIA_CHAT_WINDOW_EDITTEXT_BORDER,
        ZIA_CHAT_WINDOW_EDITTEXT_INPUT_SEND_DISABLE,
        ZIA_CHAT_WINDOW_EDITTEXT_INPUT_SEND_ENABLE,
        ZIA_PROMPT_SUBMIT_BUTTON_BG_ENABLE,
        ZIA_PROMPT_SUBMIT_BUTTON_BG_DISABLE,
        ZIA_PROMPT_SUBMIT_BUTTON_TEXT,
        ZIA_PROMPT_DISCARD_BUTTON,
        ZIA_PROMPT_DISCARD_TEXT,
        ZIA_CHAT_CHATBUBBLE_RIGHT_BG,
        ZIA_CHAT_CHATBUBBLE_LEFT_BG,
        ZIA_CHAT_CHATBUBBLE_RIGHT_TEXT,
        ZIA_CHAT_CHATBUBBLE_LEFT_TEXT,
        ZIA_CHAT_CHATBUBBLE_LEFT_IMAGE,
        ZIA_CHAT_CHATBUBBLE_LEFT_IMAGE_BG,
        ZIA_RADIO_BUTTON_COLOR,
        ZIA_CHECKBOX_COLOR,
        ZIA_CHAT_LOADING_COLOR,
        ZIA_THINKING_COLOR,
        ZIA_CHAT_STATUSBAR_COLOR,
        ZIA_CHAT_INVOCATIONS_HEADING,
        ZIA_CHAT_INVOCATIONS_LIST,
        ZIA_CHAT_INVOCATIONS_TITLE_BACKGROUND,
        ZIA_CHAT_INVOCATIONS_TIP_BACKGROUND,
        ZIA_CALL_WINDOW_BACKGROUND,
        ZIA_CALL_STATUS_BAR_COLOR,
        ZIA_CALL_USER_TEXT_COLOR,
        ZIA_CALL_ICON_TINT_COLOR,
        ZIA_CALL_ZIA_TEXT_COLOR,
        ZIA_CHAT_SUGGESTION_BACKGROUND,
        ZIA_CHAT_SUGGESTION_NAME_TEXT_COLOR,
        ZIA_CHAT_SUGGESTION_EMAIL_TEXT_COLOR,
        ZIA_CHAT_USER_MENTION_TEXT_COLOR

    }

    /**
     * Keys for fontDataSet.
     */
    public enum font {
        ZIA_CHAT_TOOLBAR_TITLE,
        ZIA_CHAT_WINDOW_EDITTEXT_INPUT,
        ZIA_PROMPT_SUBMIT_BUTTON,
        ZIA_PROMPT_DISCARD_BUTTON,
        ZIA_CHAT_CHATBUBBLE_TEXT,
        ZIA_CHAT_INVOCATIONS_HEADING,
        ZIA_CHAT_INVOCATIONS_LIST,
        ZIA_CHAT_SUGGESTION_NAME,
        ZIA_CHAT_SUGGESTION_EMAIL
    }

    /**
     * Keys for textSizeDataSet, whose values are Float.
     */
    public enum textSize {
        ZIA_CHAT_CHATBUBBLE_TEXT,
        ZIA_PROMPT_SUBMIT_BUTTON,
        ZIA_PROMPT_DISCARD_BUTTON,
        ZIA_CHAT_SUGGESTION_NAME,
        ZIA_CHAT_SUGGESTION_EMAIL
    }

    /**
     * Keys for visibilityDataSet.
     */
    public enum visibility {
        ZIA_CHAT_INVOCATIONS_SENTENCES,
        ZIA_CHAT_CALL_BUTTON,
        ZIA_INVOCATIONS_ON_SHOW_HELP_TRIGGER
    }

    /**
     * Keys for the paramsAction table of boolean flags.
     */
    public enum paramsAction {
        ZIA_CHAT_NO_ACTION_TOOLTIP,
        ZIA_CALL_NO_ACTION_INVOCATIONS
    }

    /**
     * Keys for the textViewCustomization table of strings.
     */
    public enum textViewCustomization {
        ZIA_CHAT_TOOLBAR_TITLE
    }

    /**
     * Keys for drawableHashtable.
     */
    public enum drawable {
        ZIA_CHAT_TOOLBAR_BACK_ICON
    }

    /**
     * Values for callTheme.
     */
    public enum CallTheme {
        @Deprecated CLASSIC, STANDARD
    }
}
