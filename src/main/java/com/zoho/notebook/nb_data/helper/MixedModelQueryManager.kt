/*
 * Each public member starts one background load. query calls onStart on the caller's thread, fills
 * a fresh list on a new thread, then posts onFinish with that list to the main looper. The loads
 * read through the shared data helper and wrap each entity in a MixedModel.
 */
package com.zoho.notebook.nb_data.helper

import android.os.Handler
import android.os.Looper
import com.zoho.notebook.nb_core.models.zn.MixedModel
import com.zoho.notebook.nb_data.utils.MathUtils
import com.zoho.notebook.nb_data.utils.addTrashedNoteBookObject
import com.zoho.notebook.nb_data.utils.addTrashedNoteGroupObject
import com.zoho.notebook.nb_data.utils.addTrashedWhiteBoardObject

/**
 * Loads notebooks, note groups and whiteboards of one kind (trashed, or in action conflict) off the
 * main thread and hands them to the listener as one list of MixedModel, on the main thread.
 */
class MixedModelQueryManager(
    private val zNoteDataHelper: ZNoteDataHelper,
    private val listener: MixedModelQueryListener
) {

    interface MixedModelQueryListener {
        fun onStart()
        fun onFinish(modelList: ArrayList<MixedModel>)
    }

    /**
     * Trashed groups, notebooks and whiteboards are appended in that order, then sorted together;
     * an empty list skips the sort.
     */
    fun getTrashedMixedModels() = query { modelList ->
        modelList.addTrashedNoteGroupObject(zNoteDataHelper.getTrashedNotegroup(""))
        modelList.addTrashedNoteBookObject(zNoteDataHelper.getTrashedNotebook(""))
        modelList.addTrashedWhiteBoardObject(zNoteDataHelper.trashedWhiteBoards)
        if (modelList.isNotEmpty()) {
            MathUtils.quickSort(modelList)
        }
    }

    /**
     * A getter that starts a new load on every read and yields Unit. Entries keep the order
     * notebooks, groups, notes, with nulls dropped and no sort.
     */
    val actionConflictedMixedModels: Unit
        get() = query { modelList ->
            (zNoteDataHelper.actionConflictedNotebook + zNoteDataHelper.actionConflictedNoteGroups +
                    zNoteDataHelper.actionConflictedNotes).filterNotNull().forEach { conflictedModel ->
                modelList.add(MixedModel().apply { modelObj = conflictedModel })
            }
        }

    private fun query(load: (ArrayList<MixedModel>) -> Unit) {
        listener.onStart()
        val mainHandler = Handler(Looper.getMainLooper())
        Thread {
            val modelList = ArrayList<MixedModel>()
            load(modelList)
            mainHandler.post { listener.onFinish(modelList) }
        }.start()
    }
}
