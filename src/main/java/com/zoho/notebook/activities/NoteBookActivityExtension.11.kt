package com.zoho.notebook.activities

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.accounts.zohoaccounts.IAMTokenCallback
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.db.app.helper.UserPreferences
import com.zoho.notebook.fragments.NoteGroupFragmentKt
import com.zoho.notebook.fragments.NotegroupFragmentExtension
import com.zoho.notebook.helper.ui.ComposeClickListener
import com.zoho.notebook.models.BottomBarItem
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.extensions.isValidUrl
import com.zoho.notebook.nb_core.extensions.visible
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_sync.sync.models.APIBoardResource
import com.zoho.notebook.nb_sync.sync.models.APINoteboard
import com.zoho.notebook.nb_sync.sync.models.APINoteboardListPreview
import com.zoho.notebook.nb_sync.sync.models.ZNNotification
import com.zoho.notebook.onboarding.OnboardingBottomSheet
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook.utils.BannerUtils
import com.zoho.notebook.utils.IntegrationUtils
import com.zoho.notebook.utils.ZNAnimationUtils
import com.zoho.notebook.widgets.CustomBannerParams
import com.zoho.notebook.widgets.bottomsheets.StorageInfoBottomSheet
import com.zoho.notebook_api_kit.response.BoardItem
import com.zoho.notebook_api_kit.response.BoardResource
import com.zoho.notebook_api_kit.response.NoteBoardModel
import com.zoho.notebook_api_kit.response.UpdateNoteBoardModel
import kotlin.jvm.JvmOverloads

fun showWatchConnectedDialog(container: ViewGroup,activity: FragmentActivity) {
    val userPreferences: UserPreferences = NoteBookBaseApplication.getInstance().userPreferences
    // The tip appears only while a watch has been detected and the companion app is not yet
    // installed.
    if(userPreferences.watchDetectionStatus && !userPreferences.watchAppInstalled){
        // A storage alert already on screen takes priority; the watch tip is not stacked on top of
        // it.
        if(storageAlert != null && storageAlert!!.isShown) {
            return
        }
        container.visible()
        var watchAppDownloadBtn : View?=null
                var watchAppDownloadCancelBtn:View?=null
        val inflater =
            (LayoutInflater.from(activity).context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        val watchConnectedTipsView =
            inflater.inflate(R.layout.watch_connected_tips_layout, null)
        watchConnectedTipsView.visibility = View.VISIBLE
        container.addView(watchConnectedTipsView)

        // The measured height sets the start offset, so the tip slides down from fully above its
        // slot to its resting place at 0.
        var toolTipHeight = getViewHeight(watchConnectedTipsView).toFloat()
        watchConnectedTipsView.visibility = View.VISIBLE
        var taskbarAnimations = ZNAnimationUtils.createYTranslationAnimations(
            watchConnectedTipsView,
            -toolTipHeight,
            0f
        )
        val animatorSet = AnimatorSet()
        animatorSet.play(taskbarAnimations)
        animatorSet.start()

        watchAppDownloadBtn = watchConnectedTipsView.findViewById(R.id.watch_app_download_btn)
        watchAppDownloadCancelBtn = watchConnectedTipsView.findViewById(R.id.watch_app_download_cancel_btn)
      (watchAppDownloadBtn as TextView?)?.setOnClickListener {
          (watchAppDownloadCancelBtn as TextView?)?.performClick()
            try {
                activity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.zoho.notebook")
                    )
                )
            } catch (e: ActivityNotFoundException) {
                // Fallback for devices with no app that handles market links; the web store page
                // opens instead. This second start is not guarded, so a missing browser would
                // throw from here.
                activity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.zoho.notebook")
                    )
                )
            }
        }
  (watchAppDownloadCancelBtn as TextView?)?.setOnClickListener {
      // The view is removed only after the slide-out ends, otherwise it would vanish before the
      // animation is seen.
      val hideAnimatorSet = AnimatorSet()
      hideAnimatorSet.addListener(object : AnimatorListenerAdapter() {
          override fun onAnimationEnd(animation: Animator) {
              container.removeView(watchConnectedTipsView)
          }
      })
      hideAnimatorSet.play(
            ZNAnimationUtils.createYTranslationAnimations(
                watchConnectedTipsView,
                0f,
                -watchConnectedTipsView.height.toFloat()
            )
        )
        hideAnimatorSet.start()
    }
        container.visibility = View.VISIBLE
        // Recorded as shown once the tip is added, whether or not the user taps either button.
        userPreferences.setWatchDetectionDialogShow(true)
    }
}
fun showonenoteMigrationBanner(
    context:Context,
    container: ViewGroup,
    isDarkMode: MutableState<Boolean>,
    clickListener: ComposeClickListener
) {

    val customBannerParams = CustomBannerParams()
    customBannerParams.bannerTitle = context.getString(R.string.onenote_migration_caption)
    customBannerParams.bannerDesc = context.getString(R.string.onenote_migration_desc)
    customBannerParams.bannerIcon =
        R.drawable.banner_migrate_from_onenote
    customBannerParams.bannerPositiveBtn =
        context.getString(R.string.referral_know_more)
    customBannerParams.bannerNegativeBtn =
        context.getString(R.string.caption_migrate)
    customBannerParams.bannerType = BannerUtils.Banners.ONENOTE_MIGRATE


    context.showCustomBanner(
        container, customBannerParams,
        isDarkMode,
        clickListener,
        isCloseBtn = true,
        messageVerticalAlignment = Alignment.Companion.Start
    )
}

