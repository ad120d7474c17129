/*
 * Holds shared message constants: an enum of message kinds, an enum of send states that each carry
 * an integer code, and string keys grouped in Messages. Nothing in this class reads or writes
 * these keys, and its use is limited to the library group.
 */
package com.zoho.zia.provider;

import androidx.annotation.RestrictTo;

/**
 * Keys and enums describing Zia SDK messages.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class ZiaSdkContract {

    public enum MSG_TYPE{

        TEXT_MESSAGE,
        ATT_OTHER,
        INFO_MESSAGE,
    }

    public enum MSG_STATUS{

        /**
         * Codes ascend with the status order (5, 10, 20); value() exposes the code, so compare or
         * store codes rather than ordinals.
         */
        SENDING(5),
        SENT(10),
        FAILED(20);

        private int value;

        MSG_STATUS(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

    }

    /**
     * Key names for message fields; each constant's value equals its own name.
     */
    public static class Messages {

        public static final String MSGID = "MSGID";

        public static final String MODE = "MODE";

        public static final String REPLY_STATUS = "REPLY_STATUS";

        public static final String SENDER = "SENDER";

        public static final String USER = "USER";

        public static final String TIME = "TIME";

        public static final String MESSAGE = "MESSAGE";

        public static final String CARD = "CARD";

        public static final String MSG_TYPE = "MSG_TYPE";

        public static final String MSG_STATUS = "MSG_STATUS";

        public static final String MSG_CONTENT_TYPE = "MSG_CONTENT_TYPE";

        public static final String FROM_LIVE_CHAT = "FROM_LIVE_CHAT";

        public static final String DATA = "DATA";

    }
}
