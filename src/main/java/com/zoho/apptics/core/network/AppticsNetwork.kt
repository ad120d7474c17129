package com.zoho.apptics.core.network

/**
 * Transport for AppticsRequest; withAggressiveTimeout defaults to false.
 */
internal interface AppticsNetwork {

    /**
     * @param appticsRequest[data which needs to be posted]
     * @return AppticsResponse[success/failure response which packs body & status]
     * */
    suspend fun callWith(
        withAggressiveTimeout: Boolean = false,
        appticsRequest: AppticsRequest
    ): AppticsResponse
}
