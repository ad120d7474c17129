package com.zoho.messenger.api;

import com.zoho.messenger.api.constants.ChatInfoMessage;
import com.zoho.livechat.android.messaging.wms.common.exception.WMSCommunicationException;
import com.zoho.livechat.android.messaging.wms.common.pex.PEXEventHandler;
import com.zoho.livechat.android.messaging.wms.common.pex.PEXException;

import java.util.Hashtable;

/**
 * Collaboration-group calls; each method hands its arguments unchanged to BaseChatAPI, except that
 * create picks the COLLABORATION handler type.
 */
public class CollaborationAPI { 
	
	/**
	 * To add new member to collaboration
	 *
	 * @param mid
	 *  Session Mapping Id
	 * @param id
	 *  Id of the collaboration group
	 * @param invitee
	 *  Zoid of the user
	 * @param reason
	 *  Reason for adding the member
	 * @param callback
	 *  PEXEventHandler to handle the response from server
	 *
	 */
	public static void addMember(String mid, String id, Object invitee, Hashtable reason, PEXEventHandler callback)
            throws PEXException, WMSCommunicationException{

		// The invitee is passed as a plain Object, so its accepted form is decided by BaseChatAPI.
		BaseChatAPI.addMember(mid, id, invitee, reason, callback);
	}

	/**
	 * To create collaboration 
	 *
	 * @param mid
	 *  Session Mapping Id
	 * @param id
	 *  Id of the collaboration group
	 * @param invitees
	 *  Zoids of the users to collaborate
	 * @param persistent
	 *  Enable / Disable Persistent chat Feature
	 * @param callback
	 *  PEXEventHandler to handle the response from server
	 *
	 */
	public static void create(String mid, String id, String invitees, boolean persistent, PEXEventHandler callback)
            throws PEXException, WMSCommunicationException{

		// The flag before persistent in BaseChatAPI.create is always false here; persistent is passed
		// through as given.
		BaseChatAPI.create(mid, BaseChatAPI.handlerType.COLLABORATION, id, invitees, false, persistent, callback);
	}
	
	/**
	 * To create collaboration 
	 *
	 * @param mid
	 *  Session Mapping Id
	 * @param id
	 *  Id of the collaboration group
	 * @param invitees
	 *  Zoids of the users collaborate
	 * @param mergeMessage
	 *  Enable / Disable Merge group chat history while regrouping
	 * @param persistent
	 *  Enable / Disable Persistent chat Feature
	 * @param callback
	 *  PEXEventHandler to handle the response from server
	 *
	 */
	public static void create(String mid, String id, String invitees, String mergeMessage, boolean persistent, PEXEventHandler callback)
            throws PEXException, WMSCommunicationException{

		// BaseChatAPI.create takes no merge setting, so mergeMessage is not sent; the id and
		// invitees go as in the overload above.
		BaseChatAPI.create(mid, BaseChatAPI.handlerType.COLLABORATION, id, invitees, false, persistent, callback);
	}
	
	/**
	 * To delete member from collaboration
	 *
	 * @param mid
	 *  Session Mapping Id
	 * @param id
	 *  Id of the collaboration group
	 * @param invitee
	 *  Zoids of the user
	 * @param reason
	 *  Reason to delete user
	 * @param callback
	 *  PEXEventHandler to handle the response from server
	 *
	 */
	public static void deleteMember(String mid, String id, Object invitee, Hashtable reason, PEXEventHandler callback)
            throws PEXException, WMSCommunicationException{

		// Removal mirrors addMember: the same id, invitee and reason shape goes to BaseChatAPI.
		BaseChatAPI.deleteMember(mid, id, invitee, reason, callback);
	}
	
	/**
	 * To join in collaboration
	 *
	 * @param mid
	 *  Session Mapping Id
	 * @param id
	 *  Id of the collaboration group
	 * @param message
	 *  Message when user join
	 * @param callback
	 *  PEXEventHandler to handle the response from server
	 *
	 */
	public static void join(String mid, String id, String message, PEXEventHandler callback)
            throws PEXException, WMSCommunicationException{

		// The join message is sent as given; callback receives the server reply.
		BaseChatAPI.join(mid, id, message, callback);
	}
	
	/**
	 * To quit from collaboration
	 *
	 * @param mid
	 *  Session Mapping Id
	 * @param id
	 *  Id of the collaboration group
	 * @param reason
	 *  Reason for quiting from collaboration
	 * @param callback
	 *  PEXEventHandler to handle the response from server
	 *
	 */
	public static void quit(String mid, String id, Hashtable reason, PEXEventHandler callback)
            throws PEXException, WMSCommunicationException{

		// The reason table is forwarded as is; a null table reaches BaseChatAPI unchanged.
		BaseChatAPI.quit(mid, id, reason, callback);
	}
	
	/**
	 * To send information messages to collaboration
	 *
	 * @param mid
	 *  Session Mapping Id
	 * @param id
	 *  Id of the collaboration group
	 * @param message
	 *  Information message to send
	 * @param type
	 *  Info message type to send
	 * @param callback
	 *  PEXEventHandler to handle the response from server
	 *
	 */
	public static void sendInfoMessage(String mid, String id,
	                                                Object message, ChatInfoMessage type, PEXEventHandler callback)
            throws PEXException, WMSCommunicationException
	{

		// The type selects which info message is sent; the message payload is an untyped Object.
		BaseChatAPI.sendInfoMessage(mid, id, message, type, callback);

	}
	
	/**
	 * To send message to collaboration
	 *
	 * @param mid
	 *  Session Mapping Id
	 * @param id
	 *  Id of the collaboration group
	 * @param message
	 *  message to send
	 * @param mimeType
	 *  mimetype of the url field
	 * @param url
	 *  url to send
	 * @param callback
	 *  PEXEventHandler to handle the response from server
	 *
	 */
	public static void sendMessage(String mid, String id, String message, String mimeType, String url,
            PEXEventHandler callback) throws PEXException, WMSCommunicationException
	{
		// mimeType describes the url field; both are passed along with the text message.
		BaseChatAPI.sendMessage(mid, id, message, mimeType, url, callback);
	}

}
