/*
 * Shows a blocking access-error screen, built in Compose and hosted in a view layout, that offers
 * four ways out: request access, confirm an earlier request, log out or ask for help. onCreate
 * inflates the layout, pads its root by the system bar insets and sets ZOneError as the content of
 * the ComposeView. Tapping the request button flips a remembered flag and shows the progress
 * dialog, and the next recomposition adds RequestAccessWebView, which opens the stored access link
 * through the IAM SDK. The confirm and log-out paths end the activity with RESULT_OK and a boolean
 * extra the caller reads.
 */
package com.zoho.notebook.activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.obvotec.util.temp.APIUtil
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.accounts.zohoaccounts.IAMTokenCallback
import com.zoho.notebook.R
import com.zoho.notebook.feedback.ZFeedbackActivity
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_sync.sync.util.SyncUtils

class ZOneErrorActivity : BaseActivity() {
    /**
     * Lazy, so APIUtil and getZNoteDataHelper are only touched when the "already requested" button
     * is first tapped.
     */
    private val mApiUtil by lazy { APIUtil(this, getZNoteDataHelper()) }

    override fun onBackPressed() {
        super.onBackPressed()
        // finishAffinity runs after the normal back handling and also finishes the activities
        // below this one in the task that share its affinity, so back does not reveal the screen
        // that launched this one.
        finishAffinity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_zone_error)

        // The root view R.id.main receives the insets, and applyWindowInsets turns them into
        // padding.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), ::applyWindowInsets)
        findViewById<ComposeView>(R.id.composeView).setContent {
            ZOneError()
        }
    }

    /**
     * Pads the view by the system bar insets on every side. For example, a 24px status bar and a
     * 48px navigation bar give top padding 24 and bottom padding 48. The insets are returned
     * unconsumed, so child views still receive them.
     */
    private fun applyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val insetsCompat = insets.getInsets(
            WindowInsetsCompat.Type.systemBars()
        )
        v.updatePadding(
            left = insetsCompat.left,
            top = insetsCompat.top,
            right = insetsCompat.right,
            bottom = insetsCompat.bottom
        )
        return insets
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Composable
    fun RequestAccessWebView() {
        AndroidView(factory = { context: Context ->
            WebView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // No cache, so each time the web view is created the access page is fetched fresh
                // rather than served from a stored copy.
                this.settings.cacheMode = WebSettings.LOAD_NO_CACHE
                this.settings.javaScriptEnabled = true
                this.settings.domStorageEnabled = true
                this.settings.allowFileAccess = true
                this.settings.userAgentString = SyncUtils.userAgentString
                this.settings.setSupportZoom(true)
                val iamoAuth2SDK = IAMOAuth2SDK.getInstance(context)
                // Inside apply, the trailing this is the WebView, so the SDK is handed the view to
                // load the link into. The current user is force-unwrapped, so a signed-in user is
                // a precondition of showing this view.
                iamoAuth2SDK.openWebSessionUrl(
                    NoteBookBaseApplication.getInstance().userPreferences.zohoOneAccessLink,
                    IAMOAuth2SDK.getInstance(context).currentUser!!,
                    object : IAMTokenCallback() {
                        override fun onTokenFetchInitiated() {}
                        // Success needs no handling here, because the progress dialog is hidden by
                        // onPageFinished instead.
                        override fun onTokenFetchComplete(iamToken: IAMToken) {
                        }

                        // A failed token fetch is logged and the progress dialog is hidden; the web
                        // view stays blank.
                        override fun onTokenFetchFailed(errorCode: IAMErrorCodes) {
                            Log.d("Notes", "OAuth Issue: " + errorCode.description)
                            // The dialog call is posted to the UI thread, because nothing here
                            // fixes which thread delivers this callback.
                            runOnUiThread { hideProgressDialog() }
                        }
                    },
                    this
                )
                webViewClient = object : WebViewClient() {
                    override fun onPageFinished(
                        view: WebView?,
                        url: String?,
                    ) {
                        super.onPageFinished(view, url)
                        // Progress runs from 0 to 100, and the dialog is hidden only above 50. For
                        // example, a page that finishes at progress 30 leaves the dialog showing
                        // until a later page passes 50. The view is force-unwrapped.
                        if (view?.progress!! > 50) {
                            hideProgressDialog()
                        }
                    }
                }
            }
        }, modifier = Modifier.fillMaxSize(), update = { webView ->
        })
    }

    @Composable
    fun ZOneError() {
        // Starts false and is never set back to false, so once the web view is shown it stays for
        // this composition. remember does not survive a configuration change, so after one the
        // flag is false again.
        val state = remember { mutableStateOf(false) }
        // The Box layers its children in order: the centred column, then log out at top end, then
        // help at bottom centre, then the web view last, so the web view covers the others when it
        // is present.
        Box(Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier
                    .background(
                        color = Color.White,
                        shape = RectangleShape
                    )
                    .fillMaxSize()
                    .padding(32.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Lock Icon
                Icon(
                    painter = painterResource(R.drawable.baseline_lock_24),
                    contentDescription = "Lock Icon",
                    modifier = Modifier.size(80.dp),
                    tint = Color(0XFFA6A6A6),
                )

                Spacer(modifier = Modifier.height(24.dp))

                // Title
                Text(
                    text = stringResource(R.string.zoho_one_error_title),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )

                Spacer(modifier = Modifier.height(8.dp))

                // Description
                Text(
                    text = stringResource(R.string.zoho_one_error_description),
                    color = Color.Gray,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                )

                Spacer(modifier = Modifier.height(24.dp))

                // Access Button
                Button(
                    onClick = {
                        state.value = true
                        showProgressDialog()
                    },
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .height(48.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color.Black),
                    shape = RoundedCornerShape(8.dp)
                ) {
                    Text(
                        text = stringResource(id = R.string.request_access) + " ->"
                    )
                }

                Spacer(modifier = Modifier.height(12.dp))

                // Already requested link
                TextButton(onClick = {
                    showProgressDialog()
                    mApiUtil.getUserProfile(object : APIUtil.APIUtilAdapter() {
                        // On failure only the dialog is hidden, and the user stays on this screen
                        // to retry.
                        override fun onFailure(code: Int) {
                            hideProgressDialog()
                        }

                        override fun onSuccess() {
                            hideProgressDialog()
                            // Inside apply, setResult and finish resolve to the activity while
                            // this is the Intent. The caller gets RESULT_OK with initialSync set
                            // to true.
                            Intent().apply {
                                this.putExtra("initialSync", true)
                                setResult(RESULT_OK, this)
                                finish()
                            }
                        }
                    })
                }) {
                    Text(
                        text = stringResource(R.string.already_requested),
                        color = Color.Gray,
                        fontSize = 14.sp
                    )
                }
            }

            TextButton(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                onClick = {
                    Intent().apply {
                        // The log-out path also returns RESULT_OK, so the caller tells it apart
                        // from the confirm path by the loggedOut extra, not by the result code.
                        putExtra("loggedOut", true)
                        setResult(RESULT_OK, this)
                        finish()
                    }

                }
            ) {
                Text(text = stringResource(R.string.log_out))
            }
            TextButton(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(16.dp),
                onClick = {
                    startActivity(
                        Intent(
                            this@ZOneErrorActivity,
                            ZFeedbackActivity::class.java
                        )
                    )
                }
            ) {
                Text(text = stringResource(R.string.need_help))
            }
            // Placed last in the Box so the full-size web view draws over the column and both
            // corner buttons.
            if (state.value) {
                RequestAccessWebView()
            }
        }
    }
}
