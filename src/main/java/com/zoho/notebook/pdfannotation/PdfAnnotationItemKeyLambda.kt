package com.zoho.notebook.pdfannotation

/**
 * LazyList item key lambda: maps an item index to the key of the item at that index.
 */
internal class PdfAnnotationItemKeyLambda(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : kotlin.jvm.functions.Function1<Int, Any> {
    /**
     * The index must be within items; an out-of-range index throws rather than returning a
     * fallback key.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
