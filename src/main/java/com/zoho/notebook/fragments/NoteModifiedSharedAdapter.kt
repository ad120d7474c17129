/*
 * Turns a shared-note detail request into a Boolean for a suspended coroutine. It resumes true
 * only when the shared copy's modified time is later than the fragment's note, and false on
 * failure or otherwise.
 */
package com.zoho.notebook.fragments

import com.obvotec.util.temp.PrivateSharingCloudBroker
import com.zoho.notebook.nb_sync.sync.models.APINoteCard
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class NoteModifiedSharedAdapter(
    private val continuation: Continuation<Boolean>,
    private val fragment: BaseCardFragmentKotlin
) : PrivateSharingCloudBroker.Adapter() {

    override fun onFailure(code: Int?) {
        super.onFailure(code)
        continuation.resume(false)
    }

    override fun onSharedNoteDetail(apiNoteCard: APINoteCard) {
        super.onSharedNoteDetail(apiNoteCard)
        // The fragment's note and its last-modified date must be set, or !! throws.
        val mLastModified = fragment.mZNote?.lastModifiedDate?.time!!
        val mModified = apiNoteCard.modifiedTime.time
        // Strictly later wins: local 2000 ms against server 2000 ms resumes false.
        if (mLastModified < mModified) {
            continuation.resume(true)
        } else {
            continuation.resume(false)
        }
    }
}
