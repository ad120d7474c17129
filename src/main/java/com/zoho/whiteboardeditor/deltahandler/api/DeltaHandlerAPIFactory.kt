package com.zoho.whiteboardeditor.deltahandler.api

import com.zoho.whiteboardeditor.deltahandler.model.DeleteAfter4_0ReleaseConverter
import com.zoho.whiteboardeditor.deltahandler.model.Version
import com.zoho.whiteboardeditor.deltahandler.rxbus.RxEvent
import com.zoho.livechat.android.messaging.wms.common.exception.WMSCommunicationException
import com.zoho.livechat.android.messaging.wms.common.pex.PEXException
import io.reactivex.Scheduler
import io.reactivex.functions.Consumer
import okhttp3.OkHttpClient

/**
 * Single entry point that builds the default [DeltaHandlerAPI]; callers depend only on the
 * abstract type, so the implementation can change here alone.
 */
object DeltaHandlerAPIFactory {
    /**
     * Gets the DeltaHandlerImpl2 instance.
     *
     * @param documentDetails The details of the document.
     * @param networkDetails The details of the network configurations and other parameters.
     * @param okHttpClient The okHttpClient of the [DeltaHandlerAPI].
     * @param wmsCallback The callback function for the [DeltaHandlerAPI].
     * @param callbackScheduler The scheduler for the [DeltaHandlerAPI].
     * @param oAuthTokenProvider The authentication token provider for the [DeltaHandlerAPI].
     * @return The [DeltaHandlerAPI] instance.
     */
    @Throws(WMSCommunicationException::class, PEXException::class)
    fun getDefaultDeltaHandlerAPI(documentDetails: DocumentDetails, networkDetails: NetworkDetails, okHttpClient: OkHttpClient, version: Version, wmsCallback: Consumer<RxEvent>, callbackScheduler: Scheduler, deleteAfter4_0ReleaseConverter: DeleteAfter4_0ReleaseConverter, docsDeltaHandlerApi: DocsDeltaHandlerApi, oAuthTokenProvider: OAuthTokenProvider, clientParams : String?): DeltaHandlerAPI {
        // Every argument is passed through unchanged and in the same order, so adding a
        // constructor parameter to DeltaHandlerImpl2 also needs a matching parameter here;
        // clientParams may be null.
        return DeltaHandlerImpl2(documentDetails, networkDetails, okHttpClient, version, wmsCallback, callbackScheduler, deleteAfter4_0ReleaseConverter, docsDeltaHandlerApi, oAuthTokenProvider, clientParams)
    }
}
