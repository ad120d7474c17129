package com.google.mlkit.genai.prompt

/** ML kit (GenAI) generation config for [GenerativeModel] */
public class GenerationConfig {
  /** Builder for [GenerationConfig] */
  public class Builder {
    public fun build(): GenerationConfig = GenerationConfig()
  }

  public companion object {
    /** The default maximum output token setting. */
    public const val DEFAULT_MAX_OUTPUT_TOKENS: Int = 256

    /**
     * PublishedApi lets the public inline generateContentRequest read this internal limit.
     */
    @PublishedApi internal const val OUTPUT_MAX_TOKEN_LIMIT = 256

    /** The default number of highest probability tokens to consider for generating the response */
    public const val DEFAULT_TOP_K: Int = 3

    /** The default temperature setting, controlling the randomness in the output. */
    public const val DEFAULT_TEMPERATURE: Float = 0.0f
  }
}
