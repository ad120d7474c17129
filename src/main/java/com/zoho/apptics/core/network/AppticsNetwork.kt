package com.zoho.apptics.core.network

/**
 * Transport for AppticsRequest; withAggressiveTimeout defaults to false.
 */
interface AppticsNetwork {

    /**
     * @param request[data which needs to be posted]
     * @return AppticsResponse[success/failure response which packs body & status]
     * */
    suspend fun callWith(
        request: AppticsRequest,
        withAggressiveTimeout: Boolean = false
    ): AppticsResponse
}
