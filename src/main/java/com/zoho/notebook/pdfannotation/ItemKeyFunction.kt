package com.zoho.notebook.pdfannotation

// Key of an indexed lazy item, built from its index and the item at that index.
internal fun itemsIndexedKey(key: (Int, Any?) -> Any, items: List<Any?>): (Int) -> Any =
    { index -> key(index, items[index]) }
