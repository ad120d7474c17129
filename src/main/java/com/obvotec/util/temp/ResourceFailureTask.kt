package com.obvotec.util.temp

import com.zoho.notebook.views.NotebookMindMapAdapterCallback

class ResourceFailureTask(private val apiUtilCallback: NotebookMindMapAdapterCallback) {

    suspend operator fun invoke() {
        // -1 marks a failure with no HTTP status.
        apiUtilCallback.onFailure(-1)
    }

}
