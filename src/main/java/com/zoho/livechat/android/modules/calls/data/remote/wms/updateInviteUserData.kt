/*
 * Passes getDp's result for the operation user's id to ZSIQAVCallHelper.updateUserData as
 * profilePic; a missing operationUser makes that id null.
 */
package com.zoho.livechat.android.modules.calls.data.remote.wms

import com.zoho.livechat.android.modules.calls.data.model.MediaResponse
import com.zoho.livechat.android.modules.calls.domain.ZSIQAVCallHelper

internal suspend fun updateInviteUserData(response: MediaResponse) {
    ZSIQAVCallHelper.getDp(response.operationUser?.id).let { dp ->
        ZSIQAVCallHelper.updateUserData(
            profilePic = dp
        )
    }
}
