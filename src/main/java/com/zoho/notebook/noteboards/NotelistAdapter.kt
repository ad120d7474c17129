/*
 * Shows the notecards of one board-list column as snapshot images, and turns drag-and-drop between
 * columns into server moves. Binding finds each card's note, draws its snapshot, and wires a long
 * click that starts a drag and a click that passes the note to a BoardlistListeners. During a
 * drag, onDrag, onDragIn and onDrop run in turn and share state through ZNoteboardsViewModel.
 * onDrag records the dragged card and its source list, onDragIn decides whether a drop is allowed,
 * and onDrop asks ZSyncVM to move the card and then refreshes the lists. FILTER lists neither
 * start a drag nor accept a move.
 */
package com.zoho.notebook.noteboards

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.obvotec.viewmodel.ZSyncVM
import com.obvotec.viewmodel.moveBoardListResources
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.note_boards.ZNoteboardsViewModel
import com.zoho.notebook.noteboards.dragboardview.DragHelper
import com.zoho.notebook.noteboards.dragboardview.DragItem
import com.zoho.notebook.noteboards.dragboardview.DragVerticalAdapter
import com.zoho.notebook.noteboards.dragboardview.VerticalAdapter
import com.zoho.notebook.utils.SnapshotUtil
import com.zoho.notebook_api_kit.response.BoardResource
import com.zoho.notebook_api_kit.response.MoveBoardRequestModel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * parentPosition is this column's index into each notecard's mData, which holds BoardList entries.
 * When isFromSharedWithMe is true, long clicks start no drag.
 */
class NotelistAdapter(val context: Context, dragHelper: DragHelper, private val parentPosition: Int, val itemList: List<DragItem>, viewModelStoreOwner: ViewModelStoreOwner, private val isFromSharedWithMe:Boolean=false) : VerticalAdapter<RecyclerView.ViewHolder?>(context, dragHelper), DragVerticalAdapter {
    private var mNoteDataHelper: ZNoteDataHelper? = null
    private var mSnapshotUtil: SnapshotUtil? = null
    private var boardlistListener: BoardlistListeners? = null
    /**
     * ViewModelProvider returns the same instance for the same owner, so every adapter built with
     * this owner shares this drag state. That lets the adapter receiving a drop read what another
     * column's onDrag stored.
     */
    var zNoteboardsViewModel: ZNoteboardsViewModel?= ViewModelProvider(viewModelStoreOwner).get(ZNoteboardsViewModel::class.java)
    var zSyncVm: ZSyncVM?= ViewModelProvider(viewModelStoreOwner).get(ZSyncVM::class.java)
    /**
     * Set on every drop, whether or not a move is sent, and used as the target id in the move
     * request.
     */
    var droppedBoardListId: String? = null

    /**
     * Each read builds a new SnapshotUtil for the context and stores it in mSnapshotUtil, so the
     * two reads in bind use different instances.
     */
    val snapshotUtil: SnapshotUtil
        get() {
            this.mSnapshotUtil = SnapshotUtil(this.context)
            return this.mSnapshotUtil!!
        }

    /**
     * Fetched from the application once, on first read, then reused.
     */
    val zNoteDataHelper: ZNoteDataHelper?
        get() {
            if (this.mNoteDataHelper == null) {
                this.mNoteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper()
            }
            return this.mNoteDataHelper
        }

    override fun onBindViewHolder(context: Context?, holder: RecyclerView.ViewHolder?, item: DragItem, position: Int) {
        // Only MixedNoteViewHolder gets bound; the item must be a NotecardModel or the cast
        // throws.
        if (holder is MixedNoteViewHolder) {
           holder.bind(item as NotecardModel, holder, parentPosition)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.mixednote_layout_noteboards, parent, false)
        return MixedNoteViewHolder(view)
    }

    override fun onDrag(position: Int, parentPosition: Int, dragItem: DragItem) {
        val cardData = (dragItem as NotecardModel).mData!!
        // A drag from a FILTER list records nothing and skips the base drag handling.
        if((cardData[parentPosition] as BoardList).boardLists.boardlistType!="FILTER") {
            super.onDrag(position, parentPosition, dragItem)
            // mData here is the adapter's own list at the drag position, not the card's per-column
            // list.
            if (mData[position] is NotecardModel) {
                zNoteboardsViewModel?.draggedNotecardId = (mData[position] as NotecardModel).resource.notecardId
                zNoteboardsViewModel?.draggedBoardList = (mData[position] as NotecardModel).mData!![parentPosition] as BoardList
            }
        }
    }

