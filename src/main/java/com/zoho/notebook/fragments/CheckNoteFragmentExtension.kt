/*
 * Adds behaviour to CheckNoteFragment as extension functions for a checklist note: reacting to
 * fold posture changes and placing the colour picker, offering sort choices, showing an @-mention
 * contact popup that shares the note with the picked contact, loading checks and setting read or
 * edit mode, merging checklist results returned by another activity, and saving and closing with a
 * result intent. The functions share the fragment's own fields. The layout stored by
 * updateCurrentLayout is read by showColorPicker, and colorChooser records whether the picker must
 * be reopened after a posture change. The mention flow keeps its state in atMentionItem,
 * atMentionPattern, atMentionSuggestions and atMentionsPopup. Closing runs saveNoteContents before
 * closeNoteAfterSave, which sets the activity result and then finishes the screen.
 */
package com.zoho.notebook.fragments

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ListPopupWindow
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowLayoutInfo

import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.glide.ImageCacheUtils
import com.zoho.notebook.guestversions.GuestVersionUtils
import com.zoho.notebook.helper.FoldableHelper
import com.zoho.notebook.nb_core.extensions.isValidEmail
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.models.Check
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.updateViewPojoAndSearchPojoAsync
import com.zoho.notebook.nb_data.zusermodel.APIShareUser
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZShareEntity
import com.zoho.notebook.nb_sync.sync.helper.PrivateShareCloudBrokerHelper
import com.zoho.notebook.nb_sync.sync.models.APIUserContacts
import com.zoho.notebook.sharing.models.CollaboratorsPopupAdapter
import com.zoho.notebook.utils.IAUtils
import com.zoho.notebook.utils.NBUtil
import com.zoho.notebook.widgets.checklistView.EditTextMultiLineNoEnterRecycleView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Created on first use and then shared by every fragment in the process, wrapping whatever
 * GuestVersionUtils.zNoteDataHelper holds at that moment.
 */
private val privateShareCloudBrokerHelper by lazy {
    PrivateShareCloudBrokerHelper(GuestVersionUtils.zNoteDataHelper)
}

/**
 * Stores the layout for later showColorPicker calls, then sets isFlexMode from each display
 * feature, which is cast to FoldingFeature; with several features, the last one decides the mode.
 */
fun CheckNoteFragment.updateCurrentLayout(newLayoutInfo: WindowLayoutInfo) {
    currentLayoutInfo = newLayoutInfo
    val foldingFeature = newLayoutInfo.displayFeatures
    foldingFeature.forEach {
        if (FoldableHelper.isTableTopMode(it as FoldingFeature)) {
            isFlexMode = true
            // If the colour chooser was open, the picker is reopened so it moves to the layout for
            // the new posture. In tabletop mode, the floating popup is dismissed as well, because
            // the picker now lives in flexLayout.
            if (colorChooser) {
                colorChooser = false
                showColorPicker(mColor)
                colorPopup?.dismiss()
            }
        } else {
            val mRealyHeight = DisplayUtils.getDisplayHeight(requireContext())
            isFlexMode = false
            // Publishes the display height as the shared fold value that constraint layouts
            // tracking R.id.fold respond to.
            ConstraintLayout.getSharedValues().fireNewValue(R.id.fold, mRealyHeight)
            if (colorChooser) {
                colorChooser = false
                showColorPicker(mColor)
            }
        }
    }
}

fun CheckNoteFragment.showSortByOptions() {
    val mAlertDialog = AlertDialog.Builder(NBUtil.getContextThemeWrapper(activity))
    // The item index follows the order of the sort_by_options array: index 0 runs handleSortZ_A
    // and index 1 runs handleSortA_Z.
    mAlertDialog.setItems(R.array.sort_by_options) { _, which ->
        when(which) {
            0 -> handleSortZ_A()
            1 -> handleSortA_Z()
        }
    }
    val mDialog = mAlertDialog.create()
    mDialog.window?.attributes?.windowAnimations = R.style.FileCardSelectionDialogTheme
    mDialog.show()
}

