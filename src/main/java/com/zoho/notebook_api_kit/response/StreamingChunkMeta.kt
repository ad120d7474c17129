package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Streaming chunk metadata containing chunk information.
 */
@Serializable
data class StreamingChunkMeta(
    @SerialName("chunk_index")
    val chunkIndex: Int = 0,

    @SerialName("is_final_chunk")
    val isFinalChunk: Boolean = false
)
