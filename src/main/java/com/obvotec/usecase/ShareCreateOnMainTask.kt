package com.obvotec.usecase

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/*
 * Switches to the main dispatcher and notifies the cloud adapter of the shared notebook
 * */
internal class ShareCreateOnMainTask(
    private val useCase: ZSyncEventHandlingUseCase,
    private val notebookRef: Ref.ObjectRef<*>,
) {
    /**
     * The ref is read only when the main dispatcher runs the task, so it sees the element current
     * then.
     */
    suspend fun run() {
        withContext(Dispatchers.Main) {
            ShareCreateCloudAdapterTask(useCase, notebookRef).run()
        }
    }
}
