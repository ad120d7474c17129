/*
 * Posts a user message to the transcript endpoint of an existing session and returns the reply as
 * a ZiaResponse. The constructor wraps the message as {"transcript": {"message": ...}} and leaves
 * out the message key when the message is null. execute builds the path from session_id into
 * mURLString, adds an optional skill parameter to the inherited mParams, and lets getResolvedURL
 * join the two. Status 201 gives OK; any other status gives NETWORK_ERROR with the error body, and
 * an exception gives UNKNOWN_ERROR.
 */
package com.zoho.zia_sdk.networking;

import com.google.android.gms.maps.CameraUpdateFactory;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.util.Hashtable;

import javax.net.ssl.HttpsURLConnection;

public final class SendMessageTask extends ZiaTask
{
	public String session_id;
	public String skillName;
	/**
	 * Holds the single "transcript" entry that is sent as the request body on every execute.
	 */
	public Hashtable<String, Hashtable<String, String>> msgTable = new Hashtable<>();
	public SendMessageTask(String session_id, String skillName, String message)
	{
		Hashtable<String, String> msg = new Hashtable<>();
		if (message != null)
			msg.put("message", message);
		msgTable.put("transcript", msg);
		this.session_id = session_id;
		this.skillName = skillName;
	}
	public ZiaResponse execute()
	{
		ZiaResponse response = new ZiaResponse();

		InputStream is = null;
		StringBuilder buf = null;
		int httpResponseCode = 0;

		try
		{

			mURLString = CameraUpdateFactory.getResolvedUrl("api/v1/sessions/%1$s/transcript", session_id);

			// A null or empty skill name adds no parameter, so getResolvedURL returns the bare
			// path.
			if (this.skillName != null && !this.skillName.isEmpty()) {
				// mParams lives on the task, so a second execute overwrites the same key rather
				// than adding another.
				mParams.put("skill", this.skillName);
			}

			URL url = new URL(getResolvedURL());
			HttpsURLConnection conn = getURLConnection(url);
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setRequestMethod("POST");
			conn.setConnectTimeout(10000);
			String jsonPayload = CameraUpdateFactory.getString1(msgTable);
			OutputStreamWriter writer = new OutputStreamWriter(conn.getOutputStream());

			if (jsonPayload != null)
				writer.write(jsonPayload);
			writer.flush();

			httpResponseCode = conn.getResponseCode();

			if (httpResponseCode == 201)
				is = new BufferedInputStream(conn.getInputStream());
			else
				is = new BufferedInputStream(conn.getErrorStream());


			// buf is only created once a stream is chosen, and every exception before this returns
			// early, so buf is non-null when toString runs below.
			buf = new StringBuilder();
			BufferedReader rd = new BufferedReader(new InputStreamReader(is));
			String line;

			while ((line = rd.readLine()) != null)
			{
				buf.append(line);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			response.httpStatus = httpResponseCode;
			response.data = null;
			response.code = ZiaResponse.Code.UNKNOWN_ERROR;
			return response;
		}
		finally
		{
			try
			{
				if (is != null)
					is.close();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}


		response.httpStatus = httpResponseCode;

		response.data = buf.toString();
		if(httpResponseCode == 201)
			response.code = ZiaResponse.Code.OK;
		else
			response.code = ZiaResponse.Code.NETWORK_ERROR;

		return response;
	}
}
