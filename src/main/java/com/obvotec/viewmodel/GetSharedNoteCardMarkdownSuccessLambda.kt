package com.obvotec.viewmodel

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import io.ktor.utils.io.ByteReadChannel

// The response is ignored.
internal suspend fun getSharedNoteCardMarkdownSuccessLambda(response: SuccessResponse<ByteReadChannel>) { }
