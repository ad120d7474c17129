package com.zoho.notebook.pdfannotation

/** Maps a list index to the content type of the item at that index. */
internal class PdfAnnotationItemContentType(
    private val contentType: (String) -> Any?,
    private val items: List<String>,
) : (Int) -> Any? {
    /**
     * Items with equal content types can reuse each other's compositions. Returning null for every
     * item, as the null content types do, puts all items in one shared reuse pool.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
