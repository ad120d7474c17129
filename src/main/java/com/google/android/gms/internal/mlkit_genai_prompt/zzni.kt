/*
 * Logs one event per call for the CREATE, INFERENCE, COUNT_TOKENS and CLOSE operations. Each
 * method builds a zzacg event whose body carries config and hands it to logger.zzc with the event
 * type from toSapiEventType. zzc and zzf finish a zzagl builder that the caller has already
 * started, adding the request's character count; zzb and zze build that part themselves from a
 * status and an error code.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import com.google.mlkit.genai.common.GenAiException
import com.google.mlkit.genai.prompt.GenerateContentRequest
import com.google.mlkit.genai.prompt.GenerateContentResponse
import com.google.mlkit.genai.prompt.GenerationConfig
import java.time.Duration

class zzni(options: GenerationConfig, private val processorType: zzph) : zzajd {
    private val config: zzagh
    private val logger: zzajw = zzakf.zzb("genai-prompt")

    init {
        // Built once and shared by every event this instance logs, so all of them report the
        // regenerative mode.
        config = zzage().apply {
            zza(zzagf.GENERATION_MODE_REGENERATIVE)
        }.zzc()
    }

    override fun zzd() {
        logger.zzc(
            zzajx.zze(
                zzacg()
                .zze(
                    zzafv()
                        .zza(config)
                        .zzb()
                )
        ), toSapiEventType(processorType, zznh.CREATE))
    }

    /**
     * Status and error code go into a fresh zzagl, with the error code passed through zzajc.zza
     * before it is set.
     */
    override fun zzb(statusCode: Int, @GenAiException.ErrorCode errorCode: Int) {
            logger.zzc(
                zzajx.zze(
                zzacg()
                .zzd(
                    zzafs()
                        .zza(config)
                        .zzb(
                            zzagl().apply {
                                zzc(statusCode)
                                zzb(zzajc.zza(errorCode))
                            }.zzi()
                        )
                        .zzd()
                )
        ), toSapiEventType(processorType, zznh.COUNT_TOKENS))
    }

    override fun zza() {
        logger.zzc(
            zzajx.zze(
                zzacg()
                .zzc(
                    zzafp()
                        .zza(config)
                        .zzb()
                )
        ), toSapiEventType(processorType, zznh.CLOSE))
    }

    override fun zze(statusCode: Int, @GenAiException.ErrorCode errorCode: Int) {
            logger.zzc(
                zzajx.zze(
                zzacg()
                .zzf(
                    zzafy()
                        .zza(config)
                        .zzc(
                            zzagl().apply {
                                zzc(statusCode)
                                zzb(zzajc.zza(errorCode))
                            }.zzi()
                        )
                        .zzd()
                )
        ), toSapiEventType(processorType, zznh.INFERENCE))
    }

    override fun zzc(
        commonEventBuilder: zzagl,
        request: Any,
        sequenceNumber: Int,
        duration: Duration?,
    ) {
        // The cast throws ClassCastException for any type other than GenerateContentRequest.
        val request = request as GenerateContentRequest
        // A null duration leaves the builder without one; otherwise whole milliseconds are set, so
        // 1.5 seconds becomes 1500.
        if (duration != null) {
            commonEventBuilder.zzg(duration.toMillis())
        }
        logger.zzc(
            zzajx.zze(
                zzacg()
                .zzd(
                    zzafs()
                        .zza(config)
                        .zzc(sequenceNumber)
                        .zzb(
                            commonEventBuilder
                            .zze(countCharacters(request))
                            .zzi()
                        )
                        .zzd()
                )
        ), toSapiEventType(processorType, zznh.COUNT_TOKENS))
    }

    /**
     * Builds a single text candidate from the request, then logs it with the request fields and
     * with the caller's builder, which is finished there.
     */
    override fun zzf(commonEventBuilder: zzagl, request: Any, result: Any) {
        val request = request as GenerateContentRequest
        val response = result as GenerateContentResponse
        val candidates = mutableListOf<zzafo>()
        candidates.add(
            zzafl().apply {
                zza(zzafm.MODALITY_TYPE_TEXT)
                zzb(countCharacters(request).toLong())

                // Both values are character lengths, not token counts, and a missing zzg counts as
                // 0.
                val prefixTokens = (request.zzg?.zza?.length) ?: 0
                val textTokens = request.zzi.zza.length

                // Total characters, then the part taken by the prompt prefix
                zzc(
                    zzaha()
                        .apply {
                            zzb((prefixTokens + textTokens))
                            zza(prefixTokens)
                        }
                        .zzc()
                )
            }.zze()
        )

        // The last builder value is the longest text among response.zza's candidates, where null
        // text counts as 0 and an empty list gives 0; lengths 3 and 10 give 10.
        logger.zzc(
            zzajx.zze(
                zzacg()
                .zzf(
                    zzafy()
                        .zza(config)
                        .zzb(
                            zzagb()
                                .zzf(request.zza)
                                .zze(0)
                                .zzg(request.zzc)
                                .zzb(1)
                                .zzd(request.zze)
                                .zzc(zzim.zzj(candidates))
                                .zzh()
                        )
                        .zzc(
                            commonEventBuilder
                            .zze(countCharacters(request))
                            .zzh(response.zza.maxOfOrNull { it.zza?.length ?: 0 } ?: 0)
                            .zzi()
                        )
                        .zzd()
                )
        ), toSapiEventType(processorType, zznh.INFERENCE))
    }

    /**
     * Adds the length of request.zzg?.zza, or 0 when either is null, to the length of
     * request.zzi.zza; a 4-character prefix with 6-character text gives 10.
     */
    private fun countCharacters(request: GenerateContentRequest): Int {
        var totalLength = 0

        if (request.zzg != null) {
            val textString = request.zzg?.zza
            totalLength += textString?.length ?: 0
        }

        totalLength += request.zzi.zza.length

        return totalLength
    }

    /**
     * INFERENCE_WITHOUT_CACHE maps to the plain SAPI_PROMPT types and every other processor type
     * to the WITH_CACHE variants, except COUNT_TOKENS, which maps to the same type either way.
     */
    private fun toSapiEventType(processorType: zzph, operationType: zznh): zzacf {
        return when (processorType) {
            zzph.INFERENCE_WITHOUT_CACHE -> {
                // Both inner whens are expressions that list every zznh case with no else, so a
                // new zznh value must be added to each branch or the code will not compile.
                when (operationType) {
                    zznh.CREATE -> zzacf.SAPI_PROMPT_CREATE
                    zznh.INFERENCE -> zzacf.SAPI_PROMPT_INFERENCE
                    zznh.COUNT_TOKENS -> zzacf.SAPI_PROMPT_COUNT_TOKENS
                    zznh.CLOSE -> zzacf.SAPI_PROMPT_CLOSE
                }
            }
            else -> {
                when (operationType) {
                    zznh.CREATE -> zzacf.SAPI_PROMPT_INFERENCE_WITH_CACHE_CREATE
                    zznh.INFERENCE -> zzacf.SAPI_PROMPT_INFERENCE_WITH_CACHE_INFERENCE
                    zznh.COUNT_TOKENS -> zzacf.SAPI_PROMPT_COUNT_TOKENS
                    zznh.CLOSE -> zzacf.SAPI_PROMPT_INFERENCE_WITH_CACHE_CLOSE
                }
            }
        }
    }
}
