/*
 * Records a failed Drive backup step on its sync capsule. handleError picks an error code from the
 * exception's type and saves the capsule through a ZSyncCapsuleHelper, which is built on first use
 * from the lazily fetched data helper.
 */
package com.zoho.notebook.gdrivebackup

import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule
import com.zoho.notebook.nb_sync.sync.ZSyncCapsuleHelper
import java.net.SocketTimeoutException
import java.net.UnknownHostException

object DriveBackupErrorHandler {

    val zNoteDataHelper: ZNoteDataHelper by lazy {
        NoteBookApplication.getInstance().getzNoteDataHelper()
    }

    private val mSyncCapsuleHelper: ZSyncCapsuleHelper by lazy {
        ZSyncCapsuleHelper(NoteBookBaseApplication.getContext(), zNoteDataHelper)
    }

    /**
     * The exception's class alone decides the code, and `is` also matches subclasses:
     * UnknownHostException gives 9998, SocketTimeoutException gives 777, and anything else gives
     * 9999. Each branch then saves the capsule.
     */
    fun handleError(exception: Exception, syncCapsule: ZSyncCapsule) {
        if (exception is UnknownHostException) {
            syncCapsule.errorCode = 9998
            mSyncCapsuleHelper.saveSyncCapsule(syncCapsule)
        } else if (exception is SocketTimeoutException) {
            syncCapsule.errorCode = 777
            mSyncCapsuleHelper.saveSyncCapsule(syncCapsule)
        } else {
            syncCapsule.errorCode = 9999
            mSyncCapsuleHelper.saveSyncCapsule(syncCapsule)
        }
    }

}
