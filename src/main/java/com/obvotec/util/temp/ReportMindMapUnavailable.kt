package com.obvotec.util.temp

import com.obvotec.util.temp.APIUtil.APIUtilAdapter

/**
 * Reports that the mind map request for the note failed.
 */
internal suspend fun APIUtil.Companion.reportMindMapUnavailable(
    adapter: APIUtilAdapter?
) = adapter?.onFailure(-1)
