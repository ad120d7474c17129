/*
 * Extension functions that return a new list without duplicates, keeping the first element for
 * each key and the original order. Notes and groups are keyed by id, and templates by type.
 */
package com.zoho.notebook.utils

import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNoteTypeTemplate

fun ArrayList<ZNoteGroup>.removeDuplicate(): ArrayList<ZNoteGroup> {
    val hashSet = HashSet<Any>()
    val noDublicate = arrayListOf<ZNoteGroup>()
    for (group in this) {
        // HashSet.add returns false for a key already seen, so later repeats are skipped. For
        // example, ids 5, 7, 5 keep only the first two elements.
        if (hashSet.add(group.id)) {
            noDublicate.add(group)
        }
    }
    return noDublicate
}

fun List<ZNote>.removeNoteDuplicate(): List<ZNote> {
    val hashSet = HashSet<Any>()
    val noDublicate = arrayListOf<ZNote>()
    for (group in this) {
        if (hashSet.add(group.id)) {
            noDublicate.add(group)
        }
    }
    return noDublicate
}

fun List<ZNoteGroup>.removeNoteGroupDuplicate(): List<ZNoteGroup> {
    val hashSet = HashSet<Any>()
    val noDublicate = arrayListOf<ZNoteGroup>()
    for (group in this) {
        if (hashSet.add(group.id)) {
            noDublicate.add(group)
        }
    }
    return noDublicate
}

fun List<ZNoteTypeTemplate>.removeTemplateDuplicate(): List<ZNoteTypeTemplate> {
    val hashSet = HashSet<Any>()
    val noDublicate = arrayListOf<ZNoteTypeTemplate>()
    for (temp in this) {
        // Keyed by type rather than id, so two templates of the same type collapse to the first
        // one.
        if (hashSet.add(temp.type)) {
            noDublicate.add(temp)
        }
    }
    return noDublicate
}
