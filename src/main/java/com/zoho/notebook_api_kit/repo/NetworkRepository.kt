package com.zoho.notebook_api_kit.repo

// The trailing suspend (ErrorResponse) -> Unit callback of the repository calls defaults to an
// empty handler; getTrash also defaults its third argument to true.
interface NetworkRepository {
}
