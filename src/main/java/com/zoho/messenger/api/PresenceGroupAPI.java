package com.zoho.messenger.api;

import com.zoho.messenger.api.constants.ChatInfoMessage;
import com.zoho.livechat.android.messaging.wms.common.exception.WMSCommunicationException;
import com.zoho.livechat.android.messaging.wms.common.pex.PEXEventHandler;
import com.zoho.livechat.android.messaging.wms.common.pex.PEXException;

import java.util.Hashtable;

/**
 * Presence-group calls; each forwards to BaseChatAPI, and create uses the PRESENCE_CHAT handler
 * type.
 */
public class PresenceGroupAPI { 
	


	/**
	 * To add user in the group.
	 * @param mid
	 *   Session Mapping Id
	 * @param id
	 *   Id of the group
	 * @param members
	 *  Set of users id who need to be added in group
	 * @param message
	 *  Custom message passed by developer
	 * @param callback
	 *  Response received from server
	 */
	public static void addMember(String mid, String id, Object members, Hashtable message, PEXEventHandler callback)
            throws PEXException, WMSCommunicationException{

		// members is an untyped Object; its accepted form is left to BaseChatAPI.
		BaseChatAPI.addMember(mid, id, members, message, callback);
	}
	/**
	 * @param mid
	 *  Session Mapping Id
	 * @param id
	 *  Id of the group
	 * @param members
	 *  Set of users id who will be a part of this group
	 * @param newtab
	 *  on making true, open chat in second tab
	 * @param persistent
	 *  Enable / Disable persistent chat
	 * @param callback
	 *  Response received from server
	 * Creates presence group between users.
	 */
	public static void create(String mid, String id, String members, boolean newtab, boolean persistent, PEXEventHandler callback)
            throws PEXException, WMSCommunicationException{

		// members here is a String, whereas addMember and deleteMember take an Object.
		BaseChatAPI.create(mid, BaseChatAPI.handlerType.PRESENCE_CHAT, id, members, newtab, persistent, callback);
	}

	/**
	 * @param mid
	 *   Session Mapping Id
	 * @param id
	 *   Id of the group
	 * @param members
	 *   Set of users id who has to be removed from the group
	 * @param message
	 *   Custom message
	 * @param callback
	 *  Response received from server
	 * To remove user from group
	 */
	public static void deleteMember(String mid, String id, Object members, Hashtable message, PEXEventHandler callback)
            throws PEXException, WMSCommunicationException{

		// The custom message table accompanies the removal and is forwarded unchanged.
		BaseChatAPI.deleteMember(mid, id, members, message, callback);
	}

	/**
	 * @param mid
	 *  Session Mapping Id
	 * @param id
	 *  Group id
	 * @param message
	 *  Custom message
	 * @param callback
	 *  Response received from server
	 * Join user in group
	 */
	public static void join(String mid, String id, String message, PEXEventHandler callback)
            throws PEXException, WMSCommunicationException{

		BaseChatAPI.join(mid, id, message ,callback);
	}

	/**
	 * @param mid
	 *   Session Mapping Id
	 * @param id
	 *   Group id
	 * @param message
	 *   Custom message
	 * @param callback
	 *   Response received from server
	 * Quit user from group
	 */
	public static void quit(String mid, String id, Hashtable message, PEXEventHandler callback)
            throws PEXException, WMSCommunicationException{

		BaseChatAPI.quit(mid, id, message, callback);
	}

	/**
	 * @param mid
	 *   Session Mapping Id
	 * @param id
	 *   Group id
	 * @param action
	 *   Information message
	 * @param param
	 *  Group update type
	 * @param callback
	 *  Response received from server
	 * Info message sent in group as an update
	 */
	public static void sendInfoMessage(String mid, String id, Object action, ChatInfoMessage param,
			PEXEventHandler callback) throws PEXException, WMSCommunicationException{

		// action is the payload and param is the ChatInfoMessage type, in the same order as the
		// other APIs.
		BaseChatAPI.sendInfoMessage(mid, id, action, param,callback);
	}

	/**
	 * @param mid
	 *  Session Mapping Id
	 * @param id
	 *   Group id
	 * @param message
	 *   Chat message to send
	 * @param mimeType
	 *   File type in the url (optional)
	 * @param url
	 *   Url (optional)
	 * @param callback
	 *   Response received from server
	 * Send text message in group
	 */
	public static void sendMessage(String mid, String id, String message, String mimeType,
			String url, PEXEventHandler callback) throws PEXException, WMSCommunicationException{

		// mimeType and url are optional according to the parameters above; they are forwarded
		// without checks.
		BaseChatAPI.sendMessage(mid, id, message, mimeType, url, callback);
	}

}
