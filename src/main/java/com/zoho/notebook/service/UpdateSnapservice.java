/*
 * Background worker that, for each queued intent, marks notes dirty through the application's note
 * data helper and may then announce completion with a local broadcast. The isProcess flag carries
 * over between intents: work sets it, and only a broadcast run clears it.
 */
package com.zoho.notebook.service;

import android.app.IntentService;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;

public class UpdateSnapservice extends IntentService {

    /**
     * Stays true after a run without callback, so later no-callback intents are skipped until a
     * callback run clears it.
     */
    public boolean isProcess = false;

    public UpdateSnapservice() {
        super("updateSnapLockServiceArguments");
    }

    private void beforeLockSessionOperation(Intent intent) {
        try {
            isProcess = true;
            ZNoteDataHelper mZNoteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper();
            // Missing extra defaults to true, so only locked notes are dirtied.
            if (intent.getBooleanExtra("isLock", true)) {
                mZNoteDataHelper.setDirtyForLockedNotes();
            } else {
                mZNoteDataHelper.dirtyAllNotes();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void sendUpdateBroadCast(Intent intent) {
        Intent resultReceiver = new Intent("com.zoho.notebook.lock.session.resultBroadcast");
        resultReceiver.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        resultReceiver.putExtra("broadCastType", 1000);
        // Echoes the caller's actionType, or -1 when absent.
        resultReceiver.putExtra("actionType", intent.getIntExtra("actionType", -1));
        resultReceiver.putExtra("updateAtForeground", intent.getBooleanExtra("updateAtForeground", false));
        LocalBroadcastManager.getInstance(NoteBookApplication.getContext()).sendBroadcast(resultReceiver);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // A null intent becomes empty so every extra takes its default: callback on, locked notes
        // only.
        if (intent == null) {
            intent = new Intent();
        }
        boolean needBroadCastCallBack = intent.getBooleanExtra("needBroadCastCallBack", true);
        if (!isProcess || needBroadCastCallBack) {
            beforeLockSessionOperation(intent);
            if (needBroadCastCallBack) {
                try {
                    // Waits 200 ms before announcing.
                    Thread.sleep(200);
                    sendUpdateBroadCast(intent);
                    isProcess = false;
                } catch (InterruptedException e) {
                    sendUpdateBroadCast(intent);
                    isProcess = false;
                }
            }
        }
    }
}
