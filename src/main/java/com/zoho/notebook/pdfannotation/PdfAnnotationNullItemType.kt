package com.zoho.notebook.pdfannotation

/** Default content type for toolbar items: always null. */
internal val PdfAnnotationNullItemType: (String) -> Nothing? = { null }
