package com.zoho.rtcplatform.meetingsclient.data.remote

import kotlinx.serialization.KSerializer

/**
 * Supplies the enumerator serializer used for RTCPLog.SubCategory.
 */
internal object SubCategorySerializerProvider : () -> KSerializer<Any> {
    override fun invoke(): KSerializer<Any> {
        // Same shared serializer as MessageSerializerProvider, cast the same unchecked way.
        return RTCPLog.EnumeratorSerializer as KSerializer<Any>
    }
}
