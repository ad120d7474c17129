/*
 * Builds the panel that shows who shared a note, note group, notebook or whiteboard with the
 * current user and how much else that person has shared, and lets the user block that person, copy
 * or send a link, switch org sharing and manage the other collaborators. The constructor inflates
 * the binding and runs updateView, which picks the share lookup that applies, resolves the sharer
 * from local data and fills the header, per-type counts and co-owner controls. Server actions go
 * through PrivateSharingCloudBroker callbacks and report back to the host through
 * OwnerInfoViewListener for progress, sync requests and closing the sheet. The sharer that
 * updateView resolves is kept in sharedBy, and the block, count and display-name paths all read it
 * afterwards.
 */
package com.zoho.notebook.sharing

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.obvotec.util.temp.PrivateSharingCloudBroker
import com.obvotec.viewmodel.ZSyncVM
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.activities.isAllowedAccessPermission
import com.zoho.notebook.activities.showPaidBannerOrAlert
import com.zoho.notebook.databinding.OwnerInfoViewBinding
import com.zoho.notebook.fragments.getGroupSharedLookUp
import com.zoho.notebook.fragments.getMaxPermissionLookup
import com.zoho.notebook.fragments.isNoteBookSharedWithMe
import com.zoho.notebook.glide.Headers
import com.zoho.notebook.helper.FunctionalHelper
import com.zoho.notebook.helper.ShareHelper
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.extensions.gone
import com.zoho.notebook.nb_core.extensions.visible
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.KtExtensions.toast
import com.zoho.notebook.nb_core.utils.NetworkUtil
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.ExtendedIamCallback
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.APIShareUser
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZShareEntity
import com.zoho.notebook.nb_data.zusermodel.ZSharedLookUp
import com.zoho.notebook.utils.NBUtil
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook.utils.PaidUtils
import com.zoho.notebook.widgets.CustomAlert

/**
 * View for one shared item, identified by modelId and modelType. isNote makes the note-only paths
 * (org sharing, the type sent to the add-collaborator screen) apply even when modelType is not 1.
 * noteId defaults to -1 and is read only by the org share switch. mFragment receives the
 * add-collaborator result, and ownerInfoViewListener is the only way this view reaches its host.
 */
