/*
 * Declares a suspend ZSyncVM extension that takes an ErrorResponse and is callable only from
 * coroutines.
 */
package com.obvotec.viewmodel

import com.zoho.notebook_api_kit.response.ErrorResponse

suspend fun ZSyncVM.deleteNoteBoard(errorResponse: ErrorResponse) {
}
