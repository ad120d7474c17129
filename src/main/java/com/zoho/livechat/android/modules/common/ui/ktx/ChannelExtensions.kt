package com.zoho.livechat.android.modules.common.ui.ktx

import com.zoho.livechat.android.modules.core.domain.entities.Channel

/**
 * The response the brand shows a visitor whose chat starts while every operator is offline.
 */
internal fun Channel?.getChatOfflineResponseMessage(): String? = this?.chat?.agentsOffline?.response
