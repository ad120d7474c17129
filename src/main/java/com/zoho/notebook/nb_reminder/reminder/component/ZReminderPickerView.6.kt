package com.zoho.notebook.nb_reminder.reminder.component

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TimePicker
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener
import com.shawnlin.numberpicker.NumberPicker
import com.zoho.notebook.nb_core.utils.DateUtils
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_reminder.R
import com.zoho.notebook.nb_reminder.databinding.ZreminderPickerViewBinding
import com.zoho.notebook.nb_reminder.reminder.models.RecurrenceModel
import com.zoho.notebook.nb_reminder.reminder.utils.PastDayDecorator
import java.util.Calendar
import kotlin.math.abs

class ZReminderPickerView : FrameLayout, View.OnClickListener,
    TimePicker.OnTimeChangedListener,
    OnDateSelectedListener, NumberPicker.OnValueChangeListener, NumberPicker.OnScrollListener {

    private lateinit var binding: ZreminderPickerViewBinding
    private var mContext: Context? = null
    private var recurrenceModel: RecurrenceModel? = null

    var recurrenceState : Int = ZReminderPickerView.RECURRENCE_STATE_FREQUENCY

    constructor(context: Context): super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
        binding = ZreminderPickerViewBinding.inflate(LayoutInflater.from(context), this, true)
        // Consumes every touch so that touches on empty areas of the overlay do not reach the
        // views behind it.
        setOnTouchListener { _, _ -> true }
        setOnClickListener(this)
        binding.relativeCancel.setOnClickListener(this)
        binding.relativeDone.setOnClickListener(this)
        binding.datePicker.setOnDateChangedListener(this)
        binding.datePicker.selectedDate = CalendarDay.today()
        CalendarDay.today().let {
            binding.datePicker.currentDate = it
        }
        // The occurrence count is limited to the range 1 to 20.
        binding.noOfOccurencePicker.minValue = 1
        binding.noOfOccurencePicker.maxValue = 20
        binding.noOfOccurencePicker.setOnValueChangedListener(this)
        binding.noOfOccurencePicker.setOnScrollListener(this)
        binding.frequencyContainerScroller.setOnTouchListener { view, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_UP && abs(prevY - motionEvent.y) > view.measuredHeight / 2
            ) {
                prevY = binding.frequencyContainerScroller.scrollY.toFloat()
                when {
                    prevY <= 0 -> {
                        showHourlyFrequency()
                    }
                    prevY <= view.measuredHeight -> {
                        showDailyFrequency()
                    }
                    prevY <= view.measuredHeight*2 -> {
                        showWeeklyFrequency()
                    }
                    prevY <= view.measuredHeight*3 -> {
                        showMonthlyFrequency()
                    }
                    else -> {
                        showYearlyFrequency()
                    }
                }
            } else {
                // Every non-swipe event records the current scroll offset, so the next ACTION_UP
                // is measured against it.
                prevY = binding.frequencyContainerScroller.scrollY.toFloat()
            }
            // Returning false leaves the event to the scroller, so normal scrolling still works.
            false
        }
        binding.hourlyFrequencyRadioBtn.setOnClickListener {
            showHourlyFrequency()
        }
        binding.dailyFrequencyRadioBtn.setOnClickListener{
            showDailyFrequency()
        }
        binding.weeklyFrequencyRadioBtn.setOnClickListener{
            showWeeklyFrequency()
        }
        binding.monthlyFrequencyRadioBtn.setOnClickListener{
            showMonthlyFrequency()
        }
        binding.yearlyFrequencyRadioBtn.setOnClickListener{
            showYearlyFrequency()
        }
        binding.neverEndDateOption.setOnClickListener{
            // Each end-date option creates the model on first use so the assignments below have a
            // target.
            if (recurrenceModel == null) {
                recurrenceModel = RecurrenceModel()
            }
            recurrenceModel?.until = null
            recurrenceModel?.count = null
            updateRecurrenceModel()
            showEndDateOptions()
        }
        binding.onADateEndDateOption.setOnClickListener{
            if (recurrenceModel == null) {
                recurrenceModel = RecurrenceModel()
            }
            // "On a date" starts with the rule's own start date as its end date. count is cleared
            // because until and count are mutually exclusive.
            recurrenceModel?.until = recurrenceModel?.startDate
            recurrenceModel?.count = null
            updateRecurrenceModel()
            showEndDateOptions()
        }
        binding.afterEndDateOption.setOnClickListener{
            if (recurrenceModel == null) {
                recurrenceModel = RecurrenceModel()
            }
            // "After" defaults to two occurrences and clears until.
            recurrenceModel?.count = 2
            recurrenceModel?.until = null
            updateRecurrenceModel()
            showEndDateOptions()
        }
        binding.nextClose.setOnClickListener(this)
        binding.nextDone.setOnClickListener(this)
        binding.endDateNextDone.setOnClickListener {
            onEndDateNextBtnClicked()
        }

        binding.endDateBtn.setOnClickListener(this)

        binding.disableEmailNotifyContainer.setOnClickListener{
            // Tapping the disable container sets isEmailEnabled to true before hiding the
            // container.
            isEmailEnabled = true
            hideEmailNotificationContainer()
        }
        AccessibilityUtils().setContentDesc(binding.relativeCancel)
        AccessibilityUtils().setContentDesc(binding.relativeDone)
        AccessibilityUtils().setContentDesc(binding.nextClose,
            AccessibilityUtils().getString(context, AccessibilityUtils().NEXT_CLOSE_DESC)
        )
        AccessibilityUtils().setContentDesc(binding.nextDone)
        AccessibilityUtils().setContentDesc(binding.endDateNextClose,
            AccessibilityUtils().getString(context, AccessibilityUtils().NEXT_CLOSE_DESC)
        )
        AccessibilityUtils().setContentDesc(binding.endDateNextDone)
    }

    private fun onEndDateNextBtnClicked() {
        // The model is pushed before returning to the frequency screen, so the end-date choice is
        // kept.
        updateRecurrenceModel()
        recurrenceState = RECURRENCE_STATE_FREQUENCY
        showFrequencyOptions()
    }

    private fun onNextBtnClicked() {
        showEndDateOptions()
    }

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

    private fun showEndDateOptions() {

        binding.endDateOptionsContainer.visibility = View.VISIBLE

        if (recurrenceModel?.until != null) {
            val calendar = Calendar.getInstance()
            // until is cleared only by the option click handlers on the main thread, so the null
            // check above still holds here.
            calendar.time = recurrenceModel?.until!!
            binding.onADateOptionValue.text = DateUtils.getReminderDate(calendar.time)
            binding.neverEndDateOptionTick.visibility = View.GONE
            binding.onADateOptionTick.visibility = View.VISIBLE
            binding.afterEndDateOptionTick.visibility = View.GONE

            binding.onADateOptionValue.visibility = View.VISIBLE
            binding.afterEndDateOptionValue.visibility = View.GONE


            binding.afterEndDateOptionDoneBtn.visibility = View.GONE

            // The option that is not selected collapses to a fixed 30 dp row, and the selected one
            // wraps its content so its value text can show.
            binding.afterEndDateOption.layoutParams.height = DisplayUtils.dpToPx(context, 30)
            binding.onADateEndDateOption.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

            // Highlights the stored end date on the end-date calendar, converting to a 1-based
            // month.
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
            // The explicit cast chooses the setSelectedDate overload that takes a CalendarDay,
            // clearing the selection.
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

        val selectedDate = Calendar.getInstance()
        // CalendarDay months are 1-based and Calendar months are 0-based, hence the minus(1) here
        // and the +1 when building CalendarDay values below. This throws if the date picker has no
        // selected date.
        selectedDate.set(binding.datePicker.selectedDate?.date?.year!!, binding.datePicker.selectedDate?.date?.month!!.minus(1), binding.datePicker.selectedDate?.date?.day!!)

        // For monthly and yearly rules the earliest allowed end date is one interval after the
        // start, e.g. a start of 10 March with interval 2 monthly gives a minimum of 10 May. Other
        // frequencies keep the start day itself as the minimum.
        if (recurrenceModel?.frequency == "MONTHLY") {
            selectedDate.add(Calendar.MONTH, recurrenceModel?.interval ?: 1)
        } else if (recurrenceModel?.frequency == "YEARLY") {
            selectedDate.add(Calendar.YEAR, recurrenceModel?.interval ?: 1)
        }

        binding.endDatePicker.state().edit().setMinimumDate(CalendarDay(selectedDate[Calendar.YEAR], selectedDate[Calendar.MONTH] + 1, selectedDate[Calendar.DAY_OF_MONTH])).commit()
        // A new decorator is added on every call without removing earlier ones, so repeated visits
        // to the end-date screen accumulate decorators.
        binding.endDatePicker.addDecorator(PastDayDecorator(mContext!!, CalendarDay(selectedDate[Calendar.YEAR], selectedDate[Calendar.MONTH] + 1, selectedDate[Calendar.DAY_OF_MONTH])))

        // The end-date calendar and the occurrence picker always start hidden here, whichever
        // option is ticked above.
        binding.endDatePicker.visibility = View.GONE
        binding.noOfOccurencePicker.visibility = View.GONE
        binding.occurenceCaption.visibility = View.GONE

        binding.endDatePicker.setOnDateChangedListener(this)

        // The state switch to end-date is deferred 400 ms, so for that window recurrenceState
        // still reads the previous state even though the end-date container is already visible.
        Handler().postDelayed({
            recurrenceState = RECURRENCE_STATE_END_DATE
        }, 400)

        hideEmailNotificationContainer()

    }

    companion object{
        private const val RECURRENCE_STATE_FREQUENCY = 0
        private const val RECURRENCE_STATE_REPEAT = 1
        private const val RECURRENCE_STATE_END_DATE = 2
    }

}
