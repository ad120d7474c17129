/*
 * Fetches the support phone number for a country code, falling back to "US", and caches it in user
 * preferences, clearing it on failure.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.DateUtils

suspend fun APIUtil.getPhoneNumberSuspended(apiUtilCallback: APIUtil.APIUtilAdapter?) {
        val countryCode: String? = try {
            DateUtils.getCountryCodeForTimezone("ps")
        } catch (e: Exception) {
            Log.logException(e)
            "US"
        }

        zUiSyncUseCase.syncManager.getPhoneNumberDeferred(countryCode ?: "US", {
            val prefHelper = NoteBookBaseApplication.getInstance().userPreferences
            prefHelper.currentTimeZone = DateUtils.getCountryCodeForCurrentTimezone()
            prefHelper.supportPhoneNumber = it.response.phoneNumber
            // A null toll-free flag is stored as false.
            prefHelper.supportPhoneNumberTollFree = it.response.isTollFreeNumber == true
            apiUtilCallback?.onSuccess()
        }, {
            val prefHelper = userPreferences
            prefHelper.supportPhoneNumber = ""
            prefHelper.supportPhoneNumberTollFree = false
            // With a null error code the lambda returns early, so onFailure is skipped while the
            // preferences stay cleared.
            apiUtilCallback?.onFailure(it.code ?: return@getPhoneNumberDeferred)
        })
    }
