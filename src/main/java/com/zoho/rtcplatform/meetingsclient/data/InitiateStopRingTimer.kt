package com.zoho.rtcplatform.meetingsclient.data

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first

/**
 * [InitiateStopRingTimer] is a helper class responsible for timing the stopping of ring
 * states for the Meetings client. It ensures that a ringing session, whether individual or global
 * (ring-all), is stopped after the configured duration.
 *
 * @property repository The [RTCPMeetingsRepository] used to access local data sources and memory-cached state.
 * @property userId The identifier of the user associated with this ringing session.
 */
internal class InitiateStopRingTimer(
    private val repository: RTCPMeetingsRepository,
    private val userId: String
) {

    /**
     * Awaits the configured ringing duration and then cleans up the associated ringing state.
     * For an active "Ring All" session the ring-all status is cleared for the other pending members;
     * otherwise, unless a ring-all timer is still running, the member's ringing status is cleared.
     */
    suspend operator fun invoke() {
        // The duration is read before the delay, so a change made while waiting does not alter
        // this wait.
        val duration = repository.inMemoryDataSource.ringingDuration
        delay(duration)
        // Only the timer started under the ring-all key may clear the ring-all state.
        if (userId == repository.inMemoryDataSource.ringAllKey){
            val isRingAllTimer = repository.inMemoryDataSource.isRingingAllNotifier()
            if(isRingAllTimer.value){
                val ringingTimerJobs =
                    repository.inMemoryDataSource.ringingTimerJobs.filter { !it.value.isCompleted }
                // Keys of unfinished timers other than the ring-all one, i.e. members still
                // waiting on their own timers.
                val completedRingTimerJobs = ringingTimerJobs.keys.filter { it != userId }
                repository.localDataSource.updateRingingAllStatus(
                    conferenceId = repository.inMemoryDataSource.conferenceId!!,
                    ringNotify = false,
                    userId = completedRingTimerJobs
                )
                // Cleared after the stored status so observers never see ring-all off while
                // members are still marked as ringing.
                repository.inMemoryDataSource.updateIsRingingAllNotifierState(false)
                return
            }
        }
        // A running ring-all timer takes care of stopping the ring itself
        val state =
            repository.inMemoryDataSource.ringingTimerJobs[repository.inMemoryDataSource.ringAllKey]
        // A running ring-all timer owns stopping the ring, so this member's status is left alone.
        if (state != null && !state.isCompleted) return
        val isRinging =
            repository.localDataSource.isMeetingsMemberRinging(repository.inMemoryDataSource.conferenceId!!,
                userId)
        if (isRinging.isSuccess) {
            // Only the first emitted value is read, giving a one-time snapshot rather than a
            // subscription.
            val isMemberRinging = isRinging.data.first()
            if (isMemberRinging) repository.localDataSource.updateRingingStatus(
                repository.inMemoryDataSource.conferenceId!!,
                false, userId
            )
        }
    }
}
