package com.zoho.notebook.helper;

import com.zoho.notebook.activities.BaseActivity;
import com.zoho.notebook.interfaces.ISyncActivtyHelper;
import com.zoho.notebook.nb_sync.sync.SyncManager;

/**
 * Runs a full sync for a screen the way the notebooks screen's sync-now does: the sync service is
 * started, the screen binds to the sync communicator so it hears the results, and the full-sync
 * command 901 is sent.
 */
public class SyncActivityHelper implements ISyncActivtyHelper {

    private final BaseActivity activity;

    public SyncActivityHelper(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHostAction(boolean isRobot) {
        SyncManager.start(activity, null);
        activity.getUiOpenUtil().bindSyncCommunicator(activity.getClass().getName());
        activity.sendSyncCommand(901, -1L, isRobot);
    }
}
