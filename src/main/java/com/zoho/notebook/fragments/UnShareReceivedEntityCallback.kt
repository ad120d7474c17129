package com.zoho.notebook.fragments

import com.obvotec.util.temp.PrivateSharingCloudBroker
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.nb_core.utils.KtExtensions
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper

/**
 * Once the server confirms that the receiver left the share, the entity's lookup and its local
 * copy are removed and the activity showing it is closed; on failure local data is left untouched.
 */
class UnShareReceivedEntityCallback(private val activity: BaseActivity,
                                    private val modelType: Int,
                                    private val privateShareDataHelper: PrivateShareDataHelper,
                                    private val modelId: Long,
                                    private val zNoteDataHelper: ZNoteDataHelper) : PrivateSharingCloudBroker.Adapter() {

    override fun onFailure(code: Int?) {
        super.onFailure(code)
        activity.hideProgressDialog()
        with(KtExtensions) { activity.toast(R.string.something_wrong) }
    }

    override fun onSuccess() {
        super.onSuccess()
        privateShareDataHelper.unShareReceivedEntity(modelId, modelType)
        when (modelType) {
            1 -> zNoteDataHelper.getNoteForId(modelId)?.let { zNoteDataHelper.removeNote(it) }
            2 -> zNoteDataHelper.getNoteGroupForId(modelId)?.let { zNoteDataHelper.removeNoteGroup(it) }
            3 -> zNoteDataHelper.getNoteBookForId(modelId)?.let { zNoteDataHelper.removeNotebook(it) }
        }
        activity.hideProgressDialog()
        activity.finish()
    }
}
