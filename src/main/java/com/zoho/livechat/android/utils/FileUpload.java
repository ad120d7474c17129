/*
 * Uploads a chat attachment as a multipart/form-data POST on its own thread and keeps the
 * message's stored status in step with the upload. run builds the connection and marks the message
 * in progress. addParam then writes the text fields, and writeFile streams the file through
 * copyStream, which also writes the closing delimiter. Between chunks, copyStream checks
 * FileUploader's list of active paths, so removing the path there stops the upload; it also posts
 * progress to the path's listener on the app handler. The response code decides between SENT and
 * FAILURE, and closeStream runs from finally.
 */
package com.zoho.livechat.android.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.models.SalesIQMessage;
import com.zoho.livechat.android.models.SalesIQMessageAttachment;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.ZohoLDContract;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.nio.CharBuffer;

class FileUpload extends Thread 
{

	/**
	 * Streams opened during an upload; closeStream closes and clears them once run ends.
	 */
	private FileInputStream fis=null;
	private Socket socket=null;
	private OutputStream outputStream=null;

	private String filepath;
	private SalesIQMessage message;
	private SalesIQMessageAttachment messageMeta;
	private boolean islog = false;
	/**
	 * Sent as the user-agent request header, built once per instance from the trimmed device
	 * product and OS version.
	 */
	private String userAgent = "LiveDesk/1.1("+DeviceConfig.getProduct().trim()+";"+DeviceConfig.getOSVersion().trim()+")";
	private String contentType;
	/**
	 * Multipart delimiter built from the current time in milliseconds between fixed markers. The
	 * Content-Type header, the line before each part and the final closing line all use this one
	 * value.
	 */
	private String boundary = "SwA"+java.lang.Long.toString(System.currentTimeMillis())+"SwA"; 
    private static final String LINE_FEED = "\r\n";
    /**
     * Holds header lines built by appendHeaderValue; CharBuffer.put throws BufferOverflowException
     * once more than 1024 characters are added.
     */
    private CharBuffer headerBuffer = CharBuffer.allocate(1024);
	private SalesIQChat salesIQChat;

	/**
	 * Takes the attachment metadata from the message now; its file name later becomes the
	 * multipart filename, both when writing and when counting lengths.
	 */
	public FileUpload(String filepath,SalesIQMessage message,boolean islog,SalesIQChat salesIQChat, boolean isVoiceNote)
	{
		this.filepath=filepath;
		this.message=message;
		this.islog=islog;
		this.salesIQChat=salesIQChat;
		this.messageMeta=message.getAttachmentInfo();
	}
		

	
	/**
	 * Appends one line of the form key: value, followed by CRLF, to headerBuffer.
	 */
	private void appendHeaderValue(String key, String value) 
	{
		headerBuffer.put(key);
		headerBuffer.put(": ");
		headerBuffer.put(value);
		headerBuffer.put(LINE_FEED);
	}
	
	
	/**
	 * Writes one text form field: the delimiter line, its headers, a blank line, the value and
	 * CRLF, then flushes. The value is encoded by String.getBytes with the platform default
	 * charset.
	 */
	private void writeParam(String name,String value,OutputStream outputStream,String boundary) throws IOException {
		outputStream.write(("--"+boundary+"\r\n").getBytes());
		outputStream.write(("content-disposition:form-data; name=\""+name+"\"\r\n").getBytes());
		outputStream.write(("Content-Type:text/plain;charset=UTF-8\r\n").getBytes());
		outputStream.write(("Content-Transfer-Encoding: 8bit\r\n").getBytes());
		outputStream.write(("\r\n").getBytes());
		outputStream.write(value.getBytes());
		outputStream.write(("\r\n").getBytes());
		outputStream.flush();
	}
	
