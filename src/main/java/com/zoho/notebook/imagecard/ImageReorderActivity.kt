/*
 * Hosts an ImageReorderFragment over a transparent window, gives it the launching intent's extras
 * as its arguments, and forwards back presses to it. The fragment is created and placed in
 * container2 only on a fresh start; after recreation the existing instance is looked up there
 * instead.
 */
package com.zoho.notebook.imagecard

import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.Fragment
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity

class ImageReorderActivity: BaseActivity() {
    private var extras: Bundle? = null
    private var imageReorderFragment: ImageReorderFragment? = null

    /**
     * Default back handling runs only when no fragment is known; otherwise the fragment alone
     * decides what back does.
     */
    override fun onBackPressed() {
        if(imageReorderFragment == null)
            super.onBackPressed()

        imageReorderFragment?.onBackPressed()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The overlay action bar feature has to be requested before the content view is set.
        supportRequestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_reorder)
        setWindowBackgroundColor(resources.getColor(R.color.transparent))

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        extras = intent.extras

        // On recreation the fragment manager restores the fragment, so adding another would
        // duplicate it; the restored fragment is looked up instead, so back still reaches it.
        if(null != savedInstanceState) {
            imageReorderFragment = supportFragmentManager.findFragmentById(R.id.container2) as? ImageReorderFragment
            return
        }



        imageReorderFragment = ImageReorderFragment().apply {
            arguments = extras
        }

        // Replacing rather than adding keeps container2 down to this one fragment.
        replaceFragment(imageReorderFragment as Fragment, R.id.container2)

    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    fun getCoordinatorView(): View {
        return findViewById(R.id.snackbarPosition)
    }

}
