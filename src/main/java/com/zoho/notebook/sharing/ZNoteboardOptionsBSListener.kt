/*
 * Receives the board chosen in ZBoardOptionBS, with one method for each of its four options.
 */
package com.zoho.notebook.sharing

import com.zoho.notebook.nb_sync.sync.models.APINoteboard

interface ZNoteboardOptionsBSListener {
    fun onInfo(apiNoteboard: APINoteboard)
    fun onFavorite(apiNoteboard: APINoteboard)
    fun onShare(apiNoteboard: APINoteboard)
    fun onDelete(apiNoteboard: APINoteboard)
}
