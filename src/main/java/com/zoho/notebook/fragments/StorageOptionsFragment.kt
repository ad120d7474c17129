/*
 * Shows a two-row list for choosing internal or external storage for notes, with a tick on the
 * active choice. When the view is created, the stored storage preference picks the ticked row, and
 * the adapter's click handler writes a new choice back. Internal storage applies at once, while
 * external storage first shows an alert and applies only on its positive button. Either path saves
 * the preference and a size cap of 90% of the free space, reinitialises StorageUtils, sends sync
 * command 917 and finishes the activity with RESULT_OK.
 */
package com.zoho.notebook.fragments

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.notebook.R
import com.zoho.notebook.databinding.StorageOptionContentBinding
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook.widgets.CustomAlert

class StorageOptionsFragment : BaseFragment() {

    private lateinit var binding: StorageOptionContentBinding
    /**
     * Index of the ticked row (0 internal, 1 external); changed only when a choice is actually
     * applied.
     */
    internal var mSelectedPosition = 0
    /**
     * Row that was active when the screen opened; set once in onViewCreated and used to ignore
     * taps on that row.
     */
    private var currentSortOption = 0
    /**
     * Row labels; their order must match the indexes 0 (internal) and 1 (external) handled in the
     * click listener.
     */
    private val mItemList: ArrayList<String> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = StorageOptionContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        Analytics.logScreen("STORAGE")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A stored value of 1 maps to row 0; any other value maps to row 1.
        mSelectedPosition = if (NoteBookBaseApplication.getInstance().userPreferences.storage == 1) 0 else 1
        currentSortOption = mSelectedPosition
        mItemList.add(resources.getString(R.string.storage_internal))
        mItemList.add(resources.getString(R.string.storage_external))
        val mRecyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        mRecyclerView.layoutManager = layoutManager
        mRecyclerView.adapter = SortOptionsAdapter()
        // On dark-mode tablets the container takes the nav_bg_color theme attribute, with white as
        // the fallback.
        if (DisplayUtils.isTablet(context) && ThemeUtils.isDarkMode()) {
            binding.storageOptionsContainer?.setBackgroundColor(ColorUtil.getColorByThemeAttr(context, R.attr.nav_bg_color, Color.WHITE))
        }
    }

    inner class SortOptionsAdapter : RecyclerView.Adapter<SortOptionsAdapter.SortOptionViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SortOptionViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.sortoptions_list_items, parent, false)
            return SortOptionViewHolder(view)
        }

        override fun onBindViewHolder(holder: SortOptionViewHolder, position: Int) {
            // The tag carries the bound position, so the listener reads the row index from the
            // clicked view rather than a captured value.
            holder.mRootView.tag = position
            holder.mRootView.setOnClickListener { v ->
                val index = v.tag as Int
                // Tapping the row that was already active on open does nothing.
                if (index == currentSortOption) return@setOnClickListener
                when (index) {
                    0 -> {
                        Analytics.logEvent("STORAGE", "SETTINGS", "STORAGE_INTERNAL")
                        NoteBookBaseApplication.getInstance().userPreferences.storage = 1
                        mSelectedPosition = index
                        // Limit storage to 90% of the currently available space
                        val maxSize: Long = Math.ceil(StorageUtils.getAvailableInternalMemorySize().toDouble() * 0.9f).toLong()
                        // For example, 1000 available gives ceil(1000 × 0.9) = 900.
                        NoteBookBaseApplication.getInstance().userPreferences.maxStorageSize = maxSize
                        // Must follow the preference write, because init is passed the storage
                        // value read back from preferences.
                        StorageUtils.getInstance().init(activity!!.applicationContext, NoteBookBaseApplication.getInstance().userPreferences.storage)
                        sendSyncCommand(917, -1L)
                        // RESULT_OK tells the caller that the storage location changed.
                        mActivity.setResult(Activity.RESULT_OK)
                        mActivity.finish()
                    }
                    1 -> {
                        // External storage needs confirmation; the alert shows the description and
                        // an OK caption.
                        val customAlert = CustomAlert(mActivity)
                        customAlert.setCustomMessage(resources.getString(R.string.storage_external_description))
                        customAlert.setPositiveBtnCaption(resources.getString(R.string.COM_NOTEBOOK_OK))
                        customAlert.setCustomAlertListener(object : CustomAlert.CustomAlertListener {
                            override fun onPositiveBtnClicked() {
                                Analytics.logEvent("STORAGE", "SETTINGS", "STORAGE_EXTERNAL")
                                NoteBookBaseApplication.getInstance().userPreferences.storage = 2
                                // Long.times(Float) yields a Float, so the product is rounded to
                                // float precision before ceil; 1000 available still gives 900.
                                val maxSize: Long = Math.ceil((StorageUtils.getAvailableExternalMemorySize().times(0.9f)).toDouble()).toLong()
                                NoteBookBaseApplication.getInstance().userPreferences.maxStorageSize = maxSize
                                mSelectedPosition = index
                                StorageUtils.getInstance().init(activity!!.applicationContext, NoteBookBaseApplication.getInstance().userPreferences.storage)
                                sendSyncCommand(917, -1L)
                                mActivity.setResult(Activity.RESULT_OK)
                                mActivity.finish()
                            }

                            // Negative, cancel and dismiss all leave the preference, the cap and
                            // the tick unchanged.
                            override fun onNegativeBtnClicked() {
                            }

                            override fun onCancel() {
                            }

                            override fun onDismiss() {
                            }
                        })
                        customAlert.showAlertDialog(mActivity)
                    }
                }
                // Runs as soon as the row is tapped, before any alert answer, so an unconfirmed
                // external choice redraws with the old tick.
                notifyDataSetChanged()
            }
            // Recomputed on every bind because recycled holders may carry an earlier row's
            // visibility.
            holder.mTickIcon.visibility = if (mSelectedPosition == position) View.VISIBLE else View.GONE
            holder.mName.text = mItemList[position]
        }

        override fun getItemCount(): Int {
            // Two rows once onViewCreated has filled the list.
            return mItemList.size
        }

        /**
         * Caches the title and tick views so binding does not repeat the lookups.
         */
        inner class SortOptionViewHolder(var mRootView: View) : RecyclerView.ViewHolder(mRootView) {
            var mName: TextView = mRootView.findViewById(R.id.sortoptions_list_title)
            var mTickIcon: ImageView = mRootView.findViewById(R.id.icn_tick)
        }
    }

}
