/*
 * Routes a click to one of eight static handlers in the tags, live-chat, editor, sharing and
 * share-preview code, chosen by the classId fixed at construction. Values 0 to 6 each select their
 * own handler, while the else branch takes 7 and every other value, so an unexpected id still
 * reaches the share-preview tags handler. The clicked view is passed on unchanged.
 */
package com.zoho.notebook.tags

import android.view.View
import com.zoho.livechat.android.modules.common.ui.LauncherUtil
import com.zoho.livechat.android.modules.conversations.ui.fragments.PrechatFormFragment
import com.zoho.livechat.android.modules.knowledgebase.ui.fragments.ArticlesFragment
import com.zoho.notebook.editor.AudioRecorderView
import com.zoho.notebook.editor.AudioRecorderViewStartRecordingOnStarted
import com.zoho.notebook.sharing.AddCollaboratorActivity
import com.zoho.notebook.widgets.bottomsheets.sharepreview.SharePreviewTagsView

// Shared click listener whose handler is picked by classId.
class TagsInfoViewExternalSyntheticLambda10(val classId: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (classId) {
            0 -> TagsInfoView.onChipContainerClick(view)
            1 -> LauncherUtil.onLauncherClick(view)
            2 -> PrechatFormFragment.onSetupUiClick(view)
            3 -> ArticlesFragment.onArticlesClick(view)
            4 -> AudioRecorderView.onCloseViewClick(view)
            5 -> AudioRecorderViewStartRecordingOnStarted.onRecordingViewClick(view)
            6 -> AddCollaboratorActivity.onToolBarClick(view)
            else -> SharePreviewTagsView.onTagsViewClick(view)
        }
    }
}
