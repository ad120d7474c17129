package com.zoho.messenger.api;

import android.util.Log;

import com.zoho.messenger.api.config.WmsConfig;
import com.zoho.messenger.api.handler.ConnectionHandler;
import com.zoho.messenger.comm.WMSPEXAdapter;
import com.zoho.wms.common.WmsService;
import com.zoho.livechat.android.messaging.wms.common.exception.WMSCommunicationException;
import com.zoho.livechat.android.messaging.wms.common.pex.PEXException;
import com.zoho.livechat.android.messaging.wms.common.pex.PEXRequest;
import com.zoho.livechat.android.messaging.wms.common.pex.PEXTask;
import com.zoho.wms.common.pex.RTTHandler;
import com.zoho.livechat.android.messaging.wms.common.pex.credentials.PEXCredentials;

import java.util.Hashtable;

/**
 * Keeps one WMSPEXAdapter per session mapping id; every call is routed to the adapter for its mid.
 */
public class PEXLibrary {
	
	/**
	 * Entries are never removed here, so an adapter stays registered for its mid after disconnect.
	 */
	protected static Hashtable<String, WMSPEXAdapter> pexlist = new Hashtable<String, WMSPEXAdapter>();

	
	/**
	 * Clear Sid from Memory
	 * @param mid Session Mapping Id
	 */

	public static void clearSid(String mid) {
		// Most operations silently do nothing for a null or unknown mid instead of creating an
		// adapter.
		if(null != mid && pexlist.containsKey(mid)) {
			pexlist.get(mid).clearSid();
		}
	}
	
	/**
	 * Connect to server
	 * @param mid Session Mapping Id
	 * @param sid Session Id of the user
	 * @param credentials Credentials to make connection with server
	 * @param callback Callback to handle the response from server
	 * @param pexconfig PEX Config
	 * @param payloadConfig Payload Config that contains Config for HTTP and WebSocket
	 * @param query Connect Parameters 
	 */
	
	public static void connect(String mid, String sid, PEXCredentials credentials, 
			WmsService callback, WmsConfig pexconfig, Hashtable payloadConfig, Hashtable query) throws PEXException, WMSCommunicationException {
		// connect creates the adapter on first use, so it must run before the lookup-only calls
		// can take effect.
		if(mid != null)
			PEXLibrary.getInstance(mid).connect(credentials, sid, callback, pexconfig, payloadConfig, query);
	}

	
	/**
	 * Disconnect from server
	 * @param mid Session Mapping Id
	 */
	public static void disconnect(String mid) {
		if(null != mid && pexlist.containsKey(mid)) {
			pexlist.get(mid).disconnect();
		}
	}
	
	/**
	 * To Calculate Round Trip Time
	 * @param mid Session Mapping Id
	 * @param callback RTTHandler to handle the response from server
	 */
	public static void fetchRoundTripTime(String mid, RTTHandler callback) throws PEXException, WMSCommunicationException {
		
		if(null != mid && pexlist.containsKey(mid)) {
			pexlist.get(mid).fetchRoundTripTime(callback);
		}
	}
	
	/**
	 * Get Instance of PEXAdapter
	 * @param mid Session Mapping Id
	 */
	public static WMSPEXAdapter getInstance(String mid) {
		// Returns null for a null mid. Otherwise it creates and registers an adapter on first
		// request.
		WMSPEXAdapter adapter = null;
			if(mid != null){
				// The check and the put are separate steps, so two threads asking for a new mid at
				// once may each create an adapter.
				if(pexlist.containsKey(mid)) {
					adapter = pexlist.get(mid);
				}
				else {
					adapter = new WMSPEXAdapter();
					pexlist.put(mid, adapter);
				}
			}
			return adapter;
	}
	
	/**
	 * Hold the application when put into background
	 * @param mid Session Mapping Id
	 */
	public static void hold(String mid) {
		if(null != mid && pexlist.containsKey(mid)) {
			pexlist.get(mid).hold();
		}
	}
	
	
	/**
	 * Check whether the socket is connected or not
	 * @param mid Session Mapping Id
	 */
	public static boolean isConnected(String mid) {
		if(null != mid && pexlist.containsKey(mid)) {
			return pexlist.get(mid).isConnected();
		}
		// An unknown or null mid reports not connected.
		return false;
	}
	
	
	/**
	 * Check whether the application is on hold
	 * @param mid Session Mapping Id
	 */
	public static boolean isHold(String mid){
		if(null != mid && pexlist.containsKey(mid)) {
			return pexlist.get(mid).isHold();
		}
		return false;
	}
	
	
	/**
	 * To Process the PEX Request
	 * @param mid Session Mapping Id
	 * @param request Request to be processed
	 */

	
	public static void process(String mid, PEXRequest request) throws PEXException, WMSCommunicationException {

		if(null != mid && pexlist.containsKey(mid)) {
			pexlist.get(mid).process(request);
		}
	}
	
	/**
	 * To Process the PEX Task
	 * @param mid Session Mapping Id
	 * @param task Task to be processed
	 */
	
	public static void process(String mid, PEXTask task) throws PEXException, WMSCommunicationException {

		if(null != mid && pexlist.containsKey(mid)) {
			pexlist.get(mid).process(task);
		}
	}
	
	/**
	 * Resume the application when is resumed from background
	 * @param mid Session Mapping Id
	 */
	public static void resume(String mid) {
		if(null != mid && pexlist.containsKey(mid)) {
			pexlist.get(mid).resume();
		}
	}
	
	/**
	 * To set the compression for socket connection
	 * @param mid Session Mapping Id
	 * @param enable enable or disable compression of websocket
	 */
	public static void setCompressionEnabled(String mid, boolean enable) {
		// Setters create the adapter when needed, so settings can be applied before connect.
		if(mid != null) {
			PEXLibrary.getInstance(mid).setCompressionEnabled(enable);
		}
	}
	
	/**
	 * To set the connection handler
	 * @param mid Session Mapping Id
	 * @param handler Connection Handler
	 */
	public static void setConnectionHandler(String mid, ConnectionHandler handler){
		if(mid != null) {
			PEXLibrary.getInstance(mid).registerHandler(handler);
		}
	}
	
	/**
	 * To disable socket reconnection
	 * @param mid Session Mapping Id
	 */

	public static void setNoReconnect(String mid) {
		if(null != mid){
			PEXLibrary.getInstance(mid).setNoReconnect();
		}
	}
	
	/**
	 * To update OAuth Tokens
	 * @param mid Session Mapping Id
	 * @param token OAuth Token
	 * @param timeout Timeout for token expiry
	 */

	public static void updateOauthToken(String mid, String token, long timeout) {
		// Errors from the token update are logged and swallowed; the caller never sees them.
		try{
			if(null != mid && pexlist.containsKey(mid)) {
				pexlist.get(mid).updateOauthToken(token, timeout);
			}	
		}
		catch(Exception e){
			Log.e("PEXLibrary", Log.getStackTraceString(e));
		}
	}
	
	/**
	 * To set Log Level
	 * @param mid Session Mapping Id
	 * @param level Log Level
	 */

	
	public void setLogLevel(String mid, int level) {
		// Instance method, unlike the rest of this class, so callers need a PEXLibrary object to
		// reach it.
		if(mid != null) {
			PEXLibrary.getInstance(mid).setLogLevel(level);
		}
	}
	
	
}
