/*
 * Handles a tap on a menu item. It passes the item to the sheet's functional helper together with
 * the activity, fragment and note, then closes the dialog. For the lock item, the title sent is
 * the opposite action of the one shown.
 */
package com.zoho.notebook.notemenu

import com.zoho.notebook.R

internal class ShowMenuItemsSelect(
    private val model: MenuItemData,
    private val sheet: ZNoteMenuBottomSheet
) : () -> Unit {
    override fun invoke() {
        var newModel = model
        // If the lock item's title matches the lock string, the model sent carries the unlock
        // string. Any other title, including the unlock string, becomes the lock string. The icon
        // and id stay the same.
        if (model.itemId == R.id.action_lock_or_unlock) {
            if (model.title == sheet.mActivity.getString(R.string.COM_NOTEBOOK_PASSCODE_LOCK_TITLE_LOCK)) {
                newModel = MenuItemData(
                    title = sheet.mActivity.getString(R.string.COM_NOTEBOOK_PASSCODE_LOCK_TITLE_UNLOCK),
                    iconResourceId = model.iconResourceId,
                    itemId = model.itemId
                )
            } else {
                newModel = MenuItemData(
                    title = sheet.mActivity.getString(R.string.COM_NOTEBOOK_PASSCODE_LOCK_TITLE_LOCK),
                    iconResourceId = model.iconResourceId,
                    itemId = model.itemId
                )
            }
        }
        sheet.functionalHelper.onOverMenuSelected(
            sheet.mActivity,
            sheet.fragment,
            sheet.mZNote,
            newModel
        )
        // The dialog is dismissed only after the helper call returns. If the dialog is null,
        // nothing happens.
        sheet.dialog?.dismiss()
    }
}
