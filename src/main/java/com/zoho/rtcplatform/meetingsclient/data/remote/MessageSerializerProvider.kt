package com.zoho.rtcplatform.meetingsclient.data.remote

import kotlinx.serialization.KSerializer

/**
 * Supplies the enumerator serializer used for RTCPLog.Message.
 */
internal object MessageSerializerProvider : () -> KSerializer<Any> {
    /**
     * Unchecked cast, so a wrong value type fails only when serialization runs.
     */
    override fun invoke(): KSerializer<Any> =
        RTCPLog.EnumeratorSerializer as KSerializer<Any>
}
