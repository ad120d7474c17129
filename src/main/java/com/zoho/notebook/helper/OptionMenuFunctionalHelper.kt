package com.zoho.notebook.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.activities.ReminderActivity
import com.zoho.notebook.interfaces.BaseFunctionalListener
import com.zoho.notebook.nb_core.models.PhotocardOptions
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_reminder.reminder.ReminderManager
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook.settings.activity.PhotoSizeSettingsActivity
import com.zoho.notebook.utils.NBUtil

/**
 * Base of [FunctionalHelper]: holds the context the helper works in (re-set when a fragment is
 * attached) and the data, sharing and reminder helpers the note and notebook actions use.
 */
open class OptionMenuFunctionalHelper @JvmOverloads constructor(
    var context: Context,
    val baseFunctionalListener: BaseFunctionalListener? = null
) {

    private var reminderHelper: ReminderManager? = null

    fun setContextOnAttach(context: Context) {
        this.context = context
        reminderHelper = null
    }

    val zNoteDataHelper: ZNoteDataHelper
        get() = NoteBookApplication.getInstance().getzNoteDataHelper()

    fun getPrivateShareDataHelper(): PrivateShareDataHelper = PrivateShareDataHelper(zNoteDataHelper)

    fun getStorageUtils(): StorageUtils = zNoteDataHelper.storageUtils

    fun getReminderHelper(): ReminderManager {
        return reminderHelper ?: ReminderManager(context).also { reminderHelper = it }
    }

    fun isNoteSizeExceeded(zNote: ZNote): Boolean = PaidFrameworkUtils.getInstance().isNoteSizeExceeded(zNote)

    /**
     * Erases the trashed notebooks and notes on the device; a signed-in user's cloud trash is
     * emptied through sync.
     */
    fun emptyTrash() {
        zNoteDataHelper.EmptyNoteBookTrash()
        zNoteDataHelper.EmptyNoteTrash()
        if (AccountUtil().isLoggedIn()) {
            (context as? BaseActivity)?.sendSyncCommand(510, -1L, false)
        }
    }

    /**
     * Opens the photo card camera (or the gallery on a device without camera) for the fragment's
     * activity, which receives the result.
     */
    fun startCamera(fragment: Fragment, photocardOptions: PhotocardOptions) {
        NBUtil.openCameraIntent(fragment.requireActivity(), photocardOptions)
    }

    fun startResultHandleActivity(fragment: Fragment, intent: Intent, requestCode: Int) {
        fragment.startActivityForResult(intent, requestCode)
    }

    /**
     * Asks for the photo upload size before a picked (isGalleryData) or taken photo is saved; the
     * answer comes back to the fragment with request code 1077.
     */
    fun startPhotoSizeActivity(fragment: Fragment, isGalleryData: Boolean) {
        NoteBookApplication.getInstance().userPreferences.isShowImageUploadSetting = false
        val intent = Intent(fragment.requireContext(), PhotoSizeSettingsActivity::class.java)
        intent.putExtra("isGalleryData", isGalleryData)
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        fragment.startActivityForResult(intent, 1077)
        fragment.activity?.overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_top)
    }

    fun startReminderActivity(activity: Activity, noteId: Long, structuredContentId: Long, isUpdate: Boolean) {
        val intent = Intent(activity, ReminderActivity::class.java)
        intent.putExtra("noteId", noteId)
        intent.putExtra("reminderUpdate", isUpdate)
        intent.putExtra("structuredContentid", structuredContentId)
        activity.startActivityForResult(intent, 1041)
    }
}
