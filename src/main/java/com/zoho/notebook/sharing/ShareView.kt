/*
 * Builds and drives a sharing panel for one model, identified by modelId and modelType. On
 * construction the view inflates its layout and calls updateShareView. That method wires click
 * listeners, shows a notice when a parent is already shared, decides whether the collaborator
 * list, the organization-share row and the permalink row appear, and binds the organization
 * switch. Collaborators are fetched through PrivateSharingCloudBroker, persisted through
 * PrivateShareCloudBrokerHelper, and then shown by setAdapter. Toggling the switch asks the broker
 * to share or unshare and updates the local lookup records on success. On failure it detaches the
 * switch listener and reruns updateShareView so the switch again shows the stored state. The host
 * is told about progress, dismissal, link sharing and refreshes through ShareViewListener.
 */
package com.zoho.notebook.sharing

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.obvotec.extension.ConversionExtension
import com.obvotec.util.temp.PrivateSharingCloudBroker
import com.obvotec.viewmodel.ZSyncVM
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.databinding.ShareNoteViewBinding
import com.zoho.notebook.fragments.isNoteBookSharedByMe
import com.zoho.notebook.fragments.isNoteGroupOrParentSharedByMe
import com.zoho.notebook.fragments.isNoteGroupSharedByMe
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.extensions.gone
import com.zoho.notebook.nb_core.extensions.visible
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.KtExtensions
import com.zoho.notebook.nb_core.utils.KtExtensions.toast
import com.zoho.notebook.nb_core.utils.NetworkUtil
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.APIShareUser
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZShareEntity
import com.zoho.notebook.nb_data.zusermodel.ZSharedLookUp
import com.zoho.notebook.nb_sync.sync.helper.PrivateShareCloudBrokerHelper
import com.zoho.notebook.nb_sync.sync.models.APINoteboard
import com.zoho.notebook.utils.NBUtil
import com.zoho.notebook.utils.PaidUtils
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook_api_kit.response.UserData
import java.util.ArrayList

/**
 * The view inflates its content from the activity passed as its context. modelRemoteId decides
 * whether collaborators are fetched from the cloud and supplies the permalink id for model types 8
 * and 10. shup is only forwarded to AddCollaboratorActivity. apiNoteboard is only checked for null
 * when the user fetch fails with code 204, and shareNoteViewListener may be null, in which case
 * host callbacks are skipped.
 */
class ShareView(private val activity: FragmentActivity, fragment: Fragment, private val modelId: Long, private val modelType: Int, private val modelRemoteId: String?, private val shup: String?, private val apiNoteboard: APINoteboard?, private val shareNoteViewListener: ShareViewListener?) : FrameLayout(activity), View.OnClickListener {

    private var zNoteDataHelper: ZNoteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper()
    /**
     * A nullable copy of the constructor's activity, so each use goes through a safe call or an
     * explicit non-null assertion.
     */
    private var mActivity: FragmentActivity? = activity
    /**
     * Used for string lookups through requireContext and for startActivityForResult.
     * requireContext throws when the fragment is not attached.
     */
    private var mFragment: Fragment? = fragment
    private var accountUtil = AccountUtil()
    /**
     * One helper instance persists the users returned by the cloud fetch. onGetUsersSuccess builds
     * its own instances instead of using this one.
     */
    private val privateShareCloudBrokerHelper = PrivateShareCloudBrokerHelper(zNoteDataHelper)
    /**
     * Created on first use. The init block already reaches it through updateShareView, so in
     * practice it is created during construction.
     */
    private val privateShareDataHelper: PrivateShareDataHelper by lazy {
        PrivateShareDataHelper(zNoteDataHelper)
    }
    /**
     * Obtained through activity.viewModels(), so it is scoped to the hosting activity and created
     * lazily. It is first read when setAdapter hands it to the collaborator adapter.
     */
    private val zSyncVm: ZSyncVM by activity.viewModels()
    private var isDarkMode = false
    private var contextThemeWrapper: ContextThemeWrapper? = null
    private lateinit var binding: ShareNoteViewBinding

    /**
     * Holds the inflated root. showCollaboratorListContainer configures the list only while this
     * is non-null, which holds from the end of init onward.
     */
    private var shareNoteViewContainer: View? = null

    /**
     * Built from the view's own context, which is the activity given to FrameLayout, and looked up
     * again on every access.
     */
    private val layoutInflater: LayoutInflater
        get() = LayoutInflater.from(context)

    /**
     * The order inside init matters: the binding must be inflated and attached before
     * updateShareView runs, because that method reads and wires views on the binding.
     */
    init {
        isDarkMode = ThemeUtils.isDarkMode()
        if (isDarkMode) {
            contextThemeWrapper = ContextThemeWrapper(mActivity, R.style.AppTheme_Dark)
        } else {
            contextThemeWrapper = ContextThemeWrapper(mActivity, R.style.AppTheme)
        }
        // The layout is inflated without a parent, so the root's XML layout attributes are not
        // applied. addView then gives it FrameLayout's default match-parent size.
        binding = ShareNoteViewBinding.inflate(layoutInflater, null, false)
        shareNoteViewContainer = binding.root
        addView(shareNoteViewContainer)

        // Passes the constructor's modelId. updateShareView is rerun later from the switch's
        // failure paths with the same id.
        updateShareView(modelId)
    }

