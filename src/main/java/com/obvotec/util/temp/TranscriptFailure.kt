/*
 * Reports transcript failure as -1, and does nothing when the adapter is null.
 */
package com.obvotec.util.temp

import com.obvotec.util.temp.APIUtil.APIUtilAdapter

internal fun transcriptFailure(callback: APIUtilAdapter?) {
    callback?.onFailure(-1)
}
