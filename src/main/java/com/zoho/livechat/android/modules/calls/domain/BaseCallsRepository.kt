/*
 * Contract for the call backend operations used by the calls domain layer: starting a call,
 * sending call actions and activity events, marking a call connected, checking status and loading
 * departments. Every result is wrapped in SalesIQResult, and all methods except getDepartments
 * suspend.
 */
package com.zoho.livechat.android.modules.calls.domain

import com.google.gson.JsonObject
import com.zoho.livechat.android.modules.calls.data.model.MediaResponse
import com.zoho.livechat.android.modules.calls.domain.entities.CallStatus
import com.zoho.livechat.android.modules.calls.domain.entities.MediaAction
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.zsiqcore.av.listeners.ZSIQAVStartCallListener
import com.zoho.zsiqcore.av.model.enumTypes.CallAction

internal interface BaseCallsRepository {

    suspend fun initiateCall(
        conversationId: String,
        attenderName: String?,
        zsiqavStartCallListener: ZSIQAVStartCallListener?
    ): SalesIQResult<Unit>

    suspend fun updateAction(
        conversationId: String?,
        mediaId: String,
        callAction: CallAction
    ): SalesIQResult<MediaResponse>

    /**
     * mediaId may be null here, unlike in the update methods, which require one.
     */
    suspend fun checkStatus(mediaId: String?): SalesIQResult<CallStatus>

    suspend fun updateConnectedState(
        mediaId: String
    ): SalesIQResult<Unit>

    suspend fun updateActivity(
        mediaId: String,
        mediaAction: MediaAction,
        addInfo: JsonObject?
    ): SalesIQResult<Unit>

    /**
     * Declared without suspend, so it runs synchronously on the caller's thread.
     */
    fun getDepartments(ignoreCustomApiCache: Boolean): SalesIQResult<List<Channel.Department>>
}
