/*
 * Chat actions are sent to a messaging service: each static method packs its arguments into a
 * fresh Hashtable under fixed keys and hands it, with the service name, a PEXTaskTypes value and
 * the caller's handler, to a new WMSPEXTask's process call. Booleans and the chat kind are turned
 * into strings before sending, and handlerType supplies the number sent as "ctype" when a chat is
 * created. The methods keep no state between calls, and any PEXException or
 * WMSCommunicationException from process reaches the caller unchanged.
 */
package com.zoho.messenger.api;

import com.zoho.livechat.android.messaging.wms.common.exception.WMSCommunicationException;
import com.zoho.livechat.android.messaging.wms.common.pex.PEXEventHandler;
import com.zoho.livechat.android.messaging.wms.common.pex.PEXException;
import com.zoho.livechat.android.messaging.wms.common.pex.PEXTaskTypes;
import com.zoho.messenger.api.constants.ChatInfoMessage;
import com.zoho.messenger.comm.WMSPEXTask;

import java.util.Hashtable;

/**
 * Chat actions shared by the chat APIs; each one is sent as a PEX task on the service's connection.
 */
public class BaseChatAPI {

    /**
     * Kind of chat a handler is registered for; the number is the chat's "ctype".
     */
    public enum handlerType {
        CHAT(1),
        CHANNEL(2),
        BOT(3),
        ENTITYCHAT(4),
        THREADCHAT(5),
        SERVICECHAT(6),
        CUSTOMCHAT(7),
        COLLABORATION(8),
        PRESENCE_CHAT(9);

        private final int type;

        handlerType(int type) {
            this.type = type;
        }

        public int getNumericType() {
            return type;
        }
    }

    /**
     * Hashtable rejects null values, so a null chid, mem or kw throws NullPointerException before
     * anything is sent.
     */
    static void addMember(String service, String chid, Object mem, Hashtable kw, PEXEventHandler handler) throws PEXException, WMSCommunicationException {
        Hashtable data = new Hashtable();
        data.put("chid", chid);
        data.put("mem", mem);
        data.put("kw", kw);
        // The task type alone decides the operation, and the handler passed in receives the
        // outcome.
        new WMSPEXTask().process(service, data, PEXTaskTypes.ADD_MEMBER, handler);
    }

    /**
     * The payload has the same keys as addMember; only the task type differs.
     */
    static void deleteMember(String service, String chid, Object mem, Hashtable kw, PEXEventHandler handler) throws PEXException, WMSCommunicationException {
        Hashtable data = new Hashtable();
        data.put("chid", chid);
        data.put("mem", mem);
        data.put("kw", kw);
        new WMSPEXTask().process(service, data, PEXTaskTypes.DELETE_MEMBER, handler);
    }

    static void create(String service, handlerType type, String chid, String mem, boolean pub, boolean persist, PEXEventHandler handler) throws PEXException, WMSCommunicationException {
        Hashtable data = new Hashtable();
        // The enum's number is sent as text, e.g. CHANNEL becomes "2".
        data.put("ctype", String.valueOf(type.getNumericType()));
        data.put("chid", chid);
        data.put("mem", mem);
        // Booleans are sent as "true" or "false", not as Boolean objects.
        data.put("pub", String.valueOf(pub));
        data.put("persist", String.valueOf(persist));
        new WMSPEXTask().process(service, data, PEXTaskTypes.CREATE_CHAT, handler);
    }

    /**
     * No chat id is sent for a group; the payload carries only the title and visibility.
     */
    static void createGroup(String service, String title, boolean pub, PEXEventHandler handler) throws PEXException, WMSCommunicationException {
        Hashtable data = new Hashtable();
        data.put("title", title);
        data.put("pub", String.valueOf(pub));
        new WMSPEXTask().process(service, data, PEXTaskTypes.CREATE_GROUP_CHAT, handler);
    }

    static void join(String service, String chid, String usid, PEXEventHandler handler) throws PEXException, WMSCommunicationException {
        Hashtable data = new Hashtable();
        data.put("chid", chid);
        data.put("usid", usid);
        new WMSPEXTask().process(service, data, PEXTaskTypes.JOIN_CHAT, handler);
    }

    /**
     * The payload matches join; only the ATTACH_JOIN_CHAT task type sets the two apart.
     */
    static void joinandAttach(String service, String chid, String usid, PEXEventHandler handler) throws PEXException, WMSCommunicationException {
        Hashtable data = new Hashtable();
        data.put("chid", chid);
        data.put("usid", usid);
        new WMSPEXTask().process(service, data, PEXTaskTypes.ATTACH_JOIN_CHAT, handler);
    }

    /**
     * A null kw throws NullPointerException here as well, since every value goes into a Hashtable.
     */
    static void quit(String service, String chid, Hashtable kw, PEXEventHandler handler) throws PEXException, WMSCommunicationException {
        Hashtable data = new Hashtable();
        data.put("chid", chid);
        data.put("kw", kw);
        new WMSPEXTask().process(service, data, PEXTaskTypes.QUIT_CHAT, handler);
    }

    static void sendInfoMessage(String service, String chid, Object msg, ChatInfoMessage type, PEXEventHandler handler) throws PEXException, WMSCommunicationException {
        Hashtable data = new Hashtable();
        data.put("chid", chid);
        data.put("msg", msg);
        // The type is sent as the text of its toString(); a null type throws NullPointerException
        // before the task is built.
        data.put("type", type.toString());
        new WMSPEXTask().process(service, data, PEXTaskTypes.CHAT_INFO_MSG, handler);
    }

    /**
     * The caller supplies the message id, and it is sent unchanged beside the display name and
     * text.
     */
    static void sendMessage(String service, String chid, String dname, String msg, String msgid, PEXEventHandler handler) throws PEXException, WMSCommunicationException {
        Hashtable data = new Hashtable();
        data.put("chid", chid);
        data.put("dname", dname);
        data.put("msg", msg);
        data.put("msgid", msgid);
        new WMSPEXTask().process(service, data, PEXTaskTypes.CHAT_MSG, handler);
    }
}
