package com.zoho.notebook.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import androidx.work.WorkManager
import com.google.gson.Gson
import com.obvotec.util.temp.APIUtil
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.DateUtils
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.analytics.Source
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.helper.ZQueryHelper
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.nb_data.zusermodel.ZSharedLookUp
import com.zoho.notebook.nb_sync.sync.models.APIFontResponse
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook.utils.DynamicModuleManager
import com.zoho.notebook.utils.PaidUtils
import com.zoho.notebook.widgets.bottomsheets.StorageInfoBottomSheet
import java.io.File
import java.util.Date
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// NoteBookActivity extension helpers: feature routing, storage banners,
// module install, sharing roles, worker state and font sync checks.
fun NoteBookActivity.handleFeature(feature: String?) {
    if (!TextUtils.isEmpty(feature)) {
        if (WebNoteEditorUtil.isUserLoggedIn()) {
            // Matching ignores case, so "Tags" and "TAGS" route the same way. Nothing runs for an
            // empty feature or a logged-out user.
            if ("zfeedback".equals(feature, true)) {
                Log.d("Notes", "Google Assistant open_notebook " + intent.extras)
                val startZFeedbackActivity = Intent(this, ZFeedbackActivity::class.java)
                startActivity(startZFeedbackActivity)
            } else if ("notebooks".equals(feature, true)) {
                val startNotebookIntent = Intent(this, NoteBookActivity::class.java)
                startActivity(startNotebookIntent)
            } else if ("notecards".equals(feature, true)) {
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
                Log.d("Notes", "Google Assistant else " + intent.extras)
            }
        }
    }
}

fun NoteCardActivity.hideNoteCreateOptions() {

}

/**
 * This cast throws a ClassCastException for any AppCompatActivity that is not a BaseActivity.
 */
fun AppCompatActivity.hideProgressDialog() {
    (this as BaseActivity).hideProgressDialog()
}

fun NoteBookActivity.hideMultiPaneMenu() {
    findViewById<ComposeView>(R.id.tabletMenuCV)?.visibility = View.GONE
}

fun NoteBookActivity.initializeTotalStorageBanner() {
    if (accountUtil.isGuest) return
    val userPreferences = NoteBookBaseApplication.getInstance().userPreferences
    // Without a zuid there is no value for toLong() below, so the consumption fetch is skipped
    // entirely.
    if (userPreferences.zuid.isEmpty()) return
    PaidUtils.mApiUtil.getFeatureConsumptions(object : APIUtil.APIUtilAdapter() {
        override fun onSuccess() {
            super.onSuccess()
            val storageParams = StorageInfoBottomSheet.StorageParams()
            storageParams.maxNotebookSize = PaidFrameworkUtils.getInstance().getAllowedStorageLimit(userPreferences.zuid.toLong())
            storageParams.usedNotebookSize = PaidFrameworkUtils.getInstance().getOccupiedStorageSize(false)
            storageParams.trashSize = userPreferences.getTrashStorage()

            val eightyPercentThreshold = 0.8
            val eightyFivePercentThreshold = 0.85
            val ninetyPercentThreshold = 0.9
            val ninetyFivePercentThreshold = 0.95

            // Each check is cumulative. With a limit of 1000 and 870 used, the 80% and 85% flags
            // are true and the 90% and 95% flags are false.
            val eightyPercentCompleted = storageParams.usedNotebookSize.toDouble() >= eightyPercentThreshold * storageParams.maxNotebookSize
            val eightyFivePercentCompleted = storageParams.usedNotebookSize.toDouble() >= eightyFivePercentThreshold * storageParams.maxNotebookSize
            val ninetyPercentCompleted = storageParams.usedNotebookSize.toDouble() >= ninetyPercentThreshold * storageParams.maxNotebookSize
            val ninetyFivePercentCompleted = storageParams.usedNotebookSize.toDouble() >= ninetyFivePercentThreshold * storageParams.maxNotebookSize

            // This is a strict comparison, so usage exactly equal to the limit is not counted as
            // exceeded, though it still meets every percentage check.
            storageParams.isStorageSizeExceeded = storageParams.usedNotebookSize > storageParams.maxNotebookSize

            // Only one branch runs per call, checked from the highest threshold down. The 95%
            // branch has no shown-flag, so it logs again on every call while usage stays at or
            // above 95%.
            when {
                ninetyFivePercentCompleted -> {
                    // Handle ninety-five percent completed action
                    Analytics.logEvent(ZAEvents.STORAGE_ALERT.NINETY_FIVE_PERCENT_COMPLETED)
                }
                ninetyPercentCompleted && !userPreferences.isNinetyPercentAlertShown -> {
                    // Handle ninety percent threshold specific action
                    userPreferences.isNinetyPercentAlertShown = true
                    // Marking the lower thresholds as shown too keeps a later call from falling
                    // back to the 85% or 80% branch once the 90% alert has fired.
                    userPreferences.isEightyFivePercentAlertShown = true
                    userPreferences.isEightyPercentAlertShown = true
                    Analytics.logEvent(ZAEvents.STORAGE_ALERT.NINETY_PERCENT_COMPLETED)
                }
                eightyFivePercentCompleted && !userPreferences.isEightyFivePercentAlertShown -> {
                    // Handle eighty-five percent threshold specific action
                    userPreferences.isEightyFivePercentAlertShown = true
                    userPreferences.isEightyPercentAlertShown = true
                    Analytics.logEvent(ZAEvents.STORAGE_ALERT.EIGHTY_FIVE_PERCENT_COMPLETED)
                }
                eightyPercentCompleted && !userPreferences.isEightyPercentAlertShown -> {
                    // Handle eighty percent threshold specific action
                    userPreferences.isEightyPercentAlertShown = true
                    Analytics.logEvent(ZAEvents.STORAGE_ALERT.EIGHTY_PERCENT_COMPLETED)
                }
                // No alert is due, so nothing is shown
                else -> return
            }

            // The banner is launched on an IO dispatcher from the API callback, so
            // showStorageInfoBanner runs off the main thread.
            CoroutineScope(Dispatchers.IO).launch {
                this@initializeTotalStorageBanner.showStorageInfoBanner(storageParams)
            }
        }
    }, true)
}

