/*
 * Shows a settings panel for choosing the upload image quality: it reads the stored quality from
 * UserPreferences, builds four options (small, medium, large, original) and lists them in a
 * vertical RecyclerView. UploadOptionAdapter binds each UploadOptions item to a data-bound row.
 * Tapping a row writes that option's type back to UserPreferences, marks only that row as selected
 * and redraws the whole list. The stored preference string and each option's type field share the
 * same four values, which is how the initial selection is matched.
 */
package com.zoho.notebook.settings.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.databinding.UploadDownloadSettingItemBinding
import com.zoho.notebook.db.app.helper.UserPreferences
import com.zoho.notebook.settings.support.UploadOptions

class UploadDownloadSettingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    private var mUploadSettingRv: RecyclerView? = null
    private var mUploadOptionAdapter : UploadOptionAdapter? = null
    /**
     * Resolved on first use, which happens during construction because init calls initializeViews.
     */
    private val mUserPreferences : UserPreferences by lazy {
        NoteBookApplication.getInstance().userPreferences
    }

    init {
        initializeViews(context)
    }

    /**
     * Marks the option selected only when its type equals the stored value; for example, with a
     * stored "medium" only the "medium" option gets isSelected = true.
     */
    private fun getOptions(caption : String, type : String, mSelectedUploadOption : String): UploadOptions {
        val uploadOptions = UploadOptions()
        uploadOptions.caption = caption
        uploadOptions.type = type
        uploadOptions.isSelected = mSelectedUploadOption == type
        return uploadOptions
    }

    private fun initializeViews(context: Context) {
        var uiView = LayoutInflater.from(context).inflate(R.layout.upload_download_setting, null)
        addView(uiView)

        var mSelectedUploadOption = mUserPreferences.uploadImageQuality
        // A missing or empty preference falls back to "original". A stored value that matches none
        // of the four types leaves every row unselected.
        if (mSelectedUploadOption == null || TextUtils.isEmpty(mSelectedUploadOption)) {
            mSelectedUploadOption = "original"
        }
        val itemList: ArrayList<UploadOptions> = ArrayList()

        itemList.add(getOptions(getContext().resources.getString(R.string.low_text),
            "small", mSelectedUploadOption))
        itemList.add(getOptions(getContext().resources.getString(R.string.medium_text),
            "medium", mSelectedUploadOption))
        itemList.add(getOptions(getContext().resources.getString(R.string.high_text),
            "large", mSelectedUploadOption))
        itemList.add(getOptions(getContext().resources.getString(R.string.upload_original),
            "original", mSelectedUploadOption))

        mUploadOptionAdapter = UploadOptionAdapter(itemList)

        // Looked up through this FrameLayout, so the view must be found inside the layout added
        // just above.
        mUploadSettingRv = findViewById(R.id.upload_option_recycler_view)
        mUploadSettingRv?.run {
            layoutManager = LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false)
            adapter = mUploadOptionAdapter
        }
    }

    class UploadOptionAdapter (private val mItemList : ArrayList<UploadOptions>) : RecyclerView.Adapter<UploadOptionAdapter.OptionViewHolder>() {
        inner class OptionViewHolder(var mBinding: UploadDownloadSettingItemBinding) : RecyclerView.ViewHolder(mBinding.root) {

            /**
             * Each view holder takes its own reference to the shared preferences object.
             */
            private val mUserPreferences: UserPreferences = NoteBookApplication.getInstance().userPreferences

            /**
             * The when block writes only the four known types; any other type leaves the
             * preference unchanged but still moves the selection.
             */
            private fun handelSelectedProcess(selectedPosition: Int) {
                when (mItemList[selectedPosition].type) {
                    "medium" ->
                        mUserPreferences.uploadImageQuality = "medium"
                    "large" ->
                        mUserPreferences.uploadImageQuality = "large"
                    "small" ->
                        mUserPreferences.uploadImageQuality = "small"
                    "original" ->
                        mUserPreferences.uploadImageQuality = "original"
                }
                // Clears the flag on every other item so that exactly one option shows as
                // selected.
                mItemList.forEachIndexed{position, option ->
                    option.isSelected = (position == selectedPosition)
                }
                // A full refresh is needed because both the newly chosen row and the previously
                // selected row change appearance.
                notifyDataSetChanged()
            }

            fun bind(position: Int) {
                val item = mItemList[position]
                item.let {
                    // The position is stored in the tag when the row is bound, and the click
                    // handler reads it back. Because notifyDataSetChanged rebinds every row, each
                    // tag is refreshed after every selection.
                    mBinding.root.tag = position
                    mBinding.root.setOnClickListener {v ->
                        handelSelectedProcess(v.tag as Int)
                    }
                    mBinding.model = it
                    // Applies the binding right away so a recycled row never briefly shows the
                    // previous item's state.
                    mBinding.executePendingBindings()
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : OptionViewHolder {
            val layoutView =
                LayoutInflater.from(parent.context).inflate(R.layout.upload_download_setting_item, parent, false)
            val binding = UploadDownloadSettingItemBinding.bind(layoutView)
            return OptionViewHolder(binding)
        }

        override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
            holder.bind(position)
        }

        override fun getItemCount(): Int {
            return mItemList.size
        }
    }
}
