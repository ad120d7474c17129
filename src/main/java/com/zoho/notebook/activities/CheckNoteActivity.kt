/*
 * Hosts a single CheckNoteFragment as an editor overlay and passes user input, window layout
 * changes and back presses to it. onCreate either creates the fragment from the intent extras or
 * finds the restored one, then stores it in checkNoteFragment. Every later callback goes through
 * that field and does nothing when it is null. On tablets, the editor container is full size in
 * portrait and a centered fixed width in landscape. Taps on the surrounding view dismiss the note
 * the same way a back press does.
 */
package com.zoho.notebook.activities

import android.content.BroadcastReceiver
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.window.layout.WindowInfoTracker
import com.zoho.notebook.R
import com.zoho.notebook.fragments.CheckNoteFragment
import com.zoho.notebook.fragments.updateCurrentLayout
import com.zoho.notebook.keyboardshortcuts.NotecardShortcutsHandler
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.utils.NBUtil
import com.zoho.notebook.utils.ThemeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class CheckNoteActivity : BaseActivity() {
    private var checkNoteFragment: CheckNoteFragment? = null
    /**
     * Assigned in onCreate; the layout helpers dereference it with !!, so they must not run before
     * that.
     */
    private var addNoteView: View? = null
    private var broadcastReceiver: BroadcastReceiver? = null

    private fun setNoteEditorWidth() {
        if (isTablet()) {
            // The width comes from DisplayUtils and depends on multi-window mode, and the editor
            // is centered inside the parent FrameLayout.
            val params = FrameLayout.LayoutParams(DisplayUtils.getFragmentWidth(this, NBUtil.isMultiWindow(this)), FrameLayout.LayoutParams.MATCH_PARENT)
            params.gravity = Gravity.CENTER
            addNoteView!!.layoutParams = params
        }
    }

    /**
     * Only called when DisplayUtils reports a tablet. Portrait fills the parent; landscape on a
     * non-foldable narrows and centers the editor. Other orientations leave the current params
     * unchanged.
     */
    private fun setViewOnConfigurationChage(configuration: Configuration) {
        when (configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                addNoteView!!.layoutParams = params
            }
            Configuration.ORIENTATION_LANDSCAPE ->
                if (!DisplayUtils.isFoldables(this)) setNoteEditorWidth()
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val focussedView = currentFocus

        // Ctrl+S is checked before the EditText test, so it saves the note even while typing. It
        // saves through the fragment with both flags false and consumes the event.
        if (event.action == KeyEvent.ACTION_DOWN) {
            if (event.isCtrlPressed) {
                when (event.keyCode) {
                    KeyEvent.KEYCODE_S -> {
                        //ctrl + s
                        if (checkNoteFragment != null) {
                            checkNoteFragment?.saveNote(false, false)
                            return true
                        }
                    }
                }
            }
        }
        // While a text field has focus, keys take the default path and notecard shortcuts are
        // skipped.
        if (focussedView is EditText) {
            Log.d("Key Dispatch Check note", "Key dispatch cancelled")
            return super.dispatchKeyEvent(event)
        }
        // Shortcut handling is used only when a fragment exists; otherwise, or when no shortcut
        // matches, the event takes the default path.
        return if (checkNoteFragment?.let { NotecardShortcutsHandler.handleShortcut(event, it.getKeyboardShortCutListener()) } == true) {
            true
        } else super.dispatchKeyEvent(event)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dark theme is set before setContentView, so the layout inflates with it.
        if (ThemeUtils.isDarkMode()) {
            setTheme(R.style.AppTheme_Dark)
        }
        // Tablets get a dimmed backdrop behind the editor, while phones get a transparent one.
        if (isTablet()) {
            window.decorView
                .setBackgroundColor(resources.getColor(R.color.alpha_black))
        } else {
            window.decorView
                    .setBackgroundColor(resources.getColor(R.color.transparent))
        }
        setContentView(R.layout.check_list_fragment_container)
        // The fragment is created and added only on a fresh start; after recreation this field
        // is set to the restored fragment in the container.
        if (savedInstanceState == null) {
            checkNoteFragment = CheckNoteFragment().apply { arguments = intent.extras }
            replaceFragment(checkNoteFragment!!, R.id.add_check_note_frag_container)
        } else {
            checkNoteFragment = supportFragmentManager.findFragmentById(R.id.add_check_note_frag_container) as? CheckNoteFragment
        }
        val scroll_note_view = findViewById<View>(R.id.check_note_fragment_parent)
        addNoteView = findViewById(R.id.add_note_fragment_parent_view)
        // Applies the orientation layout once at startup; later changes arrive through
        // onConfigurationChanged.
        if (DisplayUtils.isTablet(this)) {
            val configuration = resources.configuration
            setViewOnConfigurationChage(configuration)
        }

        // A tap on the outer view dismisses the note through the same fragment path as a back
        // press.
        scroll_note_view.setOnClickListener { checkNoteFragment?.backPressed(false) }

        // Consumes clicks on the editor so they don't reach the dismissing parent
        addNoteView?.setOnClickListener { view -> }

        // The layout info is collected only while the activity is STARTED and is restarted on each
        // return. collectLatest drops a pending update when a newer one arrives.
        lifecycleScope.launch(Dispatchers.Main) {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                WindowInfoTracker.getOrCreate(
                    this@CheckNoteActivity
                ).windowLayoutInfo(this@CheckNoteActivity)
                    .collectLatest { info ->
                        checkNoteFragment?.updateCurrentLayout(info)
                    }
            }
        }
    }

    override fun finish() {
        super.finish()

        // The exit animation is chosen by a string resource. With REVEAL, an intent that has an
        // "x" extra gets no slide-out. Any value not listed here keeps the default transition.
        when (resources.getString(R.string.scene_transition)) {
            "NORMAL" -> overridePendingTransition(R.anim.stay, R.anim.add_note_bottom_out)
            "REVEAL" -> if (intent.hasExtra("x")) {
                overridePendingTransition(R.anim.stay, R.anim.stay)
            } else {
                overridePendingTransition(R.anim.stay, R.anim.add_note_bottom_out)
            }
            "ZOOM" -> overridePendingTransition(-1, -1)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (DisplayUtils.isTablet(this)) {
            setViewOnConfigurationChage(newConfig)
        }
    }

    fun getSyncCoordinatorView(): View {
        return findViewById(R.id.activity_root)
    }

    fun getCoordinatorView(): View {
        return findViewById(R.id.snackbarPosition)
    }

    override fun onBackPressed() {
        Log.d("Check Note Activity ","Back press")
        if (checkNoteFragment != null) {
            // An open color chooser takes the first back press; the note is handled only on the
            // next one.
            if (checkNoteFragment!!.isColorChooser) {
                checkNoteFragment!!.hideColorChooser()
                return
            }
            checkNoteFragment!!.backPressed(false)
        } else {
            super.onBackPressed()
        }
    }

    override fun setCanRegisterSyncCommunicator(canRegisterSyncCommunicator: Boolean) {
        // Registration is requested with true whatever value the caller passes.
        super.setCanRegisterSyncCommunicator(true)
    }
}
