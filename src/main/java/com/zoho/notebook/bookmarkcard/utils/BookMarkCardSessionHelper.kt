package com.zoho.notebook.bookmarkcard.utils

import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsSession

/**
 * One session and one client are shared process-wide, so a second bookmark card overwrites what
 * the first stored; callers must clear them when done.
 */
class BookMarkCardSessionHelper {

    //TODO If multiple bookmarCards are viewed at a time with same urls, need to fix the below
    companion object{
        @JvmStatic
        private var mCurrentSession: CustomTabsSession? = null
        @JvmStatic
        private var mCustomTabClient: CustomTabsClient? = null

        var currentSession: CustomTabsSession?
            get() =  mCurrentSession
            set(session) { mCurrentSession = session }

        var customTabClient: CustomTabsClient?
            get() =  mCustomTabClient
            set(client) { mCustomTabClient = client }
    }
}
