/*
 * Hands the saved mind map file's path to the callback's onSuccess; ResourceSuccessTask runs it on
 * the main thread.
 */
package com.obvotec.util.temp

import java.io.File

class ResourceSuccessNotifyTask(private val apiUtilCallback: APIUtil.APIUtilAdapter,
                                private val mindMapFile: File) {

    suspend operator fun invoke() {
        apiUtilCallback.onSuccess(mindMapFile.path)
    }

}
