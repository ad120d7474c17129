/*
 * Serializable response carrying an optional prompt list, which defaults to null when the field is
 * absent, extending BaseResponse.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.Serializable

@Serializable
data class AIPromptResponse(
    val prompts: List<Prompt>?=null
): BaseResponse()
