package com.zoho.notebook.sharing.models

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zoho.notebook.nb_core.models.Check

/**
 * The edit a user started on a shared note, kept while the write lock is asked for so the edit can
 * be carried out once the lock is granted.
 */
class SharingParams @JvmOverloads constructor(
    var actionType: String? = null,
    var viewHolder: RecyclerView.ViewHolder? = null
) {
    var fromWhere: String? = null
    var incomingRequest: String? = null
    var itemPosition: Int = -1
    var fromPosition: Int = -1
    var toPosition: Int = -1
    var check: Check? = null
    var blockId: String? = null
    var view: View? = null
    var tag: Any? = null
    var selectionText: String? = null
    var linkedNoteId: Long = -1
    var allowedNoteSize: Long = 0
    var shouldFinishActivity: Boolean = false

    constructor(fromWhere: String?, incomingRequest: String?) : this() {
        this.fromWhere = fromWhere
        this.incomingRequest = incomingRequest
    }

    class Builder {
        /** Params for a lock that reached the card through the lock broadcast, not a user edit. */
        fun buildForBroadcast(): SharingParams = SharingParams("broadcast", null as String?)
    }
}
