/*
 * Extensions that decide how notes open when the app runs in several tasks or windows, and that
 * launch note screens. Multi-instance checks count the app's own tasks through ActivityManager.
 * The multi-window check scans those tasks for a note editor already showing a given note id.
 * Opening picks a note or smart-card activity class from the note's template type. The reader-view
 * intro sheet saves the user's choice, then opens the note the same way.
 */
package com.zoho.notebook.utils

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.activities.AddNoteActivity
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.fragments.BaseFragment
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.readerview.ReaderViewIntroBottomsheet

fun BaseFragment.isMultiInstance(): Boolean {
    // More than one app task counts as multi-instance. A missing service or task list gives false,
    // and any throwable is logged and also gives false.
    return try {
        (requireActivity().getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.appTasks?.size?.let { appTaskSize ->
            appTaskSize > 1
        } ?: false
    } catch (t: Throwable) {
        Log.logException(t)
        false
    }
}

fun UIOpenUtil.isNoteAlreadyOpenedInNewWindow(note: ZNote?): Boolean {
    // Outside multi-window mode the task scan is skipped. mActivity must be a BaseActivity for
    // this cast.
    if (!(mActivity as BaseActivity).isInMultiWindowModeActive()) {
        return false
    }
    (mActivity?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.appTasks?.let { tasks ->
        for (task in tasks) {
            val taskInfo = task?.taskInfo
            val className = taskInfo?.topActivity?.className
            // Only tasks whose top activity is the note editor are compared.
            if (className != null && className == AddNoteActivity::class.java.name) {
                // Compares the launch intent's long extra "id" with the note id. If the intent has
                // no extras and the note is null, both sides are null and the note counts as
                // opened.
                val isOpened = taskInfo.baseIntent.extras?.getLong("id") == note?.id
                if (isOpened) {
                    return true
                }
            }
        }
    }
    return false
}

fun UIOpenUtil.openNotecard(note: ZNote, bundle: Bundle) {
    startNoteActivity(note, getExistingNoteBundle(note, bundle), getNoteClassName(note.zNoteTypeTemplate.type))
}

fun UIOpenUtil.openSmartCard(note: ZNote, bundle: Bundle) {
    val contents = note.structureContents
    // When there are no structured contents, no activity starts; sync command 318 is sent for the
    // note id instead.
    if (contents.isNotEmpty()) {
        // The activity class comes from the type of the smart template looked up by the note's
        // smartTemplateId.
        startNoteActivity(note, getExistingNoteBundle(note, bundle), getSmartClassName(zNoteDataHelper.getZSmartTypeTemplateForId(note.smartTemplateId).type))
    } else {
        sendSyncCommand(318, note.id)
    }
}

fun BaseActivity.sendMultiInstanceBroadCast() {
    // Sent only when more than one app task exists. The broadcast stays within this process and
    // carries type 1000 plus an updateAtForeground flag.
    if (isMultiInstance()) {
        val intent = Intent("com.zoho.notebook.lock.session.resultBroadcast")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("broadCastType", 1000)
        intent.putExtra("updateAtForeground", true)
        LocalBroadcastManager.getInstance(NoteBookApplication.getContext()).sendBroadcast(intent)
    }
}

fun UIOpenUtil.showReaderViewIntro(note: ZNote, bundle: Bundle) {
    val introBottomSheet = ReaderViewIntroBottomsheet.getInstance()

    introBottomSheet.readerViewIntroCallback = object : ReaderViewIntroBottomsheet.ReaderViewIntroCallback {
        override fun onOpenReaderView(isAlwaysOpenInReaderView: Boolean) {
            // The choice passed back is saved to preferences before the note opens.
            NoteBookBaseApplication.getInstance().userPreferences.isGenerateReaderContents = isAlwaysOpenInReaderView
            // Notes with smart data supported open as smart cards; all others open as plain note
            // cards.
            if (zNoteDataHelper.isSmartDataSupported(note)) {
                openSmartCard(note, bundle)
            } else {
                openNotecard(note, bundle)
            }
        }
    }

    introBottomSheet.show((mActivity as FragmentActivity).supportFragmentManager, introBottomSheet.tag)
}

/**
 * Same task count as the fragment version, run on this activity directly. Here only Exception is
 * caught and logged, not every Throwable.
 */
fun BaseActivity.isMultiInstance(): Boolean {
    return try {
        (getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.appTasks?.size?.let { appTaskSize ->
            appTaskSize > 1
        } ?: false
    } catch (e: Exception) {
        Log.logException(e)
        false
    }
}
