/*
 * Sync adapter that the Android sync framework calls to upload the app's data in the background. A
 * sync uploads only when the context is set, no activity is counted as running and
 * Utils.isSyncAllowed() agrees. After an upload it turns syncability off through Sync.disableSync,
 * so further syncs do not upload until enableSync runs.
 */
package com.zoho.janalytics;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;
import android.util.Log;

import com.zoho.lifecycle.ActivityTracker;

class SyncAdapter extends AbstractThreadedSyncAdapter {

    private AccountManager accountManager;

    SyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
        this.accountManager = AccountManager.get(context);
    }

    @Override
    public void onPerformSync(Account account, Bundle bundle, String authority, ContentProviderClient contentProviderClient, SyncResult syncResult) {

        Log.d("syncStarted", "SyncStarted");
        // A sync request that fails any of the three checks does nothing beyond the debug log.
        if(Utils.getContext()!=null && ActivityTracker.activityCount <=0 && Utils.isSyncAllowed()) {
            SyncManager.syncAll();
            // Syncability is turned off only after syncAll returns.
            Sync.disableSync();
        }
    }

}
