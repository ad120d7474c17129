/*
 * Shows the organisation's admin console page inside a Compose screen. onCreate inflates the
 * view-binding layout, pads its main view by the system bar insets, and fills the compose view
 * with a top bar, an optional progress bar and a WebView. The WebView's factory stores the view in
 * webView and calls openConsole, which builds a base URL from the signed-in user's data-centre
 * data and asks the accounts SDK to load the console path into that view under a web session. The
 * shared loading state is set by the page client's start and finish callbacks and cleared on a
 * token failure, and it decides whether the progress bar is drawn.
 */
package com.zoho.notebook.activities

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.accounts.zohoaccounts.IAMTokenCallback
import com.zoho.notebook.R
import com.zoho.notebook.databinding.ActivityAdminConsoleBinding
import com.zoho.notebook.nb_core.sync.APIConstants
import com.zoho.notebook.nb_sync.sync.util.SyncUtils
import com.zoho.notebook.utils.NBUtil

/**
 * The organization's admin console (the web app's user administration page), opened under the
 * signed-in admin's web session so the admin can enable a feature that is disabled for the org.
 * Reached from the feature-disabled alert, which offers it to org admins only.
 */
class AdminConsoleActivity : BaseActivity() {

    /**
     * Set in onCreate before any use: binding.main receives the inset padding and
     * binding.composeView hosts the Compose UI.
     */
    private lateinit var binding: ActivityAdminConsoleBinding

    /** True while the page loads; drives the progress bar under the top bar. */
    private val loading = mutableStateOf(true)

    /**
     * Null until the AndroidView factory runs, so onBackPressed falls through to the default back
     * when no page view exists yet.
     */
    private var webView: WebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAdminConsoleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The method reference pads binding.main by the system bar insets each time insets are
        // dispatched.
        ViewCompat.setOnApplyWindowInsetsListener(binding.main, ::applyWindowInsets)
        binding.composeView.setContent {
            AdminConsole()
        }
    }

    private fun applyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.updatePadding(left = bars.left, top = bars.top, right = bars.right, bottom = bars.bottom)
        // The insets are returned unconsumed, so child views still receive them.
        return insets
    }

    /** Back steps back in the console's own history first. */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val view = webView
        if (view != null && view.canGoBack()) {
            view.goBack()
        } else {
            super.onBackPressed()
        }
    }

    @Composable
    fun AdminConsole() {
        Column(Modifier.fillMaxSize()) {
            TopAppBar(
                title = { Text(stringResource(R.string.admin_console_title)) },
                navigationIcon = {
                    IconButton(onClick = { finish() }) {
                        Icon(Icons.Filled.ArrowBack, contentDescription = null)
                    }
                }
            )
            // Reading loading.value here subscribes this composable to it, so each change from the
            // page client or the token failure recomposes and adds or drops the bar.
            if (loading.value) {
                LinearProgressIndicator(Modifier.fillMaxWidth())
            }
            AdminConsoleWebView()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Composable
    fun AdminConsoleWebView() {
        // The factory runs once when the view enters composition, so the settings, the client and
        // the console load are not repeated on recomposition.
        AndroidView(factory = { context ->
            WebView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // The WebView cache is bypassed and every resource is loaded from the network.
                settings.cacheMode = WebSettings.LOAD_NO_CACHE
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                // The page receives the app's sync user agent instead of the WebView default.
                settings.userAgentString = SyncUtils.userAgentString
                webViewClient = object : WebViewClient() {
                    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                        super.onPageStarted(view, url, favicon)
                        // Every navigation, including a goBack from onBackPressed, sets loading
                        // again so the progress bar reappears.
                        loading.value = true
                    }

                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)
                        loading.value = false
                    }
                }
                // Stored before openConsole runs, so back handling can use the view even when the
                // console load fails.
                webView = this
                // When no user is signed in, openConsole finishes the activity from inside this
                // factory.
                openConsole(this)
            }
        }, modifier = Modifier.fillMaxSize())
    }

    /**
     * Loads the console of the admin's data centre under the admin's web session; without a
     * signed-in user there is no console to open, and the screen closes.
     */
    private fun openConsole(view: WebView) {
        val iamAuthSdk = IAMOAuth2SDK.getInstance(this)
        val currentUser = iamAuthSdk.currentUser
        if (currentUser == null) {
            Toast.makeText(this, R.string.something_wrong, Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        // getDCLData may return null; the base URL is then built from a null domain and location
        // with prefixing off.
        val dclData = currentUser.getDCLData()
        val baseUrl = NBUtil.getCurrentBaseUrl(dclData?.getBaseDomain(), dclData?.isPrefixed() ?: false, dclData?.getLocation(), false, false)
        // The SDK loads the console path appended to the base URL into view and reports only
        // through this callback.
        iamAuthSdk.openWebSessionUrl(baseUrl + APIConstants.ADMIN_CONSOLE_URL, currentUser, object : IAMTokenCallback() {
            // Start and success need no handling here; the page client's callbacks drive the
            // progress bar.
            override fun onTokenFetchInitiated() {}

            override fun onTokenFetchComplete(iamToken: IAMToken) {}

            override fun onTokenFetchFailed(errorCode: IAMErrorCodes) {
                Log.d("Notes", "OAuth Issue: " + errorCode.description)
                // runOnUiThread puts the Compose state change and the toast on the main thread,
                // whatever thread the callback arrives on.
                runOnUiThread {
                    // loading starts as true, so it is cleared here to hide the progress bar after
                    // the failure.
                    loading.value = false
                    Toast.makeText(this@AdminConsoleActivity, R.string.something_wrong, Toast.LENGTH_SHORT).show()
                }
            }
        }, view)
    }
}
