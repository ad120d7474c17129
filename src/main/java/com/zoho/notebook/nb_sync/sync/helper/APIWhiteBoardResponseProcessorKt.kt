/*
 * Maps server whiteboard data onto local ZWhiteBoard records and queues sync work for them. Each
 * createOrCopy reuses a whiteboard found by remote id or starts a new one, sets its fields, and
 * persists it when a helper is given; the list variant does this per element in order.
 */
@file:JvmName("APIWhiteBoardResponseProcessorKt")

package com.zoho.notebook.nb_sync.sync.helper

import android.text.TextUtils
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule
import com.zoho.notebook.nb_data.zusermodel.ZWhiteBoard
import com.zoho.notebook.nb_sync.sync.SyncHandler
import com.zoho.notebook.nb_sync.sync.models.APINoteCard
import com.zoho.notebook.nb_sync.sync.mvvm.base.ZWhiteBoardApi

fun APINoteCard.createOrCopy(zNoteDataHelper: ZNoteDataHelper?): ZWhiteBoard {
    val noteModel = zNoteDataHelper?.getWhiteBoardForRemoteId(this.whiteBoardId) ?: ZWhiteBoard()
    noteModel.remoteId = this.whiteBoardId
    // An existing title is kept; only an empty one becomes "Untitled".
    noteModel.title = if (TextUtils.isEmpty(noteModel.title)) "Untitled" else noteModel.title
    zNoteDataHelper?.createOrUpdate(noteModel)
    return noteModel
}

fun ZWhiteBoard.getSharedWhiteboardShareDetails(syncHandler: SyncHandler?) {
    // Queues sync type 114 at priority 30 for this whiteboard's local id; nothing happens when
    // syncHandler is null.
    val capsule = ZSyncCapsule().also {
        it.syncType = 114
        it.modelId = this.id
        it.priority = 30
    }
    syncHandler?.addNewSyncItem(capsule)
}

fun ZWhiteBoardApi.createOrCopy(zNoteDataHelper: ZNoteDataHelper?): ZWhiteBoard {
    val noteModel = zNoteDataHelper?.getWhiteBoardForRemoteId(this.whiteBoardId) ?: ZWhiteBoard()
    noteModel.remoteId = this.whiteBoardId
    // Unlike the note card mapping, the title is always overwritten with the server name.
    noteModel.title = this.name
    zNoteDataHelper?.createOrUpdate(noteModel)
    return noteModel
}

fun ArrayList<ZWhiteBoardApi>.createOrCopy(zNoteDataHelper: ZNoteDataHelper?): ArrayList<ZWhiteBoard> {
    val spaceArray = arrayListOf<ZWhiteBoard>()
    this.forEach {
        spaceArray.add(it.createOrCopy(zNoteDataHelper))
    }
    return spaceArray
}
