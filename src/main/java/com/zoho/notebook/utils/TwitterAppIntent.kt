/*
 * Opens Twitter share, profile, retweet and tweet-view screens from an Activity. Each public
 * method builds an intent and passes it through isTwitterInstalled, which may pin it to the
 * installed Twitter app by setting its component. Only openTwitter uses the returned flag,
 * switching to a web tweet URL when no app matches. The other methods start the implicit VIEW
 * intent either way, so the system picks a handler. retweet and viewTweet stop with a toast when
 * the status id is null or empty.
 */
package com.zoho.notebook.utils

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import android.widget.Toast
import com.zoho.notebook.R
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class TwitterAppIntent {

    // Points the intent at the Twitter app when it can handle it
    private fun isTwitterInstalled(mActivity: Activity, twitterIntent: Intent): Boolean {
        // Stays false unless a resolved activity's package starts with the Twitter prefix.
        var installed = false
        val pkManager = mActivity.packageManager
        // MATCH_DEFAULT_ONLY keeps only activities that accept the intent without an explicit
        // component.
        val activityList = pkManager.queryIntentActivities(twitterIntent, PackageManager.MATCH_DEFAULT_ONLY)
        for (app in activityList) {
            if (app.activityInfo.packageName.startsWith("com.twitter.android")) {
                val activity = app.activityInfo
                val componentName = ComponentName(activity.packageName, activity.name)
                installed = true
                twitterIntent.component = componentName
                // The first matching activity wins, and later matches are ignored.
                break
            }
        }
        return installed
    }

    private fun urlEncode(content: String): String {
        var enContent = ""
        try {
            // Uses form encoding, so "Hi there!" becomes "Hi+there%21", which is safe to place in
            // the tweet URL query.
            enContent = URLEncoder.encode(content, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

        return enContent
    }

    fun openTwitter(activity: Activity) {
        val twitterIntent = Intent(Intent.ACTION_SEND)
        twitterIntent.putExtra(Intent.EXTRA_TEXT, activity.resources.getString(R.string.twitter_share))
        twitterIntent.type = "text/plain"
        val userInstalledTwitter = isTwitterInstalled(activity, twitterIntent)
        if (userInstalledTwitter) {
            activity.startActivity(twitterIntent)
        } else {
            val twitterIntentWeb = Intent()
            twitterIntentWeb.putExtra(Intent.EXTRA_TEXT, activity.resources.getString(R.string.twitter_share))
            twitterIntentWeb.action = Intent.ACTION_VIEW
            // This URL carries the share text in its query string.
            twitterIntentWeb.data = Uri.parse("https://twitter.com/intent/tweet?text=" + urlEncode(activity.resources.getString(R.string.twitter_share)))
            activity.startActivity(twitterIntentWeb)
        }
    }

    fun redirectToTwitterPage(activity: Activity) {
        val twitterIntent = Intent()
        twitterIntent.action = Intent.ACTION_VIEW
        twitterIntent.data = Uri.parse("https://twitter.com/intent/user?screen_name=sampleapp")
        // The returned flag is unused, and the intent stays implicit when no Twitter activity
        // matches.
        isTwitterInstalled(activity, twitterIntent)
        activity.startActivity(twitterIntent)

    }

    fun retweet(activity: Activity, statusId:String?){
        if(TextUtils.isEmpty(statusId)){
            Toast.makeText(activity,R.string.something_wrong,Toast.LENGTH_SHORT).show()
            return
        }
        var twitterIntent = Intent()
        twitterIntent.action = Intent.ACTION_VIEW
        twitterIntent.data = Uri.parse("https://twitter.com/intent/retweet?tweet_id=$statusId")
        isTwitterInstalled(activity, twitterIntent)
        activity.startActivity(twitterIntent)
    }

    fun viewTweet(activity: Activity,statusId: String?){
        if(TextUtils.isEmpty(statusId)){
            Toast.makeText(activity,R.string.something_wrong,Toast.LENGTH_SHORT).show()
            return
        }
        var twitterIntent = Intent()
        twitterIntent.action = Intent.ACTION_VIEW
        twitterIntent.data = Uri.parse("https://twitter.com/intent/status/$statusId")
        isTwitterInstalled(activity, twitterIntent)
        activity.startActivity(twitterIntent)
    }
}
