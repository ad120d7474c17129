/*
 * Follows the user ACL flow, storing each value, then recomputing screen-share restriction and
 * refreshing more options.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import kotlinx.coroutines.flow.collectLatest

internal suspend fun ActiveGridViewModel.collectUserAcl() {

    getRTCPMeetingsConfigurations()?.userACLValue?.collectLatest {
        userACLValue.value = it
        // Restricted while the loader shows, when sharing isn't confirmed allowed (including
        // missing configurations), or when the conference restricts it.
        isScreenSharingRestricted.value = showConnectionLoader.value || getRTCPMeetingsConfigurations()?.isScreenShareActionAllowed() != true || getRTCPMeetingsConfigurations()?.getConferenceScreenShareRestricted() == true
        setMoreOptions()
    }

}
