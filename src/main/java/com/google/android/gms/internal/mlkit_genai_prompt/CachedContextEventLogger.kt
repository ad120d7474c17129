/*
 * Logs telemetry for prompt-cache creation: creation, closing, inference requests and inference
 * errors are each wrapped in a ClientEvent, encoded with TelemetryEncoder and sent to the
 * "genai-prompt" logger under a matching cache-creation event type. Every event carries the same
 * config built once per instance. Request sizes are measured by the prompt prefix's character
 * count, which also stands in for the token count. Prepare errors and inference successes are not
 * handled: both callbacks throw UnsupportedOperationException.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import com.google.mlkit.genai.common.GenAiException
import com.google.mlkit.genai.prompt.CreateCachedContextRequest
import java.time.Duration

class CachedContextEventLogger : MlKitEventListener {
  /**
   * Yields 0 when the prefix or its text is null, so a request without a prefix logs zero lengths
   * instead of failing.
   */
  private fun promptPrefixLength(request: CreateCachedContextRequest): Int {
      return request.zzb?.zza?.length ?: 0
  }

  private val logger: GenAiLogger
  /**
   * Shared by every event this logger sends, so all of them report regenerative generation mode.
   */
  private val options: ModelConfig = ModelConfigBuilder().apply {
      setGenerationMode(GenerationMode.GENERATION_MODE_REGENERATIVE)
  }.build()

  init {
    logger = MlKitLoggerProvider.getLoggerInstance("genai-prompt")
  }

  /**
   * Any call throws, so this listener cannot be used where prepare errors are reported.
   */
  override fun onPrepareError(requestId: Int, errorCode: Int) {
    throw UnsupportedOperationException("Count tokens not supported for this logger")
  }

  override fun onInferenceSuccess(
    commonEventBuilder: AiCoreMetricEvent,
    output: Any?,
    latencyMs: Int,
    timeToFirstToken: Duration
  ) {
    throw UnsupportedOperationException("Count tokens not supported for this logger")
  }


  /**
   * The close event carries only the shared config, with no request or metric data.
   */
  override fun onClosed() {
    logger.log(
        TelemetryEncoder.forTelemetry(
            ClientEvent().apply {
                setCloseEvent(
                    CloseEvent().apply {
                        setConfig(options)
                    }.build())
            }
            ),
                    SapiEventType.SAPI_PROMPT_CACHE_CREATION_CLOSE
                )
  }

  override fun onCreated() {
    val clientEvent = ClientEvent().apply {
        setCreateEvent(
            CreateEvent().apply {
                setConfig(options)
            }.build())
    }
    logger.log(
        TelemetryEncoder.forTelemetry(clientEvent),
        SapiEventType.SAPI_PROMPT_CACHE_CREATION_CREATE
    )
  }

  override fun onInferenceError(requestId: Int,
    @GenAiException.ErrorCode errorCode: Int
  ) {
    logger.log(
        TelemetryEncoder.forTelemetry(
            ClientEvent().apply {
                setInferenceEvent(
                    InferenceEvent().apply {
                        setConfig(options)
                        setMetric(AiCoreMetricEvent().apply {
                            setRequestId(requestId)
                            // The raw error code is converted to the telemetry error form and
                            // paired with the request id, so failures can be matched to their
                            // requests.
                            setError(errorCode.toGenAiError())
                        }.build())
                    }.build())
            }
        ),
        SapiEventType.SAPI_PROMPT_CACHE_CREATION_INFERENCE
    )
  }

  override fun onInferenceRequest(
    commonEventBuilder: AiCoreMetricEvent,
    request: Any?,
    modelInternalOptimizedFlag: Any?
  ) {
    // Both casts throw if the argument is null or of another type, before anything is logged.
    request as CreateCachedContextRequest
    modelInternalOptimizedFlag as Boolean

    logger.log(
        TelemetryEncoder.forTelemetry(
            ClientEvent().apply {
                setInferenceEvent(
                    InferenceEvent().apply {
                        setConfig(options)
                        setRequest(
                            InferenceRequest().apply {
                                // Logs a single text candidate whose counts all equal the prefix
                                // length; for example, a 120-character prefix gives 120 total
                                // tokens, 120 total chars and 120 text chars.
                                setCandidates(CandidateList.of(
                                          listOf(
                                              ModalityTokenCount().apply {
                                                  setModality(ModalityType.MODALITY_TYPE_TEXT)
                                                  setTotalTokens(promptPrefixLength(request).toLong())
                                                  setTokens(TokenCount().apply {
                                                      setTotalChars(promptPrefixLength(request))
                                                      setTextChars(promptPrefixLength(request))
                                                  }.build())
                                              }.build())))
                            }.build())
                        // Sets fields on the caller's builder itself rather than on a copy. Output
                        // length is 0 because creating a cache produces no output.
                        setMetric(commonEventBuilder.apply {
                                setInputLength(promptPrefixLength(request))
                                setOutputLength(0)
                            }.build())
                    }.build())
            }
        ),
        SapiEventType.SAPI_PROMPT_CACHE_CREATION_INFERENCE
    )
  }
}
