/*
 * Implements the payments repository on top of the shared request helper. Each public suspend
 * method builds a request for one payments, trial, plan, offer or asset endpoint and sends it
 * through the inherited get, post or delete helper. It then wraps the reply in a SuccessResponse
 * for the success callback. Encrypted replies arrive as DecryptedHttpResponse and are read from
 * their decrypted body; other replies go through Ktor's normal body conversion. Any exception,
 * including one thrown inside the success callback, is caught and passed with the error callback
 * to NetworkUtil.handleException. The opt-in is needed because some private builders assign the
 * request's body and bodyType directly.
 */
@file:OptIn(InternalAPI::class)

package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.extensions.toResponse
import io.ktor.client.plugins.onDownload
import io.ktor.utils.io.InternalAPI
import com.zoho.notebook_api_kit.ZNApiConfig
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.repo.PaymentsNetworkRepository
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.http.parameters
import com.zoho.notebook_api_kit.data_classes.APISubscription
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.json.Json
import com.zoho.notebook_api_kit.encryption.DecryptedHttpResponse
import com.zoho.notebook_api_kit.extensions.toSuccessBytesResponse
import io.ktor.client.call.body
import io.ktor.utils.io.ByteReadChannel
import com.zoho.notebook_api_kit.response.CurrentPlanListResponse
import io.ktor.client.statement.HttpResponse
import com.zoho.notebook_api_kit.response.FeatureConsumptionListResponse
import com.zoho.notebook_api_kit.response.FeatureTemplateListResponse
import io.ktor.client.request.header
import io.ktor.client.request.url
import com.zoho.notebook_api_kit.data_classes.APIPriceDetails
import com.zoho.notebook_api_kit.response.PlanDetailResponse
import io.ktor.util.reflect.TypeInfo
import io.ktor.util.reflect.typeInfo
import com.zoho.notebook_api_kit.response.Feature
import com.zoho.notebook_api_kit.response.OfferResponse
import com.zoho.notebook_api_kit.response.SupportedPlanListResponse

