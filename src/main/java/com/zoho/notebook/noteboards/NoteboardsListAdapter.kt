/*
 * Shows noteboards as cards in a RecyclerView, each with a mini preview of up to three lists of up
 * to four notes. Taps, title edits, favorites, shares and drag reorders are passed to a
 * NoteboardsListListener. The adapter keeps its own mutable boardList, hands that same list to
 * submitList, and afterwards edits it in place with notifyItem* calls instead of submitting new
 * lists. Boards are matched by noteboard_id when present, otherwise by whiteboard_id. Each
 * NoteboardsViewHolder binds one board and fetches previews through ZSyncVM or ZSpaceViewModel,
 * marking each requested id in apiCalledMap. All holders share focus, open-swipe and preview-cache
 * state through the companion object.
 */
package com.zoho.notebook.noteboards

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.obvotec.viewmodel.ZSyncVM
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.notebook.R
import com.zoho.notebook.databinding.NoteboardListItemBinding
import com.zoho.notebook.extensions.zNoteDataHelper
import com.zoho.notebook.nb_core.interfaces.EditTextImeBackListener
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.BitmapUtils
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.utils.KeyBoardUtil
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_sync.sync.models.APINoteboard
import com.zoho.notebook.nb_sync.sync.models.APINoteboardListPreview
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook.spaces.ZSpaceViewModel
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook.widgets.AdapterTitleTextView
import com.zoho.notebook.widgets.CircleImageView
import java.util.Collections

/**
 * clearBoard must run before addBoard or setBoardList, because boardList starts null and
 * clearBoard is the only place here that creates it. Until then those two calls leave boardList
 * unchanged, and deleteBoard, updateBoard, getPositionByRemoteId and getBoard(String) throw on
 * their !! access.
 */