fun BaseActivity.installWhiteboardModule(onComplete:()-> Unit){
  val moduleManager = DynamicModuleManager(this)
    moduleManager.installModule("Whiteboard", object :DynamicModuleManager.ModuleInstallationListener{
      override fun onComplete() {
        onComplete.invoke()
      }

      override fun onError(msg: String) {
        // An empty error message is dropped silently, and onComplete is not called on error.
        if (msg.isNotEmpty()) {
          Toast.makeText(
            this@installWhiteboardModule, msg,
            Toast.LENGTH_SHORT
          ).show()
        }
      }
    })
}


fun ZNoteGroup.isAddDraggedItem(mActivity: AppCompatActivity, featureId:String, onFinished:()->Unit):Unit{
  val zNoteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper()
  val shareDataHelper = PrivateShareDataHelper(zNoteDataHelper)
  val isShared = shareDataHelper.isNoteGroupSharedWithMe(id)
  var featureMode = 2
  // The note group's own share takes precedence. The notebook share is checked only when the group
  // itself is not shared, and then featureMode becomes 3. If neither is shared, the id passed on
  // is 0 and the mode stays 2.
  val isSharedWithNoteId = if (isShared){
    id.toLong()
  }else {
    val isSharedToNotebook = shareDataHelper.isNotebookSharedWithMe(notebookId)
    if (isSharedToNotebook){
      featureMode = 3
      notebookId
    }else
      0L
  }
  // The listener is built before the permission check, so onFinished also runs after a purchase
  // made from the banner or alert.
  val paidFeatureListener = showPaidBannerOrAlert(mActivity, featureId, object : PaidUtils.PaidUtilImpl() {
    override fun onPurchaseSuccess(bundle: Bundle?) {
      onFinished()
    }
  })
  // 1000 asks for the paid banner, 1001 for the paid alert
  when(isAllowedAccessPermission(featureMode, isSharedWithNoteId)) {
    1000 -> {
      paidFeatureListener.onShowBanner()
    }
    1001  -> {
      paidFeatureListener.onShowAlert()
    }
    else -> {
      onFinished()
    }
  }
}

fun ZNotebook.isCoOwner():Boolean{
    NoteBookApplication.getInstance()?.getzNoteDataHelper()?.let { dbHelper ->
      val privateShareDataHelper = PrivateShareDataHelper(dbHelper)
      // model type 3 refers to notebooks
      privateShareDataHelper.getShareLookUpForModelId(3, id)?.let {
        val tempList = arrayListOf<ZSharedLookUp>()
        tempList.addAll(it)
        // Only the first look-up entry is checked. An empty list yields false, and a missing
        // helper or look-up falls through to the false below.
        return tempList.firstOrNull()?.permission == "CO_OWNER"
      }
    }
  return false
}

fun NoteBookActivity.loadNoteGroupFragmentAfter(mNoteBookId: Long, isFromShortcut:Boolean) {
    // Adjust-nothing stops the keyboard from resizing the window while the note group screen
    // loads.
    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    // -1 marks no notebook, and then nothing is loaded. The lock check reads the database on IO,
    // and the fragment is switched back to Main.
    if (mNoteBookId != -1L) {
        lifecycleScope.launch(Dispatchers.IO) {
            Analytics.logEvent("NOTEBOOK_GRID", "NOTEBOOK", "OPEN",
                if (isFromShortcut) Source.SHORTCUT else Source.NOTEBOOK_GRID
            )
            val notebookLocked = zNoteDataHelper.isNotebookLocked(mNoteBookId)
            launch(Dispatchers.Main) {
                loadNoteGroupFragmentAfterNotebookLocked(notebookLocked)
            }
        }
    }
}

