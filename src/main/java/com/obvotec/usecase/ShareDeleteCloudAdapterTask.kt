/*
 * Tells the cloud adapter for the current screen that a notebook share was deleted, passing the
 * notebook held in a reference holder. If no adapter is set, it only logs.
 */
package com.obvotec.usecase

import android.util.Log
import com.zoho.notebook.nb_data.CloudAdapter
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import kotlin.jvm.internal.Ref

/*
 * Retrieves the cloud adapter CurrentScreenCA and calls shareDeleted action for notebook
 * */
internal class ShareDeleteCloudAdapterTask(
    private val useCase: ZSyncEventHandlingUseCase,
    private val notebookRef: Ref.ObjectRef<*>
) {
    fun run(){
        val cloudAdapter: CloudAdapter? = ZSyncEventHandlingUseCase.currentScreenCA
        Log.d("CloudAdapter", "Cloud adapter - onNoteBookShareDelete: $cloudAdapter")
        // A null element is passed on as null. A non-null element that is not a ZNotebook makes
        // the cast throw.
        cloudAdapter?.onNoteBookShareDelete(notebookRef.element as ZNotebook?)
    }
}
