package com.zoho.apptics.core.device

import android.content.Context
import android.content.SharedPreferences
import com.zoho.apptics.core.AppticsDBWrapper
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.isConnected
import com.zoho.apptics.core.projectId
import com.zoho.apptics.core.safeDbCall
import com.zoho.apptics.core.zsoId
import com.zoho.apptics.core.di.AppticsCoreGraph
import com.zoho.apptics.core.network.AppticsHttpService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Stores the tracking state in shared preferences under "deviceTrackingStatus" and marks it dirty
 * on every real change.
 */
class AppticsDeviceTrackingStateImpl(
    private val context: Context,
    private val preferences: SharedPreferences,
    internal val appticsDB: AppticsDBWrapper
): AppticsDeviceTrackingState {

    private var listener: AppticsTrackingStateChangeListener? = null

    /**
     * Reads before any state is saved return NONE, which counts as neither enabled nor
     * DO_NOT_TRACK.
     */
    private var defaultState: Int = NONE
    override var currentTrackingState: Int
        get() = preferences.getInt("deviceTrackingStatus", defaultState)
        set(value) {
            val savedState = preferences.getInt("deviceTrackingStatus", defaultState)
            // Setting the value already saved does nothing: no write, no dirty flag, no listener
            // call.
            // Anonymity type 0: states without PII are stored as their PII counterparts
            val trackingState = if(AppticsModule.anonymityType == 0) {
                when (value) {
                    ALL_TRACKING_WITHOUT_PII -> ALL_TRACKING_WITH_PII
                    USAGE_TRACKING_WITHOUT_PII -> USAGE_TRACKING_WITH_PII
                    CRASH_TRACKING_WITHOUT_PII -> CRASH_TRACKING_WITH_PII
                    else -> value
                }
            }else value
            if(savedState != trackingState){
                preferences.edit().putInt("deviceTrackingStatus", trackingState).apply()
                // Set before notifying, so a listener that triggers a sync sees the pending
                // change.
                isDirty = true
                listener?.onStateChange()
            }

        }

    /**
     * Persisted so an unsent change is still retried after a restart.
     */
    override var isDirty: Boolean
        get() = preferences.getBoolean("isTrackingStatusDirty", false)
        set(value) = preferences.edit().putBoolean("isTrackingStatusDirty", value).apply()


    override fun setStateChangeListener(listener: AppticsTrackingStateChangeListener){
        this.listener = listener
    }

    override fun isCrashTrackingEnabled(): Boolean {
        val trackingState = currentTrackingState
        return trackingState == ALL_TRACKING_WITHOUT_PII || trackingState == ALL_TRACKING_WITH_PII || trackingState == CRASH_TRACKING_WITHOUT_PII || trackingState == CRASH_TRACKING_WITH_PII
    }

    override fun isUsageTrackingEnabled(): Boolean {
        val trackingState = currentTrackingState
        return trackingState == ALL_TRACKING_WITHOUT_PII || trackingState == ALL_TRACKING_WITH_PII || trackingState == USAGE_TRACKING_WITHOUT_PII || trackingState == USAGE_TRACKING_WITH_PII
    }

    override fun isAnonymousEnabled(): Boolean {
        val trackingState = currentTrackingState
        return trackingState == ALL_TRACKING_WITHOUT_PII || trackingState == CRASH_TRACKING_WITHOUT_PII || trackingState == USAGE_TRACKING_WITHOUT_PII
    }

    override fun isCompleteTrackingDisabled(): Boolean {
        return currentTrackingState == DO_NOT_TRACK
    }

    private val syncStateMutex = Mutex()

    override suspend fun syncDeviceTrackingState() {
        // A call made while a sync is running returns at once instead of queuing a second request.
        if(syncStateMutex.isLocked) return
        syncStateMutex.withLock {
            // Offline or unchanged state skips the network call entirely; the dirty flag stays set
            // for a later attempt.
            val shouldSync = isDirty && context.isConnected()
            if(shouldSync){
                withContext(Dispatchers.IO){
                    // Without a current device row there is nothing to update, so the flag stays
                    // dirty.
                    val device = appticsDB.safeDbCall { db -> db.deviceDao.getCurrentDeviceInfo() } ?: return@withContext
                    val sentState = currentTrackingState
                    val isSuccessful = AppticsCoreGraph.appticsAuthProtocol.makeNetworkRequestWithAuth(device.rowId){ client, bearer, device, userInfo ->
                        val request = AppticsHttpService.updateDeviceStatus(authToken = "Bearer $bearer", mapid = device.appticsMapId,
                            frameworkId = device.appticsFrameworkId, appVersionId = device.appticsAppVersionId, deviceStatus = sentState.toString(), apid = device.appticsApid, portalId = zsoId,
                            deviceId = device.deviceId, projectID = projectId)
                        client.callWith(request)
                    }
                    // Only a successful request clears the flag; a failure leaves it for the next
                    // sync.
                    if (isSuccessful.isSuccess && currentTrackingState == sentState) isDirty = false
                }
            }
        }
    }

    companion object{
        /**
         * Marks that no state has ever been saved.
         */
        const val NONE = -2
        /**
         * Gets into this state if user of device did not give Apptics SDK permission for any tracking
         */
        const val DO_NOT_TRACK = -1
        /**
         * Gets into this state if user of device gave Apptics SDK permission for crash tracking without Pii data
         */
        const val CRASH_TRACKING_WITHOUT_PII = 6
        /**
         * Gets into this state if user of device gave Apptics SDK permission for usage tracking without Pii data
         */
        const val USAGE_TRACKING_WITHOUT_PII = 5
        /**
         * Gets into this state if user of device gave Apptics SDK permission for all tracking without Pii data
         */
        const val ALL_TRACKING_WITHOUT_PII = 4
        /**
         * Gets into this state if user of device gave Apptics SDK permission for crash tracking with Pii data
         */
        const val CRASH_TRACKING_WITH_PII = 3
        /**
         * Gets into this state if user of device gave Apptics SDK permission for usage tracking with Pii data
         */
        const val USAGE_TRACKING_WITH_PII = 2
        /**
         * Gets into this state if user of device gave Apptics SDK permission for all tracking with Pii data
         */
        const val ALL_TRACKING_WITH_PII = 1
    }

}
