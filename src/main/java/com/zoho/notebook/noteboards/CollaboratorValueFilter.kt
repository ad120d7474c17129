package com.zoho.notebook.noteboards

import com.zoho.notebook.nb_sync.sync.mvvm.base.Collaborators

// Matches an entry for the same collaborator whose value differs.
internal class CollaboratorValueFilter (
    private val newCollaborator: Collaborators
) : (Collaborators?) -> Boolean {

    override fun invoke(
        collaborator: Collaborators?
    ): Boolean {
        // A null entry never matches when the new zuid is non-null, because null differs from any
        // real zuid.
        return (collaborator?.zuid == newCollaborator.zuid &&
                collaborator?.value != newCollaborator.value)
    }
}
