/*
 * Hosts a DocumentFragment in fragmentContainer and gives it the launching intent's extras as its
 * arguments, creating it only on a fresh start; after recreation the fragment manager's restored
 * instance is looked up instead. On every create it makes sure a shared ZohoScanEngine exists,
 * creating and starting one only when getInstance returns null, and only logs the init result. A
 * local theme broadcast receiver is registered on resume and removed in onDestroy; each broadcast
 * reapplies the activity theme and forwards the change to the fragment. Back presses and activity
 * results are passed on to the fragment.
 */
package com.zoho.notebook.scanner.documentcard

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View

import androidx.core.view.WindowCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.databinding.ActivityDocumentBinding
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.scanner.listeners.RecognizerInitListener
import com.zoho.scanner.zocr.ZohoScanEngine

class DocumentActivity : BaseActivity() {
    private lateinit var mBinding: ActivityDocumentBinding
    private var scanEngine: ZohoScanEngine? = null
    private var documentFragment: DocumentFragment? = null
    private var darkThemeBroadcastReceiver: BroadcastReceiver? = null

    /**
     * The field is set only when this instance created the fragment, so after recreation it is
     * null and the fragment manager lookup finds the restored one.
     */
    private fun currentDocumentFragment(): DocumentFragment? {
        return documentFragment
            ?: (supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? DocumentFragment)
    }

    private fun registerDarkThemeReceiver() {
        // onResume calls this every time while unregistering happens only in onDestroy, so this
        // guard keeps the receiver from being registered twice.
        if (darkThemeBroadcastReceiver != null) return
        darkThemeBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                setDarkOrLightTheme()
            }
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(
            darkThemeBroadcastReceiver!!,
            IntentFilter("com.zoho.notebook.darktheme.resultBroadcast")
        )
    }

    /**
     * Picks the dark style or the full-screen notes style from ThemeUtils, then rebuilds the
     * options menu and lets the fragment restyle its own views.
     */
    private fun setDarkOrLightTheme() {
        if (ThemeUtils.isDarkMode()) setTheme(R.style.AppTheme_Dark) else setTheme(R.style.AppFullScreenNotes)
        invalidateOptionsMenu()
        currentDocumentFragment()?.setDarkOrLightTheme()
    }

    /**
     * Reads mBinding, so it must not be called before onCreate has inflated the layout.
     */
    fun getCoordinatorView(): View {
        return mBinding.snackbarPosition
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Uses the field directly, so results reach only the fragment that this instance created
        // in onCreate.
        documentFragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // Looks the fragment up through currentDocumentFragment, so after recreation the restored
        // fragment still handles back; default handling applies only when no fragment is present.
        val fragment = currentDocumentFragment()
        if (fragment != null) {
            fragment.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        WindowCompat.setDecorFitsSystemWindows(window, true)
        super.onCreate(savedInstanceState)
        // The dark style is applied before the layout is inflated so that the inflated views pick
        // it up.
        if (ThemeUtils.isDarkMode()) {
            setTheme(R.style.AppTheme_Dark)
        }
        mBinding = ActivityDocumentBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        scanEngine = ZohoScanEngine.getInstance()
        if (scanEngine == null) {
            // The engine is created with the application context and the ocr_key string, then
            // started with the named receiver; failures are logged and nothing else happens.
            scanEngine =
                ZohoScanEngine.createInstance(NoteBookApplication.getContext(), null, getString(R.string.ocr_key))
            scanEngine?.startModuleEngine(applicationContext, "com.zoho.scanner.ocr.receiver.ZDocScanReceiver", object : RecognizerInitListener{
                override fun onInitSuccess(p0: String?) {
                    Log.i("Scan Engine", "Init successful")
                }

                override fun onInitError(s: String, i: Int) {
                    Log.i("Scan Engine", "Init Failed: $s $i")
                }
            })
        }
        // Tablets get a translucent black window background behind the content, and phones get a
        // transparent one.
        if (isTablet()) {
            window.decorView.setBackgroundColor(resources.getColor(R.color.alpha_black))
        } else {
            window.decorView.setBackgroundColor(resources.getColor(R.color.transparent))
        }
        val intentExtra = intent.extras
        // Skipped when state is restored so that a second fragment is not stacked on top of the
        // restored one.
        if (savedInstanceState == null) {
            documentFragment = DocumentFragment().apply {
                arguments = intentExtra
            }
            replaceFragment(documentFragment!!, R.id.fragmentContainer)
        }
    }

    override fun onDestroy() {
        darkThemeBroadcastReceiver?.let {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(it)
            darkThemeBroadcastReceiver = null
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        registerDarkThemeReceiver()
    }
}