fun CheckNoteFragment.showColorPicker(currentColor: Int) {
    Analytics.logEvent("TEXT_NOTE", "COLOR_PICKER", "COLOR_PICKER_SHOW")
    // isFlexMode is recomputed from the last stored layout. If none is stored yet, the loop does
    // nothing and the previous isFlexMode value decides where the picker opens.
    currentLayoutInfo?.displayFeatures?.forEach {
        val isTableTop: Boolean
        if (FoldableHelper.isTableTopMode((it as FoldingFeature))) {
            val mContainer = FoldableHelper.foldPosition(rootView, it)
            // Publishes 0 and then the fold position computed from the root view as the shared
            // fold value.
            ConstraintLayout.getSharedValues().fireNewValue(R.id.fold, 0)
            ConstraintLayout.getSharedValues().fireNewValue(R.id.fold, mContainer)
            isTableTop = true
        } else {
            isTableTop = false
            hideFlexMode()
        }
        isFlexMode = isTableTop
    }
    // In flex mode, the picker is taken from flexLayout and its Done button, colour changes and
    // clicks report back to the fragment. colorChooser is set so that updateCurrentLayout reopens
    // the picker on the next posture change.
    if (isFlexMode) {
        flexLayout?.let {
            colorChooser = true
            it.findViewById<View>(R.id.doneBtn).setOnClickListener(this)
            mFlexModeColorPickerView = it.findViewById(R.id.flexModeColorPicker)
            mFlexModeColorPickerView?.setSelectedColor(currentColor)
            mFlexModeColorPickerView?.setColorChangeListener(this)
            mFlexModeColorPickerView?.setClickListener(this)
        }
    } else if (mTitle?.hasFocus() == true) {
        // While the title has focus, the picker opens 100 ms later through a Handler bound to the
        // calling thread's looper.
        Handler().postDelayed(Runnable { onColorPickerShow() }, 100)
    } else {
        onColorPickerShow()
    }
}

/**
 * Records the mention span, computes the cursor's screen position for the popup, derives the
 * search text, fetches matching contacts on an IO coroutine, and then builds and shows the
 * suggestion popup on the main thread.
 */
