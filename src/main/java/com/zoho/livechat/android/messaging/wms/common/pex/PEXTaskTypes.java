/*
 * Named task kinds, each wrapping the short string that toString returns. PEXTask uses that string
 * as the event name and appends it to its operation after "teg@RS:" or "pteg@RS:". The constructor
 * is public, so callers can create values beyond these constants. equals is not overridden, so two
 * instances with the same string are distinct objects.
 */
package com.zoho.livechat.android.messaging.wms.common.pex;

public class PEXTaskTypes {

    /**
     * For example, a progressive task of CHAT_MSG carries the operation "pteg@RS:cmsg" and the
     * name "cmsg".
     */
    public static final PEXTaskTypes CHAT_MSG = new PEXTaskTypes("cmsg");
    public static final PEXTaskTypes ANNON_CHAT_MSG = new PEXTaskTypes("acmsg");
    public static final PEXTaskTypes CREATE_CHAT = new PEXTaskTypes("createchat");
    public static final PEXTaskTypes CREATE_GROUP_CHAT = new PEXTaskTypes("creategchat");
    public static final PEXTaskTypes ADD_MEMBER = new PEXTaskTypes("addmember");
    public static final PEXTaskTypes JOIN_CHAT = new PEXTaskTypes("joinchat");
    public static final PEXTaskTypes ATTACH_JOIN_CHAT = new PEXTaskTypes("attachsessionandjoin");
    public static final PEXTaskTypes DELETE_MEMBER = new PEXTaskTypes("deletemember");
    public static final PEXTaskTypes QUIT_CHAT = new PEXTaskTypes("quitchat");
    public static final PEXTaskTypes CHAT_INFO_MSG = new PEXTaskTypes("sendchatinfomessage");
    public static final PEXTaskTypes INFO_MSG = new PEXTaskTypes("sendinfomessage");
    public static final PEXTaskTypes GET_TRANSCRIPT = new PEXTaskTypes("gettranscript");
    public static final PEXTaskTypes SET_IDLE = new PEXTaskTypes("setsessionstatus");
    public static final PEXTaskTypes SET_USERSTATUS = new PEXTaskTypes("setuserstatus");
    public static final PEXTaskTypes SET_HISTORY = new PEXTaskTypes("sethistory");
    public static final PEXTaskTypes GET_INSID = new PEXTaskTypes("getinsid");
    public static final PEXTaskTypes REGISTER_UNS = new PEXTaskTypes("registeruns");
    public static final PEXTaskTypes UNREGISTER_UNS = new PEXTaskTypes("unregisteruns");
    public static final PEXTaskTypes CLEAR_UNREAD = new PEXTaskTypes("clearunreadchats");
    public static final PEXTaskTypes GETCONTACTINFO = new PEXTaskTypes("getcontactinfo");
    public static final PEXTaskTypes BLOCKPNSFORCHAT = new PEXTaskTypes("mutechat");
    public static final PEXTaskTypes SETPNSLEEP = new PEXTaskTypes("setpnsleep");
    public static final PEXTaskTypes SYNCCONTACTS = new PEXTaskTypes("synccontacts");
    public static final PEXTaskTypes SETLOCATION = new PEXTaskTypes("setlocation");
    public static final PEXTaskTypes GETBADGE = new PEXTaskTypes("getbadge");
    public static final PEXTaskTypes LOGERROR = new PEXTaskTypes("logerror");
    public static final PEXTaskTypes SENDATTMSG = new PEXTaskTypes("sendattmessage");
    public static final PEXTaskTypes CREATE_MPCHAT = new PEXTaskTypes("creatempchat");
    public static final PEXTaskTypes ACK_MESSAGE = new PEXTaskTypes("ackmessage");

    private String type;

    /**
     * The string is stored as given. A null makes toString return null and the task operation end
     * in "null".
     */
    public PEXTaskTypes(String type) {
        this.type = type;
    }

    /**
     * Returns the wire string that PEXTask reads through concatenation and toString.
     */
    public String toString() {
        return this.type;
    }

}
