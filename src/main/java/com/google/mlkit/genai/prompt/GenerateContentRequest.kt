package com.google.mlkit.genai.prompt

/**
 * ML kit (GenAI) generation request for [GenerativeModel]
 *
 * @property temperature The temperature configuration for the request, controlling randomness in
 *   the output.
 * @property topK The topK configuration for the request, controlling the number of highest
 *   probability tokens to consider.
 * @property maxOutputTokens The maximum number of output tokens allowed for the request.
 * @property promptPrefix Optional pre-cached content to prepend to the prompt.
 * @property textPart The input text part of the generation request.
 */
public class GenerateContentRequest(
  public val temperature: Float,
  public val topK: Int,
  public val maxOutputTokens: Int,
  public val promptPrefix: PromptPrefix?,
  public val textPart: TextPart,
) {

  /** Builder for [GenerateContentRequest] */
  public class Builder {
    /** Optional temperature to override the default temperature. */
    public var temperature: Float? = null

    /** Optional topK for top k filtering for sampling. */
    public var topK: Int? = null

    /** Optional maxOutputTokens to restrict token count in the output. */
    public var maxOutputTokens: Int? = null

    /** Optional pre-cached content to prepend to the prompt. */
    public var promptPrefix: PromptPrefix? = null
  }

  /**
   * Requests are built through generateContentRequest, which applies defaults and range checks.
   */
  public companion object
}
