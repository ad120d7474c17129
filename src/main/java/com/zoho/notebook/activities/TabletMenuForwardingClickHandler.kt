package com.zoho.notebook.activities

/**
 * Click handler for the tablet menu that forwards the clicked item id to [onClick].
 */
internal class TabletMenuForwardingClickHandler(
    private val onClick: (Int) -> Unit,
) : (Int) -> Unit {
    /**
     * Unlike TabletMenuClickHandler, this changes no selection state.
     */
    override fun invoke(itemId: Int) {
        onClick(itemId)
    }
}
