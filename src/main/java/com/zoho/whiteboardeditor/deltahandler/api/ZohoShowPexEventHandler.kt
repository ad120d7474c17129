/*
 * Implements PEXEventHandler by logging each callback under the WMS tag with a joinChat label; no
 * callback reads its argument or keeps state.
 */
package com.zoho.whiteboardeditor.deltahandler.api

import android.util.Log

import com.zoho.livechat.android.messaging.wms.common.pex.PEXError
import com.zoho.livechat.android.messaging.wms.common.pex.PEXEvent
import com.zoho.livechat.android.messaging.wms.common.pex.PEXEventHandler
import com.zoho.livechat.android.messaging.wms.common.pex.PEXResponse

class ZohoShowPexEventHandler : PEXEventHandler {

    override fun onBeforeSend(pexEvent: PEXEvent) {
        // Every callback logs with Log.e, so routine steps such as onBeforeSend and onSuccess show
        // at error level.
        Log.e("WMS", "joinChat - onBeforeSend")
    }

    override fun onSuccess(pexResponse: PEXResponse) {
        Log.e("WMS", "joinChat - onSuccess")
    }

    override fun onFailure(pexError: PEXError) {
        Log.e("WMS", "joinChat - onFailure")
    }

    override fun onProgress(pexResponse: PEXResponse) {
        Log.e("WMS", "joinChat - onProgress")
    }

    override fun onTimeOut(pexEvent: PEXEvent) {
        Log.e("WMS", "joinChat - onTimeOut")
    }

    /**
     * isSuccess is ignored, so the same message is logged whether the exchange succeeded or
     * failed.
     */
    override fun onComplete(pexResponse: PEXResponse, isSuccess: Boolean) {
        Log.e("WMS", "joinChat - onComplete")
    }
}
