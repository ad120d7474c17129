/*
 * Sends the visitor's call requests to the media endpoints of a Retrofit service and maps each
 * reply to a SalesIQResult. Every suspending request first reads the screen name and returns a
 * failure with code -1 before any network call when it is missing. One shared instance comes from
 * getInstance.
 */
package com.zoho.livechat.android.modules.calls.data.repositories

import com.google.gson.JsonObject
import com.zoho.livechat.android.constants.UrlUtil
import com.zoho.livechat.android.modules.calls.data.model.MediaResponse
import com.zoho.livechat.android.modules.calls.data.remote.CallApiService
import com.zoho.livechat.android.modules.calls.data.repositories.mappers.toIntegerData
import com.zoho.livechat.android.modules.calls.data.repositories.mappers.toRTCPEntity
import com.zoho.livechat.android.modules.calls.domain.BaseCallsRepository
import com.zoho.livechat.android.modules.calls.domain.entities.CallStatus
import com.zoho.livechat.android.modules.calls.domain.entities.MediaAction
import com.zoho.livechat.android.modules.common.DataModule
import com.zoho.livechat.android.modules.common.data.remote.mappers.makeRetrofitRestCall
import com.zoho.livechat.android.modules.common.data.remote.responses.toSalesIQResult
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.common.ui.utils.CommonUtil
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ktx.buildRequestBody
import com.zoho.zsiqcore.av.listeners.ZSIQAVStartCallListener
import com.zoho.zsiqcore.av.model.enumTypes.CallAction

/**
 * Audio calls of the visitor through the media API: starting one, reporting what happens in it
 * and asking where it stands.
 */
internal class CallsRepository private constructor() : BaseCallsRepository {

    private val callApiService: CallApiService by lazy {
        DataModule.getRetrofitInstance().create(CallApiService::class.java)
    }

    private val screenName: String?
        get() = LiveChatUtil.getScreenName()

    private fun <T> noScreenName(): SalesIQResult<T> =
        SalesIQResult.failure(SalesIQResult.Error("Screen name must not be null for calls", -1))

    override suspend fun initiateCall(
        conversationId: String,
        attenderName: String?,
        zsiqavStartCallListener: ZSIQAVStartCallListener?
    ): SalesIQResult<Unit> {
        // Without a screen name the listener is never told: neither onSuccess nor onFailure is
        // called.
        val screenName = screenName ?: return noScreenName()
        val response = makeRetrofitRestCall {
            callApiService.media(screenName, buildRequestBody {
                addProperty("conversation_id", conversationId)
                addProperty("type", "audio")
                this
            })
        }
        val media = response.data
        // Success needs both a successful response and a body; a successful reply without data
        // takes the failure branch.
        if (response.isSuccess && media != null) {
            val application = MobilistenInitProvider.application()
            zsiqavStartCallListener?.onSuccess(
                media.toRTCPEntity(
                    attenderName.orEmpty(),
                    application?.applicationInfo?.loadLabel(application.packageManager)?.toString().orEmpty(),
                    application?.packageName.orEmpty()
                )
            )
        } else {
            // When the response carries no error, a new Throwable with a fixed message is passed,
            // and the second argument is then null.
            zsiqavStartCallListener?.onFailure(response.error ?: Throwable("Unable to start the call"), response.error?.toString())
        }
        // The media data goes to the AV library through the listener above; the returned result is
        // typed Unit.
        return response.toSalesIQResult().copy(Unit)
    }

    override suspend fun updateAction(conversationId: String?, mediaId: String, callAction: CallAction): SalesIQResult<MediaResponse> {
        val screenName = screenName ?: return noScreenName()
        return makeRetrofitRestCall {
            callApiService.updateAction(screenName, mediaId, buildRequestBody {
                // The action's enum name is lowercased, e.g. CallAction.ACCEPT becomes "accept",
                // the same spelling MediaResponse.Operation.Accept is read from.
                addProperty("operation", callAction.name.lowercase())
                // conversation_id is sent only when known; onInvite in CallApiImpl passes null.
                conversationId?.let { addProperty("conversation_id", it) }
                this
            })
        }.toSalesIQResult()
    }

    override suspend fun checkStatus(mediaId: String?): SalesIQResult<CallStatus> {
        val screenName = screenName ?: return noScreenName()
        val response = makeRetrofitRestCall { callApiService.status(screenName, mediaId) }
        // CallStatus.from maps the raw string; a null status makes the call fail even when the
        // HTTP request succeeded.
        val status = CallStatus.from(response.data?.status)
        return if (response.isSuccess && status != null) {
            SalesIQResult.success(status)
        } else {
            // The response's own error is kept when present; otherwise the failure says Unknown
            // call status with code -1.
            response.toSalesIQResult().let { SalesIQResult.failure(it.error ?: SalesIQResult.Error("Unknown call status", -1)) }
        }
    }

    /**
     * Same updateAction endpoint, but with the fixed operation connected and no conversation id.
     */
    override suspend fun updateConnectedState(mediaId: String): SalesIQResult<Unit> {
        val screenName = screenName ?: return noScreenName()
        return makeRetrofitRestCall {
            callApiService.updateAction(screenName, mediaId, buildRequestBody {
                addProperty("operation", "connected")
                this
            })
        }.toSalesIQResult().copy(Unit)
    }

    override suspend fun updateActivity(mediaId: String, mediaAction: MediaAction, addInfo: JsonObject?): SalesIQResult<Unit> {
        val screenName = screenName ?: return noScreenName()
        return makeRetrofitRestCall {
            callApiService.updateActivity(screenName, mediaId, buildRequestBody {
                // The action goes as the integer from toIntegerData, and time as the device clock
                // in milliseconds at sending.
                addProperty("action", mediaAction.toIntegerData())
                addProperty("time", System.currentTimeMillis())
                addInfo?.let { add("add_info", it) }
                this
            })
        }.toSalesIQResult()
    }

    /**
     * Never touches the network: it reads the cached channel's call departments, giving an empty
     * list when there is no channel or no departments, and always reports success.
     */
    override fun getDepartments(ignoreCustomApiCache: Boolean): SalesIQResult<List<Channel.Department>> =
        SalesIQResult.success(CommonUtil.getChannel()?.getCallDepartments().orEmpty())

    companion object {
        @Volatile
        private var instance: CallsRepository? = null

        // Double-checked locking: the volatile read skips the lock once set, and the second check
        // inside synchronized keeps two threads from each creating an instance.
        fun getInstance(): CallsRepository =
            instance ?: synchronized(this) { instance ?: CallsRepository().also { instance = it } }
    }
}
