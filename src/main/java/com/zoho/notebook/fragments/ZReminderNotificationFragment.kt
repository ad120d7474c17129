/*
 * Shows the notes that have reminders of one kind as a two-column grid of snapshots. The view type
 * and an optional FilterModel come from the arguments. loadNotes asks getZNoteDataHelper for the
 * matching notes, refills mNoteList and shows the empty text when nothing matches. mNoteList is
 * shared with the inner NotificationAdapter, which reads it for counts, binding and clicks. The
 * list is reloaded when the view is created, on refreshData and after any activity result, and
 * each reload needs mBinding, so none happens after the view is destroyed.
 */
package com.zoho.notebook.fragments

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.notebook.R
import com.zoho.notebook.databinding.NotificationItemBinding
import com.zoho.notebook.databinding.NotificationLayoutBinding
import com.zoho.notebook.glide.ImageLoaderTask
import com.zoho.notebook.nb_data.utils.FilterModel
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.utils.ThemeUtils

/**
 * One page of the reminders tabs: the notes whose reminders are overdue (reminderViewType 1) or
 * upcoming (reminderViewType 2), as snapshots; a tap opens the note.
 */
class ZReminderNotificationFragment : BaseNotesFragment() {

    private var mBinding: NotificationLayoutBinding? = null
    private var mAdapter: NotificationAdapter? = null
    private val mNoteList = ArrayList<ZNote>()
    private var mFilterModel: FilterModel? = null

    /**
     * Falls back to OVERDUE when there are no arguments or they lack the key.
     */
    private val reminderViewType: Int
        get() = arguments?.getInt(KEY_REMINDER_VIEW_TYPE, OVERDUE) ?: OVERDUE

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = NotificationLayoutBinding.inflate(inflater, container, false)
        mBinding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null when no filter was passed; it goes to the query as is.
        mFilterModel = arguments?.getSerializable(KEY_FILTER) as? FilterModel
        val adapter = NotificationAdapter()
        mAdapter = adapter
        mBinding?.notificationRecyclerView?.let {
            it.layoutManager = GridLayoutManager(requireContext(), GRID_COLUMNS)
            it.adapter = adapter
        }
        // Only UPCOMING gets the upcoming text; any other view type shows the overdue text.
        mBinding?.emptyText?.setText(if (reminderViewType == UPCOMING) R.string.no_upcoming_reminders else R.string.no_overdue_reminders)
        setDarkOrLightTheme()
        // Runs after the adapter is attached, so notifyDataSetChanged in loadNotes reaches it.
        loadNotes()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // With the binding gone, loadNotes and setDarkOrLightTheme return early.
        mBinding = null
    }

    /** Reloads the list, with the filter of [bundle] when it carries one. */
    fun refreshData(bundle: Bundle?) {
        (bundle?.getSerializable(KEY_FILTER) as? FilterModel)?.let { mFilterModel = it }
        // Reloads with the current filter: the one just taken from the bundle, or the earlier one
        // when the bundle had none.
        loadNotes()
    }

    fun setDarkOrLightTheme() {
        val binding = mBinding ?: return
        val isDark = ThemeUtils.isDarkMode()
        // The colors are chosen from the dark-mode setting at each call, so the page follows the
        // theme only when this runs again.
        binding.root.setBackgroundColor(ContextCompat.getColor(binding.root.context,
            if (isDark) R.color.application_bg_dark_color else R.color.application_container_background_color))
        binding.emptyText.setTextColor(if (isDark) Color.WHITE else Color.BLACK)
    }

    /** A note opened from the list may have had its reminder changed or removed, so the list is read again. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        loadNotes()
    }

    /** The page has no selection or popup of its own to close; home and back are left to the tabs' host. */
    fun onAndroidHome() {
    }

    fun onBackPress() {
    }

    private fun loadNotes() {
        val binding = mBinding ?: return
        // Cleared and refilled in place, since the adapter reads this same list.
        mNoteList.clear()
        mNoteList.addAll(getZNoteDataHelper().getReminderNotificationNote(reminderViewType, mFilterModel))
        // The whole list is rebound, because the new result may differ at any position.
        mAdapter?.notifyDataSetChanged()
        binding.emptyText.visibility = if (mNoteList.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun onItemClick(note: ZNote) {
        // Opens the note with an empty bundle, tagged with the screen name REMINDERS.
        getUiOpenUtil().openNote(note, Bundle(), SCREEN_NAME)
    }

    inner class NotificationAdapter : RecyclerView.Adapter<NotificationViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder =
            NotificationViewHolder(NotificationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount(): Int = mNoteList.size

        override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
            val note = mNoteList[position]
            // The selection mark is always hidden on this page.
            holder.binding.selectedImage.visibility = View.GONE
            ImageLoaderTask.loadGridNoteSnap(note, holder.binding.notificationSimpledraweeview)
            holder.itemView.setOnClickListener {
                // The position is read when the tap happens, not captured at bind, so the current
                // note opens; NO_POSITION means the holder is no longer bound, and the tap is
                // ignored.
                val index = holder.bindingAdapterPosition
                if (index != RecyclerView.NO_POSITION) onItemClick(mNoteList[index])
            }
        }
    }

    class NotificationViewHolder(val binding: NotificationItemBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private const val KEY_REMINDER_VIEW_TYPE = "reminderViewType"
        private const val KEY_FILTER = "filter"
        private const val OVERDUE = 1
        private const val UPCOMING = 2
        private const val GRID_COLUMNS = 2
        private const val SCREEN_NAME = "REMINDERS"

        /** The bundle is copied, so the two tabs built from one shared bundle keep their own view type. */
        @JvmStatic
        fun getInstance(bundle: Bundle?): ZReminderNotificationFragment {
            val fragment = ZReminderNotificationFragment()
            fragment.arguments = if (bundle != null) Bundle(bundle) else Bundle()
            return fragment
        }
    }
}
