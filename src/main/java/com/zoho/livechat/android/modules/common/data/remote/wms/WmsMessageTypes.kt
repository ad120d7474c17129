/*
 * Named integer codes for WMS message types; the values are neither contiguous nor ordered.
 */
package com.zoho.livechat.android.modules.common.data.remote.wms

object WmsMessageTypes {

    const val MESSAGE_EDITED = 64
    const val READ_RECEIPT = 71
    const val MESSAGE_DELETED = 63
    const val INFO_MESSAGE = 114
}
