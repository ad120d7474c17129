/*
 * Edits a recurrence rule through pickers, toggles and a day grid, and hands the edited model back
 * through a listener. The caller first calls loadCustomRepeatData, which stores clone() of the
 * given RecurrenceModel and the selected date, sets the interval and time-unit pickers, and opens
 * the week, month or year section; each section runs setValuesForView to fill its controls and
 * seed defaults. After that, every user action goes through one of the listener callbacks and
 * changes recurrenceModel directly. NumberPicker events are debounced by a 150 ms Handler post
 * into pickerOnSelect. Done writes the interval and frequency and passes the model to
 * onCustomOptionsSave; back calls onCancel. Week days are shown in the order of the default
 * locale's first day of the week, and two parallel arrays keep picker positions tied to RRULE day
 * codes.
 */
package com.zoho.notebook.nb_reminder.reminder.component

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ToggleButton
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButtonToggleGroup
import com.shawnlin.numberpicker.NumberPicker
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_reminder.R
import com.zoho.notebook.nb_reminder.databinding.ZreminderCustomRepeatViewBinding
import com.zoho.notebook.nb_reminder.reminder.ReminderConstants
import com.zoho.notebook.nb_reminder.reminder.models.RecurrenceModel
import com.zoho.notebook.nb_reminder.reminder.widgets.DayGrid
import java.util.Calendar

