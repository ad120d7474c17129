/*
 * Gives a ViewPager2 two ZReminderNotificationFragment tabs, overdue at position 0 and upcoming at
 * any other position. It keeps a reference to each fragment it creates so the host can reach them.
 */
package com.zoho.notebook.adapters

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zoho.notebook.fragments.ZReminderNotificationFragment

class ReminderTabAdapter(bundle: Bundle, fragmentManager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Set only inside createFragment and readable from outside, it stays null until the pager
     * first asks for that tab.
     */
    var mOverdueReminderFragment : ZReminderNotificationFragment? = null
        private set
    var mUpcomingReminderFragment : ZReminderNotificationFragment? = null
        private set

    private var mBundle : Bundle? = bundle

    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        var bundle : Bundle? = mBundle
        if(bundle == null) {
            bundle = Bundle()
        }
        var fragment : ZReminderNotificationFragment?
        // Tab 0 lists overdue reminders (view type 1), tab 1 upcoming ones (view type 2)
        if(position == 0) {
            // The view type is written into the bundle given to the constructor, not into a copy,
            // so after both tabs are created that bundle holds the value from the last call.
            bundle.putInt("reminderViewType", 1)
            fragment = ZReminderNotificationFragment.getInstance(bundle)
            mOverdueReminderFragment = fragment
        } else {
            bundle.putInt("reminderViewType", 2)
            fragment = ZReminderNotificationFragment.getInstance(bundle)
            mUpcomingReminderFragment = fragment
        }
        return fragment!!
    }

}
