package com.zoho.zsiqcore.av.listeners

/**
 * The type of alert dialog being displayed.
 */
enum class AlertDialogType {
	/**
	 * Every kind of alert the call flow can raise maps to exactly one constant here.
	 */
	CALL,
	DIRECT_CALL_END_ALERT,
	DISPLAY_OVER_OTHER_APP,
	RECORDING_CONSENT
}