    /**
     * This runs on every updateShareView call, so the row's visibility follows the current
     * preference each time the panel is rebuilt.
     */
    private fun checkAndShowOrgShareContainer() {
        // Organization sharing is offered for notes (model type 1) only
        if (NoteBookBaseApplication.getInstance().userPreferences.canShareToOrg && modelType == 1) {
            showOrgShareContainer()
        } else {
            hideOrgShareContainer()
        }
    }

    /**
     * The list is shown when a remote id was given or the local store records a personal share by
     * this user; otherwise the list and the plan-expiry banner are hidden. Showing the list always
     * starts a cloud fetch. The collaborator adapter's callback calls this method again, so each
     * such call refetches the users.
     */
    fun checkAndShowCollaborators() {
        if (!modelRemoteId.isNullOrEmpty()) {
            showCollaboratorListContainer()
        } else if (privateShareDataHelper.isModelPersonalSharedByMe(modelId, modelType)) {
            showCollaboratorListContainer()
        } else {
            hideCollaboratorListContainer()
            binding.planExpiryContainer.gone()
        }
    }

    /**
     * Link visibility is decided entirely inside showPermaLinkContainer by whether a non-blank
     * remote id exists. This is rerun after organization share or unshare and from the adapter
     * callback, because those can change the result.
     */
    fun checkAndShowPermaLink() {
        showPermaLinkContainer()
    }

    /**
     * Offline, nothing happens: no spinner is shown and the current list stays as it is. Online,
     * the spinner replaces the list until the broker calls back with a result or a failure.
     */
    private fun fetchUsersFromCloud() {
        if (NetworkUtil.isOnline()) {
            binding.userListProgressView.visible()
            binding.collaboratorsList.gone()
            PrivateSharingCloudBroker(context, zNoteDataHelper, object : PrivateSharingCloudBroker.Adapter() {
                override fun onFailure(code: Int?) {
                    super.onFailure(code)
                    // View changes are posted with runOnUiThread, so they run on the UI thread
                    // whatever thread the broker calls back on.
                    mActivity?.runOnUiThread({
                        binding.userListProgressView.gone()
                        binding.collaboratorsList.visible()
                    })
                    // Only code 204 gets special handling. For a noteboard, where apiNoteboard is
                    // non-null, the collaborator section and expiry banner are hidden; otherwise
                    // the host is asked to reload share details. Any other code only restores list
                    // visibility.
                    if (code != null && code == 204) {
                        if (apiNoteboard != null) {
                            hideCollaboratorListContainer()
                            binding.planExpiryContainer.gone()
                        } else {
                            shareNoteViewListener?.sendGetShareDetails()
                        }
                    }
                }

                // The host is notified first. Then every returned user is stored, and stored users
                // absent from the response are removed. Only then is the adapter built, because
                // for model types other than 10 setAdapter reads the users back from the local
                // store. A null list just hides the spinner, with no host call and no adapter.
                override fun onShareSuccess(users: List<APIShareUser>?) {
                    super.onShareSuccess(users)
                    if (users != null) {
                        shareNoteViewListener?.onShareSuccess()
                        for (user in users) {
                            privateShareCloudBrokerHelper.createOrUpdateApiShareUser(user, modelId, modelType)
                        }
                        privateShareCloudBrokerHelper.checkAndRemoveDeletedUsers(users, modelId, modelType)
                        mActivity?.runOnUiThread({
                            setAdapter(users.toMutableList())
                            binding.userListProgressView.gone()
                            binding.collaboratorsList.visible()
                        })
                    } else {
                        mActivity?.runOnUiThread({
                            binding.userListProgressView.gone()
                            binding.collaboratorsList.visible()
                        })
                    }
                }
            }).getUsersForPrivateSharedNote(modelId, modelType, modelRemoteId)
        }
    }

    /**
     * The result is true when an active network exists and is connected or connecting, and false
     * when there is no active network. The rest of this class checks connectivity through
     * NetworkUtil.isOnline instead.
     */
    fun isOnline(): Boolean {
        var connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var networkInfo = connectivityManager.activeNetworkInfo
        return networkInfo != null && networkInfo.isConnectedOrConnecting
    }

