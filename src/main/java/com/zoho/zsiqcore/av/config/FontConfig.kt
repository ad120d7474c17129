package com.zoho.zsiqcore.av.config

import com.zoho.zsiqcore.av.model.enumTypes.FontType

/**
 * Configuration model for customizing fonts in the SDK.
 *
 * @property robotRegular  The regular-weight [FontType] to be used across the SDK.
 * @property robotMedium   The medium-weight [FontType] to be used across the SDK.
 */
data class FontConfig(
    val robotRegular: FontType.RobotRegular,
    val robotMedium: FontType.RobotMedium
)