fun Long?.isFromSignUp():Boolean{
    var isNewlySignedUp = false
    if(this != null) {
        // abs makes a timestamp up to two minutes in the future count as recent too. For example,
        // a value 90,000 ms before or after now returns true.
        val diffMillis = abs(System.currentTimeMillis() - this)
        Log.e(
            "Notes",
            "isFromSignUp : ServerTime: " + this + " ,diffMillis : " + diffMillis
        )
        // 2 * 60 * 1000 = 120,000 ms. The boundary is inclusive.
        if (diffMillis <= (2 * 60 * 1000)) { // <= 2 mins
            isNewlySignedUp = true
        }
    }
    return isNewlySignedUp

}

fun NoteBookActivity.logForDuplicateRemoteIdCheck() {

    Log.d("Debug", "logForDuplicateRemoteIdCheck")

    val zQueryHelper = ZQueryHelper

    val notebookDuplicateRemoteIdItems = zQueryHelper.getNotebookDuplicateRemoteIdItems()
    Log.d("Debug", "Notebook duplicate remote id items")
    logForDuplicateRemoteIdCheck(notebookDuplicateRemoteIdItems)

    val noteGroupDuplicateRemoteIdItems = zQueryHelper.getNoteGroupDuplicateRemoteIdItems()
    Log.d("Debug", "NoteGroup duplicate remote id items")
    logForDuplicateRemoteIdCheck(noteGroupDuplicateRemoteIdItems)

    val noteDuplicateRemoteIdItems = zQueryHelper.getNoteDuplicateRemoteIdItems()
    Log.d("Debug", "Note duplicate remote id items")
    logForDuplicateRemoteIdCheck(noteDuplicateRemoteIdItems)
}

fun logPendingTaskInSyncDb() {
    CoroutineScope(Dispatchers.IO).launch {
        logPendingTasks()
    }
}

fun Context.isMyWorkerRunning(tag: String): Boolean {
    try {
        // get() blocks the calling thread until WorkManager returns the list. Any failure is
        // logged and the method reports false.
        val runningWorkInfo =  WorkManager.getInstance(this).getWorkInfosByTag(tag).get()

        for(workInfo in runningWorkInfo){
            workInfo?.state?.let {
                Log.d("InitialSync", "State : ${it.isFinished}")
                // Any one unfinished job with this tag, whether enqueued, running or blocked,
                // makes the result true.
                if(!it.isFinished){
                    return true
                }
            }
        }

    } catch (e: Exception) {
       Log.logException(e)
    }
    return false
}

@JvmOverloads
fun manageSubscriptions(activity: Activity) {
    try {
        // The subscriptions page opens only when the pre-check passes. Any throwable, including a
        // missing handler for the view intent, is logged rather than thrown.
        if (PaidUtils
                .preCheckForPaidBottomSheet(activity,"VIEW")
        ) {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/account/subscriptions")
            )
            activity.startActivity(intent)
        }
    } catch (e: Throwable) {
        Log.logException(e)
    }
}

fun NoteBookActivity.isNeedToDownloadCommonFonts():Boolean {
    val lastFontSync = appPreferences.lastFontSync
    // -1 means fonts were never synced, so a download is always needed.
    if (lastFontSync == -1L) return true
    val differenceInDays = DateUtils.getDayDifference1(Date(lastFontSync), Date())
    // Fonts are refreshed whenever the last sync is a day or more old. Within a day, a download is
    // still needed if the saved JSON, the fonts folder or any listed .ttf file is missing.
    if (differenceInDays < 1) {
        val fontJson = appPreferences.editorFontJson
        if (TextUtils.isEmpty(fontJson)) return true
        val storFolderPath = StorageUtils.getInstance().internalStoragePath + File.separator + "fonts"
        val file = File(storFolderPath)
        if (!file.exists()) return true
        try {
            // Unparsable font JSON is treated like missing fonts and asks for a download. A null
            // font list passes the check.
            val apiFontResponse = Gson().fromJson(fontJson, APIFontResponse::class.java)
            val fontMap = apiFontResponse.fonts
            fontMap?.let {
                for (font in fontMap) {
                    val path = file.absolutePath + File.separator + font.api_name + ".ttf"
                    val fontFile = File(path)
                    if (!fontFile.exists()) return true
                }
            }
        } catch (e: Exception) {
            Log.logException(e)
            return true
        }
        return false
    }
    return true
}
