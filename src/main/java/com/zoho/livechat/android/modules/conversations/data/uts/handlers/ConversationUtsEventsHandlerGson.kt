/*
 * Provides a file-private Gson, fetched from DataModule on first use.
 */
package com.zoho.livechat.android.modules.conversations.data.uts.handlers

import com.google.gson.Gson
import com.zoho.livechat.android.modules.common.DataModule

private val gson: Gson by lazy {
    DataModule.getGson()
}
