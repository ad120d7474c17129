/*
 * Shows a notebook's info screen as a full activity: it applies the theme, builds a custom toolbar
 * and hosts a NotebookInfoFragment that gets the launch intent's extras as its arguments. Activity
 * results are passed on to that fragment, and finish() first calls the fragment's onBackPress so
 * it can save the title and set the result before the activity closes.
 */
package com.zoho.notebook.info

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.MenuItem
import android.view.WindowManager
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.notebook.utils.ThemeUtils

class NotebookInfoActivity : BaseActivity() {

    /**
     * Null until onCreate runs. After recreation it stays null if the container holds no
     * NotebookInfoFragment, and the null-checked calls in finish and onActivityResult then do
     * nothing.
     */
    private var notebookInfoFragment: NotebookInfoFragment? = null

    /**
     * Puts the shared custom action-bar layout in place of the toolbar title and writes the bold
     * info caption into it. The up arrow is enabled so the home item reaches
     * onOptionsItemSelected.
     */
    private fun setActionBar() {
        val toolbar = findViewById<Toolbar>(R.id.tool_bar)
        setSupportActionBar(toolbar)
        supportActionBar?.setCustomView(R.layout.actionbar_common_activity)
        supportActionBar?.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.elevation = 0f

        val customView = supportActionBar?.customView
        val caption = customView?.findViewById<CustomTextView>(R.id.caption)
        caption?.setTypeface(caption.typeface, Typeface.BOLD)
        caption?.setText(R.string.GENERAL_TEXT_INFO)
    }

    override fun finish() {
        // setResult only reaches the caller if it happens before super.finish(), so the fragment's
        // save step has to run first.
        notebookInfoFragment?.onBackPress()
        super.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        notebookInfoFragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme has to be switched before setContentView so the layout inflates with dark-mode
        // attributes.
        if (ThemeUtils.isDarkMode()) setTheme(R.style.AppTheme_Dark)

        setForTabletDevices()
        setContentView(R.layout.activity_note_card_info_new)
        setStatusBarColor(ColorUtil.getColorByThemeAttr(
                this,
                R.attr.colorPrimary,
                resources.getColor(R.color.application_container_background_color)
        ),
            false
        )
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        setActionBar()

        // The fragment is only added on a fresh start. After recreation the restored fragment is
        // looked up again, so finish() and onActivityResult still reach it.
        if (savedInstanceState == null) {
            notebookInfoFragment = NotebookInfoFragment().apply {
                arguments = intent.extras
            }
            replaceFragment(notebookInfoFragment!!, R.id.fragmentContainer)
        } else {
            notebookInfoFragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? NotebookInfoFragment
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up navigation goes through finish(), so it takes the same save-and-result path as any
        // other close.
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }
}
