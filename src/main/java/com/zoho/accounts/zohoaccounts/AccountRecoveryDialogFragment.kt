/*
 * Shows a non-cancelable dialog for an account recovery push: the user taps one of three numbers,
 * and that number is sent with the notification's session token for verification. getInstance
 * stores the notification before the dialog is shown. onViewCreated reads it to fill the buttons
 * and message, and onClick routes taps either to verifyPush or to closing. Each path that ends the
 * flow finishes the host activity.
 */
package com.zoho.accounts.zohoaccounts

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment

import com.google.android.material.button.MaterialButton
import com.zoho.accounts.zohoaccounts.listener.AccountRecoveryCallback

class AccountRecoveryDialogFragment :DialogFragment(),View.OnClickListener{
    /**
     * Set only through getInstance. Its numbers, message, session token, push type and zuid are
     * read in onViewCreated and verifyPush.
     */
    var iamNotification: IAMNotification? = null
    lateinit var pushNumber1: MaterialButton
    lateinit var pushNumber2: MaterialButton
    lateinit var pushNumber3: MaterialButton
    lateinit var progressBar: ProgressBar
    /**
     * Copied from the notification in onViewCreated only when numbers are present, so it stays
     * null if the dialog closes early.
     */
    var sessionToken: String? =null
    companion object{
        fun getInstance(iamNotification: IAMNotification):AccountRecoveryDialogFragment{
            val accountRecoveryDialogFragment = AccountRecoveryDialogFragment()
            accountRecoveryDialogFragment.iamNotification = iamNotification
            return accountRecoveryDialogFragment
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Blocks the back press from dismissing the dialog. Together with onStart, this means the
        // dialog closes only through dismiss calls in this class.
        isCancelable = false
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.account_recovery_dialog_fragment, container, false)
    }


    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(false)
    }



    override fun onResume() {
        super.onResume()
        // Clears the window background so only the inflated layout is visible. This assumes the
        // fragment is shown as a dialog, since both dialog and window are forced non-null.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pushNumber1 = view.findViewById<MaterialButton>(R.id.push_number1)
        pushNumber2 = view.findViewById<MaterialButton>(R.id.push_number2)
        pushNumber3 = view.findViewById<MaterialButton>(R.id.push_number3)
        progressBar = view.findViewById<ProgressBar>(R.id.push_progress_bar)
        val cancel = view.findViewById<AppCompatButton>(R.id.deny)

        // With no numbers there is nothing to choose, so the dialog and activity close at once.
        // The deny listener below is still attached.
        if(iamNotification?.randomNumbers.isNullOrEmpty()){
            dismiss()
            activity?.finish()
        }else {
            val numbers = iamNotification?.randomNumbers?.split(",")
            sessionToken = iamNotification?.sessionToken
            // Only an exact three-part split fills the buttons. For example, "12, 45 ,78" gives
            // "12", "45", "78". Any other count keeps the layout's default button text.
            if (!numbers.isNullOrEmpty() && numbers.size == 3) {
                pushNumber1.text = numbers[0].trim()
                pushNumber2.text = numbers[1].trim()
                pushNumber3.text = numbers[2].trim()
            }
            val pushMessage =
                view.findViewById<AppCompatTextView>(R.id.account_recovery_verify_email)
            pushMessage.text = iamNotification?.pushMessage
            pushNumber1.setOnClickListener(this)
            pushNumber2.setOnClickListener(this)
            pushNumber3.setOnClickListener(this)
        }
        cancel.setOnClickListener(this)

    }

    override fun onClick(view: View?) {
        when(view!!.id){
            R.id.push_number1->{
                // The button label is parsed as the value to verify, so "45" becomes 45. A
                // non-numeric label would throw here.
                verifyPush(pushNumber1.text.toString().toInt())
            }
            R.id.push_number2->{
                verifyPush(pushNumber2.text.toString().toInt())
            }
            R.id.push_number3->{
                verifyPush(pushNumber3.text.toString().toInt())
            }
            R.id.deny->{
                dismiss()
                activity?.finish()
            }
        }
    }
    private fun verifyPush(cdInputValue: Int){
        // Without a token the server is not called. The activity finishes and an error toast is
        // shown.
        if(sessionToken.isNullOrEmpty()){
            activity?.finish()
            Toast.makeText(context, getString(R.string.common_sso_account_recovery_error),Toast.LENGTH_SHORT).show()
        }else{
            // Stays visible until either callback hides it.
            progressBar.visibility = View.VISIBLE
            IAMOAuth2SDKImpl.getInstance(requireContext()).verifyPushOtp(requireContext(),cdInputValue,sessionToken!!,iamNotification?.pushType!!,iamNotification?.zuid,object :AccountRecoveryCallback{
                // Shows the server's message, then closes the dialog and the activity.
                override fun onSuccess(message: String) {
                    Toast.makeText(context,message,Toast.LENGTH_SHORT).show()
                    progressBar.visibility = View.GONE
                    dismiss()
                    activity?.finish()
                }

                override fun onFailure(iamErrorCodes: IAMErrorCodes) {
                    // Shows the message from the error's trace, then closes the same way as on
                    // success.
                    Toast.makeText(context,iamErrorCodes.trace.message,Toast.LENGTH_SHORT).show()
                    progressBar.visibility = View.GONE
                    dismiss()
                    activity?.finish()
                }
            })
        }
    }
}
