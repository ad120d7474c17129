package com.google.mlkit.genai.common

/** The status of the feature. */
@Target(
  AnnotationTarget.TYPE,
  AnnotationTarget.FUNCTION,
  AnnotationTarget.VALUE_PARAMETER,
  AnnotationTarget.FIELD,
)
public annotation class FeatureStatus {
  public companion object {
    /** The feature is unavailable. */
    public const val UNAVAILABLE: Int = 0

    /** The feature can be downloaded on request. */
    public const val DOWNLOADABLE: Int = 1

    /** The feature is being downloaded. */
    public const val DOWNLOADING: Int = 2

    /** The feature is fully downloaded and ready to use. */
    public const val AVAILABLE: Int = 3
  }
}
