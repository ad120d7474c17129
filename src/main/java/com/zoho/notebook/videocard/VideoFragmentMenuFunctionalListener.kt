/*
 * Routes menu actions on a video note's screen to the VideoFragment passed in, and logs many of
 * them as analytics events under "FILE_NOTE" and "NOTE_FILE". Many handlers call the superclass
 * first and then either log an event, call a fragment method, or both; the rest go straight to the
 * fragment without calling super. The fragment is the only state the handlers touch: they read its
 * note, title view, player and activity, and set its isVersionUpdated flag. The handlers with real
 * logic are Ask Zia, which picks transcript content by the current transcript type, and
 * transcription, which checks the network and paid features before acting.
 */
package com.zoho.notebook.videocard

import android.graphics.Color
import android.widget.Toast
import androidx.annotation.RequiresApi
import com.google.android.exoplayer2.Player
import com.obvotec.util.temp.APIUtil
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.R
import com.zoho.notebook.extensions.getAudioTranscriptContent
import com.zoho.notebook.extensions.getSmartTranscriptPlainText
import com.zoho.notebook.fragments.performExportAsHtml
import com.zoho.notebook.fragments.performExportAsMarkdown
import com.zoho.notebook.interfaces.MenuFunctionalListener
import com.zoho.notebook.nb_core.extensions.isValidFilePath
import com.zoho.notebook.nb_core.utils.KeyBoardUtil
import com.zoho.notebook.nb_core.utils.NetworkUtil
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook.transcript.SmartTranscriptViewProvider
import com.zoho.notebook.transcript.TranscriptType
import com.zoho.notebook.utils.launchAudioTranscribeActivity
import com.zoho.notebook.views.ExportNoteView
import com.zoho.notebook.widgets.bottomsheets.askzia.ZiaAnnouncementBottomSheet

/**
 * The class is open, so a subclass can override single actions while keeping the rest; every
 * handler works on the one fragment given here.
 */
open class VideoFragmentMenuFunctionalListener(private val fragment: VideoFragment) : MenuFunctionalListener() {

    override fun onAddLock() {
        super.onAddLock()
        fragment.performAddLock()
    }

    override fun onAddShortcut() {
        fragment.showShortcutOptions()
    }

    override fun onAskZia() {
        super.onAskZia()
        // A null or empty resource list makes Ask Zia do nothing; only the first resource is ever
        // considered.
        if(fragment.mZNote?.resources.isNullOrEmpty().not()) {
            val resource = fragment.mZNote?.resources!![0]
            // A null transcript flag counts as false, so the Ask Zia call-to-action is offered
            // only for resources marked as transcribed.
            if (resource.transcript == true) {
                // The content is read inside the callback, so the lookup happens only when
                // onAskZiaCTA runs it.
                fragment.onAskZiaCTA {
                    // A SMART transcript is read from its RICHTEXT_HTML content as plain text; any
                    // other type reads the TRANSCRIPT_JSON content as transcript text.
                    val content = if (SmartTranscriptViewProvider.currentTranscriptType == TranscriptType.SMART) {
                        fragment.zNoteDataHelper.getStructuredContentForResource(resource.id, "RICHTEXT_HTML")?.getSmartTranscriptPlainText()
                    } else {
                        fragment.zNoteDataHelper.getStructuredContentForResource(resource.id, "TRANSCRIPT_JSON")?.getAudioTranscriptContent()
                    }
                    // If the resource has no structured content, the assistant still opens, with
                    // an empty string as its content.
                    fragment.showZiaAssistantOptionsList(null, content ?: "", true)
                }
            }
        }
    }

    override fun onCollaboratorsTap(noteId: Long) {
        super.onCollaboratorsTap(noteId)
        Analytics.logEvent("FILE_NOTE", "NOTE_FILE", "OWNER_INFO")
        fragment.showCollaboratorBottomSheet()
    }

    override fun onCopy() {
        super.onCopy()
        // Link cards log their own action name, so copies of link cards and file cards are counted
        // apart.
        Analytics.logEvent("FILE_NOTE", "NOTE_FILE", if (fragment.isLinkCard) "LINK_CARD_COPY_OPEN" else "COPY_OPEN")
    }

    override fun onDelete() {
        super.onDelete()
        fragment.performDeleteNote()
    }

    override fun onEditTitle() {
        fragment.mTitle?.onclick()
    }

