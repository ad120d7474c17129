/*
 * Shows a single note reminder inside a FrameLayout. Loading first picks the reminder and works
 * out which occurrence to show in mCalendar. It then styles the date text, fills the recurrence
 * label through the bottom sheet's converter, and toggles the mark-as-done row and an upgrade or
 * renew banner. Taps on the date, remove and mark-as-done views go to ZReminderDetailViewListener.
 * The first load runs from init, and loadReminderDetailData is public so callers can load again.
 */
package com.zoho.notebook.nb_reminder.reminder.component

import android.app.AlertDialog
import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZReminder
import com.zoho.notebook.nb_reminder.R
import com.zoho.notebook.nb_reminder.databinding.ZreminderDetailViewBinding
import com.zoho.notebook.nb_reminder.reminder.ZReminderUtils
import com.zoho.notebook.nb_reminder.reminder.models.RecurrenceModel
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import java.util.Calendar

class ZReminderDetailView(
    context: Context,
    val contextThemeWrapper:ContextThemeWrapper,
    private val zReminderBottomSheet: ZReminderBottomSheet,
    private val mStructuredContentId: Long?,
    val mZNote: ZNote?,
    val mZNoteDataHelper: ZNoteDataHelper,
    private val zReminderDetailViewListener:ZReminderDetailViewListener): FrameLayout(context), View.OnClickListener {

    /**
     * Holds the inflated binding root, which initView attaches as this view's only child.
     */
    private var detailViewContainer: ConstraintLayout? = null
    private lateinit var binding: ZreminderDetailViewBinding

    /**
     * Stays null when no reminder matches, and every later load skips its display block in that
     * case.
     */
    var mZReminder: ZReminder? = null
    var recurrenceModel: RecurrenceModel? = null
    private var mContext: Context? = context
    /**
     * Created on first use and never cleared, so a load whose reminder has no reminder_time keeps
     * the previously computed time.
     */
    var mCalendar: Calendar? = null
    /**
     * This runs after the property initializers above it, so mContext is already set when initView
     * inflates with it.
     */
    init{
        initView()
    }


    private fun hideMarkAsDone() {
        binding.divider2.visibility = View.GONE
        binding.markAsDone.visibility = View.GONE
        binding.divider3.visibility = View.GONE
    }

    private fun initView(){
        // Inflated without a parent, so the root is added below with the FrameLayout's default
        // layout params.
        binding = ZreminderDetailViewBinding.inflate(LayoutInflater.from(mContext))
        detailViewContainer = binding.root
        addView(detailViewContainer)
        binding.markAsDone.setOnClickListener(this)
        binding.removeReminder.setOnClickListener(this)
        binding.dateTimeValue.setOnClickListener(this)
        // Must run after binding is assigned, because it writes to the bound views.
        loadReminderDetailData()
    }

    private fun initializeCalendarValues() {
        mZReminder?.reminder_time?.let {

            if (mCalendar == null) {
                mCalendar = Calendar.getInstance()
            }

            // Recurring reminders show their first or most recent occurrence; others show the stored time
            if (mZReminder?.recurrenceNextOccurrence == null ||  !isValidString(mZReminder?.recurrence_value)) {
                // Chosen when there is no next occurrence or the recurrence value is not a valid
                // string, so the stored reminder time is shown unchanged.
                mCalendar?.time = mZReminder?.reminder_time!!
            } else if (mZReminder?.completedDueDate != null) {
                // Once a completed due date exists, the most recently passed occurrence is shown
                // instead of the first one.
                mCalendar?.time = ZReminderUtils.getRecentOccurredDate(mZReminder!!)
            } else {
                val firstOccurenceDateFromRrule =
                    ZReminderUtils.getFirstOccurenceDateFromRrule(mZReminder!!.recurrence_value!!, mZReminder!!.reminder_time!!)
                mCalendar?.time = firstOccurenceDateFromRrule
            }
        }

        // Parsed separately from the calendar. An empty value or a parse failure leaves any
        // earlier recurrenceModel in place, and failures are only logged.
        if (!TextUtils.isEmpty(mZReminder?.recurrence_value)) {
            try {
                recurrenceModel = ZReminderUtils.getRecurrenceModelFromRRule(mZReminder?.recurrence_value!!)
            } catch (e: Exception) {
                Log.logException(e)
            }
        }

    }

    fun loadReminderDetailData(){
        // A structured content id of -1 means the reminder comes from the note's reminder list
        // rather than from a structured-content lookup.
        if(mStructuredContentId != null && mStructuredContentId == -1L){
            mZNote?.resetReminders()
            // Cleared first so that a list with no matching entry leaves nothing to display.
            mZReminder = null
            val reminders = mZNote?.reminders
            if(reminders != null && reminders.size > 0){
                for(reminder in reminders) {
                    // Takes the first entry of type "reminder/time" that is not removed, and the
                    // break ignores any later matches.
                    if (!TextUtils.isEmpty(reminder.type) && reminder.type == "reminder/time" && !reminder.removed) {
                        mZReminder = mZNoteDataHelper.getReminderForId(reminder.id)
                        initializeCalendarValues()
                        break
                    }
                }
            }
        }  else {
            // A null id leaves mZReminder null, so initializeCalendarValues does nothing and the
            // display block is skipped.
            mZReminder =  mStructuredContentId?.let { mZNoteDataHelper.getReminderForStructureId(it) }
            initializeCalendarValues()
        }

        if(mZReminder != null) {
            val reminderDate = mCalendar?.time
            // Relies on mCalendar having been set, which happens only when the reminder has a
            // reminder_time.
            binding.dateTimeValue.text = ZReminderUtils.getReminderDisplayDate(reminderDate!!)
            if(mZReminder?.status == 100){
                // A status of 100 strikes the date through and dims it to 70%; the else branch
                // clears only that flag bit, so other paint flags survive.
                binding.dateTimeValue.paintFlags = binding.dateTimeValue.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                binding.dateTimeValue.alpha = .7f
            } else{
                binding.dateTimeValue.paintFlags =
                    binding.dateTimeValue.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                binding.dateTimeValue.alpha = 1.0f
            }

            val currentCalendar = Calendar.getInstance()
            // A date earlier than now uses delete_color, and any other date uses the theme's
            // commonTextColor attribute.
            if(mCalendar?.time?.before(currentCalendar.time) == true){
                binding.dateTimeValue.setTextColor(ResourcesCompat.getColor(resources, R.color.delete_color, context.theme))
            } else{
                val tv = TypedValue()
                context.theme.resolveAttribute(R.attr.commonTextColor, tv, true)
                binding.dateTimeValue.setTextColor(tv.data)
            }

            if (!mZReminder?.recurrence_value.isNullOrEmpty() && isValidString(mZReminder?.recurrence_value!!)) {
                // The label is made visible before conversion, so the callback only has to hide it
                // when the converted string comes back empty.
                binding.rruleStringLabel.visibility = View.VISIBLE
                zReminderBottomSheet.parseAndGetRecurrenceRuleAsString(mZReminder?.recurrence_value!!, object :ZReminderBottomSheet.RRuleToStringConverterListener{
                    override fun onConverted(rRuleAsStr: String) {
                        if(rRuleAsStr.isEmpty()){
                            binding.rruleStringLabel.visibility = View.GONE
                        } else{
                            binding.rruleStringLabel.text = resources.getString(R.string.recurrence_string, rRuleAsStr)
                        }
                    }
                })
            } else{
                binding.rruleStringLabel.visibility = View.GONE
            }

            // Mark-as-done and its two dividers use the same status-100 test as the strikethrough
            // above.
            if(mZReminder?.status == 100){
                hideMarkAsDone()
            } else{
                showMarkAsDone()
            }

            // The banner appears only for custom recurrences while the
            // "com.zoho.notebook.reminder.custom" feature is disabled. The renew texts replace the
            // upgrade texts when the user preferences report an expired plan.
            if (ZReminderUtils.isCustomRecurrenceReminder(mZReminder) && !PaidFrameworkUtils.getInstance().isFeatureEnabled("com.zoho.notebook.reminder.custom")) {
                binding.planExpiryContainer.visibility = View.VISIBLE
                if (NoteBookBaseApplication.getInstance().userPreferences.hasExpiredPlan) {
                    val expiredDescription =binding.planExpiryContainer.findViewById<CustomTextView>(R.id.expiry_description)
                    expiredDescription.text = mContext!!.resources.getString(R.string.renew_recurrence_notification)
                    val buyButton = binding.planExpiryContainer.findViewById<CustomTextView>(R.id.upgradeCta)
                    buyButton.text = mContext!!.resources.getString(R.string.renew_caption)
                } else {
                    val expiredDescription =binding.planExpiryContainer.findViewById<CustomTextView>(R.id.expiry_description)
                    expiredDescription.text = mContext!!.resources.getString(R.string.upgrade_recurrence_notification)
                    val buyButton = binding.planExpiryContainer.findViewById<CustomTextView>(R.id.upgradeCta)
                    buyButton.text = mContext!!.resources.getString(R.string.caption_upgrade)
                }
            } else {
                binding.planExpiryContainer.visibility = View.GONE
            }
            // The click handler is attached on every load whatever the banner's visibility, and it
            // logs the renew event only for an expired plan before opening the paid sheet.
            binding.planExpiryContainer.setOnClickListener {
                if (NoteBookBaseApplication.getInstance().userPreferences.hasExpiredPlan) {
                    Analytics.logEvent("reminder-RENEW_SUBSCRIPTION")
                }
                zReminderDetailViewListener.showPaidSheet()
            }

        }
    }

    private fun showMarkAsDone() {
        binding.divider2.visibility = View.VISIBLE
        binding.markAsDone.visibility = View.VISIBLE
        binding.divider3.visibility = View.VISIBLE
    }


    /**
     * Dispatches on the clicked view's id, and ids not listed here are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.dateTimeValue -> {
                // Opening a custom recurrence reminder needs the custom-reminder feature; without
                // it an upgrade dialog appears instead.
                if(!PaidFrameworkUtils.getInstance().isFeatureEnabled("com.zoho.notebook.reminder.custom")
                    && ZReminderUtils.isCustomRecurrenceReminder(mZReminder)){
                    AlertDialog.Builder(getContextThemeWrapper(context)!!)
                        .setMessage(context.resources.getString(R.string.upgrade_recurrence))
                        .setPositiveButton(context.resources.getString(R.string.caption_upgrade)) { _, _ ->
                            zReminderDetailViewListener.showPaidSheet()
                        }.show()
                    // Returning here keeps onReminderValueTap from firing while the upgrade dialog
                    // is up.
                    return
                }
                zReminderDetailViewListener.onReminderValueTap()
            }

            R.id.removeReminder -> {
                zReminderDetailViewListener.onRemoveReminder()
            }

            R.id.markAsDone -> {
                zReminderDetailViewListener.onMarkAsDone()
            }
        }
    }

    /**
     * Builds a new AlertDialogTheme wrapper around the given context on every call, separate from
     * the contextThemeWrapper property.
     */
    fun getContextThemeWrapper(context: Context?): ContextThemeWrapper? {
        return ContextThemeWrapper(context, R.style.AlertDialogTheme)
    }

    /**
     * Callbacks the host implements; this view calls the remove, mark-as-done, value-tap and
     * paid-sheet methods from its click handlers.
     */
    interface ZReminderDetailViewListener{
        fun onRemoveReminder()
        fun onMarkAsDone()
        fun onEndDateChange(rRule: String)
        fun onReminderValueTap()
        fun showPaidSheet()
    }
}
