/*
 * Extension functions on TagGroupActivity that build the note-creation menu from the bottom-bar
 * note templates and pass the chosen template's type to onSelectedNote. showNoteCreateOptions maps
 * each template type to an icon and label and wraps them as MenuItemConfig entries whose click
 * calls onBottomBarItemSelected. It then shows them through NoteCreateOptionsDialogHelper,
 * anchored to the new-note button. For a logged-in user, a "note/file" choice first passes through
 * checkForWorkDriveScope, which asks for extra WorkDrive scopes when needed. The areOptionsVisible
 * flag is set when the menu opens and cleared shortly after the dialog is dismissed.
 */
package com.zoho.notebook.tags

import android.content.Intent
import android.os.Handler
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.notebook.R
import com.zoho.notebook.composeviews.MenuItemConfig
import com.zoho.notebook.composeviews.NoteCreateOptionsDialogHelper
import com.zoho.notebook.ia.AssistantOptionsActivity
import com.zoho.notebook.models.BottomBarItem
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.KtExtensions
import com.zoho.notebook.nb_core.utils.RootUtil
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.zusermodel.ZNoteTypeTemplate
import com.zoho.notebook.utils.IAUtils
import com.zoho.notebook.utils.IntegrationUtils
import com.zoho.notebook.utils.PaidUtils

/**
 * Calls hasScope only for a logged-in user, either at once when no WorkDrive scope enhancement is
 * needed or after the enhancement succeeds; when logged out, nothing runs.
 */
fun TagGroupActivity.checkForWorkDriveScope(hasScope: () -> Unit) {
    if (AccountUtil().isLoggedIn()) {
        if (IntegrationUtils.isNeedToEnhanceWorkDriveScope(this)) {
            IntegrationUtils.enhanceScopes(this, object : IntegrationUtils.ScopeEnhanceListener {
                // On failure hasScope is never called; the toast is posted to the UI thread so it
                // shows whichever thread delivers this callback.
                override fun onFailed(errorCode: IAMErrorCodes?) {
                    Log.e("WD Scope Enhancement", "Failed $errorCode")
                    runOnUiThread {
                        with(KtExtensions) {
                            toast(R.string.something_wrong)
                        }
                    }
                }

                override fun onFinished(token: IAMToken?) {
                    Log.d("WD Scope Enhancement", "Success")
                    // hasScope runs on the thread that delivers this callback, because unlike
                    // onFailed it is not posted to the UI thread.
                    hasScope()
                }
            })
        } else {
            hasScope()
        }
    }
}

fun TagGroupActivity.onBottomBarItemSelected(bottomBarItem: BottomBarItem) {
    // The item must carry a template, since a null zNoteTypeTemplate throws here.
    val noteType = bottomBarItem.zNoteTypeTemplate!!.type
    if (AccountUtil().isLoggedIn()) {
        // Only file notes go through the scope check, and only when logged in; a logged-out user
        // goes straight to onSelectedNote.
        if (noteType == "note/file") {
            checkForWorkDriveScope({
                onSelectedNote(noteType)
            })
        } else {
            onSelectedNote(noteType!!)
        }
    } else {
        onSelectedNote(noteType!!)
    }
}

fun TagGroupActivity.showNoteCreateOptions() {
    // Set before the dialog shows; the onDismiss callback clears it again.
    areOptionsVisible = true
    animAddButtonToClose()
    val bottomBarItems = ArrayList<BottomBarItem>()
    // A null or empty list gives an empty item list, but the dialog is still shown.
    val models: List<ZNoteTypeTemplate>? = mFunctionalHelper.getBottomBarModels(false)
    if (models != null && models.size > 0) {
        models.forEach {
            val bottomBarItem = BottomBarItem()
            bottomBarItem.zNoteTypeTemplate = it
            // A type outside these eight cases keeps BottomBarItem's default icon and description.
            when (it.type) {
                "note/image" -> {
                    bottomBarItem.iconId = R.drawable.ic_camera_alt_black_24dp
                    bottomBarItem.description = getString(R.string.capture)
                }

                "note/video" -> {
                    bottomBarItem.iconId = R.drawable.baseline_videocam_24
                    bottomBarItem.description = getString(R.string.caption_video)
                }

                "note/checklist" -> {
                    bottomBarItem.iconId = R.drawable.ic_check_box_white_24dp
                    bottomBarItem.description = getString(R.string.todo)
                }

                "note/sketch" -> {
                    bottomBarItem.iconId = R.drawable.icn_sketch_note
                    bottomBarItem.description = getString(R.string.draw)
                }

                "note/mixed" -> {
                    bottomBarItem.iconId = R.drawable.icn_text_card
                    bottomBarItem.description = getString(R.string.write)
                }

                "note/audio" -> {
                    bottomBarItem.iconId = R.drawable.ic_mic_black_24dp
                    bottomBarItem.description = getString(R.string.record)
                }

                "note/file" -> {
                    bottomBarItem.iconId = R.drawable.icn_file_note
                    bottomBarItem.description = getString(R.string.attach)
                }

                "note/password" -> {
                    bottomBarItem.iconId = R.drawable.icn_password_note
                    bottomBarItem.description = getString(R.string.password)
                }
            }
            // The video entry is marked new until the video card intro has been shown.
            if (it.type == "note/video" && !userPreferences.isVideoCardIntroShown) {
                bottomBarItem.isNew = true
            }
            bottomBarItems.add(bottomBarItem)
        }
    }
    // The label comes from this separate mapping, so "note/mixed" and any unlisted or null type
    // all get R.string.write.
    val items = bottomBarItems.map { item ->
        MenuItemConfig(
            type = item.zNoteTypeTemplate?.type,
            iconRes = item.iconId,
            textRes = when (item.zNoteTypeTemplate?.type) {
                "note/audio" -> R.string.record
                "note/image" -> R.string.capture
                "note/video" -> R.string.caption_video
                "note/checklist" -> R.string.todo
                "note/sketch" -> R.string.draw
                "note/file" -> R.string.attach
                "note/password" -> R.string.password
                else -> R.string.write
            },
            isVisible = true,
            onClick = { onBottomBarItemSelected(item) }
        )
    }

    // Only the note items and, when available, Notebook AI are offered; the group, whiteboard and
    // noteboard options are hidden and given empty handlers.
    NoteCreateOptionsDialogHelper.showDialog(
        activity = this,
        items = items,
        showNotebookAI = IAUtils.isNotebookIAAvailable(),
        showCreateGroup = false,
        showWhiteboard = false,
        showNoteboard = false,
        onNotebookAIClick = {
            val intent = Intent(this, AssistantOptionsActivity::class.java)
            intent.putExtra("notebookId", -1L)
            intent.putExtra("FROM_FAB_BUTTON", true)
            startActivityForResult(intent, 1103)
        },
        onCreateGroupClick = {},
        onCreateWhiteboardClick = {},
        onCreateNoteboardClick = {},
        onDismiss = {
            // Hide the options shortly after the dialog closes
            Handler().postDelayed(Runnable {
                // The flag reset and button animation run 100 ms after dismissal, on the looper of
                // the thread that built the Handler.
                areOptionsVisible = false
                animCloseButtonToAdd()
            }, 100)
        },
        anchorView = binding.newNoteFAB
    )
}

fun TagGroupActivity.hideNoteCreateOptions() {
}
