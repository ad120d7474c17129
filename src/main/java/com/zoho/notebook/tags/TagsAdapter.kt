/*
 * Groups a tag list into alphabetical sections and shows each section as one RecyclerView row of
 * chips. setTagsList rebuilds the sections, and getSectionIndex maps a label to its row through
 * the same sectionOf rule. A chip tap takes one of three paths: in choose mode it associates or
 * dissociates within mAllowedCount, in multi-select it toggles selectedTagIds, and otherwise it
 * reports a plain click. A long press adds the tag to the selection and calls onMultiselectStart,
 * but isMultiselect changes only through setMultiselect or clearMultiSelectOptions.
 */
package com.zoho.notebook.tags

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.zoho.notebook.R
import com.zoho.notebook.databinding.TagsNavListItemBinding
import com.zoho.notebook.nb_data.zusermodel.ZTag
import com.zoho.notebook.widgets.CustomChip

/**
 * Tags grouped in sections by their first letter, one row per section with the letter as header
 * and the section's tags as chips. A long press starts multi-select where it is allowed; in choose
 * mode (built with the associated ids) a tap associates or dissociates the tag within the allowed
 * count.
 */
class TagsAdapter(private val context: Context, tagsList: ArrayList<ZTag>) :
    RecyclerView.Adapter<TagsAdapter.SectionViewHolder>() {

    /**
     * The adapter never edits associatedTagIds itself, so the checked state in choose mode follows
     * only what the constructor or setAssociatedTagIds provide.
     */
    interface TagListener {
        fun onTagClick(tagId: Long, isSelected: Boolean)
        fun onMultiselectStart(tagId: Long)
        fun associateTag(tagId: Long, tagLabel: String?)
        fun dissociateTag(tagId: Long, tagLabel: String?)
    }

    /**
     * Each pair holds a header letter or "#" and that section's tags sorted by lowercase label.
     * groupBy keeps first-seen order, so the sections come out sorted and a "#" section sits where
     * its first member sorts.
     */
    private var sections: List<Pair<String, List<ZTag>>> = emptyList()
    private var tagListener: TagListener? = null
    private var isChooseTags = false
    private var associatedTagIds: List<Long> = emptyList()
    private var isMultiSelectAllowed = true
    private var isMultiselect = false
    private val selectedTagIds = mutableSetOf<Long>()
    /**
     * The number of further tags choose mode may associate. It is -1 outside choose mode;
     * onChooseClick lowers it on associate and raises it on dissociate.
     */
    var mAllowedCount = -1

    /**
     * The primary constructor and init run first and build the sections; this body then switches
     * chips to checkable, with the associated ids checked.
     */
    constructor(context: Context, tagsList: ArrayList<ZTag>, associatedTagIds: ArrayList<Long>, allowedCount: Int) :
            this(context, tagsList) {
        isChooseTags = true
        this.associatedTagIds = associatedTagIds
        mAllowedCount = allowedCount
    }

    init {
        setTagsList(tagsList)
    }

    inner class SectionViewHolder(val binding: TagsNavListItemBinding) : RecyclerView.ViewHolder(binding.root)

    fun setTagListener(listener: TagListener?) {
        tagListener = listener
    }

    fun setTagsList(tagsList: ArrayList<ZTag>) {
        // Null and empty labels are dropped first, so the !! in sortedBy never meets null.
        sections = tagsList.filter { !it.label.isNullOrEmpty() }
            .sortedBy { it.label!!.lowercase() }
            .groupBy { sectionOf(it.label) }
            .toList()
        notifyDataSetChanged()
    }

    fun setAssociatedTagIds(tagIds: ArrayList<Long>) {
        associatedTagIds = tagIds
        notifyDataSetChanged()
    }

    fun setMultiSelectAllowed(isAllowed: Boolean) {
        isMultiSelectAllowed = isAllowed
    }

    fun setMultiselect(isMultiselect: Boolean) {
        this.isMultiselect = isMultiselect
        notifyDataSetChanged()
    }

    fun clearMultiSelectOptions() {
        isMultiselect = false
        selectedTagIds.clear()
        notifyDataSetChanged()
    }

    /** The row of the section that holds [label], or -1 when there is none. */
    fun getSectionIndex(label: String?): Int {
        // Uses the grouping rule, so "apple" finds the "A" row and "42" finds the "#" row.
        val section = sectionOf(label)
        return sections.indexOfFirst { it.first == section }
    }

    private fun sectionOf(label: String?): String {
        // A null or blank label, or one whose first non-space character is not a letter, goes to
        // "#": "  beta" gives "B" and "9lives" gives "#".
        val first = label?.trim()?.firstOrNull() ?: return "#"
        return if (first.isLetter()) first.uppercaseChar().toString() else "#"
    }

    override fun getItemCount(): Int = sections.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder {
        return SectionViewHolder(TagsNavListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: SectionViewHolder, position: Int) {
        // Chips are rebuilt on every bind, because a recycled row still holds the previous
        // section's chips.
        val (header, tags) = sections[position]
        holder.binding.header.text = header
        val chipGroup = holder.binding.tagCollection
        chipGroup.removeAllViews()
        tags.forEach { tag -> chipGroup.addView(createChip(tag)) }
    }

    private fun createChip(tag: ZTag): CustomChip {
        val tagId = tag.id
        return CustomChip(context).apply {
            text = tag.label
            // The mode is read when the chip is created, so a mode change takes effect only after
            // a rebind, which setMultiselect and clearMultiSelectOptions trigger.
            isCheckable = isChooseTags || isMultiselect
            isChecked = if (isChooseTags) associatedTagIds.contains(tagId) else selectedTagIds.contains(tagId)
            setOnClickListener {
                // Choose mode takes precedence over multi-select; outside both modes onTagClick
                // receives false.
                when {
                    isChooseTags -> onChooseClick(this, tag)
                    isMultiselect -> {
                        // Toggles membership: an already selected id is removed and reported as
                        // false, and an unselected id is added and reported as true.
                        val isSelected = !selectedTagIds.contains(tagId)
                        if (isSelected) selectedTagIds.add(tagId) else selectedTagIds.remove(tagId)
                        isChecked = isSelected
                        tagListener?.onTagClick(tagId, isSelected)
                    }
                    else -> tagListener?.onTagClick(tagId, false)
                }
            }
            setOnLongClickListener {
                // Returning false leaves the long press unhandled in choose mode, while
                // multi-select is already on, or when multi-select is disabled.
                if (isChooseTags || isMultiselect || !isMultiSelectAllowed) {
                    return@setOnLongClickListener false
                }
                // The pressed tag becomes the first selection before the listener is told.
                selectedTagIds.add(tagId)
                tagListener?.onMultiselectStart(tagId)
                true
            }
        }
    }

    private fun onChooseClick(chip: CustomChip, tag: ZTag) {
        // An associated tag is dissociated and frees one slot; otherwise a slot is spent if any
        // remain. For example, with mAllowedCount 1 one new tag is accepted and the count drops to
        // 0, and the next tag is refused.
        if (associatedTagIds.contains(tag.id)) {
            mAllowedCount += 1
            tagListener?.dissociateTag(tag.id, tag.label)
        } else if (mAllowedCount > 0) {
            mAllowedCount -= 1
            tagListener?.associateTag(tag.id, tag.label)
        } else {
            // Clears the check mark so the refused tag does not look chosen.
            chip.isChecked = false
            Toast.makeText(context, R.string.notecard_tag_limit, Toast.LENGTH_SHORT).show()
        }
    }
}
