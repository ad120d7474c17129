/*
 * Forwards each WebRTC video frame to up to two target sinks while one background coroutine infers
 * whether the stream is muted. onFrame records the latest frame timestamp and bumps a counter.
 * After a 200 ms start delay, and about every 200 ms after that, the loop compares the counter
 * with its previous reading and the frame timestamp with serverTimestamp, which the owner sets.
 * The result goes to onFrameReceivedState, and only changes in mute state are logged. The loop
 * starts at construction and runs until stopMuteDetector cancels it.
 */
package com.zoho.rtcp_core.rtcp

import com.zoho.rtcp_core.logger.RTCPCoreLoggerImpl
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.webrtc.VideoFrame

private const val INITIAL_MUTE_DELAY = 200L
private const val MUTE_DELAY = 200L

class VideoSink(
    val streamId: String,
    val isScreenShare : Boolean
) : org.webrtc.VideoSink {
    var androidTarget: org.webrtc.VideoSink? = null
    var androidSecondaryTarget: org.webrtc.VideoSink? = null
    var onFrameReceivedState: ((Boolean) -> Unit)? = null
    /**
     * Starts at -2, below serverTimestamp's initial -1, so a stream that never delivers a frame
     * reads as muted from the first check.
     */
    private var frameTimestamp = -2L
    /**
     * Written by onFrame and read by the detector coroutine, hence atomic.
     */
    private val frameCounter = AtomicInteger()
    private var timerJob: Job? = null
    /**
     * limitedParallelism(1) runs the loop on at most one IO thread at a time; SupervisorJob keeps
     * a failed loop from cancelling the scope, so start can launch again.
     */
    private val scope = CoroutineScope(Dispatchers.IO.limitedParallelism(1) + SupervisorJob())
    /**
     * Compared directly with frame timestampNs values, so it must use the same nanosecond time
     * base.
     */
    var serverTimestamp: Long = -1L
    private var mutedState = false

    init {
        start()
    }

    private fun start() {
        timerJob?.cancel()

        // Snapshot taken before launch, so the first check sees only frames counted after start.
        var lastFrameNumber = frameCounter.get()

        timerJob = scope.launch {
            delay(INITIAL_MUTE_DELAY)
            while (isActive) {
                val frameCount = frameCounter.get()
                // Muted when no frame arrived since the last check and the server is ahead of the last frame.
                val isNewMuteState = streamId.isNotEmpty()
                        && frameTimestamp < serverTimestamp
                        && lastFrameNumber == frameCount

                if (isNewMuteState != mutedState) {
                    mutedState = isNewMuteState
                    RTCPCoreLoggerImpl.logger?.logD(
                        this@VideoSink::class.simpleName,
                        "streamId=$streamId, frameTimestamp=$frameTimestamp, serverTimestamp=$serverTimestamp, lastFrameNumber=$lastFrameNumber, currentFrameCount=$frameCount, isScreenShare=$isScreenShare"
                    )
                }

                // Screen share and streams without an id always report frames as received.
                if (streamId.isEmpty() || isScreenShare) {
                    onFrameReceivedState?.invoke(true)
                } else {
                    // Example: counter 40 at the last check and still 40 now, frameTimestamp 1000
                    // and serverTimestamp 2000 give mute, so false is sent.
                    onFrameReceivedState?.invoke(!isNewMuteState)
                }
                // Frames that arrived after frameCount was read go into this snapshot, so the next
                // check sees only frames arriving from here on.
                lastFrameNumber = frameCounter.get()
                delay(MUTE_DELAY)
            }
        }
    }

    suspend fun getVideoSinkDetails(): VideoSinkDetails {
        return VideoSinkDetails(streamId = streamId)
    }

    /**
     * Frames are forwarded before state is updated; a null frame is still counted and resets
     * frameTimestamp to -2.
     */
    override fun onFrame(frame: VideoFrame?) {
        androidTarget?.onFrame(frame)
        androidSecondaryTarget?.onFrame(frame)
        frameTimestamp = frame?.timestampNs ?: -2L
        frameCounter.addAndGet(1)

        val width = frame?.rotatedWidth
        val height = frame?.rotatedHeight
        // Frames with a missing or non-positive rotated size are only logged; they are still
        // forwarded and counted.
        if (width == null || height == null || width < 1 || height < 1) {
            RTCPCoreLoggerImpl.logger?.logD(
                VideoSink::class.simpleName,
                "Empty frame streamId=$streamId, width=$width, height=$height, isScreenShare=$isScreenShare"
            )
        }
    }

    fun updateVideoTrackState(isEnabled: Boolean) {
    }

    /**
     * Stops only the detector loop; the scope stays alive and onFrame keeps forwarding frames.
     */
    fun stopMuteDetector() {
        timerJob?.cancel()
    }
}
