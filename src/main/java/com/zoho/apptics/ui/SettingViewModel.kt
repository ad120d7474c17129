/*
 * Holds the settings screen state as LiveData: the switch values for crash, usage, user ID and
 * logs, and the visibility of the crash, logs and user ID groups. The init block fills these from
 * SettingAction's current consent state and module presence. Each update call from the UI writes
 * one switch. Then saveState folds the three tracking switches into one AppticsTrackingState,
 * persists it through SettingAction and recomputes the logs and user ID groups.
 * MutableLiveData.value may only be set on the main thread, so these calls belong there.
 */
package com.zoho.apptics.ui

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zoho.apptics.common.AppticsTrackingState

class SettingViewModel(private val settingAction: SettingAction) : ViewModel() {
    /**
     * Seeded with crash module presence in init. setConsentState then overwrites it for every
     * consent state except UNKNOWN.
     */
    val crashTrackingSwitchState = MutableLiveData<Boolean>()
    /**
     * Stays null when consent is UNKNOWN, which is why saveState defaults it to false.
     */
    val usageTrackingSwitchState = MutableLiveData<Boolean>()
    val userIdSwitchState = MutableLiveData<Boolean>()
    val logsSwitchState = MutableLiveData<Boolean>()
    val crashUIGroupVisibility = MutableLiveData<Int>()
    val logsUIGroupVisibility = MutableLiveData<Int>()
    val userUIGroupVisibility = MutableLiveData<Int>()

    /**
     * Order matters here. crashTrackingSwitchState is set first, so saveState can assert it
     * non-null. userIdSwitchState is assigned last, so it has a value even for NO_TRACKING and
     * UNKNOWN, which setConsentState leaves untouched.
     */
    init {
        crashTrackingSwitchState.value = settingAction.checkCrashModuleIsPresent()
        setConsentState(settingAction.consentState)
        crashUIGroupVisibility.value = getCrashVisibilityState()
        userIdSwitchState.value = getUserIdState()
        setUpLogsControl()
    }

    private fun getCrashVisibilityState(): Int {
        return when (settingAction.checkCrashModuleIsPresent()) {
            true -> View.VISIBLE
            false -> View.GONE
        }
    }

    /**
     * True only for the three WITH_PII states, so NO_TRACKING and UNKNOWN give an off switch.
     */
    private fun getUserIdState(): Boolean {
        return when (settingAction.consentState) {
            AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII,
            AppticsTrackingState.ONLY_USAGE_TRACKING_WITH_PII,
            AppticsTrackingState.ONLY_CRASH_TRACKING_WITH_PII -> true

            AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII,
            AppticsTrackingState.ONLY_USAGE_TRACKING_WITHOUT_PII,
            AppticsTrackingState.ONLY_CRASH_TRACKING_WITHOUT_PII,
            AppticsTrackingState.NO_TRACKING,
            AppticsTrackingState.UNKNOWN -> false
        }
    }

    private fun saveState() {
        // The non-null assertions rely on init always assigning both the crash and user ID
        // switches before any update call reaches here.
        val isCrashTrackingEnabled = crashTrackingSwitchState.value!!
        val isUsageTrackingEnabled = usageTrackingSwitchState.value ?: false
        val isUserIdTrackingEnabled = userIdSwitchState.value!!

        // Crash tracking is checked before usage alone. For example, crash on, usage off and user
        // ID on gives ONLY_CRASH_TRACKING_WITH_PII, and both off gives NO_TRACKING whatever the
        // user ID switch says.
        val state: AppticsTrackingState = when {
            isCrashTrackingEnabled && isUsageTrackingEnabled -> {
                if (isUserIdTrackingEnabled) {
                    AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII
                } else {
                    AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII
                }
            }

            isCrashTrackingEnabled -> {
                if (isUserIdTrackingEnabled) {
                    AppticsTrackingState.ONLY_CRASH_TRACKING_WITH_PII
                } else {
                    AppticsTrackingState.ONLY_CRASH_TRACKING_WITHOUT_PII
                }
            }

            isUsageTrackingEnabled -> {
                if (isUserIdTrackingEnabled) {
                    AppticsTrackingState.ONLY_USAGE_TRACKING_WITH_PII
                } else {
                    AppticsTrackingState.ONLY_USAGE_TRACKING_WITHOUT_PII
                }
            }

            else -> {
                AppticsTrackingState.NO_TRACKING
            }
        }
        settingAction.setTrackingStatus(state)
        // Reads logger presence and remoteLoggerState again, so the logs group reflects current
        // values after each save.
        setUpLogsControl()

        // The user ID switch has no effect without tracking, so its group is hidden; it stays
        // hidden too when anonymityType is 0, as setUpUserIdSwitch hides it.
        if (state == AppticsTrackingState.NO_TRACKING || settingAction.anonymityType == 0) {
            userUIGroupVisibility.value = View.GONE
        } else {
            userUIGroupVisibility.value = View.VISIBLE
        }
    }

