/*
 * Starts the data-channel connection and, if that succeeds, collects the resulting event flow,
 * handling each event by its media operation. Offers get an SDP send in a separate coroutine.
 * Timestamp-bearing events update receive-stream timestamps, and video events also refresh stage
 * participants. Audio events mark speakers and arm per-user reset timers. CONNECTED and FAILED
 * events toggle the reconnection state.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.logging.Log
import com.zoho.rtcplatform.meetingsclient.data.remote.RTCPLog
import com.zoho.rtcplatform.meetingsclient.webrtcconnection.MediaConnectionOperation
import com.zoho.rtcplatform.meetingsclient.webrtcconnection.RTCPMeetingsMediaData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.dataChannelConnectionBlock(
	repository: RTCPMeetingsRepository,
	subCategory: RTCPLog.SubCategory,
) {
	val result =
		repository.mediaConnectionDataSource.startDataChannelConnection(subCategory)
	// If the start fails, the function returns without collecting anything.
	if (result.isSuccess) {
		// The collect call suspends the caller until the flow ends, so events are handled one at a
		// time in arrival order, and each withContext branch delays the next event until it
		// finishes.
		result.data!!.collect {
			when (it.mediaOperation) {
				MediaConnectionOperation.OFFER -> {
					// This is launched on the repository scope so that sending the offer does not
					// hold up collection of later events.
					repository.coroutineScope.launch(Dispatchers.IO) {
						SendDataChannelOfferSdpAction(repository, it, subCategory)()
					}
				}

				MediaConnectionOperation.GRID_TIMESTAMP -> {
					it.streamIdTimestamp?.let {
						for (entry in it.entries) {
							repository.mediaConnectionDataSource.setTimestampToReceiveStream(
								entry.key,
								entry.value
							)
						}
					}
				}

				MediaConnectionOperation.VIDEO_MESSAGE -> {
					it.streamIdTimestamp?.let {
						for (entry in it.entries) {
							repository.mediaConnectionDataSource.setTimestampToReceiveStream(
								entry.key,
								entry.value
							)
						}
					}
					if (it.userIds != null && it.streamIds != null) {
						withContext(Dispatchers.IO) {
							UpdateStageParticipantsAction(repository, it)()
						}
					}
					// The map is replaced whole, so an event without a mapping clears the previous
					// one.
					repository.inMemoryDataSource.stageStreamIdUserIdMap = it.streamIdUserId ?: hashMapOf()
				}

				MediaConnectionOperation.AUDIO_MESSAGE -> {
					withContext(Dispatchers.IO) {
						// A null user list skips the whole audio update, including the speaking
						// flags.
						val userIds = it.userIds ?: return@withContext
						for (userId in userIds) {
							val speakingJob = repository.inMemoryDataSource.speakingTimerJobs[userId]
							// Only the newest timer for a user survives. For example, messages at
							// 0 ms and 600 ms reset speaking at 1600 ms.
							if (speakingJob != null && speakingJob.isActive) {
								speakingJob.cancel()
								repository.inMemoryDataSource.speakingTimerJobs.remove(userId)
							}
							// Clears the speaking flag after a second unless a newer audio message restarts the timer
							val job = repository.coroutineScope.launch(Dispatchers.IO) {
								delay(1000)
								if (isActive) {
									repository.localDataSource.resetSpeaking(
										repository.inMemoryDataSource.conferenceId!!,
										userId
									)
								}
							}
							repository.inMemoryDataSource.speakingTimerJobs[userId] = job
						}
						// The conference id must already be set, or this throws.
						repository.localDataSource.updateAudioWeightAndSpeaking(
							repository.inMemoryDataSource.conferenceId!!,
							userIds
						)
						repository.inMemoryDataSource.updateActiveSpeakerUserIds(userIds)
					}
				}

				MediaConnectionOperation.CONNECTED -> {
					// Only reconnection connects clear the flag that FAILED sets.
					if (it.reconnection) {
						repository.inMemoryDataSource.updateDataChannelReconnectionState(isReconnecting = false)
					}
					Log.d(message = "startDataChannelConnection CONNECTED $it")
                }
                MediaConnectionOperation.FAILED -> {
					repository.inMemoryDataSource.updateDataChannelReconnectionState(isReconnecting = true)
					Log.d(message = "startDataChannelConnection FAILED $it")
                }
                else -> {
                }
            }
        }
	}
}
