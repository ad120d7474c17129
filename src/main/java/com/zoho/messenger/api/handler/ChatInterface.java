/*
 * Declares the fourteen callbacks a chat handler receives, one for each kind of chat event: join,
 * message, attachment, member in and out, members added and deleted, invite, removal, info
 * message, typing, idle, text entered and title change. The membership and message callbacks take
 * chid first. The typing, idle, text-entered and title callbacks take wmsid first and chid second.
 * Collections are raw ArrayList and Hashtable, so their element types are not fixed here.
 */
package com.zoho.messenger.api.handler;

import com.zoho.messenger.api.constants.UserStatus;

import java.util.ArrayList;
import java.util.Hashtable;

public interface ChatInterface {

    void onJoin(String chid, String title, String history, ArrayList users, String blockpns, String addinfo, String pcount, Hashtable msg);

    void onMessage(String chid, String sender, String delivery, String history, Object msg, String msgid, String msguid, String time, boolean isnewchat, String addinfo, Object meta, String mode, Hashtable extras);

    void onAttachment(String chid, String sender, String dname, Object msg, String msgid, String msguid, String history, String mode, boolean isnewchat, String time, String addinfo, Object meta, String oprid, Hashtable extras);

    void onMemberIn(String chid, String wmsid, String dname, UserStatus status);

    void onMemberOut(String chid, String wmsid, String dname, UserStatus status);

    void onMembersAdded(String chid, String addedby, String addedby_dname, ArrayList users, String pcount, String time);

    void onMembersDeleted(String chid, String deletedby, String deletedby_dname, ArrayList users, String pcount, String time);

    void onInvite(String chid, String addedby, String addedby_dname);

    void onRemove(String chid, String deletedby, String deletedby_dname);

    void onInfoMessage(String chid, String mode, String access, String title, String sender, String dname, Object msg, String time, String msguid, String addinfo, String ctype, String customgroup, Hashtable extras);

    /**
     * Unlike onIdle and onTextEntered, typing also carries a raw Hashtable payload.
     */
    void onTyping(String wmsid, String chid, Hashtable msg);

    void onIdle(String wmsid, String chid);

    void onTextEntered(String wmsid, String chid);

    void onTitleChange(String wmsid, String chid, String title, String time);
}
