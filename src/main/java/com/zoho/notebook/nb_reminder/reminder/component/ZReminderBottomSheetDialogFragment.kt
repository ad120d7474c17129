/*
 * Offers three reminder actions in a bottom sheet (mark as done, change date and delete) and
 * forwards the tapped one to the listener before dismissing. The reminder status and the
 * hideChangeDate flag decide which rows are hidden, and the show listener sizes the peek height to
 * the rows still visible. Both values survive recreation through the instance state, but the
 * listener does not and must be set again with setListener.
 */
package com.zoho.notebook.nb_reminder.reminder.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.notebook.nb_reminder.R
import com.zoho.notebook.nb_reminder.databinding.ReminderBottomSheetBinding
import com.zoho.notebook.nb_reminder.reminder.ZReminderBottomSheetListener

class ZReminderBottomSheetDialogFragment(private var mSheetListener: ZReminderBottomSheetListener? = null)
    : BottomSheetDialogFragment(), View.OnClickListener {

    private lateinit var binding : ReminderBottomSheetBinding
    /**
     * Null means the status is unknown, which keeps the mark-as-done row visible.
     */
    private var mReminderStatus : Int? = null
    private var hideChangeDate : Boolean = false

    constructor(sheetListener: ZReminderBottomSheetListener,
                reminderStatus : Int?,
                hideChangeDate : Boolean = false) : this(sheetListener) {
        mSheetListener = sheetListener
        mReminderStatus = reminderStatus
        this.hideChangeDate = hideChangeDate
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs at show time, after onCreateView has assigned binding, so the lateinit access
        // inside is ready. A status set later through setReminderStatus takes effect only on the
        // next show.
        dialog?.setOnShowListener {
            val dialog = it as BottomSheetDialog
            dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            val bottomSheet : FrameLayout? = dialog.findViewById(R.id.design_bottom_sheet)
            val behavior = BottomSheetBehavior.from(bottomSheet!!)
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            // Counts the visible rows. For example, status 100 together with hideChangeDate leaves
            // one row, so the peek height is exactly one button height.
            var noOfItems = 3.toFloat()
            // status 100: the reminder is already done, so "mark as done" is hidden
            if (mReminderStatus != null && mReminderStatus == 100){
                binding.reminderMarkAsDoneContainer.visibility = View.GONE
                noOfItems -= 1
            }
            if (hideChangeDate){
                binding.reminderChangeDateContainer.visibility = View.GONE
                noOfItems -= 1
            }
            // getDimension returns pixels as a float and the product is truncated, so three rows
            // of 56.5 px give 169.5, stored as 169.
            behavior.peekHeight = (requireContext().resources.getDimension(R.dimen.setting_btn_height) * noOfItems).toInt()
        }
    }

    override fun onClick(view: View){
        // Without a listener a tap does nothing and the sheet stays open.
        if (mSheetListener != null){
            when(view.id){
                R.id.reminder_mark_as_done_container ->{
                    mSheetListener?.onMarkAsDone()
                }
                R.id.reminder_change_date_container ->{
                    mSheetListener?.onChangeDate()
                }
                R.id.reminder_delete_container->{
                    mSheetListener?.onDeleteReminder()
                }
            }
            // Allowing state loss keeps the dismissal from throwing when the tap arrives after the
            // host's state was saved.
            dismissAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // The key is written only for a non-null status, so its absence restores null rather
            // than 0.
            if (savedInstanceState.containsKey("reminder_status")) {
                mReminderStatus = savedInstanceState.getInt("reminder_status")
            }
            hideChangeDate = savedInstanceState.getBoolean("hide_change_date", hideChangeDate)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mReminderStatus?.let { outState.putInt("reminder_status", it) }
        outState.putBoolean("hide_change_date", hideChangeDate)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ReminderBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.reminderMarkAsDoneContainer.setOnClickListener(this)
        binding.reminderChangeDateContainer.setOnClickListener(this)
        binding.reminderDeleteContainer.setOnClickListener(this)
    }

    fun setListener(listener: ZReminderBottomSheetListener){
        mSheetListener = listener
    }

    fun setReminderStatus(status : Int?){
        mReminderStatus = status
    }
}
