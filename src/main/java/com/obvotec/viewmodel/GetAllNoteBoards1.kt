package com.obvotec.viewmodel

import com.zoho.notebook_api_kit.response.ErrorResponse

// Used when the caller gives no error handler: the error is ignored
internal val ignoreNoteBoardsError: suspend (ErrorResponse) -> Unit = {}
