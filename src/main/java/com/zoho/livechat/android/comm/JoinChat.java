/*
 * Sends one form-encoded POST to the service's joinchat.ls endpoint on its own thread, carrying
 * the four ids given to the constructor as the fields sid, chid, visitorid and wmsid. The reply's
 * status code is read but never used, and every failure is only logged, so the caller learns
 * nothing about the outcome.
 */
package com.zoho.livechat.android.comm;

import android.util.Log;

import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

public class JoinChat extends Thread {

	private String sid, chid, visitorid, wmsid;
	
	public JoinChat(String sid, String chid, String visitorid, String wmsid) {
		this.sid = sid;
        this.chid = chid;
        this.visitorid = visitorid;
        this.wmsid = wmsid;
	}
	
	@Override
	public void run() {
		OutputStream os = null;
		try {
    		// The URL is built when the thread runs, from the service base URL and the screen
    		// name, so both must already be set when start() is called.
    		String urlString =  UrlUtil.getServiceUrl() + "/" + LiveChatUtil.getScreenName()+"/joinchat.ls";
    		URL url = new URL(urlString);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            
    		HashMap params = new HashMap();
            params.put("sid", sid);
            params.put("chid", chid);
            params.put("visitorid", visitorid);
            params.put("wmsid", wmsid);
            
    		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
    		conn.setRequestProperty("Content-Length", "" + Integer.toString(LiveChatUtil.getPostDataString(params).getBytes().length));

            os = conn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
            writer.write(LiveChatUtil.getPostDataString(params));
            
            writer.flush();
            writer.close();
            
            // HttpURLConnection may not finish the exchange until a response is asked for, so this
            // call makes the request complete; the returned code is discarded.
            conn.getResponseCode();
            
        } catch (Exception e) {
        	// Any exception, including a bad URL or a 30 second connect or read timeout, is logged
        	// and swallowed here.
        	Log.e("Mobilisten", e.getMessage(), e);
        } finally {
        	// The raw stream is closed even when writing failed part way; on the normal path
        	// writer.close() has already closed it.
        	try {
        		if(os != null) {
        			os.close();
        		}
	        } catch (IOException e) {
	        	Log.e("Mobilisten", e.getMessage(), e);
	        }
        }
	}

}
