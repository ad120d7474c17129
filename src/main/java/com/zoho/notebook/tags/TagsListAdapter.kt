/*
 * Shows ZTag labels as CustomChip rows and turns chip taps into TagListener callbacks. The
 * constructor that is used sets the mode. Choose mode checks chips against associatedTagIds and
 * limits new picks with mAllowedCount. Select mode checks chips against selectedTags and reports
 * toggles. Plain mode only reports onTagClick. The adapter reads associatedTagIds and selectedTags
 * but never changes them, so callers must keep those lists current for rebinding.
 */
package com.zoho.notebook.tags

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.RecyclerView
import com.zoho.notebook.R
import com.zoho.notebook.databinding.TagsListItemBinding
import com.zoho.notebook.nb_data.zusermodel.ZTag
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook.widgets.CustomChip

class TagsListAdapter() : RecyclerView.Adapter<TagsListAdapter.TagsListViewHolder>() {
    private var tagsList: ArrayList<ZTag> = ArrayList()
    private var context: Context? = null
    private var isChooseTags = false
    var isSelectMode = false
    var isTagModified = false
    var tagListener: TagListener? = null
    /**
     * Picks still allowed in choose mode. The default -1 fails the click handler's
     * greater-than-zero test, so new picks are refused until a positive count is supplied.
     */
    var mAllowedCount = -1
    var associatedTagIds = arrayListOf<Long>()
    var selectedTags = arrayListOf<Long>()
    /**
     * Read once when the adapter is built, so bind colours follow the theme from that time.
     * onCreateViewHolder checks ThemeUtils again on every inflate.
     */
    private var isDarkMode = ThemeUtils.isDarkMode()

    constructor(context: Context, tagsList: ArrayList<ZTag>, isChooseTags: Boolean, allowedCount:Int, associatedTagIds:ArrayList<Long>) : this() {
        this.context = context;
        this.tagsList = tagsList
        this.isChooseTags = isChooseTags
        this.associatedTagIds = associatedTagIds
        mAllowedCount = allowedCount
    }

    constructor(context: Context, tagsList: ArrayList<ZTag>, isSelectMode: Boolean, selectedTagIds: ArrayList<Long>) : this() {
        this.context = context;
        this.tagsList = tagsList
        this.isSelectMode = isSelectMode
        selectedTags = selectedTagIds
    }

    inner class TagsListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var mTagView: CustomChip
        var binding : TagsListItemBinding
        init {
            binding = TagsListItemBinding.bind(itemView)
            mTagView = binding.tagsView
        }
    }

    override fun getItemCount(): Int {
        return tagsList?.size?:0
    }

    /**
     * Changes the data and the select flag but not isChooseTags. Leaving out allowedCount resets
     * the remaining picks to 0, and leaving out isSelectMode turns select mode off.
     */
    fun setTagsList(tagsList: ArrayList<ZTag>, allowedCount: Int = 0, isSelectMode: Boolean = false){
        this.tagsList = tagsList
        this.isSelectMode = isSelectMode
        mAllowedCount = allowedCount
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: TagsListViewHolder, position: Int) {
        val tag = tagsList!![position]
        // The chip id follows the adapter position, so it changes when rows are rebound.
        holder.mTagView.id = position
        holder.mTagView.setText(tag.label)
        // Choose mode wins if both flags are set. In plain mode, a recycled chip keeps its earlier
        // checked state.
        if (isChooseTags) {
            holder.mTagView.isChecked = associatedTagIds.contains(tag.id)
        } else if(isSelectMode){
            holder.mTagView.isChecked = selectedTags.contains(tag.id)
        }

        // Checked chips use black text on the dark theme and white on the light theme, and
        // unchecked chips use the reverse. Plain mode keeps the inflated colour.
        if(isChooseTags || isSelectMode) {
            if (holder.mTagView.isChecked) {
                if (isDarkMode) {
                    holder.mTagView.setTextColor(Color.BLACK)
                } else {
                    holder.mTagView.setTextColor(Color.WHITE)
                }
            } else {
                if (isDarkMode) {
                    holder.mTagView.setTextColor(Color.WHITE)
                } else {
                    holder.mTagView.setTextColor(Color.BLACK)
                }
            }
        }

        // Set on every bind so that the click uses this row's tag.
        holder.mTagView.rootView.setOnClickListener {
            if (isChooseTags || isSelectMode) {
                isTagModified = true
                val isSelected = holder.mTagView.isChecked
                // The chip flips before the limit check, so a refused pick can restore the saved
                // state.
                holder.mTagView.isChecked = !isSelected
                if (!isSelected) {
                    if (isChooseTags) {
                        // Example: with mAllowedCount 2, two picks succeed and bring it to 0. A
                        // third pick shows the limit toast and reverts the chip. Unchecking a tag
                        // gives one pick back.
                        if(mAllowedCount > 0) {
                            if (isDarkMode) {
                                holder.mTagView.setTextColor(Color.BLACK)
                            } else {
                                holder.mTagView.setTextColor(Color.WHITE)
                            }
                            tagListener?.onAssociateFromSearch(
                                tag.id,
                                tag.label
                            )
                            mAllowedCount -= 1
                        }else{
                            Toast.makeText(context, R.string.notecard_tag_limit, Toast.LENGTH_SHORT).show()
                            holder.mTagView.isChecked = isSelected
                        }
                    }else if(isSelectMode){
                        // Select mode has no limit and only reports the new state.
                        tagListener?.onMultiSelect(tag.id, true)
                    }
                } else {
                    if (isChooseTags) {
                        tagListener?.onDissociateFromSearch(
                            tag.id,
                            tag.label
                        )
                        mAllowedCount += 1
                        if (isDarkMode) {
                            holder.mTagView.setTextColor(Color.WHITE)
                        } else {
                            holder.mTagView.setTextColor(Color.BLACK)
                        }
                    }else if(isSelectMode){
                        tagListener?.onMultiSelect(tag.id, false)
                    }
                }
            } else {
                tagListener?.onTagClick(
                    tag.id
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagsListViewHolder {
        val theme = if (ThemeUtils.isDarkMode()) {
            ContextThemeWrapper(context, R.style.AppTheme_Dark)
        } else {
            ContextThemeWrapper(context, R.style.AppTheme)
        }
        // Inflates through a themed clone of the parent's inflater so the chip uses the current
        // dark or light app theme.
        val view: View = LayoutInflater.from(parent.context).cloneInContext(theme).inflate(R.layout.tags_list_item, parent, false)
        return TagsListViewHolder(view)
    }


    /**
     * Choose mode uses the associate and dissociate calls, select mode uses onMultiSelect, and
     * plain mode uses onTagClick.
     */
    interface TagListener {
        fun onAssociateFromSearch(tagId: Long, tagLabel: String)
        fun onDissociateFromSearch(tagId: Long, tagLabel: String)
        fun onMultiSelect(tagId: Long, isSelected: Boolean)
        fun onTagClick(tagId: Long)
    }
}
