/*
 * Hosts the note editor fragment in a window that can be narrowed and centred in landscape, and
 * sends keyboard shortcuts, back presses, activity results, configuration changes and fold-layout
 * changes to that fragment. onCreate reads the access mode and attaches a new AddNoteFragment only
 * on a fresh start. It then sizes the editor view and collects window layout info while the
 * activity is at least STARTED. Most callbacks reach addNoteFragment through safe calls and do
 * nothing while it is null. After a restore from saved state the field stays null until
 * onActivityResult builds and attaches a new fragment.
 */
package com.zoho.notebook.activities

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.ActionMode
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import androidx.compose.runtime.internal.StabilityInferred
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.window.layout.WindowInfoTracker
import com.zoho.notebook.R
import com.zoho.notebook.editor.WebNoteEditor
import com.zoho.notebook.fragments.AddNoteFragment
import com.zoho.notebook.fragments.copyAs
import com.zoho.notebook.fragments.updateCurrentLayout
import com.zoho.notebook.keyboardshortcuts.NotecardShortcutsHandler
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.utils.NBUtil
import com.zoho.notebook.utils.ThemeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class AddNoteActivity : BaseCardActivity(), WebNoteEditor.EditorShortcutListener {

    /**
     * Assigned only in onCreate on a fresh start or in onActivityResult, so every use goes through
     * a null check or a safe call.
     */
    var addNoteFragment: AddNoteFragment? = null

    /**
     * Looked up in onCreate before the first setViewOnConfigurationChange call, which the !! in
     * both resize paths relies on.
     */
    private var addNoteView: View? = null

    /**
     * Read from the "accessMode" extra; 256 serves both as the field default and as the fallback
     * when the bundle or the extra is missing.
     */
    var mAccessMode: Int = 256

    fun getCoordinatorView(): View {
        return findViewById(R.id.add_note_fragment_parent)
    }

    fun getSyncCoordinatorView(): View {
        return findViewById(R.id.activity_root)
    }

    private fun setNoteEditorWidth() {
        // The width comes from DisplayUtils for the current multi-window state, while the height
        // stays full. Gravity.CENTER centres the narrower view in the coordinator.
        val width = DisplayUtils.getFragmentWidth(this, NBUtil.isMultiWindow(this))
        val params = CoordinatorLayout.LayoutParams(width, CoordinatorLayout.LayoutParams.MATCH_PARENT)
        params.gravity = Gravity.CENTER
        addNoteView!!.layoutParams = params
    }

    private fun setViewOnConfigurationChange(configuration: Configuration) {
        // Only landscape and portrait are handled, and any other orientation keeps the current
        // params. Landscape narrows the view only on non-foldables, and only when the fragment
        // exists and is not in PiP mode. Portrait always resets it to match the parent.
        when(configuration.orientation){
            Configuration.ORIENTATION_LANDSCAPE -> {
                if (!DisplayUtils.isFoldables(this)) {
                    val fragment = addNoteFragment
                    if (fragment != null && !fragment.isPipMode) setNoteEditorWidth()
                }
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                val params = CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                addNoteView!!.layoutParams = params
            }
        }
    }

    override fun setCanRegisterSyncCommunicator(canRegisterSyncCommunicator: Boolean) {
        // The argument is ignored, so registration is always requested as enabled for this screen.
        super.setCanRegisterSyncCommunicator(true)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // While an EditText has focus, app-level shortcuts are skipped
        if (currentFocus is EditText) {
            Log.d("Key Dispatch Text note", "Key dispatch cancelled")
            return super.dispatchKeyEvent(event)
        }
        // Ctrl+S saves and is consumed for any focus other than an EditText, which returned above.
        if (event.action == KeyEvent.ACTION_DOWN && event.isCtrlPressed &&
                event.keyCode == KeyEvent.KEYCODE_S && addNoteFragment != null) {
            addNoteFragment?.performAutoSaveProcess()
            return true
        }
        // A focused WebView gets only the editor shortcut handler, and anything it rejects falls
        // through to super. For other focus, Ctrl+F opens in-note search with an empty query, and
        // then the fragment's general shortcut listener gets a chance.
        when(currentFocus) {
            is WebView -> if(NotecardShortcutsHandler.EditorShortcutsHandler.handleEditorShortcut(event, this)) return true
            else -> {
                if (event.action == KeyEvent.ACTION_DOWN
                        && event.isCtrlPressed && event.keyCode == KeyEvent.KEYCODE_F && addNoteFragment != null) {
                    addNoteFragment?.performSearchInNote("")
                    return true
                }
                // Comparing with true makes a null fragment count as unhandled.
                if (addNoteFragment?.let { NotecardShortcutsHandler.handleShortcut(event, it.getKeyboardShortCutListener()) } == true) {
                    return true
                }
            }
        }

        return super.dispatchKeyEvent(event)
    }

    override fun finish() {
        super.finish()
        // The editor is cleared on every finish. The exit animation is then picked from the
        // scene_transition string, and unlisted values keep the default transition.
        addNoteFragment?.clearEditorContents()
        // REVEAL with an "x" extra uses the stay animation for both directions. REVEAL without it,
        // and NORMAL, slide the editor out with add_note_bottom_out.
        when (this.getString(R.string.scene_transition)) {
            "ZOOM" -> overridePendingTransition(-1, -1)
            "REVEAL" -> if (intent.hasExtra("x")) overridePendingTransition(R.anim.stay, R.anim.stay) else overridePendingTransition(R.anim.stay, R.anim.add_note_bottom_out)
            "NORMAL" -> overridePendingTransition(R.anim.stay, R.anim.add_note_bottom_out)
        }

    }

    override fun onBecameBackgroundAfterValidation(activity: Activity) {
        super.onBecameBackgroundAfterValidation(activity)
        addNoteFragment?.onAppWentBackground()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setTheme runs before setContentView, so the dark style applies to the layout inflated
        // below.
        if (ThemeUtils.isDarkMode()) setTheme(R.style.AppTheme_Dark)
        // Tablets paint alpha_black behind the editor, and other devices paint transparent.
        window.decorView.setBackgroundColor(if (isTablet()) resources.getColor(R.color.alpha_black) else resources.getColor(R.color.transparent))
        WebView.enableSlowWholeDocumentDraw()

        setContentView(R.layout.addnote_group_fragment_container)
        setWindowBackgroundColor(resources.getColor(R.color.transparent))

        val bundle = intent.extras
        if (intent != null && intent.extras != null) {
            mAccessMode = intent.extras?.getInt("accessMode", 256)?:256
        }
        // On recreation the fragment manager restores the earlier fragment, so a new one is built
        // only here; the field is not re-linked to the restored instance.
        if (savedInstanceState == null) {
            addNoteFragment = AddNoteFragment().apply {
                arguments = bundle
            }
            addNoteFragment?.let{
                replaceFragment(it, R.id.add_note_frag_container)
            }
        }

        val rootView = findViewById<View>(R.id.add_note_fragment_parent)
        addNoteView = findViewById(R.id.add_note_fragment_parent_view)
        // Taps on the parent outside the editor view are reported to the fragment.
        rootView.setOnClickListener{addNoteFragment?.OnTouchOutSide()}

        val configuration = resources.configuration
        // Applies the starting orientation, because onConfigurationChanged only covers later
        // changes.
        setViewOnConfigurationChange(configuration)
            //Collecting window layout changes
        lifecycleScope.launch(Dispatchers.Main) {
            // repeatOnLifecycle cancels collection below STARTED and restarts it on return.
            // collectLatest abandons an update still in progress when newer layout info arrives.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    WindowInfoTracker.getOrCreate(this@AddNoteActivity)
                            .windowLayoutInfo(this@AddNoteActivity)
                            .collectLatest { info -> addNoteFragment?.updateCurrentLayout(info) }
                }

            }

    }

    override fun onBackPressed() {
        Log.d("Text Note Activity ", "Back press")
        // Back-stack fragments are popped first, and then the editor fragment handles back. The
        // default action runs only when no fragment is set.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else if (addNoteFragment != null){
            addNoteFragment?.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setViewOnConfigurationChange(newConfig)
            // Anything not known to be hidden is told the new orientation; a null fragment passes
            // the check but the safe call does nothing.
            if(addNoteFragment?.isHidden != true) addNoteFragment?.onConfigChanged(newConfig.orientation)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (addNoteFragment != null) {
            addNoteFragment?.onActivityResult(requestCode, resultCode, data)
        } else {
            // With no fragment set, one is built from the intent extras and attached before it
            // receives the result.
            addNoteFragment = AddNoteFragment().apply {
                arguments = intent.extras
            }
            addNoteFragment?.let {
                replaceFragment(it,R.id.add_note_frag_container)
                it.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /** Closes the progress dialog the note editor put up (AddNoteFragment.onShowProgressDialog). */
    fun onDestroyProgress() {
        (addNoteFragment ?: supportFragmentManager.fragments.filterIsInstance<AddNoteFragment>().firstOrNull())
            ?.hideProgressDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared flag so a destroyed instance is not left reported as paused.
        isPaused = false
    }

    override fun onActionModeStarted(mode: ActionMode) {
        try {
            // Adds a copy-as item to every action mode started here. Any exception is logged, and
            // the mode still starts.
            val copyAs = mode.menu.add(R.string.copy_as)
            copyAs.isEnabled = true
            copyAs.isVisible = true
            copyAs.setOnMenuItemClickListener {
                addNoteFragment?.copyAs(mode)
                true
            }
        } catch (e: Exception) {
            Log.logException(e)
        }
        super.onActionModeStarted(mode)
    }

    /**
     * Editor shortcut callbacks are forwarded to the fragment and are ignored while it is null.
     */
    override fun handleFormat(optionId: Int) {
        addNoteFragment?.onApplyEditorStyle(optionId)
    }

    override fun showZiaOptions() {
        addNoteFragment?.showAssistantOptions()
    }

    companion object {
        /**
         * These static flags are shared by all instances: isActive is true only between onResume
         * and onPause. isPaused is true from onPause until the next onResume or onDestroy.
         */
        @JvmField
        public var isActive = false

        @JvmField
        public var isPaused = false
    }

    override fun onResume() {
        super.onResume()
        isActive = true
        isPaused = false
    }

    override fun onPause() {
        super.onPause()
        isActive = false
        isPaused = true
    }
}
