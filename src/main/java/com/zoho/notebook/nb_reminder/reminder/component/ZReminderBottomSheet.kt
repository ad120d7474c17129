/*
 * Hosts a reminder editor in a bottom sheet that switches between three child views held in
 * sibling containers: a detail view of an existing reminder, a date, time and repeat picker, and a
 * custom repeat editor. onCreate builds a table of localized phrases, onCreateView picks the theme
 * and inflates the layout, and onViewCreated loads the note and reminder from the arguments,
 * builds the child views and opens either the detail view or the picker. Moves between views slide
 * the containers sideways and then settle their visibility, and backPress walks that path in
 * reverse. Results leave through mBottomSheetListener, while a WebView running a bundled page
 * turns recurrence rules into readable text and hands it back through a shared companion field.
 */
package com.zoho.notebook.nb_reminder.reminder.component

import android.animation.Animator
import android.animation.Animator.AnimatorListener
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.widgets.BaseBottomSheetDialogFragment
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZReminder
import com.zoho.notebook.nb_reminder.R
import com.zoho.notebook.nb_reminder.databinding.ZreminderBottomSheetBinding
import com.zoho.notebook.nb_reminder.reminder.ZReminderBottomSheetListener
import com.zoho.notebook.nb_reminder.reminder.ZReminderUtils
import com.zoho.notebook.nb_reminder.reminder.models.RecurrenceModel
import org.json.JSONObject
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

/**
 * Arguments come from getInstance. The companion fields are shared by every instance, so
 * sheetShown and recurrenceRuleAsString hold whatever the most recent sheet or bridge call wrote.
 */
class ZReminderBottomSheet : BaseBottomSheetDialogFragment() {

    /**
     * Set in onCreateView and passed to every child view. onViewCreated uses it with !!, which
     * holds because onCreateView always runs before onViewCreated.
     */
    private var contextThemeWrapper: ContextThemeWrapper? = null
    var isDarkMode = false
    /**
     * Forwarded unchanged in every onSetReminder call made from this class.
     */
    var isMarkedAsDone = false
    /**
     * Read from the reminderUpdate argument and sent with end-date changes; the picker's
     * onReminderSet passes its own flag instead.
     */
    var isUpdate = false

    companion object {
        /**
         * Readable rule text last written by the JavaScript bridge.
         * parseAndGetRecurrenceRuleAsString reads it after its delays and does not clear it.
         */
        var recurrenceRuleAsString: String? = null
        /**
         * Set to true in show and back to false in dismiss.
         */
        var sheetShown = false

        /**
         * The keys read later are isDarkMode, noteId, reminderUpdate and structuredContentid; a
         * missing boolean reads as false and a missing id as -1.
         */
        @JvmStatic
        fun getInstance(bundle: Bundle) : ZReminderBottomSheet{
            return ZReminderBottomSheet().apply {
                arguments = bundle
            }
        }
    }

    object Repeat {
        const val NEVER = 0
        const val DAILY = 1
        const val WEEKLY = 2
        const val MONTHLY = 3
        const val YEARLY = 4
        const val CUSTOM = 5
    }

    /**
     * Holds the existing reminder's time once initializeCalendarValues runs. It stays null for a
     * new reminder unless another caller sets it.
     */
    var mCalendar: Calendar? = null
    /**
     * Assigned the same Calendar object as mCalendar in onViewCreated, so a change made through
     * either is seen through both. The detail view's paid-sheet and end-date paths use it with !!.
     */
    var mSelectedDate: Calendar? = null
    /**
     * Parsed from the reminder's recurrence_value and passed to the picker when the detail view's
     * value is tapped.
     */
    var recurrenceModel: RecurrenceModel? = null

    /**
     * -1 from the arguments means no structured content; any other value is used to look up the
     * reminder directly.
     */
    var mStructuredContentId: Long? = null
    var mZNote: ZNote? = null
    var mZReminder: ZReminder? = null

    var mBottomSheetListener: ZReminderBottomSheetListener? = null

    /**
     * JSON string literal of the phrase table, built in onCreate and pasted as the second argument
     * of the JavaScript call. It is an empty string until onCreate runs.
     */
    private var rRuleStringMap: String? = ""

    var reminderPickerView: ZReminderPickerView? = null
    var reminderDetailView: ZReminderDetailView? = null
    var reminderCustomRepeatView: ZReminderCustomRepeatView? = null

