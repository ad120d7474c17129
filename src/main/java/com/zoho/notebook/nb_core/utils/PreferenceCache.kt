/*
 * Declares the preference queries an implementation must supply, such as sort order, sync error
 * code, login, lock sessions, display options and email verification. Extending Serializable lets
 * implementations be serialized.
 */
package com.zoho.notebook.nb_core.utils

import java.io.Serializable

interface PreferenceCache : Serializable{
    fun resetPreference(isFromMsg: Boolean)
    fun getSortOder(): Int
    fun getSyncErrorCode(): Int
    fun isLoggedIn(): Boolean
    fun isLockSessionExpired(): Boolean
    fun isAppLockSessionExpired(): Boolean
    fun isShowTimeOnNote(): Boolean
    fun isUseSystemTheme(): Boolean
    fun isColorLessNote(): Boolean
    fun isAudioHeadServiceRunning(): Boolean
    fun setAudioHeadServiceRunning(value: Boolean)
    fun isEmailVerified(): Boolean
    fun getZuid(): String?
}
