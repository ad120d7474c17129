package com.obvotec.usecase

import android.util.Log
import com.zoho.notebook.nb_data.CloudAdapter
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import kotlin.jvm.internal.Ref

/*
 * Retrieves the cloud adapter CurrentScreenCA and calls shareCreate action for the updated notebook
 * */
internal class ShareUpdateCloudAdapterTask(
    private val useCase: ZSyncEventHandlingUseCase,
    private val notebookRef: Ref.ObjectRef<*>
) {
    fun run() {
        val cloudAdapter: CloudAdapter? = ZSyncEventHandlingUseCase.currentScreenCA
        Log.d("CloudAdapter", "Cloud adapter - onNoteBookShareCreate: $cloudAdapter")
        // An update reuses onNoteBookShareCreate; a null element passes null, while any other type
        // throws ClassCastException.
        cloudAdapter?.onNoteBookShareCreate(notebookRef.element as ZNotebook?)
    }

}
