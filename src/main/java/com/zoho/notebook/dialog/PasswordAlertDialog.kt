/*
 * Collects a non-empty password and passes it to the listener, or reports a cancel. The layout
 * binding is created with the object and attached in onCreate.
 */
package com.zoho.notebook.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.zoho.notebook.R
import com.zoho.notebook.databinding.PasswordAlertLayoutBinding

/**
 * Asks for the password of an exported or imported archive; shown as soon as it is created.
 */
class PasswordAlertDialog(context: Context, private val listener: PasswordAlertDialogListener) : Dialog(context) {

    interface PasswordAlertDialogListener {
        fun onSetPasswordClick(password: String)
        fun onCancel()
    }

    private val binding = PasswordAlertLayoutBinding.inflate(LayoutInflater.from(context))

    init {
        // Constructing the dialog is enough to display it. binding is declared above this block,
        // so it is already set when show leads to onCreate.
        show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.tvPwdCancel.setOnClickListener {
            dismiss()
            listener.onCancel()
        }
        binding.tvSetPassword.setOnClickListener {
            val password = binding.etPassword.text?.toString().orEmpty()
            // An empty entry keeps the dialog open and shows the error on the input layout; the
            // listener is not called.
            if (password.isEmpty()) {
                binding.pwdTxtInputLayout.error = context.getString(R.string.password_not_empty)
            } else {
                dismiss()
                listener.onSetPasswordClick(password)
            }
        }
    }
}
