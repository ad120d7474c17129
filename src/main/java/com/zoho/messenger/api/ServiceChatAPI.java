package com.zoho.messenger.api;

import com.zoho.messenger.api.constants.ChatInfoMessage;
import com.zoho.livechat.android.messaging.wms.common.exception.WMSCommunicationException;
import com.zoho.livechat.android.messaging.wms.common.pex.PEXEventHandler;
import com.zoho.livechat.android.messaging.wms.common.pex.PEXException;

import java.util.Hashtable;

/**
 * Handles all the actions which is related to Service Chat.
 * @see PEXLibrary
 */
public class ServiceChatAPI {
   
	/**
	 * 
	 * Adds member to the chat lounge.
	 * @param service The service instance
	 * @param chid The chat id.
	 * @param mem The user id as String, or a list of user id as String Array
	 * @param kws The keywords
	 * @exception PEXException 
	 */
	public static void addMember(String service,String chid,Object mem,Hashtable kws, PEXEventHandler pexeventhandler)  throws PEXException,WMSCommunicationException 
	{
		// Pure delegation: service chat shares member handling with every other lounge type, so a
		// change made in BaseChatAPI.addMember applies here as well. The mem argument is passed
		// through untouched, whether it is a single String or a String array.
		BaseChatAPI.addMember(service,chid,mem,kws,pexeventhandler);
	}
	
	/**
	 * Creates a chat lounge.
	 * @param service 
	 * @param svcha 
	 * @param svna
	 * @param pub 
	 * @param persist
	 * @exception PEXException
	 */
	public static void create(String service,String svcha,String svna,boolean pub,boolean persist, PEXEventHandler pexeventhandler) throws PEXException,WMSCommunicationException 
	{
		// The handler type is fixed to SERVICECHAT here. That tag is the only thing that sets this
		// create apart from ZohoChatAPI.create, which passes CHAT with the same arguments.
		// Changing it would route the new lounge under a different handler type.
		BaseChatAPI.create(service,BaseChatAPI.handlerType.SERVICECHAT,svcha,svna,pub,persist, pexeventhandler);
	}
	
	/**
	 * Removes members of the chat lounge.
	 * @param service The service name.
	 * @param chid The chat id.
	 * @param mem The user id as String, or a list of user id as String Array
	 * @param kws The keywords.
	 * @exception PEXException 
	 */
	public static void deleteMember(String service,String chid,Object mem,Hashtable kws, PEXEventHandler pexeventhandler)  throws PEXException,WMSCommunicationException 
	{
		// Delegates unchanged, so removal follows the same rules as addMember. mem may be one user
		// id String or a String array.
		BaseChatAPI.deleteMember(service,chid,mem,kws,pexeventhandler);
	}
	
	/**
	 * Joins the chat lounge.
	 * @param service The service name
	 * @param chid The chat id.
	 * @param usid The user id.
	 * @exception PEXException 
	 */
	public static void join(String service,String chid,String usid, PEXEventHandler pexeventhandler) throws PEXException,WMSCommunicationException 
	{
		// Joins a single user by id. There is no keyword table here, unlike add, delete and quit.
		BaseChatAPI.join(service,chid,usid, pexeventhandler);
	}
	
	/**
	 * Leaves the chat lounge.
	 * @param service The service name
	 * @param chid The chat id
	 * @param kws The keywords
	 * @exception PEXException
	 */
	public static void quit(String service,String chid,Hashtable kws, PEXEventHandler pexeventhandler) throws PEXException,WMSCommunicationException 
	{
		// The keyword table is forwarded as given. Any meaning of its entries is decided in
		// BaseChatAPI.
		BaseChatAPI.quit(service,chid,kws, pexeventhandler);
	}
	
	/**
	 * Sends the specific type of message such as Add/Remove.
	 * @param service
	 * @param chid
	 * @param msg The message content. 
	 * @param type The ChatMember{Add,Remove}
	 * @exception PEXException
	 */
	public static void sendInfoMessage(String service,String chid,Object msg,ChatInfoMessage type, PEXEventHandler pexeventhandler) throws PEXException,WMSCommunicationException 
	{
		// Shares the info message path with ZohoChatAPI. The ChatInfoMessage type, not this class,
		// selects the kind of notice.
		BaseChatAPI.sendInfoMessage(service, chid, msg, type, pexeventhandler);
	}
 	
	/**
	 * Sends the message to the chat lounge.
	 * @param service
	 * @param chid
	 * @param fromname
	 * @param msg The message content.
	 * @param localid
	 * @exception PEXException
	 */
	public static void sendMessage(String service,String chid,String fromname,String msg,String localid, PEXEventHandler pexeventhandler) throws PEXException,WMSCommunicationException
	{
		// Forwarded in the order service, chat id, sender name, message, local id. Keep this order
		// if BaseChatAPI.sendMessage changes.
		BaseChatAPI.sendMessage(service, chid, fromname,msg,localid, pexeventhandler);
	}
}
