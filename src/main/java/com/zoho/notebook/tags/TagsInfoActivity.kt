package com.zoho.notebook.tags

import android.os.Bundle
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.utils.ThemeUtils

/**
 * Shows and edits the tags of a note (or of the notes selected); the intent's extras are the
 * arguments of TagsInfoFragment, which sets the result when the tags changed.
 */
class TagsInfoActivity : BaseActivity() {

    private var tagsInfoFragment: TagsInfoFragment? = null

    override fun onCreate(instance: Bundle?) {
        super.onCreate(instance)
        if (ThemeUtils.isDarkMode()) {
            setTheme(R.style.AppTheme_Dark)
        }
        setForTabletDevices()
        setContentView(R.layout.activity_tags_info)
        tagsInfoFragment = if (instance == null) {
            TagsInfoFragment().also {
                it.arguments = intent.extras
                replaceFragment(it, R.id.fragmentContainer)
            }
        } else {
            supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? TagsInfoFragment
        }
    }

    override fun onBackPressed() {
        tagsInfoFragment?.onBackPress() ?: super.onBackPressed()
    }
}
