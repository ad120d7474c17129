package com.obvotec.util.temp

import com.obvotec.util.temp.APIUtil.APIUtilAdapter

/**
 * Reports that the mind map request for the resource failed.
 */
internal suspend fun APIUtil.Companion.reportResourceUnavailable(
    adapter: APIUtilAdapter?
) = adapter?.onFailure(-1)
