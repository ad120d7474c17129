package com.zoho.notebook.pdfannotation

/** Maps a list index to the key of the item at that index. */
internal class PdfAnnotationItemKey(
    private val key: (String) -> Any,
    private val items: List<String>,
) : (Int) -> Any {
    /**
     * key must return a stable key that is unique across items, because the lazy list uses it to
     * keep item identity. An index outside items throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
