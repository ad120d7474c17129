/*
 * Task that, when run, asks the fragment to show its smart card menu.
 */
package com.zoho.notebook.readerview

class InitializeCleanedReaderViewLambda2(
    private val fragment: ReaderViewFragment,
) {
    fun run() {
        fragment.showSmartCardMenu()
    }
}
