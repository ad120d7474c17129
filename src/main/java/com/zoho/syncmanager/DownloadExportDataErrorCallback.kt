/*
 * Forwards an ErrorResponse to the wrapped non-suspending callback each time the object is
 * invoked.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.response.ErrorResponse

internal class DownloadExportDataErrorCallback(val errorCallback: (ErrorResponse) -> Unit) {
    internal suspend operator fun invoke(response :ErrorResponse){
        errorCallback(response)
    }

}
