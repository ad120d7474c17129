/*
 * Shows the screen for an ended session as a list of actions built from the account and note
 * state. onCreateView reads the "isLogout" argument. onActivityCreated then loads the unsynced
 * notes, builds the rows, sets the banner padding and attaches the adapter, in that order, because
 * generateItem needs both the flag and the notes. A tap on a row is routed by the view tag to
 * signing in again, exporting and then signing out, or signing out. Every path sets an activity
 * result carrying an action code and finishes the activity.
 */
package com.zoho.notebook.fragments

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.notebook.R
import com.zoho.notebook.export_import.ExportUnSyncedNotes
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.widgets.ProgressDialog

class SessionExpiredFragment : BaseFragment() {
    private var mBanner: LinearLayout? = null
    private var mRecyclerView: RecyclerView? = null
    private var mBannerHeader: CustomTextView? = null
    private var mProgressDialog: ProgressDialog? = null
    private var isLoggedOut: Boolean = false
    private var mAdapter: ReasonAdapter? = null

    private var mUnsyncedNotes: ArrayList<ZNote> = ArrayList()
    private var mItemList: ArrayList<ReasonModel> = ArrayList()

    private val mExportTag = "EXPORT"
    private val mSignOutTag = "SIGN_OUT"
    private val mSignInTag = "SIGN_IN_AGAIN"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Only an explicit true sets the flag, so a missing bundle or key leaves it false; true
        // later hides the sign-in row and swaps the banner text.
        if(arguments?.getBoolean("isLogout") == true) {
            isLoggedOut = true
        }
        return inflater.inflate(R.layout.session_expired_frag, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBanner = view.findViewById(R.id.id_banner_container) as LinearLayout
        mRecyclerView = view.findViewById(R.id.id_recyclerview)
        mBannerHeader = view.findViewById(R.id.id_banner_header) as CustomTextView
        mRecyclerView?.layoutManager = LinearLayoutManager(mActivity)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Clearing first keeps a repeated call from adding the same notes twice.
        mUnsyncedNotes.clear()
        mUnsyncedNotes.addAll(zNoteDataHelper.getUnsyncNotes())
        if(isLoggedOut){
            mBannerHeader?.text = mActivity.resources.getString(R.string.logout_prevention_desc)
        }
        generateItem()
        setAttributes()
        setReasonAdapter()
    }

    private fun generateItem(){
        var emailId = AccountUtil().getUserEmail()
        // An empty email becomes "" so the format strings below still receive an argument.
        emailId = if(!TextUtils.isEmpty(emailId)) {
            CommonUtils.maskEmail(emailId)
        } else ""

        //Sign in
        var title = mActivity.resources.getString(R.string.sign_in_text,emailId)
        var description = mActivity.getString(R.string.session_expired_sign_in_desc)
        val mSignInModel = getReasonModel(title,description,mSignInTag)
        // The sign-in row goes first unless in logout mode, so a user with unsynced notes who has
        // not logged out sees sign in, then export.
        if(mSignInModel!=null && !isLoggedOut) {
            mItemList.add(mSignInModel)
        }

        // Exactly one of the export row or the sign-out row is added, chosen by whether any
        // unsynced notes exist.
        if(!mUnsyncedNotes.isEmpty()){
            //Export And Sign Out
            title = mActivity.getString(R.string.export_unsynced_text)
            description = mActivity.resources.getString(R.string.session_expired_export_desc, emailId)
            val mExportModel = getReasonModel(title,description,mExportTag)
            if(mExportModel != null) {
                mItemList.add(mExportModel)
            }
        } else {
            //Sign out
            title = mActivity.getString(R.string.sign_out_text)
            description = mActivity.resources.getString(R.string.session_expired_sign_out_desc, emailId)
            val mSignOutModel = getReasonModel(title,description,mSignOutTag)
            if(mSignOutModel != null) {
                mItemList.add(mSignOutModel)
            }
        }
    }

    /**
     * Returns null when any of the three strings is empty, so the caller skips the row instead of
     * showing blank text.
     */
    private fun getReasonModel(title:String, description:String,tag:String) : ReasonModel? {
        return if(TextUtils.isEmpty(title) || TextUtils.isEmpty(description) || TextUtils.isEmpty(tag)) {
            null
        } else {
            val mReasonModel = ReasonModel()
            mReasonModel.mTag = tag
            mReasonModel.mTitle = title
            mReasonModel.mDescription = description
            mReasonModel
        }
    }

    private fun onExportUnsycData() {
        // With no unsynced notes nothing happens; the export row that leads here is only added
        // when notes exist.
        if (!mUnsyncedNotes.isEmpty()) {
            var mDialog: ProgressDialog = getProgressDialog()
            ExportUnSyncedNotes(mActivity, mDialog, true, object : ExportUnSyncedNotes.ExportUnSyncedNotesListener {
                override fun onExportCompleted() {

                }

                // Sign-out is triggered when the export alert is dismissed, not on completion, so
                // the result is sent only after the user has seen the alert.
                override fun onAlertDismiss(){
                    onSignOut()
                }
            }).execute()
        }
    }

