package com.zoho.notebook.activities

import android.os.Bundle

import com.nb.db.app.helper.AppPreferences
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_sync.sync.api.APIUtil
import com.zoho.notebook.onboarding.OnboardingBottomSheet

/**
 * Builds a fresh APIUtil on each call; the result goes through APIUtil, so nothing is returned to
 * the activity.
 */
fun NoteBookActivity.fetchRecipeLinks() {
    APIUtil(this, zNoteDataHelper).getRecipeLinks(appPreferences)
}

/**
 * JvmOverloads gives Java callers a one-argument form where isDismissable defaults to true.
 */
@JvmOverloads
fun NoteBookActivity.showOnboardingBottomsheet(mode: Int, isDismissable: Boolean = true) {
    val bundle = Bundle()
    // The keys "mode" and "isDismissable" must match what OnboardingBottomSheet reads from its
    // arguments.
    bundle.putInt("mode", mode)
    bundle.putBoolean("isDismissable", isDismissable)
    val fragment = OnboardingBottomSheet.newInstance(bundle)
    fragment.show(supportFragmentManager, fragment.tag)
}
