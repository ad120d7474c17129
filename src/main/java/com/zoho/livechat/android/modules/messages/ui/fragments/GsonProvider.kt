package com.zoho.livechat.android.modules.messages.ui.fragments

import com.google.gson.Gson
import com.zoho.livechat.android.modules.common.DataModule

/**
 * Provides the Gson instance for JSON serialization/deserialization.
 */
internal object GsonProvider : () -> Gson {
    /**
     * Each call returns whatever DataModule.getGson() gives, so this object can be passed wherever
     * a () -> Gson is expected.
     */
    override fun invoke(): Gson = DataModule.getGson()
}
