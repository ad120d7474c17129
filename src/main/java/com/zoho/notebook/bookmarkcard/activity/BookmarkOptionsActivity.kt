package com.zoho.notebook.bookmarkcard.activity

import android.os.Bundle
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.bookmarkcard.BookmarkCardOptionsHelper

/**
 * Opened from the bookmark's custom tab (ChromeTabReceiver, ChromeTabUtil) to run one bookmark
 * option over the tab: "actionType" 29 export, 668 private share, 669 reader view of the sublink in
 * "linkURL", for the note in "noteId".
 */
class BookmarkOptionsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated activity keeps the sheet or alert it already shows.
        if (savedInstanceState != null) return
        val noteId = intent.getLongExtra("noteId", 0L)
        when (intent.getIntExtra("actionType", -1)) {
            29 -> BookmarkCardOptionsHelper.showExportBottomSheet(this, noteId)
            668 -> BookmarkCardOptionsHelper.showPrivateSharingBottomSheet(this, noteId)
            669 -> BookmarkCardOptionsHelper.showSublinkReaderAlert(this, noteId, intent.getStringExtra("linkURL") ?: "")
            else -> finish()
        }
    }
}
