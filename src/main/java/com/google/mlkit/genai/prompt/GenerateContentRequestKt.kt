/*
 * Builds a GenerateContentRequest by running init on a fresh Builder, then checking each value it
 * set and using GenerationConfig defaults for those left null.
 */
@file:JvmName("GenerateContentRequestKt")

package com.google.mlkit.genai.prompt

public inline fun generateContentRequest(
  text: TextPart,
  init: GenerateContentRequest.Builder.() -> (Unit),
): GenerateContentRequest {
  val builder = GenerateContentRequest.Builder()
  builder.init()

  val temperature =
    builder.temperature?.also {
      require(!(it < 0.0f || it > 1.0f)) { "temperature must be between 0 and 1" }
    } ?: GenerationConfig.DEFAULT_TEMPERATURE

  val topK =
    builder.topK?.also { require(it > 0) { "topK must be positive" } } ?: GenerationConfig.DEFAULT_TOP_K

  val maxOutputTokens =
    builder.maxOutputTokens?.also {
      // With OUTPUT_MAX_TOKEN_LIMIT at 256, values 1 through 256 pass; 0 or 257 makes require
      // throw IllegalArgumentException.
      require(it >= 1 && it <= GenerationConfig.OUTPUT_MAX_TOKEN_LIMIT) {
        "maxOutputTokens must be between 1 and ${GenerationConfig.OUTPUT_MAX_TOKEN_LIMIT}"
      }
    } ?: GenerationConfig.DEFAULT_MAX_OUTPUT_TOKENS

  return GenerateContentRequest(temperature, topK, maxOutputTokens, builder.promptPrefix, text)
}
