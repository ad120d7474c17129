/*
 * Reports download progress on every call and hands the response to the success callback only once
 * the transfer is completed.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse

import io.ktor.utils.io.ByteReadChannel

internal class FlightDetailsSuccessCallback(
        private val progressCallback: (Int) -> Unit,
        private val successCallback: suspend (SuccessResponse<ByteReadChannel>) -> Unit
) : suspend (SuccessResponse<ByteReadChannel>) -> Unit {
    override suspend fun invoke(p1: SuccessResponse<ByteReadChannel>) {
        progressCallback(p1.progress)
        // Calls made before completion only update the progress callback.
        if (p1.isTransferCompleted) {
            successCallback(p1)
        }
    }
}
