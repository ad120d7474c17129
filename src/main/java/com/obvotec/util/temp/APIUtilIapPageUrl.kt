/*
 * Asks the sync manager for the in-app purchase page for Android and passes the page response to
 * the adapter's onSuccess; errors are ignored, so the callback never fires on failure.
 */
package com.obvotec.util.temp

import android.content.res.Resources
import androidx.core.os.ConfigurationCompat
import com.zoho.notebook_api_kit.data_classes.APIPriceDetails

suspend fun APIUtil.getIAPPageUrlWork(
    isDarkMode: Boolean,
    aPIPriceDetails: APIPriceDetails,
    apiUtilCallback: APIUtil.APIUtilAdapter,
) {
    // Uses the system locale rather than the app's; language and country become null if the locale
    // list is empty.
    val locale = ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0]
    zUiSyncUseCase.syncManager.getIapPage(
        platform = "android",
        darkMode = isDarkMode,
        language = locale?.language,
        country = locale?.country,
        apiPriceDetails = aPIPriceDetails,
        success = { response -> apiUtilCallback.onSuccess(response?.response) },
        error = {}
    )
}
