/*
 * Fetches message transcripts for a skill with a GET request and folds the outcome into a
 * ZiaResponse. The constructor only stores the filter values; execute turns them into query
 * parameters, reads the body and maps the HTTP status to a response code.
 */
package com.zoho.zia.networking;

import com.zoho.zia.networking.contants.URLConstants;
import com.zoho.zia.utils.ZiaLog;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public final class GetMessagesTask extends ZiaTask {
	private static final boolean DEBUG = false;
	private static final String TAG = "GetMessagesTask";
	private String skillName;
	/**
	 * A value of -1 leaves from_time out of the query; the same -1 sentinel applies to toTime and
	 * limit.
	 */
	private long fromTime;
	private long toTime;
	private int limit;

	public GetMessagesTask(long fromTime, long toTime, int limit, String skillName) {
		super();
		this.fromTime = fromTime;
		this.toTime = toTime;
		this.limit = limit;
		this.skillName = skillName;

	}

	@Override
	public ZiaResponse execute() {
		ZiaResponse resp = new ZiaResponse();
		HttpURLConnection urlCon = null;
		InputStream is = null;
		// Stays 0 when the request fails before any status arrives, so the response then reports
		// status 0.
		int httpCode = 0;
		StringBuilder buffer = null;
		try {
			setURLString(URLConstants.getResolvedUrl("api/v1/transcript"));
			addParam("skill", skillName);
			if (fromTime != -1) addParam("from_time", String.valueOf(fromTime));
			if (toTime != -1) addParam("to_time", String.valueOf(toTime));
			if (limit != -1) addParam("limit", String.valueOf(limit));
			URL url = new URL(getResolvedURL());
			urlCon = getURLConnection(url);

			// Reads may wait up to 30 seconds and connecting up to 15 seconds before a timeout
			// sends control to the catch block.
			urlCon.setReadTimeout(30000);
			urlCon.setConnectTimeout(15000);
			urlCon.setRequestMethod("GET");

			httpCode = urlCon.getResponseCode();

			// readLine drops line breaks, so a multi-line body reaches the response as one joined
			// string.
			if (httpCode == 200) {
				buffer = new StringBuilder();
				is = new BufferedInputStream(urlCon.getInputStream());
				BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is));
				String line = "";
				while ((line = bufferedReader.readLine()) != null) {
					buffer.append(line);
				}
			} else if (httpCode == 204) {
				// A 204 carries no body, so an empty buffer is kept and the response gets empty
				// data with code OK rather than null data.
				buffer = new StringBuilder();
			} else {
				// Other statuses read the error stream instead; for example a 404 keeps its error
				// text as data while the code becomes NETWORK_ERROR.
				buffer = new StringBuilder();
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
			// A null buffer only comes from the catch block, which is how a thrown exception is
			// told apart from an HTTP error status.
			if (buffer != null) {
				resp.setData(buffer.toString());
				if (httpCode == 200 || httpCode == 204) {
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
