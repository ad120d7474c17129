/*
 * Shows a trash grid of notebooks, notes, note groups and whiteboards, plus header and loading
 * rows, in a RecyclerView. getItemViewType picks a type from each MixedModel's modelObj.
 * onCreateViewHolder then sizes the inflated binding for that type from a shared item width, and
 * the holder binds the model through data binding. Selected positions are kept in a list alongside
 * each model's isSelected flag: setSelection toggles both, clearSelectedList resets both, and a
 * tap clears the list and passes the tapped position to the listener.
 */
package com.zoho.notebook.trash.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.core.view.setMargins
import androidx.recyclerview.widget.RecyclerView

import com.zoho.notebook.R
import com.zoho.notebook.databinding.ZmixedModelItemBinding
import com.zoho.notebook.nb_core.models.zn.MixedModel
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.nb_data.zusermodel.ZWhiteBoard
import com.zoho.notebook.trash.interfaces.MixedModelSelectionListener
import com.zoho.notebook.utils.NBUtil

class ZMixedModelAdapter(
    private val mContext: Context,
    itemList: ArrayList<MixedModel>,
    private val mListener: MixedModelSelectionListener?,
    private val viewedFrom: Int
) : RecyclerView.Adapter<ZMixedModelAdapter.PreparationViewHolder>() {

    private val typeNote = 1
    private val typeNotebook = 2
    private val typeNotegroup = 3
    /**
     * This has the same value as TYPE_LOADING, so onCreateViewHolder gives loading rows the
     * whiteboard and note sizing.
     */
    private val typeWhiteBoard = 4

    /**
     * This holds adapter positions, not model ids, so it must be reset whenever the list content
     * shifts.
     */
    private val mSelectedList: ArrayList<Int> = ArrayList()
    private val mItemList: List<MixedModel> = itemList
    private val isTablet: Boolean = DisplayUtils.isTablet(mContext)
    private val mNoteBookMarginPerc: Int = mContext.resources.getInteger(R.integer.note_book_margin_perc)

    companion object {
        const val TYPE_LOADING: Int = 4
        const val TYPE_HEADER: Int = 5
        // The width lives in the companion, so it is shared by all instances. Each new adapter
        // overwrites it in init for every live adapter.
        private var mItemWidth: Int = 0
    }

    init {
        setWidthAndHeight()
    }

    // SET PADDING FOR HEADER VIEW
    private fun setHeaderParams(itemBinding: ZmixedModelItemBinding) {
        itemBinding.header?.let {
            // The integer division runs first: with an item width of 300, a phone gets 300*6/100 =
            // 18, while a tablet gets 18*0.6 = 10.8, which becomes 10. The top padding is 1.5
            // times larger, so 27 on a phone.
            val paddding = (if (isTablet) (mItemWidth * 6 / 100 * 0.6) else (mItemWidth * 6 / 100)).toInt()
            it.setPadding(paddding, (paddding * 1.5).toInt(), 0, 0)
        }
    }

    private fun setNoteCardParams(mBinding: ZmixedModelItemBinding, zNote: ZNote) {
        val container = mBinding.noteBookContainer

        // The existing params object is changed in place, before the view is laid out. If the
        // params are another type, neither the size nor the content description is set.
        if (container.layoutParams is LinearLayout.LayoutParams) {
            (container.layoutParams as LinearLayout.LayoutParams).apply {
                width = mItemWidth
                height = mItemWidth
                // Example with width 300 and a margin percent of 10: 300*10/100 = 30, which gives
                // 18 on a phone (×0.6) and 12 on a tablet (×0.4), applied on all four sides.
                val padding = (mItemWidth * mNoteBookMarginPerc / 100 * (if (isTablet) 0.4 else 0.6)).toInt()

                container.setPadding(padding, padding, padding, padding)
            }

            container.contentDescription =
                if (!zNote.title.isNullOrEmpty()) zNote.title else mContext.getString(R.string.COM_NOTEBOOK_UNTITLED)
        }
    }

    private fun setNoteGroupParams(mBinding: ZmixedModelItemBinding) {
        val container = mBinding.noteBookContainer

        if (container.layoutParams is LinearLayout.LayoutParams) {
            (container.layoutParams as LinearLayout.LayoutParams).apply {
                width = mItemWidth
                height = mItemWidth
                val padding = (mItemWidth * mNoteBookMarginPerc / 100 * (if (isTablet) 0.4 else 0.6)).toInt()

                container.setPadding(padding, padding, padding, padding)

                // inner margin
                val innerPadding = (mItemWidth - padding * 2) * 4 / 100

                if (mBinding.tickImage.layoutParams is RelativeLayout.LayoutParams) {
                    (mBinding.tickImage.layoutParams as RelativeLayout.LayoutParams).setMargins(innerPadding)
                }

                if (mBinding.noteGroupTitle.layoutParams is RelativeLayout.LayoutParams) {
                    (mBinding.noteGroupTitle.layoutParams as RelativeLayout.LayoutParams).setMargins(
                        innerPadding,
                        0,
                        innerPadding,
                        innerPadding
                    )
                }
            }
        }
    }

    // SET PADDING FOR NOTEBOOK
    private fun setNotebookParams(mBinding: ZmixedModelItemBinding) {
        val container = mBinding.noteBookContainer

        if (container.layoutParams is LinearLayout.LayoutParams) {
            (container.layoutParams as LinearLayout.LayoutParams).apply {
                width = mItemWidth
                height = width

                // With width 300 and a margin percent of 10, a phone gets 30 and a tablet gets 21.
                val padding = if (isTablet) {
                    (mItemWidth * mNoteBookMarginPerc / 100 * (0.7)).toInt()
                } else {
                    (mItemWidth * mNoteBookMarginPerc / 100)
                }
                val vPadding = padding / 2

                // The extra horizontal space is a quarter of the padding: with padding 30 that is
                // 7, so the sides get 37 and the top and bottom get 15.
                val spineBloat = padding * 25 / 100

                container.setPadding(padding + spineBloat, vPadding, padding + spineBloat, vPadding)

                // inner margin
                val innerPadding = (mItemWidth - padding * 2) * 4 / 100

                if (mBinding.tickImage.layoutParams is RelativeLayout.LayoutParams) {
                    (mBinding.tickImage.layoutParams as RelativeLayout.LayoutParams).setMargins(innerPadding)
                }

                if (mBinding.lockedImage.layoutParams is RelativeLayout.LayoutParams) {
                    (mBinding.lockedImage.layoutParams as RelativeLayout.LayoutParams).setMargins(innerPadding)
                }

                if (mBinding.bookTitle.layoutParams is RelativeLayout.LayoutParams) {
                    (mBinding.bookTitle.layoutParams as RelativeLayout.LayoutParams).setMargins(innerPadding)
                }
            }
        }
    }

    private fun setWidthAndHeight() {
        // The width depends on whether the app runs in multi-window mode, so it is worked out once
        // per adapter, not per row.
        mItemWidth = DisplayUtils.getGridItemWidthWithoutMargin(mContext, NBUtil.isMultiWindow(mContext))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreparationViewHolder {
        val mBinding: ZmixedModelItemBinding =
            ZmixedModelItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        //Set to transparent state
        mBinding.fakeImage.setmBGTransparent(true)

        //HEADER
        if (viewType == TYPE_HEADER) {
            setHeaderParams(mBinding)
        }

        //NOTEBOOK
        else if (viewType == typeNotebook) {
            setNotebookParams(mBinding)
        }

        //WHITEBOARD OR NOTE
        else if (viewType == typeWhiteBoard || viewType == typeNote) {
            mBinding.fakeImage.doNotAddShadow = true
            // A freshly inflated binding has no zmixedmodel yet, because that is assigned only in
            // bind, so a new ZNote is used for the content description.
            val note = mBinding.zmixedmodel?.modelObj as? ZNote ?: ZNote()
            setNoteCardParams(mBinding, note)
        }

        else if (viewType == typeNotegroup) {
            mBinding.fakeImage.doNotAddShadow = true
            setNoteGroupParams(mBinding)
        }

        return PreparationViewHolder(mBinding)
    }

    inner class PreparationViewHolder(val mBinding: ZmixedModelItemBinding) : RecyclerView.ViewHolder(mBinding.root) {
        fun bind(model: MixedModel, position: Int) {
            model.modelObj?.let {
                if (it is ZNotebook) {
                    // The notebook's lock state is copied onto the model so the bound layout can
                    // read it from MixedModel.
                    model.isLocked = it.isLocked!!
                } else if (it is ZNoteGroup) {
                    //Check why it is need!
                    it.viewedFrom = viewedFrom
                    model.modelObj = it
                }
            }
            mBinding.zmixedmodel = model
            // The position is stored in the tag and read back by the click listener, which gets
            // only the view.
            mBinding.root.tag = position
            mBinding.root.setOnClickListener { view ->
                view?.let {
                    // A tap clears the position list but not the models' isSelected flags; only
                    // clearSelectedList resets both.
                    mSelectedList.clear()
                    mListener?.onSelect(it.tag as Int)
                }
            }
            mBinding.zmixedmodel = model
            // Forces the binding to apply now, so a recycled view does not show the old item for a
            // frame.
            mBinding.executePendingBindings()
        }
    }

    override fun onBindViewHolder(holder: PreparationViewHolder, position: Int) {
        // Positions past the end of the list are skipped and left unbound.
        if (position < mItemList.size) {
            holder.bind(mItemList[position], position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return getViewType(position)
    }

    fun getViewType(position: Int): Int {
        if (mItemList.isNotEmpty()) {
            val model = mItemList[position]
            model.modelObj?.let {
                when (it) {
                    is ZNotebook -> {
                        return typeNotebook
                    }

                    is ZNote -> {
                        return typeNote
                    }

                    is ZNoteGroup -> {
                        // A group with one note is drawn as a single note card, and one with two
                        // or more as a group: one note gives typeNote, three give typeNotegroup.
                        // An absent list counts as 0.
                        return if ((if (it.viewedFrom == 4) (it.trashedNotes?.size
                                ?: 0) else (it.notes?.size ?: 0)) > 1
                        ) typeNotegroup else typeNote
                    }

                    is ZWhiteBoard -> {
                        return typeWhiteBoard
                    }
                }
            } ?: run {
                //no model object: loading or header item
                if (model.isLoading) {
                    return TYPE_LOADING
                } else if (model.isHeader) {
                    return TYPE_HEADER
                }
            }

            // This is reached when modelObj has none of the handled types, or when it is null and
            // the row is neither loading nor a header.
            return typeNotegroup
        } else {
            // An empty list yields -1. getItemCount is 0 in that case, so RecyclerView does not
            // normally ask.
            return -1
        }
    }

    override fun getItemCount(): Int {
        return mItemList.size
    }

    // REMOVE ALL SELECTION
    fun clearSelectedList() {
        mSelectedList.clear()
        mItemList.forEach {
            it.isSelected = false
        }
        notifyDataSetChanged()
    }

    // GET SELECTED POSITIONS
    fun getSelectedList(): ArrayList<Int> {
        // The adapter's own list is returned, not a copy, so a caller that changes it changes the
        // selection state.
        return mSelectedList
    }

    // SET SELECTION AND DE_SELECTION
    fun setSelection(position: Int) {
        if (position < mItemList.size) {
            val model = mItemList[position]
            if (mSelectedList.contains(position)) {
                model.isSelected = false
                // The entry holding this position value is removed through its index: with the
                // list [5, 2], setSelection(2) removes index 1 and leaves [5].
                mSelectedList.removeAt(mSelectedList.indexOf(position))
            } else {
                model.isSelected = true
                mSelectedList.add(position)
            }
            // Every row is rebound, so all selection states are redrawn.
            notifyDataSetChanged()
        }
    }
}