    private fun onSignInAgain(){
        sendResult(5005)
    }

    private fun onSignOut(){
        Analytics.logEvent("SESSION_EXPIRED", "FORCE_SING_OUT")
        sendResult(5007)
    }

    /**
     * The result code is always RESULT_OK; the caller tells actions apart by the "actionType"
     * extra, 5005 for sign in again and 5007 for sign out.
     */
    private fun sendResult(actionCode:Int){
        val intent = Intent()
        intent.putExtra("actionType",actionCode)
        mActivity.setResult(Activity.RESULT_OK,intent)
        mActivity.finish()
    }

    /**
     * When the progress dialog is showing, this signs out and returns false; otherwise it returns
     * true and does nothing else.
     */
    fun onBackPress() : Boolean{
        if(getProgressDialog().isShowing) {
            onSignOut()
            return false
        }
        return true
    }

    override fun onPause() {
        super.onPause()
        Analytics.logScreenOut("SESSION_EXPIRED")
    }

    override fun onResume() {
        super.onResume()
        Analytics.logScreen("SESSION_EXPIRED")
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Recomputes the banner padding because the banner height can change with the new
        // configuration.
        setAttributes()
    }


    private fun setAttributes() {
        // The listener removes itself on the first layout pass, so each call computes the padding
        // once.
        mBanner?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                mBanner?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                var height: Int? = mBanner?.height
                // An unmeasured height of 0 falls back to 40% of the display height on tablets or
                // 30% otherwise; for example, a 2000 px phone display gives 600.
                if (height == 0) {
                    height = DisplayUtils.getDisplayHeight(mActivity) * (if(isTablet()) 40 else 30 ) / 100
                }
                // Uses 8% of the height with integer math, applied top and bottom; for example, a
                // height of 600 gives 48 px each.
                val bannerImagePadding: Int = height!! * 8/100
                mBannerHeader?.setPadding(0, bannerImagePadding, 0, bannerImagePadding)
            }
        })
    }

    /**
     * Holds one row's title and description, plus the tag that the click listener uses to pick the
     * action.
     */
    inner class ReasonModel {
        var mTitle: String? = null
        var mDescription: String? = null
        var mTag: String? = null
    }

    private fun setReasonAdapter() {
        // Creates the adapter once over the same mItemList list; later calls only ask it to
        // redraw.
        if (mAdapter == null) {
            mAdapter = ReasonAdapter(mItemList)
            mRecyclerView?.adapter = mAdapter!!
        } else {
            mAdapter!!.notifyDataSetChanged()
        }
    }

    inner class ReasonAdapter(private val mItemList: List<ReasonModel>) : RecyclerView.Adapter<ReasonViewHolder>() {
        /**
         * One listener is shared by all rows and reads the tag set in onBindViewHolder; a tag that
         * matches none of the three is ignored.
         */
        private val clickListener = View.OnClickListener { view ->
            val tag = view.tag
            if(tag == mSignInTag){
                Analytics.logEvent("SESSION_EXPIRED", "SING_IN_AGAIN")
                onSignInAgain()
            } else if(tag == mExportTag){
                Analytics.logEvent("SESSION_EXPIRED", "EXPORT_AND_SIGN_OUT")
                onExportUnsycData()
            } else if(tag == mSignOutTag){
                Analytics.logEvent("SESSION_EXPIRED", "FORCE_SING_OUT_SELECT")
                onSignOut()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReasonViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            return ReasonViewHolder(layoutInflater, parent)
        }

        override fun onBindViewHolder(holder: ReasonViewHolder, position: Int) {
            // The tag is set on every bind because recycled views move between positions.
            holder.itemView.tag = mItemList[position].mTag
            holder.mTitle.text = mItemList[position].mTitle
            holder.mDescription.text = mItemList[position].mDescription
            holder.itemView.setOnClickListener(clickListener)
        }

        override fun getItemCount(): Int {
            return mItemList.size
        }
    }

    /**
     * Inflates the row layout and looks up the title and description views once per holder.
     */
    inner class ReasonViewHolder(inflater: LayoutInflater, parent: ViewGroup)
        : RecyclerView.ViewHolder(inflater.inflate(R.layout.session_expired_item, parent, false)) {
        internal var mTitle: CustomTextView
        internal var mDescription: CustomTextView

        init {
            mTitle = itemView.findViewById(R.id.preparation_step) as CustomTextView
            mDescription = itemView.findViewById(R.id.preparation_step_desc) as CustomTextView
        }
    }
}
