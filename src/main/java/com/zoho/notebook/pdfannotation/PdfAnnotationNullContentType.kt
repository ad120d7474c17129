package com.zoho.notebook.pdfannotation

/** Default content type: always null. */
internal val PdfAnnotationNullContentType: (Any?) -> Nothing? = { null }
