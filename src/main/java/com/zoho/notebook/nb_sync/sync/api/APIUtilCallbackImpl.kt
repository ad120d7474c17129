/*
 * Gives callers of APIUtil a base for APIUtil.APIUtilCallback in which every method has an empty
 * body, so a caller can write an anonymous subclass that overrides only the callbacks its request
 * fires. Callbacks left alone return without effect. The class holds no state and needs no call
 * order. Beyond the interface, it adds a few hooks of its own for streamed text and migration
 * status.
 */
package com.zoho.notebook.nb_sync.sync.api

import com.zoho.notebook.nb_core.models.ResourceDetail
import com.zoho.notebook.nb_core.models.TempNote
import com.zoho.notebook.nb_data.zusermodel.APISyncDevice
import com.zoho.notebook.nb_data.zusermodel.APIVersionResponse
import com.zoho.notebook.nb_data.zusermodel.PaidPlan
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_sync.sync.models.APIAppVersionDetailResponse
import com.zoho.notebook.nb_sync.sync.models.APIAppVersionResponse
import com.zoho.notebook.nb_sync.sync.models.APIExportStatus
import com.zoho.notebook.nb_sync.sync.models.APIFeatureStatus
import com.zoho.notebook.nb_sync.sync.models.APINoteCard
import com.zoho.notebook.nb_sync.sync.models.APIPaymentPlanGroup
import com.zoho.notebook.nb_sync.sync.models.APIUserStorageResponse
import com.zoho.notebook.nb_sync.sync.models.PromoOffer
import com.zoho.notebook.paid_framework.model.APIFeatureConsumption
import com.zoho.notebook.paid_framework.model.APIFeatureTemplate
import com.zoho.notebook.paid_framework.model.APIPlanDetailResponse
import com.zoho.notebook_api_kit.response.MigrationStatusResponse
import java.io.FileNotFoundException

/**
 * Abstract only so it cannot be built directly. It has no abstract members of its own, so a
 * subclass may override any subset of these methods.
 */
abstract class APIUtilCallbackImpl: APIUtil.APIUtilCallback {

    override fun onSuccess() {}

    /**
     * Two failure overloads exist. A subclass that wants every failure must override both, since
     * neither forwards to the other.
     */
    override fun onFailure(code: Int) {}

    override fun onFailure(code: Int, message: String) {}

    override fun onNoteDetail(apiNoteCard: APINoteCard) {}

    /**
     * The nullable payload lets one success callback carry any result type. Overriders must cast
     * it and handle null.
     */
    override fun onSuccess(any: Any?) {}

    override fun deleteNoteCard(note: ZNote) {

    }

    override fun onNoteCreate(id: String) {}

    @Throws(FileNotFoundException::class)
    override fun onExportDownloadCompleted(filePath: String) {

    }

    override fun onExportStatusFetched(exportStatus: APIExportStatus?) {}

    override fun onUnRegisterSyncSuccess(deviceId: String) {}

    override fun onUnRegisterSyncFailed(deviceId: String) {}

    override fun onRegisterDevicesFetch(apiSyncDevices: MutableList<APISyncDevice>) {}

    override fun onUserFetch(zuid: String) {}

    override fun onVersionsFetch(apiVersionResponse: APIVersionResponse) {}

    override fun onNoteVersionsDownload(tempNote: TempNote) {}

    override fun onVersionResourceDownload(resourceDetail: ResourceDetail) {}

    override fun onVersionRevert(note: ZNote) {}

    override fun onFlightDetailFetched(flightName: String, dominantColor: String) {}

    override fun onUDSResourceDownloadProgress(progress: Int) {}

    override fun onGetFeature(apiFeatureTemplate: APIFeatureTemplate?) {}

    override fun onGetFeatures(apiFeatureTemplates: Array<APIFeatureTemplate>?) {}

    override fun onGetFeatureConsumptions(apiFeatureConsumptions: Array<APIFeatureConsumption>?) {}

    override fun onGetFeatureStatus(apiFeatureStatus: APIFeatureStatus) {}

    override fun onGetRecipeLinks() {}

    override fun onFetchAppVersion(appVersionResponse: APIAppVersionResponse?) {}

    override fun onFetchAppVersionDetail(appVersionDetailResponse: APIAppVersionDetailResponse?) {}

    override fun onStorageDetailsFetched(storageDetails: APIUserStorageResponse?) {}

    override fun onGetPlanDetail(apiPlanDetailResponse: APIPlanDetailResponse, planPlatformCode: String) {}

    override fun onGetCurrentPlan(paidPlan: MutableList<PaidPlan>?) {}

    override fun onGetSupportedPlans(plans: Array<APIPaymentPlanGroup>) {}

    override fun onGetEmailInStatus(status: Boolean) {}

    override fun onGetClientZId(clientZId: String) {}

    override fun onFetchPromoOffers(promoOffers: List<PromoOffer>) {}

    /**
     * Not declared by the interface. Without open or override it is final in Kotlin, so subclasses
     * inherit this no-op as is.
     */
    fun onFinalResponse(finalText: String) {

    }

    fun onChunk(chunkText: String) {

    }

    override fun onGetWMSDomain(domain: String, subDomain: String) {
    }

    /**
     * Marked open, unlike onFinalResponse and onChunk, so subclasses can replace this extra hook.
     */
    open fun onEvernoteMigrationStatusFetched() {}

    open fun onImportGoogleKeepStatus(response: MigrationStatusResponse?) {}
}
