/*
 * Groups integer codes in three nested classes: chat kinds 1 to 4, meta view kinds 21 to 23, and
 * adapter kinds 101 and 102. No value appears in more than one class.
 */
package com.zoho.zia_sdk.constants;

public final class ChatAdapterConstants {

    public class ChatMetaViewTypes{
        public static final int CARD = 22;
        public static final int INPUT_CARD = 21;
        public static final int CUSTOM_UI = 23;

    }

    public class Types {
        public static final int CHAT_LEFT   =   1;
        public static final int CHAT_RIGHT  =   2;
        public static final int CHAT_INFO   =   3;
        public static final int ZIA_THINKING=   4;
    }

    public class AdapterType {
        public static final int ZIA_CHAT    =   101;
        public static final int ZIA_CALL    =   102;
    }

}
