/*
 * Handles the result of a note-detail request. When the detail arrives, it saves the server
 * metadata into the local note with that remote id, if one exists, and then chains to
 * downloadNoteDeferred with the same cloudAdapter. On failure it shows a toast on the UI thread.
 */
package com.zoho.notebook.fragments

import com.obvotec.util.temp.APIUtil
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.utils.KtExtensions.toast
import com.zoho.notebook.nb_data.CloudAdapter
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_sync.sync.helper.CloudBrokerHelper
import com.zoho.notebook.nb_sync.sync.models.APINoteCard

class DownloadNoteAsyncAdapter(private val fragment: BaseCardFragmentKotlin, private val cloudAdapter: CloudAdapter) : APIUtil.APIUtilAdapter() {

    override fun onFailure(code: Int) {
        fragment.mActivity.runOnUiThread {
            fragment.mActivity?.toast(R.string.something_wrong)
        }
    }

    override fun onNoteDetail(apiNoteCard: APINoteCard) {
        val mZNote: ZNote? = fragment.zNoteDataHelper.getNoteForRemoteId(apiNoteCard.id)
        if (mZNote != null) {
            CloudBrokerHelper.saveNoteMeta(mZNote, apiNoteCard)
        }
        // The deferred download starts even when no local note matched the remote id, so only the
        // metadata save is skipped in that case.
        fragment.downloadNoteDeferred(cloudAdapter)
    }

}
