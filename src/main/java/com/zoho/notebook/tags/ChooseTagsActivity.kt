/*
 * Shows the tag chooser fragment in this screen's container, switching to the dark theme when it
 * is on, and hands back presses to that fragment.
 */
package com.zoho.notebook.tags

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.utils.ThemeUtils

@StabilityInferred(parameters = 0)
class ChooseTagsActivity : BaseActivity() {

    private var chooseTagsFragment: ChooseTagsFragment? = null

    override fun onCreate(instance: Bundle?) {
        super.onCreate(instance)
        if (ThemeUtils.isDarkMode()) {
            setTheme(R.style.AppTheme_Dark)
        }
        setForTabletDevices()
        setContentView(R.layout.activity_choose_tags)
        // Runs only on a first launch, and the intent extras become the fragment's arguments.
        instance ?: run {
            val chooseTagsFragment = ChooseTagsFragment().also { this.chooseTagsFragment = it }
            chooseTagsFragment.arguments = intent.extras
            replaceFragment(chooseTagsFragment,R.id.fragmentContainer)
        }
    }

    /**
     * After recreation the field is null, so the fragment is looked up in the container instead.
     * Super is not called, so closing is left to the fragment.
     */
    override fun onBackPressed() {
        (chooseTagsFragment ?: supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? ChooseTagsFragment)?.onBackPress()
    }

}
