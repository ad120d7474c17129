/*
 * Counts pending sync items for sign-out off the main thread and reports the result through a
 * listener. onStart runs at once on the caller's thread. The count then comes from the sync
 * manager on the IO dispatcher, and onFinish receives it on the main thread.
 */
package com.zoho.notebook.utils

import android.content.Context

import com.obvotec.viewmodel.ZSyncVM
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PendingSyncCounter(c: Context, n: ZNoteDataHelper, p: PendingSyncCounterListener, private val zSyncVM: ZSyncVM) {
    internal var pendingSyncCounterListener: PendingSyncCounterListener
    private var noteDataHelper: ZNoteDataHelper
    private var context: Context



    init {
        context = c
        noteDataHelper = n
        pendingSyncCounterListener = p

    }

    interface PendingSyncCounterListener {
        fun onStart()
        fun onFinish(count: Int)
    }

    fun count() {
        pendingSyncCounterListener.onStart()
        // Each call makes its own scope, not bound to any lifecycle, so nothing here cancels the
        // work once it has started.
        CoroutineScope(Dispatchers.IO).launch {
            val pendingSyncCount = zSyncVM.zSyncUseCase.syncManager.checkForPendingSyncForSignOut()
            withContext(Dispatchers.Main) {
                pendingSyncCounterListener.onFinish(pendingSyncCount)
            }
        }

    }
}
