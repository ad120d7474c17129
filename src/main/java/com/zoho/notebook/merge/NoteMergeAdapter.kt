/*
 * Binds SearchModel items as selectable note cards in a RecyclerView grid, plus a loader row type
 * that spans the display width. selectedPosition toggles an item's id in an ordered selection list
 * and redraws everything. bind then marks each card as selected or not and shows its place in that
 * order. Card size comes from a width computed in init and stored in the companion. The
 * setSearchResult binding adapter reads the same width to size and load each thumbnail.
 */
package com.zoho.notebook.merge

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.databinding.ObjectSelectionItemBinding
import com.zoho.notebook.glide.ImageCacheUtils
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.search.SearchModel
import com.zoho.notebook.utils.NBUtil

import kotlin.jvm.JvmStatic

class NoteMergeAdapter(private val mContext: Context, private val mItemList: List<SearchModel>) : RecyclerView.Adapter<NoteMergeAdapter.PreparationViewHolder>() {

    /**
     * View type for note cards. It is also the fallback for any position that is neither a note
     * nor a loader.
     */
    private val typeNote = 1
    /**
     * Holds model ids in the order they were selected; an id's index plus one is the number shown
     * on its card. Both getters return this same list, not a copy.
     */
    private var mSelectedList: ArrayList<Long?> = ArrayList()
    private val isTablet: Boolean = DisplayUtils.isTablet(mContext)
    private val mDisplayWidth = DisplayUtils.getDisplayWidth(mContext, NBUtil.isMultiWindow(mContext))

    init {
        // mContext must be a BaseActivity, or this cast throws ClassCastException. The width goes
        // into a companion field, so every adapter instance and the static binding adapter share
        // it.
        mItemWidth = DisplayUtils.getGridItemWidthWithoutMargin(mContext, (mContext as BaseActivity).isInMultiWindowModeActive())
    }

    /**
     * Padding is 6% of the item width, reduced to 60% of that on tablets. With mItemWidth 300, a
     * phone gets 300*6/100 = 18, and a tablet gets 18*0.6 = 10.8, truncated to 10. Integer
     * division runs first, so any width under 17 gives 0.
     */
    private fun calculateMargin(): Int {
        return if (isTablet) {
            ((mItemWidth * 6 / 100) * 0.6).toInt()
        } else {
            (mItemWidth * 6 / 100)
        }
    }

    /**
     * Loader rows span the full display width and are padded only on the top and left.
     */
    private fun setLoaderParams(itemBinding: ObjectSelectionItemBinding) {
        val mLoaderRootLayoutContainer = itemBinding.rootItemContainer
        mLoaderRootLayoutContainer.setPadding(calculateMargin(), calculateMargin(), 0, 0)
        mLoaderRootLayoutContainer.layoutParams.width = mDisplayWidth
    }

    private fun setNoteCardParams(mBinding: ObjectSelectionItemBinding, sortingTitle: String?) {
        val mNoteContainer = mBinding.noteBookContainer
        // Size and padding are applied only when the container's params are LinearLayout params;
        // otherwise only the content description is set.
        if (mNoteContainer.layoutParams is LinearLayout.LayoutParams) {
            mNoteContainer.layoutParams.width = mItemWidth
            mNoteContainer.layoutParams.height = mItemWidth
            mNoteContainer.setPadding(calculateMargin(), calculateMargin(), calculateMargin(), calculateMargin())
        }
        // A null title falls back to the untitled string for accessibility.
        mNoteContainer.setContentDescription(sortingTitle ?:  mContext.getString(R.string.COM_NOTEBOOK_UNTITLED))
    }

    fun clearSelectedList() {
        mSelectedList.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mItemList.size
    }

    override fun getItemViewType(position: Int): Int {
        return getViewType(position)
    }

    fun getSelectedIdList(): ArrayList<Long?> {
        return mSelectedList
    }

    fun getSelectedList(): List<Long?> {
        return mSelectedList
    }

    /**
     * Returns the note type for note objects, for positions past the end and for any other object
     * type. The loader type is returned only when searchObject is null and isLoader is set.
     */
    fun getViewType(position: Int): Int {
        if (position < mItemList.size) {
            val itemModel = mItemList[position]
            if (itemModel.searchObject != null) {
                if (itemModel.searchObject?.getModelType() == typeNote) {
                    return typeNote
                }
            } else if (itemModel.isLoader) {
                return TYPE_LOADER
            }
        }
        return typeNote
    }

    /**
     * Toggles the item's id in or out of the list. Removing an id shifts later selections down by
     * one: with [7, 3, 9], deselecting 3 makes 9's card show 2 after the redraw. isSelected flips
     * even when the item has no searchObject.
     */
    fun selectedPosition(pos: Int) {
        if (pos >= 0 && mSelectedList.size <= mItemList.size) {
            val mObjectDetailsModel = mItemList[pos]
            val mObject = mObjectDetailsModel.searchObject
            if (mObject != null) {
                if (mSelectedList.contains(mObject.modelId)) {
                    mSelectedList.remove(mObject.modelId)
                } else {
                    mSelectedList.add(mObject.modelId)
                }
            }
            mObjectDetailsModel.isSelected = !mObjectDetailsModel.isSelected
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: PreparationViewHolder, position: Int) {
        holder.bind(mItemList[position], position)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreparationViewHolder {
        val itemBinding = ObjectSelectionItemBinding.inflate(LayoutInflater.from(mContext), parent, false)
        // Only the note and loader types get extra layout; any other view type keeps the plain
        // inflated item.
        when (viewType) {
            typeNote -> {
                itemBinding.fakeImage.setDoNotAddShadow(true)
                setNoteCardParams(itemBinding, itemBinding.searchModel?.searchObject?.sortingTitle)
            }
            TYPE_LOADER -> {
                setLoaderParams(itemBinding)
            }
        }
        return PreparationViewHolder(itemBinding)
    }

    inner class PreparationViewHolder(private val binding: ObjectSelectionItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Selection state is recomputed from mSelectedList on every bind and overrides whatever
         * isSelected held before.
         */
        fun bind(item: SearchModel?, pos: Int) {
            if (item != null) {
                val objectDetailsModel = item.searchObject
                if (objectDetailsModel != null) {
                    val mObject = objectDetailsModel
                    if (mSelectedList.contains(mObject.getModelId())) {
                        item.isSelected = true
                        // Shows the 1-based selection order of this note
                        binding.orderNumber.setText((mSelectedList.indexOf(mObject.getModelId()) + 1).toString())
                    } else {
                        item.isSelected = false
                    }
                    binding.root.setTag(pos)
                    binding.searchModel = item
                    // Applies the new model immediately instead of on the next frame, so a
                    // recycled view does not briefly show its previous item.
                    binding.executePendingBindings()
                }
            }
        }
    }

    companion object {
        const val TYPE_LOADER = 5
        const val TYPE_NOTEBOOK = 3
        const val TYPE_HEADER = 2
        /**
         * Written by each adapter's init. The static binding adapter below has no adapter
         * instance, so it reads the width from here.
         */
        private var mItemWidth = 0
        @BindingAdapter
        @JvmStatic
        fun setSearchResult(view: ImageView?, model: SearchModel?) {
            if (model != null && !model.isHeader) {
                val searchObject = model.searchObject
                if (searchObject != null) {
                    searchObject.itemWidth = mItemWidth
                    searchObject.itemHeight = mItemWidth
                    searchObject.setSimpleDraweeView(view)
                    ImageCacheUtils.loadView(searchObject)
                }
            }
        }
    }
}
