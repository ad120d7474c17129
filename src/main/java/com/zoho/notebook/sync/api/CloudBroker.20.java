package com.zoho.notebook.sync.api;

import android.content.Context;
import android.text.TextUtils;
import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.accounts.AccountUtil;
import com.zoho.notebook.analytics.Analytics;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.helper.ZNoteDataHelper;
import com.zoho.notebook.sync.SyncHandler;
import com.zoho.notebook.sync.SyncType;
import com.zoho.notebook.sync.ZSyncCapsuleHelper;
import com.zoho.notebook.sync.models.APICallback;
import com.zoho.notebook.sync.models.APIError;
import com.zoho.notebook.sync.models.APIJSONResponse;
import com.zoho.notebook.sync.models.CloudSyncPacket;
import com.zoho.notebook.utils.UserPreferences;
import com.zoho.notebook.zusermodel.ZReminder;
import com.zoho.notebook.zusermodel.ZSyncCapsule;

import d.b_2;
import java.net.ConnectException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import okhttp3.Headers;

public class CloudBroker {

    private Context context;
    private AccountUtil accountUtil;
    private ZSyncCapsuleHelper syncCapsuleHelper;

    private ZNoteDataHelper noteDataHelper;

    public interface DeleteRestoreCallback {
        public void onDone(int syncType, Object jsonObj);
    }



    public void deleteReminder(final ZSyncCapsule syncItem, final SyncHandler syncHandler) {

        // Each guard resumes the item with false and makes no request; the delete call needs the
        // remote ids of the reminder's note and notebook.
        final ZReminder reminder = noteDataHelper.getReminderForId(syncItem.getModelId());
        if (reminder == null) {
            com.zoho.notebook.feedback.Log.d("SyncManager", "Reminder is null");
            syncHandler.resume(syncItem, false);
            return;
        } else if (!reminder.getDestructiveSyncStatus().equals(6)) {
            com.zoho.notebook.feedback.Log.d("SyncManager", "Reminder does not have destructive sync status");
            syncHandler.resume(syncItem, false);
            return;
        } else if (reminder.getZNote() == null) {
            com.zoho.notebook.feedback.Log.d("SyncManager", "Note is null");
            syncHandler.resume(syncItem, false);
            return;
        } else if (reminder.getZNote().getZNotebook() == null) {
            com.zoho.notebook.feedback.Log.d("SyncManager", "Notebook is null");
            syncHandler.resume(syncItem, false);
            return;
        } else if (TextUtils.isEmpty(reminder.getZNote().getRemoteId())) {
            com.zoho.notebook.feedback.Log.d("SyncManager", "ZNote id is null");
            syncHandler.resume(syncItem, false);
            return;
        } else if (TextUtils.isEmpty(reminder.getZNote().getZNotebook().getRemoteId())) {
            com.zoho.notebook.feedback.Log.d("SyncManager", "ZNotebook id is null");
            syncHandler.resume(syncItem, false);
            return;
        }

        RestClient.cloud(syncItem.getUrlPrefix(), syncItem.getBaseDomain(), syncItem.isPfx(), syncItem.getoAuthToken()).deleteReminder(reminder.getZNote().getZNotebook().getRemoteId(), reminder.getZNote().getRemoteId(), reminder.getRemoteId(), accountUtil.getAuthToken(), UserPreferences.getInstance().getSyncRegistrationId()).a(new APICallback<APIJSONResponse>(context) {
            @Override public void failure(APIError error) {
                // Code 1137 counts as success: the local reminder is removed and the item resumes
                // as done instead of going through failureHandle.
                if (error.getCode() == 1137) {
                    noteDataHelper.removeReminder(reminder);
                    syncHandler.resume(syncItem, true);
                } else {
                    failureHandle(error, syncItem, syncHandler);
                }
            }

            @Override
            public void success(APIJSONResponse JSONResponse, Headers headers) {
                // A null response body calls neither resume nor resumeWithFailure, so the item is
                // left without an outcome.
                if(JSONResponse != null) {
                    if(JSONResponse.getCode() == 200) {
                        noteDataHelper.removeReminder(reminder);
                        syncHandler.resume(syncItem, true);
                    } else {
                        syncHandler.resumeWithFailure(syncItem);
                    }
                }
            }

            @Override
            public void onFailure(b_2<APIJSONResponse> call, Throwable th) {
                CloudBroker.this.errorHandle(th, syncItem, syncHandler);
            }
        });
    }

