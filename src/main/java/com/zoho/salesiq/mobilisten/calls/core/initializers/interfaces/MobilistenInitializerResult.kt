package com.zoho.salesiq.mobilisten.calls.core.initializers.interfaces

/**
 * Callbacks reporting the result of an asynchronous Mobilisten initialization flow.
 */

interface MobilistenInitializerResult<in T> {
    /**
     * Called when initialization fails.
     *
     * @param throwable The error encountered during initialization.
     */
    fun onFailure(throwable: Throwable)

    /**
     * Called when initialization succeeds.
     *
     * @param contract The initialized contract instance used by the client/consumer.
     */
    fun onSuccess(contract: T)
}
