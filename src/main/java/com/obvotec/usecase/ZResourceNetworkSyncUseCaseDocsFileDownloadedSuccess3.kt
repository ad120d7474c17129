/*
 * Reports a resource download to the current screen's cloud adapter, returning its Boolean result
 * or null when no adapter is set.
 */
package com.obvotec.usecase

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

internal class ZResourceNetworkSyncUseCaseDocsFileDownloadedSuccess3(
    private val useCase: ZResourceNetworkSyncUseCase,
    private val zResource: Ref.ObjectRef<ZResource?>,
    private val successResponse: SuccessResponse
) : suspend (CoroutineScope) -> Boolean? {
    override suspend operator fun invoke(scope: CoroutineScope): Boolean? {
        Log.d("CloudAdapter", "Cloud adapter - onResourceDownload: ${ZResourceNetworkSyncUseCase.currentScreenCA}")
        return ZResourceNetworkSyncUseCase.currentScreenCA?.onResourceDownload(
            8008,
            zResource.element,
            successResponse.progress
        )
    }
}
