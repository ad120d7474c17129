/*
 * Navigates to the host waiting-room screen on the main thread, and wraps any thrown exception
 * into a UI result instead of letting it propagate.
 */
package com.zoho.rtcp_ui.groupcall.data

import android.app.Activity
import com.zoho.rtcp_ui.domain.RTCPMeetingsUiResult
import com.zoho.rtcp_ui.domain.toRTCPMeetingsUiResult
import com.zoho.rtcp_ui.groupcall.usecases.GetNavControllerUseCase
import com.zoho.rtcp_ui.ui.navigation.GroupCallScreens
import com.zoho.rtcp_ui.ui.services.MeetingService
import com.zoho.rtcplatform.meetingsclient.domain.toRTCPMeetingsClientResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object WaitingRoomNavigator {
    suspend operator fun invoke(
        activity: Activity
    ): RTCPMeetingsUiResult<Unit> {
        return kotlin.runCatching<Unit> {
            withContext(Dispatchers.Main){
                // If there is no service instance, this throws NullPointerException, which
                // runCatching turns into a failure result; a null nav controller skips navigation
                // but still succeeds.
                val navController = GetNavControllerUseCase(MeetingService.sharedInstance?.meetingRepository!!)()
                navController?.navigate(GroupCallScreens.HostWaitingRoomScreen.route)
            }
        }.toRTCPMeetingsClientResult().toRTCPMeetingsUiResult()
    }
}