    override fun onDragIn(page: Int, position: Int, item: DragItem?) {
        super.onDragIn(page, position, item)
            // page picks the target column's BoardList from the card's per-column data.
            val droppedBoardList = ((item as NotecardModel).mData!![page] as BoardList)
            if(droppedBoardList.boardLists.boardlistType!="FILTER"){
                // A drop is allowed only when the target differs from the source list recorded in
                // onDrag. Dropping back onto the source list or onto a FILTER list is refused.
                if(zNoteboardsViewModel?.draggedBoardList!= droppedBoardList)
                    zNoteboardsViewModel?.setCanDrop(true,page)
                else
                    zNoteboardsViewModel?.setCanDrop(false,page)
            }else
                zNoteboardsViewModel?.setCanDrop(false,page)
    }

    override fun onDrop(page: Int, position: Int, tag: DragItem?) {
        super.onDrop(page, position, tag)
        // Clears the drop indicator; -1 marks no column.
        zNoteboardsViewModel?.setCanDrop(false,-1)
        val droppedBoardList = ((tag as NotecardModel).mData!![page] as BoardList)
        droppedBoardListId = droppedBoardList.boardLists.boardlistId
        if(droppedBoardList.boardLists.boardlistType!="FILTER"){
            if(zNoteboardsViewModel?.draggedBoardList!=droppedBoardList){
                // A DEFAULT list must be turned into a CUSTOM one first; the move is sent only
                // after that update answers 200, otherwise nothing is moved, the progress dialog
                // is hidden and a toast is shown.
                if(droppedBoardList.boardLists.boardlistType=="DEFAULT") {
                    // Mark the default list as custom first, then move the notecard into it
                    zNoteboardsViewModel?.showProgressDialog(true)
                    MainScope().launch {
                        // The update request makes the list CUSTOM and stamps it with the current
                        // time in milliseconds, sent as a string.
                        val jsonRequestBody = "{\"boardlist_type\":\"CUSTOM\",\"modified_time_long\":\"${System.currentTimeMillis()}\"}"
                        val updateRes = zNoteboardsViewModel?.updateBoardList(droppedBoardList.boardLists.noteboardId,droppedBoardList.boardLists.boardlistId,jsonRequestBody)
                        // A null response, for example when the view model is missing, counts as a
                        // failure just like any non-200 code.
                        if (updateRes?.code == 200) {
                            zNoteboardsViewModel?.showProgressDialog(false)
                            MainScope().launch {
                                // If no source list was recorded, an empty id is sent as the
                                // source. Of the two lambdas, the first refreshes the target list
                                // and then the source list; the second does nothing.
                                zSyncVm?.moveBoardListResources(droppedBoardList.boardLists.noteboardId,
                                        zNoteboardsViewModel?.draggedBoardList?.boardLists?.boardlistId ?:"",MoveBoardRequestModel(droppedBoardListId, listOf(BoardResource(notecardId = zNoteboardsViewModel?.draggedNotecardId))),{
                                    zNoteboardsViewModel?.setRefreshList(droppedBoardList)
                                    if(zNoteboardsViewModel?.draggedBoardList!=null)
                                        zNoteboardsViewModel?.setRefreshList(zNoteboardsViewModel?.draggedBoardList!!)},{})
                            }
                        } else {
                            zNoteboardsViewModel?.showProgressDialog(false)
                            Toast.makeText(this@NotelistAdapter.context, R.string.something_wrong, Toast.LENGTH_SHORT).show()
                        }
                    }
                }else{
                    // Lists that are neither DEFAULT nor FILTER are moved at once, with no
                    // progress dialog.
                    MainScope().launch {
                        zSyncVm?.moveBoardListResources(droppedBoardList.boardLists.noteboardId,
                                zNoteboardsViewModel?.draggedBoardList?.boardLists?.boardlistId ?:"",MoveBoardRequestModel(droppedBoardListId, listOf(BoardResource(notecardId = zNoteboardsViewModel?.draggedNotecardId))),{
                            zNoteboardsViewModel?.setRefreshList(droppedBoardList)
                            if(zNoteboardsViewModel?.draggedBoardList!=null)
                                zNoteboardsViewModel?.setRefreshList(zNoteboardsViewModel?.draggedBoardList!!)},{})
                    }
                }
                // Returning here skips the refresh below, so the lists are refreshed only through
                // the move's first lambda.
                return
            }
        }
        // Reached for FILTER targets or drops on the source list. No move is sent; both lists are
        // just refreshed, and when target and source are the same list it is refreshed twice.
        zNoteboardsViewModel?.setRefreshList(droppedBoardList)
        if(zNoteboardsViewModel?.draggedBoardList!=null)
            zNoteboardsViewModel?.setRefreshList(zNoteboardsViewModel?.draggedBoardList!!)
    }