    private fun setConsentState(consentState: AppticsTrackingState) {
        when (consentState) {
            AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII -> {
                crashTrackingSwitchState.value = true
                usageTrackingSwitchState.value = true
                setUpUserIdSwitch(true)
            }

            AppticsTrackingState.ONLY_CRASH_TRACKING_WITH_PII -> {
                crashTrackingSwitchState.value = true
                usageTrackingSwitchState.value = false
                setUpUserIdSwitch(true)
            }

            AppticsTrackingState.ONLY_USAGE_TRACKING_WITH_PII -> {
                crashTrackingSwitchState.value = false
                usageTrackingSwitchState.value = true
                setUpUserIdSwitch(true)
            }

            AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII -> {
                crashTrackingSwitchState.value = true
                usageTrackingSwitchState.value = true
                setUpUserIdSwitch(false)
            }

            AppticsTrackingState.ONLY_CRASH_TRACKING_WITHOUT_PII -> {
                crashTrackingSwitchState.value = true
                usageTrackingSwitchState.value = false
                setUpUserIdSwitch(false)
            }

            AppticsTrackingState.ONLY_USAGE_TRACKING_WITHOUT_PII -> {
                crashTrackingSwitchState.value = false
                usageTrackingSwitchState.value = true
                setUpUserIdSwitch(false)
            }

            // Hides the user ID group but leaves userIdSwitchState unchanged; init then fills it
            // from getUserIdState.
            AppticsTrackingState.NO_TRACKING -> {
                crashTrackingSwitchState.value = false
                usageTrackingSwitchState.value = false
                userUIGroupVisibility.value = View.GONE
            }

            else -> {}
        }
    }

    private fun setUpLogsControl() {
        if (settingAction.checkLoggerIsPresent()) {
            logsUIGroupVisibility.value = View.VISIBLE
            logsSwitchState.value = settingAction.remoteLoggerState
        } else {
            logsUIGroupVisibility.value = View.GONE
        }
    }

    /**
     * With anonymityType 0 the group is hidden and the switch value is left as it was. Any other
     * value shows the group and sets the switch.
     */
    private fun setUpUserIdSwitch(state: Boolean) {
        if (settingAction.anonymityType == 0) {
            userUIGroupVisibility.value = View.GONE
        } else {
            userUIGroupVisibility.value = View.VISIBLE
            userIdSwitchState.value = state
        }
    }

    /**
     * Only forwards to settingAction. logsSwitchState is not changed here and picks up the new
     * value at the next saveState.
     */
    fun setRemoteLoggerEnabled(state: Boolean) {
        settingAction.setRemoteLoggerEnabled(state)
    }

    /**
     * Each update method stores one switch value, then saves the combined state built from all
     * three switches.
     */
    fun updateCrashTrackingSwitchState(state: Boolean) {
        crashTrackingSwitchState.value = state
        saveState()
    }

    fun updateTrackingState(state: Boolean) {
        usageTrackingSwitchState.value = state
        saveState()
    }

    fun updateUserIdSwitchState(state: Boolean) {
        userIdSwitchState.value = state
        saveState()
    }
}
