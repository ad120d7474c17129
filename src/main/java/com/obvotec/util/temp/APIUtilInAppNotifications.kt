/*
 * Fetches in-app notifications for the default locale and reports the outcome to the callback: a
 * notification on success, null when the server answers 204, and failure code -1 for any other
 * error.
 */
package com.obvotec.util.temp

import com.google.gson.Gson
import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl
import com.zoho.notebook.nb_sync.sync.models.ZNNotification
import com.zoho.notebook_api_kit.response.InAppResponse
import java.util.Locale
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import kotlin.reflect.typeOf

suspend fun APIUtil.getInAppNotificationsWork(apiUtilCallback: APIUtilCallbackImpl) {
    val locale = Locale.getDefault()
    zUiSyncUseCase.syncManager.getInAppNotifications(
        countryCode = locale.country,
        language = locale.language,
        error = {
            // 204 means there is no notification to show
            if (it?.code != 204) apiUtilCallback.onFailure(-1) else apiUtilCallback.onSuccess(null)
        },
        success = { response ->
            val json = Json.encodeToString(serializer(typeOf<InAppResponse?>()), response?.response)
            val zNNotification = Gson().fromJson(json, ZNNotification::class.java)
            apiUtilCallback.onSuccess(zNNotification)
        }
    )
}
