/*
 * Turns one untyped callback value into calls on an APIUtil adapter, with the constructor's
 * integer arity choosing which arm of invoke handles it. Each arm casts the value to the type it
 * expects, such as a success wrapper, an error response or an Int progress index, so a value of
 * the wrong type throws ClassCastException. Arms 1 through 7 move their work onto the main
 * dispatcher in a new coroutine, while the other arms call the adapter directly on the calling
 * thread. Arm 15 converts a supported-plan response into APIPaymentPlanGroup arrays, and the else
 * arm handles errors, passing an empty plan list when the code is 204.
 */
package com.obvotec.util.temp

import com.obvotec.extension.ConversionExtension
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_sync.sync.models.APIPaymentPlan
import com.zoho.notebook.nb_sync.sync.models.APIPaymentPlanGroup
import com.zoho.notebook.nb_sync.sync.models.PriceDetail
import com.zoho.notebook.nb_sync.sync.models.PriceDetails
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.ExportResponse
import com.zoho.notebook_api_kit.response.FeatureStatusResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.response.SupportedPlanListResponse
import com.zoho.notebook_api_kit.response.WMSDomainResponse
import com.zoho.notebook_api_kit.response.ZNNoteCard

import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// arity selects which callback body runs for the received value
class APIUtilCallback(private val adapter : APIUtil.APIUtilAdapter?, val arity: Int) : Function1<Any?, Any> {
    /**
     * Returns Unit for every arity; the return value exists only to satisfy Function1<Any?, Any>.
     */
    override fun invoke(p: Any?): Any {
        when(arity) {
            0 -> {
                // Both casts throw if p is not a SuccessResponse wrapping a ZNNoteCard; a null
                // notecardId skips onNoteCreate, but the commit message is still logged.
                val noteCardId = ((p as SuccessResponse<*>).response as ZNNoteCard).notecardId
                if (noteCardId != null) {
                    adapter!!.onNoteCreate(noteCardId)
                }
                Log.d("Notes", "Commit successfull.")
            }
            1 -> {
                val errorResponse = p as ErrorResponse
                val coroutineContext = Dispatchers.Default
                // Each launch builds a fresh CoroutineScope that no lifecycle owns, so the handler
                // runs later on the main thread, after invoke has already returned Unit.
                CoroutineScope(Dispatchers.Main).launch() {
                    NoteDeferredDownloadFailure(adapter!!).run()
                }
            }
            2 -> {
                val index = p as Int
                val coroutineContext = Dispatchers.Default
                CoroutineScope(Dispatchers.Main).launch() {
                    reportVersionDownloadProgress(adapter!!, index)
                }
            }
            3 -> {
                val response = p as FeatureStatusResponse
                val coroutineContext = Dispatchers.Default
                CoroutineScope(Dispatchers.Main).launch() {
                    featureStatusSuccess(adapter!!, response)
                }
            }
            4 -> {
                val errorResponse = p as ErrorResponse
                val coroutineContext = Dispatchers.Default
                CoroutineScope(Dispatchers.Main).launch() {
                    featureStatusFailure(adapter!!, errorResponse)
                }
            }
            5 -> {
                val errorResponse = p as ErrorResponse
                val coroutineContext = Dispatchers.Default
                CoroutineScope(Dispatchers.Main).launch() {
                    // Because this arm uses a safe call, a null adapter is skipped here, while the
                    // arms using !! throw on one; the error response's code is never read, so the
                    // failure code is always -1.
                    adapter?.onFailure(-1)
                }
            }
            6 -> {
                val errorResponse = p as ErrorResponse
                val coroutineContext = Dispatchers.Default
                CoroutineScope(Dispatchers.Main).launch() {
                    shareNoteShareDetailFailure(adapter!!)
                }
            }
            7 -> {
                val domainResponse = p as WMSDomainResponse
                val coroutineContext = Dispatchers.Default
                CoroutineScope(Dispatchers.Main).launch() {
                    getWMSDomainSuccessScope(domainResponse, adapter!!)
                }
            }
            8 -> {
                val networkResponse = p as NetworkResponse
                adapter?.onSuccess()
            }
            9 -> {
                val errorResponse = p as ErrorResponse
                adapter?.onFailure(-1)
            }
            10 -> {
                val response = p as SuccessResponse<*>
                adapter!!.onSuccess()
            }
            11 -> {
                val errorResponse = p as ErrorResponse
                val errorCode = errorResponse.code
                // A null code produces no adapter callback at all, and a code of 403 becomes
                // onFailure(403).
                if (errorCode != null) {
                    adapter!!.onFailure(errorCode.toInt())
                }
            }
            12 -> {
                val index = p as Int
                Date().time
                Log.d("APIUtil","resource on progress : $index")
                // Receives the same kind of Int index as arm 2 but delivers it synchronously,
                // without switching to the main dispatcher.
                adapter!!.onUDSResourceDownloadProgress(index)
            }
            13 -> {
                val response = p as ExportResponse
                adapter!!.onSuccess()
            }
            14 -> {
                // The nullable cast lets a null p through; onFailure(-1) fires first, and the log
                // then shows null for both the code and the message.
                val errorResponse = p as ErrorResponse?
                adapter!!.onFailure(-1)
                val errorCode = errorResponse?.code
                val message = errorResponse?.message
                Log.d("Notes", "response $errorCode:$message")
            }
            15 -> {
                val supportedPlanList = (p as SuccessResponse<*>).response as SupportedPlanListResponse
                val planDetails = supportedPlanList.planDetails
                // When planDetails is null, onGetSupportedPlans is never called, so the caller
                // receives no result for this arm.
                planDetails?.let { planDetailsArray ->
                    val array = planDetailsArray.map { planDetailItem ->
                        with(ConversionExtension) {
                            // A missing notebookPlanId becomes an empty string, and a null
                            // serviceId stays null instead of becoming a number.
                            APIPaymentPlanGroup(planDetailItem.notebookPlanId ?: "",
                                planDetailItem.service,
                                planDetailItem.serviceId?.toLong(),
                                planDetailItem.supportedPlans?.map { supportedPlanItem ->
                                    with(ConversionExtension) {
                                        // The first argument falls back to an empty string when
                                        // planPlatformId is missing, and so does the title.
                                        APIPaymentPlan(
                                            supportedPlanItem.planPlatformId
                                                ?: "",
                                            title = supportedPlanItem.title
                                                ?: "",
                                            zoho_store_plan_id = supportedPlanItem.zohoStorePlanId.toLong(),
                                            price_details = supportedPlanItem.priceDetails?.let { priceDetails ->
                                                PriceDetails().apply {
                                                    // PriceDetails is built only when the source price
                                                    // details exist, and each of its two fields stays
                                                    // null when its own source field is missing.
                                                    this.actual_price_details =
                                                        priceDetails.actual_price_details?.let { priceDetailItem -> priceDetailItem.toNbPriceDetail() }
                                                    this.discount_price_details =
                                                        priceDetails.discount_price_details?.let { priceDetailItem -> priceDetailItem.toNbPriceDetail() }
                                                }
                                            })
                                    }
                                }?.toTypedArray()
                                ?: arrayOf())
                        }
                    }.toTypedArray()
                    // Receives one group for each planDetails entry, and a group whose
                    // supportedPlans is null gets an empty plan array.
                    adapter!!.onGetSupportedPlans(array)
                }
            }
            else -> {
                // Handles every arity outside 0 to 15, such as 16, and always casts p as an
                // ErrorResponse.
                val errorResponse = p as ErrorResponse
                // A 204 is reported as an empty supported-plan list rather than a failure; any
                // other non-null code goes to onFailure, and a null code triggers no callback.
                if(errorResponse.code?.toInt() == 204) {
                    adapter!!.onGetSupportedPlans(arrayOf())
                } else {
                    errorResponse.code?.toInt()?.also { adapter!!.onFailure(it) }
                }
            }
        }
        return Unit
    }
}

/** The API kit's price detail as the app's payment-plan PriceDetail, field by field. */
private fun com.zoho.notebook_api_kit.data_classes.PriceDetail.toNbPriceDetail(): PriceDetail =
    PriceDetail(price, currencyCode, numberOfUnits, unit, paymentMode, formattedPrice)
