package com.zoho.notebook.activities

import android.Manifest
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.R
import com.zoho.notebook.fragments.refreshListOrGrid
import com.zoho.notebook.helper.FunctionalHelper
import com.zoho.notebook.helper.ui.ComposeClickListener
import com.zoho.notebook.models.BottomBarItem
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.sync.APIConstants
import com.zoho.notebook.nb_core.utils.KtExtensions
import com.zoho.notebook.nb_core.utils.NetworkUtil
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_sync.sync.models.APINoteboard
import com.zoho.notebook.utils.BannerUtils
import com.zoho.notebook.utils.IntegrationUtils
import com.zoho.notebook.utils.PaidUtils
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook.widgets.CustomAlert
import com.zoho.notebook.widgets.CustomBannerParams
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun NoteBookActivity.onNoteGroupCreated(zNoteGroup: ZNoteGroup) {
    // The new group goes in at index 0, so it shows first when the list or grid is refreshed.
    mNoteGroupFragment.noteGroupList.add(0, zNoteGroup)
    mNoteGroupFragment.refreshListOrGrid()
    sendSyncCommand(700, zNoteGroup.id, false)
    // Groups created here are logged at depth 0.
    Analytics.logEvent(ZAEvents.NESTED_COLLECTION.CREATE_COLLECTION, "DEPTH_" + 0)
}

fun NoteBookActivity.onWhiteBoardClicked() {
    IntegrationUtils.enhanceWhiteBoardScope({
        // The failure callback's work is posted to the UI thread because hiding the dialog and
        // showing a toast touch views.
        runOnUiThread {
            hideProgressDialog()
            KtExtensions.toast(this@onWhiteBoardClicked, resources.getString(R.string.something_wrong))
        }
    }, {
        showNoteboardsFragment(false)
        showProgressDialog()
        // The note is added on the IO dispatcher, off the main thread. Only the failure path hides
        // the progress dialog in this block.
        lifecycleScope.launch(Dispatchers.IO) {
            val isSuccess = FunctionalHelper.addWhiteBoardNote(applicationContext, zGpData.syncState)
            if (!isSuccess)
                runOnUiThread {
                    hideProgressDialog()
                    Toast.makeText(this@onWhiteBoardClicked, R.string.something_wrong, Toast.LENGTH_SHORT).show()
                }
        }
    })
}

fun NoteBookActivity.createNoteboard() {
    // A noteboard can only be created online. When offline, the user gets a toast and the fragment
    // does not change.
    if(NetworkUtil.isOnline()) {
        showNoteboardsFragment(false)
        showProgressDialog()
        val noteBoardModel = APINoteboard()
        noteBoardModel.name = "Untitled"
        noteBoardModel.created_time_long = Date().time
        noteBoardModel.modified_time_long = Date().time
        // Each new board gets a random entry from NOTEBOARD_COLORS.
        noteBoardModel.background_color = APIConstants.NOTEBOARD_COLORS.random()
        noteBoardModel.set_default(false)
        val noteBoard = noteBoardModel.toNoteBoardModel()

        // The create call runs only when the API model converts to a non-null board.
        noteBoard?.let {
            // The progress dialog is hidden in both the success and the failure callback.
            zSyncVM.createNoteBoard(it, {
                hideProgressDialog()
            }, {
                hideProgressDialog()
            })
        }
    } else
        Toast.makeText(this@createNoteboard, R.string.no_internet, Toast.LENGTH_SHORT).show()
}

fun NoteBookActivity.closeOptionsDelayed() {
    // Closing is postponed by 100 milliseconds and not done immediately.
    Handler().postDelayed({ closeOptions() }, 100)
}

fun NoteBookActivity.closeOptions() {
    areOptionsVisible = false
    animCloseButtonToAdd()
}

fun NoteCardActivity.onCollectionNoteCreated(bottomBarItem: BottomBarItem, depth: Int) {
    onBottomBarItemSelected(bottomBarItem)
    // The depth the caller passes is logged as DEPTH_<depth>, for example DEPTH_2.
    Analytics.logEvent(ZAEvents.NESTED_COLLECTION.CREATE_NOTE_IN_COLLECTION, "DEPTH_" + depth)
}

fun showNoteFromUsBanner(
    context: Context,
    container: ViewGroup,
    isDarkMode: MutableState<Boolean>,
    clickListener: ComposeClickListener
) {
    val zuidString = AccountUtil().zuid
    // Nothing is shown when there is no valid user id. The later non-null assertion and toLong
    // calls depend on this early return.
    if (!zuidString.isValidString()) return
    // The parity of the user id picks one of two banner variants
    val bannerDesc: String = if (zuidString!!.toLong() % 2 == 0L) {
        context.getString(R.string.note_from_us_description_two)
    } else {
        context.getString(R.string.note_from_us_description_one)
    }

    // This uses the same parity test as the description, so each variant keeps its own button. A
    // zuid of 12 gets description_two with continue_reading, and 13 gets description_one with
    // start_reading.
    val positiveCta: String = if (zuidString.toLong() % 2 == 0L) {
        context.getString(R.string.continue_reading)
    } else {
        context.getString(R.string.start_reading)
    }
    val customBannerParams = CustomBannerParams().apply {
        this.bannerTitle = context.getString(R.string.note_from_us_title)
        this.bannerDesc = bannerDesc
        this.bannerIcon = R.drawable.banner_note_from_us
        this.bannerPositiveBtn = positiveCta
        this.bannerType = BannerUtils.Banners.NOTE_FROM_US
    }
    showCustomBanner(
        context,
        container,
        customBannerParams,
        isDarkMode, clickListener, true,
        Alignment.Start
    )
}

