/*
 * A click action that asks the activity to create a new note from the item's first image path.
 */
package com.zoho.notebook.activities

import com.zoho.notebook.nb_core.extensions.isValidList

class CreateAsNewImageAction(private val item: IAActivity.IAModel,private val activity: IAActivity) : Function0<Unit> {
    override fun invoke() {
        item.imagePaths?.also {
            // The call is skipped when imagePaths is null or fails isValidList.
            if (isValidList(it)) {
                activity.createAsNewNoteImage(it[0], item)
            }
        }
    }
}
