/*
 * Click callback that reports the download action by passing the fixed key "DOWNLOAD" to the
 * listener, which must match on that exact string.
 */
package com.zoho.notebook.views

import com.zoho.notebook.helper.ui.ComposeClickListener

class ExportNotebookDataViewDownloadClick(private val clickListener: ComposeClickListener) : () -> Unit {

    override fun invoke() {
        clickListener.onClick("DOWNLOAD")
    }

}
