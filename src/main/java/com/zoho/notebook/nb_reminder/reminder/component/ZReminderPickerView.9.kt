package com.zoho.notebook.nb_reminder.reminder.component

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TimePicker
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener
import com.shawnlin.numberpicker.NumberPicker
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_reminder.R
import com.zoho.notebook.nb_reminder.databinding.ZreminderPickerViewBinding
import com.zoho.notebook.nb_reminder.reminder.models.RecurrenceModel
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import java.util.Calendar

class ZReminderPickerView(context: Context, private val zReminderPickerViewListener: ZReminderPickerViewListener) : FrameLayout(context),
    View.OnClickListener, TimePicker.OnTimeChangedListener, OnDateSelectedListener   , NumberPicker.OnValueChangeListener, NumberPicker.OnScrollListener {

    private lateinit var binding: ZreminderPickerViewBinding
    private var recurrenceModel: RecurrenceModel? = null

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.neverOption -> {
                handleRepeatOptionSelection(v)
            }
            R.id.dailyOption -> {
                // Each recurring option is gated by the same feature id; without it the premium
                // sheet opens with today's time instead of applying the option.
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
                // Unlike the recurring options, the custom option passes the date chosen in the
                // picker so the premium sheet keeps the user's selection.
                if (!PaidFrameworkUtils.getInstance().isFeatureEnabled("com.zoho.notebook.reminder.custom")) {
                    val selectedDate = Calendar.getInstance().apply {
                        // The calendar date's month is 1-based and Calendar's is 0-based, so a
                        // selected 2024-03-15 becomes set(2024, 2, 15); the !! throws if no date
                        // is selected.
                        binding.datePicker?.selectedDate!!.let {
                            set(it.date.year, it.date.monthValue - 1 , it.date.dayOfMonth)
                        }
                    }
                    zReminderPickerViewListener.showPremiumBottomSheet("com.zoho.notebook.reminder.custom", recurrenceModel, selectedDate, false)
                } else {
                    handleRepeatOptionSelection(v)
                }
            }
            R.id.onADateEndDateOption,
            R.id.onADateOptionValue -> {
                // On-a-date mode shows the end date picker and hides the occurrence picker and
                // caption; the rows shrink to 30dp and every tick is hidden until a choice is
                // confirmed.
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
            R.id.afterEndDateOption,
            R.id.afterEndDateOptionValue -> {
                Analytics.logEvent("reminder-END_REPEAT_AFTER_NUMBER_OF_OCCURRENCES")
                binding.onADateOptionValue?.visibility = View.GONE
                binding.afterEndDateOptionValue?.visibility = View.GONE
                // After-N mode mirrors on-a-date mode but shows the Done button, which both this
                // handler's save path and the reminderSet check rely on.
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
            R.id.neverEndDateOption -> {
                Analytics.logEvent("reminder-END_REPEAT_NEVER")
                hideEndDateOptions()
                // Never ending resets both end conditions: the end date is cleared, the picker
                // returns to 1, and count 0 with a null until stands for no limit.
                binding.endDatePicker?.setSelectedDate(null as CalendarDay?)
                binding.noOfOccurencePicker?.value = 1
                recurrenceModel?.until = null
                recurrenceModel?.count = 0
                loadEndDateValue()
            }
            R.id.afterEndDateOptionDoneBtn -> {
                recurrenceModel?.until = null
                // Choosing a count clears until, so only one end condition is held; the !! throws
                // if the occurrence picker is absent from this layout.
                recurrenceModel?.count = binding.noOfOccurencePicker?.value!!
                hideEndDateOptions()
                loadEndDateValue()
            }
            R.id.endDateValue -> {
                Analytics.logEvent("reminder-END_REPEAT_CLICKED")
                showEndDateOptions()
            }
            R.id.reminderSet -> {
                // A visible Done button means an occurrence count was picked but not confirmed; it
                // is applied here so saving does not drop it, and it clears until so count and
                // until are never both set.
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
            R.id.reminderEmail -> {
                if (binding.emailNotificationSwitch != null) {
                    val isChecked = binding.emailNotificationSwitch?.isChecked
                    // The whole email row toggles the switch, so taps outside the switch still
                    // flip it.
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
 * Callbacks through which the picker reports the user's actions.
 */
interface ZReminderPickerViewListener {
    /**
     * rRule is a recurrence rule string built from the current model; isUpdate tells the caller
     * whether an existing reminder is being changed.
     */
    fun onReminderSet(selectedDate: Calendar, rRule: String, isUpdate: Boolean , isEmailNotificationOn: Boolean)
    /**
     * animate controls whether the sheet is shown with animation; this view always passes false.
     */
    fun showPremiumBottomSheet(featureId: String , recurrenceModel: RecurrenceModel? , selectedDate: Calendar, animate: Boolean)
    fun onCustomOptionTap(recurrenceModel: RecurrenceModel?, selectedDate: Calendar)
    fun onShowAppUpdate()
    fun onCancel()
}

}
