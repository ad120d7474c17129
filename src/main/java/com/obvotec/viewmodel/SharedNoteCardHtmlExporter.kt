/*
 * Lets ZSyncVM export the shared note card identified by qrCode as HTML by delegating to its sync
 * manager.
 */
package com.obvotec.viewmodel

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import io.ktor.utils.io.ByteReadChannel

/**
 * All arguments pass through unchanged, and getSharedNoteCardHtml decides when each callback
 * fires.
 */
suspend internal fun ZSyncVM.exportSharedNoteCardHtmlToFile(qrCode: String, outputPath: String, onSuccess: suspend (SuccessResponse<String>) -> Unit, onProgress: suspend (SuccessResponse<ByteReadChannel>) -> Unit, onError: suspend (ErrorResponse) -> Unit) {
    zSyncUseCase.syncManager.getSharedNoteCardHtml(qrCode, outputPath, onSuccess, onProgress, onError)
}
