/*
 * Grid adapter that shows ZNote items as data-bound cells, each cell square-sized from
 * DisplayUtils when the adapter is built. getView inflates a binding only when there is no
 * recycled view, keeps its holder in the view tag, and sizes the root and the inner image once at
 * inflation. Every call then rebinds the note at that position as the binding model. The
 * companion's binding adapter lets the item layout load a note snapshot into an ImageView through
 * ImageCacheUtils.
 */
package com.zoho.notebook.appwidget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.zoho.notebook.databinding.ChecklistConfigureWidgetItemBinding
import com.zoho.notebook.glide.ImageCacheUtils
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.utils.NBUtil
import com.zoho.notebook.widgets.gridview.BaseZNGridAdapter

class ChecklistWidgetAdapter(mContext: Context, noteList: List<ZNote> , columnCount: Int) : BaseZNGridAdapter(mContext, noteList, columnCount) {

    var noteList: List<ZNote>
    var mContext: Context

    private var mNoteCardWidth:Int = 0

    /**
     * Computed on each read, so the margin follows the multi-window state at that moment rather
     * than at construction.
     */
    private val noteCardWidth: Int
        get() = mNoteCardWidth - DisplayUtils.getNoteCardMargin(mContext,NBUtil.isMultiWindow(mContext))

    private var mNoteCardHeight:Int = 0

    private val noteCardHeight: Int
        get() = mNoteCardHeight - DisplayUtils.getNoteCardMargin(mContext, NBUtil.isMultiWindow(mContext))

    init {
        this.mContext = mContext
        this.noteList = noteList
        // The width is copied from the height, so cells are square; a size of 300 gives a 300 by
        // 300 root and an image 300 minus the margin on each side.
        this.mNoteCardHeight = DisplayUtils.getNoteCardWidthHeightWithoutMargin(mContext, NBUtil.isMultiWindow(mContext))
        this.mNoteCardWidth = mNoteCardHeight
    }

    private fun setImageParamsForNote(fakeImage: ImageView) {
        val params = RelativeLayout.LayoutParams(noteCardWidth, noteCardHeight)
        params.addRule(RelativeLayout.CENTER_VERTICAL)
        fakeImage.layoutParams = params
    }

    @Suppress("DEPRECATION")
    private fun setParams(binding: ChecklistConfigureWidgetItemBinding) {
        val fakeImage = binding.fakeImage
        setImageParamsForNote(fakeImage)
    }

    private fun setRootViewParams(noteCardItemContainer: RelativeLayout) {
        // The root takes the full size without the margin, while the inner image subtracts it,
        // leaving the margin as space inside the cell.
        noteCardItemContainer.layoutParams = RelativeLayout.LayoutParams(mNoteCardWidth, mNoteCardHeight)
    }

    @Suppress("INACCESSIBLE_TYPE")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder: ChecklistWidgetViewHolder
        var convertView = convertView
        if (convertView == null) {
            val binding = ChecklistConfigureWidgetItemBinding.inflate(LayoutInflater.from(parent?.context), parent, false)
            holder = ChecklistWidgetViewHolder(binding)
            convertView = binding.root
            // Storing the holder in the tag lets recycled views skip inflation and sizing in the
            // else branch.
            convertView!!.tag = holder
            // The cast requires the item layout's root to be a RelativeLayout.
            setRootViewParams(convertView as RelativeLayout)
            setParams(binding)
        } else {
            holder = convertView.tag as ChecklistWidgetViewHolder
        }
        val note = getItem(position) as ZNote
        // Rebinding through holder.itemView works for both new and recycled views; the safe calls
        // skip binding if it returns null.
        val binding = DataBindingUtil.bind<ChecklistConfigureWidgetItemBinding>(holder.itemView)
        binding?.model = note
        binding?.executePendingBindings()
        return convertView
    }

    /**
     * The holder only carries the binding; its itemView is the binding root.
     */
    class ChecklistWidgetViewHolder(var binding: ChecklistConfigureWidgetItemBinding) : RecyclerView.ViewHolder(binding.root)
    {
        fun bind(note: ZNote) {
            binding.model = note
        }

    }

    companion object {
        /**
         * JvmStatic makes this a static method, which data binding needs for a companion-object
         * adapter used by the setSearchResult layout attribute.
         */
        @JvmStatic
        @BindingAdapter(value = ["setSearchResult"])
        fun setSearchResult(
            view: ImageView,
            model: ZNote
        ) {
            ImageCacheUtils.loadGridNoteSnap(model,view)
        }
    }
}
