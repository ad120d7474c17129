/*
 * Wraps a possibly null name as the secondary connected banner's Message.DisplayName.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.modules.messages.domain.entities.Message

internal fun ChatFragment.getSecondaryConnectedBannerDisplayName(name: String?) = Message.DisplayName.getInstance(name)
