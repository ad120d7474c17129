/*
 * Hosts a contact-card fragment and sizes its container for tablets and foldables. onCreate
 * applies the theme and inflates the layout. It may schedule a reveal animation for first layout,
 * then adds the fragment and applies orientation sizing. While the activity is started, window
 * layout info is forwarded to the fragment. Key events and back presses go to the fragment first,
 * and finish picks its exit animation from a string resource.
 */
package com.zoho.notebook.contactcard.activities

import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.window.layout.WindowInfoTracker
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.contactcard.fragment.ContactCardFragment
import com.zoho.notebook.keyboardshortcuts.NotecardShortcutsHandler
import com.zoho.notebook.nb_core.utils.DisplayUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ContactCardActivity : BaseActivity() {

    /**
     * Stays null until contactCardFrag is first read; dispatchKeyEvent, onBackPressed and the
     * layout collector check it to tell whether the fragment exists.
     */
    var mContactCardFragment: ContactCardFragment? = null

    private var mContainer: View? = null
    private var mCoordinateView: View? = null
    private var mNoteType: String? = null

    /**
     * Builds the fragment once from intent extras, falling back to 0 for id, -1 for notebook and
     * group ids, and 256 for accessMode; later reads return the same instance.
     */
    private val contactCardFrag: ContactCardFragment
        get() {
            if (mContactCardFragment == null) {
                mContactCardFragment = ContactCardFragment()

                val bundle = Bundle()
                bundle.putLong("id", intent.getLongExtra("id", 0))
                bundle.putLong("notebookId", intent.getLongExtra("notebookId", -1))
                bundle.putLong("noteGroupId", intent.getLongExtra("noteGroupId", -1))
                bundle.putInt("actionType", intent.getIntExtra("actionType", 0))
                bundle.putBoolean("isLinkCard", intent.getBooleanExtra("isLinkCard", false))
                bundle.putParcelable("contactObj", intent.getParcelableExtra("contactObj"))
                bundle.putInt("accessMode", intent.getIntExtra("accessMode", 256))
                mContactCardFragment?.arguments = bundle
            }
            return mContactCardFragment!!
        }

    private fun initViews() {
        showRespectiveNoteFragment()
    }

    /**
     * Width depends on whether multi-window mode is active; centering keeps a narrower editor in
     * the middle of the screen.
     */
    private fun setNoteEditorWidth() {
        val width = DisplayUtils.getFragmentWidth(this, isInMultiWindowModeActive)
        val params = FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.MATCH_PARENT)
        params.gravity = Gravity.CENTER
        getCoordinatorView().layoutParams = params
    }

    /**
     * Landscape narrows the editor except on foldables, portrait restores full width, and any
     * other orientation leaves the params as they are.
     */
    private fun setViewOnConfigurationChange(newConfig: Configuration) {
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> if (!DisplayUtils.isFoldables(this))
                setNoteEditorWidth()

            Configuration.ORIENTATION_PORTRAIT -> {
                val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                getCoordinatorView().layoutParams = params
            }
        }
    }

    /**
     * For noteType "note/file" no fragment is added, so mContactCardFragment stays null and back
     * press falls through to finish().
     */
    private fun showRespectiveNoteFragment() {
        if (mNoteType != "note/file") {
            replaceFragment(contactCardFrag, R.id.fragment_container)
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // A focused EditText receives keys directly so typing is not taken as shortcuts; otherwise
        // the fragment's shortcut listener gets first chance and a handled shortcut consumes the
        // event.
        if (currentFocus is EditText) {
            return super.dispatchKeyEvent(event)
        } else if (mContactCardFragment != null && NotecardShortcutsHandler.handleShortcut(event, mContactCardFragment?.getKeyboardShortCutListener() !!)) {
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    public override fun finish() {
        super.finish()
        // An exit animation must be set right after super.finish(); with REVEAL, the x extra marks
        // an activity opened by reveal, so both sides stay still.
        when (resources.getString(R.string.scene_transition)) {
            "NORMAL" -> overridePendingTransition(R.anim.stay, R.anim.add_note_bottom_out)
            "ZOOM" -> overridePendingTransition(-1, -1)
            "REVEAL" -> if (intent.hasExtra("x")) {
                overridePendingTransition(R.anim.stay, R.anim.stay)
            } else {
                overridePendingTransition(R.anim.stay, R.anim.add_note_bottom_out)
            }
        }
    }

    fun getCoordinatorView(): View {
        // Looked up once and cached; the !! throws if called before setContentView or if the
        // layout has no snackbarPosition view.
        if (mCoordinateView == null) {
            mCoordinateView = findViewById(R.id.snackbarPosition)
        }
        return mCoordinateView!!
    }

    override fun onBackPressed() {
        // A true result means the fragment consumed the back press; otherwise the fragment, when
        // present, handles closing.
        if (mContactCardFragment?.onBackPress() == true) {
            return
        }
        if (mContactCardFragment == null) finish() else mContactCardFragment?.finishActivity()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only tablets resize the editor on rotation.
        if (isTablet) {
            setViewOnConfigurationChange(newConfig)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (NoteBookApplication.getInstance().userPreferences.isDarkModeEnabled) {
            setTheme(R.style.AppTheme_Dark)
        }

        if (isTablet) {
            // Tablets dim the area around the card, while phones keep the window transparent.
            window.decorView.setBackgroundColor(resources.getColor(R.color.alpha_black))
        } else {
            setWindowBackgroundColor(resources.getColor(R.color.transparent))
        }
        mContainer = View.inflate(this, R.layout.activity_contact_card, null)
        // The listener removes itself on the first layout so the reveal runs once, after the view
        // has a size; missing y or radius extras default to 0.
        if (resources.getString(R.string.scene_transition) == "REVEAL" && intent.hasExtra("x")) {
            val viewTreeObserver = mContainer?.viewTreeObserver
            viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    mContainer?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    enterReveal(mContainer, intent.getIntExtra("x", 0), intent.getIntExtra("y", 0), intent.getIntExtra("radius", 0))
                }
            })
        }
        // Must be read before initViews, because showRespectiveNoteFragment checks it.
        mNoteType = intent.getStringExtra("noteType")
        setContentView(mContainer)
        initViews()

        // onConfigurationChanged fires only on later changes, so the starting orientation is
        // applied here.
        if (isTablet) {
            val newConfig = resources.configuration
            setViewOnConfigurationChange(newConfig)
        }

        // Forward window layout changes (e.g. folding features) to the fragment while started
        lifecycleScope.launch(Dispatchers.Main) {
            // Collection stops when the activity leaves STARTED and restarts on return;
            // collectLatest drops an update still being handled when a newer one arrives.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                WindowInfoTracker.getOrCreate(this@ContactCardActivity)
                    .windowLayoutInfo(this@ContactCardActivity)
                    .collectLatest { newLayoutInfo ->
                        newLayoutInfo?.let {
                            mContactCardFragment?.updateCurrentLayout(it)
                        }
                    }
            }
        }
    }

    override fun setCanRegisterSyncCommunicator(canRegisterSyncCommunicator: Boolean) {
        // The argument is ignored and true is always passed.
        super.setCanRegisterSyncCommunicator(true)
    }
}
