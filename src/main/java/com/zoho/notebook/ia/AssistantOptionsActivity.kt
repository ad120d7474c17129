/*
 * Shows a Compose screen of assistant actions for one note and sends the chosen action on to the
 * right next step. onCreate copies the note context from intent extras into the m-fields, and
 * those fields later become the request passed to the next screen. A click maps the action string
 * to an assistant type and runs the connectivity, plan and quota checks in preCheckForIA. It then
 * either returns a result to the caller (tags, mind map) or starts TranslateActivity or IAActivity
 * for result under request code 1103. An OK result from that screen is forwarded to this
 * activity's own caller, which otherwise receives RESULT_CANCELED.
 */
package com.zoho.notebook.ia

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.activities.IAActivity
import com.zoho.notebook.activities.TranslateActivity
import com.zoho.notebook.fragments.showFeatureDisabledAlert
import com.zoho.notebook.fragments.showQueryLimitExceededAlert
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.NetworkUtil
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.PaidPlanHelper
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook.utils.AnalyticsUtil
import com.zoho.notebook.utils.IAUtils
import com.zoho.notebook.utils.PaidUtils
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook.widgets.bottomsheets.AssistantOptionsBottomSheet
import com.zoho.notebook.widgets.composables.AssistantOptions

/**
 * Implements the bottom sheet listener so that option clicks and cancel from the AssistantOptions
 * composable arrive here.
 */
