/*
 * Implements a settings screen, built as a FrameLayout, that turns email-in on or off, shows the
 * address to mail notes to, and lists the account's email addresses. Construction runs
 * initializeView, which inflates the binding, wires the click and switch listeners, syncs the
 * switch from the stored preference and installs the toolbar. When online, it then refreshes the
 * email list over the network. Turning the switch on goes through onCheckedChanged, which checks
 * the token state and then stores the result directly, calls enableEmailIn, or first runs
 * verifyDeviceAndCreateToken; turning it off deletes the email-in status on the server. The stored
 * isEnableEmailIn preference is the shared state: the switch handler ignores changes equal to it,
 * it is written only after a server response confirms the change, and the switch is reverted on
 * failure.
 */
package com.zoho.notebook.views

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.obvotec.util.temp.APIUtil
import com.obvotec.util.temp.APIUtil.APIUtilAdapter
import com.obvotec.util.temp.UserAPIHelper
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.accounts.zohoaccounts.IAMTokenCallback
import com.zoho.accounts.zohoaccounts.listener.DeviceVerificationStatusCallback
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.databinding.EmailInSettingsViewBinding
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.utils.KtExtensions
import com.zoho.notebook.nb_core.utils.NetworkUtil
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.notebook.nb_core.widgets.NBToast
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.ExtendedIamCallback
import com.zoho.notebook.nb_sync.sync.models.APIEmail
import com.zoho.notebook.nb_sync.sync.models.APIFeatureStatus
import com.zoho.notebook.paid_framework.model.APIFeatureTemplate
import com.zoho.notebook.utils.BrowserLinkUtil
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook.widgets.ProgressDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class EmailInSettingsView(context: Context): FrameLayout(context),
    View.OnClickListener,
    CompoundButton.OnCheckedChangeListener {

    /**
     * Set once from the constructor context in init, before initializeView runs; later code reads
     * it through ?. or !!.
     */
    var mContext: Context? = null
    /**
     * Assigned in initializeView during init, so every handler below can rely on it being
     * inflated.
     */
    private lateinit var binding: EmailInSettingsViewBinding
    private var settingsView: View? = null
    /**
     * Built lazily on first use, which is after init has set mContext, so the helper never
     * receives the initial null.
     */
    private val apiUtil by lazy {
        APIUtil(mContext, NoteBookApplication.getInstance().getzNoteDataHelper())}
    /**
     * Holds the support action bar's custom view once setActionBar installs it; stays null when
     * the layout has no toolbar or the activity has no action bar.
     */
    private var actionBarView: View? = null // Used for ActionBar

    /**
     * One non-cancelable dialog is shared by the enable and disable paths. onCheckedChanged shows
     * it, and whichever callback ends the operation hides it, so the user cannot dismiss it while
     * a request is running.
     */
    private val mProgressDialog by lazy {
        val dialog = ProgressDialog(context, R.style.AppProgressDialogTheme)
        dialog.setCancelable(false)
        dialog
    }
    /**
     * Runs the enable call off the main thread and reports on the UI thread. The progress dialog
     * shown by the caller is hidden here on both outcomes. On success the stored preference is
     * set true; on failure the switch is unchecked.
     */
    private fun enableEmailIn() {
        CoroutineScope(Dispatchers.IO).launch{
            val success = apiUtil.enableEmailIn() as Boolean
            KtExtensions.runOnUiThread(getContext()) {
                mProgressDialog.hide()
                if(success) {
                    NoteBookApplication.getInstance().userPreferences.isEnableEmailIn = true
                    Toast.makeText(
                        mContext,
                        R.string.email_in_success,
                        Toast.LENGTH_LONG
                    ).show()
                }else{
                    mContext?.let { with(KtExtensions) { it.toast(R.string.something_wrong) } }
                    // Unchecking here fires onCheckedChanged with false, but the stored preference
                    // is still false because enabling only starts when it differs. The guard
                    // therefore returns early, and no disable request is sent.
                    binding.emailInSwitch.isChecked = false
                }
            }
        }
    }

    /**
     * Builds the whole screen once from init: binding, listeners, switch state, description texts,
     * the tip banner, the action bar, and finally the email list.
     */
    private fun initializeView() {
        // Inflated without a parent and attached later by addView(settingsView), after
        // setActionBar has looked up the toolbar inside it.
        binding = EmailInSettingsViewBinding.inflate(
            LayoutInflater.from(mContext),
            null,
            false
        )
        settingsView = binding.root
        // Only tablets in dark mode get the navigation background colour, with white as the
        // fallback when the theme attribute is missing.
        if (DisplayUtils.isTablet(mContext) && ThemeUtils.isDarkMode()) {
            val bgColor =
                ColorUtil.getColorByThemeAttr(context, R.attr.nav_bg_color, Color.WHITE)
            binding.emailInSettingsContainer.setBackgroundColor(bgColor)
        }
        binding.enableEmailIn.setOnClickListener(this)
        binding.emailInLearnMore.setOnClickListener(this)
        binding.addSecondaryEmail.setOnClickListener(this)
        // The listener is attached before setEmailInValue sets the switch, so that call reaches
        // onCheckedChanged. It returns at once because the new value equals the stored preference.
        binding.emailInSwitch.setOnCheckedChangeListener(this)

        setEmailInValue()

        // The email-in address is formatted into both the description and tip 3.
        val userEmail = NoteBookApplication.getInstance().userPreferences.emailInToAddress
        binding.emailInDescription.setText(String.format(
            resources.getString(R.string.email_in_description),
            userEmail
        ))

        // The tip stays until the user closes it, which persists isEmailTip1Shown. Offline, the
        // group stays visible with no banner loaded. Online, it stays only when a current
        // "NoteBook" plan exists; otherwise it is hidden.
        if(!NoteBookApplication.getInstance().userPreferences.isEmailTip1Shown) {
            binding.emailTipGroup.visibility = View.VISIBLE
            if(ThemeUtils.isDarkMode()) {
                binding.emailTipTextBg.background =
                    mContext!!.resources.getDrawable(R.drawable.rounded_black_bg)
            }else{
                binding.emailTipTextBg.background =
                    mContext!!.resources.getDrawable(R.drawable.rounded_white_bg)
            }

            if (NetworkUtil.isOnline()) {
                val isPaidUser: Boolean =
                    NoteBookApplication.getInstance().getzNoteDataHelper().getCurrentPlan("NoteBook") != null
                if(isPaidUser) {
                    // Requests the feature template for the current plan's id; the banner URL from
                    // the reply is loaded into the tip image with Glide on the UI thread.
                    APIUtil(context, NoteBookApplication.getInstance().getzNoteDataHelper()).getPlanDetailForPlanNameAndFeatureId(
                        object : APIUtilAdapter() {
                            override fun onGetFeature(apiFeatureTemplate: APIFeatureTemplate?) {
                                KtExtensions.runOnUiThread(getContext()) {
                                    Glide.with(context).load(apiFeatureTemplate!!.feature_banner_url)
                                        .into(binding.emailTipImageView)
                                }
                            }
                        }, NoteBookApplication.getInstance().getzNoteDataHelper().getCurrentPlan("NoteBook")!!
                            .notebook_plan_id!!)
                }else{
                    binding.emailTipGroup.visibility = View.GONE
                }
            }
        }else{
            binding.emailTipGroup.visibility = View.GONE
        }
        // Closing the tip stores the flag, so later openings of this screen take the GONE branch
        // above.
        binding.emailTipCloseBtn.setOnClickListener {
            NoteBookApplication.getInstance().userPreferences.isEmailTip1Shown = true
            binding.emailTipGroup.visibility = View.GONE
        }
        binding.emailTip3.setText(String.format(resources.getString(R.string.email_tip3), userEmail))

        setActionBar()
        addView(settingsView)

        // Online, the progress bar shows while an OAuth token is fetched on an IO coroutine and
        // the email list is requested with it. The list callback carries no data, and
        // setupEmailList reads userPreferences.emailList. Offline, the stored list is shown
        // straight away.
        if(NetworkUtil.isOnline()) {
            binding.progressBar.visibility = VISIBLE
            GlobalScope.launch(Dispatchers.IO) {
                AccountUtil().getOAuthToken(
                    IAMOAuth2SDK.getInstance(mContext).currentUser!!.zuid,
                    object : ExtendedIamCallback() {
                        override fun onTokenFetchComplete(iamToken: IAMToken?) {
                            UserAPIHelper.getEmailList(
                                iamToken!!.getToken(),
                                object : UserAPIHelper.CallbackAdapter() {
                                    override fun onGetEmailList() {
                                        KtExtensions.runOnUiThread(mContext!!) {
                                            setupEmailList()
                                            binding.progressBar?.visibility = GONE
                                        }
                                    }
                                })
                        }

                        // On a token failure the error trace is logged and the progress bar
                        // hidden, but setupEmailList is not called, so the list has no adapter or
                        // layout manager.
                        override fun onTokenFetchFailed(iamErrorCodes: IAMErrorCodes?) {
                            Log.logException(iamErrorCodes?.trace)
                            binding.progressBar?.visibility = GONE
                        }
                    })
            }
        }else{
            setupEmailList()
            binding.progressBar?.visibility = GONE
        }
    }

    /**
     * Fills the RecyclerView from the JSON string kept in userPreferences.emailList and picks the
     * button label. For example, a stored array of two APIEmail objects yields a visible two-row
     * list and the "add secondary email" label. An empty string, or an array with no entries,
     * hides the list and shows "add an email".
     */
    private fun setupEmailList() {
        if(NoteBookApplication.getInstance().userPreferences.emailList.isEmpty()) {
            binding.addSecondaryEmail?.text = resources.getString(R.string.add_an_email)
            binding.emailList?.adapter = EmailListAdapter(mContext!!, arrayOf<APIEmail>())
            binding.emailList?.visibility = GONE
        }else{
            // Gson parses the stored text as a JSON array of APIEmail; the !! makes a null parse
            // result throw here.
            val emailListAdapter = Gson().fromJson(NoteBookApplication.getInstance().userPreferences.emailList, Array<APIEmail>::class.java)!!
            if(emailListAdapter.isEmpty()) {
                binding.addSecondaryEmail?.text = resources.getString(R.string.add_an_email)
                binding.emailList?.visibility = GONE
            }else{
                binding.addSecondaryEmail?.text = resources.getString(R.string.add_secondary_email)
                binding.emailList?.visibility = VISIBLE
            }
            binding.emailList?.adapter = EmailListAdapter(mContext!!, emailListAdapter)
        }
        // A new vertical layout manager is set on every call, replacing any earlier one.
        binding.emailList?.layoutManager =
            LinearLayoutManager(NoteBookApplication.getInstance().applicationContext, RecyclerView.VERTICAL, false)
    }

    /**
     * Wraps a fixed array; nothing updates it, so a changed list needs a new adapter, as
     * setupEmailList builds.
     */
    class EmailListAdapter(val mContext: Context, val emailList: Array<APIEmail>): RecyclerView.Adapter<EmailListHolder>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): EmailListHolder {
            val li = LayoutInflater.from(parent.context)
            return EmailListHolder(li, parent)
        }

        override fun onBindViewHolder(holder: EmailListHolder, position: Int) {
            // The row shows the address masked by CommonUtils.maskEmail; tapping it shows the full
            // address in a toast themed for the current mode.
            holder.mEmailTextView.text = CommonUtils.maskEmail(emailList[position].email)
            holder.mEmailTextView.setOnClickListener {
                NBToast.makeText(mContext, emailList[position].email, Toast.LENGTH_LONG, ThemeUtils.isDarkMode()).show()
            }
        }

        override fun getItemCount(): Int = emailList.size

    }

    /**
     * Inflates the row with the parent for layout params but does not attach it, as RecyclerView
     * requires.
     */
    class EmailListHolder(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(inflater.inflate(R.layout.email_list_item, parent, false)) {
            var mEmailTextView: CustomTextView = itemView.findViewById(R.id.emailTextView)
    }
    /**
     * Runs after the property initializers above, so mContext, first set to null, is assigned the
     * constructor context before initializeView and the lazy apiUtil use it.
     */
    init {
        mContext = context
        initializeView()
    }

    /**
     * Checks device verification with the stored push registration id, without the SDK's extra
     * flag. A verified device then asks the server to create an inactive token for "EMAIL_IN" and,
     * if that succeeds, calls enableEmailIn. Every failure ends on the UI thread with a toast, the
     * dialog hidden and the switch unchecked.
     */
    private fun verifyDeviceAndCreateToken(){
        val gcmRegistrationId =
            NoteBookApplication.getInstance().appPreferences.getGcmRegistrationId()
        IAMOAuth2SDK.getInstance(NoteBookApplication.getInstance().applicationContext)
            .checkDeviceVerificationStatus(
                gcmRegistrationId,
                object : DeviceVerificationStatusCallback {
                    override fun deviceVerified() {
                        apiUtil.createInactiveToken(object: APIUtilAdapter() {
                            override fun onFailure(code: Int) {
                                super.onFailure(code)
                                // Failure code 1158 is handled the same as success and continues
                                // to enableEmailIn; any other code aborts the enable.
                                if (code == 1158) {
                                    enableEmailIn()
                                }else{
                                    Log.d("Notes", "createInactiveToken failed: $code")
                                    KtExtensions.runOnUiThread(getContext()) {
                                        mContext?.let { with(KtExtensions) { it.toast(R.string.something_wrong) } }
                                        mProgressDialog.hide()
                                        // As in enableEmailIn, unchecking reaches the guard in
                                        // onCheckedChanged with the preference still false, so
                                        // nothing more is sent.
                                        binding.emailInSwitch.isChecked = false
                                    }
                                }
                            }

                            override fun onSuccess() {
                                super.onSuccess()
                                enableEmailIn()
                            }

                        }, "EMAIL_IN" )

                    }

                    override fun onError(error: IAMErrorCodes) {
                        Log.d("Notes", "checkDeviceVerificationStatus failed: $error")
                        Log.logException(error.trace)
                        KtExtensions.runOnUiThread(getContext()) {
                            mContext?.let { with(KtExtensions) { it.toast(R.string.something_wrong) } }
                            mProgressDialog.hide()
                            binding.emailInSwitch.isChecked = false
                        }
                    }
                }, false)
    }

    /**
     * Handles the three clickable items wired in initializeView; any other id falls through the
     * when without action.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // Tapping the row flips the switch, which then goes through onCheckedChanged exactly
            // as a direct tap on the switch would.
            R.id.enable_email_in -> {
                val isChecked = binding.emailInSwitch?.isChecked
                binding.emailInSwitch?.isChecked = !isChecked!!
            }
            R.id.email_in_learn_more -> {
                mContext?.let { BrowserLinkUtil(it).openBrowser("https://help.example/kb/getting-started/articles/email-in-as-notecard")}
            }
            // The attempt is logged to analytics before the network check, so offline taps are
            // counted too. Online, the SDK's add-secondary-email flow runs for the current user;
            // success shows a toast, and failures are logged but only reported when the user did
            // not cancel.
            R.id.add_secondary_email -> {
                Analytics.logEvent(ZAEvents.EMAIL_IN.ADD_SECONDARY_EMAIL_ATTEMPTED)
                if(NetworkUtil.isOnline()) {
                    val i = IAMOAuth2SDK.getInstance(getContext()).currentUser
                    IAMOAuth2SDK.getInstance(getContext())
                        .addSecondaryEmail(
                            i!!,
                            object : IAMTokenCallback() {
                                override fun onTokenFetchInitiated() {
                                }

                                override fun onTokenFetchComplete(iamToken: IAMToken?) {
                                    Toast.makeText(
                                        getContext(), R.string.secondary_email_added,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }

                                override fun onTokenFetchFailed(iamErrorCodes: IAMErrorCodes?) {
                                    Log.logException(iamErrorCodes?.trace)
                                    if (iamErrorCodes != IAMErrorCodes.user_cancelled) {
                                        Toast.makeText(
                                            getContext(), R.string.secondary_email_add_failed,
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                            })
                }else{
                    Toast.makeText(getContext(), R.string.no_internet, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Drives both enable and disable. Each path writes the preference only after a server reply
     * and reverts the switch on failure.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when(buttonView.id) {
            R.id.email_in_switch -> {
                // Ignores every change that matches the stored preference. This covers
                // setEmailInValue and the reverts made by the failure handlers, which would
                // otherwise start a new request.
                if(NoteBookApplication.getInstance().userPreferences.isEnableEmailIn == isChecked){
                    return
                }
                if(isChecked) {
                    mProgressDialog.show()
                    // Runs on IO in the view tree owner's lifecycle scope and chooses among three
                    // cases. If a token exists and the feature is on, it only stores true. If a
                    // token exists but the feature is off, it calls enableEmailIn. A null status
                    // or no token first runs verifyDeviceAndCreateToken. For example,
                    // is_token_available true and feature_status false takes the middle branch.
                    this@EmailInSettingsView.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.IO) {
                        val featureStatus = apiUtil.hasInactiveRefreshToken("EMAIL_IN") as APIFeatureStatus?
                        if(featureStatus != null && featureStatus.is_token_available == true && featureStatus.feature_status == true) {
                            NoteBookBaseApplication.getInstance().userPreferences.isEnableEmailIn = true
                            KtExtensions.runOnUiThread(getContext()) {
                                mProgressDialog.hide()
                                Toast.makeText(
                                    mContext,
                                    R.string.email_in_success,
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }else if(featureStatus != null && featureStatus.is_token_available == true){
                            enableEmailIn()
                        }else {
                            verifyDeviceAndCreateToken()
                        }
                    }
                }else if(mContext != null) {
                    if(NetworkUtil.isOnline()) {
                        mProgressDialog.show()
                        APIUtil(mContext, NoteBookApplication.getInstance().getzNoteDataHelper()).deleteEmailInStatus(object :
                            APIUtilAdapter() {
                            override fun onSuccess() {
                                super.onSuccess()
                                mProgressDialog.hide()
                                NoteBookApplication.getInstance().userPreferences.isEnableEmailIn =
                                    false
                                // The preference is set to false before the switch, which is
                                // already unchecked, so the guard stops any re-entry.
                                binding.emailInSwitch?.isChecked = false
                                Analytics.logEvent(ZAEvents.EMAIL_IN.DISABLED)
                            }

                            override fun onFailure(code: Int) {
                                super.onFailure(code)
                                mProgressDialog.hide()
                                Toast.makeText(
                                    mContext,
                                    R.string.something_wrong,
                                    Toast.LENGTH_SHORT
                                ).show()
                                // Re-checking the switch reaches the guard while the preference is
                                // still true, so no enable request starts.
                                binding.emailInSwitch?.isChecked = true
                            }
                        })
                    }else{
                        Toast.makeText(
                            mContext,
                            R.string.no_internet,
                            Toast.LENGTH_SHORT
                        ).show()
                        // Offline, disabling is refused and the switch is reverted to checked; the
                        // guard again prevents a new request.
                        binding.emailInSwitch?.isChecked = true
                    }
                }
            }
        }
    }

    /**
     * Assumes the view's context is an AppCompatActivity. It installs the layout's toolbar as the
     * support action bar, swaps in a custom caption view with no elevation, and sets its caption
     * to bold email-in text.
     */
    fun setActionBar() {
        val toolbar =  settingsView!!.findViewById(R.id.tool_bar) as Toolbar?
        if (toolbar != null) {
            val mainActivity = context as AppCompatActivity
            mainActivity.setSupportActionBar(toolbar)
            val actionBar = mainActivity.supportActionBar

            if (actionBar != null) {
                actionBar.setCustomView(R.layout.actionbar_note_color)
                actionBar.setDisplayShowCustomEnabled(true)
                actionBar.elevation = 0.0f
                actionBarView = actionBar.customView
            }
            if (actionBarView != null) {
                val actionBarCaption = actionBarView!!.findViewById(R.id.caption) as TextView?
                if (actionBarCaption != null) {
                    actionBarCaption.setTypeface(actionBarCaption.typeface, Typeface.BOLD)
                }
                if (actionBarCaption != null) {
                    actionBarCaption.setText(R.string.email_in)
                }
            }
        }
    }

    /**
     * Copies the stored preference into the switch; because the checked listener is attached
     * first, this reaches onCheckedChanged, which returns at its guard.
     */
    fun setEmailInValue() {
        binding.emailInSwitch?.isChecked = NoteBookApplication.getInstance().userPreferences.isEnableEmailIn
    }
}
