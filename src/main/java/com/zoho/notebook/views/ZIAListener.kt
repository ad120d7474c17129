package com.zoho.notebook.views

/**
 * Actions of the Notebook AI settings view (NotebookIAView) that its host screen carries out.
 */
interface ZIAListener {
    fun onSeePrivacyNotice()

    fun onOpenFAQ()

    /** Asks the host to sync the changed AI suggestion preference. */
    fun onSendSyncCommand()
}
