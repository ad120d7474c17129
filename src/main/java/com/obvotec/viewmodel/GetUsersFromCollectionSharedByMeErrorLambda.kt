package com.obvotec.viewmodel

import com.zoho.notebook_api_kit.response.ErrorResponse

// The error is ignored.
internal suspend fun getUsersFromCollectionSharedByMeErrorLambda(response: ErrorResponse) { }
