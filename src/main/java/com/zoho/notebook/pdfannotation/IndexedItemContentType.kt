package com.zoho.notebook.pdfannotation

class IndexedItemContentType<T>(
    private val items: List<T>
) : (Int) -> Any? {
    // No content type is set; the item is still looked up by index
    override fun invoke(index: Int): Any? {
        // The lookup makes an out-of-range index throw, like the key and span adapters.
        items[index]
        return null
    }
}