	/**
	 * Writes the file part's headers, with the filename encoded as UTF-8, then hands off to
	 * copyStream for the file bytes and the closing delimiter.
	 */
	private void writeFile(int fileLength,String filename,FileInputStream fileInputStream,OutputStream outputStream,String boundary,String contentType) throws Exception {
		outputStream.write(("--"+boundary+"\r\n").getBytes());
		outputStream.write(("content-disposition:form-data;name=\"file\";filename=\""+filename+"\"\r\n").getBytes("UTF-8"));
		outputStream.write("Content-Transfer-Encoding: binary\r\n".getBytes());
		outputStream.write(("Content-Type:"+contentType+"\r\n").getBytes());
		outputStream.write(("\r\n").getBytes());
		copyStream(fileLength, fileInputStream,outputStream);
	}
	
	private InputStream in=null;
	private void closeStream()
	{
		try
		{
			if(in!=null){
		        in.close();
		        in=null;
			}
			
			if(fis!=null){
	           fis.close();
	           fis=null;
			}
			
            if(outputStream!=null){
               outputStream.close();
               outputStream=null;
            }
			
            
			if(socket!=null)
		         socket.close();
		}
		catch(Exception e)
		{
			LiveChatUtil.log(e);
		}
	}


	/**
	 * Counts the characters writeParam would send for one field, line by line in the same order.
	 * The count equals the bytes sent only when the name and value are single-byte characters.
	 */
	private int getParamLength(String name,String value,String boundary) {
		int total=0;
		total+=("--"+boundary+"\r\n").length();
		total+=("content-disposition:form-data; name=\""+name+"\"\r\n").length() + "Content-Type:text/plain;charset=UTF-8\r\n".length()+"Content-Transfer-Encoding: 8bit\r\n".length();
		total+=("\r\n").length();
		total+=value.length();
		total+=("\r\n").length();
		return total;
	}
	
	/**
	 * Counts the file part's overhead, not its contents: the headers written by writeFile plus the
	 * CRLF and final delimiter written by copyStream. The filename line is measured in UTF-8 bytes
	 * to match writeFile; if that encoding throws, the line is left out of the total.
	 */
	private int getFileLength(String filename, String boundary,String contenttype) 
	{
		int total=0;
		total+=("--"+boundary+"\r\n").length();
		try {
			total+=("content-disposition:form-data;name=\"file\";filename=\""+filename+"\"\r\n").getBytes("UTF-8").length;
		} catch (UnsupportedEncodingException e) {
			LiveChatUtil.log(e);
		}
		total+="Content-Transfer-Encoding: binary\r\n".length();
		total+=("Content-Type:"+contenttype+"\r\n").length();
		total+=("\r\n").length();
		total+=(LINE_FEED).length();
		total+=(("--"+boundary+"--").length());
		
		return total;
	}
	
	/**
	 * Writes the form fields and then the file. The file must come last because copyStream ends
	 * the body with the closing delimiter. fis is opened here and closed later by closeStream.
	 */
	private void addParam() throws Exception
	{
		writeParam("client_message_id", message.getMsgid(), outputStream, boundary);
		writeParam("session_id",LiveChatUtil.getSID(), outputStream, boundary);
		writeParam("sender", message.getSender(), outputStream, boundary);
		writeParam("chid", message.getChid(), outputStream, boundary);
		writeParam("mod", "att", outputStream, boundary);
		writeParam("msgid", message.getMsgid(), outputStream, boundary);
		writeParam("sid", LiveChatUtil.getSID(), outputStream, boundary);
		if(islog) {
			writeParam("filetype", "applogs", outputStream, boundary);
		}
		writeParam("visitorid", LiveChatUtil.getVisitorID(message.getChid()), outputStream, boundary);
		writeParam("dname", message.getDname(), outputStream, boundary);
		File file = new File(this.filepath);
		fis=new FileInputStream(file);
		// Spaces in the stored file name become underscores, the same change getTotalBodyLength
		// applies when counting.
		writeFile((int)file.length(), messageMeta.getfName().replace(' ', '_'), fis, outputStream, boundary, contentType);
	}
	
