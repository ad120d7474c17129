/*
 * Forwards a resource download event, as a suspend function run in a coroutine scope, to the
 * current screen's cloud adapter if one is set, returning the adapter's Boolean result or null
 * when none is set.
 */
package com.obvotec.usecase

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

internal class ZResourceNetworkSyncUseCaseDocsFileDownloadedSuccess2(
    private val useCase: ZResourceNetworkSyncUseCase,
    private val zResource: Ref.ObjectRef<ZResource?>,
    private val successResponse: SuccessResponse
) : suspend (CoroutineScope) -> Boolean? {
    override suspend operator fun invoke(scope: CoroutineScope): Boolean? {
        Log.d("CloudAdapter", "Cloud adapter - onResourceDownload: ${ZResourceNetworkSyncUseCase.currentScreenCA}")
        // The resource is read from the shared Ref at call time, so a later reassignment is seen,
        // and it must be non-null by then or !! throws.
        return ZResourceNetworkSyncUseCase.currentScreenCA?.onResourceDownload(
            zResource.element!!.status,
            zResource.element,
            successResponse.progress
        )
    }
}