    fun setBoardlistListener(listener: BoardlistListeners) {
        this.boardlistListener = listener
    }

    inner class MixedNoteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


        /**
         * Any exception during binding is logged, which can leave the image unset and no listeners
         * attached.
         */
        fun bind(notecard: DragItem, holder: RecyclerView.ViewHolder?, parentPosition: Int) {
            try{
                var note: ZNote? = null
                // A server id takes priority and the note is loaded from local data by that id.
                // Without one, the resource's note is used, then the card's own note.
                if ((notecard as NotecardModel).resource.notecardId!=null)
                    note = this@NotelistAdapter.zNoteDataHelper?.getNoteForRemoteId(notecard.resource.notecardId)
                else if (notecard.resource.zNote != null)
                    note = notecard.resource.zNote
                else note = notecard.zNote
                // Sets the shared companion width to 320 dp in pixels on tablets. Every adapter
                // instance sees that change.
                if (DisplayUtils.isTablet(context)) {
                    layoutWidthForNotecards = DisplayUtils.dpToPx(context, 320)
                }
                val snapshot =this@NotelistAdapter.snapshotUtil.getSnapshot(note, this@NotelistAdapter.snapshotUtil.currentListLayout,false)
                (this.itemView.findViewById<View>(R.id.imageView) as ImageView).setImageBitmap(snapshot)
                this.itemView.setOnLongClickListener {
                    // Shared-with-me cards still consume the long click, so no other long-press
                    // handling runs.
                    if (!this@NotelistAdapter.isFromSharedWithMe) {
                        if((notecard.mData!![parentPosition] as BoardList).boardLists.boardlistType!="FILTER"){
                            // Only cards with a server id can be dragged, since the move request
                            // sends that id.
                            if (notecard.resource.notecardId!=null){
                                this@NotelistAdapter.dragItem(holder, parentPosition)
                                zNoteboardsViewModel?.setCanDrop(false,parentPosition)
                            } else Toast.makeText(this@NotelistAdapter.context, "Please wait until the note is saved in server", Toast.LENGTH_SHORT).show()
                        }else
                            Toast.makeText(this@NotelistAdapter.context, "You can't Drag Here", Toast.LENGTH_SHORT).show()
                    }
                    // Returning true marks the long click as handled in every branch.
                    true
                }

                this.itemView.setOnClickListener {
                    try {
                        // The note is found again at click time, in the same order as in bind.
                        var note: ZNote? = null
                        if (notecard.resource.notecardId!=null)
                            note = this@NotelistAdapter.zNoteDataHelper?.getNoteForRemoteId(notecard.resource.notecardId)
                        else if (notecard.resource.zNote != null)
                            note = notecard.resource.zNote
                        else note = notecard.zNote
                        if (note != null) {
                            // With no listener set, a click on an available note does nothing.
                            if (this@NotelistAdapter.boardlistListener != null)
                                this@NotelistAdapter.boardlistListener!!.onNoteClicked(note, parentPosition,notecard.mData!![parentPosition] as BoardList)
                        } else Toast.makeText(this@NotelistAdapter.context, "Note is not available", Toast.LENGTH_SHORT).show()
                    } catch (e: Exception) {
                        Log.logException(e)
                    }
                }
            }catch (e: Exception) {
                Log.logException(e)
            }
        }
    }

    companion object {
        /**
         * Shared across all instances; bind writes it.
         */
        var layoutWidthForNotecards = 0
        var TAB_LAYOUT_IN_NOTEBOARDS=false
    }
}
