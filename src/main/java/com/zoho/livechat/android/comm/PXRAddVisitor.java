/*
 * Sends an add-visitor request over the PEX connection to start a conversation and reacts to its
 * outcome. request() gathers visitor, chat, device and location details into params and, only when
 * LiveChatAdapter reports CONNECTED, posts them to addvist.wms with this object as handler and
 * marks an add-visitor request as pending in SalesIQCache. The callbacks then update the stored
 * status of the question message, broadcast "onInvalidOperation" on failure, hand an accepted
 * reply to the PEX util, or start a LeaveMessage when the embed is offline. Every completion,
 * failure or timeout clears the pending flag except a reply containing CU_ID.
 */
package com.zoho.livechat.android.comm;

import android.content.ContentResolver;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.livechat.android.SIQVisitorLocation;
import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.api.LeaveMessage;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.config.LDChatConfig;
import com.zoho.livechat.android.messaging.wms.common.HttpDataWraper;
import com.zoho.livechat.android.messaging.wms.common.WmsService;
import com.zoho.livechat.android.messaging.wms.common.exception.WMSEventException;
import com.zoho.livechat.android.messaging.wms.common.pex.PEXError;
import com.zoho.livechat.android.messaging.wms.common.pex.PEXEvent;
import com.zoho.livechat.android.messaging.wms.common.pex.PEXEventHandler;
import com.zoho.livechat.android.messaging.wms.common.pex.PEXException;
import com.zoho.livechat.android.messaging.wms.common.pex.PEXRequest;
import com.zoho.livechat.android.messaging.wms.common.pex.PEXResponse;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.models.SalesIQMessage;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.ZohoLDContract;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.SalesIQCache;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONObject;

public class PXRAddVisitor implements PEXEventHandler {

	/**
	 * The chat supplies the department, question text, conversation id, visitor id and attender
	 * details sent in request() and used by the callbacks.
	 */
	private SalesIQChat chat = null;
	/**
	 * The message whose stored status is moved to NOTSENT before sending and to FAILURE when the
	 * request fails.
	 */
	private SalesIQMessage question = null;
	/**
	 * triggerenabled adds autotrigger=true to the request and is passed on to handleAddVisitor;
	 * when hide_question is true no callback touches the question's stored status.
	 */
	private boolean triggerenabled = false, hide_question = false;

	public PXRAddVisitor(SalesIQChat chat, SalesIQMessage question, boolean triggerenabled, boolean hide_question) {
		this.chat = chat;
		this.question = question;
		this.triggerenabled = triggerenabled;
		this.hide_question = hide_question;
	}

	@Override
	public void onBeforeSend(PEXEvent pevent) {
		// Before the request goes out the question is stored as not yet sent, so a later callback
		// can move it to FAILURE.
		if (!hide_question && question != null) {
			ContentResolver resolver = LiveChatUtil.getApplicationContext().getContentResolver();
			question.setStatus(ZohoLDContract.MSGSTATUS.NOTSENT.value());
			CursorUtility.INSTANCE.syncMessage(resolver, question);
		}
	}

	@Override
	public void onComplete(PEXResponse presponse, boolean data) {
		if (presponse != null && data) {

			LiveChatUtil.log("Mobilisten AddVisit API - "+data+" Response = "+presponse);

			// The reply is expected as a Hashtable whose "d" list holds, at index 0, a command
			// table with an "objString" table; these casts and get(0) throw on any other shape.
			Hashtable table = (Hashtable)presponse.get();
			ArrayList list = (ArrayList) table.get("d");
			Hashtable commandhash = (Hashtable) list.get(0);
			Hashtable errorhashtable = (Hashtable) commandhash.get("objString");

			// CU_ID means the visitor was added: the whole command table goes to handleAddVisitor
			// with the conversation id, and the pending flag is left as it is.
			if(errorhashtable.containsKey("CU_ID")){
				LDChatConfig.getPexUtil().handleAddVisitor(commandhash, chat.getConvID(), triggerenabled);
			}
			else if(errorhashtable.containsKey("exception")) {
				// A server exception marks the question FAILURE, only when it is not hidden, then
				// broadcasts onInvalidOperation on the local "receivelivechat" action.
				if (!hide_question) {
					question.setStatus(ZohoLDContract.MSGSTATUS.FAILURE.value());
					ContentResolver resolver = ZohoLiveChat.getApplicationManager().getApplication().getContentResolver();
					CursorUtility.INSTANCE.syncMessage(resolver, question);
				}
				Intent intent = new Intent("receivelivechat");
		        intent.putExtra("message", "onInvalidOperation");
		        LocalBroadcastManager.getInstance(ZohoLiveChat.getApplicationManager().getApplication()).sendBroadcast(intent);
		        SalesIQCache.setAddVisitorRequested(false);
			}else if(errorhashtable.containsKey("ERROR") && LiveChatUtil.getString(errorhashtable.get("ERROR")).equalsIgnoreCase("EMBEDOFFLINE")){
				SalesIQCache.setAddVisitorRequested(false);
				new LeaveMessage(LiveChatUtil.getAnnonID(), chat.getQuestion(), chat.getDeptid(), chat.getConvID()).start();
			}else{
				SalesIQCache.setAddVisitorRequested(false);
			}
		}else{
			// A null response, or data false, is handled the same way: only the flag is cleared.
			SalesIQCache.setAddVisitorRequested(false);
		}
	}

