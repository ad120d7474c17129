package com.zoho.accounts.zohoaccounts

import android.content.Context
import com.zoho.accounts.zohoaccounts.constants.IAMConstants

/**
 * The device id the server gives with the first token; it is kept once set.
 */
object DeviceIDHelper {
    @JvmStatic
    fun getDeviceId(context: Context): String? {
        return PreferenceHelper.getFromStoredPref(context, IAMConstants.DEVICE_ID)
    }

    @JvmStatic
    fun setDeviceId(context: Context, deviceId: String) {
        PreferenceHelper.setIntoStoredPref(context, IAMConstants.DEVICE_ID, deviceId)
    }
}
