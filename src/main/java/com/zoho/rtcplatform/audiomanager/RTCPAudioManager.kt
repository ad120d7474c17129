package com.zoho.rtcplatform.audiomanager

import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

abstract class RTCPAudioManager {

    abstract val audioSource: RTCPMeetingsClientResult<AudioSource>

    abstract val audioSourceObservable: RTCPMeetingsClientResult<Flow<AudioSource>>

    /**
     * Initiates the audio session with an initial audio source.
     */

    internal abstract fun initAudioSession(isVideoDisabled:()->Boolean = {false}): RTCPMeetingsClientResult<Unit>

    /**
     * Switches the audio output to the specified source.
     * @param audioSource The desired audio source (Speaker, Earpiece, Bluetooth, or None).
     */

    abstract fun updateAudioSource(audioSource: AudioSource): RTCPMeetingsClientResult<Unit>

    /**
     * Releases the audio session.
     */

    internal abstract fun release(): RTCPMeetingsClientResult<Unit>

    companion object {
        // Volatile so the lock-free read in instance() sees writes made under the mutex on other
        // threads.
        @Volatile
        private var instance: RTCPAudioManager? = null
        private val mutex = Mutex()

        // Blocks the calling thread until the lock is free. The next instance() call then builds a
        // fresh manager.
        internal fun dispose() = runBlocking {
            mutex.withLock { instance = null }
        }

        /**
         * Returns the shared audio manager, creating it when none exists.
         */

        fun instance(): RTCPAudioManager = instance ?: runBlocking {
            // Runs only when the unlocked read found null, and stores a new manager, if none exists
            // yet, before returning it.
            mutex.withLock { instance ?: RTCPAudioManagerImpl().also { instance = it } }
        }
    }
}
