/*
 * Applies each user ACL emission to userACLValue, the screen-share restriction flag and the
 * more-options menu.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import kotlinx.coroutines.flow.collectLatest

internal suspend fun ActiveSpeakerViewModel.activeSpeakerViewModelInit4_24()  {
    getRTCPMeetingsConfigurations()?.userACLValue?.collectLatest {
        userACLValue.value = it
        // A null configuration makes isScreenShareActionAllowed() != true hold, so sharing counts
        // as restricted.
        isScreenSharingRestricted.value =
            showConnectionLoader.value || getRTCPMeetingsConfigurations()?.isScreenShareActionAllowed() != true ||
                    getRTCPMeetingsConfigurations()?.getConferenceScreenShareRestricted() == true
        setMoreOptions()
    }

}
