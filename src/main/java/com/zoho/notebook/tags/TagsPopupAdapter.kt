/*
 * Supplies rows for a tag-suggestion popup list from a list of ZTagSuggestion items. Each row is
 * drawn as an error caption, a non-clickable header, or a tag chip styled by whether the tag is
 * stock. Rows are inflated once with a light or dark app theme and then recycled through
 * TagsViewHolder, so every branch of getView resets the visibility, text and styling a previous
 * row may have left. Taps on a row are passed to tagSuggestionListener with the row position, and
 * the listener's owner decides what selection means.
 */
package com.zoho.notebook.tags

import android.content.Context
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.zoho.notebook.R
import com.zoho.notebook.databinding.TagsPopupListItemBinding
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook.widgets.CustomChip

class TagsPopupAdapter() : BaseAdapter() {
    private var tagSuggestionList: ArrayList<ZTagSuggestion>? = null
    var tagSuggestionListener: TagSuggestionListener? = null;
    private var mContext: Context? = null
    /**
     * Read once in the secondary constructor, so rows inflated later keep that theme even if the
     * app theme changes while the adapter lives.
     */
    private var isDarkMode: Boolean = false;

    /**
     * The no-argument constructor leaves the context and list null, while getView and getCount
     * dereference them with non-null assertions, so both must be supplied before the adapter is
     * shown.
     */
    constructor(context: Context, tagSuggestionList: ArrayList<ZTagSuggestion>): this() {
        this.mContext = context
        this.tagSuggestionList = tagSuggestionList
        notifyDataSetChanged()
        isDarkMode = ThemeUtils.isDarkMode()
    }

    fun getTagsList(): ArrayList<ZTagSuggestion>{
        return tagSuggestionList!!;
    }

    /**
     * Swaps the backing list reference rather than copying its contents, then asks the list view
     * to redraw every row.
     */
    fun setTagsList(tagSuggestionList: ArrayList<ZTagSuggestion>){
        this.tagSuggestionList = tagSuggestionList;
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
       return tagSuggestionList?.size!!;
    }

    override fun getItem(position: Int): ZTagSuggestion? {
        return tagSuggestionList?.get(position)
    }

    override fun getItemId(position: Int): Long {
        return 0;
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView: View? = convertView
        val viewHolder: TagsViewHolder
        if (convertView == null) {
            // Inflating through a themed wrapper makes theme attributes in the row layout resolve
            // against the dark or light app theme instead of the host context's own theme.
            val wrapper = if (isDarkMode) ContextThemeWrapper(mContext, R.style.AppTheme_Dark)
            else ContextThemeWrapper(mContext, R.style.AppTheme)
            convertView = LayoutInflater.from(mContext).cloneInContext(wrapper).inflate(R.layout.tags_popup_list_item, null)!!
            viewHolder = TagsViewHolder(convertView)
            // Storing the holder on the view lets recycled rows skip the binding lookups in the
            // else branch below.
            convertView.tag = viewHolder
        } else {
            viewHolder = convertView.tag as TagsViewHolder
        }

        val item = getItem(position)
        if (item != null && item.itemType == ZTagSuggestion.TYPE_ERROR) {
            // A recycled header row may still hold a header label and the size of 14, so the text
            // and pixel size saved when the holder was built are restored here.
            viewHolder.mErrorCaption?.text = viewHolder.defaultErrorText
            viewHolder.defaultErrorTextSize?.let { viewHolder.mErrorCaption?.setTextSize(TypedValue.COMPLEX_UNIT_PX, it) }
            viewHolder.mAddIcon?.visibility = View.GONE
            viewHolder.mTagCaption?.visibility = View.GONE
            viewHolder.mErrorCaption?.visibility = View.VISIBLE
        } else if (item != null && item.itemType == ZTagSuggestion.TYPE_HEADER) {

            viewHolder.mErrorCaption?.text = item.mLabel
            // Uses the single-argument overload, while the error branch restores a raw pixel value
            // with COMPLEX_UNIT_PX because its saved size came from textSize.
            viewHolder.mErrorCaption?.setTextSize(14f)
            viewHolder.mTagCaption?.visibility = View.GONE
            viewHolder.mErrorCaption?.visibility = View.VISIBLE
            viewHolder.mAddIcon?.visibility = View.GONE
            viewHolder.binding.root.isClickable = false
        } else {
            viewHolder.mTagCaption?.visibility = View.VISIBLE
            viewHolder.mErrorCaption?.visibility = View.GONE
            // Any item that is neither an error nor a header reaches here and must be non-null.
            // Custom tags get an outlined chip, a hollow dot and the add icon. Stock tags get a
            // filled dot, no stroke and the tag_states background.
            if (!item!!.isStock) {
                viewHolder.mAddIcon?.visibility = View.VISIBLE
                viewHolder.mTagCaption?.chipStrokeWidth = DisplayUtils.dpToPx(mContext!!, 1).toFloat()
                if (isDarkMode){
                    viewHolder.mTagCaption?.chipStrokeColor = ContextCompat.getColorStateList(mContext!!, R.color.white)
                    viewHolder.mTagCaption?.chipBackgroundColor = ContextCompat.getColorStateList(mContext!!, R.color.transparent)
                } else {
                    viewHolder.mTagCaption?.chipStrokeColor = ContextCompat.getColorStateList(mContext!!, R.color.black)
                    viewHolder.mTagCaption?.chipBackgroundColor = ContextCompat.getColorStateList(mContext!!, R.color.transparent)
                }
                viewHolder.mTagCaption?.chipIcon = ContextCompat.getDrawable(mContext!!, R.drawable.tag_dot_hollow)
                viewHolder.mTagCaption?.text = item.mLabel
            }
            else {
                viewHolder.mTagCaption?.chipIcon = ContextCompat.getDrawable(mContext!!, R.drawable.tag_dot)
                // A stroke width of zero removes the outline that a recycled custom-tag row may
                // have set.
                viewHolder.mTagCaption?.chipStrokeWidth = 0f
                viewHolder.mTagCaption?.chipBackgroundColor = ContextCompat.getColorStateList(mContext!!, R.color.tag_states)
                viewHolder.mAddIcon?.visibility = View.GONE
                viewHolder.mTagCaption?.text = item.mLabel
            }
        }
        // Set again on every bind so that a recycled view reports its current position rather than
        // the one it was first built for.
        viewHolder.mTagCaption?.rootView?.setOnClickListener {
            tagSuggestionListener?.onTagPress(position)
        }
        return convertView!!
    }

    interface TagSuggestionListener {
        fun onTagPress(position: Int)
    }

    /**
     * Holds the three row views taken from the view binding of one inflated row.
     */
    inner class TagsViewHolder(view: View) {
        var mTagCaption: CustomChip? = null
        var mErrorCaption: CustomTextView? = null
        var mAddIcon: ImageView? = null
        lateinit var binding: TagsPopupListItemBinding

        init {
            binding = TagsPopupListItemBinding.bind(view)
            mTagCaption = binding.tagCaption
            mErrorCaption = binding.errorCaption
            mAddIcon = binding.addIcon
        }
        /**
         * These initializers run after the init block because of their order in the class, so
         * mErrorCaption is already bound and they capture the layout's original caption text and
         * size. Moving them above init would leave both null.
         */
        val defaultErrorText: CharSequence? = mErrorCaption?.text
        val defaultErrorTextSize: Float? = mErrorCaption?.textSize
    }
}
