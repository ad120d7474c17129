package com.zoho.livechat.android.utils;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.models.SalesIQMessage;
import com.zoho.livechat.android.ui.listener.FileUploadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public class FileUploader
{
	private static FileUploader fileUploader;

	/**
	 * Listeners are keyed by file path, matching how FileUpload looks them up. With WeakHashMap,
	 * an entry can disappear once its key string is no longer referenced elsewhere.
	 */
	private Map<String,FileUploadingListener> uploadlisteners =  Collections.synchronizedMap(new WeakHashMap<String, FileUploadingListener>());   // Map used to store the FileUploading listeners in a WeakHashMap
	/**
	 * This holds the paths currently being uploaded. Removing a path cancels its upload at the
	 * next chunk. Access to the list is synchronized on this instance, since upload threads read it.
	 */
	private ArrayList<String> uploadfilesmap=new ArrayList<String>();
	/**
	 * This lazy singleton is not synchronized.
	 */
	public static FileUploader getInstance()
	{
		if(fileUploader==null)
			fileUploader=new FileUploader();
		return fileUploader;
	}
	
	public FileUploadingListener getListener(String chid)
	{
		return uploadlisteners.get(chid);
	}

	public synchronized boolean isAlreadyUploading(String string) {
		if(uploadfilesmap.contains(string))
			return true;
		return false;
	}

	public synchronized void remove(String string) {
		uploadfilesmap.remove(string);
	}

	public void removeListener(String string) {
		uploadlisteners.remove(string);
	}

	/**
	 * A listener is only stored while that path is uploading. Otherwise the call is ignored.
	 */
	public void setListener(SalesIQMessage salesIQMessage, String string,FileUploadingListener fl) {
		if(isAlreadyUploading(string))
			uploadlisteners.put(string, fl);
	}

	/**
	 * A path already in progress is ignored, so repeated calls for one path start only one thread.
	 * Nothing here removes the path when the upload finishes.
	 */
	public synchronized void uploadFile(SalesIQChat salesIQChat, String string,SalesIQMessage salesIQMessage,boolean assignedtome) {
		if(!isAlreadyUploading(string))
		{
			uploadfilesmap.add(string);
			(new FileUpload(string,salesIQMessage,assignedtome,salesIQChat, false)).start();
		}
	}


	/**
	 * This is the same as uploadFile. The voice-note flag is passed to FileUpload but not used
	 * there.
	 */
	public synchronized void uploadVoiceNote(SalesIQChat salesIQChat, String mFileName,
			SalesIQMessage salesIQMessage, boolean assignedtome) {
		if(!isAlreadyUploading(mFileName))
		{
			uploadfilesmap.add(mFileName);
			(new FileUpload(mFileName,salesIQMessage,assignedtome,salesIQChat, true)).start();
		}
	}
}
