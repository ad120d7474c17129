/*
 * Concrete final subclass of CachesFutures that adds no members.
 */
package com.google.mlkit.genai.prompt.java;

public final class zzm extends CachesFutures {}
