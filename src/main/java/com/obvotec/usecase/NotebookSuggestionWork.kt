/*
 * Passes a note's suggested notebooks to the currently registered adapter, switching to the main
 * dispatcher before doing so.
 */
package com.obvotec.usecase

import android.util.Log
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNotebook

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NotebookSuggestionWork(private val useCase: ZSyncEventHandlingUseCase,private val currentNote: ZNote,private val suggestedNotebooks: Ref.ObjectRef<*>) {
    suspend fun run() {
        withContext(Dispatchers.Main){
            val adapter = ZSyncEventHandlingUseCase.currentScreenCA
            Log.d("CloudAdapter", "Cloud adapter - onNotebookSuggestion: $adapter")
            // Does nothing when no adapter is registered; element is read only at run time, so the
            // adapter gets whatever list the reference holds then.
            adapter?.onNotebookSuggestion(currentNote, suggestedNotebooks.element as List<ZNotebook>)
        }
    }
}
