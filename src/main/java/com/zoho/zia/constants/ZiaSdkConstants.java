/*
 * Holds fixed strings for modes, bot ids, client host and extras, plus mutable static fields
 * shared by the whole process.
 */
package com.zoho.zia.constants;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class ZiaSdkConstants {

    public static final String UNAUTHENTICATED_BOT = "anonymous";

    public static final String MODE_CALL = "call";
    public static final String MODE_CHAT = "chat";
    public static final String PUBLIC_BOT_ID = "publicbot";
    public static final String CLIENT_HOST = "mobile";
    public static final String CLIENT_HOST_TYPE = "android";
    public static final String EXTRA_SKILL_NAME = "skillname";

    /**
     * These are not final, so any class in the process can write them, and each starts as null.
     */
    public static String integServiceName;
    public static String newConversationMsgId;
    public static String skillname;
    public static String session;
    public static String callWelcomeMessage;

    /**
     * Nulls four of the mutable fields; callWelcomeMessage is not touched, so its value survives a
     * clear.
     */
    public static void clear(){
        skillname = null;
        session = null;
        newConversationMsgId=null;
        integServiceName=null;
    }

}
