/*
 * Thrown as an IOException whose message always reads "No Internet!".
 */
package com.zoho.notebook.nb_sync.sync.mvvm.interceptor

import java.io.IOException

class NoConnectivityException : IOException() {
    override val message: String?
        get() = "No Internet!"
}
