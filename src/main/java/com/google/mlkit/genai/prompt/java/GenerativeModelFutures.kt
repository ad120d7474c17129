/*
 * Declares an abstract type with an empty companion object for companion-level extension members.
 */
package com.google.mlkit.genai.prompt.java

abstract class GenerativeModelFutures {

  companion object
}
