/*
 * Starts a board list update in the owner's lifecycle scope and returns at once. When the update
 * finishes, it passes the updated BoardLists to onResult, or null if the update throws.
 */
package com.zoho.notebook.noteboards

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_sync.sync.mvvm.base.BoardLists
import com.zoho.notebook.note_boards.ZNoteboardsViewModel

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

import kotlin.jvm.JvmStatic

@StabilityInferred(parameters = 0)
object BoardListUpdateHelper {

    @JvmStatic
    fun launchUpdate(
        owner: LifecycleOwner,
        viewModel: ZNoteboardsViewModel,
        noteboardId: String,
        boardListId: String,
        jsonStr: String,
        onResult: (BoardLists?) -> Unit
    ) {
        owner.lifecycleScope.launch {
            val result = try {
                viewModel.updateBoardList(noteboardId, boardListId, jsonStr)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine stops when the owner's lifecycle ends,
                // and onResult is then not called.
                throw e
            } catch (e: Exception) {
                // Any other failure is logged and reported to onResult as null.
                Log.logException(e)
                null
            }
            onResult(result)
        }
    }
}