fun showNotebookSuggestion(
    noteTitle: String,
    destNotebookTitle: String,
    context: Context,
    container: ViewGroup,
    isDarkMode: MutableState<Boolean>,
    clickListener: ComposeClickListener
) {
    // The string resource holds markup that Html.fromHtml turns into a Spanned with StyleSpans.
    // Its bold and italic ranges are copied into a Compose annotated string below.
    val ziaSuggestion = Html.fromHtml(context.getString(R.string.zia_move_suggestion, noteTitle,destNotebookTitle))

    var start: Int
    var end: Int
    val styledText = buildAnnotatedString {
        // The plain text of the same Spanned is appended first, so each span's start and end
        // offsets point at the same characters in the annotated string.
        append(ziaSuggestion.toString())

        val ssb = ziaSuggestion as Spanned
        for (span in ssb.getSpans(0, ssb.length, Any::class.java as Class<Any>)) {
            start = ssb.getSpanStart(span)
            end = ssb.getSpanEnd(span)

            // Only bold and italic StyleSpans are carried over. A StyleSpan with any other style
            // value, and every other span type, is dropped and appears as plain text.
            when (span) {
                is StyleSpan -> when (span.style) {
                    Typeface.BOLD -> addStyle(
                        style = SpanStyle(
                            fontWeight = FontWeight.Bold,
                            fontStyle = FontStyle.Normal
                        ),
                        start = start,
                        end = end
                    )

                    Typeface.ITALIC -> addStyle(
                        style = SpanStyle(
                            fontWeight = FontWeight.Normal,
                            fontStyle = FontStyle.Italic
                        ),
                        start = start,
                        end = end
                    )
                }
            }
        }
    }

    val customBannerParams = CustomBannerParams().apply {
        this.bannerTitle = context.getString(R.string.zia_settings_caption)
        this.bannerAnnotatedDesc = styledText
        this.premiumBanner = false
        this.bannerIcon = R.drawable.zia_icon
        this.bannerPositiveBtn = context.getString(R.string.COM_NOTEBOOK_MOVE)
        this.bannerNegativeBtn = context.getString(R.string.COM_NOTEBOOK_CANCEL)
        this.bannerType = BannerUtils.Banners.NOTEBOOK_SUGGESTION
    }
    showCustomBanner(
        context,
        container,
        customBannerParams,
        isDarkMode,clickListener,true,
        Alignment.Start
    )
}

fun showNotificationMessage(
    context: Context,
    title: String?,
    message: String?,
    url: String?,
    notificationType: String?
) {
    // The sheet needs both a title and a message. A null or empty value for either means nothing
    // is shown.
    if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(message)) {
        showPushNotificationBottomSheet(context, title, message, url,notificationType)
    }
}

