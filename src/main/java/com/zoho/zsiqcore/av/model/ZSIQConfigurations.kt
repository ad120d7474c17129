package com.zoho.zsiqcore.av.model

/**
 * Call screen options the SDK can change while a call runs; a null option is left as it is.
 */
data class ZSIQConfigurations(
    val cameraFlipEnabled: Boolean? = null,
    val isScreenSharingAllowed: Boolean? = null,
)
