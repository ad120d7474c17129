/*
 * Wraps three trigger endpoints of a Retrofit service (starting a trigger, starting a VTS trigger
 * and acknowledging a trigger) behind suspend functions that return a SalesIQResponse instead of
 * throwing. One lazily built service instance carries every call, held by the single object that
 * the companion hands out. Each method builds its request, awaits the call, then maps the raw HTTP
 * outcome to one of three results: success with data and metadata, success without data, or
 * failure. A failure carries a parsed error, a wrapped message or the caught exception. The three
 * methods repeat the same mapping steps, so a change to one usually has to be copied to the other
 * two.
 */
package com.zoho.livechat.android.modules.triggers.data.remote

import com.google.gson.JsonElement
import com.zoho.livechat.android.modules.common.DataModule
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQResponse
import com.zoho.livechat.android.modules.common.data.remote.responses.failureResponse
import com.zoho.livechat.android.modules.common.data.remote.responses.toError
import com.zoho.livechat.android.modules.triggers.data.remote.entities.TriggerAcknowledgementResponse
import com.zoho.livechat.android.modules.triggers.data.remote.entities.TriggerResponse
import com.zoho.livechat.android.modules.triggers.data.remote.entities.VTSTriggerResponse
import com.zoho.livechat.android.modules.triggers.data.remote.entities.payloads.TriggerAcknowledgePayload
import com.zoho.livechat.android.modules.triggers.data.remote.entities.payloads.TriggerInitiationPayload
import com.zoho.livechat.android.modules.triggers.data.remote.services.TriggersApiService

/**
 * Remote data source for trigger operations.
 * Handles API calls for triggers module.
 * 
 * Implemented as a thread-safe singleton to ensure only one instance exists.
 */
class TriggersRemoteDataSource private constructor() {
    
    companion object {
        /**
         * Null until the first getInstance call, and only ever written inside the synchronized
         * block below.
         */
        private var instance: TriggersRemoteDataSource? = null
        
        private var lock = Any()
        
        /**
         * Both the read and the first write of instance happen while lock is held, so two threads
         * calling at once get the same object; every later call still takes the lock.
         */
        internal fun getInstance(): TriggersRemoteDataSource {
            return synchronized(lock) {
                instance ?: TriggersRemoteDataSource().also { instance = it }
            }
        }
    }
    
    /**
     * Built on the first request, so DataModule's Retrofit instance must be obtainable by then; an
     * exception from create happens inside the caller's try block and comes back as a failure
     * response.
     */
    private val triggersApiService: TriggersApiService by lazy {
        DataModule.getRetrofitInstance().create(TriggersApiService::class.java)
    }
    
    /**
     * Sends trigger initiation request to the API.
     * 
     * @param screenName Screen name
     * @param appId App id
     * @param avuid Visitor id
     * @param actionType Trigger action type
     * @param encryptedVisitorInfo Encrypted visitor information
     * @param pageTitle Page title of the screen where trigger has been initiated
     * @param language App locale
     * @param name Visitor name
     * @param email Visitor mail ID
     * @param phoneNumber Visitor phone number
     * @param customActionName Custom action name
     * @param visitorInfo Additional information of the visitor
     * @return Response containing TriggerResponse or error
     */
    suspend fun initiateTrigger(
        screenName: String,
        appId: String,
        avuid: String,
        actionType: String,
        encryptedVisitorInfo: String?,
        pageTitle: String?,
        language: String?,
        name: String?,
        email: String?,
        phoneNumber: String?,
        customActionName: String?,
        visitorInfo: JsonElement?
    ): SalesIQResponse<TriggerResponse> {
        try {
            // screenName and avuid go to the service as separate arguments, while appId,
            // actionType and the visitor fields travel in the payload body.
            val response = triggersApiService.initiateTrigger(
                screenName,
                avuid,
                TriggerInitiationPayload(
                    appId,
                    actionType,
                    encryptedVisitorInfo,
                    pageTitle,
                    null,
                    language,
                    name,
                    email,
                    phoneNumber,
                    null,
                    customActionName,
                    visitorInfo
                )
            )
            // raw() exposes the OkHttp response, whose code, headers and send and receive
            // timestamps feed the success result.
            val resp = response.raw()
            // isSuccessful is true for codes 200 through 299; any other code takes the error
            // branch.
            if (resp.isSuccessful) {
                // A missing body, which Retrofit gives for 204 or 205, is still reported as
                // success with no data and the status code, for example success(null, 204).
                response.body()?.let { restResponse ->
                    try {
                        // The last argument is the round trip in milliseconds: a request sent at
                        // 1000 and received at 1250 gives 250. headers.toMap() keeps one value per
                        // name, so with two headers of the same name only the later one survives.
                        restResponse.data?.let { data ->
                            return SalesIQResponse.success(
                                data,
                                resp.code,
                                restResponse.moreDataAvailable,
                                restResponse.syncTime,
                                resp.headers.toMap(),
                                resp.receivedResponseAtMillis - resp.sentRequestAtMillis
                            )
                        } ?: return SalesIQResponse.success(null, resp.code)
                    } catch (e: Throwable) {
                        // Reached only if building the success result throws; it first tries
                        // toError with the shared Gson, and when that yields null it wraps the
                        // envelope's text in an Exception with no status code.
                        response.toError(DataModule.getGson())?.let {
                            return SalesIQResponse.failure(it, resp.code)
                        } ?: return SalesIQResponse.failure(Exception(restResponse.toString()))
                    }
                } ?: return SalesIQResponse.success(null, resp.code)
            } else {
                // With an error body, the status code is kept only when toError returns a value;
                // otherwise the failure carries just a wrapped message.
                return if (response.errorBody() != null) {
                    response.toError(DataModule.getGson())?.let {
                        SalesIQResponse.failure(it, resp.code)
                    } ?: SalesIQResponse.failure(Exception(response.errorBody().toString()))
                } else {
                    // When there is no error body at all, the generic failure from failureResponse
                    // is returned.
                    SalesIQResponse.failureResponse()
                }
            }
        } catch (e: Throwable) {
            // Any throwable from the call or the mapping, such as a network error, becomes a
            // failure instead of reaching the caller.
            return SalesIQResponse.failure(e)
        }
    }
    
