/*
 * Shows a reminders page whose label text is chosen by its arguments: if the argument bundle holds
 * the "Key_for_overdue" key, the overdue label is used, otherwise the upcoming one. getInstance
 * stores the given bundle as the fragment's arguments. onViewCreated looks up the recycler and
 * text views and then sets the label. refreshData can later pad the recycler and read the caller
 * code and notebook id from a fresh bundle.
 */
package com.zoho.notebook.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.zoho.notebook.R
import com.zoho.notebook.widgets.NonAdapterTitleTextView

class ReminderOverdueFragment : Fragment() {
    private var mNoteBookId: Long = 0L
    private var mTitle: NonAdapterTitleTextView? = null
    private var mText: TextView? = null
    private var mNotificationRecyclerView: RecyclerView? = null
    private var mMarginSpace = 0
    private var mComeFrom = 0
    /**
     * Only the key's presence is checked, not its value; a null argument bundle falls through to
     * the upcoming label.
     */
    private fun showReminders() {
        if (arguments != null && requireArguments().containsKey("Key_for_overdue")) {
            mText?.text = "Over Due Fragment"
        } else {
            mText?.text = "Upcoming Reminder"
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_reminder_overdue, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        mNotificationRecyclerView = view.findViewById(R.id.notification_recycler_view)
        mText = view.findViewById(R.id.empty_text)
        // Must run after the lookups above, because mText is null until then and the safe call
        // would silently skip setting the label.
        showReminders()
    }

    /**
     * Before onViewCreated the recycler view is null, so padding is skipped; a null bundle leaves
     * the stored caller code and notebook id unchanged.
     */
    fun refreshData(bundle: Bundle?) {
        if (mNotificationRecyclerView != null) {
            mNotificationRecyclerView!!.setPadding(
                mMarginSpace / 2,
                mMarginSpace / 2,
                mMarginSpace / 2,
                mMarginSpace / 2
            )
        }
        if (bundle != null) {
            // Missing keys read as Bundle defaults, 0 and 0L.
            mComeFrom = bundle.getInt("reminderComeFrom")
            mNoteBookId = bundle.getLong("notebookId")
        }
    }
    companion object {
        @JvmStatic
        fun getInstance(bundle: Bundle?): ReminderOverdueFragment {
            val reminderOverdueFragment = ReminderOverdueFragment()
            reminderOverdueFragment.arguments = bundle
            return reminderOverdueFragment
        }
    }
}