    /**
     * Rebuilds the whole panel from stored state and can be called repeatedly; the switch's
     * failure paths depend on this. Within this method the modelId parameter shadows the property.
     * The helpers it calls, such as checkAndShowCollaborators, read the property instead.
     */
    fun updateShareView(modelId: Long) {

        binding.addCollaboratorsContainer.setOnClickListener(this)
        // The add icon is tinted white in dark mode and black otherwise. Any exception while
        // loading or tinting it is logged rather than rethrown, so the rest of the setup still
        // runs.
        try {
            var addIcon = ContextCompat.getDrawable(context, R.drawable.ic_add_black_24dp)
            if (addIcon != null) {
                addIcon.setTint(if (ThemeUtils.isDarkMode()) Color.WHITE else Color.BLACK)
                binding.addCollaboratorsContainer.setCompoundDrawablesRelativeWithIntrinsicBounds(addIcon, null, null, null)
            }
        } catch (ex: Exception) {
            Log.logException(ex)
        }

        if (ThemeUtils.isDarkMode()) {

            // In dark mode the cover image inside nbShareContainer is tinted white. Any failure
            // while doing so, including a missing view, is caught and logged.
            var noteShareThumb = binding.nbShareContainer.findViewById<ImageView>(R.id.nb_cover)
            try {
                noteShareThumb.imageTintList = ColorStateList.valueOf(Color.WHITE)
            } catch (ex: Exception) {
                Log.logException(ex)
            }
        }

        binding.closeBtn.setOnClickListener(this)
        binding.nbShareContainer.setOnClickListener(this)

        // Tell the user when a parent notebook or notegroup is already shared
        when (modelType) {
            // For a note, both its notegroup and its notebook are checked. Example: notebook
            // shared and notegroup not shared gives parent_nb_shared, while both shared gives the
            // combined parent_nb_and_ng_shared. When mFragment is null the text becomes empty but
            // the notice stays visible.
            1 -> {
                val note = zNoteDataHelper.getNoteForId(modelId)
                if (note != null) {
                    val isNoteGroupShared = note.notegroupId?.let { it.isNoteGroupSharedByMe() } == true
                    val isNoteBookShared = note.notebookId?.let { it.isNoteBookSharedByMe() } == true
                    if (isNoteGroupShared || isNoteBookShared) {
                        var text = ""
                        if (isNoteBookShared && isNoteGroupShared) {
                            text = mFragment?.requireContext()?.resources?.getString(R.string.parent_nb_and_ng_shared) ?: ""
                        } else if (isNoteBookShared) {
                            text = mFragment?.requireContext()?.resources?.getString(R.string.parent_nb_shared) ?: ""
                        } else {
                            text = mFragment?.requireContext()?.resources?.getString(R.string.parent_ng_shared) ?: ""
                        }

                        binding.shareContent.text = text
                        binding.parentShareContainer.visibility = View.VISIBLE
                    } else {
                        binding.parentShareContainer.visibility = View.GONE
                    }
                } else {
                    binding.parentShareContainer.visibility = View.GONE
                }
            }

            // For a notegroup the notebook check wins. With both shared only parent_nb_shared is
            // shown; unlike notes, there is no combined message. The notegroup check runs on the
            // group's own id through isNoteGroupOrParentSharedByMe.
            2 -> {
                val noteGroup = zNoteDataHelper.getNoteGroupForId(modelId)
                if (noteGroup != null) {
                    val isNoteGroupShared = noteGroup.id?.let { it.isNoteGroupOrParentSharedByMe() } == true
                    val isNoteBookShared = noteGroup.notebookId?.let { it.isNoteBookSharedByMe() } == true
                    var isAnyParentShared = true
                    val text: String
                    if (isNoteBookShared) {
                        text = mFragment?.requireContext()?.resources?.getString(R.string.parent_nb_shared) ?: ""
                    } else if (isNoteGroupShared) {
                        text = mFragment?.requireContext()?.resources?.getString(R.string.parent_ng_shared) ?: ""
                    } else {
                        isAnyParentShared = false
                        text = ""
                    }
                    if (isAnyParentShared) {
                        binding.shareContent.text = text
                        binding.parentShareContainer.visibility = View.VISIBLE
                    } else {
                        binding.parentShareContainer.visibility = View.GONE
                    }
                } else {
                    binding.parentShareContainer.visibility = View.GONE
                }
            }
            else -> {
                binding.parentShareContainer.visibility = View.GONE
            }
        }

        // The collaborator check comes first and may start a network fetch. The organization row
        // and the permalink row are then set from local data and do not wait for that fetch.
        checkAndShowCollaborators()
        checkAndShowOrgShareContainer()
        checkAndShowPermaLink()

        // The stored organization state is written to the switch before the listener is attached,
        // so this assignment sends no request. Whiteboards, model type 10, get neither the initial
        // state nor the listener.
        if (modelType != 10) {
            binding.orgShareSwitch.isChecked = privateShareDataHelper.isModelOrgSharedByMe(modelId, modelType)

            binding.orgShareSwitch.setOnCheckedChangeListener { _, isChecked ->
                if (NetworkUtil.isOnline()) {
                    // Progress is shown before the request. The success and failure callbacks
                    // below each hide it again.
                    shareNoteViewListener?.showProgress()
                    if (isChecked) {
                        // The broker gets the application context. mActivity!! throws if the
                        // activity reference is null.
                        val broker = PrivateSharingCloudBroker(mActivity!!.applicationContext, zNoteDataHelper, object : PrivateSharingCloudBroker.Adapter() {
                            override fun onFailure(code: Int?) {
                                super.onFailure(code)
                                Analytics.logEvent(ZAEvents.PRIVATE_SHARING.ORG_SHARE_FAILURE)
                                shareNoteViewListener?.hideProgress()
                                orgShareFailAnalyticsForNote()
                                // Code 4055 selects a limit message by model type: 1 for notes, 2
                                // for notegroups, 3 for notebooks. Other types show nothing for
                                // this code. Every other code shows the generic error toast.
                                if (code != null && code == 4055) {
                                    when (modelType) {
                                        1 -> {
                                            mActivity?.let { it.toast(R.string.shared_note_org_limit) }
                                        }
                                        2 -> {
                                            mActivity?.let { it.toast(R.string.shared_notegroup_org_limit) }
                                        }
                                        3 -> {
                                            mActivity?.let { it.toast(R.string.shared_notebook_org_limit) }
                                        }
                                    }
                                } else {
                                    mActivity?.let { it.toast(R.string.something_wrong) }
                                }
                                // Same pattern as the unshare path: detach the listener, then
                                // rebuild, so the switch returns to its stored state without
                                // triggering a request.
                                binding.orgShareSwitch.setOnCheckedChangeListener(null)
                                updateShareView(modelId)
                            }

                            override fun onOrgShareSuccess() {
                                super.onOrgShareSuccess()
                                Analytics.logEvent(ZAEvents.PRIVATE_SHARING.ORG_SHARE_SUCCESS)
                                // The local records are only written when no organization share is
                                // stored yet, which avoids duplicate lookups. The entity is saved
                                // first because its returned id becomes the lookup's
                                // sharedWithUserId. entityId is set only when zoid is not -1.
                                if (!privateShareDataHelper.isModelOrgSharedByMe(modelId, modelType)) {
                                    val zSharedLookUp = ZSharedLookUp()
                                    zSharedLookUp.shareType = "ORGANIZATION"
                                    zSharedLookUp.modelId = modelId
                                    zSharedLookUp.modelType = modelType
                                    zSharedLookUp.permission = "READ_ONLY"
                                    val zShareEntity = ZShareEntity()
                                    if (NoteBookBaseApplication.getInstance().userPreferences.zoid != -1L) {
                                        zShareEntity.entityId = NoteBookBaseApplication.getInstance().userPreferences.zoid.toString()
                                    }
                                    zShareEntity.type = "ORG"
                                    zShareEntity.id = privateShareDataHelper.saveZSharedUser(zShareEntity)
                                    zSharedLookUp.sharedWithUserId = zShareEntity.id

                                    privateShareDataHelper.saveZSharedLookUp(zSharedLookUp)
                                }

                                // Only notes log the success analytics. Types outside 1 to 3 get
                                // no toast.
                                when (modelType) {
                                    1 -> {
                                        mActivity?.let { it.toast(R.string.note_shared_to_org) }
                                        orgShareSuccessAnalyticsForNote()
                                    }

                                    2 -> mActivity?.let { it.toast(R.string.notegroup_shared_to_org) }
                                    3 -> mActivity?.let { it.toast(R.string.notebook_shared_to_org) }
                                }

                                // The permalink may appear only now that the share exists.
                                // updateNoteSnap lets the host refresh its own copy of the model
                                // before progress is hidden.
                                checkAndShowPermaLink()
                                shareNoteViewListener?.updateNoteSnap()
                                shareNoteViewListener?.hideProgress()
                            }
                        })
                        // Only model type 1 sends a request here. checkAndShowOrgShareContainer
                        // shows the switch row only for that type.
                        if (modelType == 1) {
                            val note = zNoteDataHelper.getNoteForId(modelId)
                            broker.shareNoteToOrg(note, false)
                        }
                    } else {
                        val broker = PrivateSharingCloudBroker(mActivity!!.applicationContext, zNoteDataHelper, object : PrivateSharingCloudBroker.Adapter() {
                            override fun onFailure(code: Int?) {
                                super.onFailure(code)
                                if (modelType == 1) {
                                    orgShareDeleteFailAnalyticsForNote()
                                }
                                shareNoteViewListener?.hideProgress()
                                mActivity?.let { it.toast(R.string.something_wrong) }
                                // Detach the listener so restoring the stored state sends no request.
                                binding.orgShareSwitch.setOnCheckedChangeListener(null)
                                updateShareView(modelId)
                            }

                            override fun onShareDeleteSuccess() {
                                super.onShareDeleteSuccess()

                                // The ORGANIZATION lookup is removed only when it exists, so a
                                // missing record is not an error.
                                val shareLookUp = privateShareDataHelper.getShareLookUp("ORGANIZATION", modelId, modelType)
                                shareLookUp?.let { privateShareDataHelper.removeZSharedLookUp(shareLookUp) }

                                // The unshared model is marked dirty and saved. For notegroups and
                                // notebooks, all notes inside them are marked dirty as well. Only
                                // notes show an unshare toast and log the delete analytics.
                                when (modelType) {
                                    1 -> {
                                        orgShareDeleteSuccessAnalyticsForNote()
                                        val note = zNoteDataHelper.getNoteForId(modelId)
                                        note?.dirty = true
                                        zNoteDataHelper.saveNote(note)
                                        mActivity?.let { it.toast(R.string.note_unshared) }
                                    }
                                    2 -> {
                                        val notegroup = zNoteDataHelper.getNoteGroupForId(modelId)
                                        notegroup?.dirty = true
                                        zNoteDataHelper.saveNoteGroup(notegroup)
                                        zNoteDataHelper.setDirtyForNotesInNotegroup(notegroup.id.toLong())
                                    }
                                    3 -> {
                                        val notebook = zNoteDataHelper.getNoteBookForId(modelId)
                                        notebook?.dirty = true
                                        zNoteDataHelper.setDirtyForNotesInNotebook(notebook.id.toLong())
                                        zNoteDataHelper.saveNoteBook(notebook)
                                    }
                                }

                                checkAndShowPermaLink()
                                shareNoteViewListener?.updateNoteSnap()
                                shareNoteViewListener?.hideProgress()
                            }
                        })
                        if (modelType == 1) {
                            // The !! throws when no note exists for modelId.
                            val note = zNoteDataHelper.getNoteForId(modelId)!!
                            broker.unShareNoteToOrg(note)
                        }
                    }
                } else {
                    mActivity?.let {
                        it.toast(R.string.no_internet)
                    }
                    // The switch is set back to the opposite of the value the user just chose,
                    // leaving it at the stored state.
                    binding.orgShareSwitch?.let { it.isChecked = !isChecked }
                }
            }
        }
    }

