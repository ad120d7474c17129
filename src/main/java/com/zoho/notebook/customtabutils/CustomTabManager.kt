package com.zoho.notebook.customtabutils

import android.content.ComponentName
import android.content.Context
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection
import com.zoho.notebook.bookmarkcard.utils.BookMarkCardSessionHelper
import com.zoho.notebook.nb_core.log.Log

/**
 * Written for the build from its caller, ChromeTabUtil (warmUpChrome, dispose): binds the custom tab
 * service of a browser package, warms it up and keeps its client in BookMarkCardSessionHelper, from
 * which ChromeTabUtil opens its sessions; dispose unbinds.
 */
class CustomTabManager(private val context: Context) {

    private var mConnection: CustomTabsServiceConnection? = null

    fun bind(packageName: String) {
        if (mConnection != null) return
        val connection = object : CustomTabsServiceConnection() {
            override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
                BookMarkCardSessionHelper.customTabClient = client
                client.warmup(0L)
            }

            override fun onServiceDisconnected(name: ComponentName) {
                Log.d("Notes", "Custom tab disconnection")
            }
        }
        if (CustomTabsClient.bindCustomTabsService(context, packageName, connection)) mConnection = connection
    }

    fun dispose() {
        mConnection?.let { context.unbindService(it) }
        mConnection = null
    }
}
