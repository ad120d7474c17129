/*
 * While the scope is active, measures once a second how long the meeting has run by server time.
 * Each expiry alert threshold that has been reached fires the duration notifier and is removed, so
 * every threshold fires once.
 */
package com.zoho.rtcplatform.meetingsclient.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class RTCPMeetingsRepositoryStartMeetingExpiryTimer1(
    private val repository: RTCPMeetingsRepository,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            // Elapsed time is server time minus the stored start time, which must be set. For
            // example, start 10,000 and server time 69,500 give 59,500; adding the 1000 lookahead
            // gives 60,500, which passes a 60,000 alert.
            val durationInMillis = repository.getServerTimeInMillis() - repository.inMemoryDataSource.startTime.value!!
            // Look one tick ahead so each alert fires once, within the second it falls due
            val normalizedDurationInMillis = durationInMillis + 1000
            val iterator = repository.inMemoryDataSource.expiryAlertDurationList.iterator()
            // Removing through the iterator drops passed thresholds during the walk, and several
            // of them can fire in one tick.
            while (iterator.hasNext()) {
                if (normalizedDurationInMillis >= iterator.next()) {
                    repository.inMemoryDataSource.triggerMeetingDurationNotifier(
                        repository.getServerTimeInMillis(),
                        durationInMillis
                    )
                    iterator.remove()
                }
            }
            delay(1000)
        }
    }

}
