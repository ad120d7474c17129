/*
 * Turns a one-argument callback into a call on one of fifteen RecentSearchActivity handlers,
 * chosen by the id fixed at construction. The untyped argument is cast to the type that handler
 * expects: String, ZTag, ZNote, Collaborators, ZNoteGroup or SearchModel. The caller must
 * therefore pair each id with an argument of the matching type. The handler's result is returned
 * unchanged.
 */
package com.zoho.notebook.search.activities

import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZTag
import com.zoho.notebook.search.models.SearchModel
import com.zoho.notebook_api_kit.response.Collaborators

class RecentSearchActivityLambda15 : Function1<Any?, Any?> {
    // Selects which callback of the activity this instance forwards to
    val classId: Int
    val activity: RecentSearchActivity
    constructor(activity: RecentSearchActivity, id: Int) {
        this.classId = id
        this.activity = activity
        
        }
    /**
     * A null or wrongly typed p1 makes the cast throw; for example, id 3 with a String argument
     * fails instead of reaching onTagSelected.
     */
    override fun invoke(p1: Any?): Any? {
        return when (classId) {
            0 -> RecentSearchActivity.onSearchQueryChanged(activity, (p1) as String)
            1 -> RecentSearchActivity.onSearchSubmitted(activity, (p1) as String)
            2 -> RecentSearchActivity.onRecentSearchSelected(activity, (p1) as String)
            3 -> RecentSearchActivity.onTagSelected(activity, (p1) as ZTag)
            4 -> RecentSearchActivity.onNoteSelected(activity, (p1) as ZNote)
            5 -> RecentSearchActivity.onCollaboratorSelected(activity, (p1) as Collaborators)
            6 -> RecentSearchActivity.onNoteGroupSelected(activity, (p1) as ZNoteGroup)
            7 -> RecentSearchActivity.onSearchModelSelected(activity, (p1) as SearchModel)
            8 -> RecentSearchActivity.onRecentSearchRemoved(activity, (p1) as String)
            9 -> RecentSearchActivity.onFilterTextChanged(activity, (p1) as String)
            10 -> RecentSearchActivity.onSortOptionSelected(activity, (p1) as String)
            11 -> RecentSearchActivity.onTagRemoved(activity, (p1) as ZTag)
            12 -> RecentSearchActivity.onCollaboratorRemoved(activity, (p1) as Collaborators)
            13 -> RecentSearchActivity.onNoteGroupRemoved(activity, (p1) as ZNoteGroup)
            else -> RecentSearchActivity.onSearchModelRemoved(activity, (p1) as SearchModel)
        }
    }
    }
