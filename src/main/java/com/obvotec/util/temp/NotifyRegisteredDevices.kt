/*
 * Converts the registrations from the device-list response into APISyncDevice objects and passes
 * them to the adapter's onRegisterDevicesFetch.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.utils.DateUtils
import com.zoho.notebook.nb_data.zusermodel.APISyncDevice
import com.zoho.notebook_api_kit.response.Registration

/**
 * Called from fetchRegisteredDevices inside a coroutine on the main dispatcher, with the
 * registrations taken from the response.
 */
suspend fun APIUtil.notifyRegisteredDevices(
    adapter: APIUtil.APIUtilAdapter,
    registrations: List<Registration?>?,
    util: APIUtil
) {
    // A null registration list yields an empty list for the adapter
    val syncDevices = registrations?.map { registration ->
        registration?.let { registration1 ->
            APISyncDevice().also {
                // Both timestamps arrive as remote date strings and are parsed through DateUtils,
                // while the other three fields are copied as they are.
                it.last_synced_time = DateUtils.convertRemoteDateStringToDate(registration1.lastSyncedTime)
                it.os = registration1.os
                it.properties = registration1.properties
                it.registration_id = registration1.registrationId
                it.registration_time =
                    DateUtils.convertRemoteDateStringToDate(registration1.registrationTime)
            }
        }
    } as? MutableList<APISyncDevice> ?: mutableListOf()

    adapter.onRegisterDevicesFetch(syncDevices)
}