fun NoteBookActivity.showNotificationPermissionTip(
    mNotificationPermTipVS: View?,
    onClick: (notificationClicked: Int) -> Unit
) {
    val functionalHelper = FunctionalHelper(this@showNotificationPermissionTip)
    // The alert is offered only once. The preference flag is set before the dialog appears, so
    // dismissing or cancelling it still stops it from showing again.
    if (!functionalHelper.isAndroid13NotificationPermissionEnable(this@showNotificationPermissionTip) && !userPreferences.isNotificationPermissionAskedAlert) {
        userPreferences.isNotificationPermissionAskedAlert = true
        // Any inline tip is hidden while the alert is showing.
        mNotificationPermTipVS?.visibility = View.GONE
        val alert = CustomAlert(this@showNotificationPermissionTip)
        alert.setTitle(resources.getString(R.string.notification_text))
        // The captions are swapped compared with the usual layout: the negative button reads
        // "allow" and the positive one reads cancel. Only the negative button requests the
        // permission.
        alert.setNegativeBtnCaption(
            resources.getString(R.string.allow)
        )
        alert.setPositiveBtnCaption(
            resources.getString(R.string.COM_NOTEBOOK_CANCEL)
        )
        alert.setCustomMessage(
            if (AccountUtil().isLoggedIn) resources.getString(R.string.notification_alert_signed_in) else resources.getString(
                R.string.notification_alert_guest
            )
        )
        alert.setCustomAlertListener(object : CustomAlert.CustomAlertListener {
            override fun onNegativeBtnClicked() {
                requestPermissionWithRationale(permissionRequestCallback(functionalHelper, this@showNotificationPermissionTip), Manifest.permission.POST_NOTIFICATIONS, 7)
            }

            // Choosing cancel simply closes the dialog, and the one-time flag stays set.
            override fun onPositiveBtnClicked() {
            }

            override fun onCancel() {
            }

            override fun onDismiss() {
            }
        })
        alert.setNegativeBtnColor(
            ContextCompat.getColor(
                this@showNotificationPermissionTip, R.color.blue_selection_color
            )
        )
        alert.setPositiveBtnColor(
            ContextCompat.getColor(
                this@showNotificationPermissionTip, R.color.red
            )
        )
        alert.showAlertDialog(this@showNotificationPermissionTip)
    } else {
        // Later on, the inline tip appears only when there are reminders and notification
        // permission is still off. Otherwise it is hidden.
        if (zNoteDataHelper.isReminderAvailable && !functionalHelper.isAndroid13NotificationPermissionEnable(this@showNotificationPermissionTip)) {
            if (mNotificationPermTipVS != null) {
                mNotificationPermTipVS.visibility = View.VISIBLE
                val closeBtn = mNotificationPermTipVS.findViewById<ImageView>(R.id.notificationPermClose)
                // The close icon tint and the intro background follow the current theme, white on
                // dark and black on light.
                if (ThemeUtils.isDarkMode()) {
                    closeBtn?.setColorFilter(Color.WHITE)
                    mNotificationPermTipVS.findViewById<View>(R.id.notfPermissionIntro)?.setBackgroundColor(
                        ContextCompat.getColor(
                            this@showNotificationPermissionTip,
                            R.color.premium_background_dark
                        )
                    )
                } else {
                    closeBtn?.setColorFilter(Color.BLACK)
                    mNotificationPermTipVS.findViewById<View>(R.id.notfPermissionIntro)?.setBackgroundColor(
                        ContextCompat.getColor(
                            this@showNotificationPermissionTip,
                            R.color.white
                        )
                    )
                }

                // Closing, allowing and cancelling all report -1 to the caller.
                closeBtn?.setOnClickListener { onClick(-1) }
                val permDesc = mNotificationPermTipVS.findViewById<CustomTextView>(R.id.perDesc)
                permDesc?.run {
                    // When the account is neither guest nor logged in, the text from the layout is
                    // left as it is.
                    if (isGuestAccount()) {
                        text = this@showNotificationPermissionTip.resources.getString(R.string.notification_alert_guest)
                    } else if (isUserLoggedIn()) {
                        text = this@showNotificationPermissionTip.resources.getString(R.string.notification_alert_signed_in)
                    }
                }
                val allowBtn = mNotificationPermTipVS.findViewById<View>(R.id.allowBtn)
                // The permission request starts before the caller is told, so the tip can be
                // dismissed while the system prompt is open.
                allowBtn?.setOnClickListener {
                    requestPermissionWithRationale(permissionRequestCallbackForAllowBtn(functionalHelper, this@showNotificationPermissionTip), Manifest.permission.POST_NOTIFICATIONS, 7)
                    onClick(-1)
                }
                mNotificationPermTipVS.findViewById<View>(R.id.cancelBtn)?.setOnClickListener {
                    onClick(-1)
                }
            }
        } else {
            mNotificationPermTipVS?.visibility = View.GONE
        }
    }
}

fun AppCompatActivity.showPaidBannerOrAlert(
    featureId: String,
    paidUtilCallback: PaidUtils.PaidUtilImpl?
): FunctionalHelper.PaidFeatureListener {
    // The listener only builds and shows UI when FunctionalHelper calls one of its methods.
    // featureId and the callback are captured for the banner path.
    return object : FunctionalHelper.PaidFeatureListener {
        override fun onShowAlert() {
            val alert = CustomAlert(this@showPaidBannerOrAlert).apply {
                setPositiveBtnCaption(
                    this@showPaidBannerOrAlert.resources.getString(R.string.COM_NOTEBOOK_OK)
                )
                hideTitle()
                // The alert names the owner role in the collaborator message and has no title. Its
                // only button is OK, which does nothing beyond closing.
                setCustomMessage(
                    this@showPaidBannerOrAlert.resources.getString(
                        R.string.notebook_collaborate_receiver,
                        this@showPaidBannerOrAlert.getString(R.string.owner)
                    )
                )
                setCustomAlertListener(object : CustomAlert.CustomAlertListener {
                    override fun onDismiss() {
                    }

                    override fun onNegativeBtnClicked() {
                    }

                    override fun onPositiveBtnClicked() {
                    }

                    override fun onCancel() {
                    }
                })
            }
            alert.showAlertDialog(this@showPaidBannerOrAlert)
        }

        override fun onShowBanner() {
            // No extra argument is passed in the fourth position. The caller's callback is handed
            // straight to the bottom sheet.
            PaidUtils.showPaidFeaturesBottomSheet(
                this@showPaidBannerOrAlert,
                this@showPaidBannerOrAlert.supportFragmentManager,
                featureId,
                null,
                paidUtilCallback
            )
        }
    }
}
