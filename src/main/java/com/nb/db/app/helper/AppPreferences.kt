/*
 * Exposes typed values from the app preference repository through BasePreference getters, each
 * read under a fixed string key. Only the version code is ever written back.
 */
package com.nb.db.app.helper

import com.nb.db.app.repository.ZAppPreferenceRepo

import javax.inject.Inject

class AppPreferences @Inject constructor(
    repo: ZAppPreferenceRepo
) : BasePreference(repo) {

    val appVersionCode: Int
        get() {
            var appVersionCode = getIntValue(-1, "appVersionCode")
            // A stored value of zero or below, including the -1 returned when the key is absent,
            // is replaced by 1929 and saved so later reads return it directly.
            if (appVersionCode <= 0) {
                appVersionCode = 1929
                setIntValue(1929, "appVersionCode")
            }
            return appVersionCode
        }

    val baiduRegistrationId: String
        get() = getStringValue("BIADU_registration_id", null)

    val gcmRegistrationId: String
        get() = getStringValue("GCM_registration_id", null)

    val lastAppUsageTime: Long
        get() = getLongValue(-1, "lastAppUsage")

    val appInstallKey: String
        get() = getStringValue("appInstallKey", null)

    val publicIvForEncryption: String
        get() = getStringValue("publicIv", null)

    val signedInAtleastOnce: Boolean
        get() = getBooleanValue("signedInAtleastOnce", false)
}
