package com.google.mlkit.genai.prompt

/** ML Kit Generative Model Create Cached Context Request */
public class CreateCachedContextRequest(public val name: String, public val promptPrefix: PromptPrefix) {
  /**
   * Empty builder; requests are built through the constructor with a name and prefix.
   */
  public class Builder
}
