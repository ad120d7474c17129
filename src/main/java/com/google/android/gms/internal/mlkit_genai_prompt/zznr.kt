/*
 * Converts a GenerateContentRequest into a zzgt built through zzgt.zzt(), rejecting over-long
 * input. It also converts a zzgu result into a GenerateContentResponse of sorted, de-duplicated
 * candidates. The functions share no state.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import com.google.mlkit.genai.common.GenAiException
import com.google.mlkit.genai.common.StreamingCallback
import com.google.mlkit.genai.prompt.Candidate
import com.google.mlkit.genai.prompt.CountTokensResponse
import com.google.mlkit.genai.prompt.GenerateContentRequest
import com.google.mlkit.genai.prompt.GenerateContentResponse

/** Maps GenerateContentRequest fields to engine requests and engine results to responses. */
object zznr {

  @JvmStatic
  @Throws(GenAiException::class)
  fun zzb(
    request: GenerateContentRequest,
    callback: StreamingCallback?,
    llmOptions: zzgp?
  ): zzgt {
    val messages = mutableListOf<zzgn>()
    // A null zzg gives an empty prefix, so only the text counts toward the limit.
    val prefixText = request.zzg?.zza ?: ""

    // At most 32000 characters in total: 31990 plus 20 gives 32010 and throws code 12.
    val totalTextLength = prefixText.length + request.zzi.zza.length
    if (totalTextLength > 32000) {
      throw GenAiException(
        12,
        "Input text length exceeds the limit. Please check the countTokens API.",
        null,
      )
    }

    // Without options the prefix is sent inline, ahead of the text.
    val text = if (llmOptions == null) prefixText + request.zzi.zza else request.zzi.zza
    messages.add(zzgn.zzi(0, text))

    // Callback and options are set only when non-null, and the value of zzo() is returned.
    return zzgt.zzt().run {
      zzb(messages.toList())
      zzm(request.zza)
      zzn(request.zzc)
      zzj(emptyList())
      zzl(1)
      zzk(request.zze)
      zzg(2)
      zzf(2)
      zzc(1)
      zzh(0)
      callback?.let { zzp(zznj(it)) }
      llmOptions?.let { zza(it) }
      zzo()
    }
  }

  @JvmStatic
  fun zzc(llmResult: zzgu): GenerateContentResponse {
    // Sorting by zznq comes first, so distinctBy keeps the earliest candidate for each zzc()
    // value; other finish reasons become -100.
    return GenerateContentResponse(
      llmResult
        .zzb()
        .sortedWith(zznq())
        .distinctBy { it.zzc() }
        .map { candidate ->
          val finishReasonInt =
            when (candidate.zzb()) {
              0 -> 0
              1 -> 1
              else -> -100
            }

          Candidate(candidate.zzc(), finishReasonInt)
        }
    )
  }

  fun zza(tokenInfo: zzcx): CountTokensResponse {
    return CountTokensResponse(tokenInfo.zza())
  }
}
