package com.zoho.notebook.nb_reminder.reminder.component

import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import android.text.format.DateFormat
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TimePicker
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener
import com.shawnlin.numberpicker.NumberPicker
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.DateUtils
import com.zoho.notebook.nb_data.zusermodel.ZReminder
import com.zoho.notebook.nb_reminder.R
import com.zoho.notebook.nb_reminder.databinding.ZreminderPickerViewBinding
import com.zoho.notebook.nb_reminder.reminder.ZReminderUtils
import com.zoho.notebook.nb_reminder.reminder.models.RecurrenceModel
import java.util.Calendar

/**
 * Picker view for choosing a reminder's date, time, repeat rule and email notification.
 */
class ZReminderPickerView(context: Context?) : FrameLayout(context),
    View.OnClickListener, TimePicker.OnTimeChangedListener, OnDateSelectedListener,
    NumberPicker.OnValueChangeListener, NumberPicker.OnScrollListener {

    private lateinit var binding: ZreminderPickerViewBinding

    private var mCalendar: Calendar? = null
    private var mSelectedDate: Calendar? = null

    private var mZReminder: ZReminder? = null
    private var recurrenceModel: RecurrenceModel? = null
    var selectedRepeatMode = 0

    var isUpdate = false
        private set

    override fun onClick(v: View?) {
    }

    override fun onTimeChanged(view: TimePicker?, hourOfDay: Int, minute: Int) {
    }

    override fun onDateSelected(widget: MaterialCalendarView, date: CalendarDay?, selected: Boolean) {

    }

    private fun setRecurrenceValueString(recurrence_value: String?) {

    }

    private fun loadRepeatValue() {

    }

    fun fetchReminderData() {

    }

    fun isDateTimePickerVisible(): Boolean {
        return binding.dateTimePickerContainer?.visibility == VISIBLE
    }

    fun collapseDateTimePicker() {
        binding.dateTimePickerContainer?.visibility = GONE
        binding.datePicker?.clearAnimation()
        binding.timePicker?.clearAnimation()
    }

    fun collapseRepeatValues() {

        binding.repeatValuePickerContainer?.visibility = GONE
    }

    /**
     * INVISIBLE keeps the end-date rows' space in the layout. hideEndDateValue uses GONE and also
     * clears the selected end date.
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

    fun hideEndDateOptions() {
        binding.endDateOptionsContainer?.visibility = GONE
        // The end-date listener is removed while the options are hidden, so it is not called for
        // that picker until set again.
        binding.endDatePicker?.setOnDateChangedListener(null)
        showEmailNotificationContainer()
    }

    /**
     * Clearing the model before fetching lets fetchReminderData start from no recurrence state.
     */
    fun invalidateRecurrenceModel() {
        recurrenceModel = null
        fetchReminderData()
    }

    fun loadValueFromRecurrenceModel(
        recurrenceModel: RecurrenceModel?
    ) {
        if (recurrenceModel != null) {
            // The model is cloned so later edits in the picker do not change the caller's
            // instance. A null argument keeps the current model, and the repeat value is reloaded
            // either way.
            this@ZReminderPickerView.recurrenceModel = recurrenceModel.clone() as RecurrenceModel
        }

        loadRepeatValue()
    }

    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
    }

    fun hideEmailNotificationContainer() {
        binding.emailNotificationContainer?.visibility = GONE
    }

    var valueChangeTriggered = false
        private set

    fun initializeValues() {

        fetchReminderData()
        // mSelectedDate shares the same Calendar instance as mCalendar, so changing one changes
        // the other.
        mSelectedDate = mCalendar
        val selectedDateObj =
            CalendarDay(mSelectedDate!!.get(Calendar.YEAR), mSelectedDate!!.get(Calendar.MONTH) + 1, mSelectedDate!!.get(Calendar.DAY_OF_MONTH))
        binding.datePicker?.selectedDate = selectedDateObj
        binding.datePicker?.setCurrentDate(selectedDateObj)

        binding.dateValue?.text = DateUtils.getReminderDate(mCalendar!!.time)

        binding.timeValue?.text = DateUtils.getReminderTime(mCalendar!!.time, DateFormat.is24HourFormat(NoteBookBaseApplication.getInstance().applicationContext))
        binding.dateTimeValue?.text = ZReminderUtils.getReminderDisplayDate(mCalendar!!.time)
        val currentDate = Calendar.getInstance()
        // A reminder time already in the past is drawn in the delete colour. Any other time uses
        // the theme's commonTextColor.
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

        // hideEndDateOptions also shows the email notification container, so this step leaves that
        // container visible.
        hideEndDateOptions()

        binding.timePicker?.setOnTimeChangedListener(this@ZReminderPickerView)

        loadRepeatValue()

        setRecurrenceValueString(mZReminder?.recurrence_value)

        // Email notification defaults to the reminder's own flag when it has one, or when the
        // reminder has no id yet (a null flag then reads as off). Only a saved reminder with no
        // flag falls back to the user preference.
        binding.emailNotificationSwitch?.let { sbNotifyEmail ->
            val enableNotifyViaEmail = if (mZReminder?.emailNotification != null || mZReminder?.id == null) {
                mZReminder?.emailNotification == true
            } else {
                NoteBookBaseApplication.getInstance().userPreferences.isEnableNotifyViaEmail
            }
            sbNotifyEmail.isChecked = enableNotifyViaEmail
        }
    }

    fun isDarkMode(context: Context): Boolean {
        val userData = NoteBookBaseApplication.getInstance().userPreferences
        // Following the system night mode applies only from Android Q on, and only when the user
        // chose the system theme. An undefined night mode counts as light.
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

        // mCalendar is created only when the reminder has a reminder_time, so initializeValues
        // relies on this having run first with such a reminder. Otherwise mCalendar stays null and
        // the !! there throws.
        if (mZReminder?.reminder_time != null) {
            if (mCalendar == null)
                mCalendar = Calendar.getInstance()
            // A non-recurring reminder, or one without a next occurrence, shows its stored
            // reminder_time as is.
            if (mZReminder?.recurrenceNextOccurrence == null
                || !isValidString(mZReminder?.recurrence_value)
            ) {

                mCalendar?.time = mZReminder?.reminder_time!!
            } else {
                // A recurring reminder with no completed due date shows the first occurrence the
                // rule yields from reminder_time. Once an occurrence is completed, it shows the
                // most recently occurred date instead.
                if (mZReminder?.completedDueDate == null) {
                    val firstOccurenceDate = ZReminderUtils.getFirstOccurenceDateFromRrule(mZReminder?.recurrence_value!!, mZReminder?.reminder_time!!)
                    mCalendar?.time = firstOccurenceDate
                } else {
                    mCalendar?.time = ZReminderUtils.getRecentOccurredDate(mZReminder!!)
                }
            }
        }
        // The recurrence model is rebuilt from the rule only when the rule is non-empty. An
        // existing model is kept otherwise.
        if (!TextUtils.isEmpty(mZReminder?.recurrence_value))
            recurrenceModel = ZReminderUtils.getRecurrenceModelFromRRule(mZReminder?.recurrence_value!!)

    }

    /**
     * Hides the keyboard input toggle of the time picker on Android O and above
     */
    fun hideKeyboardInputInTimePicker(orientation: Int, timePicker: TimePicker) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            try {
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // These child indexes follow the platform TimePicker's internal layout, which
                    // differs between portrait and landscape. Any mismatch throws, and the
                    // exception is logged instead of rethrown.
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

    override fun onScrollStateChange(scaler: NumberPicker?, scrollState: Int) {
    }

    /**
     * Shows the email notification container
     */
    fun showEmailNotificationContainer() {
        binding.emailNotificationContainer?.visibility = VISIBLE
    }

}
