/*
 * Holds the string names used for broadcasts inside the library, plus the keys and action values
 * nested under ZiaOperationsKey. Senders and receivers match on these string values, so both sides
 * must use the same constant.
 */
package com.zoho.zia.constants;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class BroadcastConstants {
    public static final String ZIA_OPERATIONS    = "zia_operations";
    public static final String MUTE_CALL = "MUTE_CALL";
    public static final String UN_HOLD_CALL="UN_HOLD_CALL";
    public static final String END_CALL="END_CALL";
    /**
     * The value differs from the name, so receivers match on message_receiver, not on the text
     * CHAT_MESSAGE.
     */
    public static final String CHAT_MESSAGE = "message_receiver";
    public static final String END_CHAT="END_CHAT";
    public static final String HEADPHONES_PLUGGED_IN = "HEADPHONES_PLUGGED_IN";
    public static final String HEADPHONES_PLUGGED_OUT = "HEADPHONES_PLUGGED_OUT";
    public static final String SHOW_CHAT_TOP_VIEW = "SHOW_CHAT_TOP_VIEW";
    public static final String HIDE_CHAT_TOP_VIEW = "HIDE_CHAT_TOP_VIEW";
    public static final String MEDIA_PREVIEW = "mediapreview";

    /**
     * Each KEY_ and ACTION_ constant has a distinct string, so no action value equals a key name.
     */
    public static class ZiaOperationsKey {
        public static final String KEY_ACTION    = "action";
        public static final String KEY_HELP      = "key_help";
        public static final String KEY_INPUT     = "key_input";
        public static final String ACTION_HELP   = "action_help";
        public static final String ACTION_INPUT  = "action_input";
        public static final String ACTION_SEND_MESSAGE  = "action_send_message";
        public static final String KEY_MESSAGE   = "message";
        public static final String KEY_OPTION_ID    = "option_id";
    }
}
