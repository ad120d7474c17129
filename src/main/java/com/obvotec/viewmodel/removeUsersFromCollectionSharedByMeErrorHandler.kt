/*
 * Private suspending function, visible only inside this file, that receives an ErrorResponse.
 */
package com.obvotec.viewmodel

import com.zoho.notebook_api_kit.response.ErrorResponse

private suspend fun removeUsersFromCollectionSharedByMeErrorHandler(
    response: ErrorResponse,
) {
}