	/**
	 * Sums the counted sizes of the text fields and the file part overhead; run adds the file size
	 * to this for the Content-Length value.
	 */
	private int getTotalBodyLength() 
	{
		int bodylength = 0;
		bodylength += getParamLength("sender", message.getSender(), boundary);
		bodylength += getParamLength("chid", message.getChid(), boundary);
		bodylength += getParamLength("mod", "att", boundary);
		bodylength += getParamLength("msgid", message.getMsgid(), boundary);
		if(islog) {
			bodylength += getParamLength("filetype", "applogs", boundary);
		}
		bodylength += getParamLength("sid", LiveChatUtil.getSID(), boundary);
		bodylength += getParamLength("visitorid", LiveChatUtil.getVisitorID(message.getChid()), boundary);
		bodylength += getParamLength("dname", message.getDname(), boundary);
		bodylength += getFileLength(messageMeta.getfName().replace(' ', '_'), boundary, contentType);
		return bodylength;
	}


	// Copies the file to the request body, reporting progress to the listener in steps of 1/20 of the file size.
	private void copyStream(int filesize,FileInputStream in1,OutputStream out1) throws Exception
	{

		byte[] b = new byte[4096];

		int readlength = 0;
		int totalread=0;
		int counter = 1;
		boolean processing=false;
		
        while((readlength = in1.read(b)) != -1)
        { 
        	
        	 // Each chunk is written only while the path is still in FileUploader's active list.
        	 // Once the path has been removed, the exception ends the upload and run marks the
        	 // message FAILURE.
        	 if(FileUploader.getInstance().isAlreadyUploading(filepath)) {
             	out1.write(b,0,readlength);
 			    out1.flush();
 			    totalread+=readlength;
        	 }else{
        		 throw new Exception("upload cancelled");
        	 }
			
			// Progress is posted only when counter is past 1, the total read is still at or below
			// counter twentieths of the file, and nothing has been posted for this counter yet.
			// Otherwise, once the total reaches that mark, counter advances by one and a new post
			// is allowed. For a 100000-byte file each step is 5000 bytes: counter becomes 2 after
			// 8192 bytes and reaches 5 by 20480 bytes. At 24576 bytes, which is under the 25000
			// mark, progress 5 of 20 is posted.
			if(counter!=1 && totalread<=(filesize*counter)/20 && !processing)
			{
				processing = true;
				final int progress = counter;
				if(FileUploader.getInstance().getListener(this.filepath)!=null)
				{
					// The callback runs on the app's handler. The listener is looked up again
					// there because it can be removed between posting and running; a failure in
					// the listener marks the message FAILURE.
					ZohoLiveChat.getApplicationManager().getHandler().post(new Runnable() {
						
						@Override
						public void run() {
							try
							{
								if(FileUploader.getInstance().getListener(filepath)!=null)
									FileUploader.getInstance().getListener(filepath).onProgressUpdate(progress, 20);
							}
							catch(Exception e)
							{
								LiveChatUtil.log(e);
								handleStatus(message.getMsgid(),ZohoLDContract.MSGSTATUS.FAILURE);
							}
						}
					});
					
				}
			}
			else if(totalread>=(filesize*counter)/20)
			{
				processing = false;
				counter++;
			}
        }
        
        // Ends the multipart body with CRLF and the closing delimiter, matching the last two items
        // counted in getFileLength.
        out1.write((LINE_FEED).getBytes());
        out1.write((("--"+boundary+"--").getBytes()));
        out1.flush();
	}
	
