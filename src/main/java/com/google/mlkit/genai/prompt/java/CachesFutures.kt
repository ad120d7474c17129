/*
 * Declares an abstract type whose empty companion object gives a receiver for companion-level
 * extensions.
 */
package com.google.mlkit.genai.prompt.java

abstract class CachesFutures {

  companion object
}
