package com.zoho.notebook.nb_reminder.reminder.component

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TimePicker
import androidx.constraintlayout.widget.ConstraintSet
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener
import com.shawnlin.numberpicker.NumberPicker
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.utils.KtExtensions.toast
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_reminder.R
import com.zoho.notebook.nb_reminder.databinding.ZreminderPickerViewBinding
import com.zoho.notebook.nb_reminder.reminder.models.RecurrenceModel
import java.util.Calendar

class ZReminderPickerView : FrameLayout, View.OnClickListener,
        TimePicker.OnTimeChangedListener, OnDateSelectedListener,
        NumberPicker.OnValueChangeListener, NumberPicker.OnScrollListener
{

    private val zReminderBottomSheet: ZReminderBottomSheet
    private val zReminderPickerViewListener: ZReminderPickerViewListener
    private lateinit var binding: ZreminderPickerViewBinding

    private val mAccountUtil: AccountUtil by lazy { AccountUtil() }

    private var mSelectedDate: Calendar? = null

    private var isUpdate  = false

    private var recurrenceModel: RecurrenceModel? = null
    private var valueChangeTriggered: Boolean = false

    interface ZReminderPickerViewListener {
        fun onReminderSet(selectedDate: Calendar, rRule: String, isUpdate: Boolean, isEmailNotificationOn:Boolean)
        fun onCancel()
        fun onShowAppUpdate()
        fun onCustomOptionTap(recurrenceModel: RecurrenceModel?, selectedDate: Calendar)
        fun showPremiumBottomSheet(featureId: String, recurrenceModel: RecurrenceModel?, selectedDate: Calendar, animate: Boolean)
    }

    constructor(context: Context, zReminderBottomSheet: ZReminderBottomSheet, zReminderPickerViewListener: ZReminderPickerViewListener) : super(context) {
        this.zReminderBottomSheet = zReminderBottomSheet
        this.zReminderPickerViewListener = zReminderPickerViewListener
        initView()
    }

    // Re-anchors the tick image to the top and bottom of the tapped option so it lines up with
    // that row. A null view throws.
    private fun moveTickIconForSelection(v: View?) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.reminderConfigContainer)
        constraintSet.connect(R.id.tickImageRepeatOption, ConstraintSet.TOP, v!!.id, ConstraintSet.TOP, 0)
        constraintSet.connect(R.id.tickImageRepeatOption, ConstraintSet.BOTTOM, v.id, ConstraintSet.BOTTOM, 0)
        constraintSet.applyTo(binding.reminderConfigContainer)
    }

    // Only the occurrence picker updates the model; the passed value is ignored and the picker's
    // current value is read instead. Other ids do nothing.
    private fun pickerOnSelect(integer: Int?, value: Int?) {
        when (integer) {
            R.id.noOfOccurencePicker -> recurrenceModel?.count =  binding.noOfOccurencePicker?.value!!
        }
    }

    // Clears every monthly field so switching frequency does not carry stale month days or weekday
    // positions into the rule.
    private fun resetMonthRecurrenceConfig() {
        recurrenceModel?.monthlyFrequencyMode = 0
        recurrenceModel?.setPosition = 0
        recurrenceModel?.monthDayArray = HashSet()
        recurrenceModel?.monthlyWeekDayArray = HashSet()
    }

    private fun resetWeekRecurrenceConfig() {
        recurrenceModel?.weekDayArray = HashSet()
    }

    // setPosition is shared with the monthly config, so resetting either mode zeroes it.
    private fun resetYearRecurrenceConfig() {
        recurrenceModel?.setPosition = 0
        recurrenceModel?.selectedMonths = HashSet()
        recurrenceModel?.yearlyWeekDayArray = HashSet()
    }

    // Moves the recurrence label under divider10 with a 5dp gap, below the custom option rows.
    private fun setEndDateBelowCustomOptionView() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.reminderConfigContainer)
        constraintSet.connect(R.id.rruleStringLabel, ConstraintSet.TOP, R.id.divider10, ConstraintSet.BOTTOM, DisplayUtils.dpToPx(context, 5))
        constraintSet.applyTo(binding.reminderConfigContainer)
    }

    // Moves the recurrence label under divider3 with a 5dp gap, directly below the repeat options.
    private fun setEndDateBelowRepeatValueView() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.reminderConfigContainer)
        constraintSet.connect(R.id.rruleStringLabel, ConstraintSet.TOP, R.id.divider3, ConstraintSet.BOTTOM, DisplayUtils.dpToPx(context, 5))
        constraintSet.applyTo(binding.reminderConfigContainer)
    }

    // Empty or invalid input hides the label without calling the converter; otherwise visibility
    // is decided asynchronously in the callback.
    private fun setRecurrenceValueString(recurrenceValue: String?) {
        if(recurrenceValue.isValidString()) {
            zReminderBottomSheet.parseAndGetRecurrenceRuleAsString(recurrenceValue!!, object: ZReminderBottomSheet.RRuleToStringConverterListener {
                override fun onConverted(rRuleAsStr: String) {
                    // An empty conversion result hides the label instead of showing the recurrence
                    // format with nothing in it.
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

    // Returns false only when the end date precedes the start date, and then the listener is not
    // notified; callers can keep the picker open on false.
    private fun setReminder(): Boolean {
        val endDateForRecurrence = recurrenceModel?.until
        val startDateForRecurrence = recurrenceModel?.startDate
        // Reject a recurrence whose end date lies before its start date
        if(endDateForRecurrence != null && startDateForRecurrence != null) {
            if(endDateForRecurrence.time < startDateForRecurrence.time) {
                context?.toast(R.string.end_date_invalid)
                return false
            }
        }
        // Compares the stored preference with the switch so an analytics event is logged only when
        // the user flipped the email setting.
        val isEmailNotificationOn = NoteBookBaseApplication.getInstance().userPreferences.isEnableNotifyViaEmail
        if(isEmailNotificationOn != binding.emailNotificationSwitch?.isChecked!!) {
            if(binding.emailNotificationSwitch?.isChecked!!) {
                Analytics.logEvent("reminder-RECEIVE_REMINDER_VIA_EMAIL_SMS_TURNED_ON")
            }
            else{
                Analytics.logEvent("reminder-RECEIVE_REMINDER_VIA_EMAIL_SMS_TURNED_OFF")
            }
        }
        // Requires mSelectedDate to be set beforehand; a null date throws here after the analytics
        // event has already been logged.
        zReminderPickerViewListener.onReminderSet(mSelectedDate!!, getRecurrenceRule(), isUpdate,
            binding.emailNotificationSwitch?.isChecked!!)
        return true
    }

    private fun showAppUpdateAlert() {
        zReminderPickerViewListener.onShowAppUpdate()
    }

    // Shows the date picker and hides the time picker, so only one of the two is visible.
    private fun showDatePicker() {
        binding.datePicker?.visibility =  View.VISIBLE
        binding.timePicker?.visibility =  View.GONE
    }

}