    /**
     * Bundled page whose getRRuleString function parseAndGetRecurrenceRuleAsString calls.
     */
    private val SETUP_HTML = "file:///android_asset/rruleWeb/index.html"

    private lateinit var binding: ZreminderBottomSheetBinding

    /**
     * Built on first access by casting the application's data helper. The cast throws if that
     * helper is of another type.
     */
    val mZNoteDataHelper : ZNoteDataHelper by lazy {
        NoteBookBaseApplication.getInstance().zNoteDataHelper as ZNoteDataHelper
    }

    /**
     * Receives the readable rule text, or an empty string when none arrived.
     */
    interface RRuleToStringConverterListener {
        fun onConverted(rRuleAsStr: String)
    }

    /**
     * Registered on the WebView under the name rRuleBridge, so the page can call into Kotlin.
     */
    class RRuleJavaScriptInterface {
        @JavascriptInterface
        fun setReadableRecurrenceString(rr: String) {
            recurrenceRuleAsString = rr
            Log.d("Notes", "Recurrence String: $rr")
        }
    }

    /**
     * Steps back one screen, based on which container is visible. With only the picker showing for
     * an existing reminder, an expanded date-time picker is collapsed first, otherwise the detail
     * view returns. With only the custom editor showing, its options are closed and the picker
     * returns with no model. Any other state, such as the picker for a new reminder or the detail
     * view itself, dismisses the sheet.
     */
    fun backPress() : Unit {
        if (binding.reminderDetailsContainer.visibility == View.GONE
            && binding.reminderPickerContainer.visibility == View.VISIBLE
            && binding.reminderCustomRepeatViewContainer.visibility == View.GONE
            && mZReminder != null) {
            if (reminderPickerView?.isDateTimePickerVisible()!!) {
                reminderPickerView?.collapseDateTimePicker()
            } else {
                showReminderDetail(true)
            }
        } else if (binding.reminderDetailsContainer.visibility == View.GONE
            && binding.reminderPickerContainer.visibility == View.GONE
            && binding.reminderCustomRepeatViewContainer.visibility == View.VISIBLE) {
            reminderCustomRepeatView?.hideAllCustomOptions()
            showReminderPicker(null, true)
        } else {
            dismiss()
        }
    }

    /**
     * Empties the picker container and builds a picker wired to this sheet's navigation and
     * listener. It needs contextThemeWrapper, so it can only run after onCreateView.
     */
    private fun createReminderPickerView() {
        binding.reminderPickerContainer.removeAllViews()
        reminderPickerView = ZReminderPickerView(
            requireContext(),
            contextThemeWrapper!!,
            this,
            mStructuredContentId,
            mZNote,
            mZNoteDataHelper,
            object : ZReminderPickerView.ZReminderPickerViewListener{
                override fun onCancel() {
                    backPress()
                }

                override fun onCustomOptionTap(
                    recurrenceModel: RecurrenceModel?,
                    selectedDate: Calendar
                ) {
                    showCustomReminderOptions(recurrenceModel, selectedDate, true)
                }

                override fun onReminderSet(
                    selectedDate: Calendar,
                    rRule: String,
                    isUpdate: Boolean,
                    isEmailNotificationOn: Boolean
                ) {
                    // A new reminder closes the sheet once the listener is told. An existing one
                    // returns to its detail view, which reloads its data in showReminderDetail.
                    mBottomSheetListener?.onSetReminder(selectedDate,
                        mStructuredContentId, rRule, isUpdate, isMarkedAsDone, isEmailNotificationOn
                    )
                    if (mZReminder == null) {
                        dismiss()
                    } else {
                        showReminderDetail(true)
                    }
                }

                override fun onShowAppUpdate() {
                    mBottomSheetListener?.onShowUpdateAlert()
                }

                override fun showPremiumBottomSheet(
                    featureId: String,
                    recurrenceModel: RecurrenceModel?,
                    selectedDate: Calendar,
                    refreshView: Boolean
                ) {
                    // Once the premium flow calls back, the custom editor opens with the model and
                    // date the picker supplied.
                    mBottomSheetListener?.showPremiumBottomSheet(featureId) {
                        this@ZReminderBottomSheet.showCustomReminderOptions(recurrenceModel, selectedDate, true)
                    }
                }
            }
        )
        binding.reminderPickerContainer.addView(reminderPickerView)
    }

