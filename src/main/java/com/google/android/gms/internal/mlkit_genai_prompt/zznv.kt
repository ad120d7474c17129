/*
 * Sets a builder's zzh to a PromptPrefix built from source.zzd(), as a builder-configuring lambda.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import com.google.mlkit.genai.prompt.GenerateContentRequest
import com.google.mlkit.genai.prompt.PromptPrefix

class zznv(private val source: zzmv) :
  (GenerateContentRequest.Builder) -> Unit {
  override fun invoke(builder: GenerateContentRequest.Builder) {
    builder.zzh =
      PromptPrefix(source.zzd())
  }
}
