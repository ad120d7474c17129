package com.google.mlkit.genai.common

/**
 * Represents an exception that occurs during service execution.
 *
 * @property errorCode One of the [ErrorCode] values.
 */
public class GenAiException(
  @ErrorCode public val errorCode: Int,
  message: String?,
  cause: Throwable?,
) : Exception(message, cause) {

  /** The set of error codes. */
  public annotation class ErrorCode {
    public companion object {
      /** Feature is not available. */
      public const val NOT_AVAILABLE: Int = 8
    }
  }
}