    private void errorHandle(Throwable t, ZSyncCapsule syncItem, SyncHandler syncHandler) {
        t.printStackTrace();
        // Unreachable-host and connection errors send a separate capsule carrying error packet
        // 9998 to the handler; the failed item keeps its own packet.
        if ((t instanceof UnknownHostException) || (t instanceof ConnectException)) {

            if (syncCapsuleHelper != null) {
                CloudSyncPacket cloudSyncPacket = syncCapsuleHelper.getErrorPacket(9998, syncItem.getSyncType());
                ZSyncCapsule capsule = new ZSyncCapsule();
                capsule.setCloudSyncPacket(cloudSyncPacket);
                syncHandler.notify(capsule);
            }

            // Priority 3 items are held with holdOn instead of failing, here and in failureHandle.
            if (syncItem.getPriority().intValue() == 3) {
                syncHandler.holdOn(false, syncItem);
            } else {
                syncHandler.resumeWithFailure(syncItem);
            }

        } else if (t instanceof SSLException) {
            if (syncCapsuleHelper != null) {
                syncItem.setCloudSyncPacket(syncCapsuleHelper.getErrorPacket(701, syncItem.getSyncType()));
            }
            syncHandler.resumeWithFailure(syncItem);
        } else {
            syncHandler.resumeWithFailure(syncItem);
        }
    }

    private void failureHandle(APIError apiError, ZSyncCapsule failedCapsule, SyncHandler syncHandler) {
        Log.d("SyncManager", "Unhandled Failure");

        // The error is shown when the item is not robot-driven and its sync type is
        // error-responsive, when it has priority 3, or when the code is 1009.
        if ((!failedCapsule.getRobot() && SyncType.isErrorResponsiveType(failedCapsule.getSyncType())) || failedCapsule.getPriority().intValue() == 3 || apiError.getCode() == 1009) {
            // Unlike errorHandle, this method has no null check on syncCapsuleHelper.
            CloudSyncPacket cloudSyncPacket = syncCapsuleHelper.getErrorPacket(apiError.getCode(), failedCapsule.getSyncType());
            ZSyncCapsule capsule = new ZSyncCapsule();
            capsule.setCloudSyncPacket(cloudSyncPacket);
            syncHandler.notify(capsule);
        }

        // The error code is stored and the capsule saved before the outcome is chosen, so it is
        // persisted even when the item is held or marked.
        failedCapsule.setErrorCode((long) apiError.getCode());
        syncCapsuleHelper.saveSyncCapsule(failedCapsule);

        Analytics.logEvent("CloudBroker", "APIError", String.valueOf(apiError.getCode()), String.valueOf(failedCapsule.getSyncType()));

        if (failedCapsule.getPriority().intValue() == 3) {
            syncHandler.holdOn(false, failedCapsule);
        } else {
            // An item on its first attempt is marked as an error; later attempts resume with
            // failure.
            if (failedCapsule.getAttempted() == 1) {
                syncHandler.markError(failedCapsule);
            } else {
                syncHandler.resumeWithFailure(failedCapsule);
            }
        }
    }

    /**
     * True only when a notes database helper exists for the current user's email and ZUID.
     */
    private boolean canWrite() {
        return NoteBookApplication.getInstance().getNotesDbHelper(new AccountUtil(context).getUserEmail(), new AccountUtil(context).getZUID()) != null;
    }
}
