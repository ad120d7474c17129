/*
 * Hosts the registered-device list fragment in a full-screen FrameLayout built in code rather than
 * inflated from a layout.
 */
package com.zoho.notebook.activities

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.zoho.notebook.fragments.RegisteredDeviceListFragment

class RegisteredDeviceListActivity : BaseActivity() {

    /**
     * Fixed view id that the fragment transaction uses to find its container.
     */
    private val CONTENT_VIEW_ID = 10101010

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Create a new Frame as the parent View
        val contentView = FrameLayout(this)
        contentView.id = CONTENT_VIEW_ID
        val params = FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        setContentView(contentView, params)

        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            val deviceListFragment = RegisteredDeviceListFragment()
            val fragmentManager = supportFragmentManager
            val ft = fragmentManager.beginTransaction()
            ft.add(CONTENT_VIEW_ID, deviceListFragment)
            ft.commit()
        }
    }
}
