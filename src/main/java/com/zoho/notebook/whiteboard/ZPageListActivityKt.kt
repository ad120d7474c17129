/*
 * Clears every fragment from the manager, then loads a page's whiteboard editor into the page
 * container.
 */
package com.zoho.notebook.whiteboard

import androidx.fragment.app.FragmentManager
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_sync.sync.mvvm.base.ZPageApi
import com.zoho.whiteboardeditor.api.Whiteboard

fun ZPageApi.startDetails(
    supportFragmentManager: FragmentManager, zuid: String,
    isEditable: Boolean
) {
    try {
        for (fragment in supportFragmentManager.fragments) {
            if (fragment != null) {
                // commitNow removes each fragment before the board loads. A failure is only
                // logged, and loading still proceeds.
                supportFragmentManager.beginTransaction().remove(fragment).commitNow()
            }
        }
    } catch (e: java.lang.Exception) {
        Log.logException(e)
    }
    // For example, zuid 42, pageId p1 and whiteBoardId w1 give
    // {"ownerzuid":42,"sessionId":"p1","id":"w1"}. pageIntegId!! throws when it is null.
    Whiteboard.loadBoardIntoView(
        R.id.pageFragment,
        supportFragmentManager,
        pageIntegId!!,
        isEditable,
        false,
        clientParams = "{\"ownerzuid\":" + zuid + ",\"sessionId\":\"" + this.pageId + "\",\"id\":\"" + this.whiteBoardId + "\"}")
}
