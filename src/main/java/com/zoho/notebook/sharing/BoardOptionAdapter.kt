/*
 * Gives empty versions of all four ZNoteboardOptionsBSListener callbacks, so subclasses override
 * only the ones they need.
 */
package com.zoho.notebook.sharing

import com.zoho.notebook.nb_sync.sync.models.APINoteboard

abstract class BoardOptionAdapter : ZNoteboardOptionsBSListener {
    override fun onInfo(apiNoteboard: APINoteboard) {
    }

    override fun onFavorite(apiNoteboard: APINoteboard) {
    }

    override fun onShare(apiNoteboard: APINoteboard) {
    }

    override fun onDelete(apiNoteboard: APINoteboard) {
    }
}
