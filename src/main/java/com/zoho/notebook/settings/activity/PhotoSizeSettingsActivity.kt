/*
 * Shows PhotoSizeSettingView as its content and, whenever the screen finishes, reports RESULT_OK
 * with the caller's isGalleryData flag.
 */
package com.zoho.notebook.settings.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.settings.view.PhotoSizeSettingView
import com.zoho.notebook.utils.ThemeUtils

/**
 * Photo upload size setting. Opened with request code 1077 before a picked or taken photo is
 * saved; it returns "isGalleryData" as it was given, so the caller knows which image to process.
 */
class PhotoSizeSettingsActivity : BaseActivity() {

    /**
     * Null until onCreate builds it.
     */
    private var photoSizeSettingView: PhotoSizeSettingView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is set before the view is built so the view takes its styles from it.
        if (ThemeUtils.isDarkMode()) {
            setTheme(R.style.AppTheme_Dark)
        }
        photoSizeSettingView = PhotoSizeSettingView(this)
        setContentView(photoSizeSettingView)
        photoSizeSettingView?.setActionBar()
    }

    override fun finish() {
        // Every exit returns RESULT_OK, whether through home or otherwise; the flag defaults to
        // false when the caller sent none.
        val data = Intent()
        data.putExtra("isGalleryData", intent.getBooleanExtra("isGalleryData", false))
        // The result is set before super.finish so it reaches the caller.
        setResult(Activity.RESULT_OK, data)
        super.finish()
        // Slides the screen down over a background that stays put.
        overridePendingTransition(R.anim.stay, R.anim.slide_to_bottom)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Paired with logScreenOut in onPause.
        Analytics.logScreen("PHOTO_SIZE_SETTINGS")
    }

    override fun onPause() {
        super.onPause()
        Analytics.logScreenOut("PHOTO_SIZE_SETTINGS")
    }
}