	@Override
	public void onFailure(PEXError pError) {
		
		LiveChatUtil.log("Mobilisten AddVisit API - onFailure");
		if (!hide_question) {
			ContentResolver resolver = LiveChatUtil.getApplicationContext().getContentResolver();
			question.setStatus(ZohoLDContract.MSGSTATUS.FAILURE.value());
			CursorUtility.INSTANCE.syncMessage(resolver, question);
		}
		Intent intent = new Intent("receivelivechat");
        intent.putExtra("message", "onInvalidOperation");
        LocalBroadcastManager.getInstance(ZohoLiveChat.getApplicationManager().getApplication()).sendBroadcast(intent);
        SalesIQCache.setAddVisitorRequested(false);
	}

	@Override
	public void onProgress(PEXResponse pResponse) {
	}

	@Override
	public void onTimeOut(PEXEvent event) {
		LiveChatUtil.log("Mobilisten AddVisit API - onTimeOut");
		if (!hide_question) {
			ContentResolver resolver = LiveChatUtil.getApplicationContext().getContentResolver();
			question.setStatus(ZohoLDContract.MSGSTATUS.FAILURE.value());
			CursorUtility.INSTANCE.syncMessage(resolver, question);
		}
		SalesIQCache.setAddVisitorRequested(false);
	}

	@Override
	public void onSuccess(PEXResponse pResponse) {
	}
	
