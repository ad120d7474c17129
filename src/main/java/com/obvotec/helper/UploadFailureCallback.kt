/*
 * Handles an upload error response by logging its code, then uploads the same resource and extra
 * string again through the service's uploadViaNB path.
 */
package com.obvotec.helper

import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook_api_kit.response.ErrorResponse

class UploadFailureCallback(private val service: UploadService, private val resource: ZResource, private val extra : String, token: IAMToken) :
    Function1<ErrorResponse, Unit> {
    override fun invoke(response: ErrorResponse) {
        Log.e("SyncManager", "UploadService : UploadService Failed Falling back to NB create : code : ${response.code}")
        service.uploadViaNB(resource, extra)
    }
}
