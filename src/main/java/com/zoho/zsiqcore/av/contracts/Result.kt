package com.zoho.zsiqcore.av.contracts

/**
 * Receives what a loader produced.
 */
interface Result<in T> {
    fun onSuccess(result: T)
}