class ZReminderCustomRepeatView(context: Context, val contextThemeWrapper: ContextThemeWrapper, private val zReminderBottomSheet : ZReminderBottomSheet, private val zReminderCustomRepeatViewListener : ZReminderCustomRepeatViewListener) :
    FrameLayout(context), NumberPicker.OnValueChangeListener, NumberPicker.OnScrollListener, MaterialButtonToggleGroup.OnButtonCheckedListener,
    View.OnClickListener, CompoundButton.OnCheckedChangeListener, DayGrid.DayGridListener {

    /**
     * Model that every handler edits. It stays null until loadCustomRepeatData runs. The ?. calls
     * then do nothing, but each checkNotNull on it throws IllegalStateException, so no control
     * should be used before loading.
     */
    private var recurrenceModel : RecurrenceModel? = null
    /**
     * Root of the inflated binding, added as this FrameLayout's only child in initView.
     */
    private var customRepeatViewContainer: ConstraintLayout? = null
    /**
     * Set in initView, which init calls first, so every later method can use it.
     */
    private lateinit var binding: ZreminderCustomRepeatViewBinding
    /**
     * Date the reminder starts on. Its DAY_OF_MONTH seeds monthly day selections and its MONTH
     * seeds yearly months. checkNotNull throws if it is used before loadCustomRepeatData.
     */
    private var mSelectedDate: Calendar? = null
    /**
     * Debounce flag. It is true while a delayed pickerOnSelect is pending, so further scroll or
     * value events within that 150 ms window schedule nothing more.
     */
    var valueChangeTriggered : Boolean = false
    /**
     * 1-based picker position of a grouped entry, computed in initView as indexOf + 1 on the
     * week-day array and used when a stored day list is shown in a picker.
     */
    private var weekdayIndexValue: Int = -1
    /**
     * Same as weekdayIndexValue, for the weekend entry.
     */
    var weekendIndexValue: Int = -1
    /**
     * Position of the "day" entry. It is last of the eight entries, so indexOf gives 7 and this
     * becomes 8, the value pickerOnSelect tests for.
     */
    private var dayIndexValue: Int = -1
    /**
     * Last NumberPicker scroll state. init sets it to -1 to mean that no scroll has happened, and
     * onValueChange reacts only when it is 0 or -1.
     */
    var currentScrollState = 0

    /**
     * The constructor context, read with !! by CommonUtils.animationsEnabled in the two month
     * animations.
     */
    private var mContext : Context? = null

    /**
     * Callbacks to the owner. onCustomOptionsSave gets the edited model when Done is tapped;
     * onCancel runs when back is tapped.
     */
    interface ZReminderCustomRepeatViewListener {
        fun onCustomOptionsSave(recurrenceModel: RecurrenceModel?)
        fun onCancel()
    }

    /**
     * Order matters here: initView must run first because binding is lateinit and everything else
     * reads it.
     */
    init {
        weekdayIndexValue = -1
        weekendIndexValue = -1
        dayIndexValue = -1
        mContext = context
        initView()
        // Reset after initView so that a value change before any scroll still schedules
        // pickerOnSelect.
        currentScrollState = -1
    }

    // Day names ordered by the locale's first day of the week, followed by the "day" entry
    private fun getWeekDayArray() : Array<String> {
        val sunday = resources.getString(R.string.sunday)
        val monday = resources.getString(R.string.monday)
        val tuesday = resources.getString(R.string.tuesday)
        val wednesday = resources.getString(R.string.wednesday)
        val thursday = resources.getString(R.string.thursday)
        val friday = resources.getString(R.string.friday)
        val saturday = resources.getString(R.string.saturday)
        val day = resources.getString(R.string.day)
        // Only Saturday, Monday and Sunday have their own order; any other first day falls back to
        // the Sunday order. "day" is always index 7. With a Monday-first locale, index 0 is Monday
        // and index 6 is Sunday.
        return when(Calendar.getInstance().firstDayOfWeek) {
            Calendar.SATURDAY -> {
                arrayOf(saturday, sunday, monday, tuesday, wednesday, thursday, friday, day)
            }
            Calendar.MONDAY -> {
                arrayOf(monday, tuesday, wednesday, thursday, friday, saturday, sunday, day)
            }
            Calendar.SUNDAY -> {
                arrayOf(sunday, monday, tuesday, wednesday, thursday, friday, saturday, day)
            }
            else -> {
                arrayOf(sunday, monday, tuesday, wednesday, thursday, friday, saturday, day)
            }
        }
    }

    /**
     * Maps an RRULE day code to the string resource getWeekDayResourceIdArray uses. Only the full
     * seven-code list in this exact order maps to the "day" entry. Any other string gives -1, and
     * callers that add 1 to indexOf of it end up with picker value 0.
     */
    private fun getWeekDayIdFromRRuleFormat(weekdayString : String) : Int {
        return when(weekdayString) {
            "SU" -> R.string.sunday
            "MO" -> R.string.monday
            "TU" -> R.string.tuesday
            "WE" -> R.string.wednesday
            "TH" -> R.string.thursday
            "FR" -> R.string.friday
            "SA" -> R.string.saturday
            "SU,MO,TU,WE,TH,FR,SA" -> R.string.day
            else -> -1
        }
    }

    /**
     * Builds a new map from day resource id to tick image on each call, following the same locale
     * order that setCustomWeekDayOrder uses for the toggle labels. The tick shown for a day
     * therefore sits on the toggle carrying its name. Index 7, "day", gets no entry.
     */
    private fun getWeekDayImageViewArray() : HashMap<Int, AppCompatImageView> {
        val weekDayResourceIdArray = getWeekDayResourceIdArray()
        val weekDayImageViewMap : HashMap<Int, AppCompatImageView> = HashMap()
        weekDayImageViewMap[weekDayResourceIdArray[0]] = binding.firstWeekDayToggleTick
        weekDayImageViewMap[weekDayResourceIdArray[1]] = binding.secondWeekDayToggleTick
        weekDayImageViewMap[weekDayResourceIdArray[2]] = binding.thirdWeekDayToggleTick
        weekDayImageViewMap[weekDayResourceIdArray[3]] = binding.fourthWeekDayToggleTick
        weekDayImageViewMap[weekDayResourceIdArray[4]] = binding.fifthWeekDayToggleTick
        weekDayImageViewMap[weekDayResourceIdArray[5]] = binding.sixthWeekDayToggleTick
        weekDayImageViewMap[weekDayResourceIdArray[6]] = binding.seventhWeekDayToggleTick
        return weekDayImageViewMap
    }

    /**
     * weekdayIndex is a 0-based index into getWeekDayResourceIdArray; the pickers pass value - 1.
     * With a Monday-first locale, index 6 gives "SU" and index 7 gives the joined DAY_LIST. Ids
     * not listed give an empty string, and an index outside 0..7 throws.
     */
    private fun getWeekDayInRRuleFormat(weekdayIndex : Int) : String {
        val intValue = getWeekDayResourceIdArray()[weekdayIndex]
        return when(intValue) {
            R.string.sunday -> "SU"
            R.string.monday -> "MO"
            R.string.tuesday -> "TU"
            R.string.wednesday -> "WE"
            R.string.thursday -> "TH"
            R.string.friday -> "FR"
            R.string.saturday -> "SA"
            R.string.weekday -> ReminderConstants.WEEKDAY_LIST.joinToString(",")
            R.string.weekend_day -> ReminderConstants.WEEKEND_LIST.joinToString(",")
            R.string.day -> ReminderConstants.DAY_LIST.joinToString(",")
            else -> ""
        }
    }

    /**
     * Must keep the same order as getWeekDayArray so that position i names the same day in both,
     * since picker values are read through this array while labels come from the other.
     */
    private fun getWeekDayResourceIdArray() : Array<Int> {
        val sunday = R.string.sunday
        val monday = R.string.monday
        val tuesday = R.string.tuesday
        val wednesday = R.string.wednesday
        val thursday = R.string.thursday
        val friday = R.string.friday
        val saturday = R.string.saturday
        val day = R.string.day
        return when(Calendar.getInstance().firstDayOfWeek) {
            Calendar.SATURDAY -> {
                arrayOf(saturday, sunday, monday, tuesday, wednesday, thursday, friday, day)
            }
            Calendar.MONDAY -> {
                arrayOf(monday, tuesday, wednesday, thursday, friday, saturday, sunday, day)
            }
            Calendar.SUNDAY -> {
                arrayOf(sunday, monday, tuesday, wednesday, thursday, friday, saturday, day)
            }
            else -> {
                arrayOf(sunday, monday, tuesday, wednesday, thursday, friday, saturday, day)
            }
        }
    }

    // At least one week day always stays selected
    private fun handleWeekDayToggleSelection(imageView: AppCompatImageView, weekdayIndex : Int) {
        // Does nothing when the model or its week-day collection is null.
        if(recurrenceModel?.weekDayArray != null) {
            val weekDay = getWeekDayInRRuleFormat(weekdayIndex)
            // A tap removes the day only when it is present and at least one other day remains.
            // Otherwise the tap falls to the add branch, so tapping the single selected day keeps
            // it selected with its tick shown.
            if(checkNotNull(recurrenceModel?.weekDayArray).contains(weekDay) && (checkNotNull(recurrenceModel?.weekDayArray).size > 1)) {
                checkNotNull(recurrenceModel?.weekDayArray).remove(weekDay)
                imageView.visibility = GONE
            } else {
                checkNotNull(recurrenceModel?.weekDayArray).add(weekDay)
                imageView.visibility = View.VISIBLE
            }
        }
    }

    private fun initView() {
        // Inflated without a parent and then attached with addView, so the layout root becomes
        // this FrameLayout's child.
        binding = ZreminderCustomRepeatViewBinding.inflate(LayoutInflater.from(context))
        customRepeatViewContainer = binding.root
        addView(customRepeatViewContainer)
        // Interval picker covers 1..999 without wrapping. Its value is read only in
        // saveCustomRecurrence, since pickerOnSelect has no branch for its id.
        binding.everyNumberPicker.minValue = 1
        binding.everyNumberPicker.maxValue = 999
        binding.everyNumberPicker.wrapSelectorWheel = false
        binding.everyNumberPicker.setOnValueChangedListener(this)
        binding.everyNumberPicker.setOnScrollListener(this)


        // Picker values 1..4 map to DAILY, WEEKLY, MONTHLY and YEARLY, both in pickerOnSelect and
        // in saveCustomRecurrence.
        val frequencyArray = arrayOf(resources.getString(R.string.day), resources.getString(R.string.week), resources.getString(R.string.month), resources.getString(R.string.year))
        binding.everyTimeUnitPicker.minValue = 1
        binding.everyTimeUnitPicker.maxValue = 4
        binding.everyTimeUnitPicker.displayedValues = frequencyArray
        binding.everyTimeUnitPicker.wrapSelectorWheel = false
        binding.everyTimeUnitPicker.setOnValueChangedListener(this)
        binding.everyTimeUnitPicker.setOnScrollListener(this)


        // Six ordinal entries. Values 1..5 are stored as setPosition directly, and value 6
        // ("last") is stored as -1.
        val weekValueArray = arrayOf(resources.getString(R.string.first), resources.getString(R.string.second), resources.getString(R.string.third), resources.getString(R.string.fourth), resources.getString(R.string.fifth), resources.getString(R.string.last))
        binding.weekNumberPickerForMonth.displayedValues = weekValueArray
        binding.weekNumberPickerForMonth.minValue = 1
        binding.weekNumberPickerForMonth.maxValue = 6
        binding.weekNumberPickerForMonth.wrapSelectorWheel = false
        binding.weekNumberPickerForMonth.setOnValueChangedListener(this)
        binding.weekNumberPickerForMonth.setOnScrollListener(this)

        binding.weekNumberPickerForYear.displayedValues = weekValueArray
        binding.weekNumberPickerForYear.minValue = 1
        binding.weekNumberPickerForYear.maxValue = 6
        binding.weekNumberPickerForYear.wrapSelectorWheel = false
        binding.weekNumberPickerForYear.setOnValueChangedListener(this)
        binding.weekNumberPickerForYear.setOnScrollListener(this)

        // Eight entries, so the day pickers range over 1..8 and value 8 is the "day" entry.
        val weekDayArray = getWeekDayArray()
        // Looked up by string, so the result depends on whether the localized text appears in the
        // eight-entry array; absent text gives 0.
        weekdayIndexValue = weekDayArray.indexOf(context.getString(R.string.weekday)) + 1
        weekendIndexValue = weekDayArray.indexOf(context.getString(R.string.weekend_day)) + 1
        dayIndexValue = weekDayArray.indexOf(context.getString(R.string.day)) + 1


        binding.weekDayPickerForMonth.displayedValues = weekDayArray
        binding.weekDayPickerForMonth.minValue = 1
        binding.weekDayPickerForMonth.maxValue = weekDayArray.size
        binding.weekDayPickerForMonth.wrapSelectorWheel = false
        binding.weekDayPickerForMonth.setOnValueChangedListener(this)
        binding.weekDayPickerForMonth.setOnScrollListener(this)

        binding.weekDayPickerForYear.displayedValues = weekDayArray
        binding.weekDayPickerForYear.minValue = 1
        binding.weekDayPickerForYear.maxValue = weekDayArray.size
        binding.weekDayPickerForYear.wrapSelectorWheel = false
        binding.weekDayPickerForYear.setOnValueChangedListener(this)
        binding.weekDayPickerForYear.setOnScrollListener(this)

        // everyDay is checked before the listener is added, so this initial check does not reach
        // onButtonChecked and the model is not touched.
        binding.monthlyFrequencyToggle.check(R.id.everyDay)
        binding.monthlyFrequencyToggle.addOnButtonCheckedListener(this)
        // Day taps in the month grid arrive in onDaySelected.
        binding.monthDayGridLayout.dayGridListener = this
        // All twelve month toggles report to onCheckedChanged, which maps each id to its month
        // number 1..12.
        binding.monthPickerIncludeId.janGrid.setOnCheckedChangeListener(this)
        binding.monthPickerIncludeId.febGrid.setOnCheckedChangeListener(this)
        binding.monthPickerIncludeId.marGrid.setOnCheckedChangeListener(this)
        binding.monthPickerIncludeId.aprGrid.setOnCheckedChangeListener(this)
        binding.monthPickerIncludeId.mayGrid.setOnCheckedChangeListener(this)
        binding.monthPickerIncludeId.junGrid.setOnCheckedChangeListener(this)
        binding.monthPickerIncludeId.julGrid.setOnCheckedChangeListener(this)
        binding.monthPickerIncludeId.augGrid.setOnCheckedChangeListener(this)
        binding.monthPickerIncludeId.sepGrid.setOnCheckedChangeListener(this)
        binding.monthPickerIncludeId.octGrid.setOnCheckedChangeListener(this)
        binding.monthPickerIncludeId.novGrid.setOnCheckedChangeListener(this)
        binding.monthPickerIncludeId.decGrid.setOnCheckedChangeListener(this)
        binding.doneBtn.setOnClickListener(this)
        binding.backBtn.setOnClickListener(this)

        binding.firstWeekDayToggle.setOnClickListener(this)
        binding.secondWeekDayToggle.setOnClickListener(this)
        binding.thirdWeekDayToggle.setOnClickListener(this)
        binding.fourthWeekDayToggle.setOnClickListener(this)
        binding.fifthWeekDayToggle.setOnClickListener(this)
        binding.sixthWeekDayToggle.setOnClickListener(this)
        binding.seventhWeekDayToggle.setOnClickListener(this)
        // Tapping the label flips the switch. The switch's listener then runs
        // loadYearMonthOnOptions through onCheckedChanged.
        binding.yearMonthOnLabel.setOnClickListener(this)
        binding.yearMonthOnSwitch.setOnCheckedChangeListener(this)
        // Labels the seven toggles in locale order. It needs binding, so it runs after inflation.
        setCustomWeekDayOrder()
    }

    /**
     * Shows or hides the yearly "on the Nth week day" options and brings the model in line.
     * Setting isChecked to a new value fires onCheckedChanged, which calls this method again with
     * the same value. A call from setValuesForView can therefore run the body twice; a call from
     * the switch listener does not loop, because the value is unchanged.
     */
    private fun loadYearMonthOnOptions(isChecked : Boolean) {
        binding.yearMonthOnSwitch.isChecked = isChecked
        if(isChecked) {
            binding.yearMonthOnOptionsContainer.visibility = View.VISIBLE
            // A set position of -1 means "last", shown as the sixth picker entry
            if(recurrenceModel?.setPosition == 0) {
                // 0 means no position chosen yet, and it becomes 1, the first entry.
                recurrenceModel?.setPosition = 1
            } else if(recurrenceModel?.setPosition == -1) {
                binding.weekNumberPickerForYear.value = 6
            } else {
                // Positions 1..5 map straight to picker values 1..5.
                binding.weekNumberPickerForYear.value = checkNotNull(recurrenceModel?.setPosition)
            }

            val yearlyWeekDayArray = recurrenceModel?.yearlyWeekDayArray
            // With no stored days, Sunday is stored as "SU" and the picker is set to Sunday's
            // 1-based position: 1 in a Sunday-first locale, 7 in a Monday-first one.
            if(yearlyWeekDayArray.isNullOrEmpty()) {
                recurrenceModel?.yearlyWeekDayArray = HashSet()
                recurrenceModel?.yearlyWeekDayArray?.add("SU")
                binding.weekDayPickerForYear.value = getWeekDayResourceIdArray().indexOf(R.string.sunday) + 1
            } else {
                // A stored list is shown as a grouped entry by size and content: 2 codes including
                // a weekend code, 5 including a weekday code, or 7 including any day code.
                when {
                    (yearlyWeekDayArray.size == 2 && yearlyWeekDayArray.any { ReminderConstants.WEEKEND_LIST.contains(it) }) -> {
                        binding.weekDayPickerForYear.value = weekendIndexValue
                    }
                    (yearlyWeekDayArray.size == 5 && yearlyWeekDayArray.any { ReminderConstants.WEEKDAY_LIST.contains(it) }) -> {
                        binding.weekDayPickerForYear.value = weekdayIndexValue
                    }
                    (yearlyWeekDayArray.size == 7 && yearlyWeekDayArray.any { ReminderConstants.DAY_LIST.contains(it) }) -> {
                        binding.weekDayPickerForYear.value = dayIndexValue
                    }
                    else -> {
                        // Each code moves the picker in turn, so a single code selects its day;
                        // with several codes the one iterated last wins. A code the mapping does
                        // not know gives value 0.
                        for(checkValue in yearlyWeekDayArray) {
                            binding.weekDayPickerForYear.value = (getWeekDayResourceIdArray().indexOf(getWeekDayIdFromRRuleFormat(checkValue)) + 1)
                        }
                    }
                }
            }
            // Posted on the current thread's looper 300 ms later, after the options become
            // visible, so the bottom sheet scrolls far enough to show them.
            Handler().postDelayed({
                zReminderBottomSheet.smoothScrollTo(5000)
            }, 300)
        } else {
            // Switching off clears setPosition and the yearly day list, so the saved model carries
            // no yearly week-day part.
            binding.yearMonthOnOptionsContainer.visibility = View.GONE
            recurrenceModel?.setPosition = 0
            recurrenceModel?.yearlyWeekDayArray = HashSet()
        }
    }

    // The last selected month cannot be unchecked
    private fun onMonthGridSelected(toggleButton: ToggleButton, isChecked : Boolean, monthInt : Int) {
        // monthInt is 1..12, as passed by onCheckedChanged.
        if(isChecked) {
            recurrenceModel?.selectedMonths?.add(monthInt)
        } else {
            if(checkNotNull(recurrenceModel?.selectedMonths).size > 1) {
                recurrenceModel?.selectedMonths?.remove(monthInt)
            } else if(checkNotNull(recurrenceModel?.selectedMonths).size == 1) {
                if(recurrenceModel?.selectedMonths?.contains(monthInt) == true) {
                    toggleButton.isChecked = true
                }
            }
        }
    }


    // Handles the picked value once, shortly after scrolling settles
    override fun onScrollStateChange(picker: NumberPicker?, scrollState: Int) {
        // 0 is the idle state. pickerOnSelect reads picker.value when the post runs, 150 ms after
        // scrolling stops, not the value at event time.
        if(scrollState == 0) {
            if(!valueChangeTriggered) {
                valueChangeTriggered = true
                Handler().postDelayed({
                    valueChangeTriggered = false
                    pickerOnSelect(picker?.id, picker?.value)
                }, 150)
            }
        }
        Log.e("Notes", "Scroll: ${picker?.scrollY}")
        // Kept so that onValueChange can skip changes made during a scroll; the idle callback
        // handles those.
        currentScrollState = scrollState
    }

    /**
     * oldVal and newVal are ignored and the picker is read again when the post runs. A value
     * change outside a scroll (state 0 or -1) schedules at most one pickerOnSelect per 150 ms
     * window.
     */
    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        val currentScrollState = this.currentScrollState
        if(currentScrollState == 0 || currentScrollState == -1) {
            if (!valueChangeTriggered) {
                valueChangeTriggered = true
                Handler().postDelayed({
                    valueChangeTriggered = false
                    pickerOnSelect(picker?.id, picker?.value)
                }, 150)
            }
        }
    }
    /**
     * Applies a settled picker value to the model. A null or unhandled id does nothing.
     */
    private fun pickerOnSelect(id : Int?, value : Int?) {
        when(id) {
            // Each frequency clears the fields of the other frequencies before showing its own
            // section. DAILY clears all three and hides every section. Both the month and year
            // resets set setPosition to 0.
            R.id.everyTimeUnitPicker -> {
                when (value) {
                    1 -> {
                        recurrenceModel?.frequency = "DAILY"
                        resetWeekRecurrenceConfig()
                        resetMonthRecurrenceConfig()
                        resetYearRecurrenceConfig()
                        hideAllCustomOptions()
                        Analytics.logEvent("reminder-REPEAT_CUSTOM_DAILY")
                    }
                    2 -> {
                        recurrenceModel?.frequency = "WEEKLY"
                        resetMonthRecurrenceConfig()
                        resetYearRecurrenceConfig()
                        showWeekCustomOptions()
                        Analytics.logEvent("reminder-REPEAT_CUSTOM_WEEKLY")
                    }
                    3 -> {
                        recurrenceModel?.frequency = "MONTHLY"
                        resetWeekRecurrenceConfig()
                        resetYearRecurrenceConfig()
                        showMonthCustomOptions()
                        Analytics.logEvent("reminder-REPEAT_CUSTOM_MONTHLY")
                    }
                    4 -> {
                        recurrenceModel?.frequency = "YEARLY"
                        resetWeekRecurrenceConfig()
                        resetMonthRecurrenceConfig()
                        showYearCustomOptions()
                        Analytics.logEvent("reminder-REPEAT_CUSTOM_YEARLY")
                    }
                }
            }
            // Picking a week number switches monthly to mode 2 (on a week day) and clears the day
            // grid in both the model and the view. Value 6 is stored as -1, "last".
            R.id.weekNumberPickerForMonth -> {
                recurrenceModel?.monthlyFrequencyMode = 2
                recurrenceModel?.monthDayArray = HashSet()
                binding.monthDayGridLayout.setCheckedDates(checkNotNull(recurrenceModel?.monthDayArray))
                recurrenceModel?.setPosition = if(binding.weekNumberPickerForMonth.value == 6) {
                    Analytics.logEvent("reminder-MONTHLY_LAST")
                    -1
                } else {
                    binding.weekNumberPickerForMonth.value
                }
            }
            // Value 8 is the "day" entry and stores the full DAY_LIST. Any other value v stores
            // the code at index v - 1; with a Monday-first locale, v = 1 stores "MO". The
            // analytics tag for value 8 depends on whether the position is "last".
            R.id.weekDayPickerForMonth -> {
                recurrenceModel?.monthlyFrequencyMode = 2
                recurrenceModel?.monthDayArray = HashSet()
                binding.monthDayGridLayout.setCheckedDates(checkNotNull(recurrenceModel?.monthDayArray))
                // clear() on a null list does nothing, and so do the adds that follow.
                recurrenceModel?.monthlyWeekDayArray?.clear()
                if(binding.weekDayPickerForMonth.value == 8) {
                    if(recurrenceModel?.setPosition == -1) {
                        Analytics.logEvent("reminder-MONTHLY_LAST_DAY")
                    } else {
                        Analytics.logEvent("reminder-MONTHLY_ON_DAY")
                    }
                    recurrenceModel?.monthlyWeekDayArray?.addAll(ReminderConstants.DAY_LIST)
                } else {
                    recurrenceModel?.monthlyWeekDayArray?.add(getWeekDayInRRuleFormat(binding.weekDayPickerForMonth.value - 1))
                }
            }
            // Same mapping as the monthly week number. The yearly options have no mode field to
            // switch.
            R.id.weekNumberPickerForYear -> {
                recurrenceModel?.setPosition = if(binding.weekNumberPickerForYear.value == 6) {
                    Analytics.logEvent("reminder-YEARLY_LAST")
                    -1
                } else {
                    binding.weekNumberPickerForYear.value
                }
            }
            // Same mapping as the monthly week-day picker, writing to the yearly day list.
            R.id.weekDayPickerForYear -> {
                recurrenceModel?.yearlyWeekDayArray?.clear()
                if(binding.weekDayPickerForYear.value == 8) {
                    if(recurrenceModel?.setPosition == -1) {
                        Analytics.logEvent("reminder-YEARLY_LAST_DAY")
                    } else {
                        Analytics.logEvent("reminder-YEARLY_ON_DAY")
                    }
                    recurrenceModel?.yearlyWeekDayArray?.addAll(ReminderConstants.DAY_LIST)
                } else {
                    recurrenceModel?.yearlyWeekDayArray?.add(getWeekDayInRRuleFormat(binding.weekDayPickerForYear.value - 1))
                }
            }
        }
    }

    /**
     * Mode 0 means that no monthly style has been chosen. setValuesForView treats 0 under MONTHLY
     * as "seed the day grid".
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

    private fun resetYearRecurrenceConfig() {
        recurrenceModel?.setPosition = 0
        recurrenceModel?.selectedMonths = HashSet()
        recurrenceModel?.yearlyWeekDayArray = HashSet()
    }

    /**
     * Reads the interval and time unit from the pickers when Done is tapped, so both take effect
     * even if a debounced pickerOnSelect has not run yet. All other fields were already written by
     * the handlers. The time-unit picker's 1..4 range means one branch always matches. It always
     * returns true.
     */
    private fun saveCustomRecurrence(): Boolean {
        val repeatInterval = binding.everyNumberPicker.value
        val repeatPeriod = binding.everyTimeUnitPicker.value
        recurrenceModel?.interval = repeatInterval
        when(repeatPeriod) {
            1 -> {
                recurrenceModel?.frequency = "DAILY"

            }
            2 -> {
                recurrenceModel?.frequency = "WEEKLY"

            }
            3 -> {
                recurrenceModel?.frequency = "MONTHLY"
            }
            4 -> {
                recurrenceModel?.frequency = "YEARLY"
            }
        }
        return true
    }

    /**
     * Called both when a button in the monthly style group is checked and when one is unchecked.
     */
    override fun onButtonChecked(
        group: MaterialButtonToggleGroup?,
        checkedId: Int,
        isChecked: Boolean
    ) {
        if(isChecked) {
            if(checkedId == R.id.everyDay) {
                // Checking the style that is already active returns before anything is reset, so
                // the chosen days survive.
                if(recurrenceModel?.monthlyFrequencyMode == 1) {
                    binding.monthlyFrequencyToggle.check(R.id.everyDay)
                    return
                }
                // Switching to the day grid clears the week-day part. If no days are stored, it
                // seeds the selected date's day of month; a date on the 14th gives {14}.
                // mSelectedDate must be set.
                showMonthDayGridLayout()
                recurrenceModel?.monthlyFrequencyMode = 1
                recurrenceModel?.setPosition = 0
                recurrenceModel?.monthlyWeekDayArray = HashSet()
                if(recurrenceModel?.monthDayArray.isNullOrEmpty()) {
                    recurrenceModel?.monthDayArray = HashSet()
                    recurrenceModel?.monthDayArray?.add(checkNotNull(mSelectedDate).get(Calendar.DAY_OF_MONTH))
                    binding.monthDayGridLayout.setCheckedDates(checkNotNull(recurrenceModel?.monthDayArray))
                }
            } else if(checkedId == R.id.onDay) {
                if(recurrenceModel?.monthlyFrequencyMode == 2) {
                    binding.monthlyFrequencyToggle.check(R.id.onDay)
                    return
                }
                // Switching to "on a week day" clears grid days, turns position 0 into 1 and seeds
                // Sunday when no week day is stored. The picker moves to Sunday's locale position.
                showMonthOnDayLayout()
                recurrenceModel?.monthlyFrequencyMode = 2
                recurrenceModel?.monthDayArray = HashSet()
                if(recurrenceModel?.setPosition == 0) {
                    recurrenceModel?.setPosition = 1
                }
                if(recurrenceModel?.monthlyWeekDayArray.isNullOrEmpty()) {
                    recurrenceModel?.monthlyWeekDayArray = HashSet()
                    recurrenceModel?.monthlyWeekDayArray?.add("SU")
                    binding.weekDayPickerForMonth.value = getWeekDayResourceIdArray().indexOf(R.string.sunday) + 1
                }
            }
        } else {
            // Keep the current mode's button checked when it gets unchecked
            if((binding.monthlyFrequencyToggle.checkedButtonId == -1) && (checkedId == R.id.everyDay) && (recurrenceModel?.monthlyFrequencyMode == 1)) {
                binding.monthlyFrequencyToggle.check(R.id.everyDay)
            }
            if((binding.monthlyFrequencyToggle.checkedButtonId == -1) && (checkedId == R.id.onDay) && (recurrenceModel?.monthlyFrequencyMode == 2)) {
                binding.monthlyFrequencyToggle.check(R.id.onDay)
            }
        }
    }

    /**
     * Month toggles map January..December to 1..12. This matches Calendar.MONTH + 1, which
     * setValuesForView uses to seed the yearly month.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when(buttonView.id) {
            R.id.yearMonthOnSwitch -> {
                loadYearMonthOnOptions(isChecked)
            }
            R.id.janGrid -> {
                onMonthGridSelected(binding.monthPickerIncludeId.janGrid, isChecked, 1)
            }
            R.id.febGrid -> {
                onMonthGridSelected(binding.monthPickerIncludeId.febGrid, isChecked, 2)
            }
            R.id.marGrid -> {
                onMonthGridSelected(binding.monthPickerIncludeId.marGrid, isChecked, 3)
            }
            R.id.aprGrid -> {
                onMonthGridSelected(binding.monthPickerIncludeId.aprGrid, isChecked, 4)

            }
            R.id.mayGrid -> {
                onMonthGridSelected(binding.monthPickerIncludeId.mayGrid, isChecked, 5)
            }
            R.id.junGrid -> {
                onMonthGridSelected(binding.monthPickerIncludeId.junGrid, isChecked, 6)
            }
            R.id.julGrid -> {
                onMonthGridSelected(binding.monthPickerIncludeId.julGrid, isChecked, 7)
            }
            R.id.augGrid -> {
                onMonthGridSelected(binding.monthPickerIncludeId.augGrid, isChecked, 8)
            }
            R.id.sepGrid -> {
                onMonthGridSelected(binding.monthPickerIncludeId.sepGrid, isChecked, 9)
            }
            R.id.octGrid -> {
                onMonthGridSelected(binding.monthPickerIncludeId.octGrid, isChecked, 10)
            }
            R.id.novGrid -> {
                onMonthGridSelected(binding.monthPickerIncludeId.novGrid, isChecked, 11)
            }
            R.id.decGrid -> {
                onMonthGridSelected(binding.monthPickerIncludeId.decGrid, isChecked, 12)
            }
        }
    }

    /**
     * Public, and also used by the DAILY branch of pickerOnSelect. It hides the three frequency
     * sections but does not change the model.
     */
    fun hideAllCustomOptions() {
        binding.weekDayContainer.visibility = View.GONE
        binding.monthCustomOptionContainer.visibility = View.GONE
        binding.yearCustomOptionContainer.visibility = View.GONE
    }

    /**
     * Toggle positions 0..6 set here are the same indexes onClick passes to
     * handleWeekDayToggleSelection, so a toggle's label and the RRULE code it adds always agree.
     */
    private fun setCustomWeekDayOrder() {
        val weekDayArray = getWeekDayArray()
        binding.firstWeekDayToggle.text = weekDayArray[0]
        binding.secondWeekDayToggle.text = weekDayArray[1]
        binding.thirdWeekDayToggle.text = weekDayArray[2]
        binding.fourthWeekDayToggle.text = weekDayArray[3]
        binding.fifthWeekDayToggle.text = weekDayArray[4]
        binding.sixthWeekDayToggle.text = weekDayArray[5]
        binding.seventhWeekDayToggle.text = weekDayArray[6]
    }

    /**
     * Pushes the model into every section's controls and seeds defaults into the model where it is
     * empty. It runs each time a section is shown, and all blocks run whatever the frequency, each
     * with its own guard. Several control updates here fire listeners that change the model again.
     */
    private fun setValuesForView() {
        // Non-empty list: each day's tick follows whether its code is stored. A new map is built
        // for every lookup.
        if(recurrenceModel?.weekDayArray != null && recurrenceModel?.weekDayArray.isNullOrEmpty().not()) {
            getWeekDayImageViewArray()[R.string.sunday]?.visibility = if((checkNotNull(recurrenceModel?.weekDayArray).contains("SU"))) {
                View.VISIBLE
            } else {
                GONE
            }
            getWeekDayImageViewArray()[R.string.monday]?.visibility = if((checkNotNull(recurrenceModel?.weekDayArray).contains("MO"))) {
                View.VISIBLE
            } else {
                GONE
            }
            getWeekDayImageViewArray()[R.string.tuesday]?.visibility = if((checkNotNull(recurrenceModel?.weekDayArray).contains("TU"))) {
               View.VISIBLE
            } else {
                GONE
            }
            getWeekDayImageViewArray()[R.string.wednesday]?.visibility = if((checkNotNull(recurrenceModel?.weekDayArray).contains("WE"))) {
                View.VISIBLE
            } else {
                GONE
            }
            getWeekDayImageViewArray()[R.string.thursday]?.visibility = if((checkNotNull(recurrenceModel?.weekDayArray).contains("TH"))) {
                View.VISIBLE
            } else {
                GONE
            }
            getWeekDayImageViewArray()[R.string.friday]?.visibility = if((checkNotNull(recurrenceModel?.weekDayArray).contains("FR"))) {
                View.VISIBLE
            } else {
                GONE
            }
            getWeekDayImageViewArray()[R.string.saturday]?.visibility = if((checkNotNull(recurrenceModel?.weekDayArray).contains("SA"))) {
                View.VISIBLE
            } else {
                GONE
            }
        } else {
            // Empty or null list: every tick is hidden before the weekly default is applied.
            binding.firstWeekDayToggleTick.visibility = GONE
            binding.secondWeekDayToggleTick.visibility = GONE
            binding.thirdWeekDayToggleTick.visibility = GONE
            binding.fourthWeekDayToggleTick.visibility = GONE
            binding.fifthWeekDayToggleTick.visibility = GONE
            binding.sixthWeekDayToggleTick.visibility = GONE
            binding.seventhWeekDayToggleTick.visibility = GONE
            // Weekly with no days chosen: preselect today's week day
            if(recurrenceModel?.frequency == "WEEKLY") {
                // The add calls do nothing when the week-day collection is null, although the tick
                // is still shown.
                when(Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
                    Calendar.SUNDAY -> {
                        getWeekDayImageViewArray()[R.string.sunday]?.visibility = View.VISIBLE
                        recurrenceModel?.weekDayArray?.add("SU")
                    }
                    Calendar.MONDAY -> {
                        getWeekDayImageViewArray()[R.string.monday]?.visibility = View.VISIBLE
                        recurrenceModel?.weekDayArray?.add("MO")
                    }
                    Calendar.TUESDAY -> {
                        getWeekDayImageViewArray()[R.string.tuesday]?.visibility = View.VISIBLE
                        recurrenceModel?.weekDayArray?.add("TU")
                    }
                    Calendar.WEDNESDAY -> {
                        getWeekDayImageViewArray()[R.string.wednesday]?.visibility = View.VISIBLE
                        recurrenceModel?.weekDayArray?.add("WE")
                    }
                    Calendar.THURSDAY -> {
                        getWeekDayImageViewArray()[R.string.thursday]?.visibility = View.VISIBLE
                        recurrenceModel?.weekDayArray?.add("TH")
                    }
                    Calendar.FRIDAY -> {
                        getWeekDayImageViewArray()[R.string.friday]?.visibility = View.VISIBLE
                        recurrenceModel?.weekDayArray?.add("FR")
                    }
                    Calendar.SATURDAY -> {
                        getWeekDayImageViewArray()[R.string.saturday]?.visibility = View.VISIBLE
                        recurrenceModel?.weekDayArray?.add("SA")
                    }
                }
            }
        }

        // Stored grid days mean day-grid style. The check() may go through onButtonChecked, which
        // returns early when the mode is already 1.
        if(recurrenceModel?.monthDayArray.isNullOrEmpty().not()) {
            binding.monthlyFrequencyToggle.check(R.id.everyDay)
            binding.weekDayPickerContainerForMonth.visibility = View.GONE
            binding.weekNumberPickerForMonth.visibility = View.GONE
            binding.monthDayGridLayout.visibility = View.VISIBLE
            binding.monthDayGridLayout.setCheckedDates(checkNotNull(recurrenceModel?.monthDayArray))
        }

        // A monthly rule with no style chosen defaults to the grid with the selected date's day; a
        // date on the 14th adds 14. monthDayArray must not be null here for checkNotNull to pass.
        if((recurrenceModel?.monthlyFrequencyMode == 0)) {
            if(recurrenceModel?.frequency == "MONTHLY") {
                binding.monthlyFrequencyToggle.check(R.id.everyDay)
                binding.weekDayPickerContainerForMonth.visibility = View.GONE
                binding.weekNumberPickerForMonth.visibility = View.GONE
                binding.monthDayGridLayout.visibility = View.VISIBLE
                recurrenceModel?.monthDayArray?.add(checkNotNull(mSelectedDate).get(Calendar.DAY_OF_MONTH))
                binding.monthDayGridLayout.setCheckedDates(checkNotNull(recurrenceModel?.monthDayArray))
            }
        }

        // On-week-day style hides the grid without removing it from the layout (INVISIBLE) and
        // maps setPosition onto the picker the same way loadYearMonthOnOptions does for the yearly
        // picker.
        if(recurrenceModel?.monthlyFrequencyMode == 2 ) {
            binding.monthDayGridLayout.visibility = View.INVISIBLE
            if(recurrenceModel?.setPosition == 0) {
                recurrenceModel?.setPosition = 1
            } else if(recurrenceModel?.setPosition == -1) {
                binding.weekNumberPickerForMonth.value = 6
            } else {
                binding.weekNumberPickerForMonth.value = checkNotNull(recurrenceModel?.setPosition)
            }

            // With no stored day, Sunday is seeded and selected. Otherwise the toggle and both
            // pickers are shown, and the list is matched to a grouped entry by size or shown day
            // by day.
            if (recurrenceModel?.monthlyWeekDayArray.isNullOrEmpty()) {
                recurrenceModel?.monthlyWeekDayArray?.add("SU")
                binding.weekDayPickerForMonth.value = getWeekDayResourceIdArray().indexOf(R.string.sunday) + 1
            } else {
                binding.monthlyFrequencyToggle.check(R.id.onDay)
                binding.weekDayPickerContainerForMonth.visibility = View.VISIBLE
                binding.weekNumberPickerForMonth.visibility = View.VISIBLE
                when {
                    (recurrenceModel?.monthlyWeekDayArray?.size == 2 && (recurrenceModel?.monthlyWeekDayArray?.any { ReminderConstants.WEEKEND_LIST.contains(it) } == true)) -> {
                        binding.weekDayPickerForMonth.value = weekendIndexValue
                    }
                    (recurrenceModel?.monthlyWeekDayArray?.size == 5 && (recurrenceModel?.monthlyWeekDayArray?.any { ReminderConstants.WEEKDAY_LIST.contains(it) } == true)) -> {
                        binding.weekDayPickerForMonth.value = weekdayIndexValue
                    }
                    (recurrenceModel?.monthlyWeekDayArray?.size == 7 && (recurrenceModel?.monthlyWeekDayArray?.any { ReminderConstants.DAY_LIST.contains(it) } == true)) -> {
                        binding.weekDayPickerForMonth.value = dayIndexValue
                    }
                    else -> {
                        for(checkValue in checkNotNull(recurrenceModel?.monthlyWeekDayArray)) {
                            binding.weekDayPickerForMonth.value = (getWeekDayResourceIdArray().indexOf(getWeekDayIdFromRRuleFormat(checkValue)) + 1)
                        }
                    }
                }
            }
        }




        // For a yearly rule with no months, the selected date's month is seeded: Calendar.MONTH is
        // 0-based, so March (2) becomes 3. All toggles are then cleared, and each isChecked =
        // false runs onMonthGridSelected, which keeps the one seeded month.
        if(recurrenceModel?.frequency == "YEARLY") {
            if(recurrenceModel?.selectedMonths == null || recurrenceModel?.selectedMonths.isNullOrEmpty()) {
                recurrenceModel?.selectedMonths = HashSet()
                recurrenceModel?.selectedMonths?.add(checkNotNull(mSelectedDate).get(Calendar.MONTH) + 1)
                binding.monthPickerIncludeId.janGrid.isChecked = false
                binding.monthPickerIncludeId.febGrid.isChecked = false
                binding.monthPickerIncludeId.marGrid.isChecked = false
                binding.monthPickerIncludeId.aprGrid.isChecked = false
                binding.monthPickerIncludeId.mayGrid.isChecked = false
                binding.monthPickerIncludeId.junGrid.isChecked = false
                binding.monthPickerIncludeId.julGrid.isChecked = false
                binding.monthPickerIncludeId.augGrid.isChecked = false
                binding.monthPickerIncludeId.sepGrid.isChecked = false
                binding.monthPickerIncludeId.octGrid.isChecked = false
                binding.monthPickerIncludeId.novGrid.isChecked = false
                binding.monthPickerIncludeId.decGrid.isChecked = false
            }
            // Checking each stored month fires onMonthGridSelected with true, and the add finds
            // the month already in the set.
            for(selectedMonth in checkNotNull(recurrenceModel?.selectedMonths)) {
                when(selectedMonth) {
                    1 -> binding.monthPickerIncludeId.janGrid.isChecked = true
                    2 -> binding.monthPickerIncludeId.febGrid.isChecked = true
                    3 -> binding.monthPickerIncludeId.marGrid.isChecked = true
                    4 -> binding.monthPickerIncludeId.aprGrid.isChecked = true
                    5 -> binding.monthPickerIncludeId.mayGrid.isChecked = true
                    6 -> binding.monthPickerIncludeId.junGrid.isChecked = true
                    7 -> binding.monthPickerIncludeId.julGrid.isChecked = true
                    8 -> binding.monthPickerIncludeId.augGrid.isChecked = true
                    9 -> binding.monthPickerIncludeId.sepGrid.isChecked = true
                    10 -> binding.monthPickerIncludeId.octGrid.isChecked = true
                    11 -> binding.monthPickerIncludeId.novGrid.isChecked = true
                    12 -> binding.monthPickerIncludeId.decGrid.isChecked = true
                }
            }
            // The switch follows whether yearly week days are stored, which also shows or hides
            // their options.
            if(recurrenceModel?.yearlyWeekDayArray.isNullOrEmpty()) {
                loadYearMonthOnOptions(false)
            } else {
                loadYearMonthOnOptions(true)
            }
        }
    }

    /**
     * Shows only the month section and then fills it from the model.
     */
    private fun showMonthCustomOptions() {
        binding.weekDayContainer.visibility = View.GONE
        binding.monthCustomOptionContainer.visibility = View.VISIBLE
        binding.yearCustomOptionContainer.visibility = View.GONE
        setValuesForView()
    }

    /**
     * With animations enabled, the grid first jumps off screen to the left (-width, zero
     * duration). It then slides to x = 0 while both pickers slide out to x = width. Visibility is
     * fixed only when the set ends, so the pickers stay visible while they move out. Without
     * animations, visibility alone changes.
     */
    private fun showMonthDayGridLayout() {
        binding.monthDayGridLayout.visibility = View.VISIBLE
        if (CommonUtils.animationsEnabled(mContext!!)) {
            ObjectAnimator.ofFloat(
                binding.monthDayGridLayout,
                "x",
                -DisplayUtils.getDisplayWidth(context, false).toFloat()
            )
                .setDuration(0)
                .start()
            val alpha1 =
                ObjectAnimator.ofFloat(
                    binding.weekNumberPickerForMonth,
                    "x",
                    DisplayUtils.getDisplayWidth(context, false).toFloat(),
                )

            val alpha2 =
                ObjectAnimator.ofFloat(
                    binding.weekDayPickerContainerForMonth,
                    "x",
                    DisplayUtils.getDisplayWidth(context, false).toFloat(),
                )

            val alpha3 = ObjectAnimator.ofFloat(binding.monthDayGridLayout, "x", 0f)
            val list: MutableList<Animator> = ArrayList()
            list.add(alpha1)
            list.add(alpha3)
            list.add(alpha2)
            val set = AnimatorSet()
            set.playTogether(list)
            set.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    binding.monthDayGridLayout.visibility = View.VISIBLE
                    binding.weekNumberPickerForMonth.visibility = View.INVISIBLE
                    binding.weekDayPickerContainerForMonth.visibility = View.INVISIBLE
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            set.start()
        } else {
            binding.monthDayGridLayout.visibility = View.VISIBLE
            binding.weekNumberPickerForMonth.visibility = View.INVISIBLE
            binding.weekDayPickerContainerForMonth.visibility = View.INVISIBLE
        }
    }


    /**
     * The pickers are placed off screen to the right, the number picker at x = width and the day
     * picker at x = 1.5 × width. They then slide in to 0 and width / 2 while the grid slides to
     * -width. On a 1080 px display, the day picker goes from 1620 to 540.
     */
    private fun showMonthOnDayLayout() {
        binding.weekNumberPickerForMonth.visibility = View.VISIBLE
        binding.weekDayPickerContainerForMonth.visibility = View.VISIBLE
        if (CommonUtils.animationsEnabled(mContext!!)) {
            ObjectAnimator.ofFloat(
                binding.weekNumberPickerForMonth,
                "x",
                DisplayUtils.getDisplayWidth(context, false).toFloat()
            )
                .setDuration(0)
                .start()
            ObjectAnimator.ofFloat(
                binding.weekDayPickerContainerForMonth,
                "x",
                DisplayUtils.getDisplayWidth(context, false) * 1.5f
            )
                .setDuration(0)
                .start()
            val alpha1 =
                ObjectAnimator.ofFloat(
                    binding.weekNumberPickerForMonth,
                    "x",
                    0f,
                )


            val alpha2 =
                ObjectAnimator.ofFloat(
                    binding.weekDayPickerContainerForMonth,
                    "x",
                    DisplayUtils.getDisplayWidth(context, false) / 2f,
                )

            val alpha3 =
                ObjectAnimator.ofFloat(
                    binding.monthDayGridLayout,
                    "x",
                    -DisplayUtils.getDisplayWidth(context, false).toFloat(),
                )
            val list: MutableList<Animator> = ArrayList()
            list.add(alpha1)
            list.add(alpha3)
            list.add(alpha2)
            val set = AnimatorSet()
            set.playTogether(list)
            set.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    binding.monthDayGridLayout.visibility = View.INVISIBLE
                    binding.weekNumberPickerForMonth.visibility = View.VISIBLE
                    binding.weekDayPickerContainerForMonth.visibility = View.VISIBLE
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            set.start()
        } else {
            binding.monthDayGridLayout.visibility = View.INVISIBLE
            binding.weekNumberPickerForMonth.visibility = View.VISIBLE
            binding.weekDayPickerContainerForMonth.visibility = View.VISIBLE
        }
    }

    /**
     * Shows only the week section and then fills its ticks from the model.
     */
    private fun showWeekCustomOptions() {
        binding.weekDayContainer.visibility = View.VISIBLE
        binding.monthCustomOptionContainer.visibility = View.GONE
        binding.yearCustomOptionContainer.visibility = View.GONE
        setValuesForView()
    }

    /**
     * Shows only the year section and then fills months and the yearly options from the model.
     */
    private fun showYearCustomOptions() {
        binding.weekDayContainer.visibility = View.GONE
        binding.monthCustomOptionContainer.visibility = View.GONE
        binding.yearCustomOptionContainer.visibility = View.VISIBLE
        setValuesForView()
    }

    /**
     * Entry point that the owner calls before the view is used. It keeps the result of clone() on
     * the model passed in and stores the start date that all seeding uses. A null, empty or NEVER
     * frequency selects the DAILY unit and opens no section.
     */
    fun loadCustomRepeatData(r: RecurrenceModel?, c : Calendar) {
        recurrenceModel = r?.clone()
        mSelectedDate = c
        if(recurrenceModel?.frequency.isNullOrEmpty() || recurrenceModel?.frequency == "NEVER") {
            binding.everyTimeUnitPicker.value = 1
        }
        // Throws IllegalStateException when the model or its interval is null.
        binding.everyNumberPicker.value = checkNotNull(recurrenceModel?.interval)
        // WEEKLY, MONTHLY and YEARLY each open their section, which runs setValuesForView. DAILY
        // only sets the picker.
        when(recurrenceModel?.frequency) {
            "DAILY" -> {
                binding.everyTimeUnitPicker.value = 1
            }
            "WEEKLY" -> {
                binding.everyTimeUnitPicker.value = 2
                showWeekCustomOptions()
            }
            "MONTHLY" -> {
                binding.everyTimeUnitPicker.value = 3
                showMonthCustomOptions()
            }
            "YEARLY" -> {
                binding.everyTimeUnitPicker.value = 4
                showYearCustomOptions()
            }
        }
    }

    /**
     * Dispatches taps on Done, back, the yearly label and the seven week-day toggles.
     */
    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.backBtn -> {
                zReminderCustomRepeatViewListener.onCancel()
            }
            R.id.yearMonthOnLabel -> {
                binding.yearMonthOnSwitch.isChecked = binding.yearMonthOnSwitch.isChecked.not()
            }
            R.id.doneBtn -> {
                // saveCustomRecurrence always returns true, so Done always passes the edited model
                // to the owner.
                if(saveCustomRecurrence()) {
                    zReminderCustomRepeatViewListener.onCustomOptionsSave(recurrenceModel)
                }
            }
            // The indexes 0..6 are positions in the locale-ordered day arrays, the same positions
            // setCustomWeekDayOrder used for the labels.
            R.id.firstWeekDayToggle -> {
                handleWeekDayToggleSelection(binding.firstWeekDayToggleTick, 0)
            }
            R.id.secondWeekDayToggle -> {
                handleWeekDayToggleSelection(binding.secondWeekDayToggleTick, 1)
            }
            R.id.thirdWeekDayToggle -> {
                handleWeekDayToggleSelection(binding.thirdWeekDayToggleTick, 2)
            }
            R.id.fourthWeekDayToggle -> {
                handleWeekDayToggleSelection(binding.fourthWeekDayToggleTick, 3)
            }
            R.id.fifthWeekDayToggle -> {
                handleWeekDayToggleSelection(binding.fifthWeekDayToggleTick, 4)
            }
            R.id.sixthWeekDayToggle -> {
                handleWeekDayToggleSelection(binding.sixthWeekDayToggleTick, 5)
            }
            R.id.seventhWeekDayToggle -> {
                handleWeekDayToggleSelection(binding.seventhWeekDayToggleTick, 6)
            }

        }
    }

    /**
     * Day-grid callback. The button's tag must be an Int day number; only 1..31 is handled, and a
     * tag of another type makes the cast throw.
     */
    override fun onDaySelected(v: CompoundButton, isSelected: Boolean) {
        val selectedDate = v.tag
        if(selectedDate != null) {
            val selectedDateInt = v.tag as Int
            if(selectedDateInt in 1..31) {
                // Selecting a day moves the rule to grid mode 1 and resets both on-day pickers to
                // their first entries.
                if(isSelected) {
                    recurrenceModel?.monthlyFrequencyMode = 1
                    binding.weekNumberPickerForMonth.value = 1
                    binding.weekDayPickerForMonth.value = 1
                    recurrenceModel?.monthDayArray?.add(v.tag as Int)
                } else {
                    // A deselect removes the day only while others remain. The grid is then
                    // redrawn from the model, so the last remaining day shows as checked again.
                    if(checkNotNull(recurrenceModel?.monthDayArray).size > 1) {
                        recurrenceModel?.monthDayArray?.remove(v.tag as Int)
                    }
                    binding.monthDayGridLayout.setCheckedDates(checkNotNull(recurrenceModel?.monthDayArray))
                }
            }
        }
    }

}
