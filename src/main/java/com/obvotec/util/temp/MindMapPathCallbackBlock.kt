/*
 * Reports success to the callback with the path of the mind-map file, as given by File.path.
 */
package com.obvotec.util.temp

import java.io.File
import kotlinx.coroutines.CoroutineScope

internal class MindMapPathCallbackBlock(
    private val mindMapFile: File,
    private val apiUtilCallback: APIUtil.APIUtilAdapter
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        apiUtilCallback.onSuccess(mindMapFile.path)
    }
}
