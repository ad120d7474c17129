/*
 * Names five states a transcript can be in, covering generation, failure and availability.
 */
package com.zoho.notebook.transcript

enum class TranscriptState {
    IDLE,
    GENERATING,
    FAILED,
    NOT_AVAILABLE,
    AVAILABLE
}
