package com.zoho.notebook.sharing

/**
 * Key lambda inlined from itemsIndexed: key = { index -> key(index, items[index]) }
 */
@Suppress("UNUSED_ANONYMOUS_PARAMETER")
class ItemsIndexedKey(
    private val key: (index: Int, item: Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {

    /**
     * An index outside items throws from the list access before the key function runs.
     */
    public override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
