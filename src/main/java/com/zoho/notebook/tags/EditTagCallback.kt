package com.zoho.notebook.tags

import android.widget.Toast
import com.zoho.notebook.R
import com.zoho.notebook.nb_data.zusermodel.ZTag
import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl

/**
 * The tag keeps its new name locally only once the server accepts it, and the screen then closes.
 * On failure the old name is put back in the title.
 */
class EditTagCallback(private val fragment: TagsGroupFragment, private val tag: ZTag, private val title: String) : APIUtilCallbackImpl() {
    override fun onSuccess() {
        tag.label = title
        fragment.zNoteDataHelper.saveTag(tag)
        fragment.hideProgressDialog()
        fragment.isApiCallInProgress = false
        if (fragment.isAdded) {
            fragment.finishActivity((fragment.requireActivity() as TagGroupActivity).isBottomBarReordered)
        }
    }

    override fun onFailure(code: Int) {
        fragment.hideProgressDialog()
        fragment.isApiCallInProgress = false
        if (fragment.isAdded) {
            fragment.mTitle?.setText(tag.label)
            // 1914: the server already has a tag with this name.
            Toast.makeText(fragment.mActivity, if (code == 1914) R.string.tag_exist else R.string.something_wrong, Toast.LENGTH_SHORT).show()
        }
    }
}
