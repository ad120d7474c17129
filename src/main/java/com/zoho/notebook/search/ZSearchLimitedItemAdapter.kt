/*
 * Turns a list of SearchModel entries into RecyclerView rows that all inflate the same
 * limited-search item layout. getItemViewType picks a view type from each entry's header and
 * smart-search flags or its search object's modelType. onCreateViewHolder uses that type to turn
 * off the image shadow and, for notebooks, to reshape the cover container. bind refreshes the lock
 * state of notebook entries, stores the adapter position in the row's tag and sends clicks through
 * DoubleClick to the optional listener. Recycled holders release their image, and the static
 * binding adapter gives the image view to the search object to load the cover.
 */
package com.zoho.notebook.search

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zoho.notebook.databinding.RecentLimitedSearchItemBinding
import com.zoho.notebook.glide.GlideUtils
import com.zoho.notebook.glide.ImageCacheUtils
import com.zoho.notebook.interfaces.ItemSelectListener
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import kotlin.jvm.JvmStatic

class ZSearchLimitedItemAdapter(private val mContext: Context, private val mItemList: List<SearchModel>, private val mListener: ItemSelectListener?) : RecyclerView.Adapter<ZSearchLimitedItemAdapter.PreparationViewHolder>() {
    /**
     * These instance-level types share one number space with the companion constants, so 4 and 1
     * must stay different from 2, 3, 5, 6 and 7 for onCreateViewHolder to tell rows apart.
     */
    private val typeNotegroup = 4
    private val typeNote = 1

    /**
     * The header and smart-search flags are checked before the search object, so a header entry
     * whose object has modelType 3 still gets TYPE_HEADER.
     */
    private fun getViewType(position: Int): Int {
        if (position < mItemList.size) {
            val model = mItemList[position]
            if (model.isHeader) {
                return TYPE_HEADER
            }
            if (model.isSmartSearch) {
                return TYPE_SMART_SEARCH
            }
            if (model.searchObject != null) {
                val searchObject = model.searchObject!!
                val modelType = searchObject.modelType
                if (modelType != null && modelType == 1) {
                    return typeNote
                }
                // Model numbers and view-type numbers differ: modelType 2 becomes view type 4, not
                // TYPE_HEADER's 2, and modelType 10 becomes 7.
                if (modelType != null && modelType == 2) {
                    return typeNotegroup
                }
                if (modelType != null && modelType == 3) {
                    return TYPE_NOTEBOOK
                }
                if (modelType != null && modelType == 10) {
                    return TYPE_WHITEBOARD
                }
                if (modelType != null && modelType == 5) {
                    return TYPE_SHOW_MORE
                }
            }
        }
        // A position past the end, a null search object, a null modelType or an unlisted modelType
        // such as 4 all fall back to the note type.
        return typeNote
    }

    // Notebook covers are drawn 1.2 times as tall as they are wide
    private fun setNotebookParams(mBinding: RecentLimitedSearchItemBinding) {
        val v = mBinding.snapContainer
        if (v.layoutParams is RelativeLayout.LayoutParams) {
            val params = v.layoutParams as RelativeLayout.LayoutParams
            // The height comes from the width already in the params: a width of 200 gives a height
            // of 240. Params of any other layout type are left unchanged.
            params.height = (params.width * 1.2).toInt()
        }
    }

