/*
 * Groups integer codes for chat adapter kinds, row types and meta view types into three nested
 * holders.
 */
package com.zoho.zia.constants;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class ChatAdapterConstants {

    /**
     * These nested classes are not static, yet their compile-time constants are read without an
     * instance; the groups use disjoint ranges of 101–102, 1–4 and 21–23.
     */
    public class AdapterType {
        public static final int ZIA_CHAT = 101;
        public static final int ZIA_CALL = 102;
    }

    public class Types {
        public static final int CHAT_LEFT = 1;
        public static final int CHAT_RIGHT = 2;
        public static final int CHAT_INFO = 3;
        public static final int ZIA_THINKING = 4;
    }

    public class ChatMetaViewTypes {
        public static final int INPUT_CARD = 21;
        public static final int CARD = 22;
        public static final int CUSTOM_UI = 23;
    }
}