    override fun onExport() {
        super.onExport()
        Analytics.logEvent("FILE_NOTE", "NOTE_FILE", "EXPORT_VIA_APPS")
    }

    override fun onExportAsHtml() {
        fragment.performExportAsHtml()
    }

    override fun onExportAsMarkdown() {
        fragment.performExportAsMarkdown()
    }

    override fun onExportAsPasswordProtected() {
        super.onExportAsPasswordProtected()
        Analytics.logEvent("FILE_NOTE", "NOTE_FILE", "EXPORT_AS_PASSWORD_PROTECTED")
    }

    override fun onExportAsPdf() {
        super.onExportAsPdf()
        Analytics.logEvent("FILE_NOTE", "NOTE_FILE", "EXPORT_AS_PDF")
    }

    override fun onExportAsZnote(isPasswordProtected: Boolean) {
        super.onExportAsZnote(isPasswordProtected)
        // A fourth argument records whether the exported file is password protected.
        Analytics.logEvent("FILE_NOTE", "NOTE_FILE", "EXPORT_AS_ZNOTE", if (isPasswordProtected) "PASSWORD_PROTECTED" else "NOT_PASSWORD_PROTECTED")
    }

    /**
     * No superclass call here; the event is logged and then the caller's listener is handed to the
     * export sheet.
     */
    override fun onExportNote(e: ExportNoteView.ExportNoteViewListener) {
        Analytics.logEvent("FILE_NOTE", "NOTE_FILE", "EXPORT")
        fragment.showExportNoteBottomSheet(e)
    }

    override fun onFavourite() {
        super.onFavourite()
        fragment.performFavourite("FILE_NOTE", "NOTE_FILE")
    }

    override fun onForkNote() {
        fragment.performForkNoteOperation(fragment.mZNote)
    }

    override fun onGuestVersionFetch() {
        fragment.setGuestVersionFileDetails()
    }

    override fun onGuestVersionRevert() {
        // Only sets the flag; the fragment reads it later, and nothing is redrawn here.
        fragment.isVersionUpdated = true
    }

    override fun onHideLockedViews() {
        super.onHideLockedViews()
        fragment.hideLockViews()
    }

    override fun onHideProgress() {
        super.onHideProgress()
        fragment.hideProgressDialog()
    }

    override fun onHomeBackpressed() {
        super.onHomeBackpressed()
        // While the title is being edited, back only drops focus and hides the keyboard; a second
        // back, with the title unfocused, goes to the fragment's own back handling.
        if (fragment.mTitle?.hasFocus() == true) {
            fragment.mTitle!!.clearFocus()
            KeyBoardUtil.hideSoftKeyboard(fragment.mActivity, fragment.mTitle)
        } else {
            fragment.onBackPressed()
        }
    }

    override fun onInfo(noteId: Long) {
        super.onInfo(noteId)
        Analytics.logEvent("FILE_NOTE", "NOTE_FILE", "VIEW_INFO")
        // Notes shared with the user log an extra event; mZNote must be set here, since the !!
        // throws on null.
        if(PrivateShareDataHelper(fragment.zNoteDataHelper).isNoteSharedWithMe(fragment.mZNote!!.id)) Analytics.logEvent(ZAEvents.SHARED_WITH_ME_NOTE.INFO)
        fragment.showInfoBottomSheet(noteId)
    }

    override fun onLock() {
        super.onLock()
        fragment.performLockProcess()
    }

    override fun onMove() {
        super.onMove()
        Analytics.logEvent("FILE_NOTE", "NOTE_FILE", if (fragment.isLinkCard) "LINK_CARD_MOVE_OPEN" else "MOVE_OPEN")
    }

    override fun onNoteCardMore() {
        // If no info sheet is showing, nothing happens.
        fragment.getInfoBottomSheet()?.onUnlock()
    }

    override fun onOpenInOtherApp() {
        fragment.openFileCardInOtherApps()
    }

    override fun onOpenMindMap() {
        fragment.onOpenMindMapClicked()
    }

    override fun onPinNote() {
        fragment.pinNoteToNotification()
    }

