package com.obvotec.util.temp

import com.obvotec.util.temp.APIUtil.APIUtilAdapter
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reports that a mind map file has been saved.
 */
internal suspend fun APIUtil.Companion.reportMindMapFileSuccess(
    adapter: APIUtilAdapter?,
    mindMapFile: File
) = withContext(Dispatchers.Main) {
    // Only the path is passed on, not the file contents.
    adapter?.onSuccess(mindMapFile.path)
}