/**
 * Shared across calls in this file; while it is non-null and shown it suppresses the watch tip.
 */
private var storageAlert : ComposeView?=null

fun BoardItem.toAPINoteBoardListPreview(): APINoteboardListPreview {
    val newModel = APINoteboardListPreview()
    newModel.name = name
    // A null resource list stays null rather than becoming empty.
    newModel.board_resources = boardResources?.map { it.toApiBoardResource() }
    return newModel
}

fun NoteBoardModel.toAPINoteboard(): APINoteboard {
    val newModel = APINoteboard()
    newModel.name = name
    newModel.created_time_long = createdTimeLong
    newModel.modified_time_long = modifiedTimeLong
    newModel.favorite = favorite
    newModel.noteboard_id = noteBoardId
    newModel.background_color = backgroundColor
    newModel.board_cover_id = boardCoverId
    return newModel
}

fun BoardResource.toApiBoardResource(): APIBoardResource {
    val newModel = APIBoardResource()
    newModel.color = color
    return newModel
}

/**
 * Missing modified time and order default to 0, so a board without them sorts first and reads as
 * never modified.
 */
fun APINoteboard.toNoteBoardModel() : NoteBoardModel? {
    return NoteBoardModel(
        name, created_time_long, modified_time_long ?: 0L, order?.toDouble() ?: 0.0,
        favorite, noteBoardId = noteboard_id, backgroundColor = background_color,
        boardCoverId = board_cover_id)
}

fun APINoteboard.toUpdateNoteboardModel(): UpdateNoteBoardModel {
    return UpdateNoteBoardModel(
        name,
        modified_time_long ?: 0L,
        background_color,
        board_cover_id,
        favorite
    )
}


fun NoteBookActivity.visibleMultiPaneMenu(){
    findViewById<ComposeView>(R.id.tabletMenuCV)?.let {
        it.visibility = View.VISIBLE
    }
}

fun NoteBookActivity.hideNoteCreateOptions(){
    // Cleared after dismissal so a later call does not act on a dialog that is already gone.
    safeDismissDialog(contextMenuDialog, this)
    contextMenuDialog = null
}

/**
 * Top-level, so it outlives any single activity instance; hideNoteCreateOptions resets it to null.
 */
var contextMenuDialog : Dialog? = null

// Returns 999 when access is allowed, 1000 when the current user's plan blocks the share,
// 1001 when the owner's plan blocks access.
@JvmOverloads
fun Int.isAllowedAccessPermission(modelId : Long,isShareAction:Boolean=false) : Int {
   var ownerId: Long? = null
    val zNoteDataHelper =  NoteBookBaseApplication.getInstance().getzNoteDataHelper()
    (zNoteDataHelper as? ZNoteDataHelper)?.let { zNoteDataHelper ->
        PrivateShareDataHelper(zNoteDataHelper).getOwnerZuidForSharedEntity(modelId,this)?.let {
            ownerId = it
        }
    }
    ownerId?.let { ownerZuid ->
        val accessMode = NotegroupFragmentExtension.getAccessMode(modelId,this)
        val paidFrameworkUtils= PaidFrameworkUtils.getInstance()
        val downgradeType = when(this){
            3 -> {
                "NOTEBOOK"
            }
            10 -> {
                "WHITEBOARD"
            }
            2 -> {
                "COLLECTION"
            }
            else -> {
                "NOTECARD"
            }
        }
        // The current user's own plan is consulted only for share actions and is checked before
        // the owner's plan, so when both would block, 1000 wins over 1001.
        if (isShareAction && !paidFrameworkUtils.isAllowedAccessPermission(AccountUtil().zuid.toLong(),downgradeType ,accessMode)){
            return 1000
        }
        // The owner's plan is checked on every call, share or not, because a downgraded owner
        // limits what collaborators may open.
        if (!paidFrameworkUtils.isAllowedAccessPermission(ownerZuid.toString().toLong(),downgradeType ,accessMode)){
            return 1001
        }
    }
    return 999
}

@JvmOverloads
fun NoteBookActivity.showOnboardingBottomsheet(mode: Int,isDismissable : Boolean = true) {
    val bundle = Bundle()
    bundle.putInt("mode", mode)
    bundle.putBoolean("isDismissable", isDismissable)
    val onboardingBottomsheet = OnboardingBottomSheet.newInstance(this, bundle)
    onboardingBottomsheet.show(supportFragmentManager, onboardingBottomsheet.tag)
}

fun NoteGroupFragmentKt.showWatchConnectedAlert(container: ViewGroup) {
    activity?.let {
        showWatchConnectedDialog(container, it)
    }
}

