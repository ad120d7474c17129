/*
 * Picks the first note of each note group, in order, skipping groups that have no notes.
 */
package com.zoho.notebook.nb_data.zusermodel

fun List<ZNoteGroup>.toZNotes(): List<ZNote> {
    val list = ArrayList<ZNote>()
    for (note in this) {
        val zNote: ZNote? = note.notes.firstOrNull()
        zNote?.let { list.add(it) }
    }
    return list
}
