/*
 * Models device tracking consent as an integer state and derives which kinds of tracking it
 * allows.
 */
package com.zoho.apptics.core.device

interface AppticsDeviceTrackingState {
    var currentTrackingState: Int
    /**
     * Set by a state change and cleared once a sync succeeds.
     */
    var isDirty: Boolean
    fun setStateChangeListener(listener: AppticsTrackingStateChangeListener)
    fun isCrashTrackingEnabled(): Boolean
    fun isUsageTrackingEnabled(): Boolean
    fun isAnonymousEnabled(): Boolean
    fun isCompleteTrackingDisabled(): Boolean
    suspend fun syncDeviceTrackingState()
}
