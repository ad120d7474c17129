/*
 * Android service that builds one ab instance from the application context on its first onCreate,
 * guarded by a static lock, and returns that instance's getSyncAdapterBinder() result from onBind,
 * which the platform calls after onCreate.
 */
package com.zoho.zanalytics;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class SyncService extends Service {
	private static ab syncAdapter = null;
	private static final Object lock = new Object();
	
	@Override
	public IBinder onBind(Intent intent) {
		return syncAdapter.getSyncAdapterBinder();
	}

	@Override
	public void onCreate() {
		synchronized (lock) {
			if (syncAdapter == null) {
				syncAdapter = new ab(getApplicationContext(),true);
			}
		}
	}
}