    /**
     * Copies the existing reminder's time into mCalendar, creating the Calendar when it is null,
     * and parses a non-empty recurrence_value into recurrenceModel. With no reminder, or no time
     * or rule on it, the matching fields keep their earlier values.
     */
    fun initializeCalendarValues() {
        if (mZReminder != null) {
            if (mZReminder!!.reminder_time != null) {
                if (mCalendar == null) {
                    mCalendar = Calendar.getInstance()
                }
                if (mCalendar != null) {
                    mCalendar!!.time = mZReminder!!.reminder_time
                }
            }

            if (!TextUtils.isEmpty(mZReminder!!.recurrence_value)) {
                recurrenceModel = ZReminderUtils.getRecurrenceModelFromRRule(mZReminder!!.recurrence_value)
            }
        }
    }

    /**
     * Data is loaded before any view is built, so mZNote, mZReminder and the calendar fields are
     * already set when the child views are constructed and given this sheet.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A noteId of -1 means no note was passed in the arguments.
        val noteId: Long? = arguments?.getLong("noteId", -1)
        if (noteId == null || noteId != -1L) {
            mZNote = mZNoteDataHelper.getNoteForId(noteId)
        }
        isUpdate = arguments?.getBoolean("reminderUpdate", false) ?: false
        mStructuredContentId = arguments?.getLong("structuredContentid", -1)

        // A structured content id other than -1 selects the reminder directly. Otherwise the
        // note's first reminder whose type is reminder/time and that is not removed is used; with
        // a removed first entry and a live second one, the second is chosen.
        if (mStructuredContentId == null || mStructuredContentId != -1L) {
            mZReminder = mStructuredContentId?.let { mZNoteDataHelper.getReminderForStructureId(it) }
        } else {
            val reminders = mZNote?.reminders
            if (reminders != null && reminders.size > 0) {
                val reminder : ZReminder? = reminders.find { reminder ->
                    !TextUtils.isEmpty(reminder.type) && reminder.type.equals("reminder/time") && !reminder.removed
                }
                if (reminder != null) {
                    mZReminder = reminder
                }
            }
        }

        initializeCalendarValues()

        // Copies the reference, not the date.
        mSelectedDate = mCalendar

        // The picker is built once per instance, while the detail view below is built and added on
        // every call.
        if (reminderPickerView == null) {
            createReminderPickerView()
        }

        // All three containers start GONE, so the single non-animated show call at the end makes
        // exactly one of them visible.
        binding.reminderPickerContainer.visibility = View.GONE

        reminderDetailView = ZReminderDetailView(
            requireContext(),
            contextThemeWrapper!!,
            this,
            mStructuredContentId,
            mZNote,
            mZNoteDataHelper,
            object : ZReminderDetailView.ZReminderDetailViewListener{
                // Tapping the value opens the picker preloaded with the reminder's parsed repeat
                // model.
                override fun onReminderValueTap() {
                    reminderPickerView?.invalidateRecurrenceModel()
                    showReminderPicker(recurrenceModel, true)
                }

                override fun onMarkAsDone() {
                    mBottomSheetListener?.onMarkAsDone()
                    dismiss()
                }

                override fun onRemoveReminder() {
                    mBottomSheetListener?.onDeleteReminder()
                    dismiss()
                }

                // After the premium flow calls back, the custom editor opens with the parsed model
                // and the currently selected date.
                override fun showPaidSheet() {
                    mBottomSheetListener?.showPremiumBottomSheet("com.zoho.notebook.reminder.custom") {
                        this@ZReminderBottomSheet.showCustomReminderOptions(recurrenceModel, mSelectedDate!!, true)
                    }
                }

                // Saves the new rule against the currently selected date. The email flag comes
                // from the reminder, or from the user preference when the reminder has no stored
                // value.
                override fun onEndDateChange(rRule: String) {
                    mBottomSheetListener?.onSetReminder(mSelectedDate!!, mStructuredContentId, rRule, isUpdate, isMarkedAsDone,
                        when {
                            mZReminder?.emailNotification == null -> {
                                NoteBookBaseApplication.getInstance().userPreferences.isEnableNotifyViaEmail
                            }
                            else -> {
                                mZReminder?.emailNotification == true
                            }
                        }
                    )
                }
            }
        )
        binding.reminderDetailsContainer.addView(reminderDetailView)
        binding.reminderDetailsContainer.visibility = View.GONE

        // The custom editor is built and added only once per instance.
        if (reminderCustomRepeatView == null) {
            reminderCustomRepeatView = ZReminderCustomRepeatView(requireContext(), contextThemeWrapper!!, this, object : ZReminderCustomRepeatView.ZReminderCustomRepeatViewListener {
                override fun onCancel() {
                    backPress()
                }

                override fun onCustomOptionsSave(recurrenceModel: RecurrenceModel?) {
                    showReminderPicker(recurrenceModel, true)
                }
            })
            binding.reminderCustomRepeatViewContainer.addView(reminderCustomRepeatView)
        }
        binding.reminderCustomRepeatViewContainer.visibility = View.GONE
        
        // An existing reminder opens on its detail view and a new one on the picker, both without
        // animation.
        if (mZReminder == null) {
            showReminderPicker(null,false)
        } else {
            showReminderDetail(false)
        }

        // JavaScript has to be on for the page's function to run and for the bridge to be
        // reachable from it.
        binding.webView?.settings?.javaScriptEnabled = true
        binding.webView?.addJavascriptInterface(RRuleJavaScriptInterface(), "rRuleBridge")

        // Loaded once here; each later conversion calls a function on this already loaded page.
        binding.webView?.loadUrl(SETUP_HTML)

        // Tapping this view closes the sheet.
        binding.touchToDismiss.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Runs the page's conversion 100 ms after the call and reads the shared text another 100 ms
     * later, both on the looper of the calling thread. For a rule FREQ=DAILY the script is
     * getRRuleString("FREQ=DAILY",<quoted table>). A null or empty result gives the listener an
     * empty string.
     */
    fun parseAndGetRecurrenceRuleAsString(rRule: String, rRuleToStringConverterListener: RRuleToStringConverterListener) {
        Handler().postDelayed({
            binding.webView?.loadUrl("javascript:getRRuleString(\"" + rRule + "\"" + "," + rRuleStringMap + ")")
            // The page reports the readable text through the bridge; read it after a short delay.
            Handler().postDelayed({
                // Null or empty text means the page has not reported any text yet.
                if (recurrenceRuleAsString == null || recurrenceRuleAsString!!.isEmpty()) {
                    rRuleToStringConverterListener.onConverted("")
                } else {
                    rRuleToStringConverterListener.onConverted(recurrenceRuleAsString!!)
                }

            }, 100)
        }, 100)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The theme is chosen from the isDarkMode argument. The wrapper built here goes to the
        // child views, while the layout itself is inflated with the inflater passed in.
        isDarkMode = arguments?.getBoolean("isDarkMode", false) ?: false

        contextThemeWrapper = if (isDarkMode) {
            ContextThemeWrapper(context, R.style.AppTheme_Dark)
        } else {
            ContextThemeWrapper(context, R.style.AppTheme)
        }

        binding = ZreminderBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs each time the dialog is shown. A peek height equal to the display height makes the
        // collapsed state already show the whole sheet. The cast and !! expect a material
        // BottomSheetDialog with its standard design_bottom_sheet frame.
        dialog?.setOnShowListener {
            val bottomSheet = it as BottomSheetDialog
            val bottomSheetInternal = bottomSheet.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            val behavior = BottomSheetBehavior.from(bottomSheetInternal!!)
            behavior.peekHeight = DisplayUtils.getDisplayHeight(requireActivity())
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            bottomSheet.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The custom dialog theme must be set here, before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)

        // Keys are the English phrases used in readable rule text, and values are the matching
        // resource strings lowercased in the default locale. The library's error sentence maps to
        // a generic error string.
        val rRuleStringMap: MutableMap<String, String> = HashMap()
        rRuleStringMap["every"] = resources.getString(R.string.every).lowercase(Locale.getDefault())
        rRuleStringMap["until"] = resources.getString(R.string.until).lowercase(Locale.getDefault())
        rRuleStringMap["for"] = resources.getString(R.string.for_caption).lowercase(Locale.getDefault())
        rRuleStringMap["time"] = resources.getString(R.string.time_caption).lowercase(Locale.getDefault())
        rRuleStringMap["times"] = resources.getString(R.string.times).lowercase(Locale.getDefault())
        rRuleStringMap["(~ approximate)"] = resources.getString(R.string.approximately).lowercase(Locale.getDefault())
        rRuleStringMap["hour"] = resources.getString(R.string.hour).lowercase(Locale.getDefault())
        rRuleStringMap["hours"] = resources.getString(R.string.hours).lowercase(Locale.getDefault())
        rRuleStringMap["minute"] = resources.getString(R.string.minute).lowercase(Locale.getDefault())
        rRuleStringMap["minutes"] = resources.getString(R.string.minutes).lowercase(Locale.getDefault())
        rRuleStringMap["weekday"] = resources.getString(R.string.weekday).lowercase(Locale.getDefault())
        rRuleStringMap["weekdays"] = resources.getString(R.string.weekdays).lowercase(Locale.getDefault())
        rRuleStringMap["day"] = resources.getString(R.string.day).lowercase(Locale.getDefault())
        rRuleStringMap["days"] = resources.getString(R.string.days).lowercase(Locale.getDefault())
        rRuleStringMap["in"] = resources.getString(R.string.in_caption).lowercase(Locale.getDefault())
        rRuleStringMap["week"] = resources.getString(R.string.week).lowercase(Locale.getDefault())
        rRuleStringMap["weeks"] = resources.getString(R.string.weeks).lowercase(Locale.getDefault())
        rRuleStringMap["on"] = resources.getString(R.string.on).lowercase(Locale.getDefault())
        rRuleStringMap["month"] = resources.getString(R.string.month).lowercase(Locale.getDefault())
        rRuleStringMap["months"] = resources.getString(R.string.months).lowercase(Locale.getDefault())
        rRuleStringMap["year"] = resources.getString(R.string.year).lowercase(Locale.getDefault())
        rRuleStringMap["years"] = resources.getString(R.string.years).lowercase(Locale.getDefault())
        rRuleStringMap["on the"] = resources.getString(R.string.on_the).lowercase(Locale.getDefault())
        rRuleStringMap["and"] = resources.getString(R.string.and).lowercase(Locale.getDefault())
        rRuleStringMap["or"] = resources.getString(R.string.or_text).lowercase(Locale.getDefault())
        rRuleStringMap["the"] = resources.getString(R.string.the_caption).lowercase(Locale.getDefault())
        rRuleStringMap["at"] = resources.getString(R.string.at_caption).lowercase(Locale.getDefault())
        rRuleStringMap["last"] = resources.getString(R.string.last).lowercase(Locale.getDefault())
        rRuleStringMap["st"] = resources.getString(R.string.st_text).lowercase(Locale.getDefault())
        rRuleStringMap["nd"] = resources.getString(R.string.nd_text).lowercase(Locale.getDefault())
        rRuleStringMap["rd"] = resources.getString(R.string.rd_text).lowercase(Locale.getDefault())
        rRuleStringMap["th"] = resources.getString(R.string.th_text).lowercase(Locale.getDefault())
        rRuleStringMap["RRule error: Unable to fully convert this rrule to text"] =
            resources.getString(R.string.something_wrong).lowercase(Locale.getDefault())
        // Serialized, then quoted as a JavaScript string literal: a table with every mapped to
        // every becomes "{\"every\":\"every\"}", inner quotes escaped, ready to paste into the
        // script call.
        this@ZReminderBottomSheet.rRuleStringMap = JSONObject.quote(Gson().toJson(rRuleStringMap))
    }