	@Override
	public void run()
	{
		try {
			// Posts to the visitor conversation messages endpoint for the current screen name and
			// this chat's visitor id.
			String strurl = UrlUtil.getServiceUrl()+String.format("/visitor/v2/%1$s/conversations/%2$s/messages", LiveChatUtil.getScreenName(),salesIQChat.getVisitorid());
			
			LiveChatUtil.log("Conversation SendMessage | API call");

			URL	url		= new URL(strurl);
			HttpURLConnection httpConn = (HttpURLConnection) url.openConnection();
			httpConn.setRequestProperty("X-SIQ-Channel", "android");
			httpConn.setRequestProperty("X-Pex-Agent", DeviceConfig.getUserAgentDetails());
			httpConn.setRequestProperty("X-Mobilisten-Version-Name", LiveChatUtil.getMobilistenVersionName());
			httpConn.setRequestProperty("X-Mobilisten-Platform", LiveChatUtil.getPlatformName());
			httpConn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			httpConn.setRequestProperty("user-agent",userAgent);
			httpConn.setRequestProperty("Host",UrlUtil.getServerDomain());
			httpConn.setRequestProperty("Connection", "keep-alive");
			httpConn.setRequestProperty("Origin", UrlUtil.getServiceUrl());
			// The message is marked ONPROGRESS and the chat is told to refresh before any body is
			// sent.
			handleStatus(message.getMsgid(), ZohoLDContract.MSGSTATUS.ONPROGRESS);
			File file = new File(this.filepath);
			// The content type is guessed from the file extension and may be null. If it is null,
			// the generic binary type is used.
			contentType=URLConnection.getFileNameMap().getContentTypeFor(file.getName());
			if(contentType==null){
				contentType="application/octet-stream";
			}
			// The Content-Length value is the file size plus the counted overhead, and it is
			// written into headerBuffer.
			appendHeaderValue("Content-Length", String.valueOf((int)(file.length() + getTotalBodyLength())));
			httpConn.setRequestMethod("POST");
			// Request headers and method must be set before this call, since getOutputStream
			// connects.
			outputStream = httpConn.getOutputStream();
			
			addParam();
			
			// Reading the response code finishes sending the request and waits for the server's
			// reply.
			int status = httpConn.getResponseCode();
			LiveChatUtil.log("Conversation SendMessage | status code: "+status);

			String result = "";
			
			// Only 204 No Content counts as success. Any other code marks the message FAILURE and
			// reads the error body for the log.
			if (status == HttpURLConnection.HTTP_NO_CONTENT) {
				InputStream responseStream = httpConn.getInputStream();
				BufferedReader br = new BufferedReader(new InputStreamReader(responseStream));
				String next;
				while ((next = br.readLine()) != null) {
					result = result + next;
				}
				br.close();
				handleStatus(message.getMsgid(), ZohoLDContract.MSGSTATUS.SENT);
				// The full message object is synced and a refresh broadcast only when the stored
				// message's status is not DELIVERED.
				if(LiveChatUtil.getMessage(message.getMsgid()).getStatus()!=ZohoLDContract.MSGSTATUS.DELIVERED.value()) {
					message.setStatus(ZohoLDContract.MSGSTATUS.SENT.value());
					CursorUtility.INSTANCE.syncMessage(ZohoLiveChat.getApplicationManager().getApplication().getContentResolver(), message);
					Intent intent = new Intent("receivelivechat");
					intent.putExtra("message", "refreshchat");
					intent.putExtra("chid", message.getChid());
					LocalBroadcastManager.getInstance(ZohoLiveChat.getApplicationManager().getApplication()).sendBroadcast(intent);
				}
			} else{
				handleStatus(message.getMsgid(), ZohoLDContract.MSGSTATUS.FAILURE);
				InputStream responseStream = httpConn.getErrorStream();
				BufferedReader br = new BufferedReader(new InputStreamReader(responseStream));
				String next;
				while ((next = br.readLine()) != null) {
					result = result + next;
				}
				br.close();
			}
			LiveChatUtil.log("Conversation SendMessage | response: "+result);
		}catch(Exception e){
			handleStatus(message.getMsgid(), ZohoLDContract.MSGSTATUS.FAILURE);
		}finally{
		  closeStream();
		}
	}
	
	
	/**
	 * Writes the new status to the STATUS column of the message rows whose MSGID matches, then
	 * broadcasts a refresh for this chat's chid.
	 */
	private void handleStatus(String msgid, ZohoLDContract.MSGSTATUS newstatus) {
		ContentResolver cr = ZohoLiveChat.getApplicationManager().getApplication().getContentResolver();
		ContentValues messageValues = new ContentValues();		
		messageValues.put("STATUS", newstatus.value());
		cr.update(ZohoLDContract.ChatMessage.contenturi, messageValues, "MSGID=?", new String[] { msgid });
		
		Intent intent=new Intent("receivelivechat");
		intent.putExtra("message", "refreshchat");
		intent.putExtra("chid", salesIQChat.getChid());
		LocalBroadcastManager.getInstance(ZohoLiveChat.getApplicationManager().getApplication()).sendBroadcast(intent);
	}
}