class OwnerInfoView(
        internal var mActivity: FragmentActivity,
        internal val modelId: Long,
        internal val modelType: Int,
        private val mFragment: Fragment,
        internal val isNote: Boolean = false,
        private val noteId: Long = -1L,
        internal val ownerInfoViewListener: OwnerInfoViewListener
) : FrameLayout(mActivity), View.OnClickListener {

    /**
     * Taken from the application singleton. The lazy share helper and every broker call below
     * reuse this same instance.
     */
    internal var zNoteDataHelper: ZNoteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper()
    private var mZNote: ZNote? = null

    /**
     * Recomputed from the view's context on each read. It is used once, in init, to inflate the
     * binding.
     */
    private val layoutInflater: LayoutInflater
        get() = LayoutInflater.from(context)
    /**
     * Assigned only in updateView, from the looked-up user id. It stays null when no lookup or
     * positive user id is found, and the item counts then come out as 0.
     */
    private var sharedBy: ZShareEntity? = null

    /**
     * Assigned first thing in init, before any other member touches a view, so every later binding
     * access finds it set.
     */
    internal lateinit var binding: OwnerInfoViewBinding

    /**
     * Host callbacks. Progress and sync requests go out through it, and closeBottomSheet is called
     * both by the close button and by updateView when the sharer is not cached locally.
     */
    interface OwnerInfoViewListener {
        fun onBlockUser(zShareEntity: ZShareEntity)
        fun sendSyncCommand(syncType: Int, modelId: Long)
        fun showProgress()
        fun hideProgress()
        fun closeBottomSheet()
    }

    /**
     * Created on first use and wraps the same zNoteDataHelper, so share lookups and model rows
     * come from one data source.
     */
    private val mPrivateShareDataHelper by lazy { PrivateShareDataHelper(zNoteDataHelper) }

    /**
     * Activity-scoped view model obtained through the viewModels delegate. It is handed to the
     * co-owner collaborators adapter, so that list shares state with the rest of the activity.
     */
    private val zSyncVm: ZSyncVM by mActivity.viewModels()

    /**
     * Captured once at construction. The icon choices further down call ThemeUtils.isDarkMode()
     * again instead of reading this field.
     */
    private val isDarkMode = ThemeUtils.isDarkMode()
    private var contextThemeWrapper: ContextThemeWrapper? = if (isDarkMode) ContextThemeWrapper(mActivity, R.style.AppTheme_Dark)
    else ContextThemeWrapper(mActivity, R.style.AppTheme)

    interface OwnerActionListener {
        fun onBlocked()
    }

    /**
     * Holds binding.root once init has run, so the null checks in updateView pass whenever the
     * view was built through the constructor.
     */
    private var ownerInfoViewContainer: View? = null

    /**
     * Stays true only while a failure callback writes isChecked itself. During that window the
     * switch listener returns at once.
     */
    private var isOrgShareSwitchReset = false

    /**
     * Order matters here: the binding must be inflated and attached before updateView writes to
     * its views. updateView can also call closeBottomSheet and return early while the object is
     * still being constructed.
     */
    init {
        binding = OwnerInfoViewBinding.inflate(layoutInflater, null, false)
        ownerInfoViewContainer = binding.root

        ownerInfoViewContainer?.let { addView(it) }

        getToken()
        updateView(modelId, modelType)
    }

    private fun getToken() {
    }

    /**
     * Logs the tap. When offline it only shows a toast. When online it shows a confirmation that
     * names the sharer's email, and a confirmed block either runs at once or first passes through
     * a second count-based warning. Any exception thrown while building the dialog is logged and
     * swallowed.
     */
    private fun blockUser() {
        try {
            Analytics.logEvent(ZAEvents.OWNER_INFO.BLOCK_USER_TAP)
            if (NetworkUtil.isOnline()) {
                val customAlert = CustomAlert(mActivity)
                customAlert.setCustomAlertListener(object : CustomAlert.CustomAlertListener {
                    override fun onDismiss() {
                    }

                    override fun onCancel() {
                    }

                    override fun onPositiveBtnClicked() {
                        // Example: a sharer with 4 notes, 3 groups and 5 notebooks gives 12, which
                        // is over 10, so a second dialog with the count appears first. Exactly 10
                        // blocks straight away.
                        val sharedItemCount = getTotalSharedWithMeItemCount()
                        if (sharedItemCount > 10) {
                            intimateMoreSharedWithMeItems(sharedItemCount)
                        } else {
                            performBlockUser()
                        }
                    }

                    override fun onNegativeBtnClicked() {

                    }
                })
                customAlert.setCancelable(true)
                customAlert.setCancelOnTouchOutside(true)
                customAlert.setPositiveBtnCaption(mActivity.resources?.getString(R.string.block_caption))
                customAlert.setNegativeBtnCaption(mActivity.resources?.getString(R.string.COM_NOTEBOOK_CANCEL))
                // If sharedBy is null, the !! throws here, the catch below logs it, and no dialog
                // is shown.
                customAlert.setCustomMessage(mActivity.resources?.getString(R.string.block_confirmation, sharedBy?.email!!))
                customAlert.showAlertDialog(mActivity)
            } else {
                Toast.makeText(mActivity, R.string.no_internet, Toast.LENGTH_LONG).show()
            }
        } catch (ex: Exception) {
            Log.logException(ex)
        }
    }

    /**
     * The org share row appears only when the user preference canShareToOrg is on and the item is
     * a note (modelType 1 or isNote). Only then is the switch given its state and listener.
     */
    private fun checkAndShowOrgShareContainer() {
        if (NoteBookBaseApplication.getInstance().userPreferences.canShareToOrg && (modelType == 1 || isNote)) {
            binding.orgShareContainer.visible()
            binding.orgShareDivider.visible()
            orgShareHandle()
        } else {
            binding.orgShareContainer.gone()
            binding.orgShareDivider.gone()
        }
    }

    /**
     * Maps a permission code to its localized label. WRITE_DELETE and READ_WRITE share one label.
     * Any other value, including the empty string the Compose list passes for a null permission,
     * gives an empty string. Labels are read from the application context.
     */
    fun getAccessLevelString(al: String): String {
        val context = NoteBookApplication.getInstance().applicationContext
        return when (al) {
            "READ_ONLY" -> context.getString(R.string.read_only)
            "READ_WRITE" -> context.getString(R.string.read_and_write)
            "CO_OWNER" -> context.getString(R.string.coowner)
            "READ_AND_COMMENT" -> context.getString(R.string.read_and_comment)
            "WRITE_DELETE" -> context.getString(R.string.read_and_write)
            else -> ""
        }
    }

    /**
     * Uses display_name when it is non-empty, otherwise full_name, otherwise an empty string.
     * Example: display_name "" and full_name "Ann" give "Ann".
     */
    private fun getSharedUserDisplayName(): String {
        return if (sharedBy?.display_name.isNullOrEmpty()) sharedBy?.full_name
                ?: "" else sharedBy?.display_name ?: ""
    }

    /**
     * Adds up the sharer's lookups of types 1, 2 and 3. Type 10 is counted in the header but not
     * here, so whiteboards never push the total over the block warning threshold. The result is 0
     * when sharedBy or its id is null.
     */
    private fun getTotalSharedWithMeItemCount(): Int {
        var count = 0
        if (sharedBy != null && sharedBy?.id != null) {
            count = mPrivateShareDataHelper.getShareLookUpCountForSharedBy(sharedBy?.id, 1) +
                    mPrivateShareDataHelper.getShareLookUpCountForSharedBy(sharedBy?.id, 2) +
                    mPrivateShareDataHelper.getShareLookUpCountForSharedBy(sharedBy?.id, 3)
        }
        return count
    }

    /**
     * Second confirmation, showing the sharer's display name and the item count from
     * getTotalSharedWithMeItemCount. Only the positive button goes on to performBlockUser. Cancel,
     * dismiss and the negative button do nothing.
     */
    private fun intimateMoreSharedWithMeItems(sharedItemCount: Int) {
        val customAlert = CustomAlert(mActivity)
        customAlert.setCustomAlertListener(object : CustomAlert.CustomAlertListener {
            override fun onDismiss() {
            }

            override fun onCancel() {
            }

            override fun onPositiveBtnClicked() {
                performBlockUser()
            }

            override fun onNegativeBtnClicked() {

            }
        })
        customAlert.setCancelable(true)
        customAlert.setCancelOnTouchOutside(true)
        customAlert.setPositiveBtnCaption(mActivity.resources?.getString(R.string.block_caption))
        customAlert.setNegativeBtnCaption(mActivity.resources?.getString(R.string.COM_NOTEBOOK_CANCEL))
        customAlert.setCustomMessage(mActivity.resources?.getString(R.string.blocked_user_shared_with_me_count, getSharedUserDisplayName(), sharedItemCount))
        customAlert.showAlertDialog(mActivity)
    }

    /**
     * The analytics tap event is logged even when the link text is empty. The copy, the toast, the
     * saved preference and the second event happen only when the text is non-empty.
     */
    private fun onCopyPermaLink() {
        Analytics.logEvent(ZAEvents.PRIVATE_SHARING.PERMA_LINK_COPY)
        val permaLink = binding.permaLinkText.text.toString()
        if (!TextUtils.isEmpty(permaLink)) {
            val clipboard = mActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("Link", binding.permaLinkText.text.toString())
            clipboard.setPrimaryClip(clip)
            mActivity.toast(R.string.COM_NOTEBOOK_COPIED_CLIPBOARD)
            // The same string that went to the system clipboard is also stored in
            // userPreferences.clipBoardData.
            NoteBookBaseApplication.getInstance().userPreferences.clipBoardData = permaLink
            Analytics.logEvent("PUBLIC_SHARE", "COPY")
        }
    }


    /**
     * Hands the link currently shown in permaLinkText to ShareHelper. An empty link logs only the
     * tap event.
     */
    private fun onSharePermaLinkViaOtherApp() {
        Analytics.logEvent(ZAEvents.PRIVATE_SHARING.PERMA_LINK_SHARE)
        val permaLink = binding.permaLinkText.text.toString()
        if (!TextUtils.isEmpty(permaLink)) {
            ShareHelper.shareUrlWithOtherApps(mActivity, permaLink)
            Analytics.logEvent("PUBLIC_SHARE", "SHARE")
        }
    }

    /**
     * The initial checked state comes from local data and is set before the listener is attached,
     * so showing the row never starts a request. Each call attaches a new listener.
     */
    private fun orgShareHandle() {
        binding.orgShareSwitch.isChecked = mPrivateShareDataHelper.isModelOrgSharedByMe(modelId, modelType)
        // The switch listener also fires when the code itself resets isChecked after a failure;
        // isOrgShareSwitchReset keeps that reset from starting a request in the opposite direction.
        binding.orgShareSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isOrgShareSwitchReset) return@setOnCheckedChangeListener
            // Repeats the note-only condition of checkAndShowOrgShareContainer, so any other item
            // type ignores toggles.
            if (modelType != 1 && !isNote) return@setOnCheckedChangeListener
            if (NetworkUtil.isOnline()) {
                // Progress is shown before the request, and every success and failure callback
                // below hides it again.
                ownerInfoViewListener.showProgress()
                if (isChecked) {
                    // Enabling path. The success and failure events are logged only when modelType
                    // is exactly 1, so a note opened with isNote and another modelType logs
                    // nothing. A failure puts the switch back to off.
                    val callBack = PrivateSharingCloudBroker(mActivity.applicationContext, zNoteDataHelper, object : PrivateSharingCloudBroker.Adapter() {
                        override fun onSuccess() {
                            when (modelType) {
                                1 -> Analytics.logEvent(ZAEvents.ORG_SHARING.NOTE_ORG_SHARE_SUCCESS)
                            }
                            ownerInfoViewListener.hideProgress()
                        }

                        override fun onFailure(code: Int?) {
                            when (modelType) {
                                1 -> Analytics.logEvent(ZAEvents.ORG_SHARING.NOTE_ORG_SHARE_ENABLE_FAILED_OTHER)
                            }
                            super.onFailure(code)
                            ownerInfoViewListener.hideProgress()
                            mActivity.toast(R.string.something_wrong)
                            isOrgShareSwitchReset = true
                            binding.orgShareSwitch.isChecked = false
                            isOrgShareSwitchReset = false
                        }
                    })
                    if (modelType == 1 || isNote) {
                        // Enabling looks up the note by noteId, while disabling further down uses
                        // noteId for a note sheet and modelId otherwise.
                        callBack.shareNoteToOrg(zNoteDataHelper.getNoteForId(noteId), true)
                    }
                } else {
                    // Disabling path. On success the switch is set to off, which it already is
                    // after the user's toggle. On failure it is put back to on under the reset
                    // flag.
                    val callBack = PrivateSharingCloudBroker(mActivity.applicationContext, zNoteDataHelper, object : PrivateSharingCloudBroker.Adapter() {
                        override fun onSuccess() {
                            binding.orgShareSwitch.isChecked = false
                            when (modelType) {
                                1 -> Analytics.logEvent(ZAEvents.ORG_SHARING.NOTE_ORG_SHARE_SUCCESS)
                            }
                            ownerInfoViewListener.hideProgress()
                        }

                        override fun onFailure(code: Int?) {
                            when (modelType) {
                                1 -> Analytics.logEvent(ZAEvents.ORG_SHARING.NOTE_ORG_SHARE_FAILED)
                            }
                            super.onFailure(code)
                            ownerInfoViewListener.hideProgress()
                            mActivity.toast(R.string.something_wrong)
                            isOrgShareSwitchReset = true
                            binding.orgShareSwitch.isChecked = true
                            isOrgShareSwitchReset = false
                        }
                    })
                    if (modelType == 1 || isNote) {
                        callBack.unShareNoteToOrg(zNoteDataHelper.getNoteForId(if (isNote) noteId else modelId)!!)
                    }
                }
            } else {
                mActivity.toast(R.string.no_internet)
                // Offline, nothing is sent. The switch is put back to the state it had before the
                // tap and a no-internet toast is shown.
                binding.orgShareSwitch.isChecked = !isChecked
            }
        }
    }

    /**
     * Shows progress and asks the server to block the sharer by email. Only after the server
     * succeeds are local rows removed, the host told through onBlockUser and progress hidden. A
     * failure hides progress and shows a toast, and leaves local data untouched.
     */
    private fun performBlockUser() {
        ownerInfoViewListener.showProgress()
        PrivateSharingCloudBroker(
                mActivity,
                zNoteDataHelper,
                object : PrivateSharingCloudBroker.Adapter() {
                    override fun onSuccess() {
                        super.onSuccess()
                        Analytics.logEvent(ZAEvents.OWNER_INFO.BLOCK_USER_SUCCESS)
                        // The removal branch is chosen by each lookup's own type, so every item
                        // the sharer shared is removed as the kind of item it is.
                        val shareLookUps = mPrivateShareDataHelper.getShareLookUpOnShareById(sharedBy?.id)
                        for (shareLookUp in shareLookUps) {
                            // The lookup row is removed for every type, so a lookup whose type
                            // matches none of the branches below is still deleted, even though no
                            // model is removed for it.
                            mPrivateShareDataHelper.removeZSharedLookUp(shareLookUp)
                            when (shareLookUp.modelType) {
                                1 -> {
                                    //delete note
                                    val note = zNoteDataHelper.getNoteForId(shareLookUp.modelId)
                                    zNoteDataHelper.removeNote(note)
                                }
                                2 -> {
                                    val ng = zNoteDataHelper.getNoteGroupForId(shareLookUp.modelId)
                                    zNoteDataHelper.removeNoteGroup(ng)
                                }
                                3 -> {
                                    val nb = zNoteDataHelper.getNoteBookForId(shareLookUp.modelId)
                                    zNoteDataHelper.removeNotebook(nb)
                                }
                                10 -> {
                                    val wb = zNoteDataHelper.getWhiteBoardForId(shareLookUp.modelId)
                                    // Whiteboards go through removeWhiteBoardFromTrash, while the
                                    // other three types use their plain remove calls.
                                    zNoteDataHelper.removeWhiteBoardFromTrash(wb)
                                }
                            }
                        }
                        ownerInfoViewListener.hideProgress()
                        // The entity passed to the host is the same sharedBy the email above was
                        // read from.
                        ownerInfoViewListener.onBlockUser(sharedBy!!)
                    }

                    override fun onFailure(code: Int?) {
                        super.onFailure(code)
                        Analytics.logEvent(ZAEvents.OWNER_INFO.BLOCK_USER_FAILURE)
                        ownerInfoViewListener.hideProgress()
                        Toast.makeText(mActivity, R.string.something_wrong, Toast.LENGTH_LONG).show()
                    }
                }).blockUser(sharedBy?.email!!)
    }

    /**
     * Turns each API user into a ZShareEntity, and a null list gives an empty adapter. It swaps
     * the view-based collaborator list in for the Compose one. The trailing lambda given to the
     * adapter calls showOtherCollaboratorListContainer, which fetches the list again from the
     * server.
     */
    fun showCoOwnerUserList(users: List<APIShareUser>?) {
        val tempUsers = ArrayList<ZShareEntity>()
        users?.forEach { tempUsers.add(it.getShareEntity()) }
        binding.otherCollaboratorsList.gone()
        binding.otherCollaboratorsRV.visible()
        binding.otherCollaboratorsRV.apply {
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(this.context)
            adapter = CollaboratorsExtension.getCollaboratorsAdapter(mActivity, modelType, modelId, null, zSyncVm, tempUsers, object : ShareView.ShareViewListener {
                override fun hideProgress() {
                    (mActivity as? BaseActivity)?.hideProgressDialog()
                }

                override fun onShareSuccess() {
                    super.onShareSuccess()
                }

                override fun showProgress() {
                    (mActivity as? BaseActivity)?.showProgressDialog()
                }

                override fun onDismiss() {
                }

                override fun onPublicLinkShareViaOtherApp(url: String) {
                }

                override fun onPublicShareCreate(mZNote: ZNote) {
                }

                override fun onPublicShareDelete(mZNote: ZNote) {
                }

                override fun onPublicShareUpdate(mZNote: ZNote, expiryTime: String) {
                }

                override fun sendGetShareDetails() {
                }

                override fun updateNoteSnap() {
                }
            }) { showOtherCollaboratorListContainer() }
        }
    }

    /**
     * Opens the add-collaborator screen for this item, sending type 1 whenever isNote is set. It
     * starts the screen through mFragment, so the result with request code 1081 goes to that
     * fragment. The transition override runs after the start so it applies to this launch.
     */
    fun showCollaboratorActivity() {
        Analytics.logEvent(ZAEvents.PRIVATE_SHARING.ADD_MEMBERS_TAP)
        val intent = Intent(mActivity, AddCollaboratorActivity::class.java)
        intent.putExtra("modelId", modelId)
        intent.putExtra("modelType", if (isNote) 1 else modelType)
        // CLEAR_TOP with SINGLE_TOP reuses an existing AddCollaboratorActivity on the stack
        // instead of stacking a second copy.
        intent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        mFragment.startActivityForResult(intent, 1081)
        mActivity.overridePendingTransition(R.anim.slide_from_bottom, R.anim.stay)
    }

    /**
     * Builds the item link from the remote id of a note (1), note group (2) or notebook (3). Any
     * other type leaves ref_id empty, so the whole link section is hidden, just as it is for a
     * missing remote id or a modelId of 0 or below.
     */
    private fun showPermaLinkContainer() {
        var link = ""
        val context = context
        var title = ""
        var ref_id = ""
        when (modelType) {
            1 -> {
                title = context.resources.getString(R.string.note_link)
                val note = zNoteDataHelper.getNoteForId(modelId)
                ref_id = note?.remoteId ?: ""
            }
            2 -> {
                title = context.resources.getString(R.string.notegroup_link)
                val ng = zNoteDataHelper.getNoteGroupForId(modelId)
                ref_id = ng?.remoteId ?: ""
            }
            3 -> {
                title = context.resources.getString(R.string.notebook_link)
                val nb = zNoteDataHelper.getNoteBookForId(modelId)
                ref_id = nb?.remoteId ?: ""
            }
        }
        if (ref_id.isBlank() || modelId <= 0) {
            binding.divider3.gone()
            binding.noteLink.gone()
            binding.permaLinkContainer.gone()
            binding.copyPermaLinkButton.gone()
            binding.sharePermaLinkButton.gone()
            return
        }
        link = ref_id
        binding.noteLink.visible()
        binding.permaLinkContainer.visible()
        binding.copyPermaLinkButton.visible()
        binding.sharePermaLinkButton.visible()
        binding.divider3.visible()
        binding.noteLink.text = title
        val accountUtil = AccountUtil()
        // The displayed link is what the copy and share buttons later read back, so they always
        // act on this formatted value and not on the raw remote id.
        binding.permaLinkText.text = NBUtil.getOrgShareLink(link,accountUtil.getBaseDomain(), accountUtil.urlPrefix, accountUtil.isPrefix, modelType)
        binding.copyPermaLinkButton.setOnClickListener { onCopyPermaLink() }
        binding.sharePermaLinkButton.setOnClickListener { onSharePermaLinkViaOtherApp() }
    }


    /**
     * Decides which share lookup applies to the item. It resolves the sharer from that lookup and
     * fills the header, avatar, per-type counts and block button. It adds the co-owner controls
     * when the permission allows them, and ends by fetching the other collaborators. The local
     * zNoteDataHelper shadows the field but comes from the same singleton.
     */
    private fun updateView(modelId: Long, modelType: Int) {
        binding.blockNotes.setOnClickListener(this)
        val zNoteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper()
        var sl: ZSharedLookUp? = null
        when (modelType) {
            // For a note, the candidate lookups come from its note group through
            // getGroupSharedLookUp and from its notebook when that notebook is shared with the
            // user. getMaxPermissionLookup then reduces them to one.
            1 -> {
                val note = zNoteDataHelper.getNoteForId(modelId)
                if (note != null) {
                    val relatedSharedLookUps = ArrayList<ZSharedLookUp>()
                    val ng = zNoteDataHelper.getNoteGroupForId(note.notegroupId)
                    if (ng != null) {
                        val helper = PrivateShareDataHelper(zNoteDataHelper)
                        getGroupSharedLookUp(ng.id, zNoteDataHelper, helper, relatedSharedLookUps)
                    }
                    // The notebook's own lookup is added only when isNoteBookSharedWithMe holds,
                    // so a notebook the user owns adds nothing.
                    if (note.notebookId !=null && note.notebookId.isNoteBookSharedWithMe()) {
                        val helper = PrivateShareDataHelper(zNoteDataHelper)
                        val nbSharedLookUp = helper.getShareLookUpForSharedBy(note.notebookId, 3)
                        nbSharedLookUp?.let { relatedSharedLookUps.add(it) }
                    }
                    sl = if (relatedSharedLookUps.isNotEmpty()) {
                        relatedSharedLookUps.getMaxPermissionLookup()
                    } else {
                        null
                    }
                }
            }
            // Same collection for a note group: its own group lookups, plus its notebook's lookup
            // when that notebook is shared with the user.
            2 -> {
                val ng = zNoteDataHelper.getNoteGroupForId(modelId)
                if (ng != null) {
                    val helper = PrivateShareDataHelper(zNoteDataHelper)
                    val relatedSharedLookUps = ArrayList<ZSharedLookUp>()
                    getGroupSharedLookUp(ng.id, zNoteDataHelper, helper, relatedSharedLookUps)

                    if (ng.notebookId != null && ng.notebookId.isNoteBookSharedWithMe()) {
                        val nbSharedLookUp = helper.getShareLookUpForSharedBy(
                                ng.notebookId,
                                3)
                        nbSharedLookUp?.let { relatedSharedLookUps.add(it) }
                    }
                    sl = if (relatedSharedLookUps.isNotEmpty()) {
                        relatedSharedLookUps.getMaxPermissionLookup()
                    } else {
                        null
                    }
                }
            }
        }
        // Falls back to the item's own lookup. This is the only source for notebooks (3) and
        // whiteboards (10), and it is also used when the note or group branch found nothing.
        // this.modelId and this.modelType are the same values init passed in.
        if (sl == null) {
            sl = mPrivateShareDataHelper.getShareLookUpForSharedBy(this.modelId, this.modelType)
        }
        var userId: Long? = null
        if (sl != null) {
            // Prefers a positive sharedByUserId and otherwise a positive ownerUserId. Example:
            // sharedByUserId 0 and ownerUserId 42 give 42. If both are null or not above 0, userId
            // stays null and the whole sharer section is skipped.
            userId = sl.sharedByUserId.takeIf { it != null && it > 0 } ?: sl.ownerUserId.takeIf { it != null && it > 0 }
        }
        if (userId != null) {
            sharedBy = mPrivateShareDataHelper.getShareUserForId(userId)
            // The sharer is not stored locally. A type-specific sync command is requested for
            // types 1, 2, 3 and 10, and the sheet is closed, so nothing more is filled in. For any
            // other type the sheet closes without a sync request.
            if (sharedBy == null) {
                //fetch value from share server
                when (modelType) {
                    1 -> ownerInfoViewListener.sendSyncCommand(344, modelId)
                    2 -> ownerInfoViewListener.sendSyncCommand(713, modelId)
                    3 -> ownerInfoViewListener.sendSyncCommand(109, modelId)
                    10 -> ownerInfoViewListener.sendSyncCommand(114, modelId)
                }
                ownerInfoViewListener.closeBottomSheet()
                return
            }
            if (ownerInfoViewContainer != null) {
                binding.closeBtn.setOnClickListener {
                    ownerInfoViewListener.closeBottomSheet()
                }
                binding.displayName.text = getSharedUserDisplayName()
                // Shows the phone number when one exists and the email otherwise. Tapping it
                // always toasts the email.
                binding.emailOrPhone.text = if (sharedBy?.phoneNo.isNullOrEmpty()) sharedBy?.email else sharedBy?.phoneNo
                binding.emailOrPhone.setOnClickListener { Toast.makeText(mActivity, sharedBy?.email, Toast.LENGTH_SHORT).show() }
            }

            val appContext = NoteBookBaseApplication.getInstance().applicationContext

            binding.addToPhoneContacts.setOnClickListener {
                if (sharedBy != null) {
                    Analytics.logEvent(ZAEvents.OWNER_INFO.ADD_TO_PHONE_CONTACTS)
                    PrivateSharingHelper.addToPhoneContacts(mActivity, sharedBy!!)
                }
            }

            // Group entities get the static avatar. Users get a server thumbnail instead, which
            // needs an IAM token, so the image load waits for the asynchronous token fetch.
            val avatarId = PrivateSharingHelper.getProfileAvatarRes(sharedBy?.type)
            if (PrivateSharingHelper.isGroupShareEntity(sharedBy?.type)) {
                binding.collaborationImg.setImageResource(avatarId)
            } else {
                IAMOAuth2SDK.getInstance(appContext).getToken(IAMOAuth2SDK.getInstance(appContext).currentUser!!, object : ExtendedIamCallback() {
                    override fun onTokenFetchComplete(iamToken: IAMToken?) {
                        val baseDomain = AccountUtil().getBaseDomain()
                        // The thumbnail address is built from the account's base domain and the
                        // sharer's entityId. Glide loads it with authenticated headers, skips the
                        // disk cache and shows the static avatar until it arrives.
                        val image = "https://contacts.$baseDomain/file/download?t=user&fs=thumb&ID=${sharedBy?.entityId}"
                        Glide.with(appContext)
                                .load(Headers.getUrlWithAuthenticatedHeaders(image, appContext!!, iamToken?.token!!))
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .placeholder(appContext.resources.getDrawable(avatarId))
                                .into(binding.collaborationImg)
                    }

                    override fun onTokenFetchFailed(iamErrorCode: IAMErrorCodes?) {
                        // A failed token fetch is only logged, and the image keeps whatever the
                        // layout set.
                        Log.logException(iamErrorCode?.trace)
                    }

                    override fun onTokenFetchInitiated() {
                    }
                })
            }

            // One count per type: notes 1, groups 2, notebooks 3, whiteboards 10. A count of 0
            // hides that row, and any other count is written as text. Example: 3 notes and 0
            // groups show "3" and hide the group row.
            if (ownerInfoViewContainer != null) {
                var shareCount: Int
                if (sharedBy != null && sharedBy?.id != null) {
                    shareCount = mPrivateShareDataHelper.getShareLookUpCountForSharedBy(sharedBy?.id, 1)
                    if (shareCount > 0) {
                        binding.noteCardCount.text = shareCount.toString()
                    } else {
                        binding.noteViewContainer.visibility = View.GONE
                    }
                    shareCount = mPrivateShareDataHelper.getShareLookUpCountForSharedBy(sharedBy?.id, 2)
                    if (shareCount > 0) {
                        binding.noteGroupCount.text = shareCount.toString()
                    } else {
                        binding.groupViewContainer.visibility = View.GONE
                    }
                    shareCount = mPrivateShareDataHelper.getShareLookUpCountForSharedBy(sharedBy?.id, 3)
                    if (shareCount > 0) {
                        binding.notebookCount.text = shareCount.toString()
                    } else {
                        binding.nbViewContainer.visibility = View.GONE
                    }
                    shareCount = mPrivateShareDataHelper.getShareLookUpCountForSharedBy(sharedBy?.id, 10)
                    if (shareCount > 0) {
                        binding.wbCount.text = shareCount.toString()
                    } else {
                        binding.wbViewContainer.visibility = View.GONE
                    }
                }
            }
            // The block button is hidden only when the lookup's shareType is ORG_PERSONAL, and
            // shown for any other value.
            if(sl?.shareType == "ORG_PERSONAL"){
                binding.blockNotes.visibility = View.GONE
            }else{
                binding.blockNotes.visibility = View.VISIBLE
            }
        }

        // The add-collaborators row, org share row and link section are set up only when the
        // lookup's permission equals CO_OWNER exactly, since ignoreCase is false. This check runs
        // even when no sharer was found.
        if (sl?.permission?.equals("CO_OWNER", false) == true) {
            binding.nbDivider1.visible()
            binding.addCollaboratorsContainer.apply {
                this.visible()
                if (ThemeUtils.isDarkMode()) {
                    this.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_add_white_24dp, 0, 0, 0)
                } else {
                    this.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_add_black_24dp, 0, 0, 0)
                }
                setOnClickListener {
                    try {
                        // The returned code picks the path: 1000 shows the paid banner, 1001 shows
                        // the alert, and any other value opens the add-collaborator screen
                        // directly. A completed purchase also opens it.
                        val allowedAccessPermission = modelType.isAllowedAccessPermission(modelId, true)
                        // Returns the banner/alert handler for the paid sharing feature, if the host is an AppCompatActivity
                        val listener: FunctionalHelper.PaidFeatureListener? = (mActivity as? AppCompatActivity)?.showPaidBannerOrAlert(
                                "com.zoho.notebook.sharing",
                                object : PaidUtils.PaidUtilImpl() {
                                    override fun onPurchaseSuccess(bundle: Bundle?) {
                                        showCollaboratorActivity()
                                    }
                                })
                        when (allowedAccessPermission) {
                            1000 -> listener?.onShowBanner()
                            1001 -> listener?.onShowAlert()
                            else -> showCollaboratorActivity()
                        }
                    } catch (e: Exception) {
                        // Any exception while checking access is logged and still opens the
                        // add-collaborator screen.
                        Log.logException(e)
                        showCollaboratorActivity()
                    }
                }
            }


            checkAndShowOrgShareContainer()

            showPermaLinkContainer()

        }
        // Runs on every path that reaches the end of updateView, including when no sharer was
        // found. It is skipped only by the early return for an uncached sharer.
        showOtherCollaboratorListContainer()
    }


    /**
     * Draws one row per user: the name, the permission label under it, and a delete icon for
     * anyone who is not a co-owner. A divider follows each row. Text and divider colors come from
     * theme attributes, with black and white as the fallbacks.
     */
    @SuppressLint("UnrememberedMutableState", "NewApi")
    @Composable
    fun OtherCollaboratorsView(users: List<APIShareUser>, token: String) {
        val context = LocalContext.current
        val textColor = Color(ColorUtil.getColorByThemeAttr(context, R.attr.commonTextColor, android.graphics.Color.BLACK))
        val dividerColor = Color(ColorUtil.getColorByThemeAttr(context, R.attr.dividerColor, android.graphics.Color.WHITE))

        Column(verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
            for (item in users) {
                ConstraintLayout(modifier = Modifier.fillMaxWidth().padding(16.dp), content = {
                    val (profileImgId,
                            profileNameId,
                            accessLevelId,
                            removeIconId
                    ) = createRefs()

                    //Profile name space
                    Spacer(modifier = Modifier.width(5.dp).fillMaxHeight().constrainAs(profileImgId) {
                        top.linkTo(parent.top, margin = 8.dp)
                        start.linkTo(parent.start)
                    })
                    val displayName = if (!item.display_name.isNullOrEmpty()) item.display_name!! else item.email_id ?: ""
                    Text(text = displayName, fontSize = 18.sp,
                            style = TextStyle(
                                    fontWeight = FontWeight.Medium
                            ),
                            modifier = Modifier.padding(8.dp).constrainAs(profileNameId) {
                                top.linkTo(parent.top)
                                absoluteLeft.linkTo(parent.absoluteLeft)
                                width = Dimension.preferredWrapContent
                            }, color = textColor)

                    //Access level space
                    Spacer(modifier = Modifier.padding(4.dp).constrainAs(accessLevelId) {
                        top.linkTo(profileNameId.bottom, 12.dp)
                        absoluteLeft.linkTo(parent.absoluteLeft)
                    })
                    Text(text = getAccessLevelString(item.permission ?: ""), fontSize = 14.sp, modifier = Modifier.padding(horizontal = 8.dp).constrainAs(accessLevelId) {
                        top.linkTo(profileNameId.bottom, 12.dp)
                        start.linkTo(profileNameId.start)
                    }, color = textColor.copy(0.6f))

                    //remove icon space
                    val removeUser = {no:ZNote->
                        updateRemoveMemberListener(mActivity,
                                modelType,
                                modelId,
                                item)}

                    Spacer(modifier = Modifier.padding(8.dp).constrainAs(removeIconId) {
                        top.linkTo(profileNameId.top)
                        bottom.linkTo(profileNameId.bottom,10.dp)
                        absoluteRight.linkTo(parent.absoluteRight)
                    })

                    if (item.permission != "CO_OWNER") {
                        var deleteIcon = R.drawable.ic_delete_white_24dp
                        if (!ThemeUtils.isDarkMode()) deleteIcon = R.drawable.ic_delete_black_24dp
                        Icon(painter = painterResource(id = deleteIcon), contentDescription = null, modifier = Modifier.padding(8.dp).constrainAs(removeIconId) {
                            top.linkTo(profileNameId.top)
                            bottom.linkTo(profileNameId.bottom, 10.dp)
                            absoluteRight.linkTo(parent.absoluteRight)
                        }.clickable {
                            removeUser(ZNote())
                        }, tint = Color(0xFFED2687))
                    }

                })
                // Drawn after every row, including the last one.
                Divider(modifier = Modifier.height(1.dp).fillMaxWidth().background(dividerColor).padding(bottom = 16.dp))
            }
        }

    }

    /**
     * Asks for confirmation, then removes the member from this shared model on the server; the
     * other-collaborators list is fetched again on success.
     */
    private fun updateRemoveMemberListener(activity: FragmentActivity, modelType: Int, modelId: Long, item: APIShareUser) {
        // The offline check comes before the dialog, so no confirmation is shown without a
        // connection.
        if (!NetworkUtil.isOnline()) {
            Toast.makeText(activity, R.string.no_internet, Toast.LENGTH_SHORT).show()
            return
        }
        val customAlert = CustomAlert(activity)
        customAlert.setCustomMessage(activity.resources.getString(R.string.note_unshared_with, item.email_id))
        customAlert.setPositiveBtnCaption(activity.resources.getString(R.string.un_share))
        customAlert.setNegativeBtnCaption(activity.resources.getString(R.string.COM_NOTEBOOK_CANCEL))
        customAlert.setCustomAlertListener(object : CustomAlert.CustomAlertListener {
            override fun onPositiveBtnClicked() {
                (activity as? BaseActivity)?.showProgressDialog()
                PrivateSharingCloudBroker(activity.applicationContext, zNoteDataHelper, object : PrivateSharingCloudBroker.Adapter() {
                    override fun onShareDeleteSuccess() {
                        super.onShareDeleteSuccess()
                        Analytics.logEvent(ZAEvents.PRIVATE_SHARING.REMOVE_MEMBER_SUCCESS)
                        (activity as? BaseActivity)?.hideProgressDialog()
                        showOtherCollaboratorListContainer()
                    }

                    override fun onFailure(code: Int?) {
                        super.onFailure(code)
                        Analytics.logEvent(ZAEvents.PRIVATE_SHARING.REMOVE_MEMBER_FAILURE)
                        (activity as? BaseActivity)?.hideProgressDialog()
                        Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_LONG).show()
                    }
                }).unshareNote(modelId, modelType, null, arrayListOf(item.getShareEntity()))
            }

            override fun onNegativeBtnClicked() {
            }

            override fun onCancel() {
            }

            override fun onDismiss() {
            }
        })
        customAlert.showAlertDialog(activity)
    }

    /**
     * blockNotes is the only view given this listener, in updateView, so every other id is
     * ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.blockNotes -> {
                blockUser()
            }
        }
    }

    /**
     * When online, it shows the container with its progress view, hides both list variants and
     * asks the server for the other collaborators. The list variant is chosen from the lookup read
     * before the request. A failed fetch, or being offline, hides the whole container.
     */
    fun showOtherCollaboratorListContainer() {
        if (NetworkUtil.isOnline()) {
            val shareLookUp = mPrivateShareDataHelper.getShareLookUpForSharedBy(modelId, modelType)
            binding.otherCollaboratorsListContainer.visible()
            binding.otherUserListProgressView.visible()
            binding.otherCollaboratorsList.gone()
            binding.otherCollaboratorsRV.gone()
            PrivateSharingCloudBroker(context, zNoteDataHelper, object : PrivateSharingCloudBroker.Adapter() {
                override fun onOtherCollaboratorsFetched(users: List<APIShareUser>?) {
                    binding.otherUserListProgressView.gone()
                    // Co-owners get the editable RecyclerView list. Everyone else gets the Compose
                    // list, which needs the user's IAM token for the avatar requests.
                    if (shareLookUp?.permission?.equals("CO_OWNER", false) == true) {
                        showCoOwnerUserList(users)
                    } else {
                        // A null user list becomes an empty list before it is handed to the token
                        // callback along with the lookup and this view.
                        IAMOAuth2SDK.getInstance(mActivity).getToken(IAMOAuth2SDK.getInstance(mActivity).currentUser!!,
                                OtherCollaboratorsTokenCallback(shareLookUp, this@OwnerInfoView, users ?: emptyList()))
                    }
                }

                override fun onFailure(code: Int?) {
                    super.onFailure(code)
                    Analytics.logEvent(ZAEvents.PRIVATE_SHARING.OTHER_MEMBERS_LIST_FETCH_FAILURE)
                    // The progress view and the container are both hidden, so nothing is left
                    // showing after a failed fetch.
                    binding.otherUserListProgressView.gone()
                    binding.otherCollaboratorsListContainer.gone()
                }
            }).getOtherCollaboratorsFromReceiver(modelId, modelType)
        } else {
            binding.otherCollaboratorsListContainer.gone()
        }
    }


}
