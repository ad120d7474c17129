/*
 * Carries one offline transcript for upload as serialized JSON bytes, a duration in seconds and a
 * language code. It replaces the data-class equality with content-based equality for the byte
 * array.
 */
package com.zoho.syncmanager.data

data class OfflineTranscriptUploadData(
    val transcriptJsonBytes: ByteArray,
    val durationSeconds: Int,
    val languageCode: String
) {
    // Compare the byte array by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as OfflineTranscriptUploadData

        if (!transcriptJsonBytes.contentEquals(other.transcriptJsonBytes)) return false
        if (durationSeconds != other.durationSeconds) return false
        if (languageCode != other.languageCode) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses contentHashCode so that two instances with equal byte contents, which equals treats
        // as equal, also produce the same hash.
        var result = transcriptJsonBytes.contentHashCode()
        result = 31 * result + durationSeconds
        result = 31 * result + languageCode.hashCode()
        return result
    }
}
