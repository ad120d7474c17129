package com.google.mlkit.genai.prompt

/** ML Kit (GenAI) prompt image part */
public class ImagePart protected constructor() : Part() {
  /**
   * Distinct instances of the same class always throw here instead of returning a result.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false
    // The image content is absent, so comparing two distinct instances fails.
    throw NullPointerException()
  }

  /**
   * Always throws, so an ImagePart cannot be used as a hash key.
   */
  override fun hashCode(): Int {
    throw NullPointerException()
  }

  override fun toString(): String = "ImagePart(bitmap=null)"

  public companion object {
    private val lazyDefault = lazy { ImagePart() }
  }
}
