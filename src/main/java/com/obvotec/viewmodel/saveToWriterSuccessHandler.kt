/*
 * Passes the SuccessResponse of any type unchanged to the supplied receiver, only within this
 * file.
 */
package com.obvotec.viewmodel

import com.zoho.notebook_api_kit.extensions.SuccessResponse

private suspend fun saveToWriterSuccessHandler(
    receiver: (SuccessResponse<*>) -> Unit,
    response: SuccessResponse<*>,
) {
    receiver.invoke(response)
}
