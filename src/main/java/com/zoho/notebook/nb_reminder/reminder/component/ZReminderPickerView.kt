/*
 * Drives a reminder editor inside a bottom sheet: the user picks a date and time, a repeat
 * frequency with an optional end (a date or an occurrence count) and an email notification switch,
 * and the result goes to ZReminderPickerViewListener as a Calendar plus an RRULE string.
 * Construction runs initView, which wires the controls to this class as listener and calls
 * initializeValues, which loads any saved reminder through fetchReminderData before the pickers
 * are filled. Date, time and option handlers all write into the shared mSelectedDate and
 * recurrenceModel, and loadRepeatValue and loadEndDateValue re-render the labels from that model
 * after each change.
 */
package com.zoho.notebook.nb_reminder.reminder.component

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Handler
import android.text.TextUtils
import android.text.format.DateFormat
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TimePicker
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener
import com.shawnlin.numberpicker.NumberPicker
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.extensions.isValidEmail
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.utils.DateUtils
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.utils.KtExtensions.toast
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZReminder
import com.zoho.notebook.nb_reminder.R
import com.zoho.notebook.nb_reminder.databinding.ZreminderPickerViewBinding
import com.zoho.notebook.nb_reminder.reminder.ZReminderUtils
import com.zoho.notebook.nb_reminder.reminder.models.RecurrenceModel
import com.zoho.notebook.nb_reminder.reminder.utils.OneDayDecorator
import com.zoho.notebook.nb_reminder.reminder.utils.PastDayDecorator
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlin.math.abs
import org.dmfs.rfc5545.DateTime
import org.dmfs.rfc5545.recur.Freq
import org.dmfs.rfc5545.recur.RecurrenceRule
import org.threeten.bp.LocalDate

/**
 * The host bottom sheet turns RRULE strings into readable text for the rule label, and the note
 * and data helper are read only when looking up a saved reminder. The view registers itself as the
 * listener for clicks, time changes, selections on both calendars and the occurrence wheel.
 */
