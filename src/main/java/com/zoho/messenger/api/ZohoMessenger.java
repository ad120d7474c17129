package com.zoho.messenger.api;

import com.zoho.messenger.api.handler.BotHandler;
import com.zoho.messenger.api.handler.ChannelHandler;
import com.zoho.messenger.api.handler.ChatHandler;
import com.zoho.messenger.api.handler.ContactsHandler;
import com.zoho.messenger.api.handler.EntityChatHandler;
import com.zoho.messenger.api.handler.MessageHandler;
import com.zoho.messenger.api.handler.ThreadHandler;
import com.zoho.messenger.comm.WMSPEXTask;
import com.zoho.livechat.android.messaging.wms.common.pex.PEXEventHandler;
import com.zoho.livechat.android.messaging.wms.common.pex.PEXException;
import com.zoho.livechat.android.messaging.wms.common.pex.PEXTaskTypes;

import java.util.Hashtable;

/**
 * <p>Connects your app to the messaging server, using which you can add chat to your app.</p>
 * <p>You can set up real-time communication in your app using the following components:</p>
 * 
 * <ul>
 * 		<li>Messages and Notification</li>
 * 		<li>Chat</li>
 * 		<li>Channel</li>
 * 		<li>Contacts</li>
 * 		<li>Bot</li>
 * 		<li>Threads</li>
 * 		<li>Entity Chat</li>
 * </ul>
 */
