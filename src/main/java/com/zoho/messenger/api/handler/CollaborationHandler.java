/*
 * Implements all fourteen ChatInterface methods, so only the abstract modifier keeps the class
 * from being created directly. A subclass compiles even with no overrides at all, and then it
 * ignores every event.
 */
package com.zoho.messenger.api.handler;

import com.zoho.messenger.api.constants.UserStatus;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * A collaboration's events; each does nothing here, and a handler overrides the ones it takes.
 */
public abstract class CollaborationHandler implements ChatInterface {

    public void onJoin(String chid, String title, String history, ArrayList users, String blockpns, String addinfo, String pcount, Hashtable msg) {}

    /**
     * A subclass that wants messages must match this exact thirteen-parameter signature; a
     * mismatched parameter list would overload the method instead of overriding it, and messages
     * would still be dropped here.
     */
    public void onMessage(String chid, String sender, String delivery, String history, Object msg, String msgid, String msguid, String time, boolean isnewchat, String addinfo, Object meta, String mode, Hashtable extras) {}

    /**
     * The parameter order differs from onMessage: dname and oprid appear, and history comes after
     * msguid, so a copied override has to be checked against this list.
     */
    public void onAttachment(String chid, String sender, String dname, Object msg, String msgid, String msguid, String history, String mode, boolean isnewchat, String time, String addinfo, Object meta, String oprid, Hashtable extras) {}

    public void onMemberIn(String chid, String wmsid, String dname, UserStatus status) {}

    public void onMemberOut(String chid, String wmsid, String dname, UserStatus status) {}

    public void onMembersAdded(String chid, String addedby, String addedby_dname, ArrayList users, String pcount, String time) {}

    public void onMembersDeleted(String chid, String deletedby, String deletedby_dname, ArrayList users, String pcount, String time) {}

    public void onInvite(String chid, String addedby, String addedby_dname) {}

    public void onRemove(String chid, String deletedby, String deletedby_dname) {}

    public void onInfoMessage(String chid, String mode, String access, String title, String sender, String dname, Object msg, String time, String msguid, String addinfo, String ctype, String customgroup, Hashtable extras) {}

    /**
     * The callbacks from here on take wmsid before chid, which is the reverse of the membership
     * callbacks above.
     */
    public void onTyping(String wmsid, String chid, Hashtable msg) {}

    public void onIdle(String wmsid, String chid) {}

    public void onTextEntered(String wmsid, String chid) {}

    public void onTitleChange(String wmsid, String chid, String title, String time) {}
}
