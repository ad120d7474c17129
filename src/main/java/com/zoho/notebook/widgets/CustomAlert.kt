package com.zoho.notebook.widgets

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.zoho.notebook.R
import com.zoho.notebook.utils.NBUtil

/**
 * Message dialog with an optional title and up to two buttons, set up through its setters and
 * shown with showAlertDialog.
 */
class CustomAlert(context: Context) : AlertDialog.Builder(NBUtil.getContextThemeWrapper(context)), View.OnClickListener {
    private val mDialog: AlertDialog
    private val mTitleTV: TextView?
    private val mPositiveBtn: TextView?
    private val mNegativeBtn: TextView?
    private var mCustomAlertListener: CustomAlertListener? = null
    private var isCancelOnAction = true

    val messageTV: TextView?

    interface CustomAlertListener {
        fun onPositiveBtnClicked()
        fun onNegativeBtnClicked()
        fun onCancel()
        fun onDismiss()
    }

    var title: String? = null
        set(value) {
            field = value
            mTitleTV?.text = value
        }

    var customMessage: CharSequence? = null
        set(value) {
            field = value
            messageTV?.text = value
        }

    var positiveBtnCaption: String? = null
        set(value) {
            field = value
            mPositiveBtn?.text = value
        }

    var negativeBtnCaption: String? = null
        set(value) {
            field = value
            mNegativeBtn?.text = value
        }

    var positiveBtnColor: Int = 0
        set(value) {
            field = value
            mPositiveBtn?.setTextColor(value)
        }

    var negativeBtnColor: Int = 0
        set(value) {
            field = value
            mNegativeBtn?.setTextColor(value)
        }

    init {
        val alertView = LayoutInflater.from(context).inflate(R.layout.custom_alert, null)
        setView(alertView)
        mDialog = create()
        mTitleTV = alertView.findViewById(R.id.title)
        messageTV = alertView.findViewById(R.id.message)
        mPositiveBtn = alertView.findViewById(R.id.positive_btn)
        mNegativeBtn = alertView.findViewById(R.id.negative_btn)
        alertView.findViewById<View>(R.id.alternateButton)?.visibility = View.GONE
        alertView.findViewById<View>(R.id.dont_show_again)?.visibility = View.GONE
        mDialog.setOnCancelListener {
            mCustomAlertListener?.onCancel()
        }
        mDialog.setOnDismissListener {
            mCustomAlertListener?.onDismiss()
        }
    }

    fun setCustomAlertListener(customAlertListener: CustomAlertListener?) {
        mCustomAlertListener = customAlertListener
    }

    fun hideTitle() {
        mTitleTV?.visibility = View.GONE
    }

    fun hideNegativeButton() {
        mNegativeBtn?.visibility = View.GONE
    }

    fun setDialogCancelable(value: Boolean) {
        mDialog.setCancelable(value)
    }

    override fun setCancelable(cancelable: Boolean): AlertDialog.Builder {
        mDialog.setCancelable(cancelable)
        return this
    }

    fun setCancelOnTouchOutside(value: Boolean) {
        mDialog.setCanceledOnTouchOutside(value)
    }

    /**
     * With false a button click closes the dialog without reporting onCancel.
     */
    fun setOnActionCancel(value: Boolean) {
        isCancelOnAction = value
    }

    fun cancelDialog() {
        if (mDialog.isShowing) {
            mDialog.cancel()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.positive_btn -> mCustomAlertListener?.onPositiveBtnClicked()
            R.id.negative_btn -> mCustomAlertListener?.onNegativeBtnClicked()
        }
        if (isCancelOnAction) {
            cancelDialog()
        } else if (mDialog.isShowing) {
            mDialog.dismiss()
        }
    }

    fun showAlertDialog(context: Context?) {
        mPositiveBtn?.setOnClickListener(this)
        mNegativeBtn?.setOnClickListener(this)
        if (context is Activity && !context.isFinishing) {
            mDialog.window?.attributes?.windowAnimations = R.style.dialog_animation
            mDialog.show()
        }
    }
}
