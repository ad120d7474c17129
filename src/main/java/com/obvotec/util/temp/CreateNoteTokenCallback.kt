/*
 * Stores a freshly fetched IAM token on the sync capsule that is tied to one note. The broker and
 * the note are captured at construction. When the token arrives, the capsule is looked up through
 * the broker's helper and updated on the IO dispatcher. A failed fetch is only logged.
 */
package com.obvotec.util.temp

import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.helper.ExtendedIamCallback
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule
import com.zoho.notebook.nb_sync.sync.api.CloudBroker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CreateNoteTokenCallback constructor(broker: CloudBroker, note: ZNote) :
        ExtendedIamCallback() {

    private val broker = broker
    private val note = note

    override fun onTokenFetchInitiated() {}

    /**
     * The error's trace is read through a safe call, so a null error code passes null on to the
     * logger.
     */
    override fun onTokenFetchFailed(iamErrorCode: IAMErrorCodes?) {
        Log.logException(iamErrorCode?.trace)
    }

    /**
     * Returns silently when the broker has no syncCapsuleHelper or the lookup finds no capsule.
     * Otherwise the token is written in a new IO coroutine, so the write finishes after this
     * method returns. The !! on iamToken is evaluated there, on the IO thread.
     */
    override fun onTokenFetchComplete(iamToken: IAMToken?) {
        val syncCapsule: ZSyncCapsule = broker.syncCapsuleHelper
                ?.getSyncCapsule(
                        301, note.id
                        .toLong(), 30
                ) ?: return
        CoroutineScope(Dispatchers.IO).launch {
            syncCapsule.setoAuthToken(iamToken!!.token)
        }
    }

}
