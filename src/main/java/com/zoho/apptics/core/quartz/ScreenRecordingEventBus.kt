/*
 * Carries screen-recording lifecycle events from posters to collectors through one shared flow
 * that replays the latest event. Each post method wraps its argument in a ZAQEvents case.
 * Recording results travel inside a Bundle under RECORDING_RESULT and are read back by the cases'
 * recordingResult getters.
 */
package com.zoho.apptics.core.quartz

import android.os.Bundle
import com.zoho.quartz.core.model.RecordingResult
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class ScreenRecordingEventBus {

    companion object{
        const val RECORDING_RESULT = "recordingResult"
    }

    /**
     * A replay of 1 lets a collector that subscribes late still get the most recent event, but
     * older events are not kept. With no collector, each emit replaces the replayed event.
     */
    private val _eventBus = MutableSharedFlow<ZAQEvents>(
        replay = 1
    )
    val eventBus: SharedFlow<ZAQEvents> = _eventBus

    sealed interface ZAQEvents{
        data class InitScreenRecording(val zaqData: ZAQData): ZAQEvents
        object RecordingSessionStarted: ZAQEvents
        data class RestorePendingSession(val resultBundle: Bundle): ZAQEvents{
            /**
             * Null when the bundle holds no parcelable under RECORDING_RESULT.
             */
            val recordingResult: RecordingResult?
                get() = resultBundle.getParcelable(RECORDING_RESULT)
        }
        data class RecordingCompleted(val resultBundle: Bundle): ZAQEvents{
            val recordingResult: RecordingResult?
                get() = resultBundle.getParcelable(RECORDING_RESULT)
        }
    }

    fun postInitEvent(zaqData: ZAQData){
        // The Boolean from tryEmit is ignored, so posting never suspends the caller.
        _eventBus.tryEmit(
            ZAQEvents.InitScreenRecording(
                zaqData = zaqData
            )
        )
    }

    fun postRecordingCompletedEvent(recordingResult: RecordingResult){
        val bundle = Bundle().apply { putParcelable(RECORDING_RESULT, recordingResult) }
        _eventBus.tryEmit(
            ZAQEvents.RecordingCompleted(bundle)
        )
    }

    fun postRecordingSessionStartedEvent(){
        _eventBus.tryEmit(
            ZAQEvents.RecordingSessionStarted
        )
    }

    fun postRestorePendingSessionEvent(recordingResult: RecordingResult){
        val bundle = Bundle().apply { putParcelable(RECORDING_RESULT, recordingResult) }
        _eventBus.tryEmit(
            ZAQEvents.RestorePendingSession(bundle)
        )
    }
}
