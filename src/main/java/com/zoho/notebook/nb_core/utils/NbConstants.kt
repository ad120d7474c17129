/*
 * Shares the lockSession response name as a compile-time constant.
 */
package com.zoho.notebook.nb_core.utils

object NbConstants {
    const val RESPONSE_NAME_LOCK_SESSION = "lockSession"
}
