/*
 * Hosts a popup screen that switches to the dark theme when dark mode is on, then shows a
 * ZiaPopupFragment that receives the launching intent's extras as its arguments.
 */
package com.zoho.notebook.zia.activity

import android.os.Bundle

import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook.zia.fragment.ZiaPopupFragment

public class ZiaPopupActivity : BaseActivity() {
    private var mZiaPopupFragment: ZiaPopupFragment? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (ThemeUtils.isDarkMode()) {
            setTheme(R.style.AppTheme_Dark)
        }
        setContentView(R.layout.activity_zia_popup)
        setForTabletDevices()
        val extras: Bundle? = intent.extras
        // This runs only on a fresh start, because after recreation the fragment manager restores
        // the earlier fragment, so mZiaPopupFragment stays null then.
        if (savedInstanceState == null) {
            mZiaPopupFragment = ZiaPopupFragment()
            mZiaPopupFragment!!.setArguments(extras)
            replaceFragment(mZiaPopupFragment!!, R.id.fragmentContainer)
        }
    }
}
