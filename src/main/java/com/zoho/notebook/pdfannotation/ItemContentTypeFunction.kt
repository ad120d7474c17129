package com.zoho.notebook.pdfannotation

// Content type of an indexed lazy item; all items share the default type.
internal fun itemsIndexedContentType(items: List<Any?>): (Int) -> Any? =
    { index ->
        items[index]
        null
    }
