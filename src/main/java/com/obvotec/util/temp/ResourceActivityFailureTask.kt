package com.obvotec.util.temp

import com.zoho.notebook.activities.ResourceActivityCallback

/**
 * Reports a failed resource activity download with the same code -1 as the CSV save.
 */
internal class ResourceActivityFailureTask(private val callback: ResourceActivityCallback
) {
    operator fun invoke() {
        callback.onFailure(-1)
    }
}
