package com.zoho.zsiqcore.av.listeners

import androidx.annotation.StringRes
import com.zoho.zsiqcore.av.model.ZSIQAVRtcpData

/**
 * The listener interface for handling the call to the operator processing event.
 */
interface ZSIQAVStartCallListener {

	/**
	 * Invoked when the call is initiated successfully.
	 * Use this method to perform any required UI updates upon successful call initiation.
	 * Typically, the call will go into a waiting state after initiation and start once the operator gets connected
	 * or show the `missed call` state if the operator is unavailable.
	 *
	 * @param rtcpData The data related to the call. This information can be used to manage the call.
	 */
	suspend fun onSuccess(rtcpData: ZSIQAVRtcpData)

	/**
	 * Invoked when the call initiation fails.
	 * Use this method to perform any required UI updates upon a call initiation failure.
	 * If the `error` is of type [String], it is usually a message regarding the absence of the operator.
	 * It is recommended to display or log this message to the user.
	 *
	 * @param error The error returned if the `error` is of type [String], it is usually a message regarding the absence of the operator.
	 * It is recommended to display or log this message to the user.
	 * @param log If `error` is a [String], this parameter can be used to log the error message.
	 */
	suspend fun onFailure(error: Any, log: String? = null)

	/**
	 * Invoked during the call waiting state.
	 * Use this method to perform any required UI updates based on the waiting state data.
	 *
	 * @param stateName The waiting state text.
	 * @param count     The count of the current call waiting state. (e.g., 2-4, 2+, 1+)
	 * @param showQueueCount Boolean to show/hide queue count in waiting room.
	 */
	suspend fun updateCallWaitingState(@StringRes stateName: Int, count: String, showQueueCount: Boolean = true) {}
}
