package com.zoho.notebook.service

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zoho.notebook.NoteBookApplication

/**
 * Marks notes dirty so their snapshots are drawn again when the lock session changes: only the
 * locked notes, or every note when "isLock" is false. With "needBroadCastCallBack" the lock
 * session result broadcast follows, carrying "actionType" and "updateAtForeground".
 */
class UpdateSnapServiceKt(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    override fun doWork(): Result {
        try {
            val zNoteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper()
            if (inputData.getBoolean("isLock", true)) {
                zNoteDataHelper.setDirtyForLockedNotes()
            } else {
                zNoteDataHelper.dirtyAllNotes()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        if (inputData.getBoolean("needBroadCastCallBack", true)) {
            try {
                Thread.sleep(200)
            } catch (e: InterruptedException) {
            }
            sendUpdateBroadCast()
        }
        return Result.success()
    }

    private fun sendUpdateBroadCast() {
        val resultReceiver = Intent("com.zoho.notebook.lock.session.resultBroadcast")
        resultReceiver.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        resultReceiver.putExtra("broadCastType", 1000)
        resultReceiver.putExtra("actionType", inputData.getInt("actionType", -1))
        resultReceiver.putExtra("updateAtForeground", inputData.getBoolean("updateAtForeground", false))
        LocalBroadcastManager.getInstance(NoteBookApplication.getContext()).sendBroadcast(resultReceiver)
    }
}