    /**
     * The label and remote id are chosen by model type. Types 1 to 3 read the remote id from the
     * local record; types 8 and 10 use modelRemoteId, and for type 8 the !! throws if it is null.
     * Any other type yields a blank id. A blank id, for example a record with no remote id yet,
     * hides all four link views.
     */
    private fun showPermaLinkContainer() {
        val noteLink: String
        val remoteId: String
        when (modelType) {
            1 -> {
                noteLink = context.resources.getString(R.string.note_link)
                remoteId = zNoteDataHelper.getNoteForId(modelId)?.remoteId ?: ""
            }
            2 -> {
                noteLink = context.resources.getString(R.string.notegroup_link)
                remoteId = zNoteDataHelper.getNoteGroupForId(modelId)?.remoteId ?: ""

            }
            3 -> {
                noteLink = context.resources.getString(R.string.notebook_link)
                remoteId = zNoteDataHelper.getNoteBookForId(modelId)?.remoteId ?: ""
            }
            8 -> {
                noteLink = context.resources.getString(R.string.noteboard_link)
                remoteId = modelRemoteId!!
            }
            10 -> {
                noteLink = context.resources.getString(R.string.whiteboard_link)
                remoteId = modelRemoteId ?: ""
            }
            else -> {
                noteLink = ""
                remoteId = ""
            }
        }
        if (remoteId?.isNotBlank() == true) {
            binding.noteLink.visible()
            binding.permaLinkContainer.visible()
            binding.copyPermaLinkButton.visible()
            binding.sharePermaLinkButton.visible()
            binding.noteLink.text = noteLink
            // The link is built by NBUtil.getOrgShareLink from the remote id, the account's base
            // domain and URL prefix settings, and the model type. The copy and share listeners are
            // attached only while the link is visible.
            binding.permaLinkText.text = NBUtil.getOrgShareLink(remoteId, accountUtil.getBaseDomain(), accountUtil.getUrlPrefix(), accountUtil.isPrefix(), modelType)
            binding.copyPermaLinkButton.setOnClickListener(this)
            binding.sharePermaLinkButton.setOnClickListener(this)
        } else {
            binding.noteLink.gone()
            binding.permaLinkContainer.gone()
            binding.copyPermaLinkButton.gone()
            binding.sharePermaLinkButton.gone()
        }
    }

