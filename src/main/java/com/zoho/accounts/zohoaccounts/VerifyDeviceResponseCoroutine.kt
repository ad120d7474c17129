package com.zoho.accounts.zohoaccounts

import org.json.JSONObject

/**
 * A null response throws here instead of reaching either callback.
 */
internal suspend fun verifyDeviceResponse(response: JSONObject?, callback: DeviceVerifyCallback) {

    // an error together with an inc_token means the device is not verified yet
    if (response!!.has("error") && response.has("inc_token")){
       callback.unVerifiedDevice(response.optString("inc_token"))
    } else {
        callback.verifiedDevice()
    }

}
