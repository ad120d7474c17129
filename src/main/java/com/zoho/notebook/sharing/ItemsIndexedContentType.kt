package com.zoho.notebook.sharing

/**
 * Default content type lambda inlined from itemsIndexed; every item has no content type.
 */
@Suppress("UNUSED_ANONYMOUS_PARAMETER")
class ItemsIndexedContentType(
    private val items: List<Any?>
) : (Int) -> Any? {

    /**
     * The item is still read so an out-of-range index throws, but every item shares the null
     * content type.
     */
    public override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
