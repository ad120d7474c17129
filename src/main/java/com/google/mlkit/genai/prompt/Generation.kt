package com.google.mlkit.genai.prompt

import com.google.mlkit.genai.common.DownloadStatus
import com.google.mlkit.genai.common.FeatureStatus
import com.google.mlkit.genai.common.GenAiException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** ML kit (GenAI) prompt object to create [GenerativeModel] */
public object Generation {

  /** Gets a [GenerativeModel] client with the default [GenerationConfig]. */
  public fun getClient(): GenerativeModel = getClient(GenerationConfig.Builder().build())

  /** Gets a [GenerativeModel] client with the given [generationConfig]. */
  @Suppress("UNUSED_PARAMETER")
  public fun getClient(generationConfig: GenerationConfig): GenerativeModel = OnDeviceModelUnavailable()
}

/**
 * The on-device model service (AICore) is not part of this build, so the client reports the
 * feature as [FeatureStatus.UNAVAILABLE] and every inference or download request fails with
 * [GenAiException.ErrorCode.NOT_AVAILABLE]; callers then take their non-on-device path.
 */
private class OnDeviceModelUnavailable : GenerativeModel {

  private fun notAvailable() =
    GenAiException(
      GenAiException.ErrorCode.NOT_AVAILABLE,
      "The on-device generative model is not available on this device",
      null,
    )

  override suspend fun checkStatus(): Int = FeatureStatus.UNAVAILABLE

  override suspend fun generateContent(request: GenerateContentRequest): GenerateContentResponse =
    throw notAvailable()

  override fun generateContentStream(request: GenerateContentRequest): Flow<GenerateContentResponse> =
    flow { throw notAvailable() }

  // Like the SDK's download runner: a DownloadFailed item, then the flow ends with that exception.
  override fun download(): Flow<DownloadStatus> = flow {
    val e = notAvailable()
    emit(DownloadStatus.DownloadFailed(e))
    throw e
  }

  // No service connection is opened, so there is nothing to release.
  override fun close() {}
}
