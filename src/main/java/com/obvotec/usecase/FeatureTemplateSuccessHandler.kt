/*
 * Passes a success response with any payload type unchanged to a non-suspending receiver callback.
 */
package com.obvotec.usecase

import com.zoho.notebook_api_kit.extensions.SuccessResponse

internal suspend fun featureTemplateSuccessHandler(response: SuccessResponse<*>, receiver: (SuccessResponse<*>) -> Unit) {
  receiver.invoke(response)
}
