package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.NetworkResponse

/**
 * The callback takes a String, so callers always get the same fixed text and never see server
 * data.
 */
internal class SendFeedbackSuccess(private val successCallback: (String) -> Unit):suspend (SuccessResponse<NetworkResponse>) -> Unit{

    // The response body is not used; only a fixed message is reported
    override suspend operator fun invoke(response: SuccessResponse<NetworkResponse>){
        return successCallback("Feedback sent successfully")
    }
}
