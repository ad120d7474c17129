package com.google.mlkit.genai.prompt

import com.google.mlkit.genai.common.DownloadStatus
import com.google.mlkit.genai.common.FeatureStatus
import kotlinx.coroutines.flow.Flow

/** Client for on-device generative AI tasks */
public interface GenerativeModel {
  /**
   * Gets the status of the on-device model.
   *
   * @return The [FeatureStatus] of the on-device model.
   */
  public suspend fun checkStatus(): @FeatureStatus Int

  /**
   * Generates the contents for the on a discrete input.
   *
   * @param request The generation request.
   * @return The inference response.
   */
  public suspend fun generateContent(request: GenerateContentRequest): GenerateContentResponse

  /**
   * Generates the contents for the on a discrete input.
   *
   * @param request The generation request.
   * @return The inference response stream.
   */
  public fun generateContentStream(request: GenerateContentRequest): Flow<GenerateContentResponse>

  /**
   * Download the on-device model from server.
   *
   * @return The stream of on-device model download status.
   */
  public fun download(): Flow<DownloadStatus>

  /** Close the client and release the internal resources. */
  public fun close()
}
