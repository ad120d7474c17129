package com.zoho.notebook.passwordcard

import android.content.Intent
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.helper.DataHelper

/** Image work of the password card, run off the main thread. */
object PasswordCardUtilsHelper {

    /** Makes the photo the camera or gallery returned the card's profile image, in place of the old one. */
    fun cameraImagesProcessing(data: Intent, fragment: PassWordCardFragment) {
        val path = data.extras?.getStringArrayList("photoCardImagePaths")?.firstOrNull()
            ?: data.clipData?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.uri?.path
            ?: return
        val note = fragment.mZNote ?: return
        fragment.deleteLatestResource(false)
        DataHelper(NoteBookApplication.getContext()).addImageResource(path, note, 1, false)
        note.resetResources()
        fragment.mActivity.runOnUiThread { fragment.setDataToView() }
    }
}
