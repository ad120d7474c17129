/*
 * Connects the navigation drawer's lifecycle to NoteBookActivity, logging open and close events
 * and keeping the drawer content current. The drawer menu is inflated on the first slide, and
 * activity.isMenuInflated stops it being inflated again. A menu item waiting in
 * activity.mCurrentMenuItem is acted on only once the drawer is nearly closed, and is then
 * cleared. Opening the drawer refreshes the premium button, user info and last-sync text, and runs
 * analytics and snackbar hiding once the bottom-bar tip is hidden.
 */
package com.zoho.notebook.activities

import android.app.Activity
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.utils.ZUtil.isGuestAccount
import com.zoho.notebook.nb_core.utils.RootUtil
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.utils.PaidUtils

class NoteBookActivityDrawerToggle(
    private val activity: NoteBookActivity,
    themedContext: Activity,
    drawerLayout: DrawerLayout,
    toolbar: Toolbar?,
    openDrawerContentDescRes: Int, closeDrawerContentDescRes: Int
) : ActionBarDrawerToggle(themedContext, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes) {

    override fun onDrawerClosed(drawerView: View) {
        Analytics.logEvent("NOTEBOOK_GRID", "NOTEBOOK", "NAVIGATION_DRAWER_CLOSE")
        super.onDrawerClosed(drawerView)
        // 1001 is the same code that onError treats as an unconfirmed account, so closing the
        // drawer shows that message again.
        if (activity.userPreferences.syncErrorCode == 1001) {
            activity.setAccountNotConformMsg()
        }
    }

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        super.onDrawerSlide(drawerView, slideOffset)
        val navigationView = activity.mDrawerView
        if (!activity.isMenuInflated && navigationView != null) {
            navigationView.menu.clear()
            navigationView.inflateMenu(R.menu.drawer_menu)
            // The item is taken by its position in drawer_menu, so reordering the menu changes
            // which item this hides. It stays visible only on Samsung devices for business or
            // ZohoOne users.
            val item = navigationView.menu.getItem(2)
            if (!RootUtil.isSamsungDevice() || !PaidUtils.isBusinessOrZohoOneUser()) {
                item.isVisible = false
            }
            activity.setCheckForVisibleFragment()
            activity.setDropImage()
            //remove these items from guest user
            val menu = navigationView.menu
            if (isGuestAccount()) {
                val menuItem = menu.findItem(R.id.nav_shared_with_me)
                menuItem?.isVisible = false
                menu.findItem(R.id.sync_btn)?.isVisible = false
            }
            // The flag is set only after inflating, so a null mDrawerView leaves it false and
            // inflation is retried on the next slide.
            activity.isMenuInflated = true
        }
        val menuItem = activity.mCurrentMenuItem
        // An offset below 0.01 counts as closed, so the pending selection runs after the drawer
        // has slid shut rather than while it is open.
        if (slideOffset < 0.01 && menuItem != null) {
            activity.onPerformMenuSelected(menuItem.itemId, menuItem)
            if (activity.isUserMenu) {
                activity.setNavigationMenu()
            }
            activity.mCurrentMenuItem = null
            activity.setUserInfo()
        }
    }

    override fun onDrawerOpened(drawerView: View) {
        activity.hideActionConflictSnackbar()
        // onDrawerOpenedLambda runs as the callback of hideBottomBarTip; the lines after this run
        // immediately.
        activity.hideBottomBarTip {
            onDrawerOpenedLambda()
        }
        // The guest check comes first, so a guest account gets the guest button even if isLoggedIn
        // is also true.
        if (activity.accountUtil.isGuest) {
            activity.setUpGuestPremiumBtn()
        } else if (activity.accountUtil.isLoggedIn) {
            activity.setUpPremiumBtn()
        }
        activity.setUserInfo()
        activity.updateLastSyncText()
        super.onDrawerOpened(drawerView)
    }

    private fun onDrawerOpenedLambda() {
        Analytics.logEvent("NOTEBOOK_GRID", "NOTEBOOK", "NAVIGATION_DRAWER_OPEN")
        // sendStatusCheck(false) runs only when the grid fragment exists, but pending sync is
        // shown or hidden in every case.
        if (activity.noteBookGridFragment != null) {
            activity.noteBookGridFragment.hideSnackBar()
            activity.noteBookGridFragment.removeNotebookTitleFocus()
            activity.sendStatusCheck(false)
        }
        activity.showOrHidePendingSync()
    }

    override fun onDrawerStateChanged(newState: Int) {
        activity.mDrawer?.let {
            // While the drawer is settling and not fully open, the action-conflict snackbar is
            // hidden.
            if (newState == DrawerLayout.STATE_SETTLING) {
                if (!it.isDrawerOpen(Gravity.START)) {
                    activity.hideActionConflictSnackbar()
                }
            }
        }
    }
}
