/*
 * Passes the note group list unchanged to the callback, calling it once.
 */
package com.zoho.notebook.fragments

import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup

fun notifyRemoveDuplicatesFinished(onFinished:(items: List<ZNoteGroup>)->Unit, items: List<ZNoteGroup>) {
    onFinished(items)
}