fun CheckNoteFragment.intializeAtMentions(item: EditTextMultiLineNoEnterRecycleView, atMentionStart: Int, atMentionEnd: Int) {
    atMentionItem = item
    this.atMentionStart = atMentionStart
    this.atMentionEnd = atMentionEnd
    val cursor = item.selectionStart
    // A view that has not been laid out yet has no layout, so onPreDraw is called to build one
    // before line metrics are read.
    val layout = item.layout ?: run {
        item.onPreDraw()
        item.layout
    }
    val line: Int = layout.getLineForOffset(cursor)        //line holding the cursor
    val baseline: Int = layout.getLineBaseline(line)       //y of that line's baseline
    val ascent: Int = layout.getLineAscent(line)           //ascent of that line (negative)
    val location = IntArray(2)
    item.getLocationOnScreen(location)                //this retrieves coordinate of beginning of view
    itemLineHeight = item.lineHeight
    // Screen y of the item's bottom edge, kept with the line height for later popup placement.
    itemBottom = item.height + location[1]
    tagPopupX = (layout.getPrimaryHorizontal(cursor)).toInt()   //this is "x" value on line used by cursor now
    // Example: a view top at screen y 400, baseline 60, ascent -45 and scrollY 0 gives 415, the
    // top of the cursor's line.
    tagPopupY =
        location[1] + baseline + ascent -
                item.scrollY //screen y of the top of the cursor's line

    val popupWidth = mActivity.resources.getDimension(R.dimen.tag_popup_width).toInt()

    // Collects every contact picked during this mention session. Each new pick shares the note
    // with the whole list again.
    val sharedUserList = ArrayList<ZShareEntity>()
    val suggestions = ArrayList<APIUserContacts>()
    // Suggestions start empty until the contact fetch replaces them.
    atMentionSuggestions = suggestions
    val atMentionsListener = object : AtMentionsListener {
        override fun onShareSuccess(users: List<APIShareUser>) {
            // The outer loop runs over every email picked so far and the inner loop over every
            // returned user. A mention is inserted only for the returned user that matches the
            // latest pick.
            for (sharedUser in sharedUserList) {
                users.forEach {
                    if (it.email_id.equals(sharedUser.email, true)) {
                        // Each returned user that matches a picked email is recorded against this
                        // note with the value 1, even when no mention is inserted for it.
                        privateShareCloudBrokerHelper.createOrUpdateApiShareUser(it, mZNote!!.id.toLong(), 1)
                        if (sharedUser === sharedUserList.last()) {
                            listAdapter!!.insertAtMention(item, it.zuid, "@" + it.display_name)
                        }
                    }
                }
            }
        }

        override fun onAlreadyShared() {
        }

        override fun onContactsFetch(contacts: List<APIUserContacts>) {
        }
    }
    val privateSharingCloudBroker = getPrivateSharingCloudBroker(atMentionsListener)
    // The search text is the span between atMentionStart and atMentionEnd with every '@' removed.
    // For example, "hi @ann" with span 3 to 7 gives "ann". When the text has one character or
    // fewer, the previous atMentionPattern is reused.
    if (!TextUtils.isEmpty(item.text)) {
        if ((item.text?.length ?: 0) > 1) {
            atMentionPattern = item.text?.subSequence(atMentionStart, atMentionEnd).toString()
                .replace("@", "", false)
        }
    }
    CoroutineScope(Dispatchers.IO).launch {
        // The callback replaces the suggestion list, and the adapter is built on the callback's
        // thread. Only the popup work is moved to the main thread.
        privateSharingCloudBroker.getUserContactsDeferred(atMentionPattern, { contacts ->
            atMentionSuggestions = contacts
            collaboratorsPopupAdapter = CollaboratorsPopupAdapter(mActivity, atMentionSuggestions, object : CollaboratorsPopupAdapter.CollaboratorsSuggestionListener {
                override fun onCollaboratorPress(position: Int) {
                    val email = atMentionSuggestions[position].email
                    // Only a valid email is added. An invalid pick still reshares with the earlier
                    // picks if there are any.
                    if (email.isValidString() && email.isValidEmail()) {
                        val zShareEntity = ZShareEntity()
                        zShareEntity.email = email
                        zShareEntity.permission = "READ_ONLY"
                        sharedUserList.add(zShareEntity)
                    }
                    if (sharedUserList.isNotEmpty()) {
                        // The share result arrives in onShareSuccess, which inserts the mention
                        // for the latest pick.
                        privateSharingCloudBroker.shareNotePrivate(mZNote!!, sharedUserList)
                        CoroutineScope(Dispatchers.Main).launch {
                            showProgressDialog()
                        }
                    }
                    atMentionsPopup!!.dismiss() }
            })

            CoroutineScope(Dispatchers.Main).launch {
                // The popup is created once and reused for later mentions, and dismissing it
                // clears the suggestions through dismissAtMentionSuggestions.
                atMentionsPopup?: kotlin.run {val listPopupWindow  = ListPopupWindow(mActivity)
                    listPopupWindow.setModal(false)
                    listPopupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    listPopupWindow.width = popupWidth
                    atMentionsPopup = listPopupWindow
                    atMentionsPopup!!.setOnDismissListener {
                        dismissAtMentionSuggestions()
                    }
                }
                atMentionsPopup!!.setAdapter(collaboratorsPopupAdapter)
                val offset = getTagPopupVerticalOffset()
                atMentionsPopup!!.anchorView = item
                atMentionsPopup!!.horizontalOffset = tagPopupX
                // The offset is negated so the popup is raised by getTagPopupVerticalOffset
                // relative to the anchored item. tagPopupX moves it to the cursor's column.
                atMentionsPopup!!.verticalOffset = offset * -1

                // An empty result hides any popup that is already open instead of showing an empty
                // list.
                if (atMentionSuggestions.size > 0) {
                    atMentionsPopup!!.show()
                } else {
                    atMentionsPopup!!.dismiss()
                }
            }
        })
    }
}

