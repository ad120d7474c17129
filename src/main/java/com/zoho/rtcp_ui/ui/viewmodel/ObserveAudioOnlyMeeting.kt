/*
 * Copies each audio-only flag emitted by the use case into isAudioOnlyMeeting.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import kotlinx.coroutines.flow.collectLatest

/** Helper for initializing observers */
internal suspend fun PictureInPictureViewModel.observeAudioOnlyMeeting() {
  val isAudioOnlyMeetingResult = isAudioOnlyMeetingUseCase.invoke()
  if (isAudioOnlyMeetingResult.isSuccess()) {
      // Null emissions count as false; a failed result or null flow leaves the value unchanged.
      isAudioOnlyMeetingResult.data?.collectLatest { isAudioMeeting ->
    isAudioOnlyMeeting.value = isAudioMeeting ?: false
  }
  }
}
