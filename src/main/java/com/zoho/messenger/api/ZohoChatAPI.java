package com.zoho.messenger.api;

import com.zoho.messenger.api.constants.ChatInfoMessage;
import com.zoho.livechat.android.messaging.wms.common.exception.WMSCommunicationException;
import com.zoho.livechat.android.messaging.wms.common.pex.PEXEventHandler;
import com.zoho.livechat.android.messaging.wms.common.pex.PEXException;

import java.util.Hashtable;

/**
 * Handles all the actions which is related to Chat Lounge.
 * @see PEXLibrary
 */
public class ZohoChatAPI {
    
	/**
	 * 
	 * Adds members to the chat lounge.
	 * @param service The service name.
	 * @param chid The chat id.
	 * @param mem The user id as String, or a list of user id as String Array
	 * @param kw The keywords. 
	 * @exception PEXException 
	 */
	public static void addMember(String service,String chid,Object mem,Hashtable kw, PEXEventHandler pexeventhandler)  throws PEXException,WMSCommunicationException 
	{
		// Same delegate as ServiceChatAPI.addMember. Chat and service chat lounges differ only in
		// the handler type chosen at create time.
		BaseChatAPI.addMember(service,chid,mem,kw,pexeventhandler);
	}
	
	/**
	 * Creates chat lounge.
	 * @param service 
	 * @param svch 
	 * @param svn
	 * @param pub 
	 * @param persist
	 * @exception PEXException
	 */
	public static void create(String service,String svch,String svn,boolean pub,boolean persist, PEXEventHandler pexeventhandler) throws PEXException,WMSCommunicationException 
	{
		// The CHAT handler type is the only difference from ServiceChatAPI.create. Swapping it
		// changes which registered handler kind the lounge is created under.
		BaseChatAPI.create(service,BaseChatAPI.handlerType.CHAT,svch,svn,pub,persist, pexeventhandler);
	}
	
	/**
	 * Creates a new chat lounge.
	 * @param service The service name.
	 * @param svn
	 * @param pub 
	 * @exception PEXException
	 */
	public static void createGroup(String service,String svn,boolean pub, PEXEventHandler pexeventhandler) throws PEXException, WMSCommunicationException
	{
		// Unlike create, this takes no channel id, no persist flag and no handler type. Whatever
		// defaults apply are decided inside BaseChatAPI.createGroup.
		BaseChatAPI.createGroup(service,svn,pub, pexeventhandler);
	}
	
	/**
	 * Removes members from the chat lounge.
	 * @param service The service name. 
	 * @param chid The chat id.
	 * @param mem The user id as String, or a list of user id as String Array
	 * @param kw The keywords
	 * @exception PEXException 
	 */
	public static void deleteMember(String service,String chid,Object mem,Hashtable kw, PEXEventHandler pexeventhandler)  throws PEXException,WMSCommunicationException 
	{
		// mem may be one user id String or a String array, exactly as for addMember.
		BaseChatAPI.deleteMember(service,chid,mem,kw,pexeventhandler);
	}
	
	/**
	 * Joins the chat lounge.
	 * @param service The service name.
	 * @param chid The chat id.
	 * @param usrid The user id.
	 * @exception PEXException
	 */
	public static void join(String service,String chid,String usrid, PEXEventHandler pexeventhandler) throws PEXException,WMSCommunicationException 
	{
		// Plain join only. Use joinAndAttach when state change callbacks are also wanted.
		BaseChatAPI.join(service,chid,usrid, pexeventhandler);
	}
	
	/**
	 * Joins the chat lounge and attaches a watch to the chat lounge for its state changes.
	 * @param service The service name.
	 * @param chid The chat id.
	 * @param usrid The user id.
	 * @exception PEXException
	 */
	public static void joinAndAttach(String service,String chid,String usrid, PEXEventHandler pexeventhandler) throws PEXException,WMSCommunicationException 
	{
		// Note the different casing of the delegate name (joinandAttach). A rename on either side
		// must keep the two names in step.
		BaseChatAPI.joinandAttach(service,chid,usrid, pexeventhandler);
	}
	
	/**
	 * Leaves the chat lounge.
	 * @param service The service name.
	 * @param chid The chat id.
	 * @param kw The keywords.
	 * @exception PEXException
	 */
	public static void quit(String service,String chid,Hashtable kw, PEXEventHandler pexeventhandler) throws PEXException,WMSCommunicationException 
	{
		// The keyword table is passed through unchanged to BaseChatAPI.quit.
		BaseChatAPI.quit(service,chid,kw, pexeventhandler);
	}

	
	/**
	 * Sends an info message to the chat lounge to notify all participants.
	 * @param service The service name.
	 * @param chid The chat id.
	 * @param msg The message content.
	 * @param type The ChatMember.{Invite,Add,Remove}
	 * @exception PEXException
	 */
	public static void sendInfoMessage(String service,String chid,Object msg,ChatInfoMessage type, PEXEventHandler pexeventhandler) throws PEXException,WMSCommunicationException 
	{
		// Shared with ServiceChatAPI.sendInfoMessage. The ChatInfoMessage value decides the notice
		// kind.
		BaseChatAPI.sendInfoMessage(service, chid, msg, type, pexeventhandler);
	}
 	
	/**
	 * Sends the message to the respective chat lounge.
	 * @param service The service name.
	 * @param chid The chat id.
	 * @param fname The sender name.
	 * @param msg The message content.
	 * @param localid
	 * @exception PEXException
	 */
	public static void sendMessage(String service,String chid,String fname,String msg,String localid, PEXEventHandler pexeventhandler) throws PEXException,WMSCommunicationException
	{
		// Same argument order as ServiceChatAPI.sendMessage: service, chat id, sender name,
		// message, local id.
		BaseChatAPI.sendMessage(service, chid, fname,msg,localid, pexeventhandler);
	}
}
