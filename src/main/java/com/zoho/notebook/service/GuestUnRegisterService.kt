/*
 * Unregisters a guest device with the cloud on an IntentService worker thread and reports the
 * outcome to a callback supplied by the caller. startService wraps the callback in a
 * GuestResultReceiver tied to the main looper and passes it in the intent. onHandleIntent reads
 * that receiver back, clears ZSyncCapsule's class-level settings and hands
 * CloudBroker.unRegisterGuestDevice a SyncHandler. That handler turns the broker's callbacks into
 * RESULT_CODE_OK or RESULT_CODE_ERROR sends on the receiver.
 */
package com.zoho.notebook.service

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.ResultReceiver
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule
import com.zoho.notebook.nb_sync.sync.SyncHandler
import com.zoho.notebook.nb_sync.sync.api.CloudBroker

class GuestUnRegisterService : IntentService("GuestUnRegisterService") {

    companion object {

        fun startService(context: Context, resultReceiverCallBack: GuestResultReceiver.GuestUnregisterCallBack) {
            // The Handler on the main looper makes ResultReceiver deliver results on the main
            // thread, not on the service's worker thread.
            val resultReceiver = GuestResultReceiver(Handler(context.mainLooper))
            resultReceiver.mReceiver = resultReceiverCallBack
            val intent = Intent(context, GuestUnRegisterService::class.java)
            intent.putExtra("RESULT_RECEIVER", resultReceiver)
            context.startService(intent)
        }
    }

    override fun onHandleIntent(intent: Intent?) {
        // A null intent or a missing extra leaves this null, and every send below is then skipped
        // without notice.
        val resultReceiver = intent?.getParcelableExtra<ResultReceiver>("RESULT_RECEIVER")
        val zSyncCapsule = ZSyncCapsule()
        // These are class-level setters, so the cleared prefix flag, base domain and URL prefix
        // apply to ZSyncCapsule state shared beyond this call.
        ZSyncCapsule.setPfx(false)
        ZSyncCapsule.setBaseDomain(null)
        ZSyncCapsule.setUrlPrefix(null)
        val cloudBroker = CloudBroker(this, NoteBookApplication.getInstance().getzNoteDataHelper())
        cloudBroker.unRegisterGuestDevice(zSyncCapsule, object : SyncHandler {
            override fun forceResume() {

            }

            override fun addNewSyncItem(syncCapsule : ZSyncCapsule) {

            }

            override fun checkAndaddNewSyncItem(syncCapsule : ZSyncCapsule) {
            }

            override fun executeSyncItem(zSyncCapsule: ZSyncCapsule) {
            }

            override fun addOrUpdateNewSyncItem(syncCapsule : ZSyncCapsule) {
                TODO("Not yet implemented")
            }

            // Sends OK whatever isSuccess holds, while each of the four callbacks below sends
            // ERROR.
            override fun resume(syncCapsule: ZSyncCapsule,isSuccess : Boolean) {
                resultReceiver?.send(GuestResultReceiver.RESULT_CODE_OK, null)
            }

            override fun markError(syncCapsule : ZSyncCapsule) {
                resultReceiver?.send(GuestResultReceiver.RESULT_CODE_ERROR, null)
            }

            override fun holdOn(removeItem: Boolean, syncItem: ZSyncCapsule) {
                resultReceiver?.send(GuestResultReceiver.RESULT_CODE_ERROR, null)
            }

            override fun notify(syncCapsule: ZSyncCapsule) {
                resultReceiver?.send(GuestResultReceiver.RESULT_CODE_ERROR, null)
            }

            override fun resumeWithFailure(syncCapsule: ZSyncCapsule) {
                resultReceiver?.send(GuestResultReceiver.RESULT_CODE_ERROR, null)
            }
        })
    }
}
