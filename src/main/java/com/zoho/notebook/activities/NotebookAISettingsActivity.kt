/*
 * Shows the AI settings screen: NotebookAISettingsView is built in code, set as the content, and
 * then asked to set up its own action bar. The back key and the toolbar home button both go
 * through onBackPressed, which closes with a reverse slide. Home returns true, so super does not
 * handle it again.
 */
package com.zoho.notebook.activities

import android.os.Bundle
import android.view.MenuItem

import com.zoho.notebook.R
import com.zoho.notebook.views.NotebookAISettingsView

class NotebookAISettingsActivity : BaseActivity() {
    private var notebookAISettingsView: NotebookAISettingsView? = null
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right)
    }
    // Always register for sync updates
    override fun setCanRegisterSyncCommunicator(canRegisterSyncCommunicator: Boolean) {
        super.setCanRegisterSyncCommunicator(true)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        notebookAISettingsView = NotebookAISettingsView(this)
        setContentView(notebookAISettingsView!!)
        notebookAISettingsView!!.setActionBar()
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
