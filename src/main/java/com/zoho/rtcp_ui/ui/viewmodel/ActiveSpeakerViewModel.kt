package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import java.util.concurrent.TimeUnit

/**
 * Minutes come from what is left after whole hours, and seconds are dropped. For example,
 * 3,720,000 ms gives "1 hour 2 mins", and anything under a minute gives an empty string.
 */
fun getFormattedTime(timeInMillis: Long): String {
    var timeInSeconds = timeInMillis

    val hours = TimeUnit.MILLISECONDS.toHours(timeInSeconds)
    timeInSeconds -= TimeUnit.HOURS.toMillis(hours)

    val minutes = TimeUnit.MILLISECONDS.toMinutes(timeInSeconds)

    val formattedString = StringBuilder()
    if (hours > 0) {
        formattedString.append(hours).append(if (hours > 1) " hours " else " hour ")
    }

    if (minutes > 0) {
        formattedString.append(minutes).append(if (minutes > 1) " mins" else " min")
    }

    return formattedString.toString()
}

/**
 * Elapsed time runs from startTime to the server time when configurations give it, or else to the
 * device clock. After that it advances by 1000 ms per tick rather than rereading the clock.
 */
suspend fun initTimer(startTime : Long): Flow<String> = flow {
    var timeInMillis: Long = RTCPMeetingsClient.instance().getRTCPMeetingsConfigurations().data?.serverTimeInMillis ?: System.currentTimeMillis()
    timeInMillis -= startTime
    while (currentCoroutineContext().isActive) {
        // The hours part appears only when nonzero: 3,725,000 ms gives "01:02:05" and 65,000 ms
        // gives "01:05".
        val hours = TimeUnit.MILLISECONDS.toHours(timeInMillis)
        val temp1 = if (hours != 0L) String.format("%02d:", hours) else ""

        val minutes =
            TimeUnit.MILLISECONDS.toMinutes(timeInMillis) - TimeUnit.HOURS.toMinutes(
                TimeUnit.MILLISECONDS.toHours(
                    timeInMillis
                )
            )
        val seconds =
            TimeUnit.MILLISECONDS.toSeconds(timeInMillis) - TimeUnit.MINUTES.toSeconds(
                TimeUnit.MILLISECONDS.toMinutes(timeInMillis)
            )
        emit(temp1 + String.format("%02d:%02d", minutes, seconds))
        timeInMillis += 1000
        delay(1000)
    }
}
