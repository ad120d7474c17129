/*
 * Bundles what one sync-wheel load needs: the note, its card binding, the data and sync helpers,
 * and the pending-sync list the task reads in the background.
 */
package com.zoho.notebook.glide

import android.content.Context

import com.zoho.notebook.databinding.NoteCardGridItemBinding
import com.zoho.notebook.nb_data.helper.PendingSyncModel
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_sync.sync.ZSyncCapsuleHelper

data class SyncWheelData(
     var context: Context,
     var zNote: ZNote,
     var mBinding: NoteCardGridItemBinding,
     var noteDataHelper: ZNoteDataHelper,
     var syncCapsuleHelper: ZSyncCapsuleHelper,
     var mSyncPendingItems: ArrayList<PendingSyncModel>
)