public class ZohoMessenger extends PEXLibrary {
	
/**
 * Add your BOT handler. Registers the BOT handler for callback to process PEX messages and events.
 * @param serviceName the serivice name
 * @param bothandler listener for BOT handler
 */
    public static void addBotHandler(String serviceName,BotHandler bothandler) {
    	// A null service name is ignored without error. Any other name goes through getInstance
    	// rather than pexlist, so registration does not require the service to be in pexlist
    	// already.
    	if(serviceName != null) {getInstance(serviceName).registerHandler(BaseChatAPI.handlerType.BOT, bothandler);}
	} 

/**
 * Add your Channel handler. Registers the Channel handler for callback to process PEX messages and events.
 * @param serviceName the serivice name
 * @param channelhandler listener for Channel handler
 */
    public static void addChannelHandler(String serviceName,ChannelHandler channelhandler) {
    	// A null service name is silently skipped, the same as for the other add handlers.
    	if(serviceName != null) {getInstance(serviceName).registerHandler(BaseChatAPI.handlerType.CHANNEL, channelhandler);}
	}
    
/**
 * Add your Chat handler. Registers the Chat handler for callback to process PEX messages and events.
 * @param serviceName the serivice name
 * @param chathandler listener for Chat handler
 */ 
	public static void addChatHandler(String serviceName,ChatHandler chathandler) {
    	// A null name does nothing. setChatHandler reaches this line after clearing any existing
    	// CHAT handler.
    	if(serviceName != null) {getInstance(serviceName).registerHandler(BaseChatAPI.handlerType.CHAT,chathandler);}
	}
	
/**
 * Add your Entity Chat handler. Registers the Entity Chat handler for callback to process PEX messages and events.
 * @param serviceName the serivice name 
 * @param entitychathandler listener for EntityChat handler
 */
	public static void addEntityChatHandler(String serviceName,EntityChatHandler entitychathandler) {
		// Registers under ENTITYCHAT. A null service name is ignored.
		if(serviceName != null) {getInstance(serviceName).registerHandler(BaseChatAPI.handlerType.ENTITYCHAT, entitychathandler); }
	} 

/**
 * Add your Thread handler. Registers the Thread handler for callback to process PEX messages and events.
 * @param serviceName the serivice name
 * @param threadhandler listener for Thread handler
 */   
	public static void addThreadHandler(String serviceName,ThreadHandler threadhandler) {
    	// Thread handlers are registered under THREADCHAT, which is the type that
    	// removeThreadHandler and setThreadHandler clear.
    	if(serviceName != null) {getInstance(serviceName).registerHandler(BaseChatAPI.handlerType.THREADCHAT, threadhandler);}
 	}
	
/**
 * Removes the BOT handler. Stops the callback.
 * @param serviceName the serivice name
 * @param bothandler listener for BOT handler
 */
    public static void removeBotHandler(String serviceName,BotHandler bothandler) {if(pexlist.containsKey(serviceName)) { pexlist.get(serviceName).unregisterHandler(BaseChatAPI.handlerType.BOT, bothandler); }} 
    
/**
 * Removes the Channel handler. Stops the callback.
 * @param serviceName the serivice name
 * @param channelhandler listener for Channel handler
 */
    public static void removeChannelHandler(String serviceName,ChannelHandler channelhandler) {if(pexlist.containsKey(serviceName)) { pexlist.get(serviceName).unregisterHandler(BaseChatAPI.handlerType.CHANNEL,channelhandler);} }

/**
 * Removes the chat handler. Stops the callback.
 * @param serviceName the serivice name
 * @param chathandler listener for Chat handler
 */
    public static void removeChatHandler(String serviceName,ChatHandler chathandler) {if(pexlist.containsKey(serviceName)){ pexlist.get(serviceName).unregisterHandler(BaseChatAPI.handlerType.CHAT,chathandler);} }
 
/**
 * Removes the Entity Chat handler. Stops the callback.
 * @param serviceName the serivice name
 * @param entitychathandler listener for EntityChat handler
 */
    public static void removeEntityChatHandler(String serviceName,EntityChatHandler entitychathandler) {if(pexlist.containsKey(serviceName)){pexlist.get(serviceName).unregisterHandler(BaseChatAPI.handlerType.ENTITYCHAT, entitychathandler); }}
    
/**
 * Removes the Thread handler. Stops the callback.
 * @param serviceName the serivice name
 * @param threadhandler listener for Thread handler
 */
    public static void removeThreadHandler(String serviceName,ThreadHandler threadhandler) { if(pexlist.containsKey(serviceName)) {pexlist.get(serviceName).unregisterHandler(BaseChatAPI.handlerType.THREADCHAT,threadhandler);}
      }
    
/**
 * Sends custom message to the user or group of users connected to your app.
 * 
 * @param service - the service name
 * @param recipant - the recipient to whom message should be sent
 * @param customMsg - your custom message
 * @throws PEXException - The PEXException Handler.
 */
    public static void sendInfoMessage(String service, String recipant, Object customMsg, PEXEventHandler pexEventHandler) throws PEXException,Exception {
		// The message is sent only for a non-null service that is already in pexlist. Otherwise
		// the call returns quietly, with no exception and no task.
		if( service != null &&  pexlist.containsKey(service)) {
		 // Hashtable rejects null values. A null recipant or customMsg therefore throws
		 // NullPointerException at the put calls below, before anything is sent.
		 Hashtable infmsg = new Hashtable();
		 // The key is spelled "recipants" as it stands. Whoever reads this table looks it up by
		 // this exact string, so do not correct the spelling on one side only.
		 infmsg.put("recipants", recipant);
		 infmsg.put("msg", customMsg);
	    // A new WMSPEXTask is built for each call and processed as INFO_MSG. Any result is
	    // reported through pexEventHandler.
	    new WMSPEXTask().process(service,infmsg,PEXTaskTypes.INFO_MSG, pexEventHandler);}
   	}
    
/**
 * Sets the BOT handler. To add BOT handler <br><br>
 * <pre class="prettyprint">
 * ZohoMessenger.setBotHandler("identifier_serviceName",new BotHandler() {
 *      public void onAddedToChat(final Bots bot) {}
 *      public void onRemovedFromChat(final Bots bot){}
 *      public void onPresenceChanged(final Bots bot){}
 *      public void onMessageReceived(final Bots bot,final FormMessage message){}
 *      public void onFeedbackReceived(final Bots bot){}
 * });
 * </pre>
 * @param serviceName the serivice name
 * @param bothandler the BotHandler instance
 */
    public static void setBotHandler(String serviceName,BotHandler bothandler) { if(pexlist.containsKey(serviceName)) {pexlist.get(serviceName).unregisterHandler(BaseChatAPI.handlerType.BOT);} addBotHandler(serviceName,bothandler); }
    
/**
 * Sets the Channel handler. To add Channel handler <br><br>
 * <pre class="prettyprint">
 * ZohoMessenger.setChannelHandler("identifier_serviceName",new ChannelHandler() {
 *      public void onAddedToChat(final Channels channel) {}
 *      public void onRemovedFromChat(final Channels channel){}
 *      public void onDescriptionChanged(final Channels channel){}
 *      public void onMessageReceived(final Channels channel,final FormMessage message){}
 *      public void onPresenceChanged(final Channels channel){}
 * });
 * </pre>
 * @param serviceName the serivice name
 * @param bothandler the ChannelHandler instance
 */
    public static void setChannelHandler(String serviceName,ChannelHandler bothandler) { if(pexlist.containsKey(serviceName)) {pexlist.get(serviceName).unregisterHandler(BaseChatAPI.handlerType.CHANNEL);} addChannelHandler(serviceName,bothandler); }
    
/**
 * Sets the Chat handler. To add Chat handler <br><br>
 * <pre class="prettyprint">
 * ZohoMessenger.setChatHandler("identifier_serviceName",new ChatHandler() {
 *      public void onAddedToChat(final Chats chat){}
 *      public void onRemovedFromChat(final Chats chat){}
 *      public void onPresenceChanged(final Chats chat){}
 *      public void onMessageReceived(final Chats chat,final FormMessage message){}
 *      public void onMessageAcknowledgement(final Chats chat,final FormMessage message){}
 *      public void onMessageDelivery(final Chats chat,final FormMessage message){}
 *      public void onMessageRead(final Chats chat,final FormMessage message){}
 *      public void onTypingStatusChanged(final Chats chat){}
 *      public void onThreadImpression(final Chats chat){}
 *      public void onChatClosed(final Chats chat){}
 *      public void onAudioSwitchedToVideo(final Chats chat,final java.util.ArrayList<String> participants){}
 *      public void onInVideoSessionParticipantChanged(final Chats chat,final java.util.ArrayList<String> participants){}
 *      public void onVideoSwitchedToAudio(final Chats chat,final java.util.ArrayList<String> participants){}
 *      public void onAddedToInVideoSession(final Chats chat,final java.util.ArrayList<String> participants){}
 *      public void onInVideoSessionEnded(final Chats chat,final java.util.ArrayList<String> participants){}
 *      public void onVideoMuted(final Chats chat,final java.util.ArrayList<String> participants){}
 *      public void onAudioMuted(final Chats chat,final java.util.ArrayList<String> participants){}
 *      public void onAudioUnmuted(final Chats chat,final java.util.ArrayList<String> participants){}
 *      public void onVideoUnmuted(final Chats chat,final java.util.ArrayList<String> participants){}
 *      public void onBecameGroupMember(final Chats chat){}
 *      public void onLeftGroup(final Chats chat){}
 *      public void onParticipantKicked(final Chats chat,final java.util.ArrayList<String> participants){}
 * });
 * </pre>
 * @param serviceName the serivice name
 * @param chathandler the ChatHandler instance
 */ 
    public static void setChatHandler(String serviceName,ChatHandler chathandler) { if(serviceName != null) {if(pexlist.containsKey(serviceName)) { pexlist.get(serviceName).unregisterHandler(BaseChatAPI.handlerType.CHAT); } addChatHandler(serviceName,chathandler); }}
    
/**
 * Sets the Contact handler. To add Contact handler <br><br>
 * <pre class="prettyprint">
 * ZohoMessenger.setContactsHandler("identifier_serviceName",new ContactsHandler() {
 *      public void onEvent(final Contacts contact, final java.util.ArrayList<ContactEventInfo> events){}
 * });
 * </pre>
 * @param serviceName the serivice name
 * @param contactshandler the ContactsHandler instance
 */  
    public static void setContactsHandler(String serviceName,ContactsHandler contactshandler) { if(serviceName != null) { getInstance(serviceName).registerContactsHandler(contactshandler); }}

/**
 * Sets the entity chat handler. To add entity ichat handler <br><br>
 * <pre class="prettyprint">
 * ZohoMessenger.setEntityChatHandler("identifier_serviceName",new EntityChatHandler() {
 *      public void onMessageSent(final EntityChats chats) {}
 *      public void onMessageReceived(final EntityChats chats){}
 *      public void onThreadNew(final EntityChats chats){}
 *      public void onThreadUpdated(final EntityChats chats){}
 *      public void onThreadClosed(final EntityChats chats){}
 *      public void onThreadReOpened(final EntityChats chats){}
 *      public void onThreadAssigned(final EntityChats chats){}
 * });
 * </pre>
 * @param serviceName the serivice name
 * @param entitychathandler the EntityChathandler instance
 */  
    public static void setEntityChatHandler(String serviceName,EntityChatHandler entitychathandler) {if(pexlist.containsKey(serviceName)){ pexlist.get(serviceName).unregisterHandler(BaseChatAPI.handlerType.ENTITYCHAT); } addEntityChatHandler(serviceName,entitychathandler);}

/**
 * Sets the message handler. To add message handler <br><br>
 * <pre class="prettyprint">
 * ZohoMessenger.setMessageHandler("identifier_serviceName",new MessageHandler() {
 *      public void onMessageSent(final FormMessage message,final EntityDetails entitydetails) {}
 *      public void onMessageReceived(final FormMessage message,final EntityDetails entitydetails){}
 *      public void onDelivered(final FormMessage message,final EntityDetails entitydetails){}
 *      public void onMessageRead(final FormMessage message,final EntityDetails entitydetails){}
 *      public void onFailed(final FormMessage message,final EntityDetails entitydetails){}
 * });
 * </pre>
 * @param serviceName the serivice name
 * @param message the MessageHandler instance
 */  
    public static void setMessageHandler(String serviceName,MessageHandler message) { if(serviceName != null) {  getInstance(serviceName).registerMessageHandler(message); }}
    
/**
 * Sets the Thread handler. To add Thread handler <br><br>
 * <pre class="prettyprint">
 * ZohoMessenger.setThreadHandler("identifier_serviceName",new ThreadHandler() {
 *       public void onMessageReceived(final Threads thread){}
 *       public void onMessageSent(final Threads thread){}
 *       public void onMessageReadAcknowledgement(final Threads thread){}
 *       public void onMessageDeliveredAcknowledgement(final Threads thread){}
 *       public void onThreadClosed(final Threads thread){}
 *       public void onThreadReassigned(final Threads thread){}
 *       public void onThreadAssigned(final Threads thread){}
 *       public void onThreadOpened(final Threads thread){}
 *       public void onParticipantInitiatedEvent(final Threads thread){}
 *       public void onParticipantTypingStatusChanged(final Threads thread){}
 *       public void onThreadImpression(final Threads thread){}
 * });
 * </pre>
 * @param serviceName the serivice name
 * @param gtt the ThreadHandler instance
 */  
    public static void setThreadHandler(String serviceName,ThreadHandler gtt) { if(pexlist.containsKey(serviceName)){ pexlist.get(serviceName).unregisterHandler(BaseChatAPI.handlerType.THREADCHAT);} addThreadHandler(serviceName,gtt);}
}
