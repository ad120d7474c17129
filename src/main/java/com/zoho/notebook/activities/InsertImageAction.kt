/*
 * A click action that passes the item's first image path to activity.insertImage, and skips a null
 * or invalid list.
 */
package com.zoho.notebook.activities

import com.zoho.notebook.nb_core.extensions.isValidList

class InsertImageAction(private val item: IAActivity.IAModel,private val activity: IAActivity) : Function0<Unit> {
    override fun invoke() {
        item.imagePaths?.also {
            if (isValidList(it)) {
                activity.insertImage(it[0])
            }
        }
    }
}
