package com.google.mlkit.genai.prompt

/**
 * ML kit (GenAI) prompt model for a response from the LLM model
 *
 * @property candidates filtered list of candidate response
 */
public class GenerateContentResponse(public val candidates: List<Candidate>) {
  /**
   * Empty companion object as an anchor for extension functions.
   */
  public companion object {}
}
