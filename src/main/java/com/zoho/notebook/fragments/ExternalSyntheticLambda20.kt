/*
 * A Runnable that passes the stored fragment and ProcessStatusListener to one of two attachment
 * storage-verification helpers. Id 0 selects the first helper and any other id selects the second.
 */
package com.zoho.notebook.fragments

import com.zoho.notebook.interfaces.ProcessStatusListener

class ExternalSyntheticLambda20(
    val fragment: NoteBookGridFragmentKt,
    val listener: ProcessStatusListener,
    val classId: Int
) : Runnable {
    override fun run() {
        when (classId) {
            0 -> NoteBookGridFragmentKt.`m212verifyStorageForAttachment$lambda29`(
                this.fragment, 
                this.listener
            )
            else -> NoteBookGridFragmentKt.`m213verifyStorageForAttachment$lambda30`(
                this.fragment, 
                this.listener
            )
        }
    }
}
