/*
 * Declares how a caller-supplied request is run with a bearer token, stored device info and
 * optional user info. It can sync first or use already-stored values.
 */
package com.zoho.apptics.core.network

import com.zoho.apptics.core.device.AppticsDeviceInfo
import com.zoho.apptics.core.user.AppticsUserInfo

interface AppticsAuthProtocol {
    /**
     * A userRowId of -1 means no user, and the lambda then receives null user info.
     */
    suspend fun makeNetworkRequestWithAuth(
        deviceRowId: Int,
        userRowId : Int = -1,
        networkRequest: suspend (AppticsNetwork, String, AppticsDeviceInfo, AppticsUserInfo?) -> AppticsResponse
    ): AppticsResponse

    suspend fun makeRequestWithAuthUsingPreFetchedValues(
        deviceRowId: Int,
        userRowId: Int = -1,
        networkRequest: suspend (AppticsNetwork, String, AppticsDeviceInfo, AppticsUserInfo?) -> AppticsResponse
    ): AppticsResponse
}
