/*
 * Posts one user message to an existing session's transcript and returns the server's reply as a
 * ZiaResponse. The constructor builds the nested request table once; execute puts the session id
 * into the URL path, optionally adds the skill parameter, writes the serialised table and reads
 * the reply. Success is a 201 response; other statuses keep their error text with NETWORK_ERROR,
 * and exceptions give null data with UNKNOWN_ERROR.
 */
package com.zoho.zia.networking;

import com.zoho.zia.networking.contants.URLConstants;
import com.zoho.zia.networking.utils.HttpDataWrapper;
import com.zoho.zia.utils.ZiaLog;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

public final class SendMessageTask extends ZiaTask {
	private static final boolean DEBUG = false;
	private static final String TAG = "SendMessageTask";
	/**
	 * Holds the whole request body under the transcript key; built in the constructor and only
	 * read in execute.
	 */
	private Hashtable<String, Hashtable<String, Object>> msgTable = new Hashtable<String, Hashtable<String, Object>>();
	private String session_id;
	private String skillName;

	public SendMessageTask(String session_id, String skillName, String message, JSONObject session_data) {
		super();
		Hashtable<String, Object> transcriptMsgTable = new Hashtable<String, Object>();
		// Null entries are skipped because Hashtable cannot store null values.
		if(message != null) transcriptMsgTable.put("message", message);
		if(session_data != null){
			// The caller's data is wrapped one level deeper, so the body path is transcript, then
			// session_data, then client_data.
			JSONObject sessionData = new JSONObject();
			try {
				sessionData.put("client_data", session_data);
				transcriptMsgTable.put("session_data", sessionData);
			} catch (JSONException e) {
				// If wrapping fails, session_data is left out and the message is still sent.
				ZiaLog.d(TAG, e.getMessage());
			}
		}
		msgTable.put("transcript", transcriptMsgTable);
		this.session_id = session_id;
		this.skillName = skillName;
	}

	@Override
	public ZiaResponse execute() {
		ZiaResponse resp = new ZiaResponse();
		HttpURLConnection urlCon = null;
		InputStream is = null;
		int httpCode = 0;
		StringBuilder buffer = null;
		try {
			// The session id fills the %1$s slot of the path, so an id abc gives
			// api/v1/sessions/abc/transcript before resolution.
			setURLString(URLConstants.getResolvedUrl("api/v1/sessions/%1$s/transcript", session_id));
			// Both null and empty skill names leave the skill parameter off.
			if(!(skillName == null || skillName.isEmpty())){
				addParam("skill", skillName);
			}
			URL url = new URL(getResolvedURL());
			urlCon = getURLConnection(url);

			urlCon.setDoOutput(true);
			urlCon.setDoInput(true);
			urlCon.setRequestMethod("POST");
			urlCon.setConnectTimeout(10000);
			String postData = HttpDataWrapper.getString(msgTable);
			OutputStreamWriter wr = new OutputStreamWriter(urlCon.getOutputStream());
			if (postData != null) {
				wr.write(postData);
			}
			wr.flush();
			httpCode = urlCon.getResponseCode();
			if (httpCode == 201) {
				buffer = new StringBuilder();
				is = new BufferedInputStream(urlCon.getInputStream());
			} else {
				buffer = new StringBuilder();
				is = new BufferedInputStream(urlCon.getErrorStream());
			}
			// Both status branches share this one read loop, and lines are joined without their
			// line breaks.
			BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is));
			String line = "";
			while ((line = bufferedReader.readLine()) != null) {
				buffer.append(line);
			}
		} catch (Exception ex) {
			ZiaLog.e(TAG, ex.getMessage());
			// A failed request reports no data.
			buffer = null;
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (Exception e2) {
					ZiaLog.e(TAG, e2.getMessage());
				}
			}
			resp.setHttpStatus(httpCode);
			if (buffer != null) {
				resp.setData(buffer.toString());
				if (httpCode == 201) {
					resp.setCode(ZiaResponse.Code.OK);
				} else {
					resp.setCode(ZiaResponse.Code.NETWORK_ERROR);
				}
			} else {
				resp.setData(null);
				resp.setCode(ZiaResponse.Code.UNKNOWN_ERROR);
			}
		}
		return resp;
	}
}
