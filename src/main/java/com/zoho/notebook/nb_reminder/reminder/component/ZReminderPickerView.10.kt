package com.zoho.notebook.nb_reminder.reminder.component

import android.os.Handler
import android.text.format.DateFormat
import android.view.View
import android.widget.FrameLayout
import android.widget.TimePicker
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener
import com.shawnlin.numberpicker.NumberPicker
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.extensions.isValidEmail
import com.zoho.notebook.nb_core.utils.DateUtils
import com.zoho.notebook.nb_data.zusermodel.ZReminder
import com.zoho.notebook.nb_reminder.R
import com.zoho.notebook.nb_reminder.databinding.ZreminderPickerViewBinding
import com.zoho.notebook.nb_reminder.reminder.ZReminderUtils
import com.zoho.notebook.nb_reminder.reminder.models.RecurrenceModel
import java.util.Calendar
import java.util.TimeZone
import org.threeten.bp.LocalDate

class ZReminderPickerView : FrameLayout, View.OnClickListener, TimePicker.OnTimeChangedListener, OnDateSelectedListener, NumberPicker.OnValueChangeListener, NumberPicker.OnScrollListener {

    private lateinit var binding: ZreminderPickerViewBinding
    var recurrenceModel: RecurrenceModel? = null
    var selectedRepeatMode: Int = 0

    var isUpdate: Boolean = false

    var mZReminder: ZReminder? = null
    var mSelectedDate: Calendar? = null
    var mCalendar: Calendar? = null


    override fun onDateSelected(widget: MaterialCalendarView, calendarDay: CalendarDay, selected: Boolean) {
        when {
            widget.id == R.id.datePicker -> {
                val selectedDate: LocalDate = calendarDay.date
                val reminderCal = Calendar.getInstance()
                // Calendar months are zero-based and LocalDate months are one-based, so March (3)
                // becomes 2 here.
                reminderCal.set(selectedDate.year, selectedDate.monthValue - 1, selectedDate.dayOfMonth)
                // The time of day already picked is carried over to the new date, with seconds and
                // milliseconds zeroed. Without a prior selection, the time comes from
                // Calendar.getInstance().
                if (mSelectedDate != null) {
                    reminderCal.set(Calendar.HOUR_OF_DAY, mSelectedDate!!.get(Calendar.HOUR_OF_DAY))
                    reminderCal.set(Calendar.MINUTE, mSelectedDate!!.get(Calendar.MINUTE))
                    reminderCal.set(Calendar.SECOND, 0)
                    reminderCal.set(Calendar.MILLISECOND, 0)
                }

                recurrenceModel?.startDate = reminderCal.time
                // This must run before updateReminderTime, which writes only into an existing
                // mSelectedDate.
                if (mSelectedDate == null) {
                    mSelectedDate = Calendar.getInstance()
                }
                updateReminderTime(reminderCal)

                // An end date that now falls before the new start is cleared so the recurrence
                // never ends before it begins.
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
                // Setting the end to 23:59:59 makes an occurrence on the chosen end day still
                // count as within range.
                endCal.set(Calendar.HOUR_OF_DAY, 23)
                endCal.set(Calendar.MINUTE, 59)
                endCal.set(Calendar.SECOND, 59)
                endCal.timeZone = TimeZone.getDefault()

                recurrenceModel?.until = endCal.time
                // An end date and an occurrence count exclude each other, so the count is reset to
                // zero.
                recurrenceModel?.count = 0

                hideEndDateOptions()
                loadEndDateValue()
            }
        }
    }

    var currentScrollState : Int = 0

    var valueChangeTriggered: Boolean = false

    override fun onScrollStateChange(picker: NumberPicker?, scrollState: Int) {
        // A zero scroll state (idle) that finds no update pending schedules one. The 150 ms delay
        // lets the picker settle before its value is read. The flag makes this path and
        // onValueChange share a single pending update.
        if (scrollState == 0 && !valueChangeTriggered) {
            valueChangeTriggered = true
            Handler().postDelayed({
                updateSelectedValue(picker)
            }, 150)
        }
        currentScrollState = scrollState
    }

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

        // This throws if mSelectedDate is null, but the block above always assigns it.
        binding.dateTimeValue?.text = ZReminderUtils.getReminderDisplayDate(mSelectedDate?.time!!)
    }

    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        // Value changes are acted on only while the picker is idle (0) or in state -1. Changes
        // that arrive during a fling are left for onScrollStateChange to pick up when scrolling
        // stops.
        if (currentScrollState == 0 || currentScrollState == -1) {
            if (!valueChangeTriggered) {
                valueChangeTriggered = true
                Handler().postDelayed({
                    updateSelectedValue(picker)
                }, 150)
            }
        }
    }

    fun showEmailNotificationContainer() {
        if (mAccountUtil.isLoggedIn && mAccountUtil.userEmail.isValidEmail()) {
            binding?.emailNotificationContainer?.visibility = View.VISIBLE
        }
    }

    fun showEndDateValue() {
        // An empty frequency leaves the end-date rows untouched. A null recurrenceModel or
        // frequency throws here.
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

    fun updateReminderTime(calendar: Calendar) {
        mSelectedDate?.time = calendar.time

        binding.dateValue?.text = DateUtils.getReminderDate(mSelectedDate?.time)
        binding.dateTimeValue?.text = ZReminderUtils.getReminderDisplayDate(mSelectedDate?.time!!)

        // The end-date picker's minimum becomes the start date. CalendarDay months are one-based,
        // hence the + 1.
        binding.endDatePicker?.apply {
            state()?.edit()
                    ?.setMinimumDate(CalendarDay.from(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)))
                    ?.commit()
        }
    }

    fun updateTimeBasedOnCustomPreference() {
        if (mSelectedDate != null && mSelectedDate?.time != null) {
            val rrule = getRecurrenceRule()
            // The start moves to the first date the rule actually produces on or after the chosen
            // time. For example, a weekly Monday rule picked on a Wednesday lands on the following
            // Monday.
            val date = ZReminderUtils.getFirstOccurenceDateFromRrule(rrule, mSelectedDate?.time!!)

            val cal = Calendar.getInstance()
            cal.time = date

            updateReminderTime(cal)
        }
    }

    interface ZReminderPickerViewListener {
        fun onReminderSet(selectedDate: Calendar, rRule: String, isUpdate: Boolean, isEmailNotificationOn: Boolean)

        fun onCancel()

        fun onCustomOptionTap(recurrenceModel: RecurrenceModel?, selectedDate: Calendar)

        fun showPremiumBottomSheet(featureId: String, recurrenceModel: RecurrenceModel?, selectedDate: Calendar, animate: Boolean)

        fun onShowAppUpdate()
    }
}