fun CheckNoteFragment.fetchDataAndPopulateList(mZNote: ZNote) {
    var list = ArrayList<Check>()
    runBlocking {
        if (!mZNote.isEncrypted) {
            if (mZNote.zTodos.size == 0) {
                Analytics.logEvent("CHECK_NOTE", "NOTE_CHECK", "CHECKS_IN_USE")
                list.addAll(mZNote.checks)
            } else {
                list = mZNote.zTodos.mapTo(ArrayList()) { Check(it.content, it.checked) }
            }
        } else {
            list = ArrayList()
            list.add(Check(mZNote.content, false))
        }
    }

    /**
     * A synced note without any checks is refetched from the server when a refetch is pending.
     */

    if (!TextUtils.isEmpty(mZNote.remoteId) && list.isEmpty()) {
        // After 500 ms, backup versions are checked, and a pending refetch sends sync command 309
        // once, since the flag is then cleared.
        Handler().postDelayed({
            isBackupVersionExists()
            if (isRefetchNote) {
                sendSyncCommand(309, mZNote.id.toLong(), true)
                isRefetchNote = false
            }
        }, 500)
    }
    prepareChecklistNote(list, mColor)
    // For actionType 1013, access modes 256, 65536 and 16777216 give read-only mode. Mode 1048832
    // and every other value give read mode on both the fragment and checkListView. actionType 1010
    // enables editing, and any other actionType leaves the mode unchanged.
    if (actionType == 1013) {
        if (mAccessMode == 256 || mAccessMode == 65536) {
            setReadOnlyMode(true)
        } else if (mAccessMode == 1048832) {
            setReadMode(true)
            checkListView?.setReadMode(true)
        } else if(mAccessMode == 16777216) {
            setReadOnlyMode(true)
        } else {
            setReadMode(true)
            checkListView?.setReadMode(true)
        }
    } else if (actionType == 1010) {
        setReadMode(false)
        checkListView?.setReadMode(false)
    }

    if (mActionLockOrUnlock != null) {
        // The menu title offers the opposite of the current state, so a locked note shows the
        // unlock title.
        val permissionToLock = if (mZNote.isLocked) {
            mActivity.getString(R.string.COM_NOTEBOOK_PASSCODE_LOCK_TITLE_UNLOCK)
        } else {
            mActivity.getString(R.string.COM_NOTEBOOK_PASSCODE_LOCK_TITLE_LOCK)
        }

        setTitle(mActionLockOrUnlock, permissionToLock)
    }

    sendAnalytics(list)
}

@JvmOverloads
fun CheckNoteFragment.saveNoteAsync(isDelete: Boolean, closeNoteAfterSave: Boolean = false) {
    runBlocking {
        saveNoteContents(false)
        if (closeNoteAfterSave) {
            this@saveNoteAsync.closeNoteAfterSave(isDelete)
        }
    }
}

/**
 * Only request code 1103 is handled, and a null intent is ignored.
 */
fun CheckNoteFragment.handleActivitySuccessResult(intent: Intent?, requestCode: Int) {
    intent?.apply {
        if(requestCode == 1103) {
            // A copied note only marks the note list for refresh, and its checklist extras are not
            // read.
            if (getBooleanExtra("noteCopied", false)) {
                isRefreshNoteList = true
            } else {
                var stringValue = getStringExtra("stringValue") ?: ""
                val translatedContent = getStringExtra("translation") ?: ""
                val translatedTitle = getStringExtra("title") ?: ""
                val isReplace = getBooleanExtra("isReplace", false)
                // Translated content takes precedence over stringValue once it has been normalised
                // into checklist HTML.
                if (translatedContent.isValidString()) {
                    stringValue = IAUtils.normalizeChecklistTranslationHtml(translatedContent)
                }

                if (stringValue.isValidString()) {
                    val todoCharacterLimit = NoteBookApplication.getInstance().paidFrameworkUtils.getTodoCharacterLimit()
                    val checks = IAUtils.parseNotebookAIChecklistHtml(stringValue)
                    val arrayList = ArrayList<Check>()
                    // Checks longer than the plan's limit are dropped with one toast each. For
                    // example, with a limit of 100, a 101-character check is skipped.
                    for (check in checks) {
                        val checkText = check.text ?: ""
                        if (checkText.length > todoCharacterLimit) {
                            Analytics.logEvent(ZAEvents.NOTE_CHECK.TODO_COUNT_LIMIT)
                            val mMessage = String.format(mActivity.getString(R.string.todo_character_limit), todoCharacterLimit)
                            Toast.makeText(mActivity, mMessage, Toast.LENGTH_SHORT).show()
                        } else {
                            arrayList.add(check)
                        }
                    }

                    // Add to title only when note content is empty
                    if (isContentEmpty()) {
                        if(!mTitle?.text.toString().isValidString() && translatedTitle.isValidString()) {
                            mTitle?.setText(translatedTitle)
                        }
                    }

                    if(arrayList.isNotEmpty()) {
                        // Merge the translated checks only if not replace mode and if not translated content
                        if (isReplace || translatedContent.isValidString()) {
                            // Replacing swaps the whole list. Otherwise the new checks are
                            // inserted at the current view holder.
                            listAdapter?.setCheckList(arrayList)
                            listAdapter?.notifyDataSetChanged()
                        } else {
                            listAdapter?.insertMultipleItems(checkListView?.currentViewHolder, arrayList)
                        }
                        // Saves without closing, so the user stays on the note.
                        saveNoteAsync(false, false)
                    }
                }
            }
        }

    }
}

