package com.zoho.notebook.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zoho.notebook.R
import com.zoho.notebook.databinding.GlobalSearchItemTestBinding
import com.zoho.notebook.interfaces.ItemSelectListener
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.utils.NBUtil

/**
 * Grid of the global search results (global_search_item_test rows). Headers (type 2) and the
 * paging loader (type 5) take a whole row in the fragment's span lookup; notes, note groups,
 * notebooks and whiteboards take one cell of the size set by [setHeightAndWidth]. Taps reach
 * [mListener] through the fragment's ZCustomRecyclerView gesture listener, so rows set none.
 */
class ZGlobalSearchAdapter(private val mContext: Context, private val mItemList: List<SearchModel>,
                           private val mListener: ItemSelectListener?) :
        RecyclerView.Adapter<ZGlobalSearchAdapter.PreparationViewHolder>() {

    private var mItemWidth = 0
    private var mNotebookHeight = 0

    /**
     * Cell width is the display width over the grid's column count; notebook covers are 1.2 times
     * as tall as wide, other cells square. Called again after a configuration change.
     */
    fun setHeightAndWidth() {
        mItemWidth = DisplayUtils.getGridItemWidthWithoutMargin(mContext, NBUtil.isMultiWindow(mContext))
        mNotebookHeight = (mItemWidth * 1.2).toInt()
    }

    /**
     * Header and loader flags win over the object's modelType (1 note, 2 note group, 3 notebook,
     * 10 whiteboard); anything else, out-of-range positions included, is a note cell.
     */
    fun getViewType(position: Int): Int {
        if (position in mItemList.indices) {
            val model = mItemList[position]
            if (model.isHeader) return TYPE_HEADER
            if (model.isLoader) return TYPE_LOADER
            when (model.searchObject?.modelType) {
                2 -> return TYPE_NOTEGROUP
                3 -> return TYPE_NOTEBOOK
                10 -> return TYPE_WHITEBOARD
            }
        }
        return TYPE_NOTE
    }

    override fun getItemCount(): Int = mItemList.size

    override fun getItemViewType(position: Int): Int = getViewType(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreparationViewHolder {
        val binding = GlobalSearchItemTestBinding.inflate(LayoutInflater.from(mContext), parent, false)
        if (viewType == TYPE_HEADER || viewType == TYPE_LOADER) {
            // Full-row rows show only their caption or progress bar.
            binding.noteBookContainer.visibility = View.GONE
            binding.fakeImage.visibility = View.GONE
        } else {
            binding.fakeImage.setDoNotAddShadow(true)
            binding.noteBookContainer.layoutParams?.let {
                it.width = mItemWidth
                it.height = if (viewType == TYPE_NOTEBOOK) mNotebookHeight else mItemWidth
            }
        }
        return PreparationViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PreparationViewHolder, position: Int) {
        holder.bind(mItemList[position], position)
    }

    inner class PreparationViewHolder(private val binding: GlobalSearchItemTestBinding) :
            RecyclerView.ViewHolder(binding.root) {

        fun bind(model: SearchModel, position: Int) {
            model.searchObject?.let {
                it.itemWidth = mItemWidth
                it.itemHeight = if (getViewType(position) == TYPE_NOTEBOOK) mNotebookHeight else mItemWidth
                binding.noteBookContainer.contentDescription =
                        it.sortingTitle ?: mContext.getString(R.string.COM_NOTEBOOK_UNTITLED)
            }
            binding.root.tag = position
            binding.searchModel = model
            binding.executePendingBindings()
        }
    }

    companion object {
        const val TYPE_NOTE = 1
        const val TYPE_HEADER = 2
        const val TYPE_NOTEBOOK = 3
        const val TYPE_NOTEGROUP = 4
        const val TYPE_LOADER = 5
        const val TYPE_WHITEBOARD = 7
    }
}
