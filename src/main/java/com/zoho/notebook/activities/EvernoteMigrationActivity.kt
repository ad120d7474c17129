/*
 * Hosts a WebView that shows a migration web page inside the app. onCreate reads a link URL and
 * title from the intent, sets up the toolbar, and passes the URL with the signed-in user's
 * data-center data to initializeWebView. Non-help URLs are prefixed with a base URL built from
 * that data and opened through the OAuth SDK's web session, while help URLs load directly. A
 * chrome client connects the page's file inputs to a system chooser, and the pending callback
 * waits in filePathCallback until onActivityResult answers it. A web view client edits each loaded
 * page, sends app-scheme links to NoteBookActivity, and rewrites one migration path onto the
 * user's base URL.
 */
package com.zoho.notebook.activities

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import com.zoho.accounts.zohoaccounts.DCLData
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.accounts.zohoaccounts.IAMTokenCallback
import com.zoho.notebook.R
import com.zoho.notebook.databinding.ActivityEvernoteMigrationBinding
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_sync.sync.util.SyncUtils
import com.zoho.notebook.utils.NBUtil
import com.zoho.notebook.utils.ThemeUtils

import java.util.Locale

class EvernoteMigrationActivity : BaseActivity() {

    private lateinit var binding: ActivityEvernoteMigrationBinding

    /**
     * Pending page callback from onShowFileChooser; it is answered and cleared either in
     * onActivityResult or when no chooser can be started.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Ties the result in onActivityResult back to the chooser launched from onShowFileChooser.
     */
    private val FILE_CHOOSER_REQUEST_CODE = 1001

