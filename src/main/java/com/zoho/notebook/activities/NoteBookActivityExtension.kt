package com.zoho.notebook.activities

import android.app.Dialog
import android.text.TextUtils
import android.view.View
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.appbar.AppBarLayout
import com.obvotec.util.temp.APIUtil
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.helper.ui.ComposeClickListener
import com.zoho.notebook.lock.AppLockGate
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl
import com.zoho.notebook.nb_sync.sync.models.APIAppVersionDetailResponse
import com.zoho.notebook.nb_sync.sync.models.APIAppVersionResponse
import com.zoho.notebook.utils.Constants
import com.zoho.notebook.utils.IAMUtils
import com.zoho.notebook.utils.IntegrationUtils
import com.zoho.notebook.widgets.CustomBannerParams
import java.io.File
import java.lang.ref.WeakReference
import java.net.URL

private const val SMART_TRANSCRIPT_TEMP_FOLDER = "smart_transcript_demo"
private const val SMART_TRANSCRIPT_DEMO_ZNOTE_URL = "https://cdn.example/assets/demo/Kitchen_Renovation.60c526b649f418f2c7c909f92efd3f20.znote"
private const val SMART_TRANSCRIPT_BANNER_VIDEO_URL = "https://cdn.example/assets/images/transcription_banner.eb56aebc0c4c4c13ef6a07b88e733348.mp4"
private const val SMART_TRANSCRIPT_BANNER_VIDEO_FILE_NAME = "transcription_banner.mp4"

private var contextMenuDialog: Dialog? = null
private var isSmpAudioBootstrapInProgress = false
private var storageAlert: ComposeView? = null

internal fun NoteBookActivity.clearSmartTranscriptBannerVideoFile() {
    val tempFolder = getSmartTranscriptTempFolder(this)
    val videoFile = File(tempFolder, SMART_TRANSCRIPT_BANNER_VIDEO_FILE_NAME)
    if (videoFile.exists()) {
        videoFile.delete()
    }

    // The folder is removed only once it holds no files, so other downloads kept in it survive; a
    // null listing is also treated as empty.
    if (tempFolder.exists() && tempFolder.listFiles().isNullOrEmpty()) {
        tempFolder.delete()
    }
}

private fun downloadSmartTranscriptDemoFile(destinationFile: File) {
    // Both streams are closed by use even when the copy throws, which can leave a partly written
    // destination file behind.
    URL(SMART_TRANSCRIPT_DEMO_ZNOTE_URL).openStream().use { inputStream ->
        destinationFile.outputStream().use { outputStream ->
            inputStream.copyTo(outputStream, DEFAULT_BUFFER_SIZE)
            outputStream.flush()
        }
    }
}

private fun downloadSmartTranscriptBannerVideoFile(destinationFile: File) {
    URL(SMART_TRANSCRIPT_BANNER_VIDEO_URL).openStream().use { inputStream ->
        destinationFile.outputStream().use { outputStream ->
            inputStream.copyTo(outputStream, DEFAULT_BUFFER_SIZE)
            outputStream.flush()
        }
    }
}

fun NoteBookActivity.dismissPremiumBanner() {
    if (isNoteBookFragmentVisible) {
        noteBookGridFragment.hideTipView(-1)
    } else if (isNoteGroupFragmentVisible) {
        mNoteGroupFragment.dismissPremiumBanner()
    }
}

fun NoteBookActivity.checkForValidEmailAccount() {
    // Only re-validates the account when a subscription retry is pending and a purchase receipt is
    // stored.
    if (isLoggedIn && userPreferences.retryCreateSubscriptionsList.isValidString()
        && !TextUtils.isEmpty(userPreferences.purchaseReceipt)) {
        IAMUtils.isValidEmailAccount(this, true) {
        }
    }
}

/**
 * Nothing runs when logged out; hasScope is called directly only when no scope upgrade is needed,
 * otherwise the callback is handed to the scope upgrade.
 */
fun NoteCardActivity.checkForWorkDriveScope(hasScope: () -> Unit) {
    if (isLoggedIn) {
        IntegrationUtils.apply {
            if (isNeedToEnhanceWorkDriveScope(this@checkForWorkDriveScope)) {
                enhanceScopes(this@checkForWorkDriveScope,
                        CheckForWorkDriveScopeCallback(
                                this@checkForWorkDriveScope,
                                hasScope)
                )
            } else {
                hasScope()
            }
        }
    }
}