    /**
     * Sends VTS trigger initiation request to the API.
     * 
     * @param screenName Screen name
     * @param uvid Visitor id
     * @return Response containing VTSTriggerResponse or error
     */
    suspend fun initiateVTSTrigger(
        screenName: String,
        uvid: String
    ): SalesIQResponse<VTSTriggerResponse> {
        try {
            // Uses the same response mapping as initiateTrigger but sends no payload, only the
            // screen name and uvid.
            val response = triggersApiService.initiateVTSTrigger(
                screenName,
                uvid
            )
            
            val resp = response.raw()
            if (resp.isSuccessful) {
                response.body()?.let { restResponse ->
                    try {
                        // Same data handling as above: data present gives a full success with
                        // timing and headers, and null data gives success with only the code.
                        restResponse.data?.let { data ->
                            return SalesIQResponse.success(
                                data,
                                resp.code,
                                restResponse.moreDataAvailable,
                                restResponse.syncTime,
                                resp.headers.toMap(),
                                resp.receivedResponseAtMillis - resp.sentRequestAtMillis
                            )
                        } ?: return SalesIQResponse.success(null, resp.code)
                    } catch (e: Throwable) {
                        response.toError(DataModule.getGson())?.let {
                            return SalesIQResponse.failure(it, resp.code)
                        } ?: return SalesIQResponse.failure(Exception(restResponse.toString()))
                    }
                } ?: return SalesIQResponse.success(null, resp.code)
            } else {
                return if (response.errorBody() != null) {
                    response.toError(DataModule.getGson())?.let {
                        SalesIQResponse.failure(it, resp.code)
                    } ?: SalesIQResponse.failure(Exception(response.errorBody().toString()))
                } else {
                    // No error body means the generic failure, as in the other two methods.
                    SalesIQResponse.failureResponse()
                }
            }
        } catch (e: Throwable) {
            // Exceptions from the VTS call end here as a failure holding the throwable.
            return SalesIQResponse.failure(e)
        }
    }
    
    /**
     * Sends acknowledge trigger update to the API.
     * 
     * @param screenName Screen name
     * @param avuid Visitor id
     * @param botId Bot id
     * @param triggeredId Triggered id
     * @param encryptedVisitorInfo Encrypted visitor information
     * @return Response containing TriggerAcknowledgementResponse or error
     */
    suspend fun updateTrigger(
        screenName: String,
        avuid: String,
        botId: String?,
        triggeredId: String?,
        encryptedVisitorInfo: String?
    ): SalesIQResponse<TriggerAcknowledgementResponse> {
        try {
            // The acknowledgement body holds the bot id, triggered id and encrypted visitor info,
            // and any of them may be null.
            val response = triggersApiService.updateTrigger(
                screenName,
                avuid,
                TriggerAcknowledgePayload(
                    botId,
                    triggeredId,
                    encryptedVisitorInfo
                )
            )
            
            val resp = response.raw()
            if (resp.isSuccessful) {
                response.body()?.let { restResponse ->
                    try {
                        restResponse.data?.let { data ->
                            return SalesIQResponse.success(
                                data,
                                resp.code,
                                restResponse.moreDataAvailable,
                                restResponse.syncTime,
                                resp.headers.toMap(),
                                resp.receivedResponseAtMillis - resp.sentRequestAtMillis
                            )
                        } ?: return SalesIQResponse.success(null, resp.code)
                    } catch (e: Throwable) {
                        // Falls back the same way as the other methods when building the success
                        // result throws.
                        response.toError(DataModule.getGson())?.let {
                            return SalesIQResponse.failure(it, resp.code)
                        } ?: return SalesIQResponse.failure(Exception(restResponse.toString()))
                    }
                } ?: return SalesIQResponse.success(null, resp.code)
            } else {
                return if (response.errorBody() != null) {
                    response.toError(DataModule.getGson())?.let {
                        SalesIQResponse.failure(it, resp.code)
                    } ?: SalesIQResponse.failure(Exception(response.errorBody().toString()))
                } else {
                    SalesIQResponse.failureResponse()
                }
            }
        } catch (e: Throwable) {
            // Any exception thrown while acknowledging is returned as a failure rather than
            // rethrown.
            return SalesIQResponse.failure(e)
        }
    }
}
