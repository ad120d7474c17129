package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.NetworkResponse

// Adapts a plain callback so it can be passed where a suspend function is expected
internal class UnBlockUserSuccessConversion(private val receiver: (SuccessResponse<NetworkResponse>)->Unit) : suspend (SuccessResponse<NetworkResponse>) -> Unit {

    /**
     * The whole SuccessResponse is passed on unchanged, unlike handlers here that unwrap the
     * response first.
     */
    override suspend operator fun invoke(response: SuccessResponse<NetworkResponse>) {
        return receiver(response)
    }
}
