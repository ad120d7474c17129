/*
 * Fetches a visitor's chat transcript with a GET to getvisitortranscript.mls and merges the
 * returned messages into local storage. request() builds the query from the constructor values and
 * saved preferences and sends it only while LiveChatAdapter is CONNECTED. onComplete parses the
 * reply and passes a non-empty "d" list to syncMessages, finding the conversation id from chid
 * when none was given. All other callbacks are empty, so failures and timeouts leave no trace.
 */
package com.zoho.livechat.android.comm;

import android.content.SharedPreferences;
import android.util.Log;

import com.zoho.livechat.android.ZohoLiveChat;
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
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.TimeZone;

public class PXRGetVisitorTranscript implements PEXEventHandler
{
	private String convID = null;
	private String chid = null;
	private String visitorid = null;
	private String zldt = null;
	/**
	 * Only a value above zero is sent as ftime; 0, the default, sends no ftime at all.
	 */
	private long ftime = 0l;

	public PXRGetVisitorTranscript(String convID, String chid, String visitorid, String zldt, long ftime)
	{
		this.convID = convID;
		this.chid = chid;
		this.visitorid = visitorid;
		this.zldt = zldt;
		this.ftime = ftime;
	}
	@Override
	public void onBeforeSend(PEXEvent pevent)
	{
	}

	@Override
	public void onComplete(PEXResponse presponse, boolean data)
	{
		if(data && presponse != null)
		{
			// The response is turned into a string and parsed back through HttpDataWraper; the
			// result must be a Hashtable with "d" holding an ArrayList, or the casts throw.
			String response = HttpDataWraper.getString(presponse.get());
			Hashtable responseHashtable = (Hashtable) HttpDataWraper.getObject(response);
			
			ArrayList list = (ArrayList) responseHashtable.get("d");
			// A missing or empty "d" list means nothing is synced.
			if(list != null && !list.isEmpty())
			{
				if (convID != null) {
					LDChatConfig.getPexUtil().syncMessages(convID, chid, list, false);
				}
				else {
					// Without a conversation id the stored chat is looked up by chid to supply it.
					SalesIQChat chat = LiveChatUtil.getChat(chid);
					LDChatConfig.getPexUtil().syncMessages(chat.getConvID(), chid, list, false);
				}
			}
		}
	}

	@Override
	public void onFailure(PEXError pError)
	{
	}

	@Override
	public void onProgress(PEXResponse pResponse)
	{
	}

	@Override
	public void onSuccess(PEXResponse pResponse)
	{
	}
	
	@Override
	public void onTimeOut(PEXEvent pEvent)
	{
	}

	public void request()
	
	{
		SharedPreferences preferences = DeviceConfig.getPreferences();
		Hashtable params = new Hashtable();
		if (visitorid != null) {
			params.put("visitorid", visitorid);
		}

		if (zldt != null) {
			params.put("uvid", zldt);
		}
		
		// annonid is sent as uid only when one has been saved.
		String annonid = preferences.getString("annonid", null);
		if (annonid != null) {
			params.put("uid", annonid);
		}
		// The offset is the device's current time zone offset in minutes.
		params.put("tzoffset", String.valueOf(TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000));
		
		params.put("type", "mobile");

		if (ftime > 0) {
			params.put("ftime", String.valueOf(ftime));
		}
		
		// When not CONNECTED no request is made and no callback runs.
		if (LiveChatAdapter.getStatus() == LiveChatAdapter.Status.CONNECTED) {
			PEXRequest request = new PEXRequest(WmsService.LIVEDESK, LiveChatUtil.getScreenName()+ "/getvisitortranscript.mls", params);
			request.setMethod("GET");
			request.setHandler(this);

			try
			{
				request.addHeader("X-Pex-Agent", DeviceConfig.getUserAgentDetails());
				request.addHeader("X-Mobilisten-Version-Name", LiveChatUtil.getMobilistenVersionName());
				request.addHeader("X-Mobilisten-Platform", LiveChatUtil.getPlatformName());

				// The app and access keys come from saved preferences here; a missing key passes
				// null to addHeader.
				String appKey = preferences.getString("salesiq_appkey", null);
				String accessKey = preferences.getString("salesiq_accesskey", null);

				request.addHeader("X-appkey", appKey);
				request.addHeader("X-accesskey", accessKey);
				request.addHeader("X-bundleid", ZohoLiveChat.getApplicationManager().getApplication().getPackageName());
				// A PEXException or WMSEventException from the headers or from process() is only
				// logged under the configured log name.
				LiveChatAdapter.process(request);
			}
			catch (PEXException e)
			{
				Log.e(DeviceConfig.getLogName(), e.getMessage());
			}
			catch (WMSEventException e)
			{
				Log.e(DeviceConfig.getLogName(), e.getMessage());
			}
		}
	}
}