class AssistantOptionsActivity : BaseActivity(), AssistantOptionsBottomSheet.AssistantOptionsListener {
    var fromFabButton = false
    var fromTranscript = false
    /**
     * Compose state shared with AssistantOptions; it is true while the change-tone sub-options are
     * shown, and back press collapses them before it closes the activity.
     */
    private var isChangeToneOptionsVisible: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Copied into the iaResponseToolbarMinimal extra, and the only gate that lets
     * minimalPageIaHasNotebookIaRemoteTarget return true.
     */
    private var minimalFromPageIaOptions = false
    var mNotegroupId: Long = 0
    var mNotebookId: Long = 0
    var mSelectionText = ""
    var mNoteText = ""
    var mCheckLists = listOf<String>()
    var mNoteType = ""
    /**
     * -1 means no note id was passed; getNoteForId is still called with it in onCreate.
     */
    var mNoteId = -1L
    var mAccessMode = -1
    var mResourceId = ""
    var mNotecardRemoteId = ""

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        // Set first so that every early exit (disabled AI, back press, cancel, an unmet check)
        // reports canceled to the caller.
        setResult(RESULT_CANCELED)
        if (ThemeUtils.isDarkMode()) {
            // Applied before setContent so the composed UI picks up the dark theme.
            setTheme(R.style.AppTheme_Dark)
        }
        // When this returns true, no extras are read and no content is set.
        if (IAUtils.finishIfNotebookAIDisabled(this)) {
            return
        }
        if (!NoteBookApplication.getInstance().getAppPreferences().isAskZiaAccessedAtLeastOneTime()) {
            NoteBookApplication.getInstance().getAppPreferences().setAskZiaAccessedAtLeastOneTime(true)
        }
        // Missing extras fall back to empty strings, an empty list, -1 or 0, so none of the fields
        // is ever null.
        mSelectionText = intent.getStringExtra("selectionText") ?: ""
        mNoteText = intent.getStringExtra("noteContents") ?: ""
        mCheckLists = intent.getStringArrayExtra("noteCheckLists")?.toList() ?: listOf()
        mNoteId = intent.getLongExtra("noteId", -1)
        mNoteType = intent.getStringExtra("noteType") ?: ""
        mAccessMode = intent.getIntExtra("accessMode", -1)
        fromFabButton = intent.getBooleanExtra("FROM_FAB_BUTTON", false)
        fromTranscript = intent.getBooleanExtra("FROM_TRANSCRIPT", false)
        mNotebookId = intent.getLongExtra("notebookId", 0L)
        mNotegroupId = intent.getLongExtra("noteGroupId", 0L)
        mResourceId = intent.getStringExtra("resourceId") ?: ""
        mNotecardRemoteId = intent.getStringExtra("modelRemoteId") ?: ""
        minimalFromPageIaOptions = intent.getBooleanExtra("minimalIaFromPageOptions", false)
        // The looked-up note is handed to the composable as is, so a missing note id reaches the
        // UI as whatever getNoteForId returns for -1.
        val zNote = getZNoteDataHelper().getNoteForId(mNoteId)
        setContent {
            AssistantOptions(
                fromFabButton,
                fromTranscript,
                this@AssistantOptionsActivity,
                isChangeToneOptionsVisible,
                this@AssistantOptionsActivity,
                zNote,
                mNoteType,
                minimalFromPageIaOptions
            )
        }
    }

    override fun onOptionClick(iaAction: String) {
        // Only three action strings have their own type; any other string, for example
        // "generate_tags", maps to type 1 and so goes through the content-generation feature
        // checks.
        val assistant = when (iaAction) {
            "generate_image" -> 2
            "translate" -> 4
            "generate_mind_map" -> 5
            else -> 1
        }
        launchAskZia(assistant, iaAction)
        // Analytics are recorded straight after the launch call, whether or not the checks later
        // let the next screen open; a blank note type is logged as "note/mixed".
        AnalyticsUtil.addAskZiaAnalytics(iaAction, if (mNoteType.isValidString()) mNoteType else "note/mixed")
    }

    override fun onBackPressed() {
        // First back press hides the tone sub-options, the second one finishes.
        if (isChangeToneOptionsVisible.value) {
            isChangeToneOptionsVisible.value = false
        } else {
            finish()
        }
    }

    override fun onCancel() {
        finish()
    }

    private fun openAskZia(askZiaParams: AskZiaParams) {
        // Translate needs the network here even when preCheckForIA let it through offline because
        // a model was reported available.
        if (askZiaParams.iaActionType == "translate") {
            if (!isOnline()) {
                Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                return
            }
        }

        // Type 4 opens TranslateActivity. Only the IAActivity intent gets FROM_FAB_BUTTON; its
        // noteId is written again below from the params with the same value.
        val intent = if (askZiaParams.assistantType == 4) {
            Intent(this@AssistantOptionsActivity, TranslateActivity::class.java)
        } else {
            Intent(this@AssistantOptionsActivity, IAActivity::class.java).apply {
                putExtra("FROM_FAB_BUTTON", fromFabButton)
                putExtra("noteId", mNoteId)
            }
        }
        intent.putExtra("modelType", askZiaParams.assistantType)
        intent.putExtra("actionType", askZiaParams.iaActionType)
        intent.putExtra("selectionText", askZiaParams.selectionText)
        intent.putExtra("noteType", askZiaParams.noteType)
        intent.putExtra("noteId", askZiaParams.noteId)
        intent.putExtra("noteContents", askZiaParams.noteText)
        intent.putExtra("noteCheckLists", askZiaParams.checkLists.toTypedArray())
        intent.putExtra("accessMode", askZiaParams.accessMode)
        intent.putExtra("noteGroupId", mNotegroupId)
        intent.putExtra("notebookId", mNotebookId)
        // The resource and remote ids are only added when valid, so the receiving screen sees the
        // extra missing rather than empty.
        if (askZiaParams.resourceId.isValidString()) {
            intent.putExtra("resourceId", askZiaParams.resourceId)
        }

        if (askZiaParams.notecardId.isValidString()) {
            intent.putExtra("modelRemoteId", askZiaParams.notecardId)
        }
        intent.putExtra("iaResponseToolbarMinimal", minimalFromPageIaOptions)
        // 1103 is the request code that onActivityResult matches before forwarding an OK result.
        startActivityForResult(intent, 1103)
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left)
    }

    private fun preCheckForIA(assistantType: Int, iaActionType: String?, onOpenIaScreen: () -> Unit) {
        // The request is only dropped for connectivity when the device is offline and no model is
        // reported available; the toast is posted through runOnUiThread.
        if (!GeminiNanoUtils.isGeminiModelAvailable() && !NetworkUtil.isOnline()) {
            runOnUiThread { Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show() }
            return
        }
        val zNoteDataHelper = getZNoteDataHelper()
        val paidPlanHelper = PaidPlanHelper(zNoteDataHelper)
        // Types 1 to 3 share the content-generation feature id. Every other type falls to the
        // translate id, though type 5 returns below before the id is used.
        var featureId = when (assistantType) {
            1, 2, 3 -> "com.zoho.notebook.askzia.cg"
            else -> "com.zoho.notebook.askzia.translate"
        }
        // The limit option is "TEXT" for every type except 2, which checks the "IMAGE" limit.
        var option = "TEXT"
        when (assistantType) {
            1, 3 -> {}
            2 -> {
                option = "IMAGE"
            }
            4 -> {}
            // The mind-map type skips every plan and quota check and opens directly.
            5 -> {
                onOpenIaScreen()
                return
            }
        }
        // A missing or non-numeric account id becomes 0L for the feature metadata lookup.
        val zuid = getAccountUtil().zuid ?: ""
        val featureMetaForFeatureId = paidPlanHelper.getFeatureMetaForFeatureId(featureId, zuid.toLongOrNull() ?: 0L)
        var userType: String? = null
        // userType comes from the first ALLOWED limit row for the option; with no metadata or no
        // rows it stays null and is passed as null to the exceeded check.
        if (featureMetaForFeatureId?.id != null) {
            val metaLimitsFeature = paidPlanHelper.getLimitByMetaIdAndName(featureMetaForFeatureId.id!!, option, "ALLOWED")
            if (!metaLimitsFeature.isNullOrEmpty()) {
                userType = metaLimitsFeature[0]!!.user_type
            }
        }
        // Feature enabled and not marked disabled: open the screen, or, when the count is
        // exceeded, show the limit alert whose callback opens it. Enabled but marked disabled:
        // show the disabled alert. Not enabled: org users get the disabled alert, and everyone
        // else gets the purchase sheet.
        if (PaidFrameworkUtils.getInstance().isFeatureEnabled(featureId)) {
            if (PaidFrameworkUtils.getInstance().isFeatureMarkedAsDisabled(featureId)) {
                showFeatureDisabledAlert(this)
            } else {
                if (PaidFrameworkUtils.getInstance()
                        .isCountBasedFeatureExceeded(featureId, option, null, userType)
                ) {
                    if (AccountUtil.isOrgUser()) {
                        if (AccountUtil.isOrgAdmin()) {
                            showQueryLimitExceededAlert(this) { onOpenIaScreen() }
                        } else {
                            showQueryLimitExceededAlert(this) { onOpenIaScreen() }
                        }
                    } else {
                        showQueryLimitExceededAlert(this) { onOpenIaScreen() }
                    }
                } else {
                    onOpenIaScreen()
                }
            }
        } else {
            if (AccountUtil.isOrgUser()) {
                showFeatureDisabledAlert(this)
            } else {
                // Only type 1 is logged as CG; types 2, 3 and 4 are all logged under the translate
                // label.
                if (assistantType == 1) {
                    Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE", "NOTEBOOK_AI_CG")
                } else {
                    Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE", "NOTEBOOK_AI_TRANSLATE")
                }
                PaidUtils.showPaidFeaturesBottomSheet(
                    this,
                    supportFragmentManager,
                    featureId,
                    null,
                    object : PaidUtils.PaidUtilImpl() {
                        // A successful purchase continues straight into the screen the user asked
                        // for.
                        override fun onPurchaseSuccess(bundle: Bundle?) {
                            if (assistantType == 1) {
                                Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE_SUCCESS", "NOTEBOOK_AI_CG")
                            } else {
                                Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE_SUCCESS", "NOTEBOOK_AI_TRANSLATE")
                            }
                            onOpenIaScreen()
                        }

                        // Cancelling the purchase sheet only logs, so this activity stays open.
                        override fun onBannerCancel() {
                            if (assistantType == 1) {
                                Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE_CANCEL", "NOTEBOOK_AI_CG")
                            } else {
                                Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE_CANCEL", "NOTEBOOK_AI_TRANSLATE")
                            }
                        }
                    },
                    false,
                    "PURCHASE",
                    "NoteBookIA"
                )
            }
        }
    }

    private fun launchAskZia(assistantType: Int, iaAction: String?) {
        preCheckForIA(assistantType, iaAction) {
            // From-page actions need at least one source: a resource id, selection or note text, a
            // checklist, or a remote target for minimal options. With none, a toast explains the
            // gap and the activity finishes.
            if (IAUtils.isFromPageIAType(iaAction)) {
                val noteHasResource = mResourceId.isValidString()
                val noteHasText = mSelectionText.isValidString() || mNoteText.isValidString()
                val noteHasCheckList = mCheckLists.isNotEmpty()
                val noteHasNotebookIARemoteTarget = minimalPageIaHasNotebookIaRemoteTarget()
                if (!noteHasResource && !noteHasText && !noteHasCheckList && !noteHasNotebookIARemoteTarget) {
                    runOnUiThread {
                        Toast.makeText(this, IAUtils.getContentEmptyAlertBasedOnAction(this, iaAction ?: ""), Toast.LENGTH_SHORT).show()
                        finish()
                    }
                    return@preCheckForIA
                }
            }
            // Tags and mind map do not start a new screen; they finish with RESULT_OK and a flag
            // that the caller acts on.
            if (iaAction == "generate_tags") {
                showTagsInfo()
            } else if (iaAction == "generate_mind_map") {
                val intent = Intent()
                intent.putExtra("IS_GENERATE_MIND_MAP", true)
                intent.putExtra("noteId", mNoteId)
                setResult(RESULT_OK, intent)
                finish()
            } else {
                showAskZia(assistantType, iaAction)
            }
        }
    }

    private fun minimalPageIaHasNotebookIaRemoteTarget(): Boolean {
        // For minimal page IA options, checks whether the note has a non-blank remote id
        // and, for file notes, whether its first resource has one too.
        if (!minimalFromPageIaOptions || mNoteId == -1L) return false
        // The note is fetched fresh rather than reusing the one read in onCreate.
        val note = getZNoteDataHelper().getNoteForId(mNoteId) ?: return false
        val remoteId = note.remoteId?.takeIf { it.isNotBlank() } ?: return false

        // For "note/file" notes the result depends only on the first resource's remote id; the
        // note's own id, checked above, is then not used.
        return if (note.zNoteTypeTemplate?.type == "note/file") {
            note.resources?.firstOrNull()?.remoteId?.takeIf { it.isNotBlank() } != null
        } else {
            remoteId.isNotBlank()
        }
    }

    /**
     * Packs the current field values together with the chosen type and action into one
     * AskZiaParams for openAskZia.
     */
    fun showAskZia(assistantType: Int, iaAction: String?) {
        openAskZia(
            AskZiaParams(
                assistantType,
                iaAction,
                mSelectionText,
                mNoteText,
                mCheckLists,
                mNoteId,
                mNoteType,
                mAccessMode,
                mResourceId,
                mNotecardRemoteId
            )
        )
    }

    fun showTagsInfo() {
        // Offline, the toast is shown and the activity stays open so the user can try again.
        if (isOnline()) {
            val intent = Intent()
            intent.putExtra("isGenerateTags", true)
            setResult(RESULT_OK, intent)
            finish()
        } else {
            Toast.makeText(this, getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A non-OK result carrying data whose isClosed flag is false only overrides the transition
        // and keeps this screen open; when isClosed is true nothing is done. A non-OK result
        // without data finishes this screen.
        if (resultCode != RESULT_OK) {
            if (data != null) {
                if (!data.getBooleanExtra("isClosed", false)) {
                    overridePendingTransition(-1, -1)
                }
            } else {
                finish()
                overridePendingTransition(-1, -1)
            }
        } else {
            // An OK result is passed through to the caller only for request 1103; an OK result for
            // any other request code is ignored.
            if (data != null && requestCode == 1103) {
                setResult(RESULT_OK, data)
                finish()
                overridePendingTransition(-1, -1)
            }
        }
    }
}
