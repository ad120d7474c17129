/*
 * Hosts two reminder tabs, overdue at position 0 and upcoming at position 1, in a ViewPager filled
 * by ReminderTabAdapter and labelled through a TabLayoutMediator. onCreateView inflates the
 * binding that the other methods read, so they can only run after it. Refresh, theme,
 * activity-result, home and back events are passed on to the adapter's per-tab fragments. The last
 * three go only to the fragment of the tab currently shown.
 */
package com.zoho.notebook.fragments

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import com.google.android.material.tabs.TabLayoutMediator
import com.zoho.notebook.R
import com.zoho.notebook.activities.NoteBookActivity
import com.zoho.notebook.adapters.ReminderTabAdapter
import com.zoho.notebook.databinding.FragmentReminderTabsBinding
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.utils.ThemeUtils

class RemindersTabFragment : BaseNotesFragment(), View.OnClickListener {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: FragmentReminderTabsBinding
    /**
     * Replaced on every initViews call; its tab fragment fields are nullable, so each forwarding
     * call goes through safe calls and does nothing when a tab fragment is absent.
     */
    private var mReminderAdapter: ReminderTabAdapter? = null
    /**
     * Kept so the previous mediator can be detached before a new one is attached.
     */
    private var mTabLayoutMediator: TabLayoutMediator? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        // Detaching first unhooks the old mediator from the pager and tab layout before a new
        // adapter and mediator replace them, for example after a configuration change.
        mTabLayoutMediator?.detach()
        // requireArguments throws IllegalStateException if the fragment was created without
        // arguments.
        mReminderAdapter = ReminderTabAdapter(requireArguments(), childFragmentManager, lifecycle)
        mBinding.viewPager.adapter = mReminderAdapter
        // Positions other than OVERDUE_TAB and UPCOMING_TAB get no label.
        mTabLayoutMediator = TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager) { tab, position ->
            when (position) {
                OVERDUE_TAB -> {
                    tab.setText(R.string.overdue_reminders)
                }
                UPCOMING_TAB -> {
                    tab.setText(R.string.upcoming_reminders)
                }
            }
        }.also { it.attach() }
    }

    private fun setTabLayoutDarkOrLightTheme() {
        val textColor: Int
        val selectedTabTextColor: Int
        // Only the unselected text color depends on the theme; both branches use the same selected
        // color.
        if (ThemeUtils.isDarkMode()) {
            textColor = Color.WHITE
            selectedTabTextColor = resources.getColor(R.color.switch_color)
        } else {
            textColor = Color.BLACK
            selectedTabTextColor = resources.getColor(R.color.switch_color)
        }
        // The background color is resolved from the theme's colorPrimary attribute via mActivity.
        mBinding.tabLayout.background = ColorDrawable(
            ColorUtil.getColorByThemeAttr(mActivity, R.attr.colorPrimary,
                R.color.application_container_background_color)
        )
        mBinding.tabLayout.setTabTextColors(textColor, selectedTabTextColor)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentReminderTabsBinding.inflate(inflater, container, false)
        return mBinding.root
    }


    /**
     * The same bundle goes to both tab fragments, not only the visible one.
     */
    fun refreshData(bundle: Bundle?) {

        mReminderAdapter?.let {
            it.mOverdueReminderFragment?.refreshData(bundle)
            it.mUpcomingReminderFragment?.refreshData(bundle)
        }

    }

    /**
     * Rebuilds the adapter and mediator so the tabs are recreated for the new configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        initViews()
    }

    /**
     * Themes the tab strip first, then each tab fragment that exists.
     */
    fun setDarkOrLightTheme() {
        setTabLayoutDarkOrLightTheme()
        mReminderAdapter?.let {
            it.mOverdueReminderFragment?.setDarkOrLightTheme()
            it.mUpcomingReminderFragment?.setDarkOrLightTheme()
        }
    }


    /**
     * The result is routed by the pager's current item, so only the visible tab's fragment gets
     * it. If the user switched from tab 0 to tab 1 before the result arrived, the upcoming
     * fragment receives it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (mBinding.viewPager.currentItem) {
            OVERDUE_TAB -> {
                mReminderAdapter?.mOverdueReminderFragment?.onActivityResult(
                    requestCode,
                    resultCode,
                    data
                )
            }
            UPCOMING_TAB -> {
                mReminderAdapter?.mUpcomingReminderFragment?.onActivityResult(
                    requestCode,
                    resultCode,
                    data
                )
            }
        }
    }


    /**
     * Like back handling, home goes only to the visible tab's fragment.
     */
    fun onAndroidHome() {
        when (mBinding.viewPager.currentItem) {
            OVERDUE_TAB -> {
                mReminderAdapter?.mOverdueReminderFragment?.onAndroidHome()
            }
            UPCOMING_TAB -> {
                mReminderAdapter?.mUpcomingReminderFragment?.onAndroidHome()
            }
        }
    }

    fun onBackPress() {
        when (mBinding.viewPager.currentItem) {
            OVERDUE_TAB -> {
                mReminderAdapter?.mOverdueReminderFragment?.onBackPress()
            }
            UPCOMING_TAB -> {
                mReminderAdapter?.mUpcomingReminderFragment?.onBackPress()
            }
        }
    }

    companion object {
        /**
         * These positions must match both the mediator labels and the currentItem routing below.
         */
        const val OVERDUE_TAB = 0
        const val UPCOMING_TAB = 1
    }

    /**
     * The toolbar home id is handled as back. The bottom options view toggles the activity's
     * bottom bar, and the cast throws ClassCastException unless mActivity is a NoteBookActivity.
     */
    override fun onClick(view: View?) {
        view?.id?.let {
            when(it) {
                android.R.id.home -> {
                    onBackPress()
                }
                R.id.bottom_more_options_view -> {
                    (mActivity as NoteBookActivity).showOrHideBottomBar()

                }
            }
        }
    }

    /**
     * Returning true consumes the home item after routing it to the visible tab's back handling;
     * other items go to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPress()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
