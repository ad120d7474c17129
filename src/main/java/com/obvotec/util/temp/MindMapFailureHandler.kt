package com.obvotec.util.temp

import com.zoho.notebook.views.MindMapCallback

/**
 * -1 marks a local failure with no server status code.
 */
internal fun handleMindMapFailure(callback: MindMapCallback) {
    callback.onFailure(-1)
}