fun NoteBookActivity.applyAppLockContentGate() {
    // Guests and users still in onboarding never see the gate.
    if (!isLoggedInOrGuest || !userPreferences.isOnBoardingDone) {
        return
    }
    if (!AppLockGate.shouldRequireAppLockUnlock()) {
        return
    }
    // Keep the content hidden until the app lock is passed
    setAppLockContentGateActive(true)
    // The container may be absent from the current layout, in which case only the gate flag is
    // set.
    findViewById<View?>(R.id.container2)?.visibility = View.GONE
}

fun NoteBookActivity.checkForUpdates() {
    val apiUtil = APIUtil(this@checkForUpdates, zNoteDataHelper)
    val appID = NoteBookApplication.getAppId()
    // Throws if no app id is set, before any request is sent.
    apiUtil.getAppVersion(appID!!, object : APIUtilCallbackImpl() {
        override fun onFetchAppVersion(latestAppResponse: APIAppVersionResponse?) {
            // A null version response ends the flow, so no detail request is made and no banner is
            // shown.
            latestAppResponse?.let {
                apiUtil.getAppVersionDetail(
                    appID!!,
                    latestAppResponse.latest_version.toString(),
                    CheckForUpdatesDetailCallback(latestAppResponse, this@checkForUpdates)
                )
            }
        }
    })
}

private class CheckForUpdatesDetailCallback(
    private val latestAppResponse: APIAppVersionResponse,
    activity: NoteBookActivity
) : APIUtilCallbackImpl() {
    private val mNoteBookActivity = WeakReference(activity)
    override fun onAppVersionDetailFetch(appVersionDetailResponse: APIAppVersionDetailResponse?) {
        // The callback holds the activity weakly so a slow network reply cannot keep a closed
        // screen alive; replies that arrive after it is collected or finishing are dropped.
        if (mNoteBookActivity.get() == null || mNoteBookActivity.get()!!.isFinishing) {
            return
        }
        appVersionDetailResponse?.let {
            val newBannerModel = CustomBannerParams().apply {
                this.bannerText = latestAppResponse.banner_text
                this.bannerImgUrl = latestAppResponse.banner_image
                this.positiveBtnText = latestAppResponse.positive_cta_info_detail?.text
                this.negativeBtnText = latestAppResponse.negative_cta_info_detail?.text
                this.isOptionalUpdate = !latestAppResponse.is_skippable
                this.invoker = CustomBannerParams.UPDATE_BANNER
                this.tag = Constants.CUSTOM_BANNER_TAG_UPDATE
            }

            mNoteBookActivity.get()!!.showCustomBanner(newBannerModel, object : ComposeClickListener {
                override fun onPrimaryBtnClicked() {
                    // With a forced applet version the primary button applies the fetched detail;
                    // otherwise it runs the negative CTA's action, and does nothing when that
                    // action is absent.
                    if (latestAppResponse.is_force_latest_version_applet) {
                        mNoteBookActivity.get()!!.handleAppletsUpdate(it)
                    } else {
                        latestAppResponse.negative_cta_info_detail?.handleCTA?.let { cta ->
                            mNoteBookActivity.get()!!.handleCTAInfo(cta)
                        }
                    }
                }

                override fun onCrossBtnClicked() {
                    // A non-skippable update leaves no way past the banner, so dismissing it
                    // closes the activity instead of just clearing the banner.
                    if (!latestAppResponse.is_skippable) {
                        mNoteBookActivity.get()!!.finish()
                    } else {
                        mNoteBookActivity.get()!!.clearBanner()
                    }
                }
            })
        }
    }
}

fun NoteBookActivity.disableToolBarNavigationIcon(isForce: Boolean = false) {
    val isMultiPaneMode = DisplayUtils.isMultiPane(this@disableToolBarNavigationIcon)
    // The second clause is already implied by the first, so isForce never changes the outcome; the
    // icon is cleared only in multi-pane mode.
    if (isMultiPaneMode || (isMultiPaneMode && isForce)) {
        toolBar?.navigationIcon = null
    }
}

fun NoteBookActivity.disableAppBarLayoutElevation() {
    // Also clears the navigation icon, subject to the multi-pane rule above.
    disableToolBarNavigationIcon()
    val appBarLayout = findViewById<AppBarLayout>(R.id.tool_bar_layout)
    appBarLayout?.let {
        it.elevation = 0f
        it.targetElevation = 0f
    }
}
