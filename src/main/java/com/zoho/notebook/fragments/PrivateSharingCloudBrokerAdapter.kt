/*
 * Handles private-sharing broker results for the fragment's note. Request failures and
 * per-recipient share failures are logged to analytics and then shown on the UI thread, as toasts
 * or through ErrorHandleViewHelper. A share success logs analytics, shows a toast, marks the note
 * dirty, saves it and passes the users to the AtMentionsListener. Fetched contacts go to the same
 * listener.
 */
package com.zoho.notebook.fragments

import android.widget.Toast
import com.obvotec.util.temp.PrivateSharingCloudBroker
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.R
import com.zoho.notebook.helper.ErrorHandleViewHelper
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.zusermodel.APIShareUser
import com.zoho.notebook.nb_sync.sync.models.APIJSONResponse
import com.zoho.notebook.nb_sync.sync.models.APIUserContacts
import com.zoho.notebook.sharing.ZShareFailedBottomSheet

class PrivateSharingCloudBrokerAdapter(
    private val fragment: BaseCardFragmentKotlin,
    private val atMentionsListener: AtMentionsListener
) : PrivateSharingCloudBroker.Adapter() {

    /**
     * Both analytics events are logged on the calling thread for every failure, including a null
     * code, before the UI work is posted.
     */
    override fun onFailure(code: Int?) {
        super.onFailure(code)
        Analytics.logEvent(ZAEvents.PRIVATE_SHARING.ADD_MEMBER_FAILURE)
        Analytics.logEvent(
            "SCREEN_ADD_COLLABORATOR",
            ZAEvents.NOTE_TEXT.PRIVATE_SHARE_CREATE_FAIL
        )
        fragment.mActivity.runOnUiThread {
            onFailureLambda(code)
        }
    }

    /**
     * Always hides the progress dialog first. A null code gets a generic long toast, 4007 shows
     * nothing, and any other code, e.g. 4012, goes to ErrorHandleViewHelper with an empty message.
     */
    private fun onFailureLambda(code: Int?) {
        fragment.hideProgressDialog()
        if (code == null) {
            Toast.makeText(fragment.mActivity, R.string.something_wrong, Toast.LENGTH_LONG).show()
            return
        }
        when (code) {
            // Code 4007 is not reported to the user here
            4007 -> {
            }
            else -> ErrorHandleViewHelper(fragment.mActivity).handle(code, "")
        }
    }

    override fun onShareSuccess(users: List<APIShareUser>?) {
        super.onShareSuccess(users)
        // A null user list stops here, so no analytics, toast, save or listener call happens.
        if (users == null) {
            return
        }
        Analytics.logEvent(ZAEvents.PRIVATE_SHARING.ADD_MEMBER_SUCCESS)
        Analytics.logEvent(
            "SCREEN_ADD_COLLABORATOR",
            ZAEvents.NOTE_TEXT.PRIVATE_SHARE_CREATE_SUCCESS
        )
        Toast.makeText(fragment.mActivity, R.string.note_share, Toast.LENGTH_LONG).show()
        // The note is flagged dirty before saving, so the saved record carries the flag; the
        // listener is told only after the save.
        fragment.mZNote?.setDirty(true)
        fragment.zNoteDataHelper.saveNote(fragment.mZNote)
        atMentionsListener.onShareSuccess(users)
    }

    override fun onShareFailure(error: List<APIJSONResponse>?) {
        // Null or empty lists are ignored entirely, so the progress dialog is not hidden on this
        // path.
        if (error.isNullOrEmpty()) {
            return
        }
        fragment.mActivity.runOnUiThread {
            onShareFailureLambda(error)
        }
    }

    private fun onShareFailureLambda(error: List<APIJSONResponse>) {
        // The sheet receives the whole error list and is shown before any toast.
        val bottomSheet = ZShareFailedBottomSheet(error)
        bottomSheet.show(fragment.mActivity.supportFragmentManager, "ZShareFailedBottomSheet")
        // Only the first failed recipient is reported in the toast
        val errorCode = error[0].code
        val errorMessage = error[0].email_id
        Analytics.logEvent(ZAEvents.PRIVATE_SHARING.ADD_MEMBER_PARTIAL_SUCCESS)
        Analytics.logEvent(
            "SCREEN_ADD_COLLABORATOR", ZAEvents.NOTE_TEXT.PRIVATE_SHARE_CREATE_PARTIAL_SUCCESS
        )
        fragment.hideProgressDialog()
        // Each known code formats its message with the first recipient's email_id. 4005 and 4006
        // share one message. Unlike the request-failure path, 4007 shows a toast here. Unlisted
        // codes, e.g. 4013, fall back to ErrorHandleViewHelper.
        when (errorCode) {
            4012 -> Toast.makeText(
                fragment.mActivity,
                fragment.getString(R.string.different_dc_user, errorMessage),
                Toast.LENGTH_LONG
            ).show()
            4005 -> Toast.makeText(
                fragment.mActivity,
                fragment.getString(R.string.not_a_notebook_user, errorMessage),
                Toast.LENGTH_LONG
            ).show()
            4006 -> Toast.makeText(
                fragment.mActivity,
                fragment.getString(R.string.not_a_notebook_user, errorMessage),
                Toast.LENGTH_LONG
            ).show()
            4007 -> Toast.makeText(
                fragment.mActivity,
                fragment.getString(R.string.shared_already, errorMessage),
                Toast.LENGTH_LONG
            ).show()
            4051 -> Toast.makeText(
                fragment.mActivity,
                fragment.getString(R.string.share_user_limit_reached, errorMessage),
                Toast.LENGTH_LONG
            ).show()
            4052 -> Toast.makeText(
                fragment.mActivity,
                fragment.getString(R.string.share_resource_limit_reached, errorMessage),
                Toast.LENGTH_LONG
            ).show()
            // This string takes two format arguments, and the email fills both.
            4053 -> Toast.makeText(
                fragment.mActivity,
                fragment.getString(
                    R.string.share_resource_receiver_limit_reached,
                    errorMessage,
                    errorMessage
                ),
                Toast.LENGTH_LONG
            ).show()
            4054 -> Toast.makeText(
                fragment.mActivity,
                fragment.getString(R.string.share_fail_blacklisted, errorMessage),
                Toast.LENGTH_LONG
            ).show()
            else -> ErrorHandleViewHelper(fragment.mActivity).handle(errorCode, "")
        }
    }

    override fun onUserContactsFetch(contacts: ArrayList<APIUserContacts>?) {
        super.onUserContactsFetch(contacts)
        // The listener always gets a non-null list; null contacts become an empty list.
        atMentionsListener.onContactsFetch(contacts ?: emptyList())
    }

}
