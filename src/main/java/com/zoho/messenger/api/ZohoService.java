package com.zoho.messenger.api;

import com.zoho.messenger.api.handler.CollaborationHandler;
import com.zoho.messenger.api.handler.CustomChatHandler;
import com.zoho.messenger.api.handler.PresenceGroupHandler;
import com.zoho.messenger.api.handler.ServiceChatHandler;

/**
* <p>Handles chat instances such as group and presence.</p>
* <p>Also these defines handler for the specific types of chat lounge.</p>
*/
public class ZohoService extends PEXLibrary {
	
/**
 * Adds the CollaborationHandler to listen for PEX events.
 * @param serviceName 
 * @param gh The instance of CollaborationHandler.
 */
    public static void addCollaborationHandler(String serviceName,CollaborationHandler gh) {
    	// A null service name is ignored. setCollaborationHandler calls this after clearing the
    	// COLLABORATION type.
    	if(serviceName != null) {getInstance(serviceName).registerHandler(BaseChatAPI.handlerType.COLLABORATION, gh);}
	}
	
/**
 * Adds the CustomChatHandler to listen for PEX calls.
 * @param serviceName 
 * @param dch The instance of CustomChatHandler.
 */
    public static void addCustomChatHandler(String serviceName,CustomChatHandler dch) {
    	// Registers under CUSTOMCHAT. A null service name does nothing.
    	if(serviceName != null) {getInstance(serviceName).registerHandler(BaseChatAPI.handlerType.CUSTOMCHAT, dch);}
 	}
    
/**
 * Registers the PresenceGroupHandler for callback to process group presence messages and events.
 * @param serviceName 
 * @param pgh The instance of PresenceGroupHandler.
 */
    public static void addPresenceGroupHandler(String serviceName, PresenceGroupHandler pgh) {
    	// Group presence handlers are kept under PRESENCE_CHAT. A null service name is skipped.
    	if(serviceName != null) {getInstance(serviceName).registerHandler(BaseChatAPI.handlerType.PRESENCE_CHAT, pgh);}
    }
    
/**
 * Registers the ServiceChatHandler for callback to handle service PEX messages and events.
 * @param serviceName 
 * @param serviceHandler The instance of ServiceChatHandler  
 */
    public static void addServiceHandler(String serviceName, ServiceChatHandler serviceHandler) {
    	// Uses the same SERVICECHAT type that ServiceChatAPI.create tags its lounges with, so
    	// handler and lounge line up only while both use this constant.
    	if(serviceName != null) {getInstance(serviceName).registerHandler(BaseChatAPI.handlerType.SERVICECHAT, serviceHandler);}
    }
    
/**
 * Removes the CollaborationHandler to stop listening for PEX events.
 * @param serviceName 
 * @param gh The instance of CollaborationHandler.
 */
    public static void removeCollaborationHandler(String serviceName,CollaborationHandler gh) {if(pexlist.containsKey(serviceName)) {pexlist.get(serviceName).unregisterHandler(BaseChatAPI.handlerType.COLLABORATION, gh);}}
	
/**
 * Unregisters the CustomChatHandler to stop listening for PEX events.
 * @param serviceName 
 * @param dch the instance of customchatHandler.
 */
    public static void removeCustomChatHandler(String serviceName,CustomChatHandler dch) { if(pexlist.containsKey(serviceName)) {pexlist.get(serviceName).unregisterHandler(BaseChatAPI.handlerType.CUSTOMCHAT, dch);}}
    
/**
 * Unregisters the PresenceGroupHandler to stop listening for PEX group events and messages.
 * @param serviceName 
 * @param pgh the instance of PresenceGroupHandler.
 */
    public static void removePresenceGroupHandler(String serviceName, PresenceGroupHandler pgh) {    	if(pexlist.containsKey(serviceName)) {pexlist.get(serviceName).unregisterHandler(BaseChatAPI.handlerType.PRESENCE_CHAT, pgh);}}
    
/**
 * Unregisters the ServiceChatHandler to stop listening for PEX service messages and events.
 * @param serviceName 
 * @param serviceHandler The instance of ServiceChatHandler.
 */ 
	public static void removeServiceHandler(String serviceName, ServiceChatHandler serviceHandler) {if(pexlist.containsKey(serviceName)) { pexlist.get(serviceName).unregisterHandler(BaseChatAPI.handlerType.SERVICECHAT,serviceHandler);}
	}

/**
 * Sets (and replaces previous existing) CollaborationHandler to listen for PEX events.
 * @param serviceName 
 * @param gh The instance of CollaborationHandler to listen for PEX events.
 */
    public static void setCollaborationHandler(String serviceName,CollaborationHandler gh) { if(serviceName != null) {if(pexlist.containsKey(serviceName)) { pexlist.get(serviceName).unregisterHandler(BaseChatAPI.handlerType.COLLABORATION); } addCollaborationHandler(serviceName,gh); }}
	
/**
 * Sets (and replaces previous existing) CustomChatHandler to listen for PEX calls events.
 * Handles the custom chat events and messages.
 * @param serviceName 
 * @param dch The instance of CustomChatHandler.
 * @see CustomChatHandler
 */
    public static void setCustomChatHandler(String serviceName,CustomChatHandler dch) { if(serviceName != null) {if(pexlist.containsKey(serviceName)) {pexlist.get(serviceName).unregisterHandler(BaseChatAPI.handlerType.CUSTOMCHAT);} addCustomChatHandler(serviceName,dch); }}

/**
 * Replaces the existing PresenceGroupHandler to listen for group presence messages and events.
 * @param serviceName 
 * @param pgh the instance of PresenceGroupHandler.
 */
    public static void setPresenceGroupHandler(String serviceName,PresenceGroupHandler pgh) { if(serviceName != null) { if(pexlist.containsKey(serviceName)) { pexlist.get(serviceName).unregisterHandler(BaseChatAPI.handlerType.PRESENCE_CHAT); } addPresenceGroupHandler(serviceName,pgh); }}
    
/**
 * Replaces the existing ServiceChatHandler to listen for service messages and events.
 * @param serviceName 
 * @param serviceHandler 
 */
	public static void setServiceHandler(String serviceName, ServiceChatHandler serviceHandler) {if(serviceName!=null){if(pexlist.containsKey(serviceName)) { pexlist.get(serviceName).unregisterHandler(BaseChatAPI.handlerType.SERVICECHAT); } addServiceHandler(serviceName, serviceHandler);}}
}
