/*
 * Shows a text file, named by the launching intent's "PATH" extra, in a WebView by wrapping its
 * contents in a bare HTML body. While a page loads, the WebView stays hidden behind a progress
 * dialog. When loading finishes, scripts hide and shift page elements and the view is revealed.
 * Back press finishes with a cancelled result.
 */
package com.zoho.notebook.feedback

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.Toolbar
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.databinding.LogViewLayoutBinding
import com.zoho.notebook.utils.ThemeUtils
import java.io.File

class ZLogViewActivity : BaseActivity() {

    /**
     * Created on first access without locking, and that first access is setContentView in
     * onCreate.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { LogViewLayoutBinding.inflate(this.layoutInflater)}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dark theme is set before setContentView, so the lazily inflated views pick it up.
        if (ThemeUtils.isDarkMode()) {
            setTheme(R.style.AppTheme_Dark)
        }
        setContentView(binding.root)
        setActionBar()
        initializeWebView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initializeWebView(){
        with(binding.webView) {
            settings.javaScriptEnabled = true
            webViewClient = object : WebViewClient() {

                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    with(binding.webView){
                        // Hides the first header-class element and the first h3, and pulls
                        // partner-content up by 180 pixels before showing the view.
                        evaluateJavascript("document.getElementsByClassName('header')[0].style.visibility='hidden';",null)
                        evaluateJavascript("document.getElementsByTagName('h3')[0].style.visibility='hidden';",null)
                        evaluateJavascript("document.getElementsByClassName('partner-content')[0].style.marginTop='-180px';",null)
                        visibility = View.VISIBLE
                    }
                    hideProgressDialog()
                }

                override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    binding.webView.visibility = View.GONE
                    showProgressDialog()
                }
            }
            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    // Only progress values from 1 to 99 reopen the dialog, so 0 and 100 leave it
                    // unchanged.
                    if (newProgress >= 1 && newProgress < 100) {
                        showProgressDialog()
                    }
                }
            }
            // The file text is inserted without escaping, so any markup in it is rendered as HTML.
            val data = StringBuilder("<html><body>")
                .append(readTextFile(intent.extras?.getString("PATH")?:""))
                .append("</body></html>")
            loadData(data.toString(), "text/html", "UTF-8")
        }
    }

    private fun readTextFile(path: String): String{
        // Reads the whole file into memory on the calling thread, which here is the UI thread
        // during onCreate.
        return File(path).readText(Charsets.UTF_8)
    }

    private fun setActionBar(){
        setSupportActionBar(findViewById<Toolbar>(R.id.tool_bar))
        supportActionBar?.apply {
            setTitle(R.string.COM_NOTEBOOK_PRIVACY_POLICY)
            setDisplayHomeAsUpEnabled(true)
            elevation = 0f
        }
    }

    override fun finish() {
        super.finish()
        // Uses the stay animation for both enter and exit, in place of the default transition.
        overridePendingTransition(R.anim.stay, R.anim.stay)
    }

    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

}
