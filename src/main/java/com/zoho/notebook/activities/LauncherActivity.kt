package com.zoho.notebook.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle

/**
 * Target of the launcher icon aliases and of the editor's "go home" intent: hands the intent on to
 * NoteBookActivity and closes, so only the main screen stays in the task.
 */
class LauncherActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = Intent(this, NoteBookActivity::class.java)
        intent.putExtras(this.intent)
        intent.action = this.intent.action
        intent.data = this.intent.data
        // CLEAR_TOP and SINGLE_TOP are carried over, so "go home" from an editor returns to the
        // running main screen instead of stacking a new one.
        intent.addFlags(this.intent.flags and (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
        startActivity(intent)
        finish()
        overridePendingTransition(0, 0)
    }
}
