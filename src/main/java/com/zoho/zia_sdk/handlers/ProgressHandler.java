/*
 * Static registry that relays per-id download progress and success or failure to listeners on the
 * thread of the Handler passed to setHandler. Progress values are recorded even when no handler is
 * set, but status updates are dropped in that case. Listeners are looked up when the posted task
 * runs, so one removed through clearHandler before then is not called.
 */
package com.zoho.zia_sdk.handlers;

import android.os.Handler;

import java.util.Hashtable;

public final class ProgressHandler {

    /**
     * Hashtable is synchronized, so worker threads posting updates and the UI thread can share
     * these maps.
     */
    public static Hashtable<String, ProgressListener> listeners = new Hashtable<String, ProgressListener>();
	
	public static Hashtable<String, Integer> progress = new Hashtable<String, Integer>();
	
	public static Handler handler;
	
	public static void setListener(String key, ProgressListener progressListener) {
		// Null listeners are skipped, since Hashtable rejects null values.
		if(progressListener != null) {
			listeners.put(key, progressListener);
		}
	} 
	
	public static void setHandler(Handler handler1) {
		handler = handler1;
	}
	
	public static void updateStatus(final String id, final boolean isSuccess) {
		if(handler == null){
			return;
		}
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				ProgressListener listener = getListener(id);
				if(listener != null) {
					if(isSuccess) {
						listener.onSuccess();
					} else {
						listener.onFailure();
					}
				}
			}
		});
	}
	
	public static void updateDownloadProgress(final String id, final int prog) {
		// Progress is stored before the handler check, so getProgress works even without a
		// handler.
		progress.put(id, prog);
		if(handler == null){
			return;
		}
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				ProgressListener listener = getListener(id);
				if(listener != null) {
					listener.onProgress(prog);
				}
			}
		});
	}
	
	public static void clearHandler(String key) {
		listeners.remove(key);
	}
	public static void destroyObjects() {
		try {
			listeners.clear();
			// If no handler was set this throws NullPointerException, which is caught after
			// listeners are already cleared; the progress map is never cleared here.
			handler.removeCallbacksAndMessages(null); ;
			handler = null;
		} catch(Exception ignored) {
			// ignore exception
		}
	}
	
	public static ProgressListener getListener(String id) {
		return listeners.get(id);
	}
	
	/**
	 * An unknown id throws a plain Exception instead of returning 0, so a recorded 0 differs from
	 * no record.
	 */
	public static int getProgress(String id) throws Exception{
		if(progress.containsKey(id)) {
			return progress.get(id);
		} else {
			throw new Exception();
		}
	}

	/**
	 * To send progress update to download status
	 */
	public interface ProgressListener {
		/**
		 * Triggered on failure.
		 */
		void onFailure();

		/**
		 * Triggered when file status is updated
		 *
		 * @param progress the current progress value
		 */
		 void onProgress(int progress);

		/** Triggered on success.
		 * */
		void onSuccess();
	}
}
