/*
 * Lets one object serve a NoteBookActivity as its navigation, animation, profile-picture,
 * guest-account, count-limit and logout listener. Each callback passes the captured activity plus
 * the callback's own arguments to a static NoteBookActivity helper, or in one case to the instance
 * method changeBottomBarIcon. The int selector only matters for onAnimationEnd and onLogout. The
 * other four callbacks ignore it and always reach one fixed target.
 */
package com.zoho.notebook.activities

import android.graphics.Bitmap
import android.view.MenuItem
import androidx.appcompat.view.menu.MenuItemImpl
import com.google.android.material.navigation.NavigationView
import com.zoho.notebook.interfaces.ZNAnimationListener
import com.zoho.notebook.nb_common.AndroidUtil
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.utils.AccountHelperListener
import com.zoho.notebook.utils.ProfilePicCaptureUtil

class `NoteBookActivity$$ExternalSyntheticLambda3`(noteBookActivity: NoteBookActivity, i: Int) : ZNAnimationListener, NavigationView.OnNavigationItemSelectedListener, ProfilePicCaptureUtil.ProfilePicListener, AccountHelperListener, AndroidUtil.CountListener, AccountUtil.LogoutListener {
    @JvmField val `$r8$classId`: Int = i
    @JvmField val `f$0`: NoteBookActivity = noteBookActivity

    // NavigationView.OnNavigationItemSelectedListener
    override fun onNavigationItemSelected(menuItemImpl: MenuItem): Boolean {
        // The MenuItem is cast to MenuItemImpl, so any other MenuItem implementation throws
        // ClassCastException. The helper's Boolean is returned as the navigation view's handled
        // flag.
        return NoteBookActivity.`$r8$lambda$sscj_OGzFJdtqchB1YJmqmT9EzQ`(`f$0`, menuItemImpl as MenuItemImpl)
    }

    // ZNAnimationListener
    override fun onAnimationEnd() {
        val activity = `f$0`
        // Selector 1 is the only branch that calls an instance method; 0 and every other value go
        // to two different static helpers.
        when (`$r8$classId`) {
            0 -> NoteBookActivity.`$r8$lambda$2DdEFLynFYlBmyHAFRIJWVLit30`(activity)
            1 -> {
                // reading the field makes sure NoteBookActivity$11 is initialized first
                val i = `NoteBookActivity$11`.`$r8$clinit`
                activity.changeBottomBarIcon()
            }
            else -> NoteBookActivity.`$r8$lambda$DSYvhrQIxunwjFQrn9Gc9obTlgo`(activity)
        }
    }

    // ProfilePicCaptureUtil.ProfilePicListener
    override fun onProfilePicRefresh(bitmap: Bitmap?) {
        // The bitmap may be null and is passed on unchanged.
        NoteBookActivity.`$r8$lambda$Wgn75a8vVLzGMliBUQ24DJiDgtI`(`f$0`, bitmap)
    }

    // AccountHelperListener
    override fun onGuestCreated() {
        NoteBookActivity.`$r8$lambda$K7myVe4ZrhgJciAOkqLSWwtn_6M`(`f$0`)
    }

    // AccountUtil.LogoutListener
    override fun onLogout(str: String?, str2: String?) {
        // This callback compares the selector with 7, not with 0 or 1, so any instance whose
        // selector isn't 7 reaches the second helper. Both helpers receive the two nullable
        // strings as given.
        when (`$r8$classId`) {
            7 -> NoteBookActivity.`$r8$lambda$nUcWR3TA0JuH_sEeJ7JWELcx_i0`(`f$0`, str, str2)
            else -> NoteBookActivity.`$r8$lambda$KW7d3nE9JzypSQWpVNsNmVWELOY`(`f$0`, str, str2)
        }
    }

    // AndroidUtil.CountListener
    override fun onLimitReached(str: String?): Boolean {
        // The helper's Boolean is returned unchanged as the answer to the limit check.
        return NoteBookActivity.`$r8$lambda$gSqxT39J37kfDjk0fkIxiW7PM98`(`f$0`, str)
    }
}
