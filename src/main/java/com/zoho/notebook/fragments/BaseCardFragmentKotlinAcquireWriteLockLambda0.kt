/*
 * Runnable that calls the fragment's write-lock result handler when classId is 0 and its error
 * handler for any other id, passing the same captured params to either.
 */
package com.zoho.notebook.fragments

import com.zoho.notebook.sharing.models.SharingParams

class BaseCardFragmentKotlinAcquireWriteLockLambda0(val fragment: BaseCardFragmentKotlin, val params: SharingParams?, val classId: Int) : Runnable {
    override fun run() {
        when (classId) {
            0 -> fragment.handleWriteLockResult(params)
            else -> fragment.handleWriteLockError(params)
        }
    }
}
