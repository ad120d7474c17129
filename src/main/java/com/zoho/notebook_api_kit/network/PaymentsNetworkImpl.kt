package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.ZNApiConfig
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.repo.PaymentsNetworkRepository
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.http.parameters

// Request builders for the payment and subscription endpoints: each one sets the
// multipart body or the query parameters of a request.
class PaymentsNetworkImpl(
    httpClient: HttpClient,
    znApiConfig: ZNApiConfig
) : BaseApiHelper(znApiConfig, httpClient), PaymentsNetworkRepository {

    /* ------------------- REQUEST FUN -------------------*/

    private fun IAPPlansRequest(JSONString: String, action: String): HttpRequestBuilder.() -> Unit = {
        body = MultiPartFormDataContent(formData {
            // Both values go in as multipart form fields, not query parameters.
            append("JSONString", JSONString)
            append("action", action)
        })
        bodyType = null
    }

    /**
     * Adds nothing to the request; the call keeps whatever the shared builder set up.
     */
    private fun cancelTrialRequest(): HttpRequestBuilder.() -> Unit = {
    }

    private fun createSubscriptionForGuestRequest(JSONString: String): HttpRequestBuilder.() -> Unit = {
        body = MultiPartFormDataContent(formData {
            append("JSONString", JSONString)
        })
        bodyType = null
    }

    /**
     * The callback receives a Long and a Boolean while the download is written out.
     */
    private fun downloadPremiumMovRequest(destinationFileWriteFunction: (Long, Boolean) -> Unit): HttpRequestBuilder.() -> Unit = {
        onDownloadExtension(destinationFileWriteFunction)
    }

    /**
     * notebook_plan_id is a non-null String here, so it is always sent.
     */
    private fun enableTrialRequest(noteBookPlanId: String): HttpRequestBuilder.() -> Unit = {
        parameter("notebook_plan_id", noteBookPlanId)
    }

    // The parameters block only scopes the calls; each value is added to the request itself.
    private fun getCurrentPlanRequest(action: String, include_expired_plans: Boolean, include_purchase_platform: Boolean
    ): HttpRequestBuilder.() -> Unit = {
        parameters {
            parameter("action", action)
            // Both flags are always present in the query, as "true" or "false".
            parameter("include_expired_plans", include_expired_plans)
            parameter("include_purchase_platform", include_purchase_platform)
        }
    }

    /**
     * Adds nothing to the request beyond what the shared builder already sets.
     */
    private fun getFeatureConsumptionsRequest(): HttpRequestBuilder.() -> Unit = {
    }

    private fun getFeatureTemplateRequest(action: String): HttpRequestBuilder.() -> Unit = {
        parameters {
            parameter("action", action)
            // These two flags are fixed to "false" here, unlike getCurrentPlanRequest, where the
            // caller chooses them.
            parameter("include_expired_plans", "false")
            parameter("include_purchase_platform", "false")
        }
    }

    private fun getFeatureTemplateForUserRequest(): HttpRequestBuilder.() -> Unit = {
    }

    private fun getGuestFeatureTemplateRequest( platform: String, plan: String): HttpRequestBuilder.() -> Unit = {
        parameters {
            parameter("platform", platform)
            // The plan argument is sent as notebook_plan_id.
            parameter("notebook_plan_id", plan)
        }
    }

    /**
     * This request carries both a multipart JSONString field and query parameters.
     */
    private fun getIapPageUrlRequest(JSONString: String, platform: String?, darkMode: Boolean, language: String?, country: String?): HttpRequestBuilder.() -> Unit = {
        body = MultiPartFormDataContent(formData {
            append("JSONString", JSONString)
        })
        bodyType = null
        parameters {
            // Ktor's parameter() skips a null value, so a null platform, language or country
            // leaves that key out of the query rather than sending an empty value.
            parameter("platform", platform)
            // A Boolean is sent as its string form, "true" or "false".
            parameter("darkMode", darkMode)
            parameter("language", language)
            parameter("country", country)
        }
    }

    private fun getPlanDetailRequest(platform: String?, language: String?, country: String?): HttpRequestBuilder.() -> Unit = {
        parameters {
            // The platform argument goes out under the key plan_platform_code, not platform.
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
            // Any of these three values may be null and then drops out of the query.
            parameter("country_code", countryCode)
            parameter("platform", platform)
            parameter("banner_url", bannerURL)
        }
    }

    private fun getSupportedPlansRequest(platform: String?, source: String?, country_code: String?): HttpRequestBuilder.() -> Unit = {
        parameters {
            parameter("platform", platform)
            parameter("source", source)
            parameter("country_code", country_code)
        }
    }

    private fun isTrialAllowedRequest(noteBookPlanId: String): HttpRequestBuilder.() -> Unit = {
        parameter("notebook_plan_id", noteBookPlanId)
    }
}
