package com.google.mlkit.genai.prompt

/** Immutable model representing a cached context, containing identifiable metadata about it. */
public class CachedContext(
  /** Identifier used to reference the cached prefix. */
  val name: String
) {
  /**
   * Equality and hash use only name, so two contexts with the same name are interchangeable as map
   * keys.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CachedContext) return false
    return name == other.name
  }

  override fun hashCode(): Int = name.hashCode()

  public companion object
}