    /**
     * Being inner, the holder reads the adapter's mItemList and mListener directly.
     */
    inner class PreparationViewHolder(private val mBinding: RecentLimitedSearchItemBinding) : RecyclerView.ViewHolder(mBinding.root) {
        fun bind(model: SearchModel, position: Int) {
            if (model.searchObject != null) {
                val searchObject = model.searchObject!!
                if (searchObject.isLocked) {
                    // Only locked notebooks (modelType 3) are re-checked. The model stays locked
                    // only while the lock session has expired and lock mode is on; otherwise
                    // isLocked is cleared on the shared model itself.
                    val modelType = model.searchObject!!.modelType
                    if (modelType != null && modelType == 3) {
                        val notebook = NoteBookBaseApplication.getInstance().userPreferences
                        val sessionObject = model.searchObject!!
                        val locked = sessionObject.isLocked && notebook.isLockSessionExpired && notebook.isLockModeEnable
                        model.isLocked = locked
                    }
                }
            }
            mBinding.searchModel = model
            // The click callbacks ignore their item argument and look the entry up in mItemList by
            // this tag, so the tag must hold the position this holder was bound to.
            mBinding.root.tag = position
            mBinding.root.setOnClickListener(DoubleClick(object : ItemSelectListener {
                override fun onDoubleClickSelectedItem(item: Any?, view: View?) {
                    if (!mItemList.isEmpty() && view != null && mListener != null) {
                        mListener?.onDoubleClickSelectedItem(mItemList[view.tag as Int], view)
                    }
                }

                override fun onItemSelected(item: Any?, view: View?) {
                    if (mItemList.isNotEmpty() && view != null && mListener != null) {
                        mListener?.onItemSelected(mItemList[view.tag as Int], view)
                    }
                }
            }))
            // With no book name the title is hidden and the description may wrap to two lines.
            // Otherwise the description is kept to one line, cut off with an ellipsis.
            if (TextUtils.isEmpty(model.bookName)) {
                mBinding.title.visibility = View.GONE
                mBinding.description.setSingleLine(false)
                mBinding.description.maxLines = 2
            } else {
                mBinding.title.visibility = View.VISIBLE
                mBinding.description.setSingleLine(true)
                mBinding.description.ellipsize = TextUtils.TruncateAt.END
            }
            mBinding.searchModel = model
            // Applies the bindings at once, so the row shows this model before it is drawn and not
            // on a later frame.
            mBinding.executePendingBindings()
        }

        fun releaseSnapImage(){
            GlideUtils.releaseImageView(mBinding.fakeImage)
        }
    }

    override fun getItemCount(): Int {
        return mItemList.size
    }

    override fun getItemViewType(position: Int): Int {
        return getViewType(position)
    }

    override fun onBindViewHolder(holder: PreparationViewHolder, position: Int) {
        holder.bind(mItemList[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreparationViewHolder {
        val binding = RecentLimitedSearchItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Every type except header, smart search and show more turns off the shadow. Only
        // notebooks also get the taller cover container.
        if (viewType == TYPE_NOTEBOOK) {
            binding.fakeImage.setDoNotAddShadow(true)
            setNotebookParams(binding)
        } else if (viewType == TYPE_WHITEBOARD) {
            binding.fakeImage.setDoNotAddShadow(true)
        } else if (viewType == typeNote) {
            binding.fakeImage.setDoNotAddShadow(true)
        } else if (viewType == typeNotegroup) {
            binding.fakeImage.setDoNotAddShadow(true)
        }
        return PreparationViewHolder(binding)
    }

    override fun onViewRecycled(holder: PreparationViewHolder) {
        // The image is released before the holder goes back to the pool for reuse.
        holder.releaseSnapImage()
        super.onViewRecycled(holder)
    }

    companion object {
        private const val TYPE_HEADER = 2
        private const val TYPE_NOTEBOOK = 3
        const val TYPE_SHOW_MORE = 5
        const val TYPE_WHITEBOARD = 7
        private const val TYPE_SMART_SEARCH = 6

        @BindingAdapter("searchResult")
        @JvmStatic
        fun setSearchResult(view: ImageView, searchModel: SearchModel?) {
            if (searchModel != null && !searchModel.isHeader && searchModel.searchObject != null) {
                val searchObject = searchModel.searchObject
                if (searchObject != null) {
                    searchObject.setSimpleDraweeView(view)
                }
                ImageCacheUtils.loadRecentSearchNbCover(searchObject)
            }
        }
    }
}
