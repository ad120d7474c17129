package com.zoho.zsiqcore.av.config

import com.zoho.zsiqcore.av.model.enumTypes.BannerType
import com.zoho.zsiqcore.av.model.enumTypes.ZSIQAVTheme

/**
 * General SDK initialization configuration.
 *
 * Holds high-level SDK settings such as the base UI theme, default dialogs,
 * banner type, debug mode and call options.
 *
 * Font-specific settings are configured using [FontConfig].
 */
data class InitConfig(
    val themeType: ZSIQAVTheme,
    val fontConfig: FontConfig? = null,
    val enableDefaultDialogs: Boolean = true,
    val bannerType: BannerType = BannerType.PIP_MODE,
    val isDebug: Boolean = false,
    val showCallRecordingConsent: Boolean = false,
    val showCallTransfer: Boolean = false
)
