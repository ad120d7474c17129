/*
 * Shows a bottom sheet with change-date, delete and mark-as-done rows for a reminder, and forwards
 * the tapped row to a ZReminderBottomSheetListener. setListener must run before the dialog is set
 * up, because setupDialog reads the stored status to decide which rows show and how tall the
 * collapsed sheet is.
 */
package com.zoho.notebook.reminder.kotlin.component

import android.annotation.SuppressLint
import android.app.Dialog
import android.support.design.widget.BottomSheetBehavior
import android.support.design.widget.BottomSheetDialogFragment
import android.view.View
import com.zoho.notebook.R
import com.zoho.notebook.reminder.kotlin.ZReminderBottomSheetListener

class ZReminderBottomSheetDialogFragment : BottomSheetDialogFragment(), View.OnClickListener {

    private var mSheetListener : ZReminderBottomSheetListener? =null
    private var mReminderStatus : Int? = null
    /**
     * These are plain fields, not saved arguments, so a recreated fragment has no listener and no
     * status until this is called again.
     */
    fun setListener(listener: ZReminderBottomSheetListener, status : Int?){
        mSheetListener = listener
        mReminderStatus = status
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        val contentView = View.inflate(context, R.layout.reminder_bottom_sheet, null)
        val markAsDoneContainer = contentView.findViewById<View>(R.id.reminder_mark_as_done_container)

        markAsDoneContainer.setOnClickListener(this)
        contentView.findViewById<View>(R.id.reminder_change_date_container).setOnClickListener(this)
        contentView.findViewById<View>(R.id.reminder_delete_container).setOnClickListener(this)
        dialog.setContentView(contentView)

        // Peek height is rows times setting_btn_height. Status 100 hides mark-as-done and gives 2
        // rows; 101, null or any other value keeps 3 rows.
        var height = 3
        when(mReminderStatus){
            100 -> {
                height = 2
                markAsDoneContainer.visibility = View.GONE
            }
            101 -> {
                height = 3
            }
        }

        val behavior = BottomSheetBehavior.from(contentView.parent as View)

        if (behavior != null) {
            // context!! throws if the fragment is not attached when the dialog is set up.
            behavior.peekHeight = (height * context!!.resources.getDimension(R.dimen.setting_btn_height)).toInt()
        }
    }

    override fun onClick(view: View) {
        // Without a listener a tap does nothing, and the sheet stays open.
        if (mSheetListener != null){
            when(view.id){
                R.id.reminder_change_date_container -> {
                    mSheetListener!!.onChangeDate()
                }
                R.id.reminder_delete_container -> {
                    mSheetListener!!.onDeleteReminder()
                }
                R.id.reminder_mark_as_done_container -> {
                    mSheetListener!!.onMarkAsDone()
                }
            }
            // Dismissing while allowing state loss avoids an exception when the click arrives
            // after the host has saved its state.
            dismissAllowingStateLoss()
        }
    }
}