fun NoteGroupFragmentKt.showStorageInfo(storageParams: StorageInfoBottomSheet.StorageParams) {
    val storageInfoBottomsheet = StorageInfoBottomSheet.getInstance(storageParams)
    storageInfoBottomsheet.show(
        requireActivity().supportFragmentManager,
        storageInfoBottomsheet.tag
    )
}

/**
 * Nothing runs when the user is logged out. When the scope must be widened, hasScope runs only
 * after a token is fetched; on failure the callback does nothing and the action is dropped.
 */
fun NoteBookActivity.checkForWorkDriveScope(hasScope: () -> Unit) {
    if(isLoggedIn()){
        if (IntegrationUtils.isNeedToEnhanceWorkDriveScope(this)) {
            IntegrationUtils.enhanceScopes(
                this,
                object : IAMTokenCallback() {
                    override fun onTokenFetchInitiated() {
                    }

                    override fun onTokenFetchComplete(iamToken: IAMToken?) {
                        hasScope()
                    }

                    override fun onTokenFetchFailed(iamErrorCodes: IAMErrorCodes?) {
                    }
                }
            )
        } else
            hasScope()
    }
}

fun NoteCardActivity.onBottomBarItemSelected(bottomBarItem: BottomBarItem) {
    // Throws if the selected item has no type template.
    val zNoteTypeTemplate = bottomBarItem.zNoteTypeTemplate!!
    val type = zNoteTypeTemplate.type
    if (isLoggedIn()) {
        // Only file notes need the WorkDrive scope; every other type, and every logged-out case,
        // opens straight away.
        if (type == "note/file") {
            checkForWorkDriveScope { onSelectedNewNote(type) }
        } else {
            onSelectedNewNote(type)
        }
    } else {
        onSelectedNewNote(type)
    }
}

fun NoteBookActivity.showAppUpdateBanner(isForceUpdate : Boolean?) {
    // The banner goes to whichever fragment is on screen; a null flag means a normal, non-forced
    // update.
    if (isNoteBookFragmentVisible()) {
        noteBookGridFragment?.showAppUpdateBanner(isForceUpdate ?: false)
    } else {
        mNoteGroupFragment?.showAppUpdateBanner(isForceUpdate ?: false)
    }
}

fun showInAppNotification(activity: Activity,inAppNotification: ZNNotification) {
    if(inAppNotification.bannerUrl.isValidString()){
        val bannerUrl = inAppNotification.bannerUrl!!
        // App deep links are routed back into NoteBookActivity rather than out to a browser.
        if (bannerUrl.contains("zohonotebook://")) {
            val intent = Intent(activity, NoteBookActivity::class.java)
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(bannerUrl)
            activity.startActivity(intent)
        } else if (bannerUrl.isValidUrl()) {
            try{
                // Only announcement types open the URL directly; other types with a valid web URL
                // show the in-app message instead.
                if(inAppNotification.type == "announcement" || inAppNotification.type == "nb_announcement"){
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(bannerUrl)))
                }else{
                    showNotificationMessage(activity,inAppNotification.getTitle(),inAppNotification.description,inAppNotification.getBannerUrl(),inAppNotification.getType())
                }
            }catch (e:Exception){
                Log.logException(e)
                showNotificationMessage(activity,inAppNotification.getTitle(),inAppNotification.description,inAppNotification.getBannerUrl(),inAppNotification.getType())

            }
        }else{
            showNotificationMessage(activity,inAppNotification.getTitle(),inAppNotification.description,inAppNotification.getBannerUrl(),inAppNotification.getType())
        }
    }else{
        showNotificationMessage(activity,inAppNotification.getTitle(),inAppNotification.description,inAppNotification.getBannerUrl(),inAppNotification.getType())
    }
}

/**
 * Expects the query to return REMOTE_ID, cnt and nos columns; a missing column gives index -1 and
 * the read fails. The cursor is closed only when it has rows.
 */
private fun logForDuplicateRemoteIdCheck(query : String) {
    val zNoteDataHelper =
        NoteBookApplication.getInstance().getzNoteDataHelper()
    var cursor = zNoteDataHelper.executeRawSQL(query)
    cursor?.let { findDuplicateCursor ->
        if (findDuplicateCursor.count == 0) {
            Log.d("Debug", "No duplicate remote id items")
        } else {
            findDuplicateCursor.moveToFirst()
            do {
                val remoteIdColumnIndex =
                    findDuplicateCursor.getColumnIndex("REMOTE_ID")
                val countColIndex = findDuplicateCursor.getColumnIndex("cnt")
                val nosColIndex = findDuplicateCursor.getColumnIndex("nos")

                val remoteId = findDuplicateCursor.getString(remoteIdColumnIndex)
                val count = findDuplicateCursor.getInt(countColIndex)
                val nos = findDuplicateCursor.getString(nosColIndex)
            // Position is zero-based, so 1 is added; the third row logs as 3.
            Log.d("Debug","${findDuplicateCursor.position +1} REMOTE_ID: $remoteId, Count: $count, Nos: $nos")
            } while (findDuplicateCursor.moveToNext())
            findDuplicateCursor.close()
        }
    }
}
