/*
 * Hosts the video card screen and picks one of two fragments based on where it was opened from.
 * onCreate applies the theme, inflates the layout and turns the intent extras into fragment
 * arguments. When opened from the editor it shows VideoResourceFragment with a resourceId;
 * otherwise it shows VideoFragment. Back presses go to whichever fragment exists, and leaving the
 * app during playback sets picture-in-picture params. finish picks its exit animation from a
 * string resource.
 */
package com.zoho.notebook.videocard

import android.os.Bundle
import android.view.View
import androidx.annotation.RequiresApi
import androidx.core.view.WindowCompat
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseCardActivity
import com.zoho.notebook.pip.PipSessionHelper
import com.zoho.notebook.pip.updatePictureInPictureParams
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook.videocard.databinding.ActivityVideoBinding

class VideoActivity: BaseCardActivity() {
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityVideoBinding.inflate(layoutInflater) }

    var mVideoFragment: VideoFragment? = null
    var mVideoResourceFragment: VideoResourceFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, true)
        // The theme is set before setContentView so the inflated views take the dark style.
        if (ThemeUtils.isDarkMode()) {
            setTheme(R.style.AppTheme_Dark)
        }
        setContentView(binding.root)
        showFileCardFragment()
    }

    private fun showFileCardFragment() {
        // Starts from all intent extras, then re-puts the known keys with explicit defaults; for
        // example, a missing id becomes -1 and a missing actionType becomes 0.
        val args: Bundle = intent.extras ?: Bundle()
        args.putLong("id", intent.getLongExtra("id", -1))
        args.putInt("actionType", intent.getIntExtra("actionType", 0))
        args.putBoolean("isLinkCard", intent.getBooleanExtra("isLinkCard", false))
        args.putInt("accessMode", intent.getIntExtra("accessMode", -1))
        if (intent.getBooleanExtra("from_editor", false)) {
            args.putLong("resourceId", intent.getLongExtra("resourceId", -1))
            // Each fragment is created at most once per activity instance; later calls reuse it.
            if (mVideoResourceFragment == null) {
                mVideoResourceFragment = VideoResourceFragment.newInstance(args)
            }
            replaceFragment(mVideoResourceFragment, com.zoho.notebook.videocard.R.id.fragmentContainer)
        } else {
            if (mVideoFragment == null)  {
                mVideoFragment = VideoFragment.newInstance(args)
            }
            replaceFragment(mVideoFragment, com.zoho.notebook.videocard.R.id.fragmentContainer)
        }
    }

    override fun finish() {
        super.finish()
        // ZOOM passes -1 for both animations, and REVEAL stays in place only when the intent
        // carries an x extra. Any other value leaves the default transition.
        when (resources.getString(R.string.scene_transition)) {
            "NORMAL" -> overridePendingTransition(R.anim.stay, R.anim.add_note_bottom_out)
            "ZOOM" -> overridePendingTransition(-1, -1)
            "REVEAL" -> if (intent.hasExtra("x")) {
                overridePendingTransition(R.anim.stay, R.anim.stay)
            } else{
                overridePendingTransition(R.anim.stay, R.anim.add_note_bottom_out)
            }
        }
    }

    @RequiresApi
    override fun onBackPressed() {
        // Back is handed entirely to the fragment, with the resource fragment checked first;
        // super.onBackPressed is never called here, so the activity does not finish by itself.
        if (mVideoResourceFragment != null) {
            mVideoResourceFragment?.let { mVideoResourceFragment -> mVideoResourceFragment.onBackPressed() }
        } else if (mVideoFragment != null) {
            mVideoFragment?.let { mVideoFragment -> mVideoFragment.onBackPressed() }
        }
    }

    @RequiresApi
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // This parses as (a ?: false) || (b ?: false): a missing fragment counts as not playing,
        // and either fragment playing is enough.
        val shouldConfigureParams = mVideoFragment?.isMediaPlayerPlaying()
                ?: false || mVideoResourceFragment?.isMediaPlayerPlaying() ?: false
        if (shouldConfigureParams) {
            PipSessionHelper.registerPipHost(this)
            setPictureInPictureParams(updatePictureInPictureParams(shouldConfigureParams, true, true))
        }
    }

    fun getCoordinatorView(): View? {
        return binding.coordinatorView
    }
}
