/*
 * Starts a whiteboard note from the notebook screen. The function is an extension on
 * NoteBookActivity, compiled into the shared NoteBookActivityExtensionKt class.
 * IntegrationUtils.enhanceWhiteBoardScope gets two callbacks: one reports an error, and the other
 * creates the note off the main thread.
 */
@file:JvmMultifileClass
@file:JvmName("NoteBookActivityExtensionKt")

package com.zoho.notebook.activities

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.zoho.notebook.R
import com.zoho.notebook.helper.FunctionalHelper
import com.zoho.notebook.nb_core.utils.KtExtensions
import com.zoho.notebook.utils.IntegrationUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun NoteBookActivity.onWhiteBoardClicked() {
    IntegrationUtils.enhanceWhiteBoardScope({
        // The dialog and the toast are view work, so they are posted to the UI thread.
        runOnUiThread {
            hideProgressDialog()
            with(KtExtensions) { this@onWhiteBoardClicked.toast(resources.getString(R.string.something_wrong)) }
        }
    }, {
        showNoteboardsFragment(false)
        showProgressDialog()
        // lifecycleScope cancels this coroutine when the activity is destroyed. The note is
        // written on the IO dispatcher.
        lifecycleScope.launch(Dispatchers.IO) {
            val isSuccess = FunctionalHelper.addWhiteBoardNote(applicationContext, zGpData.syncState)
            // Only failure is handled here: the dialog is hidden and an error toast is shown on
            // the UI thread.
            if (!isSuccess)
                runOnUiThread {
                    hideProgressDialog()
                    Toast.makeText(this@onWhiteBoardClicked, R.string.something_wrong, Toast.LENGTH_SHORT).show()
                }
        }
    })
}
