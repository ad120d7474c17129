/*
 * Handles the result of the relaunched registration activity. With a profile it registers for sync
 * again through IAMUtils. Without one it logs the user out.
 */
package com.zoho.notebook.utils

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_sync.sync.models.APIUserProfileResponse

class IamRegisterSyncResultListener(private val utils: IAMUtils) : IAMUtils.ActivityResultListener {
    override fun onDeviceUnregistered(apiUserProfileResponse: APIUserProfileResponse?) {
        if (apiUserProfileResponse != null) {
            // The empty lambda means this retry hides no progress indicator of its own.
            utils.registerForSync(apiUserProfileResponse) { }
        } else {
            Log.d("LOGIN", "Register unregister sync failed - Logging out")
            Log.d("ACCOUNTS_LOGS", "Register unregister sync failed  - Logging out")
            IAMUtils.logoutUser()
        }
    }
}
