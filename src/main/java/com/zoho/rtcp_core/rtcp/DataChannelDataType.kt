/*
 * Mutable, all-nullable fields of one data channel message, encoded and decoded by the extension
 * functions beside it.
 */
package com.zoho.rtcp_core.rtcp

class DataChannelDataType() {

        var mType: Int? = null
        var packetType: Byte? = null
        var conferenceId: String? = null
        var processId: String? = null
        var userId: String? = null
        var syncData: String? = null
        var binaryData: String? = null


}
