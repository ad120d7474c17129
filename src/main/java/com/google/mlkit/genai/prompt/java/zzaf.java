/*
 * Concrete final subclass of GenerativeModelFutures that adds no members.
 */
package com.google.mlkit.genai.prompt.java;

public final class zzaf extends GenerativeModelFutures {}
