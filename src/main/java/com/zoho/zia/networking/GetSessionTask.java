/*
 * Opens a session by POSTing a body built from the client description and reports the server's
 * answer as a ZiaResponse. Both constructors only store their arguments; execute nests them under
 * a sessions key, writes the body, then reads the normal or the error stream depending on whether
 * the server answered 201. Only 201 counts as success; any other status keeps its body but is
 * marked NETWORK_ERROR, and a thrown exception yields null data with UNKNOWN_ERROR.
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

import org.json.JSONObject;

public final class GetSessionTask extends ZiaTask {
	private static final boolean DEBUG = false;
	private static final String TAG = "GetSessionTask";
	private String	medium;
	private String client_host;
	private String client_host_type;
	private String identifier;
	/**
	 * Optional extra fields, sent as client_data only when non-null and holding at least one key.
	 */
	private JSONObject customData;
	public GetSessionTask(String medium, String client_host,String client_host_type, String identifier,JSONObject customData) {
		super();
		this.medium = medium;
		this.client_host = client_host;
		this.client_host_type = client_host_type;
		this.identifier = identifier;
		this.customData = customData;
	}
	
	/**
	 * Leaves customData null, so the request body never contains client_data.
	 */
	public GetSessionTask(String medium, String client_host,String client_host_type, String identifier) {
		super();
		this.medium = medium;
		this.client_host = client_host;
		this.client_host_type = client_host_type;
		this.identifier = identifier;
	}

	@Override
	public ZiaResponse execute() {
		ZiaResponse resp = new ZiaResponse();
		InputStream is = null;
		int httpCode = 0;
		// Created up front because every non-exception path appends into it; only the catch block
		// replaces it with null.
		StringBuilder buffer=new StringBuilder();
		try {
			String urlString = URLConstants.getResolvedUrl("api/v1/sessions");
			URL url = new URL(urlString);
			HttpURLConnection urlCon = getURLConnection(url);
			urlCon.setDoOutput(true);
			urlCon.setDoInput(true);
			urlCon.setRequestMethod("POST");
			// Only a 10 second connect timeout is set here; no read timeout is set.
			urlCon.setConnectTimeout(10000);
			Hashtable<String,Object> map=new Hashtable<String, Object>();
			Hashtable<String,Object> msgTable=new Hashtable<String, Object>();
			// Hashtable rejects null values with a NullPointerException, so each field is added
			// only when present; identifier is sent under the key client_identifier.
			if(medium!=null){
			   msgTable.put("medium", medium);
			}
			if(client_host!=null){
			   msgTable.put("client_host", client_host);
			}
			if(client_host_type!=null){
			   msgTable.put("client_host_type", client_host_type);
			}
			if(identifier!=null){
			   msgTable.put("client_identifier", identifier);
			}
			if(customData != null && customData.length()>0) {
				msgTable.put("client_data", customData);
			}
			// The body shape is sessions holding medium, client_host, client_host_type,
			// client_identifier and client_data, with absent fields simply missing.
			map.put("sessions", msgTable);
			String postData= HttpDataWrapper.getString(map);
			// The body has to be written and flushed before getResponseCode, which completes the
			// request.
			OutputStreamWriter wr = new OutputStreamWriter(urlCon.getOutputStream());
			if (postData != null) {
				wr.write(postData);
			}
			wr.flush();
			httpCode = urlCon.getResponseCode();
			// Only 201 reads the normal stream; for example a 400 leaves its error-stream text as
			// data with NETWORK_ERROR.
			if (httpCode == 201) {
				is = new BufferedInputStream(urlCon.getInputStream());
				BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is));
				String line = "";
				while ((line = bufferedReader.readLine()) != null) {
					buffer.append(line);
				}
			} else {
				is = new BufferedInputStream(urlCon.getErrorStream());
				BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is));
				String line = "";
				while ((line = bufferedReader.readLine()) != null) {
					buffer.append(line);
				}
				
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