	/**
	 * Builds the add-visitor parameters; optional values are added only when non-null, so an unset
	 * value is left out rather than sent empty.
	 */
	public void request() {
		Hashtable params = new Hashtable();

		params.put("name", LiveChatUtil.getVisitorName());
		if (ZohoLiveChat.Visitor.getEmail() != null) {
			params.put("email", ZohoLiveChat.Visitor.getEmail());
		}
		if (ZohoLiveChat.Visitor.getContactNumber() != null) {
			params.put("phone", ZohoLiveChat.Visitor.getContactNumber());
		}
		params.put("deptid", chat.getDeptid());
		params.put("ques", chat.getQuestion());

		if(question != null) {
			// The question's responded values, when present, are sent as a JSON object string
			// under "meta".
			Hashtable metaProps = question.getRespondedValue();
			if(metaProps != null) {
				params.put("meta", new JSONObject(metaProps).toString());
			}
		}

		params.put("annonid", LiveChatUtil.getAnnonID());
		
		if (LiveChatUtil.getZLDT() != null) {
		  params.put("uvid", LiveChatUtil.getZLDT());
		}
		
		if(LiveChatUtil.getEmbedName() != null) {
		  params.put("embeduname", LiveChatUtil.getEmbedName());
		}
		
		if(LiveChatUtil.getLSID() != null) {
		  params.put("lsid", LiveChatUtil.getLSID());
		}
		
		if(chat.getVisitorid() != null) {
		  params.put("visitorid", chat.getVisitorid());
		}
		
		// getAddinfo() is used without a null check; a non-empty table is serialized by
		// HttpDataWraper into "cinfo".
		if(!ZohoLiveChat.Visitor.getAddinfo().isEmpty()) {
			params.put("cinfo", HttpDataWraper.getString(ZohoLiveChat.Visitor.getAddinfo()));
		}
		
		// The chat's own attender email takes precedence; the agent email set on ZohoLiveChat.Chat
		// is sent only when the chat has none.
		if (chat.getAttenderEmail() != null) {
			params.put("attenderemail", chat.getAttenderEmail());
		}
		else if (ZohoLiveChat.Chat.getAgentEmail() != null) {
			params.put("attenderemail", ZohoLiveChat.Chat.getAgentEmail());
		}
		
		if (chat.getAttenderid() != null) {
			params.put("attender", chat.getAttenderid());
		}

		if (triggerenabled) {
			params.put("autotrigger", "true");
		}

		if (LiveChatUtil.getAVUID() != null) {
			params.put("avuid", LiveChatUtil.getAVUID());
		}

		if (LiveChatUtil.getCVUID() != null) {
			params.put("cvuid", LiveChatUtil.getCVUID());
		}

		if (LiveChatUtil.getZLDP() != null) {
			params.put("_zldp", LiveChatUtil.getZLDP());
		}
		
		// The subscription choice is sent only while form campaigns are enabled, and is reset
		// after the request is handed to LiveChatAdapter.
		if (SalesIQCache.isFormCampaignEnabled()) {
			params.put("subscribe", String.valueOf(SalesIQCache.isCampaignSubscribed()));
		}

		// These flags and questionasmessage are always sent; ack_key carries the conversation id.
		params.put("includebots", "true");
		params.put("isbotchat", "true");

		if(question != null) {
			params.put("msgid", question.getMsgid());
		}
		params.put("questionasmessage", "true");

		params.put("ack_key", chat.getConvID());

		if(ZohoLiveChat.Visitor.getLocation() != null) {
			SIQVisitorLocation location = ZohoLiveChat.Visitor.getLocation();
			// Latitude and longitude are always included and the other address parts only when
			// non-null; the table is sent as its toString() text, not as JSON.
			Hashtable addressTable = new Hashtable();
			addressTable.put("latitude", location.getLatitude());
			addressTable.put("longitude", location.getLongitude());
			if (location.getCountry() != null) addressTable.put("country", location.getCountry());
			if (location.getCity() != null) addressTable.put("city", location.getCity());
			if (location.getState() != null) addressTable.put("state", location.getState());
			if (location.getCountryCode() != null) addressTable.put("country_code", location.getCountryCode());
			if (location.getZipCode() != null) addressTable.put("zip", location.getZipCode());
			params.put("address", addressTable.toString());
		}

		// When the connection is not CONNECTED nothing is sent, the flag is not set and no
		// callback will ever run.
		if (LiveChatAdapter.getStatus() == LiveChatAdapter.Status.CONNECTED) {
			try {
				PEXRequest pexrequest = new PEXRequest(WmsService.LIVEDESK, LiveChatUtil.getScreenName() + "/addvist.wms", params);

				pexrequest.addHeader("X-Pex-Agent", DeviceConfig.getUserAgentDetails());
				pexrequest.addHeader("X-appkey", LiveChatUtil.getAppkey());
				pexrequest.addHeader("X-accesskey", LiveChatUtil.getAccesskey());
				pexrequest.addHeader("X-bundleid", ZohoLiveChat.getApplicationManager().getApplication().getPackageName());
				pexrequest.addHeader("X-Mobilisten-Version", LiveChatUtil.getVersion()+"");
				pexrequest.addHeader("X-Mobilisten-Version-Name", LiveChatUtil.getMobilistenVersionName());
				pexrequest.addHeader("X-Mobilisten-Platform", LiveChatUtil.getPlatformName());

				pexrequest.setMethod("POST");
				pexrequest.setHandler(this);
				// The pending flag is set only after process() returns; if it throws, the
				// exception is only logged and the flag stays unchanged.
				LiveChatAdapter.process(pexrequest);
				if (SalesIQCache.isFormCampaignEnabled()) {
					SalesIQCache.resetCampaignSubscription();
				}
				SalesIQCache.setAddVisitorRequested(true);
			} catch (PEXException e) {
				LiveChatUtil.log(e.getMessage());
			} catch (WMSEventException e) {
				LiveChatUtil.log(e.getMessage());
			}
		}
	}
}
