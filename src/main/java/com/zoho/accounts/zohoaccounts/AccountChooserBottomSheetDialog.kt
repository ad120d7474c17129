/*
 * Presents the stored accounts in a fully expanded bottom sheet and turns the user's choice into
 * an action on the shared IAMOAuth2SDKImpl: picking an account starts loginUserWithVerification,
 * the sign-in row opens the login screen, and the manage row starts the manage-accounts intent.
 * The userCancelled flag ties these paths together: each action clears it before dismissing, and
 * onDismiss reports user_cancelled to tokenCallback only while it is still true. The account list
 * is loaded synchronously in onViewCreated, and an empty list sends the user straight to the login
 * screen.
 */
package com.zoho.accounts.zohoaccounts

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class AccountChooserBottomSheetDialog : BottomSheetDialogFragment() {

    companion object {
        /**
         * Build the sheet through this method: tokenCallback and myContext are set as plain
         * fields, not stored in the arguments Bundle, so only params is kept in the arguments.
         */
        fun newInstance(myContext: Activity?, tokenCallback: IAMTokenCallback?, params: HashMap<String?, String?>?): AccountChooserBottomSheetDialog {
            val accountChooserBottomSheetDialog = AccountChooserBottomSheetDialog()
            accountChooserBottomSheetDialog.tokenCallback = tokenCallback
            accountChooserBottomSheetDialog.myContext = myContext
            val arguments = Bundle()
            arguments.putSerializable("params", params)
            accountChooserBottomSheetDialog.arguments = arguments
            return accountChooserBottomSheetDialog
        }
    }

    private var tokenCallback: IAMTokenCallback? = null
    private var sdk: IAMOAuth2SDKImpl? = null
    private var progressBar: ProgressBar? = null
    private var accounts: ArrayList<UserData?>? = null
    private var adapter: AccountsDialogListAdapter? = null
    private var myContext: Context? = null
    private var rvRemoveAccount: RelativeLayout? = null
    private var topBar: LinearLayout? = null
    private var removingAccount: UserData? = null
    /**
     * Stays true unless an action clears it, so dismissal by swipe, back press, outside tap or
     * onPause counts as a user cancel.
     */
    private var userCancelled = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.account_chooser_bottom_sheet_dialog, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (userCancelled) {
            tokenCallback?.onTokenFetchFailed(IAMErrorCodes.user_cancelled)
        }
    }

    /**
     * Leaving the screen closes the sheet, and with no action taken this reports user_cancelled
     * through onDismiss.
     */
    override fun onPause() {
        super.onPause()
        dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sdk = IAMOAuth2SDKImpl.getInstance(this.requireContext())

        //Opens the sheet fully expanded
        val bottomSheetDialog: BottomSheetDialog = dialog as BottomSheetDialog
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

        val fixedBottomBar: LinearLayout = requireView().findViewById(R.id.fixed_bottom_bar)
        topBar = view.findViewById(R.id.top_bar)
        // Posted so it runs after layout, when the bar's height is known; the bottom margin keeps
        // the top bar's content from sitting under the fixed bar.
        fixedBottomBar.post {
            val params = CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT,
                CoordinatorLayout.LayoutParams.MATCH_PARENT)
            params.setMargins(0, 0, 0, fixedBottomBar.height)
            topBar!!.layoutParams = params
        }
        progressBar = view.findViewById(R.id.pbProgress)
        rvRemoveAccount = view.findViewById(R.id.remove_account_layout)

        accounts = ArrayList()

        adapter = AccountsDialogListAdapter(context, accounts, object: AccountsDialogListAdapter.OnAccountClickedListener {
            override fun onAccountClicked(account: UserData) {
                // Cleared before dismissing so onDismiss does not also report a cancel for the
                // chosen account.
                userCancelled = false
                dismissAllowingStateLoss()
                val requireActivity: FragmentActivity = requireActivity()
                val zuid: String = account.zuid
                sdk!!.loginUserWithVerification(requireActivity, zuid, tokenCallback)
            }

            override fun onTokenError(e: IAMErrorCodes) {
                // Stops onDismiss from sending user_cancelled on top of this error, so the
                // callback gets exactly one failure.
                userCancelled = false
                tokenCallback?.onTokenFetchFailed(e)
                dismissAllowingStateLoss()
            }
        })
        val rvAccounts: RecyclerView = requireView().findViewById(R.id.rvAccountsList)
        rvAccounts.layoutManager = LinearLayoutManager(context)
        rvAccounts.adapter = adapter

        populateAccounts()

        val llSignInOthers = view.findViewById<LinearLayout>(R.id.ll_sign_in_other_account)
        val tvManage = view.findViewById<TextView>(R.id.tv_manage)
        val tvRemove = view.findViewById<TextView>(R.id.remove_account)
        val tvCancel = view.findViewById<TextView>(R.id.cancel_action)
        // Managing accounts is offered only when some user is already signed in.
        if (!sdk!!.isUserSignedIn) {
            tvManage.visibility = View.GONE
        }
        tvRemove.setOnClickListener {
            sdk!!.logoutAndRemove(removingAccount!!, object : IAMOAuth2SDK.OnLogoutListener {
                override fun onLogoutSuccess() {
                }

                override fun onLogoutFailed() {
                    //Nothing
                }
            })
        }

        // Returns from the remove-account view to the normal top bar.
        tvCancel.setOnClickListener{
            topBar!!.visibility = View.VISIBLE
            rvRemoveAccount!!.visibility = View.GONE
        }

        llSignInOthers.setOnClickListener { presentLoginScreen() }
        tvManage.setOnClickListener {
            userCancelled = false
            startActivity(sdk!!.getManageAccountsIntent(activity))
        }
    }

    private fun presentLoginScreen() {
        // Cleared first so the dismissal below is not reported as a cancel; the login screen is
        // launched before the sheet closes.
        userCancelled = false
        sdk!!.presentLoginScreen(requireActivity(), emptyMap())
        try {
            dismissAllowingStateLoss()
        } catch (e: Exception) {
            // Any exception from dismissing is logged through LogUtil rather than thrown to the
            // caller.
            LogUtil.sendLogs(e, myContext)
        }
    }

    private fun populateAccounts() {
        progressBar!!.visibility = View.VISIBLE
        IAMOAuth2SDK.getInstance(this.activity).refreshSSOUserDB()
        // accounts is the same list object handed to the adapter, so it is cleared and refilled in
        // place before notifyDataSetChanged redraws the rows.
        accounts!!.clear()
        val dbHelper: DBHelper = DBHelper.getInstance(this.activity)
        accounts!!.addAll(dbHelper.allUsers)

        // With no stored accounts there is nothing to choose, so the login screen opens and the
        // sheet closes without a cancel report.
        if (accounts!!.isEmpty()) presentLoginScreen()
        adapter?.notifyDataSetChanged()
        progressBar!!.visibility = View.GONE
    }
}
