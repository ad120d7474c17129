package com.zoho.notebook.service

import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver

/**
 * Carries GuestUnRegisterService's outcome (RESULT_CODE_OK or RESULT_CODE_ERROR) back to the callback
 * that its starter set, on the handler's thread.
 */
class GuestResultReceiver(handler: Handler) : ResultReceiver(handler) {

    var mReceiver: GuestUnregisterCallBack? = null

    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        mReceiver?.onReceiveResult(resultCode, resultData)
    }

    interface GuestUnregisterCallBack {
        fun onReceiveResult(resultCode: Int, resultData: Bundle?)
    }

    companion object {
        const val RESULT_CODE_OK = 1
        const val RESULT_CODE_ERROR = 0
    }
}
