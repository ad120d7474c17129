/*
 * Provides DataModule's Gson instance through a no-argument function object.
 */
package com.zoho.livechat.android.modules.conversations.data.wms.handlers

import com.google.gson.Gson
import com.zoho.livechat.android.modules.common.DataModule

internal object GsonGetter : () -> Gson {
    override fun invoke(): Gson = DataModule.gson
}
