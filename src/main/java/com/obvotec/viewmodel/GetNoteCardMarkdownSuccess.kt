/*
 * Suspend invokable that takes a SuccessResponse wrapping a ByteReadChannel and returns without
 * reading the channel.
 */
package com.obvotec.viewmodel

import com.zoho.notebook_api_kit.extensions.SuccessResponse

import io.ktor.utils.io.ByteReadChannel

internal class GetNoteCardMarkdownSuccess {
    suspend operator fun invoke(response: SuccessResponse<ByteReadChannel>) {
    }
}
