/*
 * Signals failure with code -1, the same fallback the other helpers use.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl

internal fun notifyUnknownFailure(impl: APIUtilCallbackImpl?) {
    impl?.onFailure(-1)
}
