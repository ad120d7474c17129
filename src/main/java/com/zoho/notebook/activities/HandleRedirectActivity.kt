/*
 * Receives incoming URIs and routes them by URI host. The hosts "view", "search" and a set of app
 * sections each open a matching screen, which receives a copy of the original extras, action and
 * data, and then this activity finishes. A URI whose host isValidString rejects is treated as a
 * sign-in redirect and handed to IAMOAuth2SDK.
 */
package com.zoho.notebook.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.search.activities.RecentSearchActivity

class HandleRedirectActivity : BaseActivity() {
    private fun handleSignIn() {
        val sdk = IAMOAuth2SDK.getInstance(this)
        sdk.handleRedirection(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        com.zoho.notebook.nb_core.log.Log.d("Notes", "Entered")
        setContentView(R.layout.handle_redirect_layout)
        // An intent without data does nothing, so the redirect layout simply stays on screen.
        if(intent != null && intent.data != null) {
            val intentUri: Uri = intent.data!!
            val host = intentUri.host
            if(host.isValidString()) {
                // A valid host that matches no branch falls through: nothing starts and the
                // activity does not finish.
                when (host) {
                    "view" -> {
                        val intent = Intent(this, WidgetLaunchActivityNotes::class.java)
                        // The target screen reads the link itself from the copied extras, action
                        // and data; finishing afterwards keeps this screen off the back stack.
                        intent.putExtras(this.intent)
                        intent.action = this.intent.action
                        intent.data = this.intent.data
                        startActivity(intent)
                        com.zoho.notebook.nb_core.log.Log.d("Notes", "Search Redirect Handled")
                        finish()
                    }
                    "search" -> {
                        val intent = Intent(this, RecentSearchActivity::class.java)
                        intent.putExtras(this.intent)
                        intent.action = this.intent.action
                        intent.data = this.intent.data
                        startActivity(intent)
                        com.zoho.notebook.nb_core.log.Log.d("Notes", "Search Deep Link Handled")
                        finish()
                    }
                    "allnotes", "purchase", "settings", "tags", "feedback" -> {
                        val intent = Intent(this, NoteBookActivity::class.java)
                        intent.putExtras(this.intent)
                        intent.action = this.intent.action
                        intent.data = this.intent.data
                        startActivity(intent)
                        finish()
                    }
                }
            } else {
                // The splash view is hidden before the SDK is given this activity to complete the
                // sign-in redirect.
                findViewById<View>(R.id.splash).visibility = View.GONE
                handleSignIn()
            }
        }
    }
}