class ZReminderPickerView(context: Context, private val contextThemeWrapper: ContextThemeWrapper, private val zReminderBottomSheet: ZReminderBottomSheet, private val mStructuredContentId: Long?, private val mZNote: ZNote?, private val mZNoteDataHelper: ZNoteDataHelper,
                          private val zReminderPickerViewListener: ZReminderPickerViewListener) : FrameLayout(context), View.OnClickListener, TimePicker.OnTimeChangedListener,
        OnDateSelectedListener, NumberPicker.OnValueChangeListener, NumberPicker.OnScrollListener {

    /**
     * Callbacks to the host. onReminderSet receives the chosen start time, an RRULE that is empty
     * for a non-repeating reminder, whether a saved reminder was found, and the email switch
     * state. The premium and custom callbacks receive the current model and a date so the host can
     * carry on the flow.
     */
    interface ZReminderPickerViewListener {
        fun onCancel()
        fun onReminderSet(selectedDate: Calendar, rRule: String, isUpdate: Boolean, isEmailNotificationOn: Boolean)
        fun onCustomOptionTap(recurrenceModel: RecurrenceModel?, selectedDate: Calendar)
        fun showPremiumBottomSheet(featureId: String, recurrenceModel: RecurrenceModel?, selectedDate: Calendar, animate: Boolean)
        fun onShowAppUpdate()
    }

    /**
     * Assigned first thing in initView; every other member reaches the views through it.
     */
    private lateinit var binding: ZreminderPickerViewBinding
    private var mContext: Context? = context
    /**
     * Reminder time being edited. After initializeValues it is the same Calendar object as
     * mCalendar, so the time and date handlers change both.
     */
    var mSelectedDate: Calendar? = null
    /**
     * Starting time: taken from the saved reminder in initializeCalendarValues, otherwise set to
     * now plus fifteen minutes in fetchReminderData.
     */
    var mCalendar: Calendar? = null
    /**
     * Saved reminder being edited, or null for a new one; set by fetchReminderData.
     */
    var mZReminder: ZReminder? = null
    /**
     * Set to true once fetchReminderData finds a saved reminder, and passed through onReminderSet.
     */
    var isUpdate: Boolean = false
    /**
     * Which repeat row carries the tick: 0 never, 1 daily, 2 weekly, 3 monthly, 4 yearly, 5
     * custom. handleRepeatOptionSelection keeps the repeat list open only when this is 5.
     */
    private var selectedRepeatMode: Int = 0
    /**
     * Working recurrence: frequency, interval, end (until or count) and the weekday, month-day and
     * month sets. fetchReminderData creates a blank one when no saved rule was parsed.
     */
    private var recurrenceModel: RecurrenceModel? = null
    /**
     * Last scroll state the occurrence wheel reported. init sets it to -1, so a value change that
     * arrives before any scroll report is still accepted by onValueChange.
     */
    private var currentScrollState = 0
    /**
     * True while a deferred updateSelectedValue is posted, so onValueChange and
     * onScrollStateChange schedule at most one at a time.
     */
    private var valueChangeTriggered: Boolean = false
    private var pickerViewContainer: ConstraintLayout? = null

    /**
     * Created on first use; initView and showEmailNotificationContainer use it to gate the email
     * row on login state and a valid address.
     */
    private val mAccountUtil: AccountUtil by lazy {
        AccountUtil()
    }

    /**
     * initView runs before the assignment below. The scroll state is then set to -1, so the
     * occurrence wheel's first value change is accepted.
     */
    init {
        initView()
        currentScrollState = -1
    }

    /**
     * Slides the date/time panel in from the right while the settings panel slides off to the
     * left. End-date options are closed, and the date title and done button replace the set button
     * and reminder title. A zero-length animation first places the picker container at the display
     * width, so both slides start from known positions; when they finish the settings panel is
     * GONE. With system animations off the same end state is set at once, except that the settings
     * panel becomes INVISIBLE instead of GONE.
     */
    private fun expandDateTimePicker() {
        hideEndDateOptions()
        binding.dateTimePickerContainer.visibility = VISIBLE
        binding.dateTitle.visibility = VISIBLE
        binding.doneDate.visibility = VISIBLE

        binding.reminderSet.visibility = INVISIBLE
        binding.reminderTitle.visibility = INVISIBLE

        if (CommonUtils.animationsEnabled(mContext!!)) {
            ObjectAnimator.ofFloat(binding.dateTimePickerContainer, "x", DisplayUtils.getDisplayWidth(context, false).toFloat()).setDuration(0).start()
            val fadeAnim = ObjectAnimator.ofFloat(binding.reminderConfigContainer, "x", -DisplayUtils.getDisplayWidth(context, false).toFloat())
            val fadeAnim2 = ObjectAnimator.ofFloat(binding.dateTimePickerContainer, "x", 0.0f)
            val animatorList = ArrayList<Animator>()
            animatorList.add(fadeAnim)
            animatorList.add(fadeAnim2)
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(animatorList)
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    binding.reminderConfigContainer.visibility = View.GONE
                    binding.dateTimePickerContainer.visibility = View.VISIBLE
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationStart(animation: Animator) {

                }
            })
            animatorSet.start()
        } else {
            binding.reminderConfigContainer.visibility = View.INVISIBLE
            binding.dateTimePickerContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Opens the list of repeat frequencies. Without the recurring feature it only asks the host to
     * show the premium sheet and changes nothing here. The custom rows are hidden for guest
     * accounts on builds where CommonUtils.isNonPsVariant is true.
     */
    private fun expandRepeatValues() {
        if(!PaidFrameworkUtils.getInstance().isFeatureEnabled("com.zoho.notebook.reminder.recurring"))
        {
            zReminderPickerViewListener.showPremiumBottomSheet("com.zoho.notebook.reminder.recurring",recurrenceModel,Calendar.getInstance(),false)
            return
        }
        if(PaidFrameworkUtils.getInstance().isFeatureEnabled("com.zoho.notebook.reminder.custom"))
            binding.customOptionInfo.visibility = View.GONE
        else
            binding.customOptionInfo.visibility = View.VISIBLE
        binding.repeatValueExpanded.visibility = View.VISIBLE
        binding.repeatValueCollapsed.visibility = View.GONE

        var isEnabled = true
        val buildFlavor = NoteBookBaseApplication.getInstance().getCurrentBuildFlavor();
        if (CommonUtils.isNonPsVariant(buildFlavor)) {
            isEnabled = !AccountUtil().isGuestAccount()
        }
        showOrHideCustomOptions(isEnabled)
        // The layout transition is removed while the rule label is hidden and moved below the
        // options, so those changes are not animated. It is restored 300 ms later.
        binding.reminderConfigContainer?.layoutTransition = null
        if (binding.rruleStringLabel?.text?.isNotEmpty() == true) {
            binding.rruleStringLabel?.visibility = View.INVISIBLE
        }
        setEndDateBelowCustomOptionView()
        // After the delay the label comes back for any non-NEVER frequency that has rule text, and
        // the end row is refreshed through showEndDateValue.
        Handler().postDelayed({
            binding.reminderConfigContainer?.layoutTransition = LayoutTransition()
            if (recurrenceModel?.frequency!!.isNotEmpty()) {
                if (recurrenceModel?.frequency != "NEVER") {
                    if (binding.rruleStringLabel?.text?.isNotEmpty() == true) {
                        binding.rruleStringLabel?.visibility = View.VISIBLE
                    }
                }
            }

            showEndDateValue()
        }, 300)
    }

    /**
     * Builds the RRULE text for the current model, starting at mSelectedDate. The four frequencies
     * are matched only to decide whether a rule exists; the RecurrenceRule object is discarded and
     * ZReminderUtils produces the string. NEVER, an empty frequency or a null frequency gives an
     * empty string, and setRecurrenceValueString answers that by hiding the rule label.
     */
    private fun getRecurrenceRule(): String {
        val recurrenceRule = when (recurrenceModel?.frequency) {
            "YEARLY" -> RecurrenceRule(Freq.YEARLY)
            "DAILY" -> RecurrenceRule(Freq.DAILY)
            "MONTHLY" -> RecurrenceRule(Freq.MONTHLY)
            "WEEKLY" -> RecurrenceRule(Freq.WEEKLY)
            else -> null
        }
        return if (recurrenceRule != null) {
            ZReminderUtils.getRRuleFromRecurrenceModel(
                DateTime(
                    mSelectedDate?.time?.time!!
                ).toString(), recurrenceModel!!
            )
        } else {
            ""
        }
    }

    /**
     * Applies a tap on a repeat row. Each fixed frequency clears the monthly, weekly and yearly
     * sub-settings and, except for NEVER, resets the interval to 1, so picking Weekly after a
     * custom every-2-weeks rule gives plain weekly. loadRepeatValue then moves the tick. Custom
     * instead labels the row and hands the model and the calendar's day to the host.
     */
    private fun handleRepeatOptionSelection(v: View?) {
        val oldFrequency = recurrenceModel?.frequency
        when (v?.id) {
            R.id.neverOption -> {
                Analytics.logEvent("reminder-REPEAT_NEVER")
                recurrenceModel?.frequency = "NEVER"
                resetMonthRecurrenceConfig()
                resetWeekRecurrenceConfig()
                resetYearRecurrenceConfig()
                loadRepeatValue()
            }
            R.id.dailyOption -> {
                Analytics.logEvent("reminder-REPEAT_DAILY")
                recurrenceModel?.frequency = "DAILY"
                resetMonthRecurrenceConfig()
                resetWeekRecurrenceConfig()
                resetYearRecurrenceConfig()
                recurrenceModel?.interval = 1
                loadRepeatValue()
            }
            R.id.weeklyOption -> {
                Analytics.logEvent("reminder-REPEAT_WEEKLY")
                recurrenceModel?.frequency = "WEEKLY"
                resetMonthRecurrenceConfig()
                resetWeekRecurrenceConfig()
                resetYearRecurrenceConfig()
                recurrenceModel?.interval = 1
                loadRepeatValue()
            }
            R.id.monthlyOption -> {
                Analytics.logEvent("reminder-REPEAT_MONTHLY")
                recurrenceModel?.frequency = "MONTHLY"
                resetMonthRecurrenceConfig()
                resetWeekRecurrenceConfig()
                resetYearRecurrenceConfig()
                recurrenceModel?.interval = 1
                loadRepeatValue()
            }
            R.id.yearlyOption -> {
                Analytics.logEvent("reminder-REPEAT_YEARLY")
                recurrenceModel?.frequency = "YEARLY"
                resetMonthRecurrenceConfig()
                resetWeekRecurrenceConfig()
                resetYearRecurrenceConfig()
                recurrenceModel?.interval = 1
                loadRepeatValue()
            }
            R.id.customOptionInfo, R.id.customOption -> {
                Analytics.logEvent("reminder-REPEAT_CUSTOM")
                binding.repeatValue?.text = resources.getString(R.string.custom)
                // 5 marks the custom repeat mode
                selectedRepeatMode = 5

                // The calendar's month is 1-based and Calendar's is 0-based, hence the -1.
                val currentDate = binding.datePicker?.selectedDate!!
                val selectedDate = Calendar.getInstance()
                selectedDate.set(currentDate.year, currentDate.month -1, currentDate.day)
                zReminderPickerViewListener.onCustomOptionTap(recurrenceModel, selectedDate)
            }
        }
        // The end date is dropped only when a real earlier frequency is replaced: tapping the same
        // option again keeps it. The occurrence count is not cleared here.
        if (isValidString(oldFrequency) && oldFrequency != recurrenceModel?.frequency) {
            recurrenceModel?.until = null
            loadEndDateValue()
        }
        // The list closes for every choice except custom, which leaves it open while the host
        // handles the custom flow.
        if (selectedRepeatMode != 5) {
            collapseRepeatValues()
        }
    }

    /**
     * Hides the platform TimePicker's header by looking up the framework id "time_header". If that
     * view is not found, the safe call skips it and nothing changes.
     */
    private fun hideTimeHeaderLayout(picker : TimePicker) {
        val headerId = Resources.getSystem().getIdentifier("time_header", "id", "android")
        val timeHeader = picker.findViewById<View>(headerId)
        timeHeader?.visibility = View.GONE
    }

    /**
     * Inflates the layout, opens on the date/time panel with the calendar shown, and registers
     * this view on every control and on the date calendar. It limits the occurrence wheel to 1–999
     * without wrapping, and picks the calendars' selection colour from the theme. initializeValues
     * then loads the data and collapses to the settings panel. After that the premium state greys
     * out the repeat row, and the time picker follows the system 12/24-hour setting.
     */
    private fun initView() {
        binding = ZreminderPickerViewBinding.inflate(LayoutInflater.from(mContext))
        pickerViewContainer = binding.root
        addView(pickerViewContainer)
        expandDateTimePicker()
        showDatePicker()
        hideEndDateOptions()

        binding.repeatOptionContainer.setOnClickListener(this)
        binding.neverOption.setOnClickListener(this)
        binding.dailyOption.setOnClickListener(this)
        binding.weeklyOption.setOnClickListener(this)
        binding.monthlyOption.setOnClickListener(this)
        binding.yearlyOption.setOnClickListener(this)
        binding.customOption.setOnClickListener(this)
        binding.customOptionInfo.setOnClickListener(this)
        binding.dateTimeValue.setOnClickListener(this)
        binding.timeLabel.setOnClickListener(this)
        binding.timeValue.setOnClickListener(this)
        binding.dateLabel.setOnClickListener(this)
        binding.dateValue.setOnClickListener(this)
        binding.reminderSet.setOnClickListener(this)
        binding.backBtn.setOnClickListener(this)
        binding.doneDate.setOnClickListener(this)
        binding.onADateEndDateOption.setOnClickListener(this)
        binding.afterEndDateOption.setOnClickListener(this)
        binding.afterEndDateOptionValue.setOnClickListener(this)
        binding.onADateOptionValue.setOnClickListener(this)
        binding.afterEndDateOptionDoneBtn.setOnClickListener(this)
        binding.datePicker?.setOnDateChangedListener(this)
        binding.endDateValue?.setOnClickListener(this)
        binding.neverEndDateOption?.setOnClickListener(this)
        binding.reminderEmail?.setOnClickListener(this)
        binding.noOfOccurencePicker?.minValue = 1
        binding.noOfOccurencePicker?.maxValue = 999
        binding.noOfOccurencePicker?.wrapSelectorWheel = false
        binding.noOfOccurencePicker?.setOnValueChangedListener(this)
        binding.noOfOccurencePicker?.setOnScrollListener(this)
        // Both calendars get the same selection colour. isDarkMode decides it, using the app's
        // theme setting and not only the system flag.
        if (isDarkMode(context)) {
            binding.datePicker?.setSelectionColor(resources.getColor(R.color.bottombar_color_dark, contextThemeWrapper.theme))
            binding.endDatePicker?.setSelectionColor(resources.getColor(R.color.bottombar_color_dark, contextThemeWrapper.theme))
        }else {
            binding.datePicker?.setSelectionColor(resources.getColor(R.color.date_picker_selection_color, contextThemeWrapper.theme))
            binding.endDatePicker?.setSelectionColor(resources.getColor(R.color.date_picker_selection_color, contextThemeWrapper.theme))
        }
        // The email row is hidden for guests and for accounts without a valid address;
        // showEmailNotificationContainer applies the matching positive check.
        if (mAccountUtil.isGuest ||!isValidEmail(mAccountUtil.getUserEmail()) ) {
            hideEmailNotificationContainer()
        }
        // initializeValues ends by calling collapseDateTimePicker, so the view opens on the
        // settings panel despite the expandDateTimePicker call above.
        initializeValues()
        // Without the recurring feature the repeat row stays tappable, but its value is disabled
        // and greyed; a tap then goes to the premium sheet through expandRepeatValues.
        if (!PaidFrameworkUtils.getInstance().isFeatureEnabled("com.zoho.notebook.reminder.recurring")) {
            binding.reminderPremiumOption.visibility = View.VISIBLE
            binding.repeatValue.isEnabled = false
            binding.repeatValue.setTextColor(resources.getColor(R.color.half_black))
            binding.repeatOptionArrow.setColorFilter(resources.getColor(R.color.half_black))
        }else{
            binding.reminderPremiumOption.visibility = View.GONE
            binding.repeatValue.isEnabled = true
            binding.repeatValue.setTextColor(resources.getColor(R.color.black))
            binding.repeatOptionArrow.setColorFilter(resources.getColor(R.color.black))
        }
        binding.timePicker.setIs24HourView(DateFormat.is24HourFormat(mContext))
        if (PaidFrameworkUtils.getInstance().isFeatureEnabled("com.zoho.notebook.reminder.custom")) {
            binding.customOptionInfo.visibility = View.GONE
        }
    }

    /**
     * Renders the end condition into the end row, then refreshes the readable rule label, because
     * the end is part of the RRULE. For example, with no end date and a count of 5, the row shows
     * the occurrences caption formatted with 5.
     */
    private fun loadEndDateValue() {
        // An end date takes precedence over an occurrence count
        if (recurrenceModel?.until != null) {
            binding.endDateValue?.let {
                it.text = String.format(context.resources.getString(R.string.on_caption),
                    DateUtils.getReminderDate(recurrenceModel?.until))
            }
        } else if (recurrenceModel?.count!! > 0) {
            binding.endDateValue?.text = String.format(context.resources.getString(R.string.occurences_caption),
                recurrenceModel?.count!!)
        } else {
            binding.endDateValue?.text = resources.getString(R.string.never)
        }
        setRecurrenceValueString(getRecurrenceRule())
    }

    /**
     * Re-anchors the tick image's top and bottom to the given row so it sits level with that row.
     * v must not be null.
     */
    private fun moveTickIconForSelection(v: View?) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.reminderConfigContainer)
        constraintSet.connect(R.id.tickImageRepeatOption, ConstraintSet.TOP, v!!.id, ConstraintSet.TOP, 0)
        constraintSet.connect(R.id.tickImageRepeatOption, ConstraintSet.BOTTOM, v.id, ConstraintSet.BOTTOM, 0)
        constraintSet.applyTo(binding.reminderConfigContainer)
    }

    /**
     * Handles only the occurrence wheel: its current value becomes the model's count and until is
     * left untouched. Other ids, and the passed value, are ignored.
     */
    private fun pickerOnSelect(integer: Int?, value: Int?) {
        when (integer) {
            R.id.noOfOccurencePicker -> recurrenceModel?.count =  binding.noOfOccurencePicker?.value!!
        }
    }

    /**
     * Clears the monthly parts of a custom rule: the mode, the set position and both day sets.
     */
    private fun resetMonthRecurrenceConfig() {
        recurrenceModel?.monthlyFrequencyMode = 0
        recurrenceModel?.setPosition = 0
        recurrenceModel?.monthDayArray = HashSet()
        recurrenceModel?.monthlyWeekDayArray = HashSet()
    }

    private fun resetWeekRecurrenceConfig() {
        recurrenceModel?.weekDayArray = HashSet()
    }

    /**
     * setPosition is shared with the monthly settings, so clearing either set of settings resets
     * it.
     */
    private fun resetYearRecurrenceConfig() {
        recurrenceModel?.setPosition = 0
        recurrenceModel?.selectedMonths = HashSet()
        recurrenceModel?.yearlyWeekDayArray = HashSet()
    }

    /**
     * Anchors the rule label 5 dp below divider10 while the repeat list is expanded.
     */
    private fun setEndDateBelowCustomOptionView() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.reminderConfigContainer)
        constraintSet.connect(R.id.rruleStringLabel, ConstraintSet.TOP, R.id.divider10, ConstraintSet.BOTTOM, DisplayUtils.dpToPx(context, 5))
        constraintSet.applyTo(binding.reminderConfigContainer)
    }

    /**
     * Anchors the rule label 5 dp below divider3 while the repeat row is collapsed.
     */
    private fun setEndDateBelowRepeatValueView() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.reminderConfigContainer)
        constraintSet.connect(R.id.rruleStringLabel, ConstraintSet.TOP, R.id.divider3, ConstraintSet.BOTTOM, DisplayUtils.dpToPx(context, 5))
        constraintSet.applyTo(binding.reminderConfigContainer)
    }

    /**
     * Shows the readable form of an RRULE in the rule label. A string that fails isValidString
     * hides the label at once. Otherwise the host converts the rule, and when its callback arrives
     * the label is shown, or hidden if the converted text is empty.
     */
    private fun setRecurrenceValueString(recurrenceValue: String?) {
        if(recurrenceValue.isValidString()) {
            zReminderBottomSheet.parseAndGetRecurrenceRuleAsString(recurrenceValue!!, object: ZReminderBottomSheet.RRuleToStringConverterListener {
                override fun onConverted(rRuleAsStr: String) {
                    if(rRuleAsStr.length == 0) {
                        binding.rruleStringLabel?.setVisibility(View.GONE)
                    }
                    else {
                        binding.rruleStringLabel?.setVisibility(View.VISIBLE)
                        binding.rruleStringLabel?.setText(resources.getString(R.string.recurrence_string, rRuleAsStr))
                    }
                }
            })
        }
        else {
            binding.rruleStringLabel?.setVisibility(View.GONE)
        }
    }

    /**
     * Checks and sends the result. The host receives mSelectedDate, which must be non-null, the
     * current RRULE, the update flag and the switch state; true is returned after the hand-off.
     */
    private fun setReminder(): Boolean {
        val endDateForRecurrence = recurrenceModel?.until
        val startDateForRecurrence = recurrenceModel?.startDate
        // Reject a recurrence whose end date lies before its start date
        if(endDateForRecurrence != null && startDateForRecurrence != null) {
            // Dates are compared in milliseconds, so equal values pass. An end of 1 March against
            // a start of 5 March gets a toast and returns false.
            if(endDateForRecurrence.time < startDateForRecurrence.time) {
                context?.toast(R.string.end_date_invalid)
                return false
            }
        }
        val isEmailNotificationOn = NoteBookBaseApplication.getInstance().userPreferences.isEnableNotifyViaEmail
        // The stored preference is read only to decide which analytics event to log; it is not
        // written here.
        if(isEmailNotificationOn != binding.emailNotificationSwitch?.isChecked!!) {
            if(binding.emailNotificationSwitch?.isChecked!!) {
                Analytics.logEvent("reminder-RECEIVE_REMINDER_VIA_EMAIL_SMS_TURNED_ON")
            }
            else{
                Analytics.logEvent("reminder-RECEIVE_REMINDER_VIA_EMAIL_SMS_TURNED_OFF")
            }
        }
        zReminderPickerViewListener.onReminderSet(mSelectedDate!!, getRecurrenceRule(), isUpdate,
            binding.emailNotificationSwitch?.isChecked!!)
        return true
    }

    private fun showAppUpdateAlert() {
        zReminderPickerViewListener.onShowAppUpdate()
    }

    /**
     * Shows the calendar and hides the clock in the shared picker area; showTimePicker does the
     * reverse.
     */
    private fun showDatePicker() {
        binding.datePicker?.visibility =  View.VISIBLE
        binding.timePicker?.visibility =  View.GONE
    }

    /**
     * Holds the current recurrence step as one of the RECURRENCE_STATE_ constants.
     * showEndDateOptions sets END_DATE after a 400 ms delay, and onEndDateNextBtnClicked sets
     * FREQUENCY again.
     */
    var recurrenceState : Int = ZReminderPickerView.RECURRENCE_STATE_FREQUENCY

    /**
     * Writes the end-step choices through updateRecurrenceModel, then returns to the frequency
     * step.
     */
    private fun onEndDateNextBtnClicked() {
        updateRecurrenceModel()
        recurrenceState = RECURRENCE_STATE_FREQUENCY
        showFrequencyOptions()
    }

    private fun onNextBtnClicked() {
        showEndDateOptions()
    }

    /**
     * Only one of the three step containers is visible at a time; this one shows the frequencies.
     */
    private fun showFrequencyOptions() {
        binding.frequencyOptionsContainer.visibility = View.VISIBLE
        binding.repeatOptionsContainer.visibility = View.GONE
        binding.endDateOptionsContainer.visibility = View.GONE
    }

    private fun showRepeatOptions() {
        binding.frequencyOptionsContainer.visibility = View.GONE
        binding.repeatOptionsContainer.visibility = View.VISIBLE
        binding.endDateOptionsContainer.visibility = View.GONE
    }

    /**
     * Opens the end-condition panel with the row that matches the model marked. An until date
     * ticks On a date and preselects that day in the end calendar. A positive count ticks After
     * and sets the wheel. Otherwise Never is ticked and the calendar is cleared. The marked row
     * wraps its content while the other rows stay 30 dp high.
     */
    private fun showEndDateOptions() {

        binding.endDateOptionsContainer.visibility = View.VISIBLE

        if (recurrenceModel?.until != null) {
            val calendar = Calendar.getInstance()
            calendar.time = recurrenceModel?.until!!
            binding.onADateOptionValue.text = DateUtils.getReminderDate(calendar.time)
            binding.neverEndDateOptionTick.visibility = View.GONE
            binding.onADateOptionTick.visibility = View.VISIBLE
            binding.afterEndDateOptionTick.visibility = View.GONE

            binding.onADateOptionValue.visibility = View.VISIBLE
            binding.afterEndDateOptionValue.visibility = View.GONE


            binding.afterEndDateOptionDoneBtn.visibility = View.GONE

            binding.afterEndDateOption.layoutParams.height = DisplayUtils.dpToPx(context, 30)
            binding.onADateEndDateOption.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

            binding.endDatePicker.setSelectedDate(CalendarDay(calendar[Calendar.YEAR], calendar[Calendar.MONTH] + 1, calendar[Calendar.DAY_OF_MONTH]))

        } else if (recurrenceModel?.count!! > 0) {
            binding.neverEndDateOptionTick.visibility = View.GONE
            binding.onADateOptionTick.visibility = View.GONE
            binding.afterEndDateOptionTick.visibility = View.VISIBLE

            binding.onADateOptionValue.visibility = View.GONE
            binding.afterEndDateOptionValue.visibility = View.VISIBLE

            binding.onADateEndDateOption.layoutParams.height = DisplayUtils.dpToPx(context, 30)
            binding.afterEndDateOption.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

            binding.afterEndDateOptionDoneBtn.visibility = View.GONE
            binding.afterEndDateOptionValue.text = String.format(context.resources.getString(R.string.occurences_caption), recurrenceModel?.count!!)
            binding.noOfOccurencePicker.value = recurrenceModel?.count!!
        } else {
            binding.endDatePicker.setSelectedDate(null as CalendarDay?)
            binding.neverEndDateOptionTick.visibility = View.VISIBLE
            binding.onADateOptionTick.visibility = View.GONE
            binding.afterEndDateOptionTick.visibility = View.GONE

            binding.onADateOptionValue.visibility = View.GONE
            binding.afterEndDateOptionValue.visibility = View.GONE

            binding.afterEndDateOptionDoneBtn.visibility = View.GONE

            binding.onADateEndDateOption.layoutParams.height = DisplayUtils.dpToPx(context, 30)
            binding.afterEndDateOption.layoutParams.height = DisplayUtils.dpToPx(context, 30)

        }

        // The start day comes from the date calendar, with its 1-based month turned into
        // Calendar's 0-based one: March, month 3, becomes 2.
        val selectedDate = Calendar.getInstance()
        selectedDate.set(binding.datePicker.selectedDate?.year!!, binding.datePicker.selectedDate?.month!!.minus(1), binding.datePicker.selectedDate?.day!!)

        // For monthly and yearly rules the earliest selectable end is moved one interval ahead: a
        // monthly rule with interval 2 starting 15 January gives 15 March. Other frequencies keep
        // the start day, and a null interval counts as 1.
        if (recurrenceModel?.frequency == "MONTHLY") {
            selectedDate.add(Calendar.MONTH, recurrenceModel?.interval ?: 1)
        } else if (recurrenceModel?.frequency == "YEARLY") {
            selectedDate.add(Calendar.YEAR, recurrenceModel?.interval ?: 1)
        }

        binding.endDatePicker.state().edit().setMinimumDate(CalendarDay(selectedDate[Calendar.YEAR], selectedDate[Calendar.MONTH] + 1, selectedDate[Calendar.DAY_OF_MONTH])).commit()
        // Earlier decorators are removed before a new one is added, so only the current minimum
        // date is marked.
        binding.endDatePicker.removeDecorators()
        binding.endDatePicker.addDecorator(PastDayDecorator(mContext!!, CalendarDay(selectedDate[Calendar.YEAR], selectedDate[Calendar.MONTH] + 1, selectedDate[Calendar.DAY_OF_MONTH])))

        // Both end pickers stay hidden until their row is tapped in onClick.
        binding.endDatePicker.visibility = View.GONE
        binding.noOfOccurencePicker.visibility = View.GONE
        binding.occurenceCaption.visibility = View.GONE

        // Attached again here because hideEndDateOptions detaches it.
        binding.endDatePicker.setOnDateChangedListener(this)

        Handler().postDelayed({
            recurrenceState = RECURRENCE_STATE_END_DATE
        }, 400)

        // The email row is hidden while this panel is open; hideEndDateOptions shows it again.
        hideEmailNotificationContainer()

    }

    /**
     * Steps of the recurrence flow kept in recurrenceState.
     */
    companion object{
        private const val RECURRENCE_STATE_FREQUENCY = 0
        private const val RECURRENCE_STATE_REPEAT = 1
        private const val RECURRENCE_STATE_END_DATE = 2
    }

    /**
     * Shows or hides the custom row and its divider. The custom info row is toggled only while the
     * custom feature is locked; otherwise its visibility is left as set elsewhere.
     */
    private fun showOrHideCustomOptions(isShow: Boolean){
        binding.customOption.visibility = if(isShow) View.VISIBLE else View.GONE
        if(!PaidFrameworkUtils.getInstance()
                .isFeatureEnabled("com.zoho.notebook.reminder.custom")){
            binding.customOptionInfo.visibility = if(isShow) View.VISIBLE else View.GONE
        }
        binding.divider9.visibility = if(isShow) View.VISIBLE else View.GONE
    }

    private fun showTimePicker() {
        binding.datePicker?.visibility = View.GONE
        binding.timePicker?.visibility = View.VISIBLE
    }

    /**
     * Returns to the settings panel after writing the date calendar's day, with the clock's hour
     * and minute, into the summary row. The summary is red when that moment is already past and
     * uses the theme's commonTextColor otherwise. The method only reads the pickers; mSelectedDate
     * is written by onTimeChanged and onDateSelected. The slide mirrors expandDateTimePicker: the
     * settings panel jumps off the left edge, then slides to 0 while the picker slides out to the
     * right and ends GONE.
     */
    fun collapseDateTimePicker() {
        val selectedDateTime = Calendar.getInstance()
        // The -1 turns the calendar's 1-based month into Calendar's 0-based month. Seconds keep
        // whatever Calendar.getInstance held when the moment is compared with now.
        selectedDateTime.set(binding.datePicker?.selectedDate?.year!!,
                (binding.datePicker?.selectedDate?.month!!.toInt()-1),
                binding.datePicker?.selectedDate?.day!!.toInt(),
                binding.timePicker?.getDate()?.hours!!,
                binding.timePicker?.getDate()?.minutes!!)
        binding.dateTimeValue?.text = ZReminderUtils.getReminderDisplayDate(selectedDateTime.time)

        val currentTime = Calendar.getInstance()

        if(selectedDateTime.time.before(currentTime.time)){
            binding.dateTimeValue?.setTextColor(resources.getColor(R.color.delete_color, context.theme))
        }else{
            val typedValue = TypedValue()
            val theme: Resources.Theme = context.getTheme()
            theme.resolveAttribute(R.attr.commonTextColor, typedValue, true)
            binding.dateTimeValue?.setTextColor(typedValue.data)
        }

        binding.reminderConfigContainer?.visibility = View.VISIBLE
        binding.dateTitle?.visibility = View.INVISIBLE
        binding.doneDate?.visibility = View.INVISIBLE
        binding.reminderSet?.visibility = View.VISIBLE
        binding.reminderTitle?.visibility = View.VISIBLE

        if(CommonUtils.animationsEnabled(mContext!!))
        {
            val slide1: Animator = ObjectAnimator.ofFloat(binding.reminderConfigContainer, "x",
                    -DisplayUtils.getDisplayWidth(getContext(), false).toFloat())
            slide1.duration = 0
            slide1.start()

            val slide2: Animator = ObjectAnimator.ofFloat(binding.reminderConfigContainer, "x", 0f)

            val slide3: Animator = ObjectAnimator.ofFloat(binding.dateTimePickerContainer, "x",
                    DisplayUtils.getDisplayWidth(getContext(), false).toFloat())

            val list: MutableList<Animator> = ArrayList()
            list.add(slide2)
            list.add(slide3)

            val animatorSet = AnimatorSet()
            animatorSet.playTogether(list)
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    binding.reminderConfigContainer?.visibility = View.VISIBLE
                    binding.dateTimePickerContainer?.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
            animatorSet.start()
        }else{
            binding.reminderConfigContainer?.visibility = View.VISIBLE
            binding.dateTimePickerContainer?.visibility = View.GONE
        }

    }

    /**
     * Closes the repeat list and restores the collapsed row and the rule label position. It also
     * brings back the email row, if the account allows it.
     */
    fun collapseRepeatValues() {
        showOrHideCustomOptions(false)
        binding.repeatValueExpanded.visibility = View.GONE
        binding.repeatValueCollapsed.visibility = View.VISIBLE
        setEndDateBelowRepeatValueView()
        showEmailNotificationContainer()
    }

    /**
     * Finds the saved reminder being edited and fills mCalendar and recurrenceModel from it, then
     * supplies defaults for anything still unset. When no model was parsed, a blank
     * RecurrenceModel is created. When no start was set, it becomes now plus 15 minutes on a whole
     * minute: 10:07:42 gives 10:22:00. Finally a OneDayDecorator is added to the date calendar.
     */
    fun fetchReminderData() {
        if (mStructuredContentId == -1L) {
            /**
             * Based on the reminder type and structure content id -1, we will list out the
             * reminders first and if we have atleast one reminder with type reminder/time,
             * then we are going to update the time which will update the first reminder from
             * the list.
             */
            val reminders = mZNote?.reminders
            // In this branch initializeCalendarValues runs only when a matching reminder is found;
            // otherwise both defaults below apply.
            if (reminders != null && reminders.size > 0) {
                val iterator: Iterator<ZReminder> = reminders.iterator()
                while (iterator.hasNext()) {
                    val reminder = iterator.next()
                    if (!TextUtils.isEmpty(reminder.type) && reminder.type == "reminder/time" && !reminder.removed) {
                        isUpdate = true
                        mZReminder = mZNoteDataHelper.getReminderForId(reminder.id)
                        initializeCalendarValues()
                        break
                    }
                }
            }

        } else {
            // A null id gives no reminder. initializeCalendarValues still runs but then changes
            // nothing, because both of its checks find no data.
            mZReminder = mStructuredContentId?.let { mZNoteDataHelper.getReminderForStructureId(it) }
            if (mZReminder != null) {
                isUpdate = true
            }
            initializeCalendarValues()
        }

        if (recurrenceModel == null) {
            recurrenceModel = RecurrenceModel()
        }

        if(mCalendar == null) {
            mCalendar = Calendar.getInstance()
            mCalendar!!.add(Calendar.MINUTE, 15)
            mCalendar!!.set(Calendar.SECOND, 0)
            mCalendar!!.set(Calendar.MILLISECOND, 0)
        }

        binding.datePicker?.addDecorator(OneDayDecorator(mContext!!))
    }

    /**
     * Returns today's date with the picker's hour and minute. Callers read only the hours and
     * minutes from it, through the deprecated Date getters.
     */
    fun TimePicker.getDate() : Date {
        return Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, this@getDate.hour)
            set(Calendar.MINUTE, this@getDate.minute)
        }.time
    }

    /**
     * Routes every registered control. The four fixed frequencies go to the premium sheet while
     * the recurring feature is off, and both custom rows do so while the custom feature is off;
     * Never is always allowed. The end-condition rows only rearrange the panel. The model itself
     * changes when a day is picked, when the wheel settles, when Done or Never is tapped, or when
     * the reminder is set.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.neverOption -> {
                handleRepeatOptionSelection(v)
            }
            R.id.dailyOption -> {
                if (!PaidFrameworkUtils.getInstance().isFeatureEnabled("com.zoho.notebook.reminder.recurring")) {
                    zReminderPickerViewListener.showPremiumBottomSheet("com.zoho.notebook.reminder.recurring", recurrenceModel, Calendar.getInstance(), false)
                } else {
                    handleRepeatOptionSelection(v)
                }
            }
            R.id.weeklyOption -> {
                if (!PaidFrameworkUtils.getInstance().isFeatureEnabled("com.zoho.notebook.reminder.recurring")) {
                    zReminderPickerViewListener.showPremiumBottomSheet("com.zoho.notebook.reminder.recurring", recurrenceModel, Calendar.getInstance(), false)
                } else {
                    handleRepeatOptionSelection(v)
                }
            }
            R.id.monthlyOption -> {
                if (!PaidFrameworkUtils.getInstance().isFeatureEnabled("com.zoho.notebook.reminder.recurring")) {
                    zReminderPickerViewListener.showPremiumBottomSheet("com.zoho.notebook.reminder.recurring", recurrenceModel, Calendar.getInstance(), false)
                } else {
                    handleRepeatOptionSelection(v)
                }
            }
            R.id.yearlyOption -> {
                if (!PaidFrameworkUtils.getInstance().isFeatureEnabled("com.zoho.notebook.reminder.recurring")) {
                    zReminderPickerViewListener.showPremiumBottomSheet("com.zoho.notebook.reminder.recurring", recurrenceModel, Calendar.getInstance(), false)
                } else {
                    handleRepeatOptionSelection(v)
                }
            }
            R.id.customOptionInfo,
            R.id.customOption -> {
                if (!PaidFrameworkUtils.getInstance().isFeatureEnabled("com.zoho.notebook.reminder.custom")) {
                    // LocalDate months are 1-based and Calendar's are 0-based.
                    val selectedDate = Calendar.getInstance().apply {
                        binding.datePicker?.selectedDate!!.let {
                            set(it.date.year, it.date.monthValue - 1 , it.date.dayOfMonth)
                        }
                    }
                    zReminderPickerViewListener.showPremiumBottomSheet("com.zoho.notebook.reminder.custom", recurrenceModel, selectedDate, false)
                } else {
                    handleRepeatOptionSelection(v)
                }
            }
            // Opens the end calendar and clears all ticks; choosing a day there commits it through
            // onDateSelected.
            R.id.onADateEndDateOption,
            R.id.onADateOptionValue -> {
                Analytics.logEvent("reminder-END_REPEAT_ON_DATE")
                binding.onADateOptionValue?.visibility = View.GONE
                binding.afterEndDateOptionValue?.visibility = View.GONE
                binding.afterEndDateOptionDoneBtn?.visibility = View.GONE
                binding.onADateEndDateOption?.layoutParams?.height = DisplayUtils.dpToPx(context, 30)
                binding.afterEndDateOption?.layoutParams?.height = DisplayUtils.dpToPx(context, 30)
                binding.endDatePicker?.visibility = View.VISIBLE
                binding.noOfOccurencePicker?.visibility = View.GONE
                binding.occurenceCaption?.visibility = View.GONE
                binding.onADateOptionTick?.visibility = View.GONE
                binding.neverEndDateOptionTick?.visibility = View.GONE
                binding.afterEndDateOptionTick?.visibility = View.GONE
            }
            // Opens the occurrence wheel and its Done button. The wheel writes the count as it
            // settles, and Done or Set commits that count and clears until.
            R.id.afterEndDateOption,
            R.id.afterEndDateOptionValue -> {
                Analytics.logEvent("reminder-END_REPEAT_AFTER_NUMBER_OF_OCCURRENCES")
                binding.onADateOptionValue?.visibility = View.GONE
                binding.afterEndDateOptionValue?.visibility = View.GONE
                binding.afterEndDateOptionDoneBtn?.visibility = View.VISIBLE
                binding.onADateEndDateOption?.layoutParams?.height = DisplayUtils.dpToPx(context, 30)
                binding.afterEndDateOption?.layoutParams?.height = DisplayUtils.dpToPx(context, 30)
                binding.endDatePicker?.visibility = View.GONE
                binding.noOfOccurencePicker?.visibility = View.VISIBLE
                binding.occurenceCaption?.visibility = View.VISIBLE
                binding.onADateOptionTick?.visibility = View.GONE
                binding.neverEndDateOptionTick?.visibility = View.GONE
                binding.afterEndDateOptionTick?.visibility = View.GONE
            }
            // Resets both end pickers and the model to no end; the wheel returns to its minimum of
            // 1.
            R.id.neverEndDateOption -> {
                Analytics.logEvent("reminder-END_REPEAT_NEVER")
                hideEndDateOptions()
                binding.endDatePicker?.setSelectedDate(null as CalendarDay?)
                binding.noOfOccurencePicker?.value = 1
                recurrenceModel?.until = null
                recurrenceModel?.count = 0
                loadEndDateValue()
            }
            R.id.afterEndDateOptionDoneBtn -> {
                recurrenceModel?.until = null
                recurrenceModel?.count = binding.noOfOccurencePicker?.value!!
                hideEndDateOptions()
                loadEndDateValue()
            }
            R.id.endDateValue -> {
                Analytics.logEvent("reminder-END_REPEAT_CLICKED")
                showEndDateOptions()
            }
            R.id.reminderSet -> {
                // A visible Done button means the wheel is still open, so its value is committed
                // before saving and replaces any end date.
                if (binding.afterEndDateOptionDoneBtn?.visibility == View.VISIBLE) {
                    recurrenceModel?.until = null
                    recurrenceModel?.count = binding.noOfOccurencePicker?.value!!
                }
                setReminder()
            }
            R.id.repeatOptionContainer -> {
                Analytics.logEvent("reminder-REPEAT_CLICKED")
                expandRepeatValues()
            }
            R.id.backBtn -> {
                zReminderPickerViewListener.onCancel()
            }
            R.id.doneDate -> {
                collapseDateTimePicker()
            }
            // The whole email row acts as a toggle for its switch.
            R.id.reminderEmail -> {
                if (binding.emailNotificationSwitch != null) {
                    val isChecked = binding.emailNotificationSwitch?.isChecked
                    binding.emailNotificationSwitch?.isChecked = !isChecked!!
                }
            }
            R.id.dateValue,
            R.id.dateLabel -> {
                showDatePicker()
            }
            R.id.timeValue,
            R.id.timeLabel -> {
                showTimePicker()
            }
            R.id.dateTimeValue -> {
                expandDateTimePicker()
            }
        }
    }

    /**
     * Stores the picked hour and minute in mSelectedDate with seconds and milliseconds zeroed,
     * creating it from now if needed, and copies the result to the model's start date. The date
     * part is left unchanged. Because mSelectedDate is normally the same object as mCalendar, this
     * also changes mCalendar.
     */
    override fun onTimeChanged(view: TimePicker?, hourOfDay: Int, minute: Int) {
        if (mSelectedDate == null) {
            mSelectedDate = Calendar.getInstance()
        }

        mSelectedDate?.set(Calendar.MINUTE, minute)
        mSelectedDate?.set(Calendar.HOUR_OF_DAY, hourOfDay)
        mSelectedDate?.set(Calendar.SECOND, 0)
        mSelectedDate?.set(Calendar.MILLISECOND, 0)

        binding.timeValue?.text = DateUtils.getReminderTime(mSelectedDate?.time, DateFormat.is24HourFormat(NoteBookBaseApplication.getInstance().applicationContext))
        recurrenceModel?.startDate = mSelectedDate?.time

        binding.dateTimeValue?.text = ZReminderUtils.getReminderDisplayDate(mSelectedDate?.time!!)
    }

    /**
     * Handles both calendars by widget id. A start day keeps the time of day already in
     * mSelectedDate, or the current time if there is none. It becomes the model's start and is
     * copied into mSelectedDate. An end day replaces any count and closes the panel.
     */
    override fun onDateSelected(widget: MaterialCalendarView, calendarDay: CalendarDay, selected: Boolean) {
        when {
            widget.id == R.id.datePicker -> {
                val selectedDate: LocalDate = calendarDay.date
                val reminderCal = Calendar.getInstance()
                reminderCal.set(selectedDate.year, selectedDate.monthValue - 1, selectedDate.dayOfMonth)
                if (mSelectedDate != null) {
                    reminderCal.set(Calendar.HOUR_OF_DAY, mSelectedDate!!.get(Calendar.HOUR_OF_DAY))
                    reminderCal.set(Calendar.MINUTE, mSelectedDate!!.get(Calendar.MINUTE))
                    reminderCal.set(Calendar.SECOND, 0)
                    reminderCal.set(Calendar.MILLISECOND, 0)
                }

                recurrenceModel?.startDate = reminderCal.time
                if (mSelectedDate == null) {
                    mSelectedDate = Calendar.getInstance()
                }
                // updateReminderTime also raises the end calendar's minimum to the new start day.
                updateReminderTime(reminderCal)

                // An end date that now falls before the new start is dropped, and the end row is
                // re-rendered.
                recurrenceModel?.until?.let {
                    if (it.before(mSelectedDate?.time)) {
                        recurrenceModel?.until = null
                        loadEndDateValue()
                    }
                }
            }
            widget.id == R.id.endDatePicker -> {
                val selectedDate: LocalDate = calendarDay.date
                val endCal = Calendar.getInstance()
                endCal.set(selectedDate.year, selectedDate.monthValue - 1, selectedDate.dayOfMonth)
                // The end is set to 23:59:59 local time on the chosen day, so no time on that day
                // is later than the end.
                endCal.set(Calendar.HOUR_OF_DAY, 23)
                endCal.set(Calendar.MINUTE, 59)
                endCal.set(Calendar.SECOND, 59)
                endCal.timeZone = TimeZone.getDefault()

                recurrenceModel?.until = endCal.time
                recurrenceModel?.count = 0

                hideEndDateOptions()
                loadEndDateValue()
            }
        }
    }

    // Picks the repeat option that matches the current recurrence and shows it as selected.
    private fun loadRepeatValue() {

        // An empty or null frequency shows as Never and drops the end date, as the NEVER case
        // below does.
        if (recurrenceModel?.frequency.isNullOrEmpty()) {
            recurrenceModel?.until = null
            binding.repeatValue?.let { it.text = resources.getString(R.string.never) }
            selectedRepeatMode = 0
            moveTickIconForSelection(binding.neverOption)
        }

        // Reference start for the checks below, built from the date calendar (1-based month) and
        // the clock's hour and minute.
        val tempCal = Calendar.getInstance()
        tempCal.set(binding.datePicker?.selectedDate?.year!!, binding.datePicker?.selectedDate?.month?.minus(1)!!, binding.datePicker?.selectedDate?.day?.toInt()!!, binding.timePicker?.getDate()!!.hours, binding.timePicker?.getDate()!!.minutes)

        recurrenceModel?.frequency?.let { rrule: String ->
            when(rrule) {
                "DAILY" -> {
                    // Daily is plain only at interval 1; every 3 days, for example, shows as
                    // Custom.
                    if (recurrenceModel?.interval!! > 1) {
                        binding.repeatValue?.let { it.text = resources.getString(R.string.custom) }
                        selectedRepeatMode = 5
                        moveTickIconForSelection(binding.customOption)
                    } else {
                        binding.repeatValue?.let { it.text = resources.getString(R.string.daily) }
                        selectedRepeatMode = 1
                        moveTickIconForSelection(binding.dailyOption)
                    }
                }

                "MONTHLY" -> {
                    run {
                        // && binds tighter than ||, so this reads: no month days, or exactly the
                        // start date's month day. Plain Monthly also needs no weekday position and
                        // interval 1. A rule on the 15th every month, started on the 15th, is
                        // Monthly; every 2 months, or on the 1st and the 15th, is Custom.
                        if (recurrenceModel?.monthDayArray.isNullOrEmpty() || recurrenceModel?.monthDayArray!!.size == 1 && recurrenceModel?.monthDayArray!!.contains(ZReminderUtils.getMonthDayInRRuleFormat(tempCal.time))) {
                            if (recurrenceModel?.setPosition == 0 || recurrenceModel?.monthlyWeekDayArray!!.isEmpty()) {
                                if (recurrenceModel?.interval == 1) {
                                    binding.repeatValue?.let { it.text = resources.getString(R.string.monthly) }
                                    selectedRepeatMode = 3
                                    moveTickIconForSelection(binding.monthlyOption)
                                    return@run
                                }
                            }
                        }

                        binding.repeatValue?.let { it.text = resources.getString(R.string.custom) }
                        selectedRepeatMode = 5
                        moveTickIconForSelection(binding.customOption)
                    }
                }

                "WEEKLY" -> {
                    run {
                        // Plain Weekly needs no weekdays, or only the start day's weekday, and
                        // interval 1; Monday and Thursday, or every 2 weeks, shows as Custom.
                        if (recurrenceModel?.weekDayArray.isNullOrEmpty() || recurrenceModel?.weekDayArray!!.size == 1 && recurrenceModel?.weekDayArray!!.contains(ZReminderUtils.getDayInRRuleFormat(tempCal.time))) {
                            if (recurrenceModel?.interval == 1) {
                                binding.repeatValue?.let { it.text = resources.getString(R.string.weekly) }
                                selectedRepeatMode = 2
                                moveTickIconForSelection(binding.weeklyOption)
                                return@run

                            }
                        }

                        binding.repeatValue?.let { it.text = resources.getString(R.string.custom) }
                        selectedRepeatMode = 5
                        moveTickIconForSelection(binding.customOption)
                    }
                }

                "YEARLY" -> {
                    // The yearly check also builds the full rule from mSelectedDate and treats any
                    // BYDAY part in it as Custom.
                    val rRule = ZReminderUtils.getRRuleFromRecurrenceModel(DateTime(DateTime.GREGORIAN_CALENDAR_SCALE, TimeZone.getDefault(), mSelectedDate?.time?.time!!).toString(), recurrenceModel!!)
                    val isByDayPresent = rRule.isValidString() && RecurrenceRule(rRule).hasPart(RecurrenceRule.Part.BYDAY)

                    run {
                        // Plain Yearly needs no months or only the start month, interval 1 and no
                        // BYDAY.
                        if (recurrenceModel?.selectedMonths.isNullOrEmpty() || recurrenceModel?.selectedMonths!!.size == 1 && recurrenceModel?.selectedMonths!!.contains(ZReminderUtils.getMonthInRRuleFormat(tempCal.time))) {
                            if (recurrenceModel?.interval == 1 && !isByDayPresent) {
                                binding.repeatValue?.let { it.text = resources.getString(R.string.yearly) }
                                selectedRepeatMode = 4
                                moveTickIconForSelection(binding.yearlyOption)
                                return@run
                            }
                        }

                        binding.repeatValue?.let { it.text = resources.getString(R.string.custom) }
                        selectedRepeatMode = 5
                        moveTickIconForSelection(binding.customOption)
                    }
                }

                "NEVER" -> {
                    recurrenceModel?.until = null
                    binding.repeatValue?.let { it.text = resources.getString(R.string.never) }
                    selectedRepeatMode = 0
                    moveTickIconForSelection(binding.neverOption)
                }
            }
        }

        // The end row is shown only for a real frequency; otherwise both the row and the end panel
        // are hidden. The rule label is refreshed last in every case.
        if (recurrenceModel?.frequency!!.isNotEmpty())
            if (recurrenceModel?.frequency != "NEVER") {
                showEndDateValue()
            } else {
                hideEndDateValue()
                hideEndDateOptions()
            }
        else {
            hideEndDateValue()
            hideEndDateOptions()
        }
        setRecurrenceValueString(getRecurrenceRule())
    }

    /**
     * True while the date/time panel is VISIBLE; collapseDateTimePicker sets it to GONE.
     */
    fun isDateTimePickerVisible(): Boolean {
        return binding.dateTimePickerContainer?.visibility == VISIBLE
    }

    /**
     * Hides the end row but keeps its space. hideEndDateValue instead collapses the row and also
     * clears the end calendar.
     */
    fun makeEndDateValueInVisible() {
        binding.endDateLabel?.visibility = INVISIBLE
        binding.divider14?.visibility = INVISIBLE
        binding.endDateValue?.visibility = INVISIBLE
        binding.divider15?.visibility = INVISIBLE
    }

    fun hideEndDateValue() {
        binding.endDatePicker?.selectedDate = null
        binding.endDateLabel?.visibility = GONE
        binding.divider14?.visibility = GONE
        binding.endDateValue?.visibility = GONE
        binding.divider15?.visibility = GONE
    }

    /**
     * Closes the end panel and detaches the end calendar's listener, which showEndDateOptions
     * attaches again; the email row comes back if the account allows it.
     */
    fun hideEndDateOptions() {
        binding.endDateOptionsContainer?.visibility = GONE
        binding.endDatePicker?.setOnDateChangedListener(null)
        showEmailNotificationContainer()
    }

    /**
     * Discards the working model and reloads from the saved reminder, so a saved rule is parsed
     * again or a blank model is created.
     */
    fun invalidateRecurrenceModel() {
        recurrenceModel = null
        fetchReminderData()
    }

    /**
     * Adopts a model from the host, storing the result of clone() and not the passed instance,
     * then re-renders the repeat row. A null argument keeps the current model.
     */
    fun loadValueFromRecurrenceModel(
        recurrenceModel: RecurrenceModel?
    ) {
        if (recurrenceModel != null) {
            this@ZReminderPickerView.recurrenceModel = recurrenceModel.clone() as RecurrenceModel
        }

        loadRepeatValue()
    }

    /**
     * Accepts a wheel change only when the wheel is not mid-scroll (state 0, or the initial -1),
     * then reads the value 150 ms later. A burst of changes therefore yields one update with the
     * settled value.
     */
    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        if (currentScrollState == 0 || currentScrollState == -1) {
            if (!valueChangeTriggered) {
                valueChangeTriggered = true
                Handler().postDelayed({
                    updateSelectedValue(picker)
                }, 150)
            }
        }
    }

    fun hideEmailNotificationContainer() {
        binding.emailNotificationContainer?.visibility = GONE
    }

    /**
     * Loads the data and fills every control from it. fetchReminderData comes first because
     * mCalendar is read straight after it. mSelectedDate is then set to that same Calendar object.
     * The calendar's selection and visible month follow it, the labels are filled, the summary
     * turns red for a past time, the clock is set, and both panels collapse. The time listener is
     * attached only after the clock is set, so these setHour and setMinute calls do not reach
     * onTimeChanged.
     */
    fun initializeValues() {

        fetchReminderData()
        mSelectedDate = mCalendar
        val selectedDateObj =
            CalendarDay(mSelectedDate!!.get(Calendar.YEAR), mSelectedDate!!.get(Calendar.MONTH) + 1, mSelectedDate!!.get(Calendar.DAY_OF_MONTH))
        // CalendarDay months are 1-based: a Calendar month of 2 (March) becomes 3.
        binding.datePicker?.selectedDate = selectedDateObj
        binding.datePicker?.setCurrentDate(selectedDateObj)

        binding.dateValue?.text = DateUtils.getReminderDate(mCalendar!!.time)

        binding.timeValue?.text = DateUtils.getReminderTime(mCalendar!!.time, DateFormat.is24HourFormat(NoteBookBaseApplication.getInstance().applicationContext))
        binding.dateTimeValue?.text = ZReminderUtils.getReminderDisplayDate(mCalendar!!.time)
        val currentDate = Calendar.getInstance()
        if (mCalendar!!.time!!.before(currentDate.time)) {
            binding.dateTimeValue?.setTextColor(resources.getColor(R.color.delete_color, context.theme))
        } else {
            val value = TypedValue()
            context?.theme?.resolveAttribute(R.attr.commonTextColor, value, true)
            binding.dateTimeValue?.setTextColor(value.data)
        }

        binding.timePicker?.setHour(mCalendar!!.get(Calendar.HOUR_OF_DAY))
        binding.timePicker?.setMinute(mCalendar!!.get(Calendar.MINUTE))

        collapseDateTimePicker()
        collapseRepeatValues()

        hideEndDateOptions()

        binding.timePicker?.setOnTimeChangedListener(this@ZReminderPickerView)

        loadRepeatValue()

        // Renders the saved reminder's stored rule text; with no saved reminder the argument is
        // null.
        setRecurrenceValueString(mZReminder?.recurrence_value)

        // Email notification defaults to the reminder's own flag when it has one, or when an
        // existing reminder has no id yet (a null flag then reads as off). A new reminder, or a
        // saved reminder with no flag, falls back to the user preference.
        binding.emailNotificationSwitch?.let { sbNotifyEmail ->
            val enableNotifyViaEmail = if (mZReminder?.emailNotification != null || (mZReminder != null && mZReminder?.id == null)) {
                mZReminder?.emailNotification == true
            } else {
                NoteBookBaseApplication.getInstance().userPreferences.isEnableNotifyViaEmail
            }
            sbNotifyEmail.isChecked = enableNotifyViaEmail
        }
    }

    /**
     * Chooses between the system night mode and the app's dark-mode flag. The system setting is
     * used only on Android 10 (Q) and later, and only when the user chose to follow it; an
     * undefined night mode counts as light.
     */
    fun isDarkMode(context: Context): Boolean {
        val userData = NoteBookBaseApplication.getInstance().userPreferences
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            if (userData.isUseSystemTheme) {
                when (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                    Configuration.UI_MODE_NIGHT_NO -> false
                    Configuration.UI_MODE_NIGHT_YES -> true
                    else -> false
                }
            } else {
                userData.isDarkModeEnabled
            }
        } else userData.isDarkModeEnabled
    }

    /**
     * Initializes the values of date picker
     */
    fun initializeCalendarValues() {

        // A one-off reminder, or one without a computed next occurrence, starts at its stored
        // time. A repeating one starts at the rule's first occurrence until something has been
        // completed, and at its most recent occurrence after that. An existing mCalendar is reused
        // and not replaced.
        if (mZReminder?.reminder_time != null) {
            if (mCalendar == null)
                mCalendar = Calendar.getInstance()
            if (mZReminder?.recurrenceNextOccurrence == null
                || !isValidString(mZReminder?.recurrence_value)
            ) {

                mCalendar?.time = mZReminder?.reminder_time!!
            } else {
                if (mZReminder?.completedDueDate == null) {
                    val firstOccurenceDate = ZReminderUtils.getFirstOccurenceDateFromRrule(mZReminder?.recurrence_value!!, mZReminder?.reminder_time!!)
                    mCalendar?.time = firstOccurenceDate
                } else {
                    mCalendar?.time = ZReminderUtils.getRecentOccurredDate(mZReminder!!)
                }
            }
        }
        // Whenever a rule is stored, the working model is replaced by one parsed from it.
        if (!TextUtils.isEmpty(mZReminder?.recurrence_value))
            recurrenceModel = ZReminderUtils.getRecurrenceModelFromRRule(mZReminder?.recurrence_value!!)

    }

    /**
     * Hides the keyboard input toggle of the time picker on Android O and above
     */
    fun hideKeyboardInputInTimePicker(orientation: Int, timePicker: TimePicker) {
        // Reaches into the platform TimePicker's view tree by child position. In portrait it hides
        // the first child of child 4; in landscape it hides the first child of child 2 inside
        // child 2. Any cast or index failure is caught and logged. Below Android O nothing
        // happens.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            try {
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    val ll_container = timePicker.getChildAt(0) as LinearLayout

                    val ll_TimeFieldChild = ll_container.getChildAt(4) as LinearLayout
                    ll_TimeFieldChild.getChildAt(0).visibility = View.GONE
                } else {
                    val ll_container = timePicker.getChildAt(0) as LinearLayout
                    val ll_timeFieldChild = ll_container.getChildAt(2) as LinearLayout
                    val ll_TimeFieldContainer = ll_timeFieldChild.getChildAt(2) as LinearLayout
                    ll_TimeFieldContainer.getChildAt(0).visibility = View.GONE
                }
            } catch (e: Exception) {
                Log.logException(e)
            }
        }
    }

    /**
     * Schedules the deferred read when the wheel reports state 0 and no read is pending. The state
     * is stored afterwards, so the next onValueChange sees it.
     */
    override fun onScrollStateChange(picker: NumberPicker?, scrollState: Int) {
        if (scrollState == 0 && !valueChangeTriggered) {
            valueChangeTriggered = true
            Handler().postDelayed({
                updateSelectedValue(picker)
            }, 150)
        }
        currentScrollState = scrollState
    }

    // The deferred update scheduled by onValueChange/onScrollStateChange: clears the pending flag so the
    // next change schedules again, then stores the picker's settled value in the model.
    private fun updateSelectedValue(picker: NumberPicker?) {
        valueChangeTriggered = false
        pickerOnSelect(picker?.id, picker?.value)
    }

    /**
     * Shows the row only for a logged-in account with a valid email, the positive side of the
     * guest check in initView; this method never hides the row.
     */
    fun showEmailNotificationContainer() {
        if (mAccountUtil.isLoggedIn && mAccountUtil.userEmail.isValidEmail()) {
            binding?.emailNotificationContainer?.visibility = View.VISIBLE
        }
    }

    /**
     * For any frequency other than NEVER, fills and shows the end row and closes the end panel. An
     * empty frequency, or NEVER, leaves the row as it is.
     */
    fun showEndDateValue() {
        if (recurrenceModel?.frequency!!.isEmpty()) {
            return
        }
        if (recurrenceModel?.frequency != "NEVER") {
            loadEndDateValue()
            binding.endDateLabel?.visibility = View.VISIBLE
            binding.divider14?.visibility = View.VISIBLE
            binding.endDateValue?.visibility = View.VISIBLE
            binding.divider15?.visibility = View.VISIBLE
            hideEndDateOptions()
        }
    }

    /**
     * Copies the given moment into the existing mSelectedDate, which must not be null, refreshes
     * the date labels and makes that day the earliest end date. showEndDateOptions later pushes
     * the minimum further for monthly and yearly rules.
     */
    fun updateReminderTime(calendar: Calendar) {
        mSelectedDate?.time = calendar.time

        binding.dateValue?.text = DateUtils.getReminderDate(mSelectedDate?.time)
        binding.dateTimeValue?.text = ZReminderUtils.getReminderDisplayDate(mSelectedDate?.time!!)

        binding.endDatePicker?.apply {
            state()?.edit()
                    ?.setMinimumDate(CalendarDay.from(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)))
                    ?.commit()
        }
    }

    /**
     * Moves the reminder to the first occurrence that the current rule gives from the selected
     * time. Nothing happens when no date is selected.
     */
    fun updateTimeBasedOnCustomPreference() {
        if (mSelectedDate != null && mSelectedDate?.time != null) {
            val rrule = getRecurrenceRule()
            val date = ZReminderUtils.getFirstOccurenceDateFromRrule(rrule, mSelectedDate?.time!!)

            val cal = Calendar.getInstance()
            cal.time = date

            updateReminderTime(cal)
        }
    }
}
