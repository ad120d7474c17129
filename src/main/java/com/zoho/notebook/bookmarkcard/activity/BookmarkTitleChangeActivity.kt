/*
 * Lets the user rename a note in a dialog. onCreate reads the "noteId" extra, and rest() looks the
 * note up, finishing at once if the id or the note is missing. Otherwise it shows a dialog
 * prefilled with the "noteTitle" extra. On confirm it saves the title and broadcasts the note id
 * to ChromeTabReceiver. Dismissing the dialog always finishes the activity.
 */
package com.zoho.notebook.bookmarkcard.activity

import android.content.Intent
import android.os.Bundle
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.receiver.ChromeTabReceiver
import com.zoho.notebook.widgets.CreateAlert

class BookmarkTitleChangeActivity : BaseActivity() {
    private var mNoteId: Long = 0

    private fun rest() {
        // A missing extra gives 0, so this catches both an absent id and a non-positive one.
        if (mNoteId <= 0) {
            finish()
            return
        }
        val mZNote = zNoteDataHelper.getNoteForId(mNoteId)
        if (mZNote == null) {
            finish()
            return
        }
        val alert = CreateAlert(this)
        alert.setDialogCancelable(true)
        alert.setTitleText(R.string.set_title)
        alert.setPositiveBtnCaption(R.string.COM_NOTEBOOK_OK)
        val title = intent.getStringExtra("noteTitle")
        if (title != null && title.isNotEmpty()) {
            alert.setNoteGroupTitle(title)
        }
        alert.setCustomAlertListener(object : CreateAlert.CustomAlertListener {
            override fun onYes(title: String) {
                // An unchanged title is skipped, and the comparison is case-sensitive. If the
                // stored title is "Docs", entering "Docs" returns here, but "docs" is saved and
                // broadcast.
                if (!mZNote?.title.isNullOrEmpty() && title.isNotEmpty() && mZNote?.title.equals(title, ignoreCase = false)) {
                    return
                }
                saveTitle(mZNote, title)
                sendData(mZNote.id)
            }

            override fun onNo() {

            }

            override fun onDismiss() {
                this@BookmarkTitleChangeActivity.finish()
            }
        })
        alert.showAlertDialog(this)
    }

    private fun sendData(noteId: Long) {
        val intent = Intent(this, ChromeTabReceiver::class.java)
        intent.putExtra("action", 57)
        intent.putExtra("noteId", noteId)
        this.sendBroadcast(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mNoteId = intent.getLongExtra("noteId", 0)
        rest()
    }

}
