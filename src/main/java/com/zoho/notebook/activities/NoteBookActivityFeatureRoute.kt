/*
 * Maps a feature keyword to the screen it opens from NoteBookActivity, either by starting an
 * activity or by showing a fragment, and does so only for a logged-in user.
 */
@file:JvmMultifileClass
@file:JvmName("NoteBookActivityExtensionKt")

package com.zoho.notebook.activities

import android.content.Intent
import android.text.TextUtils
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.log.Log

import com.zoho.notebook.editor.isUserLoggedIn
import com.zoho.notebook.feedback.ZFeedbackActivity

// NoteBookActivity extension helpers: feature routing, storage banners,
// module install, sharing roles, worker state and font sync checks.
fun NoteBookActivity.handleFeature(feature: String?) {
    // A null or empty keyword does nothing, and a logged-out user gets nothing either.
    if (!TextUtils.isEmpty(feature)) {
        if (isUserLoggedIn()) {
            // Matching ignores case, so "Tags" and "TAGS" both open tags; the first matching
            // branch wins.
            if ("zfeedback".equals(feature, true)) {
                Log.d("Notes", "Google Assistant open_notebook " + intent.extras)
                val startZFeedbackActivity = Intent(this, ZFeedbackActivity::class.java)
                startActivity(startZFeedbackActivity)
            } else if ("notebooks".equals(feature, true)) {
                val startNotebookIntent = Intent(this, NoteBookActivity::class.java)
                startActivity(startNotebookIntent)
            } else if ("notecards".equals(feature, true)) {
                // "notecards" loads the note group fragment in place with group id -1L and a
                // zoom-in animation instead of starting an activity.
                loadNoteGroupFragment(-1L, R.anim.activity_zoom_in, false)
            } else if ("favourites".equals(feature, true)) {
                showFavouriteFragment(false)
            } else if ("tags".equals(feature, true)) {
                showTagsFragment(false)
            } else if ("sharedwithme".equals(feature, true)) {
                showSharedWithMeFragment(false)
            } else if ("setting".equals(feature, true)) {
                startActivity(Intent(this, SettingsNavBarActivity::class.java))
            }  else {
                // An unrecognised keyword is only logged together with the intent extras.
                Log.d("Notes", "Google Assistant else " + intent.extras)
            }
        }
    }
}
