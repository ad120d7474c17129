package com.zoho.notebook.notemenu

internal class MenuItemContentTypeLambda(
    private val items: List<MenuItemData>
) :
    (Int) -> Any? {
    /**
     * Always returns null, so every row shares one content type.
     */
    override fun invoke(p1: Int): Any? {
        // Only the index is checked; items have no content type.
        items[p1]
        return null
    }
}
