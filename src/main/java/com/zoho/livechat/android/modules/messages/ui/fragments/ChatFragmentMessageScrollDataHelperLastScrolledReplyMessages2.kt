/*
 * Supplies a fresh empty list of MessageScrollData each time it is invoked, through a shared
 * stateless singleton instance.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import java.util.ArrayList

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class `ChatFragment$MessageScrollDataHelper$lastScrolledReplyMessages$2` : Lambda<List<ChatFragment.MessageScrollData>>(0), Function0<List<ChatFragment.MessageScrollData>> {
    companion object {
        @JvmField
        val INSTANCE = `ChatFragment$MessageScrollDataHelper$lastScrolledReplyMessages$2`()
    }

    /**
     * A new ArrayList is built on every call, so each caller gets its own distinct list rather
     * than a shared one.
     */
    override fun invoke(): List<ChatFragment.MessageScrollData> {
        return ArrayList()
    }
}
