/*
 * Receives every chat event defined by ChatInterface, from joins and messages to membership,
 * typing, attachment and title changes, and discards each one, since all callback bodies are
 * empty. Registering it therefore gives a listener with no side effects: nothing is stored,
 * forwarded or answered.
 */
package com.zoho.messenger.api.handler;

import com.zoho.messenger.api.constants.UserStatus;

import java.util.ArrayList;
import java.util.Hashtable;

public class TazHandler implements ChatInterface {
    @Override
    public void onJoin(String chid, String title, String history, ArrayList users, String blockpns, String addinfo, String pcount, Hashtable msg) {

    }

    /**
     * Message content, ids, timestamps and the extras table arrive here and are dropped, so a
     * caller relying on this handler to record or acknowledge messages gets no effect.
     */
    @Override
    public void onMessage(String chid, String sender, String delivery, String history, Object msg, String msgid, String msguid, String time, boolean isnewchat, String addinfo, Object meta, String mode, Hashtable extras) {

    }

    @Override
    public void onMemberIn(String chid, String wmsid, String dname, UserStatus status) {

    }

    @Override
    public void onMemberOut(String chid, String wmsid, String dname, UserStatus status) {

    }

    @Override
    public void onMembersAdded(String chid, String addedby, String addedby_dname, ArrayList users, String pcount, String time) {

    }

    @Override
    public void onMembersDeleted(String chid, String deletedby, String deletedby_dname, ArrayList users, String pcount, String time) {

    }

    @Override
    public void onInvite(String chid, String addedby, String addedby_dname) {

    }

    @Override
    public void onRemove(String chid, String deletedby, String deletedby_dname) {

    }

    @Override
    public void onInfoMessage(String chid, String mode, String access, String title, String sender, String dname, Object msg, String time, String msguid, String addinfo, String ctype, String customgroup, Hashtable extras) {

    }

    /**
     * Typing, idle and text-entered callbacks take wmsid before chid, the reverse of the
     * membership callbacks, so argument order matters when filling one in.
     */
    @Override
    public void onTyping(String wmsid, String chid, Hashtable msg) {

    }

    @Override
    public void onIdle(String wmsid, String chid) {

    }

    @Override
    public void onTextEntered(String wmsid, String chid) {

    }

    @Override
    public void onAttachment(String chid, String sender, String dname, Object msg, String msgid, String msguid, String history, String mode, boolean isnewchat, String time, String addinfo, Object meta, String oprid, Hashtable extras) {

    }

    @Override
    public void onTitleChange(String wmsid, String chid, String title, String time) {

    }
}
