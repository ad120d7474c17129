/*
 * Shows trashed notes, note groups and notebooks as square cells in a RecyclerView grid.
 * getViewType picks a layout kind from each row's ZTrash.`object`. onCreateViewHolder uses that
 * kind to size and pad the cell from a grid width computed once in init. bind attaches the ZTrash
 * to the data binding and passes clicks to the listener as positions. Selected positions live in
 * mSelectedList: setSelection toggles them, clearSelectedList resets them, and each then redraws
 * every row. The static setSearchResult hands a note group or notebook to ImageCacheUtils to fill
 * an ImageView.
 */
package com.zoho.notebook.trash.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.zoho.notebook.R
import com.zoho.notebook.databinding.ZtrashItemBinding
import com.zoho.notebook.glide.ImageCacheUtils
import com.zoho.notebook.nb_core.models.zn.ZTrash
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.trash.interfaces.TrashSelectionListener
import com.zoho.notebook.utils.NBUtil

import java.util.ArrayList

class ZTestTrashAdapter(private val mContext: Context, itemList: ArrayList<ZTrash>,
                        private val mListener: TrashSelectionListener?) : RecyclerView.Adapter<ZTestTrashAdapter.PreparationViewHolder>() {

    /**
     * View type ids returned by getViewType, and compared against them in onCreateViewHolder.
     */
    private val typeNote = 1
    private val typeNotebook = 2
    private val typeNotegroup = 3
    /**
     * Selected positions in the order they were picked, kept in step with each item's isSelected
     * flag by setSelection and clearSelectedList.
     */
    private val mSelectedList = arrayListOf<Int>()
    private val mItemList: List<ZTrash> = itemList
    private val isTablet: Boolean = DisplayUtils.isTablet(this.mContext)
    private val mNoteBookMarginPerc: Int = mContext.resources.getInteger(R.integer.note_book_margin_perc)

    companion object {
        // Value of the loading view type. getViewType returns the literal 4 for it, and
        // onCreateViewHolder applies no sizing to it.
        const val TYPE_LOADING = 4
        // Kept in the companion object, so all adapter instances share one cell width, and each
        // new adapter overwrites it in init.
        private var mItemWidth = 0

        @JvmStatic
        fun setSearchResult(view: ImageView, `object`: Any?) {
            if (`object` != null) {
                if (`object` is ZNoteGroup) {
                    val noteGroup = `object`
                    val trashedNotesList = noteGroup.trashedNotes
                    // A group holding exactly one trashed note is shown as that note's snapshot.
                    // Any other group, including one with a null list, is shown as a group image.
                    if (trashedNotesList != null && trashedNotesList.size == 1) {
                        trashedNotesList[0].viewedFrom = 4
                        ImageCacheUtils.loadGridNoteSnap(trashedNotesList[0], view)
                    } else {
                        ImageCacheUtils.loadGridNoteGroup(`object`, view, null)
                    }
                } else if (`object` is ZNotebook) {
                    val `object` = `object`
                    // A notebook with no cover passes a null path.
                    ImageCacheUtils.loadNotebookCovers(`object`.zCover?.previewPath, view)
                }
            }
        }
    }

    val selectedList: ArrayList<Int>
        get() = mSelectedList

    inner class PreparationViewHolder(val mBinding: ZtrashItemBinding) : RecyclerView.ViewHolder(mBinding.root) {
        fun bind(ztrash: ZTrash, position: Int) {
            if (ztrash.`object` != null && ztrash.`object` is ZNotebook) {
                // The `!!` requires the notebook's isLocked to be non-null, or bind throws.
                ztrash.isLocked = (ztrash.`object` as ZNotebook).isLocked!!
            }
            mBinding.ztrash = ztrash
            // The position is stored in the view tag, so the click handler reads the position that
            // was bound last rather than a captured one.
            mBinding.root.tag = position
            mBinding.root.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (v != null) {
                        // Empties the position list before the tapped position goes to the
                        // listener. The items' isSelected flags are not touched here.
                        mSelectedList.clear()
                        val position: Int = v.tag as Int
                        mListener?.onSelect(position)
                    }
                }
            })
            mBinding.ztrash = ztrash
            // Applies the binding now instead of on the next frame, so a recycled view shows this
            // row's data at once.
            mBinding.executePendingBindings()
        }
    }

    init {
        // Runs after the property initializers, so mContext is set when the width is computed.
        setWidthAndHeight()
    }

    /**
     * Makes the card square at mItemWidth and pads it by mNoteBookMarginPerc percent. For example,
     * a width of 300 with a percentage of 10 gives 30 on a phone. On a tablet the integer 30 is
     * scaled by 0.6 to give 18.
     */
    private fun setNoteCardParams(mBinding: ZtrashItemBinding) {
        val noteBookContainer = mBinding.noteBookContainer
        if (noteBookContainer.layoutParams is LinearLayout.LayoutParams) {
            var params = noteBookContainer.layoutParams as LinearLayout.LayoutParams
            params.width = mItemWidth
            params.height = mItemWidth

            val paddingVal: Int = if (isTablet) {
                (mItemWidth * mNoteBookMarginPerc / 100 * 0.6).toInt()
            } else {
                mItemWidth * mNoteBookMarginPerc / 100
            }

            noteBookContainer.setPadding(paddingVal, paddingVal, paddingVal, paddingVal)
        }
    }

    /**
     * Uses the same square cell with smaller padding factors: 0.4 on tablets and 0.6 on phones.
     * With a width of 300 and 10 percent, a phone gets a padding of 18. The inner margin is 4
     * percent of the remaining width, (300-36)*4/100 = 10 in integer math.
     */
    private fun setNoteGroupParams(mBinding: ZtrashItemBinding) {
        val noteBookContainer = mBinding.noteBookContainer
        if (noteBookContainer.layoutParams is LinearLayout.LayoutParams) {
            var params = noteBookContainer.layoutParams as LinearLayout.LayoutParams
            params.width = mItemWidth
            params.height = mItemWidth

            val paddingVal: Int = if (isTablet) {
                (mItemWidth * mNoteBookMarginPerc / 100 * 0.4).toInt()
            } else {
                (mItemWidth * mNoteBookMarginPerc / 100 * 0.6).toInt()
            }

            noteBookContainer.setPadding(paddingVal, paddingVal, paddingVal, paddingVal)

            var margin: Int = (mItemWidth - paddingVal * 2) * 4 / 100
            if (mBinding.tickImage.layoutParams is RelativeLayout.LayoutParams) {
                (mBinding.tickImage.layoutParams as RelativeLayout.LayoutParams).setMargins(margin, margin, margin, margin)
            }

            if (mBinding.noteGroupTitle.layoutParams is RelativeLayout.LayoutParams) {
                (mBinding.noteGroupTitle.layoutParams as RelativeLayout.LayoutParams).setMargins(margin, 0, margin, margin)
            }
        }
    }

    /**
     * The base inset is 30 on a phone with a width of 300 and 10 percent, or int(30*0.7) = 21 on a
     * tablet. Top and bottom get half the base, 15. Left and right get the base plus a quarter of
     * it, 30*25/100+30 = 37, which gives the cell a taller shape. The margin is (300-60)*4/100 =
     * 9.
     */
    private fun setNotebookParams(mBinding: ZtrashItemBinding) {
        val noteBookContainer = mBinding.noteBookContainer
        if (noteBookContainer.layoutParams is LinearLayout.LayoutParams) {
            var params = noteBookContainer.layoutParams as LinearLayout.LayoutParams
            params.width = mItemWidth
            params.height = mItemWidth

            val verticalDouble: Double = if (isTablet) {
                (mItemWidth * mNoteBookMarginPerc / 100 * 0.7).toInt().toDouble()
            } else {
                (mItemWidth * mNoteBookMarginPerc / 100).toDouble()
            }

            val paddingVal:Int = (verticalDouble / 2).toInt()
            val paddingVal1:Int = verticalDouble.toInt() * 25 / 100 + verticalDouble.toInt()

            noteBookContainer.setPadding(paddingVal1, paddingVal, paddingVal1, paddingVal)

            val margin = (mItemWidth - verticalDouble.toInt() * 2) * 4 / 100
            if (mBinding.tickImage.layoutParams is RelativeLayout.LayoutParams) {
                (mBinding.tickImage.layoutParams as RelativeLayout.LayoutParams).setMargins(margin, margin, margin, margin)
            }

            if (mBinding.lockedImage.layoutParams is RelativeLayout.LayoutParams) {
                (mBinding.lockedImage.layoutParams as RelativeLayout.LayoutParams).setMargins(margin, margin, margin, margin)
            }

            if (mBinding.trashBookTitle.layoutParams is RelativeLayout.LayoutParams) {
                (mBinding.trashBookTitle.layoutParams as RelativeLayout.LayoutParams).setMargins(margin, margin, margin, margin)
            }


        }
    }

    private fun setWidthAndHeight() {
        // The width depends on whether the activity is in multi-window mode.
        mItemWidth = DisplayUtils.getGridItemWidthWithoutMargin(mContext, NBUtil.isMultiWindow(mContext))
    }

    fun clearSelectedList() {
        mItemList.forEach { it.isSelected = false }
        mSelectedList.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mItemList.size
    }

    override fun getItemViewType(position: Int): Int {
        return getViewType(position)
    }

    /**
     * A notebook maps to 2. A note group with more than one trashed note maps to 3, and one whose
     * list is null, empty or holds a single note maps to 1. A row with no object maps to 4 when
     * loading. Any other row falls through to 3, including objects of other types, because the let
     * block then yields Unit rather than null.
     */
    fun getViewType(position: Int): Int {
        val trashTemp = mItemList[position]
        trashTemp.`object`?.let {
            if (it is ZNotebook) {
                return typeNotebook
            } else if (it is ZNoteGroup) {
                val noteList = it.trashedNotes
                // size is a flag, not a count: it is 0 when the list has entries and 1 otherwise,
                // so the `!!` below is reached only for a non-null list.
                val size = if (noteList != null && !noteList.isEmpty()) 0 else 1
                if (size == 0 && noteList!!.size > 1) {
                    return typeNotegroup
                } else {
                    return typeNote
                }
            }
        } ?: run {
            if (trashTemp.isLoading) return 4
        }
        return typeNotegroup
    }

    /**
     * Toggles one position. Selecting 2 and then 5 gives [2, 5], and selecting 2 again leaves [5].
     * Positions at or past the end of the list are ignored.
     */
    fun setSelection(position: Int) {
        if (position < mItemList.size) {
            var trash = mItemList[position]
            if (mSelectedList.contains(position)) {
                trash.isSelected = false
                // Removes the entry by the index where that value is stored, not by using the
                // position as an index.
                mSelectedList.removeAt(mSelectedList.indexOf(position))
            } else {
                trash.isSelected = true
                mSelectedList.add(position)
            }
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(viewHolder: PreparationViewHolder, i: Int) {
        viewHolder.bind(mItemList[i], i)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreparationViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding: ZtrashItemBinding = ZtrashItemBinding.inflate(layoutInflater, parent, false)
        // Every cell gets a transparent background. Only note and note-group cells turn off the
        // shadow, and loading cells keep the inflated layout unchanged.
        binding.fakeImage.setmBGTransparent(true)
        if (viewType == typeNotebook) {
            setNotebookParams(binding)
        } else if (viewType == typeNote) {
            binding.fakeImage.setDoNotAddShadow(true)
            setNoteCardParams(binding)
        } else if (viewType == typeNotegroup) {
            binding.fakeImage.setDoNotAddShadow(true)
            setNoteGroupParams(binding)
        }
        return PreparationViewHolder(binding)
    }

}
