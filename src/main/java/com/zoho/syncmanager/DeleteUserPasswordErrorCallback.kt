/*
 * Forwards an ErrorResponse to a plain, non-suspending handler when the object is invoked.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.response.ErrorResponse

internal class DeleteUserPasswordErrorCallback(val errorCallback: (ErrorResponse) -> Unit) {
    internal suspend operator fun invoke(response :ErrorResponse){
        errorCallback(response)
    }
}
