/*
 * Declares a device contract: an init call, a mutable row id, and suspend calls returning
 * AppticsResponse or nullable AppticsDeviceInfo.
 */
package com.zoho.apptics.core.device

import com.zoho.apptics.core.network.AppticsResponse

interface AppticsDeviceManager {
    fun init()
    var currentDeviceRowId: Int
    /**
     * Callers that omit deviceRowId pass 0.
     */
    suspend fun syncDeviceWithRetry(deviceRowId: Int = 0): AppticsResponse
    /**
     * Both lookups can return null, so callers must handle a missing device.
     */
    suspend fun getCurrentDeviceInfo(): AppticsDeviceInfo?
    suspend fun getDeviceInfoWithId(id: Int): AppticsDeviceInfo?
}
