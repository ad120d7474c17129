package com.zoho.notebook.pdfannotation

/**
 * LazyList item contentType lambda: maps an item index to the content type of the item at that index.
 */
internal class PdfAnnotationItemContentTypeLambda(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : kotlin.jvm.functions.Function1<Int, Any?> {
    /**
     * The index must be within items; a null content type is passed through unchanged.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