// Request builders for the payment and subscription endpoints: each one sets the
// multipart body or the query parameters of a request.
class PaymentsNetworkImpl(
    httpClient: HttpClient,
    znApiConfig: ZNApiConfig
) : BaseApiHelper(znApiConfig, httpClient), PaymentsNetworkRepository {

    /* ------------------- REQUEST FUN -------------------*/

    private fun IAPPlansRequest(JSONString: String, action: String): HttpRequestBuilder.() -> Unit = {
        body = MultiPartFormDataContent(formData {
            append("JSONString", JSONString)
            append("action", action)
        })
        bodyType = null
    }

    private fun cancelTrialRequest(): HttpRequestBuilder.() -> Unit = {
    }

    private fun createSubscriptionForGuestRequest(JSONString: String): HttpRequestBuilder.() -> Unit = {
        body = MultiPartFormDataContent(formData {
            append("JSONString", JSONString)
        })
        bodyType = null
    }

    private fun downloadPremiumMovRequest(destinationFileWriteFunction: (Long, Boolean) -> Unit): HttpRequestBuilder.() -> Unit = {
        onDownload { bytesSentTotal, contentLength -> destinationFileWriteFunction(bytesSentTotal, bytesSentTotal == contentLength) }
    }

    private fun enableTrialRequest(noteBookPlanId: String): HttpRequestBuilder.() -> Unit = {
        parameter("notebook_plan_id", noteBookPlanId)
    }

    // The parameters block only scopes the calls; each value is added to the request itself.
    private fun getCurrentPlanRequest(action: String, include_expired_plans: Boolean, include_purchase_platform: Boolean
    ): HttpRequestBuilder.() -> Unit = {
        parameters {
            parameter("action", action)
            parameter("include_expired_plans", include_expired_plans)
            parameter("include_purchase_platform", include_purchase_platform)
        }
    }

    private fun getFeatureConsumptionsRequest(): HttpRequestBuilder.() -> Unit = {
    }

    private fun getFeatureTemplateRequest(action: String): HttpRequestBuilder.() -> Unit = {
        parameters {
            parameter("action", action)
            parameter("include_expired_plans", "false")
            parameter("include_purchase_platform", "false")
        }
    }

    /**
     * Returns an empty configuration lambda, so getFeatureTemplateForUser sends its GET with no
     * extra parameters, headers or body beyond what the base helper adds.
     */
    private fun getFeatureTemplateForUserRequest(): HttpRequestBuilder.() -> Unit = {
    }

    private fun getGuestFeatureTemplateRequest( platform: String, plan: String): HttpRequestBuilder.() -> Unit = {
        parameters {
            parameter("platform", platform)
            parameter("notebook_plan_id", plan)
        }
    }

    /**
     * Builds the payment page request for getIapPageUrl. The encoded price details travel as a
     * single multipart form part, and the display options go in the query string. The multipart
     * content is assigned to body directly, and bodyType is cleared, rather than going through
     * setBody.
     */
    private fun getIapPageUrlRequest(JSONString: String, platform: String?, darkMode: Boolean, language: String?, country: String?): HttpRequestBuilder.() -> Unit = {
        body = MultiPartFormDataContent(formData {
            append("JSONString", JSONString)
        })
        bodyType = null
        parameters {
            // Ktor's parameter skips null values, so a null platform, language or country is
            // simply left out of the URL. darkMode is always sent, as "true" or "false".
            parameter("platform", platform)
            parameter("darkMode", darkMode)
            parameter("language", language)
            parameter("country", country)
        }
    }

    /**
     * Used by getPlanDetail. The platform plan code goes out under the key plan_platform_code.
     * Because parameter drops nulls, a null language or country omits that key instead of sending
     * an empty value.
     */
    private fun getPlanDetailRequest(platform: String?, language: String?, country: String?): HttpRequestBuilder.() -> Unit = {
        parameters {
            parameter("plan_platform_code", platform)
            parameter("language", language)
            parameter("country", country)
        }
    }

    private fun getPlanDetailForFeatureIdRequest(noteBookPlanId: String?, featureId: String?, language: String?, country: String?): HttpRequestBuilder.() -> Unit = {
        parameters {
            parameter("notebook_plan_id", noteBookPlanId)
            parameter("feature_id", featureId)
            parameter("language", language)
            parameter("country", country)
        }
    }

    private fun getPromoOffersRequest(countryCode: String?, platform: String?, bannerURL: String?): HttpRequestBuilder.() -> Unit = {
        parameters {
            parameter("country_code", countryCode)
            parameter("platform", platform)
            parameter("banner_url", bannerURL)
        }
    }

    /**
     * Used by getSupportedPlans. The caller's country value is sent under the key country_code,
     * while platform and source keep their own names; null values are left out.
     */
    private fun getSupportedPlansRequest(platform: String?, source: String?, country_code: String?): HttpRequestBuilder.() -> Unit = {
        parameters {
            parameter("platform", platform)
            parameter("source", source)
            parameter("country_code", country_code)
        }
    }

    /**
     * Used by isTrialAllowed to put the plan id in the query string as notebook_plan_id on the GET
     * to payments/trial.
     */
    private fun isTrialAllowedRequest(noteBookPlanId: String): HttpRequestBuilder.() -> Unit = {
        parameter("notebook_plan_id", noteBookPlanId)
    }

    /**
     * Payments network implementation, including the in-app purchase plan request
     * and the trial cancellation request, each posting or deleting through the base helper
     * and passing the decoded result or the error to the given callbacks.
     */
    override suspend fun IAPPlans(
        action: String,
        apiSubscriptionJson: APISubscription,
        success: (suspend (SuccessResponse<NetworkResponse>) -> Unit),
        error: (suspend (ErrorResponse) -> Unit)
    ) {
        // Encoding, sending and decoding all sit inside one try, so a serialization error, a
        // network failure or a decode failure all end in the error callback.
        try {
            // The subscription is encoded with its generated serializer into a JSON string before
            // the request is built.
            val json =
                Json.encodeToString(APISubscription.serializer(), apiSubscriptionJson)

            // POSTs to payments/iap with the action in the query string and the subscription JSON
            // as the raw body.
            val result = postMethod("payments/iap") {
                parameter("action", action)
                // Declares the body as application/json so the server reads the string as JSON
                // rather than as plain text.
                contentType(ContentType.Application.Json)
                setBody(json)
            }

            // Elapsed time is the difference between Ktor's response and request timestamps, in
            // milliseconds. For example, a request at 1000 and a response at 1250 give 250.
            val responseTime = result.responseTime.timestamp - result.requestTime.timestamp
            // getBodyDecrypted reads the body as NetworkResponse, decrypting it first when the
            // reply is encrypted.
            val body = result.getBodyDecrypted<NetworkResponse>()
            // The trailing true and 100 mark the transfer as complete and the progress as full.
            // Every non-streaming call in this class reports a finished transfer this way.
            success(
                SuccessResponse(
                    body,
                    result.status.value,
                    result.headers,
                    result.contentType(),
                    responseTime,
                    true,
                    100
                )
            )
        } catch (e: Exception) {

            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun cancelTrial(
        success: (suspend (SuccessResponse<NetworkResponse>) -> Unit),
        error: (suspend (ErrorResponse) -> Unit)
    ) {
        try {
            // The same payments/trial path serves three operations, told apart only by HTTP
            // method: DELETE here cancels, POST in enableTrial enables and GET in isTrialAllowed
            // checks. The empty block adds nothing to the request.
            val result = deleteMethod("payments/trial") {
            }

            val responseTime = result.responseTime.timestamp - result.requestTime.timestamp
            val body = result.getBodyDecrypted<NetworkResponse>()
            success(
                SuccessResponse(
                    body,
                    result.status.value,
                    result.headers,
                    result.contentType(),
                    responseTime,
                    true,
                    100
                )
            )

        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun createSubscriptionForGuest(
        apiSubscription: APISubscription,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Guest subscriptions use the guest/payments/iap path and send only the encoded
        // subscription, with no action parameter.
        try {
            val json = Json.encodeToString(APISubscription.serializer(), apiSubscription)
            val response = postMethod("guest/payments/iap") {
                setBody(json)
            }

            // Measured the same way as elsewhere: response timestamp minus request timestamp.
            val time = response.responseTime.timestamp - response.requestTime.timestamp
            // Encrypted responses carry their JSON in the decrypted body text
            val body: NetworkResponse = if (response is DecryptedHttpResponse) {
                // For an encrypted reply, the decrypted text is decoded into NetworkResponse.
                response.getBodyDecrypted()
            } else {
                // A plain reply is converted by Ktor's own body conversion for NetworkResponse.
                response.body()
            }
            val successResponse = SuccessResponse(
                body,
                response.status.value,
                response.headers,
                response.contentType(),
                time,
                true,
                100
            )
            // If the success callback throws, the catch below also reports that exception through
            // the error callback.
            success.invoke(successResponse)
        } catch (exp: Exception) {
            NetworkUtil.handleException(exp, error)
        }
    }

    override suspend fun downloadPremiumMov(
        name: String,
        success: suspend (SuccessResponse<ByteReadChannel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // The file name is appended to a fixed asset folder. For example, name "banner.mov"
            // gives "assets/images/premium_banner/banner.mov".
            val hash = "assets/images/premium_banner/$name"
            // isPrefix is passed as false for this asset request, and the builder block is empty.
            val response = getMethod(hash, isPrefix = false) {}
            // Instead of decoding JSON, toSuccessBytesResponse passes the raw body as a
            // ByteReadChannel to the success callback.
            response.toSuccessBytesResponse(success)
        } catch (exp: Exception) {
            NetworkUtil.handleException(exp, error)
        }
    }

    // The enable-trial and current-plan requests send a request through the base
    // helper, decode the reply into a typed response, and pass it to the caller's
    // success callback, or route any failure to the error callback.
    override suspend fun enableTrial(
        notebookPlanId: String,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response: HttpResponse =
                postMethod("payments/trial") {
                    // The plan id is a query parameter, not a body field, even though this is a
                    // POST.
                    parameter("notebook_plan_id", notebookPlanId)
                }

            // Time taken is computed before decoding, so it covers only the round trip and not
            // body parsing.
            val timeTaken = response.responseTime.timestamp - response.requestTime.timestamp
            val result = response.getBodyDecrypted<NetworkResponse>()

            success(
                SuccessResponse(
                    result,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    timeTaken,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun getCurrentPlan(
        action: String,
        includeExpiredPlans: Boolean,
        includePurchasePlatform: Boolean,
        success: suspend (SuccessResponse<CurrentPlanListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response: HttpResponse =
                getMethod("userprofile/accounts/payment") {
                    // Both booleans are rendered by parameter as "true" or "false". For example,
                    // includeExpiredPlans = false sends include_expired_plans=false.
                    parameter("action", action)
                    parameter("include_expired_plans", includeExpiredPlans)
                    parameter("include_purchase_platform", includePurchasePlatform)
                }

            val timeTaken = response.responseTime.timestamp - response.requestTime.timestamp
            // Decoded as CurrentPlanListResponse, decrypting first when the reply is encrypted.
            val result = response.getBodyDecrypted<CurrentPlanListResponse>()

            success(
                SuccessResponse(
                    result,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    timeTaken,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    // Suspending feature-fetch operations of the payments network implementation: each
    // requests its endpoint, decodes the body into its response type and hands the result
    // to the success callback, or reports a failure to the error callback.
    override suspend fun getFeatureConsumptions(
        success: suspend (SuccessResponse<FeatureConsumptionListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // A GET with no parameters; the reply is decoded as FeatureConsumptionListResponse.
            val response = getMethod("payments/feature/consumptions") { }
            val duration = response.responseTime.timestamp - response.requestTime.timestamp
            val successResponse = SuccessResponse(
                response = response.getBodyDecrypted<FeatureConsumptionListResponse>(),
                status = response.status.value,
                headers = response.headers,
                contentType = response.contentType(),
                timeTaken = duration,
                isTransferCompleted = true,
                progress = 100,
            )
            success.invoke(successResponse)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun getFeatureTemplate(
        action: String,
        includeExpiredPlans: Boolean,
        includePurchasePlatform: Boolean,
        success: suspend (SuccessResponse<FeatureTemplateListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // Shares the userprofile/accounts/payment endpoint with getCurrentPlan but decodes the
            // reply as FeatureTemplateListResponse, with only the action in the query string.
            val response = getMethod("userprofile/accounts/payment") {
                parameter("action", action)
            }
            val duration = response.responseTime.timestamp - response.requestTime.timestamp
            val successResponse = SuccessResponse(
                response = response.getBodyDecrypted<FeatureTemplateListResponse>(),
                status = response.status.value,
                headers = response.headers,
                contentType = response.contentType(),
                timeTaken = duration,
                isTransferCompleted = true,
                progress = 100,
            )
            success.invoke(successResponse)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun getFeatureTemplateForUser(
        ownerZuid: String,
        success: suspend (SuccessResponse<FeatureTemplateListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // The owner id is placed in the path. For example, ownerZuid "123" requests
            // share/123/featuretemplate.
            val response = getMethod("share/$ownerZuid/featuretemplate", block = getFeatureTemplateForUserRequest())

            val time = response.responseTime.timestamp - response.requestTime.timestamp
            // Decrypts the body first when the response is encrypted
            val responseBody = response.getBodyDecrypted<FeatureTemplateListResponse>()

            // The named arguments are followed by positional true and 100, the completed flag and
            // full progress.
            val quotaSuccessResponse = SuccessResponse(response = responseBody, status = response.status.value, headers = response.headers, contentType = response.contentType(), timeTaken = time, true, 100)
            success(quotaSuccessResponse)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun getGuestFeatureTemplate(
        platform: String,
        planName: String,
        success: suspend (SuccessResponse<FeatureTemplateListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // Unlike most requests here, the plan name and platform are sent as HTTP headers
            // rather than query parameters.
            val response = getMethod("payments/guest/feature/template", block = {
                header("plan", planName)
                header("platform", platform)
            })

            val time = response.responseTime.timestamp - response.requestTime.timestamp
            // Decrypts the body first when the response is encrypted
            val responseBody = response.getBodyDecrypted<FeatureTemplateListResponse>()

            val quotaSuccessResponse = SuccessResponse(response = responseBody, status = response.status.value, headers = response.headers, contentType = response.contentType(), timeTaken = time, true, 100)
            success(quotaSuccessResponse)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun getIapPageUrl(
        platform: String, darkMode: Boolean, language: String?, country: String?,
        apiPriceDetails: APIPriceDetails, success: suspend (SuccessResponse<String>) -> Unit, error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // The price details are encoded to a JSON string, which getIapPageUrlRequest places in
            // the multipart body.
            val requestBodyString = Json.encodeToString(APIPriceDetails.serializer(), apiPriceDetails)
            // POSTs to paymentPage.do, whose reply is used as text rather than decoded into a
            // typed object.
            val httpResponse = postMethod("paymentPage.do", block = getIapPageUrlRequest(requestBodyString, platform, darkMode, language, country))
            // Encrypted responses already carry their body as decrypted text
            val responseBody = when (httpResponse) {
                is DecryptedHttpResponse -> httpResponse.getDecryptedBodyAsText()
                else -> httpResponse.call.bodyNullable(typeInfo<String>()) as String
            }
            // The reply text is passed on unparsed as a String, with the elapsed time computed
            // inline.
            val response = SuccessResponse(
                responseBody, httpResponse.status.value,
                httpResponse.headers, httpResponse.contentType(),
                httpResponse.responseTime.timestamp - httpResponse.requestTime.timestamp,
                true, 100
            )
            success(response)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun getPlanDetail(
        platformPlanCode: String, language: String, country: String,
        success: suspend (SuccessResponse<PlanDetailResponse>) -> Unit, error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // GETs the plan details with the query built by getPlanDetailRequest.
            val httpResponse = getMethod("payments/plan/details", block = getPlanDetailRequest(platformPlanCode, language, country))
            val responseBody = when (httpResponse) {
                is DecryptedHttpResponse -> {
                    // An encrypted reply is decoded by hand from its decrypted text instead of
                    // through getBodyDecrypted.
                    val bodyText = httpResponse.getDecryptedBodyAsText()
                    try {
                        // A Json instance copied from the default settings but with
                        // ignoreUnknownKeys enabled, so extra fields in the reply do not fail
                        // decoding.
                        Json(from = Json.Default) {
                            ignoreUnknownKeys = true
                        }.decodeFromString<PlanDetailResponse>(bodyText)
                    } catch (e: Exception) {
                        // Decode failures are rethrown as IllegalArgumentException naming the
                        // target type, for example "Failed to deserialize decrypted JSON to
                        // PlanDetailResponse: ...". The outer catch then sends this to the error
                        // callback.
                        throw IllegalArgumentException("Failed to deserialize decrypted JSON to ${PlanDetailResponse::class.simpleName}: ${e.message}", e)
                    }
                }
                else -> {
                    // Plain replies use Ktor's body conversion with explicit type info. A null
                    // body makes the cast fail, and that failure also reaches the error callback.
                    val typeInfo: TypeInfo = typeInfo<PlanDetailResponse>()
                    httpResponse.call.bodyNullable(typeInfo) as PlanDetailResponse
                }
            }
            val response = SuccessResponse(
                responseBody, httpResponse.status.value,
                httpResponse.headers, httpResponse.contentType(),
                httpResponse.responseTime.timestamp - httpResponse.requestTime.timestamp,
                true, 100
            )
            success.invoke(response)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    // Payment requests: each one fetches a response, decodes its body into a typed value
    // and passes it to the success callback, while any failure goes to the error callback.
    override suspend fun getPlanDetailForFeatureId(
        planGroupName: String,
        featureId: String,
        language: String,
        country: String,
        success: suspend (SuccessResponse<Feature>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // Uses the same endpoint as getPlanDetail with different keys: plan_group_name and
            // feature_id, with the language sent as locale instead of language.
            val response = getMethod(
                endPoint = "payments/plan/details",
                block = {
                    parameter("plan_group_name", planGroupName)
                    parameter("feature_id", featureId)
                    parameter("locale", language)
                    parameter("country", country)
                })

            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            // The reply is decoded as a single Feature, not as a full plan detail response.
            val body = response.getBodyDecrypted<Feature>()
            success(SuccessResponse(
                response = body,
                status = response.status.value,
                headers = response.headers,
                contentType = response.contentType(),
                timeTaken = responseTime,
                isTransferCompleted = true,
                progress = 100
            ))
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun getPromoOffers(
        country:String,
        platform: String,
        bannerUrl: String?,
        success: suspend (SuccessResponse<OfferResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // The banner argument is sent under the key image_size, and only when it is not null.
            // country and platform are always sent.
            val response = getMethod(
                endPoint = "payments/offer",
                block = {
                    parameter("country", country)
                    parameter("platform", platform)
                    if (bannerUrl != null)
                        parameter("image_size", bannerUrl)
                })

            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            // Decoded as OfferResponse, with decryption applied first for encrypted replies.
            val body = response.getBodyDecrypted<OfferResponse>()
            success(SuccessResponse(
                response = body,
                status = response.status.value,
                headers = response.headers,
                contentType = response.contentType(),
                timeTaken = responseTime,
                isTransferCompleted = true,
                progress = 100
            ))
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun getSupportedPlans(
                                           platform: String,
                                           source: String,
                                           country: String,
                                           success: suspend (SuccessResponse<SupportedPlanListResponse>) -> Unit,
                                           error: suspend (ErrorResponse) -> Unit
                                       ) {
        try {
            // This is the only call here that passes apiVersion, so the supported plans request
            // uses the "api/v2/" version prefix rather than the helper's default.
            val response = getMethod(
                endPoint = "payments/plans/supported",
                apiVersion = "api/v2/",
                block = getSupportedPlansRequest(platform, source, country)
            )
            // toResponse builds the SuccessResponse in one step, decoding the body as
            // SupportedPlanListResponse.
            success(response.toResponse<SupportedPlanListResponse>())
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun isTrialAllowed(notebookPlanId: String, success: suspend (SuccessResponse<NetworkResponse>) -> Unit, error: suspend (ErrorResponse) -> Unit) {
        try {
            // The same payments/trial path as enableTrial and cancelTrial; here a GET with the
            // plan id in the query checks eligibility.
            val response = getMethod(
                endPoint = "payments/trial",
                block = isTrialAllowedRequest(notebookPlanId)
            )
            // The eligibility result comes back as a generic NetworkResponse built by toResponse.
            success(response.toResponse<NetworkResponse>())
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }
}
