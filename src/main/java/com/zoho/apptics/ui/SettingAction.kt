/*
 * Declares what the settings screen reads and writes: tracking consent, the remote logger switch,
 * crash and logger module presence, anonymity type and usage tracking.
 */
package com.zoho.apptics.ui

import com.zoho.apptics.common.AppticsTrackingState

interface SettingAction {
    val consentState: AppticsTrackingState
    val remoteLoggerState: Boolean

    fun checkCrashModuleIsPresent(): Boolean

    fun checkLoggerIsPresent(): Boolean
    val anonymityType: Int
    fun getIsUsageTrackingEnabled(): Boolean

    fun setRemoteLoggerEnabled(state: Boolean)
    fun setTrackingStatus(trackingState: AppticsTrackingState)

}
