package com.google.mlkit.genai.prompt

/**
 * Immutable model for the result of count tokens request.
 *
 * @property totalTokens The total number of tokens in the input.
 */
public data class CountTokensResponse(public val totalTokens: Int) {
  /**
   * Empty companion object so that extension functions can be attached to the type.
   */
  public companion object
}
