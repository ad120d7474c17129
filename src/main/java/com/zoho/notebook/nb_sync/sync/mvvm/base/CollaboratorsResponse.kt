/*
 * Wraps the users array of collaborators together with the inherited code, status and message
 * fields.
 */
package com.zoho.notebook.nb_sync.sync.mvvm.base

data class CollaboratorsResponse(
        val users:List<Collaborators>
): BaseResponseAPI()
