package com.zoho.messenger.api.handler;

import com.zoho.messenger.api.constants.UserStatus;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Every callback is an empty body, so an instance of this class can be registered as a
 * ChatInterface and drops all chat events: joins, messages, membership changes, typing state,
 * attachments and title changes.
 */
public class TazHandler implements ChatInterface {
    @Override
    public void onJoin(String chid, String title, String issecret, ArrayList users, String blockpnsinterval, String addinfo, String pcount) {

    }

    @Override
    public void onMessage(String chid, String sender, String dname, String issecret, Object msg, String msgid, String time, Boolean isnewchat, String addinfo, Object meta, String m, Hashtable extras) {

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
    public void onInfoMessage(String chid, String mode, String access, String title, String sender, String dname, Object msg, String time, Object addinfo) {

    }

    @Override
    public void onTyping(String chid, String wmsid) {

    }

    @Override
    public void onIdle(String chid, String wmsid) {

    }

    @Override
    public void onTextEntered(String chid, String wmsid) {

    }

    /**
     * Attachment events are dropped like text messages, so nothing here reads the message id,
     * history or extras arguments.
     */
    @Override
    public void onAttachment(String chid, String wmsid, String dname, Object msg, String msgid, String history, String mode, boolean isnew, String time, String addinfo, String m, Hashtable extras) {

    }

    @Override
    public void onTitleChange(String chid, String wmsid, String title, String time) {

    }
}
