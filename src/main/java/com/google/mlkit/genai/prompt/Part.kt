package com.google.mlkit.genai.prompt

/** ML kit (GenAI) prompt part */
public sealed class Part
