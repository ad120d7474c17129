/*
 * Shows one of several help, legal, release-notes or log pages in a WebView. The page is chosen by
 * whichever boolean flag in the launching intent's extras is true. onCreate inflates the layout,
 * then setActionBar picks the toolbar title, and initializeWebView configures the WebView and
 * loads the matching page. Both methods check the flags in the same order, so the first true flag
 * wins. While a page loads, the WebView is hidden behind a progress dialog. When loading finishes,
 * scripts hide parts of the page before it is shown. The isWhatsNew field is set only for the
 * release-notes case, and finish later uses it to pick the exit animation.
 */
package com.zoho.notebook.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.google.android.material.snackbar.Snackbar
import com.zoho.notebook.R
import com.zoho.notebook.databinding.WebViewLayoutBinding
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.utils.ZFileUtils
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_sync.sync.util.SyncUtils
import com.zoho.notebook.utils.ThemeUtils
import kotlin.LazyThreadSafetyMode

class WebViewActivity : BaseActivity(), View.OnClickListener {
    private var webView: WebView? = null
    private var mLinearLayout: LinearLayout? = null
    /**
     * Set in initializeWebView only when the release-notes page is opened while online, and read
     * by finish to choose its animation pair.
     */
    private var isWhatsNew = false

    /**
     * Inflated on first access, which is setContentView in onCreate; the NONE mode adds no
     * locking, so it must be touched from one thread only.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        WebViewLayoutBinding.inflate(layoutInflater)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initializeWebView() {
        webView?.settings?.javaScriptEnabled = true
        // Every load goes to the network rather than the cache, so online pages are fetched fresh
        // each time.
        webView?.settings?.cacheMode = WebSettings.LOAD_NO_CACHE
        webView?.settings?.domStorageEnabled = true
        webView?.settings?.allowFileAccess = false
        webView?.settings?.userAgentString = SyncUtils.userAgentString
        webView?.webViewClient = object: WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // Hide the page header and title, and pull the content up into the freed space
                webView?.evaluateJavascript("document.getElementsByClassName('header')[0].style.visibility='hidden';", null)
                webView?.evaluateJavascript("document.getElementsByTagName('h3')[0].style.visibility='hidden';", null)
                webView?.evaluateJavascript("document.getElementsByClassName('partner-content')[0].style.marginTop='-180px';", null)
                // The view becomes visible again only here, after the page-trimming scripts are
                // queued, which undoes the GONE set in onPageStarted.
                webView?.visibility = View.VISIBLE
                hideProgressDialog()
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // This runs on each navigation the WebView starts, so the view stays hidden until
                // that page has finished.
                webView?.visibility = View.GONE
                showProgressDialog()
            }
        }
        webView?.webChromeClient = object: WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Progress from 1 to 50 keeps the dialog up and anything above 50 hides it, so the
                // dialog can close before onPageFinished. For example, 30 shows it, 80 hides it,
                // and 0 changes nothing.
                if (newProgress in 1..50)
                    showProgressDialog()
                if (newProgress > 50)
                    hideProgressDialog()
            }
        }
        // Only the first true flag loads a page; with no extras nothing is loaded and the WebView
        // stays as laid out.
        if (intent.extras != null) {
            val bundle = intent.extras!!
            if (bundle.getBoolean("termsOfService")) {
                if (isOnline) {
                    // When CommonUtils.isChinaLocaleOrMiVariant("ps") returns true, the other
                    // address is loaded instead.
                    if (CommonUtils.isChinaLocaleOrMiVariant("ps"))
                        webView?.loadUrl("https://www.vendor-cn.example/terms.html")
                    else
                        webView?.loadUrl("https://www.vendor.example/terms.html")
                } else {
                    // Offline, a bundled copy from assets is shown, and the snackbar's action
                    // offers to open the online page through ACTION_VIEW.
                    showSnackBar("https://www.vendor.example/terms.html")
                    webView?.loadUrl("file:///android_asset/webpage_resources/Zoho - Terms of Service.html")
                }
            } else if (bundle.getBoolean("privacyPolicy")) {
                if (isOnline) {
                    if (CommonUtils.isChinaLocaleOrMiVariant("ps"))
                        webView?.loadUrl("https://www.vendor-cn.example/privacy.html")
                    else
                        webView?.loadUrl("https://www.vendor.example/privacy.html")

                } else {
                    // Same offline fallback as the terms branch, using the bundled privacy page.
                    showSnackBar("https://www.vendor.example/privacy.html")
                    webView?.loadUrl("file:///android_asset/webpage_resources/Zoho - Privacy Policy.html")
                }
            } else if (bundle.getBoolean("migration")) {
                if (isOnline) {
                    webView?.loadUrl("https://forums.vendor.example/topic/migrate-your-notebook-data-to-the-new-mobile-notebook")
                } else {
                    // These online-only pages have no bundled copy, so offline they only show a
                    // toast and leave the WebView empty.
                    Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                }
            } else if (bundle.getBoolean("faq")) {
                if (isOnline) {
                    webView?.loadUrl("https://www.notebook.vendor.example/helpTopics.do")
                } else {
                    Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                }
            } else if (bundle.getBoolean("isWhatsNew")) {
                if (isOnline) {
                    isWhatsNew = true
                    // Only this branch shows the release-notes panel with its buttons, and
                    // setActionBar hides the toolbar for the same flag.
                    binding.whatsNewContainer.visibility = View.VISIBLE
                    // The launcher must supply whatsNewUrl whenever isWhatsNew is true, because
                    // the value is force-unwrapped below.
                    val whatsNewUrl = bundle.getString("whatsNewUrl")
                    if (webView != null)
                        webView?.loadUrl(whatsNewUrl!!)
                }else {
                    Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                }
            } else if (bundle.getBoolean("isOpenLog")) {
                // Reading a local log needs no network, so this branch has no online check.
                showLogFile(bundle.getString("logPath"))
            } else if(bundle.getBoolean("knowledgeBase")) {
                if (isOnline) {
                    webView?.loadUrl("https://help.vendor.example/portal/en/kb/notebook")
                } else {
                    Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                }
            } else if(bundle.getBoolean("community")) {
                if (isOnline) {
                    webView?.loadUrl("https://help.vendor.example/portal/en/community/vendor-notebook")
                } else {
                    Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun setActionBar() {
        val toolbar = findViewById<Toolbar>(R.id.tool_bar)
        setSupportActionBar(toolbar)
        // Titles follow the same flag order as initializeWebView. The release-notes case hides the
        // toolbar instead of setting a title, and if no flag matches, the default title stays.
        if (supportActionBar != null) {
            if (intent.extras != null) {
                val bundle = intent.extras!!
                if (bundle.getBoolean("termsOfService")) {
                    supportActionBar!!.setTitle(R.string.COM_NOTEBOOK_TERMS)
                } else if (bundle.getBoolean("privacyPolicy")) {
                    supportActionBar!!.setTitle(R.string.COM_NOTEBOOK_PRIVACY_POLICY)
                } else if (bundle.getBoolean("migration")) {
                    supportActionBar!!.setTitle(R.string.COM_NOTEBOOK_MIGRATE_OLD_NOTEBOOK)
                } else if (bundle.getBoolean("faq")) {
                    supportActionBar!!.setTitle(R.string.faq_caption)
                } else if (bundle.getBoolean("isWhatsNew")) {
                    toolbar?.visibility = View.GONE
                } else if (bundle.getBoolean("isOpenLog")) {
                    supportActionBar!!.setTitle(R.string.log_caption)
                } else if(bundle.getBoolean("knowledgeBase")) {
                    supportActionBar!!.setTitle(R.string.COM_NOTEBOOK_KNOWLEDGE_BASE)
                } else if(bundle.getBoolean("community")) {
                    supportActionBar!!.setTitle(R.string.COM_NOTEBOOK_COMMUNITY)
                }
            }
            // Up navigation and zero elevation apply whichever flag is set, and also when there
            // are no extras.
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.elevation = 0F
        }
    }

    private fun showLogFile(logPath: String?) {
        // A null or empty path returns early and leaves the WebView blank.
        if (logPath == null || logPath.isEmpty()) {
            return
        }
        val data = ZFileUtils.readFile(logPath)
        // The text is HTML-escaped before newlines become <br>, so markup in the log shows as
        // literal text. For example "a<b\nc" becomes "a&lt;b<br>c".
        val textWithLineSeparator = TextUtils.htmlEncode(data!!).replace("\n", "<br>")
        val text = "<html><body>$textWithLineSeparator</body></html>"
        // With a null base URL, the page uses about:blank as its base.
        webView?.loadDataWithBaseURL(null, text, "text/html", "UTF-8", null)
    }

    private fun showSnackBar(url: String) {
        // An empty url shows no snackbar. The snackbar stays until dismissed and is anchored to
        // mLinearLayout, so this must run after onCreate assigns that field.
        if (!TextUtils.isEmpty(url)) {
            val snackBar = Snackbar.make(mLinearLayout!!, mLinearLayout!!.getResources().getText(R.string.old_privacy_warn_msg), Snackbar.LENGTH_INDEFINITE)
            snackBar.setAction(R.string.GENERAL_TEXT_OPEN) { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
            snackBar.show()
        }
    }

    override fun onBackPressed() {
        // Back steps through the WebView's own history before leaving the activity.
        if (webView?.canGoBack()!!) {
            webView?.goBack()
        } else {
            finish()
        }
    }
    override fun finish() {
        super.finish()
        // The transition is set after super.finish so it replaces the default exit animation: the
        // release-notes screen uses the bottom_up/bottom_down pair, and every other page slides to
        // the right.
        if (isWhatsNew) {
            overridePendingTransition(R.anim.bottom_up, R.anim.bottom_down)
        } else {
            overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dark theme is applied before setContentView so the inflated views pick it up.
        if (ThemeUtils.isDarkMode()) {
            setTheme(R.style.AppTheme_Dark)
        }
        setContentView(binding.root)
        // Order matters here: setActionBar looks up the toolbar, so it must follow setContentView.
        // initializeWebView comes last because it needs webView and mLinearLayout assigned.
        setActionBar()
        setForTabletDevices()
        mLinearLayout = findViewById(R.id.snackbarPosition)
        webView = findViewById(R.id.terms_webview)
        binding.gotItBtn.setOnClickListener(this)
        binding.learnMoreBtn.setOnClickListener(this)
        initializeWebView()
    }

    override fun onClick(v: View?) {
        if (v != null) {
            val id = v.id
            // Only the got-it button closes the screen, and it does so through finish, so the
            // release-notes animation is used.
            if (id == R.id.gotItBtn) {
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The same screen name is logged on resume and on pause, which brackets the time this
        // activity is in front.
        Analytics.logScreen("LIBRARIES_AND_PRIVACY_POLICY")
    }

    override fun onPause() {
        super.onPause()
        Analytics.logScreenOut("LIBRARIES_AND_PRIVACY_POLICY")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's Up arrow acts like Back, so it also walks the WebView history first.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return false
    }
}
