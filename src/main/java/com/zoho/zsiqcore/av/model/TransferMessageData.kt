package com.zoho.zsiqcore.av.model

/**
 * Data class representing the transfer message data for the AV call.
 *
 * @property message The message to be displayed during the transfer.
 * @property duration The duration of the transfer message display.
 * @property transferTo The operator to whom the call is being transferred. (Optional)
 */
data class TransferMessageData(
	val message: String,
	val duration: Long? = null,
	val transferTo: String? = null
) {

	/**
	 * Default is a shared placeholder with an empty message and no duration or target, so compare
	 * against it rather than checking for null.
	 */
	companion object {
		val Default = TransferMessageData(message = "", null, null)
	}
}
