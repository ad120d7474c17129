/*
 * Extends the card fragment with a step that asks the server for a write lock on the current note,
 * but only when isNoteModified() returns false; otherwise it switches to read mode and requests a
 * download of the note instead. A PrivateSharingCloudBroker reports the outcome through an
 * anonymous adapter. Every callback clears writeLockAcquisitionInProgress, and the two failure
 * callbacks also clear noteAcquiringWriteLock. The success callbacks record the lock in
 * writeLockUtil and hand off to onWriteLockAcquired, while the failure callbacks call onReadMode
 * with the same sharingParams.
 */
package com.zoho.notebook.fragments

import android.text.Html
import android.widget.Toast
import com.obvotec.util.temp.PrivateSharingCloudBroker
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.APIShareUser
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_sync.sync.models.APIWriteLockDevice
import com.zoho.notebook.sharing.models.SharingParams
import com.zoho.notebook.widgets.CustomAlert
import java.net.URLDecoder

/**
 * On the lock path, mZNote must be non-null because it is dereferenced with !! when getWriteLock
 * is called. The success callbacks dereference it with !! again later.
 */
suspend fun BaseCardFragmentKotlin.acquireWriteLockAfterCheck(sharingParams: SharingParams) {
    if (!isNoteModified()) {
        PrivateSharingCloudBroker(mActivity, zNoteDataHelper, object : PrivateSharingCloudBroker.Adapter() {
            // This overload stores the size the server allows in sharingParams before passing
            // those params on. The other overload passes on the note the broker returned instead.
            override fun onWriteLockSuccess(allowedNoteSize: Long) {
                super.onWriteLockSuccess(allowedNoteSize)
                // The flag is reset before the UI hop, so it is cleared even when mActivity is
                // null and the block never runs.
                this@acquireWriteLockAfterCheck.writeLockAcquisitionInProgress = false
                mActivity?.runOnUiThread {
                    hideProgressDialog()
                    writeLockUtil.writeLockAcquired(mZNote?.id!!)
                    sharingParams.allowedNoteSize = allowedNoteSize
                    onWriteLockAcquired(mZNote!!, sharingParams)
                }
            }

            override fun onWriteLockSuccess(noteSize: Long, note: ZNote) {
                super.onWriteLockSuccess(noteSize, note)
                this@acquireWriteLockAfterCheck.writeLockAcquisitionInProgress = false
                mActivity?.runOnUiThread {
                    hideProgressDialog()
                    // The lock is recorded under the fragment's current note id, not under the id
                    // of the note the broker returned.
                    writeLockUtil.writeLockAcquired(mZNote?.id!!)
                    onWriteLockAcquired(note)
                }
            }

            override fun onFailure(code: Int?) {
                super.onFailure(code)
                this@acquireWriteLockAfterCheck.writeLockAcquisitionInProgress = false
                // Only the failure paths forget the note being locked; the success paths leave
                // noteAcquiringWriteLock as it is.
                noteAcquiringWriteLock = null
                mActivity?.runOnUiThread {
                    hideProgressDialog()
                    // Read mode is applied first, so for the codes below the fragment is already
                    // in read mode when the activity is finished.
                    onReadMode(mZNote, sharingParams)
                    // Sharing of the note changed on the server: sync, notify and close the screen
                    if (code == 4050 || code == 1081) {
                        sendSyncCommand(341, mZNote?.id!!)
                        Toast.makeText(mActivity, R.string.shared_link_update, Toast.LENGTH_SHORT).show()
                        mActivity.finish()
                    }
                }
            }

            override fun onWriteLockFailure(user: APIShareUser, apiWriteLockDevice: APIWriteLockDevice?) {
                super.onWriteLockFailure(user, apiWriteLockDevice)
                this@acquireWriteLockAfterCheck.writeLockAcquisitionInProgress = false
                noteAcquiringWriteLock = null
                hideProgressDialog()
                // The broker calls back on a background thread; the alert and the snackbar are made on the main thread.
                mActivity?.runOnUiThread {
                    onReadMode(mZNote, sharingParams)
                    // If the lock holder has the same zuid as the signed-in account, the message
                    // names the holding device by its URL-decoded name, or uses an empty string
                    // when no device info came back. Any other holder gets the generic message.
                    if (user.zuid.equals(mAccountUtil.zuid)) {
                        val customAlert = CustomAlert(mActivity)
                        customAlert.setCustomMessage(Html.fromHtml(mActivity.resources.getString(R.string.write_lock_failed_self, URLDecoder.decode(apiWriteLockDevice?.deviceName ?: ""))))
                        customAlert.hideNegativeButton()
                        customAlert.hideTitle()
                        customAlert.setPositiveBtnCaption(mActivity.resources.getString(R.string.GENERAL_STRING_OK_GOT_IT))
                        showWriteAccessSnackBar(Html.fromHtml(mActivity.resources.getString(R.string.write_lock_failed_self, URLDecoder.decode(apiWriteLockDevice?.deviceName ?: ""))), user.zuid)
                    } else {
                        val userName = if (!user.display_name.isNullOrEmpty()) user.display_name else user.full_name
                        val customAlert = CustomAlert(mActivity)
                        customAlert.setCustomMessage(Html.fromHtml(mActivity.resources.getString(R.string.write_lock_failed)))
                        customAlert.hideNegativeButton()
                        customAlert.hideTitle()
                        customAlert.setPositiveBtnCaption(mActivity.resources.getString(R.string.GENERAL_STRING_OK_GOT_IT))
                        showWriteAccessSnackBar(Html.fromHtml(mActivity.resources.getString(R.string.write_lock_failed)), user.zuid)
                    }
                }
            }
        }).getWriteLock(mZNote!!)
    } else {
        // When the note is modified, no lock is requested: the state is reset as in the failure
        // callbacks, and the server copy is fetched.
        writeLockAcquisitionInProgress = false
        noteAcquiringWriteLock = null
        hideProgressDialog()
        onReadMode(mZNote, sharingParams)
        Log.d("Notes", "Content download pending from server before write lock")
        requestNoteDownload()
    }
}