    /**
     * The RecyclerView is reconfigured on every call, with a fresh LinearLayoutManager, a fixed
     * size and nested scrolling disabled. fetchUsersFromCloud then runs even if the root were
     * null.
     */
    fun showCollaboratorListContainer() {
        shareNoteViewContainer?.let {
            binding.sharedWith.visible()
            binding.collaboratorsListContainer.visible()
            binding.divider8.visible()

            binding.collaboratorsList.setHasFixedSize(true)
            binding.collaboratorsList.isNestedScrollingEnabled = false
            binding.collaboratorsList.layoutManager = LinearLayoutManager(context)
        }
        fetchUsersFromCloud()
    }

    private fun showOrgShareContainer() {
        binding.orgShareContainer?.let { it.visible() }
        binding.divider4?.let { it.visible() }
    }

    private fun hideOrgShareContainer() {
        binding.orgShareContainer?.let { it.gone() }
        binding.divider4?.let { it.gone() }
    }

    /**
     * The plan-expiry banner is not part of this group, so callers hide it separately.
     */
    private fun hideCollaboratorListContainer() {
        binding.sharedWith?.let { it.gone() }
        binding.collaboratorsListContainer?.let { it.gone() }
        binding.divider8?.let { it.gone() }
    }

    /**
     * The perma-link analytics event is logged on every tap. The host callback and the second
     * event happen only when the link text is non-empty.
     */
    private fun onSharePermaLinkViaOtherApp() {
        Analytics.logEvent(ZAEvents.PRIVATE_SHARING.PERMA_LINK_SHARE)
        val permaLink = binding.permaLinkText?.text.toString()
        if (!TextUtils.isEmpty(permaLink)) {
            shareNoteViewListener?.onPublicLinkShareViaOtherApp(permaLink)
            Analytics.logEvent("PUBLIC_SHARE", "SHARE")
        }
    }