    @RequiresApi
    override fun onPipMode(){
        fragment.apply {
            // A finished video is reloaded before entering picture-in-picture
            if(mVideoView?.player?.playbackState == Player.STATE_ENDED) {
                // The reload happens only for a valid file path; otherwise picture-in-picture
                // starts with the player still in its ended state.
                if(videoResource?.path.isValidFilePath()){
                    initializeVideoView(videoResource?.path!!)
                }
            }
        }
       // The first argument passes whether the player is playing at this moment, after any reload
       // above.
       fragment.startPipMode(fragment.isMediaPlayerPlaying(), true, true)
    }

    override fun onReminder() {
        super.onReminder()
        fragment.setReminder()
    }

    override fun onRemoveLock() {
        super.onRemoveLock()
        fragment.performRemoveLock()
    }

    override fun onShareLink() {
        super.onShareLink()
        Analytics.logEvent("FILE_NOTE", "NOTE_FILE", "PUBLIC_SHARE")
        fragment.performShareLink()
    }

    override fun onShareNote(noteId: Long) {
        super.onShareNote(noteId)
        Analytics.logEvent("FILE_NOTE", "NOTE_FILE", "SHARE")
        fragment.showShareNoteBottomSheet(noteId)
    }

    override fun onShowProgress() {
        super.onShowProgress()
        fragment.showProgressDialog()
    }

    override fun onTags() {
        super.onTags()
        fragment.showTagInfo()
    }

    override fun onTranscripted() {
        super.onTranscripted()
        // The transcript feature is read before the network check but is used only when online and
        // the "com.zoho.notebook.ia.cg" feature is off.
        val isZiaFeatureEnabled = PaidFrameworkUtils.getInstance().isFeatureEnabled("com.zoho.notebook.askzia.transcript")
        if(NetworkUtil.isOnline()) {
            // When "com.zoho.notebook.ia.cg" is enabled, no transcription starts; the announcement
            // sheet is shown instead, in its existing-BYOK mode.
            if(PaidFrameworkUtils.getInstance().isFeatureEnabled("com.zoho.notebook.ia.cg").not()) {
                // With the transcript feature on, the transcribe activity opens at once for the
                // current note, which must not be null.
                if (isZiaFeatureEnabled) {
                    Analytics.logEvent("FILE_NOTE", "NOTE_FILE", "TRANSCRIPT_OPEN")
                    fragment.launchAudioTranscribeActivity(fragment.mZNote!!)
                } else {
                    // Without the feature, the server is asked whether a trial is allowed, and
                    // VideoFragmentTranscriptCallback acts on the answer.
                    APIUtil(fragment.context, fragment.zNoteDataHelper).isTrialAllowed(VideoFragmentTranscriptCallback(fragment))
                }
            } else if (fragment.mActivity.isFinishing.not() &&
                    fragment.mActivity.supportFragmentManager.isDestroyed.not() &&
                    fragment.mActivity.supportFragmentManager.isStateSaved.not()) {
                // The checks above skip the sheet when the activity is finishing or its fragment
                // manager is destroyed or has saved its state, cases where showing a fragment
                // would fail.
                val ziaAnnouncementFrag = ZiaAnnouncementBottomSheet()
                ziaAnnouncementFrag.setIsExistingBYOK(true)
                ziaAnnouncementFrag.show(fragment.mActivity.supportFragmentManager, ziaAnnouncementFrag.tag)
            }
        } else {
            // When offline, only this toast is shown; no feature check or launch runs.
            Toast.makeText(fragment.mActivity, R.string.no_internet, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onUnFavourite() {
        super.onUnFavourite()
        fragment.performUnfavourite("FILE_NOTE", "NOTE_FILE")
    }

    override fun onUnLock() {
        super.onUnLock()
        fragment.performUnlockProcess()
    }

    override fun onUnShareNote(noteId: Long) {
        super.onUnShareNote(noteId)
        Analytics.logEvent("FILE_NOTE", "NOTE_FILE", "UNSHARE")
        fragment.performUnShareReceivedEntity(noteId)
    }

    override fun onUnpinNote() {
        fragment.unpinNote()
    }

    override fun onVersion() {
        super.onVersion()
        fragment.onVersionsBtnClickedAction()
        // The revert label is set to white each time the versions view is opened.
        fragment.setRevertTextColor(Color.WHITE)
        Analytics.logEvent("FILE_NOTE","NOTE_FILE", "VIEW_VERSIONS")
    }

    override fun onVersionRevert() {
        super.onVersionRevert()
        fragment.onVersionsRevertAction()
    }
}
