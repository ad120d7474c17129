/*
 * Requests supported plans for the "android" platform, the given source and the device locale's
 * country, and hands each result lambda's value to a new APIUtilCallback built with code 15 or 16.
 */
package com.obvotec.util.temp

import com.obvotec.util.temp.APIUtil.APIUtilAdapter
import com.zoho.notebook.nb_core.NoteBookBaseApplication

suspend fun APIUtil.Companion.supportedPlans(util: APIUtil, source: String, callback: APIUtilAdapter?) {
    // The adapter may be null, and it is passed to APIUtilCallback unchanged.
    util.zUiSyncUseCase.syncManager.getSupportedPlans(
        "android",
        source,
        NoteBookBaseApplication.getInstance().applicationContext.resources.configuration.locale.country,
        { APIUtilCallback(callback, 15)(it) },
        { APIUtilCallback(callback, 16)(it) })
}
