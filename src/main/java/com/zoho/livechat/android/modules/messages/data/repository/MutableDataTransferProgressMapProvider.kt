/*
 * Each call creates a new MutableStateFlow that starts with an empty progress map, so updates made
 * through one flow are not seen through another.
 */
package com.zoho.livechat.android.modules.messages.data.repository

import com.zoho.livechat.android.modules.messages.domain.entities.MessageProgress

import java.util.HashMap

import kotlinx.coroutines.flow.MutableStateFlow

internal object MutableDataTransferProgressMapProvider : () -> MutableStateFlow<HashMap<String, List<MessageProgress>>> {
    override fun invoke(): MutableStateFlow<HashMap<String, List<MessageProgress>>> =
        MutableStateFlow(hashMapOf())
}
