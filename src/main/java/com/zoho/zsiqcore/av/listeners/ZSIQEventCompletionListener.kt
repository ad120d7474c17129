package com.zoho.zsiqcore.av.listeners

/**
 * Generic callback to listen to the type of event result.
 */
interface ZSIQEventCompletionListener<in Data> {

	/**
	 * Called when either the data or the error returns.
	 * When the [error] is null, then it is success.
	 *
	 * @param value The value of the event result.
	 * @param error The error message, if any. If `null`, the operation was successful.
	 */
	fun onResult(value: Data?, error: String? = null)
}
