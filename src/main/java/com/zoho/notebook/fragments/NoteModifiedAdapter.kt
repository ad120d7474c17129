/*
 * Turns a note-detail request into a Boolean for a suspended coroutine. The result is true only
 * when the server's modified time is later than the fragment's note; failure and every other case
 * resume false.
 */
package com.zoho.notebook.fragments

import com.obvotec.util.temp.APIUtil
import com.zoho.notebook.nb_sync.sync.models.APINoteCard
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class NoteModifiedAdapter(
    private val continuation: Continuation<Boolean>,
    private val fragment: BaseCardFragmentKotlin
) : APIUtil.APIUtilAdapter() {

    override fun onFailure(code: Int) {
        super.onFailure(code)
        continuation.resume(false)
    }

    override fun onNoteDetail(apiNoteCard: APINoteCard) {
        super.onNoteDetail(apiNoteCard)
        // Requires the fragment's note and its last-modified date to be set, or !! throws.
        val mLastModified = fragment.mZNote?.lastModifiedDate?.time!!
        val mModified = apiNoteCard.modifiedTime.time
        // For example, local 1000 ms against server 1500 ms resumes true; equal times resume
        // false.
        if (mLastModified < mModified) {
            continuation.resume(true)
        } else {
            continuation.resume(false)
        }
    }

}
