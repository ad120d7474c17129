/*
 * Holds string keys for reading server-sent event streams: line prefixes, event names, metadata
 * field names and an error message prefix.
 */
package com.zoho.notebook_api_kit.util

/**
 * Core SSE Constants
 */
object SSEConstants {

    /**
     * Both prefixes include the colon, so the remaining text is the field value.
     */
    const val SSE_DATA_PREFIX = "data:"
    const val SSE_EVENT_PREFIX = "event:"
    
    // Event Types
    const val SSE_EVENT = "event"
    const val SSE_EVENT_RESPONSE = "response"
    const val SSE_EVENT_GENERATE = "generate"
    
    const val SSE_META = "meta"
    const val SSE_CHUNK_INDEX = "chunk_index"
    const val SSE_IS_FINAL_CHUNK = "is_final_chunk"
    
    // Error Messages
    const val SSE_ERROR_PARSE_DATA = "Failed to parse SSE data: "
}
