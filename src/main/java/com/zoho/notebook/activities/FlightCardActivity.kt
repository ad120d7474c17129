/*
 * Hosts a FlightCardFragment in a full-window frame and hands it back presses, activity results,
 * outside taps and keyboard shortcuts. onCreate picks the dark theme if needed, inflates the
 * layout and, when the scene_transition string is "REVEAL" and the intent carries "x", schedules a
 * reveal animation for after the first layout. It then sizes the card for the current orientation
 * and either adds a new fragment or picks up the one restored after recreation.
 * onConfigurationChanged re-runs the sizing, and finish chooses an exit animation that matches the
 * same transition string.
 */
package com.zoho.notebook.activities

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RelativeLayout

import com.zoho.notebook.R
import com.zoho.notebook.fragments.FlightCardFragment
import com.zoho.notebook.keyboardshortcuts.NotecardShortcutsHandler
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.utils.ThemeUtils

class FlightCardActivity : BaseActivity(), View.OnClickListener {
    private var flightCardParent: FrameLayout? = null
    private var mContainer: View? = null
    private var flightCardMainLayout: RelativeLayout? = null
    private var flightCardFragment: FlightCardFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (ThemeUtils.isDarkMode()) {
            setTheme(R.style.AppTheme_Dark)
        }
        mContainer = View.inflate(this, R.layout.flight_card_activity, null)
        if (resources.getString(R.string.scene_transition) == "REVEAL") {
            if (intent.hasExtra("x")) {
                // The reveal needs measured view sizes, so it waits for a global layout pass; the
                // listener removes itself first so later layout passes never replay the animation.
                // Missing "y" or "radius" extras default to 0.
                mContainer!!.viewTreeObserver
                        .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                mContainer!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                enterReveal(mContainer, intent.getIntExtra("x", 0),
                                        intent.getIntExtra("y", 0), intent.getIntExtra("radius", 0))
                            }
                        })
            }
        }
        setContentView(mContainer)
        flightCardMainLayout = findViewById(R.id.flight_card_mainlayout)
        flightCardParent = findViewById(R.id.flight_card_parent)
        // Taps on the outer frame reach onClick, which closes the card through the fragment's back
        // handling.
        flightCardParent!!.setOnClickListener(this)

        val configuration = resources.configuration
        // The card's layout params are set for the current orientation before the fragment is
        // added.
        setViewOnConfigurationChage(configuration)

        // After recreation the fragment manager restores the fragment, so a new one is only added
        // on a fresh start; after recreation flightCardFragment is set to the restored one.
        if (savedInstanceState == null) {
            flightCardFragment = FlightCardFragment()
            // All of the launching intent's extras become the fragment's arguments.
            flightCardFragment!!.arguments = intent.extras
            replaceFragment(flightCardFragment!!, R.id.flight_card_mainlayout)
        } else {
            // The safe cast yields null if the container holds some other fragment type; the other
            // overrides then fall back to default behaviour.
            flightCardFragment = supportFragmentManager.findFragmentById(R.id.flight_card_mainlayout) as? FlightCardFragment
        }
    }

    private fun setViewOnConfigurationChage(configuration: Configuration) {
        // Orientation values other than landscape and portrait leave the layout params unchanged.
        when (configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> initializeLandscapeMode()
            Configuration.ORIENTATION_PORTRAIT -> {
                val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT)
                flightCardMainLayout?.let {
                    it.layoutParams = params
                }
            }
        }
    }

    private fun initializeLandscapeMode() {
        // On phones, landscape keeps whatever params the layout already has, such as the
        // MATCH_PARENT set by an earlier portrait pass.
        if (isTablet) {
            // The width comes from DisplayUtils, which is told whether multi-window is active;
            // Gravity.CENTER then centres the narrower card inside the parent frame.
            val fragmentWidth = DisplayUtils.getFragmentWidth(this, isInMultiWindowModeActive)
            val params = FrameLayout.LayoutParams(fragmentWidth, ViewGroup.LayoutParams.MATCH_PARENT)
            params.gravity = Gravity.CENTER
            flightCardMainLayout?.let {
                it.layoutParams = params
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setViewOnConfigurationChage(newConfig)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Keys typed into a focused text field go straight to normal dispatch, so typing never
        // triggers card shortcuts.
        if (currentFocus is EditText) {
            return super.dispatchKeyEvent(event)
        }
        // Key events reach the fragment's shortcut listener once the fragment exists.
        if (flightCardFragment != null && NotecardShortcutsHandler.handleShortcut(event, flightCardFragment!!.getKeyboardShortCutListener())) {
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    override fun finish() {
        super.finish()
        val transition = resources.getString(R.string.scene_transition)
        // The exit animation is set right after super.finish(); a transition value other than the
        // three listed keeps the default animation.
        when (transition) {
            "NORMAL" -> overridePendingTransition(R.anim.stay, R.anim.add_note_bottom_out)
            "REVEAL" -> if (intent.hasExtra("x")) {
                overridePendingTransition(R.anim.stay, R.anim.stay)
            } else {
                overridePendingTransition(R.anim.stay, R.anim.add_note_bottom_out)
            }
            "ZOOM" -> overridePendingTransition(-1, -1)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (flightCardFragment != null) {
            // Results are passed on to the fragment after super has handled them; with no fragment
            // they go no further.
            flightCardFragment!!.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        // While a fragment exists, the fragment alone decides how back is handled and
        // super.onBackPressed is never called here.
        if (flightCardFragment != null) {
            flightCardFragment!!.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.flight_card_parent -> if (flightCardFragment != null) {
                flightCardFragment!!.onBackPressed()
            }
        }
    }
}
