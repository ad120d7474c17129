/*
 * Acts as the click listener for either a popup option in RecentSearchActivity or a notification
 * row in ZReminderNotificationFragment. The constructor used sets classId and fills the untyped
 * host, source and target fields. onClick casts them back and calls the matching static handler
 * with the index and the clicked view.
 */
package com.zoho.notebook.search.activities

import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow

import com.zoho.notebook.fragments.ZReminderNotificationFragment

class RecentSearchActivityLambda37 : View.OnClickListener {
    // 0: popup option click, 1: reminder notification click
    val classId: Int
    val host: Any
    val index: Int
    val source: Any
    val target: Any
    /**
     * The layout goes to source and the popup window to target, with classId 0.
     */
    constructor(host: RecentSearchActivity, layout: LinearLayout, index: Int, window: PopupWindow) {
        this.classId = 0
        this.host = host
        this.source = layout
        this.index = index
        this.target = window
        
        }
    /**
     * The adapter goes to source and the view holder to target, with classId 1.
     */
    constructor(host: ZReminderNotificationFragment, index: Int, adapter: ZReminderNotificationFragment.NotificationAdapter, holder: ZReminderNotificationFragment.NotificationViewHolder) {
        this.classId = 1
        this.host = host
        this.index = index
        this.source = adapter
        this.target = holder
        
        }
    override fun onClick(p0: View) {
        val target = target
        // The casts hold only because each constructor sets classId and the field contents
        // together, and any new constructor must keep that pairing.
        when (classId) {
            0 -> RecentSearchActivity.onPopupOptionClick((host) as RecentSearchActivity, (source) as LinearLayout, index, (target) as PopupWindow, p0)
            else -> ZReminderNotificationFragment.NotificationAdapter.onNotificationClick((host) as ZReminderNotificationFragment, index, (source) as ZReminderNotificationFragment.NotificationAdapter, (target) as ZReminderNotificationFragment.NotificationViewHolder, p0)
        }
    }
    }
