/*
 * Hosts one UnsupportedNoteFragment in a container and closes when the outer root view is tapped.
 * On first creation it builds the fragment, hands it the launching intent's extras as arguments
 * and keeps a reference so activity results can be passed on to it. On tablets the parent view's
 * layout is set from the current orientation at creation and again on every configuration change:
 * full width and height in portrait, and in landscape, unless the device is foldable, a centered
 * view whose width comes from DisplayUtils.
 */
package com.zoho.notebook.unsupportednote

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.databinding.ActivityUnsupportedBinding
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.utils.NBUtil
import kotlin.LazyThreadSafetyMode

class UnsupportedNoteActivity: BaseActivity() {

    /**
     * Inflated once on first access; NONE skips locking, so the binding must only be touched from
     * the main thread.
     */
    private val binding: ActivityUnsupportedBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityUnsupportedBinding.inflate(layoutInflater) }
    /**
     * Assigned only when onCreate builds a new fragment, so after recreation from saved state it
     * stays null and onActivityResult passes nothing on.
     */
    private var unsupportedNoteFragment : UnsupportedNoteFragment? = null

    private fun setNoteEditorWidth() {
        if (isTablet()) {
            val width = DisplayUtils.getFragmentWidth(this, NBUtil.isMultiWindow(this))
            val params = FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT)
            params.gravity = Gravity.CENTER
            binding.parentView.layoutParams = params
        }
    }

    private fun setViewOnConfigurationChange(configuration: Configuration) {
        when (configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                val fl = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                binding.parentView.layoutParams = fl
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                // On foldables in landscape the parent view keeps whatever layout params it
                // already has.
                if (!DisplayUtils.isFoldables(this)){
                    setNoteEditorWidth()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        unsupportedNoteFragment?.onActivityResult(requestCode, resultCode, data)
    }
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (DisplayUtils.isTablet(this)){
            setViewOnConfigurationChange(newConfig)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        if(savedInstanceState == null) {
            val fragment = UnsupportedNoteFragment()
            fragment.arguments = intent.extras
            unsupportedNoteFragment = fragment
            replaceFragment(fragment, R.id.fragmentContainer)
        }

        binding.rootView.setOnClickListener {
            finish()
        }
        if (DisplayUtils.isTablet(this)){
            setViewOnConfigurationChange(resources.configuration)
        }
    }
}
