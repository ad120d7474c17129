/*
 * Turns a list index into key(index, items[index]) for lazy list keys.
 */
package com.zoho.notebook.notemenu

internal class MenuItemKeyLambda(
    private val key: (Int, MenuItemData) -> Any,
    private val items: List<MenuItemData>
) :
    (Int) -> Any {
    override fun invoke(p1: Int) = key(p1, items[p1])
}
