package com.google.mlkit.genai.prompt

/** ML Kit (GenAI) prompt text part */
public data class TextPart(public val textString: String) : Part()
