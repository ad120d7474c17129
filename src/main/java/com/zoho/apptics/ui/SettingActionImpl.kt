/*
 * Implements SettingAction by forwarding every call to AppticsSettings, AppticsModule and
 * AppticsCoreGraph, keeping no state of its own, so each property get reads the current value
 * afresh.
 */
package com.zoho.apptics.ui

import com.zoho.apptics.common.AppticsSettings
import com.zoho.apptics.common.AppticsTrackingState
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.di.AppticsCoreGraph

internal class SettingActionImpl : SettingAction {
    /**
     * These are custom getters, so consent is read again on every access rather than captured at
     * construction.
     */
    override val consentState: AppticsTrackingState
        get() = AppticsSettings.getTrackingStatus()
    override val remoteLoggerState: Boolean
        get() = AppticsCoreGraph.remoteLogsManager.isEnabled

    /**
     * A module counts as present when getModuleId returns non-null for it; the LOGGER check below
     * follows the same rule.
     */
    override fun checkCrashModuleIsPresent(): Boolean {
        return AppticsModule.getModuleId(AppticsModule.Modules.CRASH_TRACKER) != null
    }

    override fun checkLoggerIsPresent(): Boolean {
        return AppticsModule.getModuleId(AppticsModule.Modules.LOGGER) != null
    }

    override val anonymityType: Int
        get() = AppticsModule.anonymityType

    override fun getIsUsageTrackingEnabled(): Boolean {
        return AppticsCoreGraph.appticsDeviceTrackingState.isUsageTrackingEnabled()
    }

    override fun setRemoteLoggerEnabled(state: Boolean) {
        AppticsCoreGraph.remoteLogsManager.isEnabled = state
    }

    override fun setTrackingStatus(trackingState: AppticsTrackingState) {
        AppticsSettings.setTrackingStatus(trackingState)
    }

}
