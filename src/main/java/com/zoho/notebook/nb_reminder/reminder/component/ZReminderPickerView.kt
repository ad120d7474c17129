package com.zoho.notebook.nb_reminder.reminder.component

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import android.widget.TimePicker
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener
import com.shawnlin.numberpicker.NumberPicker
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZReminder
import com.zoho.notebook.nb_reminder.databinding.ZreminderPickerViewBinding
import com.zoho.notebook.nb_reminder.reminder.models.RecurrenceModel
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import java.util.ArrayList
import java.util.Calendar

class ZReminderPickerView(context: Context, private val contextThemeWrapper: ContextThemeWrapper, private val zReminderBottomSheet: ZReminderBottomSheet, private val mStructuredContentId: Long?, private val mZNote: ZNote?, private val mZNoteDataHelper: ZNoteDataHelper,
                          private val zReminderPickerViewListener: ZReminderPickerViewListener) : FrameLayout(context), View.OnClickListener, TimePicker.OnTimeChangedListener,
        OnDateSelectedListener, NumberPicker.OnValueChangeListener, NumberPicker.OnScrollListener {

    interface ZReminderPickerViewListener {
        fun onCancel()
        fun onReminderSet(selectedDate: Calendar, rRule: String, isUpdate: Boolean, isEmailNotificationOn: Boolean)
        fun onCustomOptionTap(recurrenceModel: RecurrenceModel?, selectedDate: Calendar)
        fun showPremiumBottomSheet(featureId: String, recurrenceModel: RecurrenceModel?, selectedDate: Calendar, animate: Boolean)
        fun onShowAppUpdate()
    }

    private lateinit var binding: ZreminderPickerViewBinding
    private var mContext: Context? = context
    var mSelectedDate: Calendar? = null
    var mCalendar: Calendar? = null
    var mZReminder: ZReminder? = null
    var isUpdate: Boolean = false
    private var selectedRepeatMode: Int = 0
    private var recurrenceModel: RecurrenceModel? = null
    private var currentScrollState = 0
    private var valueChangeTriggered: Boolean = false
    private var pickerViewContainer: ConstraintLayout? = null

    private val mAccountUtil: AccountUtil by lazy {
        AccountUtil()
    }

    init {
        initView()
        // Set after initView(), so any value that initView() gives currentScrollState is replaced
        // by -1.
        currentScrollState = -1
    }

    private fun expandDateTimePicker() {
        hideEndDateOptions()
        binding.dateTimePickerContainer.visibility = VISIBLE
        binding.dateTitle.visibility = VISIBLE
        binding.doneDate.visibility = VISIBLE

        binding.reminderSet.visibility = INVISIBLE
        binding.reminderTitle.visibility = INVISIBLE

        if (CommonUtils.animationsEnabled(mContext!!)) {
            // Moves the picker one display width to the right with zero duration, so the slide
            // below always starts from off screen whatever its last position was.
            ObjectAnimator.ofFloat(binding.dateTimePickerContainer, "x", DisplayUtils.getDisplayWidth(context, false).toFloat()).setDuration(0).start()
            // The config container slides left by the full display width while the picker slides
            // in to x = 0, so the two views move together.
            val fadeAnim = ObjectAnimator.ofFloat(binding.reminderConfigContainer, "x", -DisplayUtils.getDisplayWidth(context, false).toFloat())
            val fadeAnim2 = ObjectAnimator.ofFloat(binding.dateTimePickerContainer, "x", 0.0f)
            val animatorList = ArrayList<Animator>()
            animatorList.add(fadeAnim)
            animatorList.add(fadeAnim2)
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(animatorList)
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {

                }

                // Only the end of the animation hides the config container. A cancelled set leaves
                // it VISIBLE, because the other callbacks are empty.
                override fun onAnimationEnd(animation: Animator) {
                    binding.reminderConfigContainer.visibility = View.GONE
                    binding.dateTimePickerContainer.visibility = View.VISIBLE
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationStart(animation: Animator) {

                }
            })
            animatorSet.start()
        } else {
            // Without animations the config view becomes INVISIBLE rather than GONE, so it keeps
            // its place in the layout, unlike the animated path.
            binding.reminderConfigContainer.visibility = View.INVISIBLE
            binding.dateTimePickerContainer.visibility = View.VISIBLE
        }
    }

    private fun expandRepeatValues() {
        // Without the recurring feature this method only shows the premium sheet, passing the
        // current time as the selected date, and leaves the repeat list collapsed.
        if(!PaidFrameworkUtils.getInstance().isFeatureEnabled("com.zoho.notebook.reminder.recurring"))
        {
            zReminderPickerViewListener.showPremiumBottomSheet("com.zoho.notebook.reminder.recurring",recurrenceModel,Calendar.getInstance(),false)
            return
        }
        if(PaidFrameworkUtils.getInstance().isFeatureEnabled("com.zoho.notebook.reminder.custom"))
            binding.customOptionInfo.visibility = View.GONE
        else
            binding.customOptionInfo.visibility = View.VISIBLE
        binding.repeatValueExpanded.visibility = View.VISIBLE
        binding.repeatValueCollapsed.visibility = View.GONE

        var isEnabled = true
        val buildFlavor = NoteBookBaseApplication.getInstance().getCurrentBuildFlavor();
        // The guest account check applies only to flavors that CommonUtils treats as non-PS. Other
        // flavors always keep the custom options enabled.
        if (CommonUtils.isNonPsVariant(buildFlavor)) {
            isEnabled = !AccountUtil.isGuestAccount()
        }
        showOrHideCustomOptions(isEnabled)
        // Turns off layout transitions so expanding the repeat list and hiding the summary label
        // happen at once instead of animating against each other.
        binding.reminderConfigContainer?.layoutTransition = null
        if (binding.rruleStringLabel?.text?.isNotEmpty() == true) {
            binding.rruleStringLabel?.visibility = View.INVISIBLE
        }
        setEndDateBelowCustomOptionView()
        // Restores the layout transition only after 300 ms, so the visibility changes made above
        // happen without animation; the recurrence summary label and end date value then appear
        // with the transition enabled.
        Handler().postDelayed({
            binding.reminderConfigContainer?.layoutTransition = LayoutTransition()
            // Throws if recurrenceModel or its frequency is null when the delayed block runs, so
            // this path assumes a recurrence model has been set before the repeat values are
            // expanded.
            if (recurrenceModel?.frequency!!.isNotEmpty()) {
                // The summary label is shown again only for a real recurrence; "NEVER" keeps it
                // hidden even when it still holds text.
                if (recurrenceModel?.frequency != "NEVER") {
                    if (binding.rruleStringLabel?.text?.isNotEmpty() == true) {
                        binding.rruleStringLabel?.visibility = View.VISIBLE
                    }
                }
            }

            showEndDateValue()
        }, 300)
    }
}