@StabilityInferred(parameters = 0)
class NoteboardsListAdapter(
    private val noteboardsListListener: NoteboardsListListener,
    private val zSpaceViewModel: ZSpaceViewModel,
    private val zSyncVM: ZSyncVM
) : ListAdapter<APINoteboard, NoteboardsListAdapter.NoteboardsViewHolder>(NoteboardsDiffCallback) {

    /**
     * Backing list changed by every mutator here. It is null until clearBoard assigns an empty
     * list, and its indices match adapter positions once setBoardList has submitted this same
     * instance.
     */
    private var boardList: MutableList<APINoteboard>? = null
    val boardListSize: Int
        @JvmName("getBoardListSizeValue") get() = boardList?.size ?: 0
    /**
     * The board sitting directly above the dragged one after the latest move, or null when it was
     * moved to the top. onRowClear sends its id as the drop anchor.
     */
    private var dragEnd: APINoteboard? = null
    /**
     * The board picked up on the first onRowMoved of a gesture. It is kept until onRowClear
     * reports the reorder.
     */
    private var dragStart: APINoteboard? = null

    fun addBoard(apiNoteboard: APINoteboard) {
        // Inserting at the top shifts every existing position by one, and notifyItemInserted(0)
        // lets the RecyclerView animate that shift. Nothing is added while boardList is null.
        boardList?.add(0, apiNoteboard)
        notifyItemInserted(0)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearBoard() {
        // Assigns a new empty list rather than clearing the old one. A full rebind is requested
        // because every row is gone, and the lint warning about coarse updates is suppressed for
        // that.
        boardList = mutableListOf()
        notifyDataSetChanged()
    }

    /**
     * Removes only the first row matching the given board. A row that has a noteboard_id is
     * compared by noteboard_id, and a row without one is compared by whiteboard_id. Example: rows
     * [N1 with noteboard n1, W1 with whiteboard w1] and an argument whose whiteboard_id is w1. Row
     * 0 has a noteboard_id that differs from the argument's, so it is skipped. Row 1 matches on w1
     * and is removed at index 1. With no match the list is unchanged.
     */
    fun deleteBoard(apiNoteboard: APINoteboard) {
        for (i in 0 until boardList!!.size) {
            if (boardList?.get(i)?.noteboard_id != null) {
                if (boardList?.get(i)?.noteboard_id == apiNoteboard.noteboard_id) {
                    boardList?.removeAt(i)
                    notifyItemRemoved(i)
                    // The loop range was fixed before removal, so stopping here keeps the loop
                    // from reading past the shortened list.
                    break
                }
            } else if (boardList?.get(i)?.whiteboard_id == apiNoteboard.whiteboard_id) {
                boardList?.removeAt(i)
                notifyItemRemoved(i)
                break
            }
        }
    }

    fun getBoard(position: Int): APINoteboard {
        // Reads through ListAdapter.getItem, that is the submitted list, not boardList directly.
        // The position must lie within 0 until itemCount.
        return getItem(position)
    }

    fun getBoardListSize(): Int {
        return boardList?.size ?: 0
    }

    /**
     * Returns the index of the row whose id equals noteboardId, using the same rule as
     * deleteBoard. A single string can therefore find either a noteboard or a whiteboard. Returns
     * -1 when nothing matches.
     */
    fun getPositionByRemoteId(noteboardId: String): Int {
        for (i in 0 until boardList!!.size) {
            if (boardList?.get(i)?.noteboard_id != null) {
                if (boardList?.get(i)?.noteboard_id == noteboardId) {
                    return i
                }
            } else if (boardList?.get(i)?.whiteboard_id == noteboardId) {
                return i
            }
        }
        return -1
    }

    fun onRowClear(viewHolder: NoteboardsViewHolder) {
        // Undoes onRowSelected by animating the card's margins from their current value back up by
        // 7dp over 200 ms, with the same value on all four sides. Both methods start from
        // topMargin, so selection and clear must come in pairs or the card drifts by 7dp each
        // unpaired call.
        val cardLayoutParams = viewHolder.noteboardCard.layoutParams as FrameLayout.LayoutParams
        val startMargin = cardLayoutParams.topMargin
        val endMargin = startMargin + DisplayUtils.dpToPx(viewHolder.noteboardCard.context, 7)
        val marginAnimator = ValueAnimator.ofInt(startMargin, endMargin)
        marginAnimator.duration = 200
        marginAnimator.addUpdateListener { animation ->
            val margin = animation.animatedValue as Int
            cardLayoutParams.setMargins(margin, margin, margin, margin)
            // Reassigning layoutParams requests a new layout pass. Changing the params object
            // alone would not redraw the card.
            viewHolder.noteboardCard.layoutParams = cardLayoutParams
        }
        marginAnimator.start()

        // Only a gesture that actually moved a row, so that dragStart was set in onRowMoved,
        // produces a reorder. Example: with [A,B,C,D], dragging B to index 3 ends with dragStart=B
        // and dragEnd=D, so onReorder receives B's id and D's id. Dragging B to index 0 leaves
        // dragEnd null, and the second argument is null.
        if (dragStart != null && dragStart != dragEnd) {
            Log.d("Notes", "Noteboard moved " + dragStart?.name + " to " + dragEnd?.name)
            // Each id prefers noteboard_id and falls back to whiteboard_id when noteboard_id is
            // null or empty. The !! on the onReorder call throws if the dragged board ends up with
            // no id.
            val newBoardId = if (dragStart?.noteboard_id.isNullOrEmpty()) dragStart?.whiteboard_id else dragStart?.noteboard_id
            val moveBeforeBoardId = if (dragEnd?.noteboard_id.isNullOrEmpty()) dragEnd?.whiteboard_id else dragEnd?.noteboard_id

            noteboardsListListener.onReorder(newBoardId!!, moveBeforeBoardId)

            // Reset so the next drag records its own start and anchor.
            dragStart = null
            dragEnd = null
        }
    }

    /**
     * Called whenever a note is moved via D&D. This is implemented here to maintain a temporary
     * ordered list of the notes during D and D, which can be used to later persist the final
     * note order once the drop is complete
     *
     * @param fromPosition The original position of the note when drag started
     * @param toPosition   The position currently being hovered over
     */
    fun onRowMoved(fromPosition: Int, toPosition: Int) {
        // If drag started, save off the note being dragged, so we can reference it later (target)
        if (dragStart == null) {
            dragStart = boardList?.get(fromPosition)
        }

        // Update the underlying note list, so we can keep track of the change and
        // then display this change in the recycler view
        if (fromPosition < toPosition) {
            // Moving down swaps the dragged item forward one slot at a time. Example from 1 to 3:
            // swap(1,2) then swap(2,3) turn [A,B,C,D] into [A,C,D,B].
            for (i in fromPosition until toPosition) {
                Collections.swap(boardList, i, i + 1)
            }
        } else {
            // Moving up walks from fromPosition down to toPosition+1, swapping with the previous
            // slot. Example from 3 to 1: swap(3,2) then swap(2,1) turn [A,B,C,D] into [A,D,B,C].
            // Equal positions land here and swap nothing.
            var i = fromPosition
            val end = toPosition + 1
            while (i >= end) {
                Collections.swap(boardList, i, i - 1)
                i--
            }
        }
        // One notice per callback with both endpoints, matching the single-item move the swaps
        // produced rather than one notice per swap.
        notifyItemMoved(fromPosition, toPosition)
        // Overwritten on every move, so at drop time it names the board right above the dragged
        // one's final position.
        dragEnd = if (toPosition > 0) boardList?.get(toPosition - 1) else null
    }

    /**
     * Called when a note row is in D&D. Used to animate changes to views.
     *
     * @param viewHolder the note row view holder
     */
    fun onRowSelected(viewHolder: NoteboardsViewHolder) {
        // Lifts the card visually by shrinking its margins by 7dp from the current topMargin over
        // 200 ms. onRowClear reverses this by the same amount.
        val cardLayoutParams = viewHolder.noteboardCard.layoutParams as FrameLayout.LayoutParams
        val startMargin = cardLayoutParams.topMargin
        val endMargin = startMargin - DisplayUtils.dpToPx(viewHolder.noteboardCard.context, 7)
        val marginAnimator = ValueAnimator.ofInt(startMargin, endMargin)
        marginAnimator.duration = 200
        marginAnimator.addUpdateListener { animation ->
            val margin = animation.animatedValue as Int
            cardLayoutParams.setMargins(margin, margin, margin, margin)
            // As in onRowClear, reassigning the params is what applies the new margin.
            viewHolder.noteboardCard.layoutParams = cardLayoutParams
        }
        marginAnimator.start()
    }

    /**
     * Appends to the existing boardList instead of replacing it, then submits that same instance.
     * Calling it twice without clearBoard in between shows the earlier boards twice.
     * notifyDataSetChanged forces a rebind, because resubmitting the list instance already held
     * gives submitList nothing new to diff.
     */
    fun setBoardList(list: List<APINoteboard>) {
        this.boardList?.addAll(list)
        submitList(this.boardList)
        notifyDataSetChanged()
    }

    /**
     * Replaces every matching row, not only the first, since this loop has no break, unlike
     * deleteBoard. It uses the same noteboard_id-then-whiteboard_id rule and rebinds each replaced
     * row through notifyItemChanged.
     */
    fun updateBoard(apiNoteboard: APINoteboard) {
        for (i in 0 until boardList!!.size) {
            if (boardList?.get(i)?.noteboard_id != null) {
                if (boardList?.get(i)?.noteboard_id == apiNoteboard.noteboard_id) {
                    boardList?.set(i, apiNoteboard)
                    notifyItemChanged(i)
                }
            } else if (boardList?.get(i)?.whiteboard_id == apiNoteboard.whiteboard_id) {
                boardList?.set(i, apiNoteboard)
                notifyItemChanged(i)
            }
        }
    }

    /**
     * Returns the board for an id under the same matching rule as getPositionByRemoteId, or null.
     * This differs from getBoard(Int), which reads by position from the submitted list.
     */
    fun getBoard(noteboardId: String): APINoteboard? {
        for (i in 0 until boardList!!.size) {
            if (boardList?.get(i)?.noteboard_id != null) {
                if (boardList?.get(i)?.noteboard_id == noteboardId) {
                    return boardList?.get(i)
                }
            } else if (boardList?.get(i)?.whiteboard_id == noteboardId) {
                return boardList?.get(i)
            }
        }
        return null
    }

    /**
     * Callbacks through which the holders and the drag handlers pass every user action out. Ids
     * passed are the board's noteboard_id, or its whiteboard_id when it has none.
     */
    interface NoteboardsListListener {
        fun onBoardOpen(noteboard: APINoteboard)
        /**
         * hasFocus is false when EditTextFocus reports a title that lost focus. onBackPress
         * receives true from the keyboard back handler.
         */
        fun onBoardTitleFocus(title: String, noteboardId: String, hasFocus: Boolean)
        fun onTitleClick(noteboardId: String)
        fun onBackPress(title: String, noteboardId: String, hasFocus: Boolean)
        fun onBoardShare(noteboard: APINoteboard)
        fun showPremiumDialog()
        /**
         * The second id belongs to the board directly above the moved one after the drop, or is
         * null when it was dropped at index 0.
         */
        fun onReorder(targetNoteboardId: String, boardBeforeTargetBoardId: String?)
        fun onClickMoreOptions(apiNoteboard: APINoteboard, position: Int)
        fun onBoardFavorite(noteboard: APINoteboard, position: Int)
        fun onBoardInfo(noteboard: APINoteboard)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoteboardsViewHolder {
        val binding = NoteboardListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Every holder gets the same listener and view models. The holder looks up its child views
        // by id on the inflated root.
        return NoteboardsViewHolder(binding.root, noteboardsListListener, zSpaceViewModel, zSyncVM)
    }

    override fun onBindViewHolder(holder: NoteboardsViewHolder, position: Int) {
        val noteboard = getItem(position)
        holder.bind(noteboard!!, position)
    }

    fun setLightOrDarkMode() {
    }

    /**
     * Used when submitList diffs lists. Two entries are the same item only when equals holds.
     * Their contents count as unchanged when either their noteboard ids or their whiteboard ids
     * are equal, and under Kotlin == two null ids are equal.
     */
    object NoteboardsDiffCallback : DiffUtil.ItemCallback<APINoteboard>() {
        override fun areItemsTheSame(oldItem: APINoteboard, newItem: APINoteboard): Boolean {
            return oldItem.equals(newItem);
        }

        override fun areContentsTheSame(oldItem: APINoteboard, newItem: APINoteboard): Boolean {
            return oldItem.noteboard_id == newItem.noteboard_id || oldItem.whiteboard_id == newItem.whiteboard_id;
        }
    }

    /**
     * Binds one board card: swipe actions, editable title, favorite tint, cover or whiteboard
     * image, and the three-column preview. Views are looked up once at construction. Holders are
     * reused for other boards, so bind must reset every view it sets only in some cases.
     */
    class NoteboardsViewHolder(val itemView: View, val noteboardsListListener: NoteboardsListAdapter.NoteboardsListListener, val zSpaceViewModel: ZSpaceViewModel, val zSyncVM: ZSyncVM) : RecyclerView.ViewHolder(itemView) {
        private val noteboardTitle: AdapterTitleTextView = itemView.findViewById(R.id.noteboardTitle)
        /**
         * A plain field with no getter, readable by code in the same module.
         */
        @JvmField internal val noteboardBackgroundImage: AppCompatImageView = itemView.findViewById(R.id.boardBackgroundImage)
        private val noteboardCardContainer: SwipeRevealLayout = itemView.findViewById(R.id.noteboardCardContainer)
        private val boardMoreOption: CircleImageView = itemView.findViewById(R.id.board_more_options)
        private val infoBtn: AppCompatImageButton = itemView.findViewById(R.id.infoBtn)
        private val favBtn: AppCompatImageButton = itemView.findViewById(R.id.favBtn)
        private val shareBtn: AppCompatImageButton = itemView.findViewById(R.id.shareBtn)
        /**
         * Public so onRowSelected and onRowClear can animate its margins.
         */
        val noteboardCard: CardView = itemView.findViewById(R.id.noteboardCard)
        private val noteboardColumn1: CardView = itemView.findViewById(R.id.noteboardColumn1)
        private val noteboardColumn2: CardView = itemView.findViewById(R.id.noteboardColumn2)
        private val noteboardColumn3: CardView = itemView.findViewById(R.id.noteboardColumn3)

        // Column 1
        private val boardList1Title: CustomTextView = itemView.findViewById(R.id.boardList1Title)
        /**
         * Each of the three preview columns has a title and four note tiles. Each tile has two
         * line views whose color contrasts with the tile color through setNoteLineColor.
         */
        private val column1Note1: View = itemView.findViewById(R.id.column1Note1)
        private val column1Note1Line1: View = itemView.findViewById(R.id.column1Note1Line1)
        private val column1Note1Line2: View = itemView.findViewById(R.id.column1Note1Line2)
        private val column1Note2: View = itemView.findViewById(R.id.column1Note2)
        private val column1Note2Line1: View = itemView.findViewById(R.id.column1Note2Line1)
        private val column1Note2Line2: View = itemView.findViewById(R.id.column1Note2Line2)
        private val column1Note3: View = itemView.findViewById(R.id.column1Note3)
        private val column1Note3Line1: View = itemView.findViewById(R.id.column1Note3Line1)
        private val column1Note3Line2: View = itemView.findViewById(R.id.column1Note3Line2)
        private val column1Note4: View = itemView.findViewById(R.id.column1Note4)
        private val column1Note4Line1: View = itemView.findViewById(R.id.column1Note4Line1)
        private val column1Note4Line2: View = itemView.findViewById(R.id.column1Note4Line2)

        // Column 2
        private val boardList2Title: CustomTextView = itemView.findViewById(R.id.boardList2Title)
        private val column2Note1: View = itemView.findViewById(R.id.column2Note1)
        private val column2Note1Line1: View = itemView.findViewById(R.id.column2Note1Line1)
        private val column2Note1Line2: View = itemView.findViewById(R.id.column2Note1Line2)
        private val column2Note2: View = itemView.findViewById(R.id.column2Note2)
        private val column2Note2Line1: View = itemView.findViewById(R.id.column2Note2Line1)
        private val column2Note2Line2: View = itemView.findViewById(R.id.column2Note2Line2)
        private val column2Note3: View = itemView.findViewById(R.id.column2Note3)
        private val column2Note3Line1: View = itemView.findViewById(R.id.column2Note3Line1)
        private val column2Note3Line2: View = itemView.findViewById(R.id.column2Note3Line2)
        private val column2Note4: View = itemView.findViewById(R.id.column2Note4)
        private val column2Note4Line1: View = itemView.findViewById(R.id.column2Note4Line1)
        private val column2Note4Line2: View = itemView.findViewById(R.id.column2Note4Line2)

        // Column 3
        private val boardList3Title: CustomTextView = itemView.findViewById(R.id.boardList3Title)
        private val column3Note1: View = itemView.findViewById(R.id.column3Note1)
        private val column3Note1Line1: View = itemView.findViewById(R.id.column3Note1Line1)
        private val column3Note1Line2: View = itemView.findViewById(R.id.column3Note1Line2)
        private val column3Note2: View = itemView.findViewById(R.id.column3Note2)
        private val column3Note2Line1: View = itemView.findViewById(R.id.column3Note2Line1)
        private val column3Note2Line2: View = itemView.findViewById(R.id.column3Note2Line2)
        private val column3Note3: View = itemView.findViewById(R.id.column3Note3)
        private val column3Note3Line1: View = itemView.findViewById(R.id.column3Note3Line1)
        private val column3Note3Line2: View = itemView.findViewById(R.id.column3Note3Line2)
        private val column3Note4: View = itemView.findViewById(R.id.column3Note4)
        private val column3Note4Line1: View = itemView.findViewById(R.id.column3Note4Line1)
        private val column3Note4Line2: View = itemView.findViewById(R.id.column3Note4Line2)
        /**
         * Fetched on first use, which is the first title click that reaches the storage check.
         */
        val mPaidFrameworkUtils by lazy { PaidFrameworkUtils.getInstance() }

        fun bind(apiNoteboard: APINoteboard, position: Int) {
            // Shuts the swipe layout without animation, since a reused holder may still be open
            // from its previous board. Locking drag keeps it from being swiped open by touch.
            noteboardCardContainer.close(false)
            noteboardCardContainer.setLockDrag(true)
            noteboardCardContainer.setSwipeListener(object : SwipeRevealLayout.SwipeListener {
                override fun onClosed(view: SwipeRevealLayout?) {
                }

                override fun onOpened(view: SwipeRevealLayout?) {
                    // Stores the opened row in the shared companion field so the action buttons
                    // below can close it before acting.
                    currentSwipeRevealLayout = view
                }

                override fun onSlide(view: SwipeRevealLayout?, slideOffset: Float) {
                }
            })
            // adapterPosition is read at click time, so the position is current even after rows
            // were inserted, removed or moved since this bind.
            boardMoreOption.setOnClickListener { view: View? ->
                noteboardsListListener.onClickMoreOptions(
                    apiNoteboard,
                    adapterPosition
                )
            }
            // Each swipe action first closes the open row with animation, then reports to the
            // listener.
            infoBtn.setOnClickListener { if (currentSwipeRevealLayout != null) currentSwipeRevealLayout!!.close(true); noteboardsListListener.onBoardInfo(apiNoteboard) }
            // Favorites get the premium yellow tint. Other boards get white in dark mode and black
            // in light mode, so the icon shows on either theme.
            if (apiNoteboard.favorite) favBtn.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(favBtn.context, R.color.premium_yellow)) else favBtn.imageTintList =
                if (ThemeUtils.isDarkMode()) ColorStateList.valueOf(ContextCompat.getColor(favBtn.context, R.color.white)) else ColorStateList.valueOf(ContextCompat.getColor(favBtn.context, R.color.black))
            favBtn.setOnClickListener { if (currentSwipeRevealLayout != null) currentSwipeRevealLayout!!.close(true); noteboardsListListener.onBoardFavorite(apiNoteboard, adapterPosition) }
            shareBtn.setOnClickListener { if (currentSwipeRevealLayout != null) currentSwipeRevealLayout!!.close(true); noteboardsListListener.onBoardShare(apiNoteboard) }
            noteboardCard.setOnClickListener { noteboardsListListener.onBoardOpen(apiNoteboard) }

            // The cover image is shown whenever a board has a cover id; the token loads it.
            if (!apiNoteboard.board_cover_id.isNullOrEmpty()) {
                noteboardBackgroundImage.visibility = View.VISIBLE
                // currentUser!! throws when the SDK has no current user. The board and this holder
                // are handed to the callback object.
                IAMOAuth2SDK.getInstance(noteboardBackgroundImage.context).getToken(
                    IAMOAuth2SDK.getInstance(noteboardBackgroundImage.context).currentUser!!, NoteboardsViewHolderBind7(apiNoteboard, this))
            } else {
                noteboardBackgroundImage.visibility = View.GONE
            }

            // The tag holds the board's id, falling back to whiteboard_id when noteboard_id is
            // null or empty. Every title listener and the whiteboard preview callback read the id
            // back from this tag.
            noteboardTitle.setTag(if (apiNoteboard.noteboard_id.isNullOrEmpty()) apiNoteboard.whiteboard_id else apiNoteboard.noteboard_id)
            noteboardTitle.setText(apiNoteboard.name)
            noteboardTitle.setTextColor(ColorUtil.getColorByThemeAttr(noteboardTitle.context, R.attr.commonTextColor, Color.BLACK))
            // A new focus listener is set on each bind, tied to this holder's listener.
            noteboardTitle.onFocusChangeListener = EditTextFocus(noteboardsListListener)
            noteboardTitle.setOnEditTextImeBackListener(object : EditTextImeBackListener{
                override fun onImeBack(v: View) {
                    val titleTextView = v as AdapterTitleTextView
                    // The keyboard back key reports the current text with hasFocus true. The title
                    // is then made unfocusable so it no longer takes input.
                    noteboardsListListener.onBackPress(
                        titleTextView.text.toString(),
                        titleTextView.tag as String,
                        true
                    )
                    // Release focus from the title view
                    if (titleTextView.hasFocusable()) {
                        titleTextView.setFocusable(false)
                        titleTextView.setFocusableInTouchMode(false)
                        titleTextView.clearFocus()
                    }
                }
            })
            // On Done the keyboard is hidden and the view made unfocusable, which also clears its
            // focus. That focus loss fires EditTextFocus, which reports the edited title.
            noteboardTitle.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (v!!.hasFocusable()) {
                        //Close Soft Input Keyboard when IME Done Button Pressed
                        KeyBoardUtil.hideSoftKeyboard(v.context, v)

                        // Release focus from title view when done clicked
                        v.setFocusable(false)
                    }
                }
                // Returning false leaves the action unconsumed, so the default editor handling
                // still runs.
                return@OnEditorActionListener false
            })

            noteboardTitle.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The tag is the board id set above, and a tag that is not a String throws
                    // here.
                    val boardIdPosition = v?.tag as String
                    // A click while another board's title is being edited only ends that edit and
                    // does nothing else.
                    if (removeFocus(boardIdPosition)) return

                    // Storage limit reached: prompt for premium
                    if (mPaidFrameworkUtils.isStorageSizeExceeded()) {
                        noteboardsListListener.showPremiumDialog()
                        return
                    }
                    // The companion fields make this title the single focused title across all
                    // holders.
                    currentFocus = noteboardTitle
                    currentFocusPosition = boardIdPosition
                    performTitleClickProcess()
                }

                private fun removeFocus(boardIdPosition: String): Boolean {
                    // Acts only when a title of another board holds focus. A click on the title
                    // already recorded returns false and carries on.
                    if (currentFocus != null && currentFocusPosition != boardIdPosition) {
                        val previousFocusView: AdapterTitleTextView? = currentFocus
                        if (previousFocusView?.isFocused == true) {
                            // Clearing focus from previous focused title view
                            previousFocusView.setFocusable(false)
                            previousFocusView.setFocusableInTouchMode(false)
                            previousFocusView.clearFocus()

                            return true
                        }
                    }
                    return false
                }

                private fun performTitleClickProcess() {
                    // currentFocusPosition is empty when the tag was an empty string. In that case
                    // nothing is logged or reported.
                    if (!currentFocusPosition.isNullOrEmpty()) {
                        Analytics.logEvent("NOTEBOOK_GRID", "NOTEBOOK", "TITLE_CLICK")
                        currentFocus?.onclick()
                        noteboardsListListener.onTitleClick(currentFocusPosition)
                    }
                }
            })

            // The card color comes straight from the board's background_color string.
            noteboardCard.setCardBackgroundColor(ColorUtil.getColorAsInt(apiNoteboard.background_color))

            // Every column and tile is hidden first, because populatePreview only switches views
            // on. Without this, a reused holder would keep tiles from the board it showed before.
            noteboardColumn1.visibility = View.GONE
            column1Note1.visibility = View.GONE
            column1Note2.visibility = View.GONE
            column1Note3.visibility = View.GONE
            column1Note4.visibility = View.GONE

            noteboardColumn2.visibility = View.GONE
            column2Note1.visibility = View.GONE
            column2Note2.visibility = View.GONE
            column2Note3.visibility = View.GONE
            column2Note4.visibility = View.GONE

            noteboardColumn3.visibility = View.GONE
            column3Note1.visibility = View.GONE
            column3Note2.visibility = View.GONE
            column3Note3.visibility = View.GONE
            column3Note4.visibility = View.GONE

            // Preview choice, in order: a cached list preview for the noteboard id, then one list
            // fetch if not yet requested. For whiteboards it then tries a local preview file, then
            // a cached base64 preview, then one remote fetch. A noteboard already requested but
            // not yet cached falls to the whiteboard branch, which does nothing when whiteboard_id
            // is null.
            val previewList = previewCache[apiNoteboard.noteboard_id]
            val whiteboardPreview = whiteboardCache[apiNoteboard.whiteboard_id]
            if (previewList != null) {
                populatePreview(previewList)
            } else if (!apiNoteboard.noteboard_id.isNullOrEmpty() && !apiCalledMap.getOrDefault(apiNoteboard.noteboard_id,false)) {
                loadNoteboardPreview(apiNoteboard)
                // Marked right after the request starts, so later binds of this board from any
                // holder do not request it again.
                apiCalledMap[apiNoteboard.noteboard_id!!] = true
            } else if (apiNoteboard.whiteboard_id != null) {
                // A locally stored preview file takes priority over the cached or remote preview.
                var whiteboardObj = zNoteDataHelper?.getWhiteBoardForRemoteId(apiNoteboard.whiteboard_id)
                if (whiteboardObj?.previewPath != null) {
                    noteboardBackgroundImage.visibility = View.VISIBLE
                    // decodeFile returns null for an unreadable file, and the view then shows no
                    // bitmap.
                    val image = BitmapFactory.decodeFile(whiteboardObj.previewPath)
                    noteboardBackgroundImage.setImageBitmap(image)
                } else if (whiteboardPreview != null) {
                    noteboardBackgroundImage.visibility = View.VISIBLE
                    val image = BitmapUtils.getBitmapFromBase64(whiteboardPreview)
                    noteboardBackgroundImage.setImageBitmap(image)
                } else if (!apiCalledMap.getOrDefault(apiNoteboard.whiteboard_id, false)) {
                    loadWhiteboardPreview(apiNoteboard)
                    apiCalledMap[apiNoteboard.whiteboard_id!!] = true
                }
            }
        }

        /**
         * Gaining focus selects the whole title and opens the keyboard, so typing replaces the
         * title. Losing focus reports the text and the tag id with hasFocus false. The catch logs
         * any exception instead of crashing, for example when the tag is not a String.
         */
        inner class EditTextFocus(private val noteboardsListListener: NoteboardsListAdapter.NoteboardsListListener) : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                val titleTextView = v as AdapterTitleTextView
                if (hasFocus) {
                    titleTextView.selectAll()
                    KeyBoardUtil.showSoftKeyboard(titleTextView.context, titleTextView)
                } else {
                    // Report the edited title once focus is lost
                    try {
                        noteboardsListListener.onBoardTitleFocus(
                            titleTextView.text.toString(),
                            titleTextView.tag as String,
                            false
                        )
                    } catch (e: Exception) {
                        Log.logException(e)
                    }
                }
            }
        }

        /**
         * Fills up to three columns from the first three preview entries, and up to four tiles per
         * column from each entry's board_resources. Anything beyond that is ignored. Example: two
         * entries, the first with five resources and the second with one. Column 1 shows tiles 1
         * to 4, column 2 shows tile 1, and column 3 is invisible.
         */
        internal fun populatePreview(boardList: List<APINoteboardListPreview>?) {
            // A null or empty list hides all three columns and leaves the tiles as they are.
            if (boardList.isNullOrEmpty()) {
                noteboardColumn1.visibility = View.GONE
                noteboardColumn2.visibility = View.GONE
                noteboardColumn3.visibility = View.GONE
            } else {
                noteboardColumn1.visibility = View.VISIBLE
                boardList1Title.text = boardList[0].name
                if (!boardList[0].board_resources.isNullOrEmpty()) {
                    column1Note1.visibility = View.VISIBLE
                    // Each tile takes its resource's color, and its two lines get a contrasting
                    // shade.
                    column1Note1.setBackgroundColor(ColorUtil.getColorAsInt(boardList[0].board_resources!![0].color))
                    setNoteLineColor(column1Note1Line1, boardList[0].board_resources!![0].color)
                    setNoteLineColor(column1Note1Line2, boardList[0].board_resources!![0].color)
                }
                if (!boardList[0].board_resources.isNullOrEmpty() && boardList[0].board_resources!!.size >= 2) {
                    column1Note2.visibility = View.VISIBLE
                    column1Note2.setBackgroundColor(ColorUtil.getColorAsInt(boardList[0].board_resources!![1].color))
                    setNoteLineColor(column1Note2Line1, boardList[0].board_resources!![1].color)
                    setNoteLineColor(column1Note2Line2, boardList[0].board_resources!![1].color)
                }
                if (!boardList[0].board_resources.isNullOrEmpty() && boardList[0].board_resources!!.size >= 3) {
                    column1Note3.visibility = View.VISIBLE
                    column1Note3.setBackgroundColor(ColorUtil.getColorAsInt(boardList[0].board_resources!![2].color))
                    setNoteLineColor(column1Note3Line1, boardList[0].board_resources!![2].color)
                    setNoteLineColor(column1Note3Line2, boardList[0].board_resources!![2].color)
                }
                if (!boardList[0].board_resources.isNullOrEmpty() && boardList[0].board_resources!!.size >= 4) {
                    column1Note4.visibility = View.VISIBLE
                    column1Note4.setBackgroundColor(ColorUtil.getColorAsInt(boardList[0].board_resources!![3].color))
                    setNoteLineColor(column1Note4Line1, boardList[0].board_resources!![3].color)
                    setNoteLineColor(column1Note4Line2, boardList[0].board_resources!![3].color)
                }

                // The second entry uses the same four-tile pattern. Without one, column 2 becomes
                // INVISIBLE rather than GONE, so it keeps its space in the layout.
                if (boardList.size >= 2) {
                    noteboardColumn2.visibility = View.VISIBLE
                    boardList2Title.text = boardList[1].name
                    if (!boardList[1].board_resources.isNullOrEmpty()) {
                        column2Note1.visibility = View.VISIBLE
                        column2Note1.setBackgroundColor(ColorUtil.getColorAsInt(boardList[1].board_resources!![0].color))
                        setNoteLineColor(column2Note1Line1, boardList[1].board_resources!![0].color)
                        setNoteLineColor(column2Note1Line2, boardList[1].board_resources!![0].color)
                    }
                    if (!boardList[1].board_resources.isNullOrEmpty() && boardList[1].board_resources!!.size >= 2) {
                        column2Note2.visibility = View.VISIBLE
                        column2Note2.setBackgroundColor(ColorUtil.getColorAsInt(boardList[1].board_resources!![1].color))
                        setNoteLineColor(column2Note2Line1, boardList[1].board_resources!![1].color)
                        setNoteLineColor(column2Note2Line2, boardList[1].board_resources!![1].color)
                    }
                    if (!boardList[1].board_resources.isNullOrEmpty() && boardList[1].board_resources!!.size >= 3) {
                        column2Note3.visibility = View.VISIBLE
                        column2Note3.setBackgroundColor(ColorUtil.getColorAsInt(boardList[1].board_resources!![2].color))
                        setNoteLineColor(column2Note3Line1, boardList[1].board_resources!![2].color)
                        setNoteLineColor(column2Note3Line2, boardList[1].board_resources!![2].color)
                    }
                    if (!boardList[1].board_resources.isNullOrEmpty() && boardList[1].board_resources!!.size >= 4) {
                        column2Note4.visibility = View.VISIBLE
                        column2Note4.setBackgroundColor(ColorUtil.getColorAsInt(boardList[1].board_resources!![3].color))
                        setNoteLineColor(column2Note4Line1, boardList[1].board_resources!![3].color)
                        setNoteLineColor(column2Note4Line2, boardList[1].board_resources!![3].color)
                    }
                } else {
                    noteboardColumn2.visibility = View.INVISIBLE
                }

                // The third entry follows the same pattern, and its column becomes INVISIBLE when
                // there is no third entry.
                if (boardList.size >= 3) {
                    noteboardColumn3.visibility = View.VISIBLE
                    boardList3Title.text = boardList[2].name
                    if (!boardList[2].board_resources.isNullOrEmpty()) {
                        column3Note1.visibility = View.VISIBLE
                        column3Note1.setBackgroundColor(ColorUtil.getColorAsInt(boardList[2].board_resources!![0].color))
                        setNoteLineColor(column3Note1Line1, boardList[2].board_resources!![0].color)
                        setNoteLineColor(column3Note1Line2, boardList[2].board_resources!![0].color)
                    }
                    if (!boardList[2].board_resources.isNullOrEmpty() && boardList[2].board_resources!!.size >= 2) {
                        column3Note2.visibility = View.VISIBLE
                        column3Note2.setBackgroundColor(ColorUtil.getColorAsInt(boardList[2].board_resources!![1].color))
                        setNoteLineColor(column3Note2Line1, boardList[2].board_resources!![1].color)
                        setNoteLineColor(column3Note2Line2, boardList[2].board_resources!![1].color)
                    }
                    if (!boardList[2].board_resources.isNullOrEmpty() && boardList[2].board_resources!!.size >= 3) {
                        column3Note3.visibility = View.VISIBLE
                        column3Note3.setBackgroundColor(ColorUtil.getColorAsInt(boardList[2].board_resources!![2].color))
                        setNoteLineColor(column3Note3Line1, boardList[2].board_resources!![2].color)
                        setNoteLineColor(column3Note3Line2, boardList[2].board_resources!![2].color)
                    }
                    if (!boardList[2].board_resources.isNullOrEmpty() && boardList[2].board_resources!!.size >= 4) {
                        column3Note4.visibility = View.VISIBLE
                        column3Note4.setBackgroundColor(ColorUtil.getColorAsInt(boardList[2].board_resources!![3].color))
                        setNoteLineColor(column3Note4Line1, boardList[2].board_resources!![3].color)
                        setNoteLineColor(column3Note4Line2, boardList[2].board_resources!![3].color)
                    }
                } else {
                    noteboardColumn3.visibility = View.INVISIBLE
                }
            }
        }

        private fun loadNoteboardPreview(noteboard: APINoteboard) {
            // noteboard_id!! relies on bind having checked that the id is non-empty. The first
            // callback is bound to a NoteboardsViewHolderLoadNoteboardPreview1 holding this board
            // and holder, and the second to NoteboardsViewHolderLoadNoteboardPreview2.
            zSyncVM.getNoteBoardPreview(noteboard.noteboard_id!!,
                NoteboardsViewHolderLoadNoteboardPreview1(noteboard, this)::loadNoteboardPreview1,
                NoteboardsViewHolderLoadNoteboardPreview2::loadNoteboardPreview2)
        }

        private fun loadWhiteboardPreview(noteboard: APINoteboard) {
            // Uses an empty id when whiteboard_id is null, though bind only calls this when it is
            // non-null. The first callback is left empty.
            zSpaceViewModel.getPreviewDeferred(noteboard.whiteboard_id ?: "",
                {},
                { whiteboardPreviewResponse -> Handler(Looper.getMainLooper()).post(
                    fun() {
                        // Only the first page's preview image is used. A missing response or page
                        // gives an empty string to decode.
                        var image = whiteboardPreviewResponse?.pages?.firstOrNull()?.pagePreviewImg ?: ""
                        var bmp = BitmapUtils.getBitmapFromBase64(image)
                        // The holder may have been rebound to another board while the request ran.
                        // Comparing the title's tag with this whiteboard id keeps a late result
                        // off the wrong card.
                        if (noteboardTitle.tag == noteboard.whiteboard_id) {
                            noteboardBackgroundImage.visibility = View.VISIBLE
                            noteboardBackgroundImage.setImageBitmap(bmp)
                        }
                        // The result is cached even when the holder has moved on, and even when it
                        // is null. Since apiCalledMap is already set, a null entry is not fetched
                        // again by bind.
                        whiteboardCache[noteboard.whiteboard_id!!] = whiteboardPreviewResponse?.pages?.firstOrNull()?.pagePreviewImg
                    }
                ) }
            )
        }

        /**
         * Bright tile colors get dark lines and other colors get light lines, so the placeholder
         * lines stay visible on any tile.
         */
        private fun setNoteLineColor(lineView: View, color: String?) {
            val colorInt = ColorUtil.getColorAsInt(color)
            if (ColorUtil.isBrightColor(colorInt)) {
                lineView.setBackgroundColor(lineView.context.resources.getColor(R.color.noteboard_note_line_color_black))
            } else {
                lineView.setBackgroundColor(lineView.context.resources.getColor(R.color.noteboard_note_line_color_white))
            }
        }
    }

    /**
     * Static state shared by every adapter and holder instance. currentFocus and
     * currentFocusPosition track the one title being edited, and currentSwipeRevealLayout the last
     * row opened. previewCache is keyed by noteboard_id, whiteboardCache holds base64 previews by
     * whiteboard_id, and apiCalledMap marks ids of either kind whose fetch has started.
     */
    companion object {
        var currentFocus:AdapterTitleTextView? = null
        /**
         * An empty string means no title has been clicked yet.
         */
        var currentFocusPosition:String = ""
        var currentSwipeRevealLayout: SwipeRevealLayout? = null
        val previewCache = mutableMapOf<String, List<APINoteboardListPreview>?>()
        val whiteboardCache = mutableMapOf<String, String?>()
        val apiCalledMap  = mutableMapOf<String, Boolean>()
    }
}
