package com.obvotec.usecase

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/*
 * Switches to the main dispatcher and notifies the cloud adapter of the unshared notebook
 * */
internal class ShareDeleteOnMainTask (
    private val useCase: ZSyncEventHandlingUseCase,
    private val notebookRef: Ref.ObjectRef<*>
) {
    /**
     * The ref is read only when the main dispatcher runs the task, so it sees the element current
     * then.
     */
    suspend fun run() {
        withContext(Dispatchers.Main) {
            ShareDeleteCloudAdapterTask(useCase,notebookRef).run()
        }
    }
}
