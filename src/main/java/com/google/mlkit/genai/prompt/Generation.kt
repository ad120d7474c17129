package com.google.mlkit.genai.prompt

/** ML kit (GenAI) prompt object to create [GenerativeModel] */
public object Generation
