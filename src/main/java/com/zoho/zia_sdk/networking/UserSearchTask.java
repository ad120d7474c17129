/*
 * Searches the users of the current integration service with a GET request and returns the raw
 * result as a ZiaResponse. The service name comes from ZiaSdkConstants. If it is missing there, it
 * is read from the cached current-user data, under clientcontract and then
 * integration_service_name, and saved back to ZiaSdkConstants for later calls. Without a name no
 * request is made. The query is URL-encoded and sent as the search parameter with a limit of 10.
 * Status 200 gives OK, 400 and 403 give AUTHENTICATION_ERROR, and other statuses give
 * NETWORK_ERROR.
 */
package com.zoho.zia_sdk.networking;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.zoho.zia_sdk.constants.ZiaSdkConstants;
import com.zoho.zia_sdk.utils.ChatMessageAdapterUtil;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Hashtable;

import javax.net.ssl.HttpsURLConnection;

public final class UserSearchTask extends ZiaTask
{
	public String mQueryString;

	public UserSearchTask(String query)
	{
		mQueryString = query;
	}

	public ZiaResponse execute()
	{
		ZiaResponse response = new ZiaResponse();

		String integServiceName = ZiaSdkConstants.integServiceName;
		Hashtable<String, Object> currUserTbl;

		// Fall back to the integration service name stored with the current user's data
		if (integServiceName == null && ChatMessageAdapterUtil.containsKey("ziasdk_current_user_data", false)) {
			String tempDataStr = ChatMessageAdapterUtil.getString("ziasdk_current_user_data");
			currUserTbl = (Hashtable<String, Object>) CameraUpdateFactory.getObject1((tempDataStr));
			if (currUserTbl != null && currUserTbl.containsKey("clientcontract")) {
				Hashtable<String, Object> contractTbl = (Hashtable<String, Object>) currUserTbl.get("clientcontract");
				if (contractTbl != null && contractTbl.containsKey("integration_service_name")) {
					integServiceName = (String) contractTbl.get("integration_service_name");
					// Once saved here, later searches take the name from ZiaSdkConstants and skip
					// this lookup.
					ZiaSdkConstants.integServiceName = integServiceName;
				}
			}
		}

		if (integServiceName == null) {
			// No request has been made, so this 400 is set locally and data stays null.
			response.httpStatus = 400;
			response.code = ZiaResponse.Code.UNKNOWN_ERROR;
			return response;
		}

		InputStream is = null;
		StringBuilder buf = null;
		int httpResponseCode = 0;

		try
		{
			mURLString = CameraUpdateFactory.getResolvedUrl("api/v1/integrations/%1$s/users", integServiceName);

			// A null query puts a null value, and getResolvedURL skips null values, so only
			// limit=10 is sent.
			mParams.put("search", mQueryString != null ? URLEncoder.encode(mQueryString, "UTF-8") : null);
			mParams.put("limit", "10");

			URL url = new URL(getResolvedURL());

			HttpsURLConnection conn = getURLConnection(url);
			// This GET sets both a read and a connect timeout, unlike the POST tasks, which set
			// only a connect timeout.
			conn.setReadTimeout(30000);
			conn.setConnectTimeout(15000);
			conn.setRequestMethod("GET");

			httpResponseCode = conn.getResponseCode();
			// Success here is 200, not the 201 that the POST tasks expect.
			if (httpResponseCode == 200) {
				is = new BufferedInputStream(conn.getInputStream());
			} else {
				is = new BufferedInputStream(conn.getErrorStream());
			}

			buf = new StringBuilder();
			BufferedReader rd = new BufferedReader(new InputStreamReader(is));
			String line;

			while ((line = rd.readLine()) != null) {
				buf.append(line);
			}

		} catch (MalformedURLException mue) {
			// A malformed URL is thrown before buf is created, so buf stays null and the result
			// below is UNKNOWN_ERROR.
			ChatMessageAdapterUtil.e(mue.getMessage());
		} catch (IOException ioe) {
			ChatMessageAdapterUtil.e(ioe.getMessage());
			// Any partly read body is discarded, so a read failure never reports truncated data.
			buf = null;
		} finally {
			try {
				if (is != null) {
					is.close();
				}
			} catch (Exception e) {
				ChatMessageAdapterUtil.e(e.getMessage());
			}
		}

		response.httpStatus = httpResponseCode;

		// A null buf means no complete body was read, so UNKNOWN_ERROR is reported even if a status code
		// was received.
		if (buf != null) {
			response.data = buf.toString();
			if (httpResponseCode == 200) {
				response.code = ZiaResponse.Code.OK;
			} else if (httpResponseCode == 400 || httpResponseCode == 403) {
				// These codes reach listener.failed through ZiaTask.completed, the same as
				// NETWORK_ERROR.
				response.code = ZiaResponse.Code.AUTHENTICATION_ERROR;
			} else {
				response.code = ZiaResponse.Code.NETWORK_ERROR;
			}
		} else {
			response.data = null;
			response.code = ZiaResponse.Code.UNKNOWN_ERROR;
		}

		return response;
	}
}
