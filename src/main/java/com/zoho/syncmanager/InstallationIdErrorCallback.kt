/*
 * Adapts a plain error handler into a suspend function type, passing each ErrorResponse straight
 * through.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.response.ErrorResponse

internal class InstallationIdErrorCallback(
    private val errorCallback: (ErrorResponse) -> Unit
) : suspend (ErrorResponse) -> Unit {
    override suspend fun invoke(p1: ErrorResponse) {
        errorCallback(p1)
    }
}
