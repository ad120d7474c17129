/*
 * Hands a newly created tag to the current screen's callback on the main thread, logging the call
 * first.
 */
package com.obvotec.usecase

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZTag
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ZTagSyncUseCase.notifyTagCreated(zTag: Ref.ObjectRef<ZTag>) {
    withContext(Dispatchers.Main) {
        Log.d("CloudAdapter", "Cloud adapter - onTagCreate: $currentScreenCA")
        // The tag is read from the Ref only at delivery time, and nothing is delivered while
        // currentScreenCA is null.
        currentScreenCA?.onTagCreate(zTag.element)
    }
}
