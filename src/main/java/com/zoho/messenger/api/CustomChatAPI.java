/*
 * Static entry points for custom chats that hand each call to the BaseChatAPI method of the same
 * name, with the arguments in the same order. None of these methods holds state. PEXException and
 * WMSCommunicationException thrown by BaseChatAPI reach the caller unchanged. create is the only
 * method that adds anything: it fixes the handler type to CUSTOMCHAT.
 */
package com.zoho.messenger.api;

import com.zoho.messenger.api.constants.ChatInfoMessage;
import com.zoho.livechat.android.messaging.wms.common.exception.WMSCommunicationException;
import com.zoho.livechat.android.messaging.wms.common.pex.PEXEventHandler;
import com.zoho.livechat.android.messaging.wms.common.pex.PEXException;

import java.util.Hashtable;

public class CustomChatAPI {
	public static void addMember(String mid, String id, Object invitee,
			Hashtable reason, PEXEventHandler callback)
		 throws PEXException, WMSCommunicationException{

		BaseChatAPI.addMember(mid, id, invitee, reason, callback);
	}


	public static void create(String mid, String id, String invitees,
			boolean newtab, boolean persistent, PEXEventHandler callback)
		 throws PEXException, WMSCommunicationException{
		
		// The caller's newtab flag is passed on, whereas CollaborationAPI.create always sends
		// false in this position.
		BaseChatAPI.create(mid, BaseChatAPI.handlerType.CUSTOMCHAT, id, invitees, newtab, persistent, callback);

	}

	public static void deleteMember(String mid, String id, Object invitee,
			Hashtable reason, PEXEventHandler callback)
		 throws PEXException, WMSCommunicationException{

		BaseChatAPI.deleteMember(mid, id, invitee, reason, callback);
	}

	public static void join(String mid, String id, String message,
			PEXEventHandler callback)
		 throws PEXException, WMSCommunicationException{

		BaseChatAPI.join(mid, id, message, callback);
	}


	/**
	 * The properties table goes into the same argument that the other API classes fill with a quit
	 * reason.
	 */
	public static void quit(String mid, String id, Hashtable properties,
			PEXEventHandler callback)
		 throws PEXException, WMSCommunicationException{

		BaseChatAPI.quit(mid, id, properties, callback);
	}


	/**
	 * customId is sent as the group id, and invitee fills the message-object argument of
	 * BaseChatAPI.sendInfoMessage.
	 */
	public static void sendInfoMessage(String mid, String customId,
			Object invitee, ChatInfoMessage type, PEXEventHandler callback)
		 throws PEXException, WMSCommunicationException{

		BaseChatAPI.sendInfoMessage(mid, customId, invitee, type, callback);
	}

	/**
	 * customId is passed as the group id. mimeType and url are forwarded as given alongside the
	 * text.
	 */
	public static void sendMessage(String mid, String customId, String message,
			String mimeType, String url, PEXEventHandler callback)
		 throws PEXException, WMSCommunicationException{

		BaseChatAPI.sendMessage(mid, customId, message, mimeType, url, callback);
	}

	
}
