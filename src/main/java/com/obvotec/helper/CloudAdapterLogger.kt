package com.obvotec.helper

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.CloudAdapter

object CloudAdapterLogger {

    /**
     * Logs [message] followed by the adapter under [tag] and hands the adapter back, so a caller
     * can notify it in the same expression.
     */
    @JvmStatic
    fun getAdapterWithLog(message: String, adapter: CloudAdapter?, tag: String): CloudAdapter? {
        Log.d(tag, message + adapter)
        return adapter
    }
}