    /**
     * Besides placing the link on the system clipboard under the label "Link", the copied link is
     * also stored in the user preferences' clipBoardData.
     */
    private fun onCopyPermaLink() {
        Analytics.logEvent(ZAEvents.PRIVATE_SHARING.PERMA_LINK_COPY)
        val permaLink = binding.permaLinkText?.text.toString()
        if (!TextUtils.isEmpty(permaLink)) {
            val clipboard = mActivity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("Link", binding.permaLinkText?.text.toString())
            clipboard.setPrimaryClip(clip)
            mActivity?.let { it.toast(R.string.COM_NOTEBOOK_COPIED_CLIPBOARD) }
            NoteBookBaseApplication.getInstance().userPreferences.clipBoardData = permaLink
            Analytics.logEvent("PUBLIC_SHARE", "COPY")
        }
    }

    /**
     * Empty input does nothing. Otherwise the link is offered in a chooser. The call goes through
     * the view's context, which is the activity, so no new-task flag is set.
     */
    private fun openLink(link: String) {
        if (link.isEmpty()) {
            return
        }
        val webpage = Uri.parse(link)
        val intent = Intent(Intent.ACTION_VIEW, webpage)
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.text_open_link_browser_choose)))
    }

    /**
     * Converts each UserData to an APIShareUser, stores it for this model, and reconciles stored
     * users against the full list once, also when it is empty. A null list does nothing.
     */
    private fun onGetUsersSuccess(users: List<UserData>?) {
        (users ?: emptyList()).forEach { userData ->
            PrivateShareCloudBrokerHelper(zNoteDataHelper).createOrUpdateApiShareUser(ConversionExtension.toApiShareUser(userData), modelId, modelType)
        }
        if (users != null) {
            PrivateShareCloudBrokerHelper(zNoteDataHelper).checkAndRemoveDeletedUsers(users.map { ConversionExtension.toApiShareUser(it) }, modelId, modelType)
        }
    }

    /**
     * Returns the number of collaborators handed to the adapter. For model type 10 the list is
     * built directly from the response: zuid becomes entityId as a string, and the type is USER.
     * For other types it is read from the local store, so it only reflects users that were
     * persisted beforehand.
     */
    private fun setAdapter(users: MutableList<APIShareUser>?): Int {
        // Whiteboard collaborators come straight from the server response
        var zSharedUserList = if (modelType == 10) {
            ArrayList<ZShareEntity>().apply {
                users?.forEach {
                    add(ZShareEntity().apply {
                        this.display_name = it.display_name
                        this.email = it.email_id
                        this.full_name = it.full_name
                        this.entityId = it.zuid.toString()
                        this.type = "USER"
                        this.permission = it.permission
                    })
                }
            }
        } else {
            privateShareDataHelper.getSharedModelUserList(modelId, modelType)
        }
        var readOnlyToCollab = false
        // With an expired plan, any collaborator holding WRITE_DELETE or READ_WRITE on a model
        // other than a note turns on the upgrade banner. Example: an expired plan and a notebook,
        // type 3, with one READ_WRITE collaborator shows the notebook text, while a type 2
        // notegroup shows the notegroup text.
        if (NoteBookApplication.getInstance().userPreferences.hasExpiredPlan) {
            if (modelType != 1) {
                for (zShareEntity in zSharedUserList) {
                    if (zShareEntity.permission == "WRITE_DELETE" || zShareEntity.permission == "READ_WRITE") {
                        readOnlyToCollab = true
                    }
                }
            }
            if (readOnlyToCollab) {

                binding.planExpiryContainer.visible()
                binding.planExpiryContainer.setOnClickListener {
                    // The cast throws if the hosting activity is not a BaseActivity. A successful
                    // purchase only hides the banner; the list is not rebuilt.
                    val baseActivity = (mActivity as BaseActivity)
                    PaidUtils.showPaidFeaturesBottomSheet(baseActivity, baseActivity.supportFragmentManager, "com.zoho.notebook.sharing", null, object : PaidUtils.PaidUtilImpl() {
                        override fun onPurchaseSuccess(data: Bundle?) {
                            binding.planExpiryContainer.gone()
                        }
                    })
                }
                if (modelType == 3) {
                    binding.expiryDescription.setText(R.string.upgrade_notebook_write_access_notification)
                } else {
                    binding.expiryDescription.setText(R.string.upgrade_notegroup_write_access_notification)
                }
            }
        } else {
            binding.planExpiryContainer.gone()
        }
        // mActivity!! throws if the activity is gone. The adapter's callback re-runs the
        // collaborator and permalink checks. The collaborator check refetches from the cloud
        // whenever the list is still shown.
        binding.collaboratorsList.adapter = CollaboratorsExtension.getCollaboratorsAdapter(mActivity!!, modelType, modelId, modelRemoteId, zSyncVm, zSharedUserList, shareNoteViewListener) {
            checkAndShowCollaborators()
            checkAndShowPermaLink()
        }
        return zSharedUserList.size
    }

    /**
     * Maps the note's template type to its create-success event. "note/text" and "note/mixed"
     * share the text event. A missing note, a missing template, a null type or any other type logs
     * nothing.
     */
    private fun orgShareSuccessAnalyticsForNote() {
        val note = zNoteDataHelper.getNoteForId(modelId)
        note?.zNoteTypeTemplate?.let {
            val type = it.type
            if (type != null) {
                when (type) {
                    "note/checklist" -> {
                        Analytics.logEvent(ZAEvents.NOTE_CHECK.ORG_SHARE_CREATE_SUCCESS)
                    }
                    "note/text", "note/mixed" -> {
                        Analytics.logEvent(ZAEvents.NOTE_TEXT.ORG_SHARE_CREATE_SUCCESS)
                    }
                    "note/sketch" -> {
                        Analytics.logEvent(ZAEvents.NOTE_SKETCH.ORG_SHARE_CREATE_SUCCESS)
                    }
                    "note/contact" -> {
                        Analytics.logEvent(ZAEvents.NOTE_CONTACT.ORG_SHARE_CREATE_SUCCESS)
                    }
                    "note/image" -> {
                        Analytics.logEvent(ZAEvents.NOTE_IMAGE.ORG_SHARE_CREATE_SUCCESS)
                    }
                    "note/audio" -> {
                        Analytics.logEvent(ZAEvents.NOTE_AUDIO.ORG_SHARE_CREATE_SUCCESS)
                    }
                }
            }
        }
    }

    /**
     * Uses the same type mapping as orgShareSuccessAnalyticsForNote, but logs the create-fail
     * events.
     */
    private fun orgShareFailAnalyticsForNote() {
        val note = zNoteDataHelper.getNoteForId(modelId)
        note?.zNoteTypeTemplate?.let {
            val type = it.type
            if (type != null) {
                when (type) {
                    "note/checklist" -> {
                        Analytics.logEvent(ZAEvents.NOTE_CHECK.ORG_SHARE_CREATE_FAIL)
                    }
                    "note/text", "note/mixed" -> {
                        Analytics.logEvent(ZAEvents.NOTE_TEXT.ORG_SHARE_CREATE_FAIL)
                    }
                    "note/sketch" -> {
                        Analytics.logEvent(ZAEvents.NOTE_SKETCH.ORG_SHARE_CREATE_FAIL)
                    }
                    "note/contact" -> {
                        Analytics.logEvent(ZAEvents.NOTE_CONTACT.ORG_SHARE_CREATE_FAIL)
                    }
                    "note/image" -> {
                        Analytics.logEvent(ZAEvents.NOTE_IMAGE.ORG_SHARE_CREATE_FAIL)
                    }
                    "note/audio" -> {
                        Analytics.logEvent(ZAEvents.NOTE_AUDIO.ORG_SHARE_CREATE_FAIL)
                    }
                }
            }
        }
    }

    /**
     * Uses the same type mapping, logging the delete-success events. It runs before the note is
     * re-saved as dirty.
     */
    private fun orgShareDeleteSuccessAnalyticsForNote() {
        val note = zNoteDataHelper.getNoteForId(modelId)
        note?.zNoteTypeTemplate?.let {
            val type = it.type
            if (type != null) {
                when (type) {
                    "note/checklist" -> {
                        Analytics.logEvent(ZAEvents.NOTE_CHECK.ORG_SHARE_DELETE_SUCCESS)
                    }
                    "note/text", "note/mixed" -> {
                        Analytics.logEvent(ZAEvents.NOTE_TEXT.ORG_SHARE_DELETE_SUCCESS)
                    }
                    "note/sketch" -> {
                        Analytics.logEvent(ZAEvents.NOTE_SKETCH.ORG_SHARE_DELETE_SUCCESS)
                    }
                    "note/contact" -> {
                        Analytics.logEvent(ZAEvents.NOTE_CONTACT.ORG_SHARE_DELETE_SUCCESS)
                    }
                    "note/image" -> {
                        Analytics.logEvent(ZAEvents.NOTE_IMAGE.ORG_SHARE_DELETE_SUCCESS)
                    }
                    "note/audio" -> {
                        Analytics.logEvent(ZAEvents.NOTE_AUDIO.ORG_SHARE_DELETE_SUCCESS)
                    }
                }
            }
        }
    }

    /**
     * Uses the same type mapping for the delete-fail events. It is called only when the model type
     * is 1.
     */
    private fun orgShareDeleteFailAnalyticsForNote() {
        val note = zNoteDataHelper.getNoteForId(modelId)
        note?.zNoteTypeTemplate?.let {
            val type = it.type
            if (type != null) {
                when (type) {
                    "note/checklist" -> {
                        Analytics.logEvent(ZAEvents.NOTE_CHECK.ORG_SHARE_DELETE_FAIL)
                    }
                    "note/text", "note/mixed" -> {
                        Analytics.logEvent(ZAEvents.NOTE_TEXT.ORG_SHARE_DELETE_FAIL)
                    }
                    "note/sketch" -> {
                        Analytics.logEvent(ZAEvents.NOTE_SKETCH.ORG_SHARE_DELETE_FAIL)
                    }
                    "note/contact" -> {
                        Analytics.logEvent(ZAEvents.NOTE_CONTACT.ORG_SHARE_DELETE_FAIL)
                    }
                    "note/image" -> {
                        Analytics.logEvent(ZAEvents.NOTE_IMAGE.ORG_SHARE_DELETE_FAIL)
                    }
                    "note/audio" -> {
                        Analytics.logEvent(ZAEvents.NOTE_AUDIO.ORG_SHARE_DELETE_FAIL)
                    }
                }
            }
        }
    }

    /**
     * Dispatches on the clicked view's id. A null view or an unlisted id does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.closeBtn -> {
                shareNoteViewListener?.onDismiss()
            }
            R.id.addCollaboratorsContainer -> {

                Analytics.logEvent(ZAEvents.PRIVATE_SHARING.ADD_MEMBERS_TAP)

                // The extras carry the model's id, type, remote id and shup. The activity is
                // started from the fragment with request code 1081, so the result returns to that
                // fragment. If mFragment is null no activity starts, but the slide transition is
                // still requested.
                var intent = Intent(mActivity, AddCollaboratorActivity::class.java)
                intent.putExtra("modelId", modelId)
                intent.putExtra("modelType", modelType)
                intent.putExtra("modelRemoteId", modelRemoteId)
                intent.putExtra("shup", shup)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                mFragment?.startActivityForResult(intent, 1081)
                mActivity?.overridePendingTransition(R.anim.slide_from_bottom, R.anim.stay)
            }

            R.id.permaLinkText -> {
                openLink(binding.permaLinkText?.text.toString())
            }

            R.id.copyPermaLinkButton -> {
                onCopyPermaLink()
            }

            R.id.sharePermaLinkButton -> {
                onSharePermaLinkViaOtherApp()
            }
        }
    }

    /**
     * Callbacks to the hosting screen. onShareSuccess has an empty default body, so implementers
     * need not override it. Every other member must be implemented.
     */
    interface ShareViewListener {
        fun hideProgress()
        fun showProgress()
        fun onDismiss()
        fun onPublicLinkShareViaOtherApp(url: String)
        fun onPublicShareDelete(mZNote: ZNote)
        fun onPublicShareUpdate(mZNote: ZNote, expiryTime: String)
        fun onPublicShareCreate(mZNote: ZNote)
        fun sendGetShareDetails()
        fun updateNoteSnap()

        fun onShareSuccess() {

        }
    }

    /**
     * Supplies empty bodies for every callback, so a host overrides only what it needs. Being
     * abstract, it can only be used through a subclass or an anonymous object.
     */
    abstract class ShareViewAdapter : ShareViewListener {
        override fun hideProgress() {
        }

        override fun showProgress() {
        }

        override fun onDismiss() {
        }

        override fun onPublicLinkShareViaOtherApp(url: String) {
        }

        override fun onPublicShareDelete(mZNote: ZNote) {
        }

        override fun onPublicShareUpdate(mZNote: ZNote, expiryTime: String) {
        }

        override fun onPublicShareCreate(mZNote: ZNote) {
        }

        override fun sendGetShareDetails() {
        }

        override fun updateNoteSnap() {
        }

        /**
         * Calls the interface's default, which does nothing.
         */
        override fun onShareSuccess() {
            super.onShareSuccess()
        }
    }

}
