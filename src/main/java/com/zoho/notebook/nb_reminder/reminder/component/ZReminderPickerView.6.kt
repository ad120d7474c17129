/*
 * A reminder picker panel combining a calendar, a time picker, an occurrence-count wheel and a
 * frequency scroller, all wired up in the attribute-set constructor. Taps, date changes and wheel
 * events go to this view's own listener callbacks, while the frequency radio buttons and the
 * scroller's touch handler select one of five repeat frequencies. The end-date option buttons edit
 * the shared recurrenceModel, creating it on first use, before refreshing the view.
 */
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

    /**
     * Scroll offset of the frequency scroller from the previous touch event, used as the baseline
     * for measuring a swipe.
     */
    private var prevY = 0f

    constructor(context: Context): super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
        binding = ZreminderPickerViewBinding.inflate(LayoutInflater.from(context), this, true)
        // Returning true consumes touches that reach this frame itself, so they do not fall
        // through to views behind the panel.
        setOnTouchListener { _, _ -> true }
        setOnClickListener(this)
        binding.relativeCancel.setOnClickListener(this)
        binding.relativeDone.setOnClickListener(this)
        binding.datePicker.setOnDateChangedListener(this)
        // Selects today and also sets it as the current date, so the calendar opens on the current
        // month with today highlighted.
        binding.datePicker.selectedDate = CalendarDay.today()
        CalendarDay.today().let {
            binding.datePicker.currentDate = it
        }
        // The occurrence count wheel offers 1 to 20.
        binding.noOfOccurencePicker.minValue = 1
        binding.noOfOccurencePicker.maxValue = 20
        binding.noOfOccurencePicker.setOnValueChangedListener(this)
        binding.noOfOccurencePicker.setOnScrollListener(this)
        // A finger lift only counts as a swipe when it ends more than half the scroller's height
        // away from prevY. The new scrollY is then bucketed in page-height steps. For example,
        // with a height of 100 and scrollY 150, the value passes the 100 check and meets 150 ≤
        // 200, so weekly is shown.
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
                // For any other event the current scrollY becomes the new baseline.
                prevY = binding.frequencyContainerScroller.scrollY.toFloat()
            }
            // Returning false lets the scroller still perform its own scrolling.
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
        // Never ending clears both limits. Each end option creates the model if it is missing,
        // then calls updateRecurrenceModel and showEndDateOptions in that order.
        binding.neverEndDateOption.setOnClickListener{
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
            // An end on a date starts out as the recurrence's own start date, and any count is
            // cleared.
            recurrenceModel?.until = recurrenceModel?.startDate
            recurrenceModel?.count = null
            updateRecurrenceModel()
            showEndDateOptions()
        }
        binding.afterEndDateOption.setOnClickListener{
            if (recurrenceModel == null) {
                recurrenceModel = RecurrenceModel()
            }
            // Ending after a count starts at 2 occurrences and drops any until date.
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

        // Tapping this container sets isEmailEnabled to true and hides the notification container.
        binding.disableEmailNotifyContainer.setOnClickListener{
            isEmailEnabled = true
            hideEmailNotificationContainer()
        }
        AccessibilityUtils().setContentDesc(binding.relativeCancel)
        AccessibilityUtils().setContentDesc(binding.relativeDone)
        // The two close buttons get an explicit NEXT_CLOSE_DESC description, while the other
        // buttons use the single-argument setContentDesc.
        AccessibilityUtils().setContentDesc(binding.nextClose,
            AccessibilityUtils().getString(context, AccessibilityUtils().NEXT_CLOSE_DESC)
        )
        AccessibilityUtils().setContentDesc(binding.nextDone)
        AccessibilityUtils().setContentDesc(binding.endDateNextClose,
            AccessibilityUtils().getString(context, AccessibilityUtils().NEXT_CLOSE_DESC)
        )
        AccessibilityUtils().setContentDesc(binding.endDateNextDone)
    }
}
