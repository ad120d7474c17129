/*
 * Declares the network contract for payment, plan, trial and offer calls, where each suspend
 * operation reports its outcome through callbacks instead of a return value. A caller passes a
 * success lambda typed to the expected payload wrapped in SuccessResponse, and an optional error
 * lambda that receives an ErrorResponse. Because error defaults to an empty lambda, a caller that
 * omits it gets no notice through that callback. Both callbacks are suspend functions, so they may
 * call other suspend code. The interface itself holds no shared state and sets no call order.
 */
package com.zoho.notebook_api_kit.repo

import com.zoho.notebook_api_kit.data_classes.APIPriceDetails
import com.zoho.notebook_api_kit.data_classes.APISubscription
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.CurrentPlanListResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.Feature
import com.zoho.notebook_api_kit.response.FeatureConsumptionListResponse
import com.zoho.notebook_api_kit.response.FeatureTemplateListResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.response.OfferResponse
import com.zoho.notebook_api_kit.response.PlanDetailResponse
import com.zoho.notebook_api_kit.response.SupportedPlanListResponse
import io.ktor.utils.io.ByteReadChannel

interface PaymentsNetworkRepository {

    /**
     * Since error comes last and has a default, a trailing lambda binds to error rather than
     * success, so success must be passed inside the parentheses or by name; this holds for every
     * method here.
     */
    suspend fun getPlanDetailForFeatureId(planGroupName: String, featureId: String, language: String, country: String, success: suspend (successResponse: SuccessResponse<Feature>) -> Unit, error: suspend (errorReponse: ErrorResponse) -> Unit = {},)
    suspend fun IAPPlans(action: String, apiSubscriptionJson: APISubscription, success: suspend (successResponse: SuccessResponse<NetworkResponse>) -> Unit, error: suspend (errorReponse: ErrorResponse) -> Unit = {},)
    suspend fun cancelTrial(success: suspend (successResponse: SuccessResponse<NetworkResponse>) -> Unit, error: suspend (errorReponse: ErrorResponse) -> Unit = {},)
    suspend fun createSubscriptionForGuest(apiSubscription: APISubscription, success: suspend (successResponse: SuccessResponse<NetworkResponse>) -> Unit, error: suspend (errorReponse: ErrorResponse) -> Unit = {},)
    /**
     * Success hands over a Ktor ByteReadChannel, so the caller reads the bytes as a stream instead
     * of receiving a decoded object.
     */
    suspend fun downloadPremiumMov(name : String, success: suspend (successResponse: SuccessResponse<ByteReadChannel>) -> Unit, error: suspend (errorReponse: ErrorResponse) -> Unit = {},)
    suspend fun enableTrial(notebookPlanId: String, success: suspend (successResponse: SuccessResponse<NetworkResponse>) -> Unit, error: suspend (errorReponse: ErrorResponse) -> Unit = {},)
    /**
     * Both booleans default to true and sit before the callbacks, so a caller may skip them only
     * by naming the success lambda.
     */
    suspend fun getCurrentPlan(action: String, includeExpiredPlans: Boolean = true, includePurchasePlatform: Boolean = true, success: suspend (successResponse: SuccessResponse<CurrentPlanListResponse>) -> Unit, error: suspend (errorReponse: ErrorResponse) -> Unit = {},)
    suspend fun getFeatureConsumptions(success: suspend (successResponse: SuccessResponse<FeatureConsumptionListResponse>) -> Unit, error: suspend (errorReponse: ErrorResponse) -> Unit = {},)
    /**
     * Takes the same action and boolean defaults as getCurrentPlan but yields a
     * FeatureTemplateListResponse.
     */
    suspend fun getFeatureTemplate(action: String, includeExpiredPlans: Boolean = true, includePurchasePlatform: Boolean = true, success: suspend (successResponse: SuccessResponse<FeatureTemplateListResponse>) -> Unit, error: suspend (errorReponse: ErrorResponse) -> Unit = {},)
    suspend fun getFeatureTemplateForUser(ownerZuid: String, success: suspend (successResponse: SuccessResponse<FeatureTemplateListResponse>) -> Unit, error: suspend (errorReponse: ErrorResponse) -> Unit = {},)
    suspend fun getGuestFeatureTemplate(platform: String, planName: String, success: suspend (successResponse: SuccessResponse<FeatureTemplateListResponse>) -> Unit, error: suspend (errorReponse: ErrorResponse) -> Unit = {},)
    suspend fun getPlanDetail(platformPlanCode: String, language: String, country: String, success: suspend (successResponse: SuccessResponse<PlanDetailResponse>) -> Unit, error: suspend (errorReponse: ErrorResponse) -> Unit = {},)
    /**
     * bannerUrl is the only nullable argument here, so a caller may pass null for it.
     */
    suspend fun getPromoOffers(country: String, platform: String, bannerUrl: String?, success: suspend (errorReponse: SuccessResponse<OfferResponse>) -> Unit, error: suspend (errorReponse: ErrorResponse) -> Unit = {},)
    suspend fun getSupportedPlans(platform: String, source: String, country: String, success: suspend (successResponse: SuccessResponse<SupportedPlanListResponse>) -> Unit, error: suspend (errorReponse: ErrorResponse) -> Unit = {},)
    /**
     * language and country are nullable here, unlike in getPlanDetail, and the success payload is
     * a plain String.
     */
    suspend fun getIapPageUrl(
        platform: String, darkMode: Boolean, language: String?, country: String?, apiPriceDetails: APIPriceDetails,
        success: suspend (successResponse: SuccessResponse<String>) -> Unit,
        error: suspend (errorReponse: ErrorResponse) -> Unit = {},
    )
    /**
     * Has the same shape as enableTrial: one notebookPlanId in and a NetworkResponse out.
     */
    suspend fun isTrialAllowed(
        notebookPlanId: String,
        success: suspend (successResponse: SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (errorReponse: ErrorResponse) -> Unit = {},
    )

}
