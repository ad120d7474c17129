/*
 * Reports a failed version-detail request to the adapter with code -1.
 */
package com.obvotec.util.temp


fun notifyAppVersionDetailFailure(appVersionFetchCallback: APIUtil.APIUtilAdapter) {
    appVersionFetchCallback.onFailure(-1)
}
