/*
 * Accepts a markdown success response that wraps a byte channel; the body never reads from it.
 */
package com.obvotec.usecase

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import io.ktor.utils.io.ByteReadChannel

internal suspend fun noteCardMarkdownSuccessHandler(response: SuccessResponse<ByteReadChannel>) {
}
