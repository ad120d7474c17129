package com.zoho.notebook.nb_reminder.reminder.component

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.TimePicker
import androidx.appcompat.view.ContextThemeWrapper
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener
import com.shawnlin.numberpicker.NumberPicker
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZReminder
import com.zoho.notebook.nb_reminder.R
import com.zoho.notebook.nb_reminder.databinding.ZreminderPickerViewBinding
import com.zoho.notebook.nb_reminder.reminder.ZReminderUtils
import com.zoho.notebook.nb_reminder.reminder.models.RecurrenceModel
import com.zoho.notebook.nb_reminder.reminder.utils.OneDayDecorator
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class ZReminderPickerView(
        val contextThemeWrapper: ContextThemeWrapper,
        private val zReminderBottomSheet: ZReminderBottomSheet,
        private val mStructuredContentId: Long?,
        val mZNote: ZNote?
) : FrameLayout(contextThemeWrapper), View.OnClickListener, TimePicker.OnTimeChangedListener, OnDateSelectedListener, NumberPicker.OnValueChangeListener, NumberPicker.OnScrollListener {

    private lateinit var binding: ZreminderPickerViewBinding
    private var isUpdate: Boolean = false
    var mCalendar: Calendar? = null
    var mSelectedDate: Calendar? = null
    var mZReminder: ZReminder? = null
    var recurrenceModel: RecurrenceModel? = null
    val mZNoteDataHelper: ZNoteDataHelper = ZNoteDataHelper(contextThemeWrapper)

    private var mContext: Context? = null

    val mAccountUtil: AccountUtil by lazy { AccountUtil() }

    private fun showOrHideCustomOptions(isShow: Boolean){
        binding.customOption.visibility = if(isShow) View.VISIBLE else View.GONE
        // The info view is toggled only while the custom reminder feature is not enabled;
        // otherwise its visibility is left as it is.
        if(!PaidFrameworkUtils.getInstance()
                .isFeatureEnabled("com.zoho.notebook.reminder.custom")){
            binding.customOptionInfo.visibility = if(isShow) View.VISIBLE else View.GONE
        }
        binding.divider9.visibility = if(isShow) View.VISIBLE else View.GONE
    }

    private fun showTimePicker() {
        binding.datePicker?.visibility = View.GONE
        binding.timePicker?.visibility = View.VISIBLE
    }

    fun collapseDateTimePicker() {
        val selectedDateTime = Calendar.getInstance()
        // Calendar months are zero-based while the picker's date month is one-based, hence the
        // minus one (a picker month of 3 becomes 2, March). Each value is forced non-null, so this
        // throws if no date is selected.
        selectedDateTime.set(binding.datePicker?.selectedDate?.date?.year!!,
                (binding.datePicker?.selectedDate?.date?.month!!.toInt()-1),
                binding.datePicker?.selectedDate?.date?.day!!.toInt(),
                binding.timePicker?.getDate()?.hours!!,
                binding.timePicker?.getDate()?.minutes!!)
        binding.dateTimeValue?.text = ZReminderUtils.getReminderDisplayDate(selectedDateTime.time)

        val currentTime = Calendar.getInstance()

        // A past date/time stays selectable but is shown in the delete colour; a future one uses
        // the theme's common text colour.
        if(selectedDateTime.time.before(currentTime.time)){
            binding.dateTimeValue?.setTextColor(resources.getColor(R.color.delete_color, context.theme))
        }else{
            val typedValue = TypedValue()
            val theme: Resources.Theme = context.getTheme()
            theme.resolveAttribute(R.attr.commonTextColor, typedValue, true)
            binding.dateTimeValue?.setTextColor(typedValue.data)
        }

        binding.reminderConfigContainer?.visibility = View.VISIBLE
        binding.dateTitle?.visibility = View.INVISIBLE
        binding.doneDate?.visibility = View.INVISIBLE
        binding.reminderSet?.visibility = View.VISIBLE
        binding.reminderTitle?.visibility = View.VISIBLE

        // Runs only when system animations are on; otherwise the containers are swapped instantly
        // in the else branch, so the end state is the same either way.
        if(CommonUtils.animationsEnabled(mContext!!))
        {
            // Zero-duration jump parks the config container one display width to the left, so
            // slide2 starts it offscreen and moves it back to x = 0.
            val slide1: Animator = ObjectAnimator.ofFloat(binding.reminderConfigContainer, "x",
                    -DisplayUtils.getDisplayWidth(getContext(), false).toFloat())
            slide1.duration = 0
            slide1.start()

            val slide2: Animator = ObjectAnimator.ofFloat(binding.reminderConfigContainer, "x", 0f)

            val slide3: Animator = ObjectAnimator.ofFloat(binding.dateTimePickerContainer, "x",
                    DisplayUtils.getDisplayWidth(getContext(), false).toFloat())

            val list: MutableList<Animator> = ArrayList()
            list.add(slide2)
            list.add(slide3)

            val animatorSet = AnimatorSet()
            animatorSet.playTogether(list)
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                // The picker container is hidden only after the slide finishes; hiding it earlier
                // would cut the outgoing slide short.
                override fun onAnimationEnd(animation: Animator) {
                    binding.reminderConfigContainer?.visibility = View.VISIBLE
                    binding.dateTimePickerContainer?.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
            animatorSet.start()
        }else{
            binding.reminderConfigContainer?.visibility = View.VISIBLE
            binding.dateTimePickerContainer?.visibility = View.GONE
        }

    }

    /**
     * Collapsing the repeat list also hides the custom options, then moves the end date back below
     * the collapsed repeat view.
     */
    fun collapseRepeatValues() {
        showOrHideCustomOptions(false)
        binding.repeatValueExpanded.visibility = View.GONE
        binding.repeatValueCollapsed.visibility = View.VISIBLE
        setEndDateBelowRepeatValueView()
        showEmailNotificationContainer()
    }

    fun fetchReminderData() {
        // A structured content id of -1 selects the note-level path; only a non-removed
        // "reminder/time" reminder counts, and the first match wins.
        if (mStructuredContentId == -1L) {
            /**
             * Based on the reminder type and structure content id -1, we will list out the
             * reminders first and if we have atleast one reminder with type reminder/time,
             * then we are going to update the time which will update the first reminder from
             * the list.
             */
            val reminders = mZNote?.reminders
            if (reminders != null && reminders.size > 0) {
                val iterator: Iterator<ZReminder> = reminders.iterator()
                while (iterator.hasNext()) {
                    val reminder = iterator.next()
                    if (!TextUtils.isEmpty(reminder.type) && reminder.type == "reminder/time" && !reminder.removed) {
                        isUpdate = true
                        mZReminder = mZNoteDataHelper.getReminderForId(reminder.id)
                        initializeCalendarValues()
                        break
                    }
                }
            }

        } else {
            // For any other id, including null, the reminder is looked up by structure id; update
            // mode turns on only when one is found.
            mZReminder = mStructuredContentId?.let { mZNoteDataHelper.getReminderForStructureId(it) }
            if (mZReminder != null) {
                isUpdate = true
            }
            // Runs even when no reminder was found, so the default calendar below still applies
            // when this leaves mCalendar null.
            initializeCalendarValues()
        }

        if (recurrenceModel == null) {
            recurrenceModel = RecurrenceModel()
        }

        // Default for a new reminder is now plus 15 minutes, on the minute: 10:07:42 becomes
        // 10:22:00.
        if(mCalendar == null) {
            mCalendar = Calendar.getInstance()
            mCalendar!!.add(Calendar.MINUTE, 15)
            mCalendar!!.set(Calendar.SECOND, 0)
            mCalendar!!.set(Calendar.MILLISECOND, 0)
        }

        // Needs mContext to be set before this call, or the non-null assertion throws.
        binding.datePicker?.addDecorator(OneDayDecorator(mContext!!))
    }

    /**
     * Uses only the picker's hour and minute on today's date; callers read just the hours and
     * minutes from the result.
     */
    fun TimePicker.getDate() : Date {
        return Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, this@getDate.hour)
            set(Calendar.MINUTE, this@getDate.minute)
        }.time
    }

    var currentScrollState = 0
}
