package com.zoho.notebook.nb_reminder.reminder.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TimePicker
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener
import com.shawnlin.numberpicker.NumberPicker
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_reminder.R
import com.zoho.notebook.nb_reminder.databinding.ZreminderPickerViewBinding
import com.zoho.notebook.nb_reminder.reminder.ZReminderUtils
import com.zoho.notebook.nb_reminder.reminder.models.RecurrenceModel
import java.util.Calendar
import org.dmfs.rfc5545.DateTime
import org.dmfs.rfc5545.recur.RecurrenceRule

/**
 * Repeat modes used by this view are 0 never, 1 daily, 2 weekly, 3 monthly, 4 yearly and 5 custom;
 * every branch below sets one of these.
 */
class ZReminderPickerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        private val enablePopUpLayout: Boolean = false,
        setRemindOnApplied: Boolean? = true,
        private val ZRemindersPickerActivity: Boolean = false,
        remindAt: Long? = null,
        noteColor: String? = null
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener, TimePicker.OnTimeChangedListener, OnDateSelectedListener, NumberPicker.OnValueChangeListener, NumberPicker.OnScrollListener {

    private lateinit var binding: ZreminderPickerViewBinding

    private var recurrenceModel: RecurrenceModel? = null

    private var mSelectedDate: Calendar? = null

    private var selectedRepeatMode = 0

    // Picks the repeat option that matches the current recurrence and shows it as selected.
    private fun loadRepeatValue() {

        // A missing or empty frequency is shown as never, and any end date is cleared.
        if (recurrenceModel?.frequency.isNullOrEmpty()) {
            recurrenceModel?.until = null
            binding.repeatValue?.let { it.text = resources.getString(R.string.never) }
            selectedRepeatMode = 0
            moveTickIconForSelection(binding.neverOption)
        }

        val tempCal = Calendar.getInstance()
        // The picker's month is shifted by one because Calendar months start at zero, so a picked
        // March is stored as 2. Any recurrence part is compared against this picked date and time.
        tempCal.set(binding.datePicker?.selectedDate?.date?.year!!, binding.datePicker?.selectedDate?.date?.month?.minus(1)!!, binding.datePicker?.selectedDate?.date?.day?.toInt()!!, binding.timePicker?.let { getDate(it) }!!.hours, binding.timePicker?.let { getDate(it) }!!.minutes)

        recurrenceModel?.frequency?.let { rrule: String ->
            when(rrule) {
                "DAILY" -> {
                    // An interval above 1, such as every 3 days, is shown as custom instead of
                    // daily.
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
                        // Monthly stays a preset only when there is no month day, or exactly one
                        // that equals the picked date's day; any other month day list means
                        // custom.
                        if (recurrenceModel?.monthDayArray.isNullOrEmpty() || recurrenceModel?.monthDayArray!!.size == 1 && recurrenceModel?.monthDayArray!!.contains(ZReminderUtils.getMonthDayInRRuleFormat(tempCal.time))) {
                            // A weekday position such as "second Tuesday" also makes the rule
                            // custom, unless setPosition is 0 or the weekday list is empty.
                            if (recurrenceModel?.setPosition == 0 || recurrenceModel?.monthlyWeekDayArray!!.isEmpty()) {
                                // Any interval other than 1, such as every 2 months, falls through
                                // to custom.
                                if (recurrenceModel?.interval == 1) {
                                    binding.repeatValue?.let { it.text = resources.getString(R.string.monthly) }
                                    selectedRepeatMode = 3
                                    moveTickIconForSelection(binding.monthlyOption)
                                    // Leaving run here skips the custom assignment below, which is
                                    // the fallback for every unmatched case.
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
                        // Weekly stays a preset only when the weekday list is empty, or holds just
                        // the picked date's weekday.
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
                    // The recurrence is turned into a rule string anchored at mSelectedDate so its
                    // parts can be inspected for BYDAY.
                    val rRule = ZReminderUtils.getRRuleFromRecurrenceModel(DateTime(DateTime.GREGORIAN_CALENDAR_SCALE, mSelectedDate?.time?.time!!).toString(), recurrenceModel!!)
                    // A BYDAY part means a weekday-based yearly rule, which the plain yearly
                    // preset does not cover.
                    val isByDayPresent = rRule.isValidString() && RecurrenceRule(rRule).mParts.containsKey(RecurrenceRule.Part.BYDAY)

                    run {
                        // Yearly stays a preset only when no month, or just the picked date's
                        // month, is selected.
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

        // The end date row is shown only for a real repeating frequency; never and empty frequency
        // hide both the value and its options.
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
        // The summary text is rebuilt last, after the mode and end date state above have been
        // updated.
        setRecurrenceValueString(getRecurrenceRule())
    }

}
