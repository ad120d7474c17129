/*
 * Wraps LiveChatUtil.getAnnonID as a singleton () -> String? function for callers expecting such a
 * supplier.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.utils.LiveChatUtil

object VisitorWmsIdProvider : () -> String? {
    override fun invoke(): String? {
        return LiveChatUtil.getAnnonID()
    }
}
