/*
 * Fetches the download server domain and stores it in the user preferences; the failure callback
 * does nothing.
 */
package com.obvotec.util.temp

suspend fun APIUtil.downloadDomainServerCoroutine() {
    zUiSyncUseCase.syncManager.getDownloadServerDomain(
        { response -> userPreferences.downloadDomainServer = response.downloadServerDomain },
        { }
    )
}
