package com.zoho.zsiqcore.av.listeners

/**
 * Callback to listen to the result of presence check for WebRTC call.
 */
interface StartRtcpCall {

	/**
	 * WebRTC call enabled and operator is present.
	 */
	fun onSuccess()

	/**
	 * WebRTC call not enabled or the operator is not present.
	 *
	 * @param error Error or cancel exception with an error message.
	 */
	fun onFailure(error: Throwable)
}
