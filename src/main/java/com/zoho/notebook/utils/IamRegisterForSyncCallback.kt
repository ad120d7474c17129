/*
 * Handles the outcome of registering a signed-in profile for sync. On the 1100 failure it
 * relaunches the registration activity with a listener that retries. Any other failure shows an
 * error toast and logs the user out. On success it copies org settings from the profile into user
 * preferences, then moves on to the plan check. Both paths end by calling onHideProgress.
 */
package com.zoho.notebook.utils

import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_sync.sync.models.APIUserProfileResponse
import android.widget.Toast

class IamRegisterForSyncCallback(private val apiUserProfileResponse: APIUserProfileResponse,
                                        private val utils: IAMUtils,
                                        private val onHideProgress: () -> Unit) : RegisterSyncListener {

    override fun onFailed(code: Int) {
        // 1100: the device has to be registered again before syncing
        if (code == 1100) {
            utils.mActivity.runOnUiThread {
                // The listener is set before the launch so the activity's result reaches
                // IamRegisterSyncResultListener.
                utils.mActivity.setActivityResultListener(IamRegisterSyncResultListener(utils))
                utils.mActivity.getRegistrationActivityResultContract().launch(apiUserProfileResponse)
            }
        } else {
            utils.mActivity.runOnUiThread { Toast.makeText(utils.mActivity, R.string.something_wrong, Toast.LENGTH_LONG).show() }
            Log.d("LOGIN", "Register sync failed - Logging out")
            Log.d("ACCOUNTS_LOGS", "Register sync failed  - Logging out")
            IAMUtils.logoutUser()
        }
        // This runs on the calling thread, outside the posted blocks, so progress is hidden in
        // both branches.
        onHideProgress()
    }

    override fun onRegisterSyncSuccess() {
        val userPreferences = NoteBookApplication.getInstance().userPreferences
        // The org values are stored only when the profile carries org details.
        if (apiUserProfileResponse.getOrg_details() != null) {
            userPreferences.zsoid = apiUserProfileResponse.getOrg_details().zsoid.toLong()
            // A null encryption flag is stored as false.
            userPreferences.payloadEncryptionEnabled = apiUserProfileResponse.getOrg_details().is_payload_encryption_enabled() ?: false
        }

        if (apiUserProfileResponse.getOrg_details() != null && apiUserProfileResponse.getOrg_details().zoho_store_service_id != null) {
            // The service id is written only when the store service id is present. Otherwise the
            // stored value stays unchanged.
            userPreferences.zServiceId = apiUserProfileResponse.getOrg_details().zoho_store_service_id!!.toLong()
        }
       
        // All preference writes happen before the plan check starts.
        utils.checkCurrentPlanAndLogin(apiUserProfileResponse)
        onHideProgress()
    }
}
