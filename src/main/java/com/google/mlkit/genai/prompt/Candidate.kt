package com.google.mlkit.genai.prompt

/** ML kit (GenAI) prompt model for a candidate response from the model */
public class Candidate(public val text: String?, @FinishReason public val finishReason: Int?) {

  public companion object

  /**
   * Marks finishReason as an Int code and allows null when no reason is given.
   */
  public annotation class FinishReason {
    public companion object
  }
}
