package com.zoho.notebook.nb_reminder.reminder.component

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.widget.FrameLayout
import android.widget.TimePicker
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener
import com.shawnlin.numberpicker.NumberPicker
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_reminder.R
import com.zoho.notebook.nb_reminder.databinding.ZreminderPickerViewBinding
import com.zoho.notebook.nb_reminder.reminder.ZReminderUtils
import com.zoho.notebook.nb_reminder.reminder.models.RecurrenceModel
import java.util.Calendar
import org.dmfs.rfc5545.DateTime
import org.dmfs.rfc5545.recur.Freq
import org.dmfs.rfc5545.recur.RecurrenceRule

class ZReminderPickerView(
    context: Context,
    private val zReminderPickerViewListener: ZReminderPickerViewListener
) : FrameLayout(context), View.OnClickListener, TimePicker.OnTimeChangedListener,
    OnDateSelectedListener, NumberPicker.OnValueChangeListener, NumberPicker.OnScrollListener {

    private lateinit var binding: ZreminderPickerViewBinding
    private var mSelectedDate : Calendar? = null
    private var selectedRepeatMode = -1
    private var recurrenceModel: RecurrenceModel? = null

    /**
     * Returns the RRULE text for the current model, or an empty string when it has no repeating
     * frequency.
     */
    private fun getRecurrenceRule(): String {
        val recurrenceRule = when (recurrenceModel?.frequency) {
            "YEARLY" -> RecurrenceRule(Freq.YEARLY)
            "DAILY" -> RecurrenceRule(Freq.DAILY)
            "MONTHLY" -> RecurrenceRule(Freq.MONTHLY)
            "WEEKLY" -> RecurrenceRule(Freq.WEEKLY)
            else -> null
        }
        // Only the four frequencies above yield a rule, so "NEVER", null or any other value gives
        // an empty string. The built rule is used only as this check and is then discarded.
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

    private fun handleRepeatOptionSelection(v: View?) {
        // This must be captured before the branch below overwrites the frequency, so the change
        // check can compare against it.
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
            // Custom mode does not change the frequency itself, because the listener receives the
            // current model and the chosen date to edit.
            R.id.customOptionInfo, R.id.customOption -> {
                Analytics.logEvent("reminder-REPEAT_CUSTOM")
                binding.repeatValue?.text = resources.getString(R.string.custom)
                // 5 marks the custom repeat mode
                selectedRepeatMode = 5

                val currentDate = binding.datePicker?.selectedDate!!
                val selectedDate = Calendar.getInstance()
                // The calendar view's month is one-based while Calendar's month is zero-based,
                // hence the minus one. For example, March arrives as 3 and is set as 2.
                selectedDate.set(currentDate.date.getYear(), currentDate.date.getMonth() -1, currentDate.date.getDay())
                zReminderPickerViewListener.onCustomOptionTap(recurrenceModel, selectedDate)
            }
        }
        // Any change from an earlier frequency clears the end date, since an until set for one
        // frequency may not fit another. A null or blank old frequency counts as no change, so a
        // first choice keeps until.
        if (isValidString(oldFrequency) && oldFrequency != recurrenceModel?.frequency) {
            recurrenceModel?.until = null
            loadEndDateValue()
        }
        // The value list stays open in custom mode, because the custom flow is still in progress.
        if (selectedRepeatMode != 5) {
            collapseRepeatValues()
        }
    }

    private fun hideTimeHeaderLayout(picker : TimePicker) {
        // The platform's internal "time_header" id is looked up at runtime. If it is absent, the
        // id is 0, nothing is found, and the header stays visible.
        val headerId = Resources.getSystem().getIdentifier("time_header", "id", "android")
        val timeHeader = picker.findViewById<View>(headerId)
        timeHeader?.visibility = View.GONE
    }
}
