package com.zoho.notebook.nb_reminder.reminder.component

import android.content.Context
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TimePicker
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener
import com.shawnlin.numberpicker.NumberPicker
import com.zoho.notebook.nb_core.extensions.isValidEmail
import com.zoho.notebook.nb_core.utils.DateUtils
import com.zoho.notebook.nb_reminder.R
import com.zoho.notebook.nb_reminder.databinding.ZreminderPickerViewBinding
import com.zoho.notebook.nb_reminder.reminder.models.RecurrenceModel
import com.zoho.notebook.paid_framework.PaidFrameworkUtils

/**
 * Date, time, repeat and end-condition picker for a reminder; this view is itself the listener for
 * its clicks, the date picker and the occurrence-count picker.
 */
class ZReminderPickerView: FrameLayout, View.OnClickListener, TimePicker.OnTimeChangedListener,
    OnDateSelectedListener, NumberPicker.OnValueChangeListener, NumberPicker.OnScrollListener {

    private var pickerViewContainer: ConstraintLayout? = null
    private lateinit var binding: ZreminderPickerViewBinding

    /**
     * Built at field initialisation, before any constructor body runs, so the picker selection
     * colours resolve against the dark or light app style chosen here.
     */
    @Suppress("DEPRECATION")
    private val contextThemeWrapper = ContextThemeWrapper(
        context, if (!isDarkMode(
            context
        )
    ) R.style.AppStyle_NoteBook else R.style.AppStyle_Dark)
    private var recurrenceModel: RecurrenceModel? = null
    private var mContext: Context? = null
    /**
     * A null context fails here with a NullPointerException rather than producing a view without
     * resources.
     */
    constructor(context: Context?) : super(context!!) {
        this.mContext = context
        initView()
    }

    private fun initView() {
        // Inflated without a parent, so the root is attached explicitly by addView below.
        binding = ZreminderPickerViewBinding.inflate(LayoutInflater.from(mContext))
        pickerViewContainer = binding.root_2
        addView(pickerViewContainer)
        // Initial state is the expanded date picker with the end-date options hidden.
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
        // Occurrence count is limited to 1..999 and does not wrap, so scrolling past 999 stops
        // instead of jumping back to 1.
        binding.noOfOccurencePicker?.minValue = 1
        binding.noOfOccurencePicker?.maxValue = 999
        binding.noOfOccurencePicker?.wrapSelectorWheel = false
        binding.noOfOccurencePicker?.setOnValueChangedListener(this)
        binding.noOfOccurencePicker?.setOnScrollListener(this)
        if (isDarkMode(context)) {
            binding.datePicker?.setSelectionColor(resources.getColor(R.color.bottombar_color_dark, contextThemeWrapper.theme))
            binding.endDatePicker?.setSelectionColor(resources.getColor(R.color.bottombar_color_dark, contextThemeWrapper.theme))
        }else {
            binding.datePicker?.setSelectionColor(resources.getColor(R.color.date_picker_selection_color, contextThemeWrapper.theme))
            binding.endDatePicker?.setSelectionColor(resources.getColor(R.color.date_picker_selection_color, contextThemeWrapper.theme))
        }
        // Guest accounts and accounts without a valid email address get no email notification
        // option.
        if (mAccountUtil.isGuest ||!isValidEmail(mAccountUtil.getUserEmail()) ) {
            hideEmailNotificationContainer()
        }
        // Values are initialised before the premium check so that check's enabled state and
        // colours are applied last.
        initializeValues()
        // Without the recurring feature the repeat value is disabled and greyed out and the
        // premium badge is shown.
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
        // Follows the device's 12/24-hour setting.
        binding.timePicker.setIs24HourView(DateFormat.is24HourFormat(mContext))
        // The info marker on the custom option is only removed when the custom feature is enabled.
        if (PaidFrameworkUtils.getInstance().isFeatureEnabled("com.zoho.notebook.reminder.custom")) {
            binding.customOptionInfo.visibility = View.GONE
        }
    }

    /**
     * Shows the end condition, then refreshes the summary text from the current recurrence rule.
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

}
