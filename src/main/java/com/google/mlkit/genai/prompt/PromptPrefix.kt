package com.google.mlkit.genai.prompt

/** Immutable model for a text string we will be processing for cached context creation. */
public data class PromptPrefix(val textString: String)
