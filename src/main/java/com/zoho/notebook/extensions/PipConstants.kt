/*
 * A process-wide flag; while true, picture-in-picture eligibility checks return false.
 */
package com.zoho.notebook.extensions

internal class PipConstants {
    companion object {
        var IS_PIP_ACTIVE = false
    }
}