    /**
     * Scrolls the container back to the given vertical offset, always at x 0.
     */
    fun smoothScrollTo(y: Int) {
        binding.container.smoothScrollTo(0, y)
        binding.container.postInvalidate()
    }

    /**
     * Loads the editor with the model and date and closes the picker's repeat list first. With
     * animation, the editor is parked one screen width to the right, then the picker slides left
     * off screen while the editor slides in to 0, both at the default animator duration.
     * Visibility is settled when the slide ends.
     */
    fun showCustomReminderOptions(recurrenceModel: RecurrenceModel?, c: Calendar, animateEntry: Boolean) {
        reminderCustomRepeatView?.loadCustomRepeatData(recurrenceModel, c)
        reminderPickerView?.collapseRepeatValues()
        if (animateEntry && CommonUtils.animationsEnabled(requireContext())) {

            binding.reminderCustomRepeatViewContainer.visibility = View.VISIBLE

            // Place the incoming view off screen before sliding it in
            val reminderCustomRepeatViewContainerHideAnimate: ObjectAnimator = ObjectAnimator.ofFloat(
                binding.reminderCustomRepeatViewContainer, "x",
                DisplayUtils.getDisplayWidth(requireContext(), false).toFloat()
            ).setDuration(0)
            reminderCustomRepeatViewContainerHideAnimate.start()

            val reminderPickerContainerShowAnimate: ObjectAnimator = ObjectAnimator.ofFloat(
                binding.reminderPickerContainer, "x",
                -DisplayUtils.getDisplayWidth(requireContext(), false).toFloat()
            )

            val reminderCustomRepeatViewContainerShowAnimate: ObjectAnimator =
                ObjectAnimator.ofFloat(
                    binding.reminderCustomRepeatViewContainer, "x",
                    0f
                )
            val set = AnimatorSet()
            val list = ArrayList<Animator>()
            list.add(reminderPickerContainerShowAnimate)
            list.add(reminderCustomRepeatViewContainerShowAnimate)
            set.playTogether(list)
            set.addListener(object : AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    binding.reminderPickerContainer.visibility = View.GONE
                    binding.reminderDetailsContainer.visibility = View.GONE
                    binding.reminderCustomRepeatViewContainer.visibility = View.VISIBLE
                    // The editor opens at the top of the scroll view, whatever the picker's scroll
                    // offset was.
                    smoothScrollTo(0)
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            set.start()
        } else {
            // Without animation only visibility changes; the containers' x values stay as they
            // were.
            binding.reminderPickerContainer.visibility = View.GONE
            binding.reminderDetailsContainer.visibility = View.GONE
            binding.reminderCustomRepeatViewContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Reloads the picker from the given model, null included, and reapplies the time preference.
     * With animation, the end date is hidden during the slide and shown when it ends. If neither
     * the detail view nor the custom editor is visible, as when the picker already shows, only the
     * values are reloaded and no container moves.
     */
    fun showReminderPicker(recurrenceModel: RecurrenceModel?, animateEntry: Boolean) {
        reminderPickerView?.loadValueFromRecurrenceModel(recurrenceModel)
        reminderPickerView?.updateTimeBasedOnCustomPreference()
        if (animateEntry && CommonUtils.animationsEnabled(requireContext())) {
            reminderPickerView?.hideEndDateValue()
            // From the detail view the picker is parked one width to the right. The detail
            // container then slides left off screen while the picker slides in to 0.
            if (binding.reminderDetailsContainer.visibility == View.VISIBLE) {
                binding.reminderPickerContainer.visibility = View.VISIBLE
                val reminderDetailsContainerHideAnimate: ObjectAnimator = ObjectAnimator.ofFloat(
                    binding.reminderPickerContainer, "x",
                    DisplayUtils.getDisplayWidth(requireContext(), false)
                        .toFloat()
                ).setDuration(0)
                reminderDetailsContainerHideAnimate.start()

                val reminderPickerContainerShowAnimate: ObjectAnimator =
                    ObjectAnimator.ofFloat(
                        binding.reminderDetailsContainer, "x",
                        -DisplayUtils.getDisplayWidth(
                            requireContext(), false
                        ).toFloat()
                    )

                val reminderCustomRepeatViewContainerShowAnimate: ObjectAnimator =
                    ObjectAnimator.ofFloat(
                        binding.reminderPickerContainer,
                        "x",
                        0f
                    )
                val set = AnimatorSet()
                val list = ArrayList<Animator>()
                list.add(reminderPickerContainerShowAnimate)
                list.add(reminderCustomRepeatViewContainerShowAnimate)
                set.playTogether(list)
                set.addListener(object : AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        // The model is refreshed only on this path, after the picker has fully
                        // arrived.
                        reminderPickerView?.invalidateRecurrenceModel()
                        reminderPickerView?.showEndDateValue()
                        binding.reminderPickerContainer.visibility = View.VISIBLE
                        binding.reminderDetailsContainer.visibility = View.GONE
                        binding.reminderCustomRepeatViewContainer.visibility = View.GONE
                    }
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
                set.start()
            } else if (binding.reminderCustomRepeatViewContainer.visibility == View.VISIBLE) {
                binding.reminderPickerContainer.visibility = View.VISIBLE
                val reminderDetailsContainerHideAnimate: ObjectAnimator = ObjectAnimator.ofFloat(
                    binding.reminderPickerContainer, "x",
                    -DisplayUtils.getDisplayWidth(
                        requireContext(), false
                    ).toFloat()
                ).setDuration(0)
                reminderDetailsContainerHideAnimate.start()

                val reminderPickerContainerShowAnimate: ObjectAnimator =
                    ObjectAnimator.ofFloat(
                        binding.reminderCustomRepeatViewContainer, "x",
                        DisplayUtils.getDisplayWidth(
                            requireContext(), false
                        ).toFloat()
                    )

                val reminderCustomRepeatViewContainerShowAnimate: ObjectAnimator =
                    ObjectAnimator.ofFloat(
                        binding.reminderPickerContainer,
                        "x",
                        0f
                    )
                val set = AnimatorSet()
                val list = ArrayList<Animator>()
                list.add(reminderPickerContainerShowAnimate)
                list.add(reminderCustomRepeatViewContainerShowAnimate)
                set.playTogether(list)
                set.addListener(object : AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        reminderPickerView?.showEndDateValue()
                        binding.reminderPickerContainer.visibility = View.VISIBLE
                        binding.reminderDetailsContainer.visibility = View.GONE
                        binding.reminderCustomRepeatViewContainer.visibility = View.GONE
                    }
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
                set.start()
            }
        } else {
            binding.reminderPickerContainer.visibility = View.VISIBLE
            binding.reminderDetailsContainer.visibility = View.GONE
            binding.reminderCustomRepeatViewContainer.visibility = View.GONE
        }
    }

    /**
     * The root view takes focus in touch mode so that it receives key events. It is called from
     * onResume, so focus is claimed again each time the sheet resumes.
     */
    private fun setupBackPressListener() {
        view?.isFocusableInTouchMode = true
        view?.requestFocus()
        view?.setOnKeyListener(View.OnKeyListener { _, keyCode, keyEvent ->
            if (keyEvent.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                backPress()
                return@OnKeyListener true
            }
            false
        })
    }

    override fun onResume() {
        super.onResume()
        setupBackPressListener()
    }

    override fun dismiss() {
        super.dismiss()
        sheetShown = false
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        sheetShown = true
    }

    /**
     * Refreshes the detail content first. With animation, the detail view is parked one width to
     * the left and slides in to 0 while the picker leaves to the right, the reverse of the
     * picker's entry from the detail view. The custom editor container is never animated here; it
     * is only set GONE.
     */
    fun showReminderDetail(animateEntry: Boolean) {
        reminderDetailView?.loadReminderDetailData()
        if (animateEntry && CommonUtils.animationsEnabled(requireContext())) {
            binding.reminderDetailsContainer.visibility = View.VISIBLE
            val reminderDetailsContainerHideAnimate: ObjectAnimator = ObjectAnimator.ofFloat(
                binding.reminderDetailsContainer,
                "x",
                -DisplayUtils.getDisplayWidth(requireContext(), false)
                    .toFloat()
            ).setDuration(0)
            reminderDetailsContainerHideAnimate.start()
            val reminderPickerContainerShowAnimate: ObjectAnimator = ObjectAnimator.ofFloat(
                binding.reminderPickerContainer, "x",
                DisplayUtils.getDisplayWidth(requireContext(), false)
                    .toFloat()
            )
            val reminderDetailsContainerShowAnimate: ObjectAnimator = ObjectAnimator.ofFloat(
                binding.reminderDetailsContainer,
                "x",
                0f
            )
            val set = AnimatorSet()
            val list = ArrayList<Animator>()
            list.add(reminderPickerContainerShowAnimate)
            list.add(reminderDetailsContainerShowAnimate)
            set.playTogether(list)
            set.addListener(object : AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                // All three visibilities are set when the slide ends, so the detail view is the
                // only one left visible.
                override fun onAnimationEnd(animation: Animator) {
                    binding.reminderPickerContainer.visibility = View.GONE
                    binding.reminderDetailsContainer.visibility = View.VISIBLE
                    binding.reminderCustomRepeatViewContainer.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            set.start()
        } else {
            binding.reminderPickerContainer.visibility = View.GONE
            binding.reminderDetailsContainer.visibility = View.VISIBLE
            binding.reminderCustomRepeatViewContainer.visibility = View.GONE
        }
    }
}
