package com.zoho.syncmanager

import com.zoho.notebook_api_kit.response.ErrorResponse

// Adapts the plain error callback to a suspending one
private class UploadFileToDocsUsingUSErrorHandler(private val receiver: (errorResponse: ErrorResponse) -> Unit):suspend (ErrorResponse) -> Unit {
	/**
	 * The plain receiver runs inline and gets the error response unchanged.
	 */
	override suspend fun invoke(errorResponse: ErrorResponse) {
		receiver(errorResponse)
	}
}
