/*
 * Enumerates the two transcript kinds, RAW and SMART, as constants.
 */
package com.zoho.notebook.transcript

enum class TranscriptType {
    RAW,
    SMART
}
