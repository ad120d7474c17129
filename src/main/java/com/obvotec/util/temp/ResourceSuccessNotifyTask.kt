package com.obvotec.util.temp

import com.zoho.notebook.views.NotebookMindMapAdapterCallback
import java.io.File

class ResourceSuccessNotifyTask(private val apiUtilCallback: NotebookMindMapAdapterCallback,
                                private val mindMapFile: File) {

    suspend operator fun invoke() {
        // Hands over only the file path; the caller reads the JSON from disk.
        apiUtilCallback.onSuccess(mindMapFile.path)
    }

}
