/*
 * Shows a settings screen where the user picks the photo upload quality from four rows: original,
 * large, medium and small. On construction it reads the stored quality from user preferences,
 * defaulting to "original". Each row's selected flag is set by comparing its type with that value.
 * The nested adapter owns the row list. Tapping a row writes its type straight back to
 * preferences, moves the selected flag to that row and redraws the list. The host calls
 * setActionBar separately once the view sits inside an AppCompatActivity.
 */
package com.zoho.notebook.settings.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.databinding.UploadDownloadSettingItemBinding
import com.zoho.notebook.db.app.helper.UserPreferences
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.notebook.settings.support.UploadOptions
import com.zoho.notebook.utils.ThemeUtils

class PhotoSizeSettingView @JvmOverloads constructor(context: Context,
                                                     attrs: AttributeSet? = null,
                                                     defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    private var uploadSettingRv: RecyclerView? = null
    /**
     * Holds the quality read during construction. Row taps update preferences and the adapter's
     * list but never this field, so getSelectedOption keeps returning the initial value.
     */
    private var selectedUploadOption: String? = null
    private var uploadOptionAdapter: UploadOptionAdapter? = null
    // Declared before the init block, which reads it.
    private val userPreferences: UserPreferences by lazy { NoteBookApplication.getInstance().userPreferences }

    init {
        initializeViews(context)
    }

    fun getSelectedOption() = selectedUploadOption

    private fun getOptions(caption: String, type: String, selectedOption: String): UploadOptions {
        return UploadOptions().apply {
            this.caption = caption
            this.type = type
            // Only the row whose type equals the stored value is marked. With "medium" stored, the
            // third row is selected, and a stored value matching none of the four types leaves
            // every row unselected.
            this.isSelected = (selectedOption == type)
        }
    }

    private fun initializeViews(context: Context) {
        val inflate = LayoutInflater.from(context).inflate(R.layout.upload_download_setting, null)
        addView(inflate)
        selectedUploadOption = userPreferences.uploadImageQuality
        // A missing or empty preference falls back to "original", which also makes the non-null
        // assertions below hold.
        if(selectedUploadOption.isNullOrEmpty()){
            selectedUploadOption = "original"
        }
        val uploadOptionsList = ArrayList<UploadOptions>()
        uploadOptionsList.add(getOptions(context.resources.getString(R.string.upload_original), "original", selectedUploadOption!!))
        uploadOptionsList.add(getOptions(context.resources.getString(R.string.high_text), "large", selectedUploadOption!!))
        uploadOptionsList.add(getOptions(context.resources.getString(R.string.medium_text), "medium", selectedUploadOption!!))
        uploadOptionsList.add(getOptions(context.resources.getString(R.string.low_text), "small", selectedUploadOption!!))
        uploadOptionAdapter = UploadOptionAdapter(uploadOptionsList)
        uploadSettingRv = findViewById(R.id.upload_option_recycler_view)
        uploadSettingRv?.let {
            with(it) {
                layoutManager = LinearLayoutManager(context)
                adapter = uploadOptionAdapter
            }
        }
        // On dark-mode tablets the options container takes the theme's navigation background
        // colour instead of the layout's own.
        if (DisplayUtils.isTablet(context) && ThemeUtils.isDarkMode()) {
            val divider = inflate.findViewById<View?>(R.id.photoOptionsContainer)
            divider?.setBackgroundColor(ColorUtil.getColorByThemeAttr(context, R.attr.nav_bg_color, -1))
        }
    }

    private var actionBarView: View? = null
    fun setActionBar() {
        val toolBar = findViewById<Toolbar>(R.id.tool_bar)
        // The cast requires the view's context to be an AppCompatActivity; any other context
        // throws ClassCastException.
        val activity = context as AppCompatActivity
        activity.setSupportActionBar(toolBar)
        activity.supportActionBar?.let {
            it.setCustomView(R.layout.actionbar_note_color)
            it.setDisplayShowCustomEnabled(true)
            it.elevation = 0f
            // Kept so the caption inside the custom action bar layout can be styled below.
            actionBarView = it.customView
        }
        actionBarView?.findViewById<CustomTextView>(R.id.caption)?.apply {
            setTypeface(typeface, Typeface.BOLD)
            setText(R.string.photo_size)
        }
    }

    class UploadOptionAdapter(private val itemList: ArrayList<UploadOptions>) : RecyclerView.Adapter<UploadOptionAdapter.OptionViewHolder>() {

        override fun getItemCount(): Int {
            return itemList.size
        }

        override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
            holder.bind(position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.upload_download_setting_item, parent, false)
            return OptionViewHolder(UploadDownloadSettingItemBinding.bind(itemView))
        }

        /**
         * Declared inner so the holder can read the adapter's itemList and call
         * notifyDataSetChanged.
         */
        inner class OptionViewHolder(var mBinding: UploadDownloadSettingItemBinding) : RecyclerView.ViewHolder(mBinding.root) {

            private val userPreferences : UserPreferences = NoteBookApplication.getInstance().userPreferences
            private fun handelSelectedProcess(selectedPosition: Int) {
                // A type outside the four known values leaves the preference unchanged, though the
                // selected flag still moves below.
                when(itemList[selectedPosition].type) {
                    "original" -> {
                        userPreferences.uploadImageQuality = "original"
                    }
                    "large" -> {
                        userPreferences.uploadImageQuality = "large"
                    }
                    "medium" -> {
                        userPreferences.uploadImageQuality = "medium"
                    }
                    "small" -> {
                        userPreferences.uploadImageQuality = "small"
                    }
                }
                // Clears every other row so exactly one option is selected after a tap.
                itemList.forEachIndexed { index, options ->
                    options.isSelected = index == selectedPosition
                }
                // A full refresh rebinds all rows, so the previously selected row redraws as
                // unselected.
                notifyDataSetChanged()
            }

            fun bind(position: Int) {
                val options = itemList[position]
                // The click handler reads the position from the tag at click time, so a recycled
                // holder acts on the row it was last bound to.
                mBinding.root.tag = position
                mBinding.root.setOnClickListener {
                    handelSelectedProcess(it.tag as Int)
                }
                mBinding.model = options
                mBinding.executePendingBindings()
            }
        }
    }
}