fun CheckNoteFragment.closeNoteAfterSave(isDelete: Boolean) {
    val intent = Intent()
    if (!isDelete && mZNote != null) {
        // Note details are returned only when the note was copied, needs a snapshot, was opened
        // with actionType 1010, or is locked.
        if (isNoteCopied || mZNote!!.isShouldGenerateSnapshot || actionType == 1010 || mLockStatus) {
            if (arguments!!.getBoolean("setGenerateSnap", false)) {
                ImageCacheUtils.replaceSnap(mZNote, arguments!!.getBoolean("isFromWidget", false))
            }
            intent.putExtra("noteGroupId", mZNote!!.zNoteGroup.id.toLong())
            intent.putExtra("noteId", mZNote!!.id.toLong())
            intent.putExtra("lockStatus", mLockStatus)
            intent.putExtra("noteCopied", isNoteCopied)
            intent.putExtra("score", mScore)
            // Link cards record the action derived from mScore, plus action 5008 when locked.
            if (mZNote!!.id != null && isLinkCard) {
                val currentAction = CommonUtils.getCurrentActionFromScore(mScore)
                screenHelper.addNoteAction(mZNote!!.id.toLong(), currentAction)
                if (mLockStatus) {
                    screenHelper.addNoteAction(mZNote!!.id.toLong(), 5008)
                }
                intent.putExtra("screenHelper", screenHelper)
            }
            if (mZNote!!.isEncrypted) {
                intent.putExtra("isEncryptedOrDecrypted", true)
            }
            zNoteDataHelper.updateViewPojoAndSearchPojoAsync(mZNote!!)
        }
        if (isConvertAsBookmark) {
            intent.putExtra("noteId", mZNote!!.id.toLong())
            intent.putExtra("convertAsBookmark", true)
        }
        Analytics.logEvent("CHECK_NOTE", "NOTE_CHECK", "CLOSE")
    }
    // These extras are sent on every close, including deletes and a null note.
    intent.putExtra("favouriteStatus", mFavouriteStatus)
    intent.putExtra("noteMerged", isNoteMerged)
    intent.putExtra("screenHelper", screenHelper)
    intent.putExtra("isDelete", isDelete)
    intent.putExtra("isRefreshNoteList", isRefreshNoteList)
    mActivity.setResult(Activity.RESULT_OK, intent)
    zNoteDataHelper.refreshNote(mZNote)
    if (isNeedToSendSyncCommand) {
        isNeedToSendSyncCommand = false
        if (mZNote != null) {
            if (isGuest) {
                GuestVersionUtils.createGuestVersion(mZNote!!.id.toLong())
            }
            sendSyncCommand(338, mZNote!!.id.toLong())
            if (isLoggedIn()) {
                val zTodos = mZNote!!.zTodos
                if (zTodos != null && zTodos.size > 0) {
                    GuestVersionUtils.createGuestVersion(mZNote!!.id.toLong(), true)
                }
            }
        }
    }
    // The exit style comes from the scene_transition string. Any value other than the three
    // handled here leaves the activity open.
    when (mActivity.resources.getString(R.string.scene_transition)) {
        "NORMAL" -> mActivity.finish()
        "REVEAL" -> {
            // Before the reveal exit, the status bar and window background are reset. The reveal
            // uses the x, y and radius from the launching intent, each defaulting to 0.
            setStatusBarColor(mActivity.resources.getColor(R.color.actionbar_statusbar_color), isStatusBarTransparent)
            setWindowBackgroundColor(mActivity.resources.getColor(R.color.transparent))
            (mActivity as BaseActivity).exitReveal(
                v.findViewById<View>(R.id.container),
                mActivity.intent.getIntExtra("x", 0),
                mActivity.intent.getIntExtra("y", 0),
                mActivity.intent.getIntExtra("radius", 0)
            )
        }
        "ZOOM" -> mActivity.supportFinishAfterTransition()
    }
}

/**
 * Has an empty body, so a mention click has no effect here.
 */
fun CheckNoteFragment.onAtMentionClick(zuid: String) {
}