    /**
     * Configures the WebView and starts loading url; when currentUserData is null, the base URL
     * parts are passed as null and false.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun initializeWebView(url: String, currentUserData: DCLData?) {
        binding.migrationWebview.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        binding.migrationWebview.settings.javaScriptEnabled = true
        binding.migrationWebview.settings.domStorageEnabled = true
        binding.migrationWebview.settings.allowFileAccess = true
        binding.migrationWebview.settings.userAgentString = SyncUtils.userAgentString

        // URLs containing the help host text load as-is; all others are treated as paths to append
        // to the user's base URL.
        if (!url.contains("help.zoho")) {
            // A path containing ".html" sets the staging flag, so the default path from onCreate
            // takes this route.
            val isStaging: Boolean = url.contains(".html")
            val baseUrl = NBUtil.getCurrentBaseUrl(
                currentUserData?.baseDomain,
                currentUserData?.isPrefixed ?: false,
                currentUserData?.location,
                false,
                isStaging
            )
            val currentUser = IAMOAuth2SDK.getInstance(applicationContext)
            val langCode = Locale.getDefault().language
            val darkMode = ThemeUtils.isDarkMode()

            // For example, device language "en" in light theme gives baseUrl + url +
            // "?platform=android&locale=en&dark_mode=false".
            val data = baseUrl + url + "?platform=android&locale=$langCode&dark_mode=$darkMode"

            // Needs a signed-in user, because the !! throws NullPointerException when
            // getCurrentUser returns null; the WebView is handed over so the session URL opens in
            // it.
            currentUser.openWebSessionUrl(data, IAMOAuth2SDK.getInstance(
                applicationContext).getCurrentUser()!!, object :
                IAMTokenCallback() {
                // Only failures are acted on, by logging the error description.
                override fun onTokenFetchInitiated() {}

                override fun onTokenFetchComplete(iamToken: IAMToken) {}

                override fun onTokenFetchFailed(errorCode: IAMErrorCodes) {
                    Log.d("Notes", "OAuth Issue: " + errorCode.description)
                }

            }, binding.migrationWebview)
        } else {
            binding.migrationWebview.loadUrl(url)
        }

        binding.migrationWebview.webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // Stored before the chooser launches so that onActivityResult can deliver the
                // picked files.
                this@EvernoteMigrationActivity.filePathCallback = filePathCallback

                val intent = fileChooserParams?.createIntent()
                try {
                    intent?.let {
                        startActivityForResult(it, FILE_CHOOSER_REQUEST_CODE)
                    }
                } catch (e: ActivityNotFoundException) {
                    // The page is answered with null so its file input is not left waiting, and
                    // false reports that no chooser was shown.
                    filePathCallback?.onReceiveValue(null)
                    this@EvernoteMigrationActivity.filePathCallback = null
                    Toast.makeText(this@EvernoteMigrationActivity, "Cannot open file chooser", Toast.LENGTH_SHORT).show()
                    return false
                }

                // Returning true tells the WebView the result will arrive through the stored
                // callback.
                return true
            }
        }

        binding.migrationWebview.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Strips the bottom call-to-action menu styling from the loaded page
                val js ="""
                            var elements = document.getElementsByClassName('z-bottom-cta-menu');
                            for (var i = 0; i < elements.length; i++) {
                                elements[i].classList.remove('z-bottom-cta-menu');
                            }
                        """.trimIndent()
                // Runs after every finished page, so the class is removed again on each
                // navigation; the script's return value is ignored.
                binding.migrationWebview.evaluateJavascript(js,null)
            }
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                Log.d("Current Load URL", "Current Url " + request.url)
                // Rebuilt on each navigation with the staging flag always false, unlike the
                // initial load.
                val baseUrl = NBUtil.getCurrentBaseUrl(
                    currentUserData?.baseDomain,
                    currentUserData?.isPrefixed ?: false,
                    currentUserData?.location,
                    false,
                    false
                )

                // Links carrying the app's own scheme close this screen and pass the full URI to
                // NoteBookActivity; SINGLE_TOP and REORDER_TO_FRONT reuse an existing instance
                // rather than stacking a new one.
                val isEvernoteURL = request.url.toString().contains("zohonotebook://")
                if (isEvernoteURL) {
                    this@EvernoteMigrationActivity.finish()
                    val intent = Intent(this@EvernoteMigrationActivity, NoteBookActivity::class.java)
                    intent.action = Intent.ACTION_VIEW
                    intent.data = Uri.parse(request.url.toString())
                    intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    startActivity(intent)
                    return true
                }

                // Plain substring test: any URL whose text lacks the base URL counts as foreign;
                // baseUrl!! throws if getCurrentBaseUrl returned null.
                val isOtherBaseUrl = !request.url.toString().contains(baseUrl!!)
                if (isOtherBaseUrl) {
                    // A foreign request for the migration page is reloaded on the user's base URL
                    // with the platform, locale and theme query, and the original navigation is
                    // cancelled.
                    val isEvernoteHomePage = request.url.toString().contains("data-migration/evernote.do")
                    if (isEvernoteHomePage) {
                        val langCode = Locale.getDefault().language
                        val darkMode = ThemeUtils.isDarkMode()
                        val url = baseUrl + "data-migration/evernote.do" + "?platform=android&locale=$langCode&dark_mode=$darkMode"
                        view.loadUrl(url)
                        return true
                    }
                }

                // Returning false lets the WebView load every other URL itself.
                return false
            }
        }
    }

    /**
     * Filled in onCreate before setActionBar reads it.
     */
    private var actionBarTitle: String = ""
    private fun setActionBar() {
        setSupportActionBar(findViewById(R.id.tool_bar))
        if (supportActionBar != null) {
            supportActionBar!!.title = actionBarTitle
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.elevation = 0f
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // parseResult turns the result code and data into a URI array, or null when the chooser
        // was cancelled; clearing the field stops a later result from reaching an answered
        // callback.
        if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            val results = WebChromeClient.FileChooserParams.parseResult(resultCode, data)
            filePathCallback?.onReceiveValue(results)
            filePathCallback = null
        }
    }

    /**
     * Steps back through WebView history first and closes only when there is no earlier page.
     */
    fun onBackPress() {
        if (binding.migrationWebview.canGoBack()) {
            binding.migrationWebview.goBack()
        }else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Applied before inflation so the views pick up the dark theme.
        if (ThemeUtils.isDarkMode()) {
            setTheme(R.style.AppTheme_Dark)
        }

        // Without extras, the default migration page path and the caption string resource are
        // used.
        val linkUrl = intent.getStringExtra("linkURL") ?: "/notebook/evernote-alternative.html"
        actionBarTitle = intent.getStringExtra("title") ?: getString(R.string.evernote_migration_caption)
        binding = ActivityEvernoteMigrationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setActionBar()

        // May be null when nobody is signed in, so dclData then reaches initializeWebView as null.
        val currentUser = IAMOAuth2SDK.getInstance(this).currentUser
        initializeWebView(linkUrl, currentUser?.dclData)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up button goes through onBackPress, so it walks web history before closing; other
        // items return false.
        return if (item.itemId == android.R.id.home) {
            onBackPress()
            true
        } else false
    }
}
