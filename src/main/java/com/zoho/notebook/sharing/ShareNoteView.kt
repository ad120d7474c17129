/*
 * Builds a themed sharing panel for one note with three sections: individual collaborators,
 * organisation sharing with its permalink, and a public link with an optional expiry. The
 * constructor inflates the layout and calls updateShareView, which loads the note into mZNote and
 * sets each section's visibility from local share records in PrivateShareDataHelper and from
 * UserPreferences. Each network action creates its own PrivateSharingCloudBroker. Its callbacks
 * update the local share records, refresh the affected sections and tell the host, through
 * ShareNoteViewListener, to show or hide progress or refresh the note snapshot. Public link
 * creation, deletion and expiry changes are handed to the listener instead of being sent here, and
 * one onClick routes taps from all wired child views by id.
 */
package com.zoho.notebook.sharing

import android.app.Activity
import android.app.DatePickerDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.utils.DateUtils
import com.zoho.notebook.nb_core.utils.NetworkUtil
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.utils.UserPreferences
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZShareEntity
import com.zoho.notebook.nb_data.zusermodel.ZSharedLookUp
import com.obvotec.util.temp.PrivateSharingCloudBroker
import com.zoho.notebook.nb_sync.sync.helper.PrivateShareCloudBrokerHelper
import com.zoho.notebook.nb_data.zusermodel.APIShareUser
import com.zoho.notebook.utils.NBUtil
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook.widgets.CustomAlert
import com.zoho.notebook.widgets.CustomTextView
import com.zoho.apptics.analytics.ZAEvents

import java.util.ArrayList
import java.util.Calendar

/**
 * A FrameLayout hosting the inflated share layout. noteId is used only to load the note through
 * updateShareView, and fragment is kept so the add-collaborator screen returns its result to that
 * fragment.
 */
class ShareNoteView(val activity: Activity, fragment: Fragment, noteId: Long, listener: ShareNoteViewListener) : FrameLayout(activity), View.OnClickListener {

    /**
     * Comes from the application singleton and is handed to every data helper and broker this view
     * creates, so all of them read and write the same note store.
     */
    private var zNoteDataHelper: ZNoteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper()

    /**
     * Host callbacks. The view raises these instead of showing progress itself or sending public
     * link requests to the server.
     */
    interface ShareNoteViewListener {
        fun onPublicLinkShareViaOtherApp(link: String)
        fun onPublicShareDelete(note: ZNote)
        fun onPublicShareCreate(note: ZNote)
        fun onPublicShareUpdate(note: ZNote, expiry: String)
        fun updateNoteSnap()
        fun showProgress()
        fun hideProgress()
        fun sendGetShareDetails()
    }

    /**
     * Holds the same activity as the constructor's activity property. Because it is nullable,
     * calls through it use ?. or !!.
     */
    private var mActivity: Activity? = null
    private var mFragment: Fragment? = null
    private var accountUtil: AccountUtil
    /**
     * Set by updateShareView. Most methods dereference it with !!, so every section update and
     * click handler requires a note to have been loaded for the given id.
     */
    private var mZNote: ZNote? = null
    private var shareNoteViewListener: ShareNoteViewListener
    private var isDarkMode = false
    /**
     * Chosen once from the dark-mode setting at construction, so a later theme change does not
     * restyle the layout that is already inflated.
     */
    private var contextThemeWrapper: ContextThemeWrapper
    /**
     * Root of the inflated layout. Every child lookup goes through it, which is why each lookup is
     * guarded by a null check.
     */
    private var shareNoteViewContainer: View? = null
    private var privateShareDataHelper: PrivateShareDataHelper? = null
    /**
     * Kept so that a second tap on the expiry row while the options dialog is showing returns
     * early instead of stacking another dialog.
     */
    private var expiryDateOptionsAlert: AlertDialog? = null
    /**
     * Replaced on every setAdater call. The collaborator callbacks read this field, so they always
     * act on the most recently built adapter.
     */
    private var collaboratorsAdapter: CollaboratorsAdapter? = null
    private var privateShareCloudBrokerHelper: PrivateShareCloudBrokerHelper? = null

    /**
     * The order matters. The theme wrapper must exist before inflation, and privateShareDataHelper
     * must exist before updateShareView, because checkAndShowCollaborators dereferences it.
     */
    init {
        mActivity = activity
        mFragment = fragment

        accountUtil = AccountUtil()
        shareNoteViewListener = listener

        isDarkMode = ThemeUtils.isDarkMode()
        contextThemeWrapper = if (isDarkMode) {
            ContextThemeWrapper(mActivity, R.style.AppTheme_Dark)
        } else {
            ContextThemeWrapper(mActivity, R.style.AppTheme)
        }

        // cloneInContext makes the inflater apply the chosen theme. Inflating with a null parent
        // drops the root's layout_ attributes, so addView gives it FrameLayout's default
        // match-parent params.
        shareNoteViewContainer = getLayoutInflater().cloneInContext(contextThemeWrapper).inflate(R.layout.share_note_view, null)
        shareNoteViewContainer?.let { addView(shareNoteViewContainer) }

        privateShareDataHelper = PrivateShareDataHelper(zNoteDataHelper)

        updateShareView(noteId)
    }

    /**
     * The organisation section is shown only when UserPreferences.canShareToOrg allows it.
     * Otherwise the section and its divider4 are hidden.
     */
    private fun checkAndShowOrgShareContainer() {
        val userPreferences = UserPreferences.getInstance()
        val canShareToOrg = userPreferences.canShareToOrg
        if (canShareToOrg) {
            showOrgShareContainer()
        } else {
            hideOrgShareContainer()
        }
    }

    /**
     * Does nothing when offline or when no note is loaded. Otherwise the spinner replaces the
     * collaborator list until one of the broker callbacks swaps them back.
     */
    private fun fetchUsersFromCloud() {
        if (NetworkUtil.isOnline() && mZNote != null) {
            if (shareNoteViewContainer != null) {
                val userListProgressView = shareNoteViewContainer!!.findViewById<ProgressBar>(R.id.userListProgressView)
                userListProgressView?.visibility = View.VISIBLE
            }

            if (shareNoteViewContainer != null) {
                val collaboratorsList = shareNoteViewContainer!!.findViewById<RecyclerView>(R.id.collaboratorsList)
                collaboratorsList?.visibility = View.GONE
            }
            val privateSharingCloudBroker = PrivateSharingCloudBroker(context, zNoteDataHelper, object: PrivateSharingCloudBroker.Adapter() {
                override fun onFailure(cloudErrorID: Int?) {
                    super.onFailure(cloudErrorID)
                    // Of all failures, only cloud error 204 asks the listener to fetch share
                    // details again. Every failure hides the spinner and shows the list.
                    shareNoteViewContainer?.findViewById<ProgressBar>(R.id.userListProgressView)?.visibility = View.GONE
                    shareNoteViewContainer?.findViewById<RecyclerView>(R.id.collaboratorsList)?.visibility = View.VISIBLE
                    if(cloudErrorID != null && cloudErrorID == 204) {
                        shareNoteViewListener.sendGetShareDetails()
                    }
                }

                // A null user list shows an error toast and leaves the adapter unchanged, but the
                // spinner is still hidden and the list shown afterwards.
                override fun onShareSuccess(apiShareUsers: List<APIShareUser>?) {
                    super.onShareSuccess(apiShareUsers)
                    if(apiShareUsers != null) {
                        for (apiShareUser in apiShareUsers) {
                            // Each returned user is stored locally against this note when the
                            // helper is present. Users missing from the server list are then
                            // removed, so setAdater reads the refreshed set.
                            if (privateShareCloudBrokerHelper != null) privateShareCloudBrokerHelper!!.createOrUpdateApiShareUser(apiShareUser, mZNote!!.id, 1)
                        }
                        if (privateShareCloudBrokerHelper != null) apiShareUsers.let { privateShareCloudBrokerHelper!!.checkAndRemoveDeletedUsers(it, mZNote!!.id, 1) }
                        // Rebuilds the adapter from the local records just written, so the list
                        // matches the server response.
                        setAdater()
                    } else {
                        Toast.makeText(context, R.string.something_went_wrong, Toast.LENGTH_LONG).show()
                    }

                    // Looked up on this FrameLayout rather than the container. It still finds the
                    // spinner because the container is this view's child, and it is used without a
                    // null check.
                    val userListProgressView = findViewById<ProgressBar>(R.id.userListProgressView)
                    userListProgressView.visibility = View.GONE

                    if (shareNoteViewContainer != null) {
                        val collaboratorsList = shareNoteViewContainer!!.findViewById<RecyclerView>(R.id.collaboratorsList)
                        collaboratorsList?.visibility = View.VISIBLE
                    }
                }
            })
            // Sends the local note id, model type 1 and the note's remote id, the same three
            // values the other broker calls in this view use.
            privateSharingCloudBroker.getUsersForPrivateSharedNote(mZNote!!.id, 1, mZNote!!.remoteId)
        }
    }

    /**
     * Built from the view's own context, which is the activity passed to the FrameLayout
     * constructor.
     */
    private fun getLayoutInflater(): LayoutInflater {
        return LayoutInflater.from(context)
    }

    /**
     * Hides the collaborator section together with its divider8 separator.
     */
    private fun hideCollaboratorListContainer() {
        if (shareNoteViewContainer != null) {
            val collaboratorsListContainer = shareNoteViewContainer!!.findViewById<RelativeLayout>(R.id.collaboratorsListContainer)
            collaboratorsListContainer?.visibility = View.GONE
        }
        if (shareNoteViewContainer != null) {
            val divider = shareNoteViewContainer!!.findViewById<View>(R.id.divider8)
            divider?.visibility = View.GONE
        }
    }

    /**
     * Hides the organisation section together with its divider4 separator.
     */
    private fun hideOrgShareContainer() {
        if (shareNoteViewContainer != null) {
            val orgShareContainer = shareNoteViewContainer!!.findViewById<RelativeLayout>(R.id.orgShareContainer)
            orgShareContainer?.visibility = View.GONE
        }
        if (shareNoteViewContainer != null) {
            val divider = shareNoteViewContainer!!.findViewById<View>(R.id.divider4)
            divider?.visibility = View.GONE
        }
    }

    /**
     * Runs when the note has neither an organisation share nor a personal share. The note_link
     * heading and divider2 follow the org preference, so they stay visible when org sharing is
     * allowed. The permalink row and divider3 are hidden in both cases.
     */
    private fun hidePermaLinkContainer() {
        val userPreferences = UserPreferences.getInstance()
        val canShareToOrg = userPreferences.canShareToOrg
        if (!canShareToOrg) {
            if (shareNoteViewContainer != null) {
                val permaLinkView = shareNoteViewContainer!!.findViewById<CustomTextView>(R.id.note_link)
                permaLinkView?.visibility = View.GONE
            }

            if (shareNoteViewContainer != null) {
                val divider = shareNoteViewContainer!!.findViewById<View>(R.id.divider2)
                divider?.visibility = View.GONE
            }
        } else {
            if (shareNoteViewContainer != null) {
                val permaLinkView = shareNoteViewContainer!!.findViewById<CustomTextView>(R.id.note_link)
                permaLinkView?.visibility = View.VISIBLE
            }
            if (shareNoteViewContainer != null) {
                val divider = shareNoteViewContainer!!.findViewById<View>(R.id.divider2)
                divider?.visibility = View.VISIBLE
            }
        }

        if (shareNoteViewContainer != null) {
            val permaLinkContainer = shareNoteViewContainer!!.findViewById<RelativeLayout>(R.id.permaLinkContainer)
            permaLinkContainer?.visibility = View.GONE
        }
        if (shareNoteViewContainer != null) {
            val divider3 = shareNoteViewContainer!!.findViewById<View>(R.id.divider3)
            divider3?.visibility = View.GONE
        }
    }

    /**
     * Puts the public section into its no-link state. The link text, copy and share buttons,
     * delete caption, expiry row and divider7 are hidden. The create caption is shown and routed
     * to onClick.
     */
    private fun hidePublicLinkDetail() {
        if (shareNoteViewContainer != null) {
            val publicLinkTextView = shareNoteViewContainer!!.findViewById<CustomTextView>(R.id.publicLinkText)
            publicLinkTextView?.visibility = View.GONE
        }
        if (shareNoteViewContainer != null) {
            val publicLinkCopyButton = shareNoteViewContainer!!.findViewById<ImageButton>(R.id.copyPublicLinkButton)
            publicLinkCopyButton?.visibility = View.GONE
        }
        if (shareNoteViewContainer != null) {
            val sharePublicLinkButton = shareNoteViewContainer!!.findViewById<ImageButton>(R.id.sharePublicLinkButton)
            sharePublicLinkButton?.visibility = View.GONE
        }
        if (shareNoteViewContainer != null) {
            val deleteLinkCaption = shareNoteViewContainer!!.findViewById<CustomTextView>(R.id.deleteLinkCaption)
            deleteLinkCaption?.visibility = View.GONE
        }
        if (shareNoteViewContainer != null) {
            val expiryContainer = shareNoteViewContainer!!.findViewById<RelativeLayout>(R.id.expiryContainer)
            expiryContainer?.visibility = View.GONE
        }
        if (shareNoteViewContainer != null) {
            val divider4 = shareNoteViewContainer!!.findViewById<View>(R.id.divider7)
            divider4?.visibility = View.GONE
        }

        if (shareNoteViewContainer != null) {
            val createLinkCaption = shareNoteViewContainer!!.findViewById<CustomTextView>(R.id.createLinkCaption)
            createLinkCaption?.visibility = View.VISIBLE
        }
        if (shareNoteViewContainer != null) {
            val createLinkCaption = shareNoteViewContainer!!.findViewById<CustomTextView>(R.id.createLinkCaption)
            createLinkCaption?.setOnClickListener(this)
        }
    }

    /**
     * Hides the whole public section, including divider5, divider6, divider7 and the expiry row.
     */
    private fun hidePublicShareContainer() {
        if (shareNoteViewContainer != null) {
            val publicShareContainer = shareNoteViewContainer!!.findViewById<RelativeLayout>(R.id.publicShareContainer)
            publicShareContainer?.visibility = View.GONE
        }
        if (shareNoteViewContainer != null) {
            val divider2 = shareNoteViewContainer!!.findViewById<View>(R.id.divider5)
            divider2?.visibility = View.GONE
        }
        if (shareNoteViewContainer != null) {
            val divider3 = shareNoteViewContainer!!.findViewById<View>(R.id.divider6)
            divider3?.visibility = View.GONE
        }
        if (shareNoteViewContainer != null) {
            val divider4 = shareNoteViewContainer!!.findViewById<View>(R.id.divider7)
            divider4?.visibility = View.GONE
        }
        if (shareNoteViewContainer != null) {
            val expiryContainer = shareNoteViewContainer!!.findViewById<RelativeLayout>(R.id.expiryContainer)
            expiryContainer?.visibility = View.GONE
        }
    }

    /**
     * Logs the permalink-copy event on every tap. The clipboard copy, toast, saved clipboard
     * record and second event happen only when the link text is non-empty.
     */
    private fun onCopyPermaLink() {
        Analytics.logEvent(ZAEvents.PRIVATE_SHARING.PERMA_LINK_COPY)
        var linkText: CharSequence? = null
        if (shareNoteViewContainer != null) {
            val permaLinkTextView = shareNoteViewContainer!!.findViewById<CustomTextView>(R.id.permaLinkText)
            linkText = permaLinkTextView?.text
        }
        val copiedLink = linkText.toString()
        if (!TextUtils.isEmpty(copiedLink)) {
            val clipboard = mActivity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            var permaLink: CharSequence? = null
            if (shareNoteViewContainer != null) {
                val permaLinkTextView = shareNoteViewContainer!!.findViewById<CustomTextView>(R.id.permaLinkText)
                permaLink = permaLinkTextView?.text
            }
            val clip = ClipData.newPlainText("Link", permaLink.toString())
            clipboard.setPrimaryClip(clip)
            Toast.makeText(mActivity, resources.getString(R.string.COM_NOTEBOOK_COPIED_CLIPBOARD), Toast.LENGTH_SHORT).show()

            val userPreferences = UserPreferences.getInstance()
            // Records the copied text in UserPreferences alongside the system clipboard.
            userPreferences.saveClipboardData(copiedLink)

            // Logs the same PUBLIC_SHARE/COPY event as onCopyPublicLink, in addition to the
            // private-sharing event at the top.
            Analytics.logEvent("PUBLIC_SHARE", "COPY")
        }
    }

    /**
     * Follows the same flow as onCopyPermaLink for the public link text, but without the
     * private-sharing analytics event.
     */
    private fun onCopyPublicLink() {
        var linkText: CharSequence? = null
        if (shareNoteViewContainer != null) {
            val publicLinkTextView = shareNoteViewContainer!!.findViewById<CustomTextView>(R.id.publicLinkText)
            linkText = publicLinkTextView?.text
        }
        val publicLink = linkText.toString()
        if (!TextUtils.isEmpty(publicLink)) {
            val clipboard = mActivity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            var permaLink: CharSequence? = null
            if (shareNoteViewContainer != null) {
                val publicLinkTextView = shareNoteViewContainer!!.findViewById<CustomTextView>(R.id.publicLinkText)
                permaLink = publicLinkTextView?.text
            }
            val clip = ClipData.newPlainText("Link", permaLink.toString())
            clipboard.setPrimaryClip(clip)
            Toast.makeText(mActivity, resources.getString(R.string.COM_NOTEBOOK_COPIED_CLIPBOARD), Toast.LENGTH_SHORT).show()

            val userPreferences = UserPreferences.getInstance()
            userPreferences.saveClipboardData(publicLink)

            Analytics.logEvent("PUBLIC_SHARE", "COPY")
        }
    }

    /**
     * Only checks that the permalink text is non-empty. Presenting the share options is left to
     * the host through onPublicLinkShareViaOtherApp.
     */
    private fun onSharePermaLinkViaOtherApp() {
        Analytics.logEvent(ZAEvents.PRIVATE_SHARING.PERMA_LINK_SHARE)
        var linkText: CharSequence? = null
        if (shareNoteViewContainer != null) {
            val permaLinkTextView = shareNoteViewContainer!!.findViewById<CustomTextView>(R.id.permaLinkText)
            linkText = permaLinkTextView?.text
        }
        val permaLink = linkText.toString()
        if (!TextUtils.isEmpty(permaLink)) {
            shareNoteViewListener.onPublicLinkShareViaOtherApp(permaLink)
            Analytics.logEvent("PUBLIC_SHARE", "SHARE")
        }
    }

    /**
     * Works the same way for the public link text and sends the same PUBLIC_SHARE/SHARE event.
     */
    private fun onSharePublicLinkViaOtherApp() {
        var linkText: CharSequence? = null
        if (shareNoteViewContainer != null) {
            val publicLinkTextView = shareNoteViewContainer!!.findViewById<CustomTextView>(R.id.publicLinkText)
            linkText = publicLinkTextView?.text
        }
        val publicLink = linkText.toString()
        if (!TextUtils.isEmpty(publicLink)) {
            shareNoteViewListener.onPublicLinkShareViaOtherApp(publicLink)
            Analytics.logEvent("PUBLIC_SHARE", "SHARE")
        }
    }

    /**
     * An empty link returns without action. Otherwise an ACTION_VIEW intent is wrapped in a
     * chooser so the user picks which app opens it.
     */
    private fun openLink(link: String) {
        if (link.isEmpty()) return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.text_open_link_browser_choose)))
    }

    /**
     * Builds a new collaborator adapter from the note's locally stored personal share users,
     * falling back to an empty list when the helper is null, attaches it to the RecyclerView and
     * returns the user count. mZNote must be loaded, because its id is dereferenced with !!.
     */
    private fun setAdater(): Int {
        val userList = privateShareDataHelper?.getSharedNoteUserList(mZNote?.id!!) ?: ArrayList<ZShareEntity>()
        // Each callback indexes userList as captured here, so a position refers to this snapshot
        // of the list, not to any later reload.
        collaboratorsAdapter = CollaboratorsAdapter(activity, userList, object: CollaboratorsAdapter.Listener {
            // Sends a one-item update for the chosen user. On success the adapter and the local
            // lookup take the new permission. On failure or when offline, the adapter is reset to
            // the permission stored locally.
            override fun onAccessChange(permissionType: String, position: Int) {
                if (isOnline()) {
                    shareNoteViewListener.showProgress()
                    // The request entity carries only the user's email and the new permission, not
                    // the full stored share entity.
                    val userModel = ZShareEntity()
                    userModel.email = userList[position].email
                    userModel.permission = permissionType
                    val ls = ArrayList<ZShareEntity>()
                    ls.add(userModel)
                    val privateSharingCloudBroker = PrivateSharingCloudBroker(mActivity?.applicationContext!!, zNoteDataHelper, object: PrivateSharingCloudBroker.Adapter() {
                        override fun onShareUpdateSuccess(shareId: Any) {
                            super.onShareUpdateSuccess(shareId)
                            shareNoteViewListener.hideProgress()
                            collaboratorsAdapter?.updateCurrentCollaboratorsAccessLevelView(userModel.permission)
                            Toast.makeText(context, R.string.share_permission_success, Toast.LENGTH_SHORT).show()
                            // Updates the local PERSONAL lookup for this user only when one
                            // exists, so a missing record is not created here.
                            val shareLookUp = privateShareDataHelper?.getShareLookUp(userList[position].id, "PERSONAL", mZNote!!.id,
                                    1)
                            if (shareLookUp != null) {
                                shareLookUp.permission = userModel.permission
                                privateShareDataHelper?.saveZSharedLookUp(shareLookUp)
                            }
                        }

                        override fun onFailure(cloudErrorID: Int?) {
                            super.onFailure(cloudErrorID)
                            shareNoteViewListener.hideProgress()
                            Toast.makeText(context, R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
                            val shareLookUp = privateShareDataHelper?.getShareLookUpById(userList[position].id)
                            // Resets the adapter to the permission stored locally, which assumes a
                            // lookup with a permission exists for that user.
                            collaboratorsAdapter?.updateCurrentCollaboratorsAccessLevel(shareLookUp?.permission!!)
                        }
                    })
                    privateSharingCloudBroker.shareUpdateNotePrivate(mZNote!!.id, 1, mZNote!!.remoteId, ls)
                } else {
                    Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    // Offline changes are reset at once, so the list never shows a permission the
                    // server did not receive.
                    val shareLookUp = privateShareDataHelper?.getShareLookUpById(userList[position].id)
                    collaboratorsAdapter?.updateCurrentCollaboratorsAccessLevel(shareLookUp?.permission!!)
                }
            }

            // Requires connectivity before showing the confirmation dialog, whose message names
            // the user's email. Only the positive button sends a request.
            override fun onDelete(position: Int) {
                if (NetworkUtil.isOnline()) {
                    val customAlert = CustomAlert(mActivity)
                    customAlert.setCustomMessage(mActivity?.resources?.getString(R.string.note_unshared_with, userList[position].email))
                    customAlert.setPositiveBtnCaption(mActivity?.resources?.getString(R.string.un_share))
                    customAlert.setNegativeBtnCaption(mActivity?.resources?.getString(R.string.COM_NOTEBOOK_CANCEL))
                    customAlert.setCustomAlertListener(object : CustomAlert.CustomAlertListener {
                        override fun onPositiveBtnClicked() {
                            shareNoteViewListener.showProgress()
                            // Unlike an access change, the full stored share entity is sent,
                            // wrapped in a one-item list.
                            val userModel = userList[position]
                            val ls = ArrayList<ZShareEntity>()
                            ls.add(userModel)
                            val privateSharingCloudBroker = PrivateSharingCloudBroker(context, zNoteDataHelper, object:
                                    PrivateSharingCloudBroker.Adapter() {
                                // On success the local lookup is removed and the note is marked
                                // dirty and saved. The collaborator and permalink sections are
                                // then re-evaluated, so they hide once no shares remain.
                                // checkAndShowCollaborators may start a new fetch that later
                                // replaces this adapter with a fresh one.
                                override fun onShareDeleteSuccess() {
                                    super.onShareDeleteSuccess()
                                    Analytics.logEvent(ZAEvents.PRIVATE_SHARING.REMOVE_MEMBER_SUCCESS)
                                    val shareLookUp = privateShareDataHelper?.getShareLookUpOnShareWithId(userModel.id, mZNote?.id!!, 1)
                                    if (shareLookUp != null) {
                                        privateShareDataHelper?.removeZSharedLookUp(shareLookUp)
                                    }

                                    mZNote?.dirty = true
                                    zNoteDataHelper.saveNote(mZNote)

                                    checkAndShowCollaborators()
                                    checkAndShowPermaLink()
                                    collaboratorsAdapter?.removeItem(position)

                                    shareNoteViewListener.updateNoteSnap()
                                    shareNoteViewListener.hideProgress()
                                }
                                // On failure the list and local records are left as they were, and
                                // only an error toast is shown.
                                override fun onFailure(cloudErrorID: Int?) {
                                    super.onFailure(cloudErrorID)
                                    Analytics.logEvent(ZAEvents.PRIVATE_SHARING.REMOVE_MEMBER_FAILURE)
                                    shareNoteViewListener.hideProgress()
                                    Toast.makeText(context, R.string.something_went_wrong, Toast.LENGTH_LONG).show()
                                }
                            })
                            privateSharingCloudBroker.unshareNote(mZNote!!.id, 1, mZNote!!.remoteId, ls)
                        }
                        // Declining, cancelling or dismissing the dialog leaves everything
                        // unchanged.
                        override fun onNegativeBtnClicked() {
                        }

                        override fun onCancel() {
                        }

                        override fun onDismiss() {
                        }
                    })
                    customAlert.showAlertDialog(mActivity)
                } else {
                    Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show()
                }
            }

            // Only ZShareEntity models are added to the phone contacts. Any other type is ignored.
            override fun onSaveToLocalContacts(model: Any) {
                if (model is ZShareEntity) {
                    Analytics.logEvent(ZAEvents.PRIVATE_SHARING.ADD_TO_PHONE_CONTACTS)
                    PrivateSharingHelper.addToPhoneContacts(activity, model)
                }
            }

            override fun showAccessPermission(item: ZShareEntity) {
            }
        }, mZNote?.id!!, 1, zNoteDataHelper)
        if (shareNoteViewContainer != null) {
            val userListView = shareNoteViewContainer!!.findViewById<RecyclerView>(R.id.collaboratorsList)
            userListView?.adapter = collaboratorsAdapter
        }
        return userList.size
    }

    /**
     * Sets up the RecyclerView every time it is called, including a new LinearLayoutManager, and
     * then requests the current user list from the server. When offline, the fetch is skipped and
     * the list keeps its previous adapter.
     */
    private fun showCollaboratorListContainer() {
        if (shareNoteViewContainer != null) {
            val collaboratorsListContainer = shareNoteViewContainer!!.findViewById<RelativeLayout>(R.id.collaboratorsListContainer)
            collaboratorsListContainer?.visibility = View.VISIBLE
        }
        if (shareNoteViewContainer != null) {
            val divider = shareNoteViewContainer!!.findViewById<View>(R.id.divider8)
            divider?.visibility = View.VISIBLE
        }

        if (shareNoteViewContainer != null) {
            val collaboratorsList = shareNoteViewContainer!!.findViewById<RecyclerView>(R.id.collaboratorsList)
            collaboratorsList?.setHasFixedSize(true)
        }
        if (shareNoteViewContainer != null) {
            val collaboratorsList = shareNoteViewContainer!!.findViewById<RecyclerView>(R.id.collaboratorsList)
            collaboratorsList?.isNestedScrollingEnabled = false
        }
        if (shareNoteViewContainer != null) {
            val collaboratorsList = shareNoteViewContainer!!.findViewById<RecyclerView>(R.id.collaboratorsList)
            collaboratorsList?.layoutManager = LinearLayoutManager(context)
        }
        fetchUsersFromCloud()
    }

    /**
     * The picker opens on tomorrow, and minDate is set to the same moment. For example, on day D
     * the picker starts at D+1 and D cannot be chosen, so an expiry is always at least one day
     * ahead.
     */
    private fun showDatePicker() {
        if (isOnline()) {
            val today = Calendar.getInstance()
            today.add(Calendar.DAY_OF_YEAR, 1)
            val year = today.get(Calendar.YEAR)
            val month = today.get(Calendar.MONTH)
            val date = today.get(Calendar.DAY_OF_MONTH)

            // The calendar style follows the dark-mode setting at the moment the picker opens, not
            // the theme fixed at construction.
            val themeContext = if (ThemeUtils.isDarkMode()) android.view.ContextThemeWrapper(context, R.style.CalendarDatePickerDialogDark)
            else android.view.ContextThemeWrapper(context, R.style.CalendarDatePickerDialog)

            val datePickerDialog = DatePickerDialog(themeContext, DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                if (isOnline()) {
                    val calendar = Calendar.getInstance()
                    // set(year, month, day) leaves the hour, minute and second at their current
                    // values, so the expiry is the chosen day at the current time of day.
                    calendar.set(year, month, dayOfMonth)
                    mZNote?.shareExpireDate = calendar.time
                    if (shareNoteViewContainer != null) {
                        val expiryDateValue = shareNoteViewContainer!!.findViewById<CustomTextView>(R.id.expiryDateValue)
                        expiryDateValue?.text = DateUtils.getModifiedDateWithYear(mZNote?.shareExpireDate)
                    }
                    zNoteDataHelper.saveNote(mZNote)
                    // The expiry is sent as epoch milliseconds in a string. Removing the expiry
                    // sends "-1" through the same callback.
                    shareNoteViewListener.onPublicShareUpdate(mZNote!!, calendar.time.time.toString())
                } else {
                    Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show()
                }
            }, year, month, date)
            val datePicker = datePickerDialog.datePicker
            datePicker.minDate = today.timeInMillis
            datePickerDialog.show()
        } else {
            Toast.makeText(context, resources.getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Shows the organisation section together with its divider4 separator.
     */
    private fun showOrgShareContainer() {
        if (shareNoteViewContainer != null) {
            val orgShareContainer = shareNoteViewContainer!!.findViewById<RelativeLayout>(R.id.orgShareContainer)
            orgShareContainer?.visibility = View.VISIBLE
        }
        if (shareNoteViewContainer != null) {
            val divider = shareNoteViewContainer!!.findViewById<View>(R.id.divider4)
            divider?.visibility = View.VISIBLE
        }
    }

    /**
     * Shows the permalink heading and row, fills the link from the note's remote id and the
     * account's domain and prefix settings, and wires the copy and share buttons to onClick.
     */
    private fun showPermaLinkContainer() {
        if (shareNoteViewContainer != null) {
            val permaLinkView = shareNoteViewContainer!!.findViewById<CustomTextView>(R.id.note_link)
            permaLinkView?.visibility = View.VISIBLE
        }
        if (shareNoteViewContainer != null) {
            val divider = shareNoteViewContainer!!.findViewById<View>(R.id.divider2)
            divider?.visibility = View.VISIBLE
        }

        if (shareNoteViewContainer != null) {
            val permaLinkTextView = shareNoteViewContainer!!.findViewById<CustomTextView>(R.id.permaLinkText)
            permaLinkTextView?.text = NBUtil.getOrgShareLink(mZNote?.remoteId, accountUtil.baseDomain,
                    accountUtil.urlPrefix, accountUtil.isPrefix(), 1)
        }
        if (shareNoteViewContainer != null) {
            val permaLinkContainer = shareNoteViewContainer!!.findViewById<RelativeLayout>(R.id.permaLinkContainer)
            permaLinkContainer?.visibility = View.VISIBLE
        }
        if (shareNoteViewContainer != null) {
            val copyPermaLinkButton = shareNoteViewContainer!!.findViewById<ImageButton>(R.id.copyPermaLinkButton)
            copyPermaLinkButton?.setOnClickListener(this)
        }
        if (shareNoteViewContainer != null) {
            val sharePermaLinkButton = shareNoteViewContainer!!.findViewById<ImageButton>(R.id.sharePermaLinkButton)
            sharePermaLinkButton?.setOnClickListener(this)
        }
    }

    /**
     * Wires only the permalink copy and share buttons, the same step showPermaLinkContainer ends
     * with.
     */
    private fun showPermaLinkDetail() {
        if (shareNoteViewContainer != null) {
            val copyPermaLinkButton = shareNoteViewContainer!!.findViewById<ImageButton>(R.id.copyPermaLinkButton)
            copyPermaLinkButton?.setOnClickListener(this)
        }
        if (shareNoteViewContainer != null) {
            val sharePermaLinkButton = shareNoteViewContainer!!.findViewById<ImageButton>(R.id.sharePermaLinkButton)
            sharePermaLinkButton?.setOnClickListener(this)
        }
    }

    /**
     * Puts the public section into its existing-link state, the reverse of hidePublicLinkDetail.
     * It fills the link from the remote id and sets the expiry label to the saved date or the
     * set-expiry prompt. Then it shows the link controls, hides the create caption and wires the
     * expiry row, delete caption, link text and both buttons to onClick.
     */
    private fun showPublicLinkDetail() {
        if (shareNoteViewContainer != null) {
            val publicLinkTextView = shareNoteViewContainer!!.findViewById<CustomTextView>(R.id.publicLinkText)
            publicLinkTextView?.text = NBUtil.getPublicShareLink(mZNote?.remoteId, accountUtil.baseDomain, accountUtil.urlPrefix, accountUtil.isPrefix())
        }
        if (mZNote?.shareExpireDate == null) {
            if (shareNoteViewContainer != null) {
                val expiryDateView = shareNoteViewContainer!!.findViewById<CustomTextView>(R.id.expiryDateValue)
                expiryDateView?.text = resources.getString(R.string.set_expiry_text)
            }
        } else {
            if (shareNoteViewContainer != null) {
                val expiryDateView = shareNoteViewContainer!!.findViewById<CustomTextView>(R.id.expiryDateValue)
                expiryDateView?.text = DateUtils.getModifiedDateWithYear(mZNote?.shareExpireDate)
            }
        }

        if (shareNoteViewContainer != null) {
            val publicLinkTextView = shareNoteViewContainer!!.findViewById<CustomTextView>(R.id.publicLinkText)
            publicLinkTextView?.visibility = View.VISIBLE
        }
        if (shareNoteViewContainer != null) {
            val publicLinkCopyButton = shareNoteViewContainer!!.findViewById<ImageButton>(R.id.copyPublicLinkButton)
            publicLinkCopyButton?.visibility = View.VISIBLE
        }
        if (shareNoteViewContainer != null) {
            val sharePublicLinkButton = shareNoteViewContainer!!.findViewById<ImageButton>(R.id.sharePublicLinkButton)
            sharePublicLinkButton?.visibility = View.VISIBLE
        }
        if (shareNoteViewContainer != null) {
            val deleteLinkCaption = shareNoteViewContainer!!.findViewById<CustomTextView>(R.id.deleteLinkCaption)
            deleteLinkCaption?.visibility = View.VISIBLE
        }
        if (shareNoteViewContainer != null) {
            val expiryContainer = shareNoteViewContainer!!.findViewById<RelativeLayout>(R.id.expiryContainer)
            expiryContainer?.visibility = View.VISIBLE
        }
        if (shareNoteViewContainer != null) {
            val divider4 = shareNoteViewContainer!!.findViewById<View>(R.id.divider7)
            divider4?.visibility = View.VISIBLE
        }

        if (shareNoteViewContainer != null) {
            val createLinkCaption = shareNoteViewContainer!!.findViewById<CustomTextView>(R.id.createLinkCaption)
            createLinkCaption?.visibility = View.GONE
        }
        if (shareNoteViewContainer != null) {
            val expiryContainer = shareNoteViewContainer!!.findViewById<RelativeLayout>(R.id.expiryContainer)
            expiryContainer?.setOnClickListener(this)
        }
        if (shareNoteViewContainer != null) {
            val deleteLinkCaption = shareNoteViewContainer!!.findViewById<CustomTextView>(R.id.deleteLinkCaption)
            deleteLinkCaption?.setOnClickListener(this)
        }
        if (shareNoteViewContainer != null) {
            val publicLinkTextView = shareNoteViewContainer!!.findViewById<CustomTextView>(R.id.publicLinkText)
            publicLinkTextView?.setOnClickListener(this)
        }
        if (shareNoteViewContainer != null) {
            val publicLinkCopyButton = shareNoteViewContainer!!.findViewById<ImageButton>(R.id.copyPublicLinkButton)
            publicLinkCopyButton?.setOnClickListener(this)
        }
        if (shareNoteViewContainer != null) {
            val sharePublicLinkButton = shareNoteViewContainer!!.findViewById<ImageButton>(R.id.sharePublicLinkButton)
            sharePublicLinkButton?.setOnClickListener(this)
        }
    }

    /**
     * Shows the public section and divider5 and divider6. Unlike hidePublicShareContainer, it
     * leaves the expiry row and divider7 alone, since showPublicLinkDetail controls those.
     */
    private fun showPublicSahreContainer() {
        if (shareNoteViewContainer != null) {
            val publicShareContainer = shareNoteViewContainer!!.findViewById<RelativeLayout>(R.id.publicShareContainer)
            publicShareContainer?.visibility = View.VISIBLE
        }
        if (shareNoteViewContainer != null) {
            val divider2 = shareNoteViewContainer!!.findViewById<View>(R.id.divider5)
            divider2?.visibility = View.VISIBLE
        }
        if (shareNoteViewContainer != null) {
            val divider3 = shareNoteViewContainer!!.findViewById<View>(R.id.divider6)
            divider3?.visibility = View.VISIBLE
        }
    }

    /**
     * The section is shown when the local records say the note is personally shared by this user.
     * The !! on the result means privateShareDataHelper and mZNote must both be set.
     */
    fun checkAndShowCollaborators() {
        val isShared = privateShareDataHelper?.isModelPersonalSharedByMe(mZNote?.id!!, 1)
        if (isShared!!) {
            showCollaboratorListContainer()
        } else {
            hideCollaboratorListContainer()
        }
    }

    /**
     * Either an organisation share or a personal share is enough to show the permalink. A fresh
     * PrivateShareDataHelper is created for each check.
     */
    fun checkAndShowPermaLink() {
        if (PrivateShareDataHelper(zNoteDataHelper).isModelOrgSharedByMe(mZNote!!.id, 1) ||
                PrivateShareDataHelper(zNoteDataHelper).isModelPersonalSharedByMe(mZNote!!.id, 1)) {
            showPermaLinkContainer()
        } else {
            hidePermaLinkContainer()
        }
    }

    /**
     * A network that is still connecting counts as online, and no active network counts as
     * offline.
     */
    fun isOnline(): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo = connectivityManager.activeNetworkInfo
        return netInfo != null && netInfo.isConnectedOrConnecting
    }

    /**
     * Each case handles the child view with that id. Ids that are not listed fall through with no
     * action.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.permaLinkText -> {
                val permaLink = shareNoteViewContainer?.findViewById<CustomTextView>(R.id.permaLinkText)?.text
                openLink(permaLink.toString())
            }
            R.id.copyPermaLinkButton -> onCopyPermaLink()
            R.id.sharePermaLinkButton -> onSharePermaLinkViaOtherApp()
            R.id.copyPublicLinkButton -> onCopyPublicLink()
            R.id.sharePublicLinkButton -> onSharePublicLinkViaOtherApp()
            R.id.publicLinkText -> {
                val publicLink = shareNoteViewContainer?.findViewById<CustomTextView>(R.id.publicLinkText)?.text
                openLink(publicLink.toString())
            }
            R.id.expiryContainer -> {
                if (isOnline()) {
                    // With no expiry set, the tap goes straight to the date picker. With an
                    // expiry, an options dialog is shown instead, unless one is already showing.
                    if (mZNote?.shareExpireDate == null) {
                        showDatePicker()
                        Analytics.logEvent("PUBLIC_SHARE", "ADD_EXPIRY_DATE_TAP")
                    } else {
                        if (expiryDateOptionsAlert != null && expiryDateOptionsAlert!!.isShowing) return

                        val builder = AlertDialog.Builder(NBUtil.getContextThemeWrapper(mActivity))
                        val expiryDateOptions = mActivity?.resources?.getStringArray(R.array.expiry_date_options)
                        // The positions in the expiry_date_options array decide the action: 0
                        // opens the picker to change the date, and 1 removes the expiry. Any other
                        // index does nothing.
                        builder.setItems(expiryDateOptions!!) { _, which ->
                            when (which) {
                                0 -> {
                                    Analytics.logEvent("PUBLIC_SHARE", "UPDATE_EXPIRY_DATE_TAP")
                                    showDatePicker()
                                }
                                1 -> {
                                    // Removing the expiry clears it on the note, saves the note,
                                    // resets the label to the set-expiry prompt and sends "-1" to
                                    // the host as the new expiry.
                                    mZNote?.shareExpireDate = null
                                    zNoteDataHelper.saveNote(mZNote)
                                    if (shareNoteViewContainer != null) {
                                        val expiryDateValue = shareNoteViewContainer!!.findViewById<CustomTextView>(R.id.expiryDateValue)
                                        expiryDateValue?.text = resources.getString(R.string.set_expiry_text)
                                    }
                                    shareNoteViewListener.onPublicShareUpdate(mZNote!!, "-1")
                                    Analytics.logEvent("PUBLIC_SHARE", "DELETE_EXPIRY_DATE_TAP")
                                }
                            }
                        }
                        expiryDateOptionsAlert = builder.create()
                        // The window animation is set after create and before show, so it applies
                        // to this dialog's window.
                        expiryDateOptionsAlert?.window?.attributes?.windowAnimations = R.style.FileCardSelectionDialogTheme
                        expiryDateOptionsAlert?.show()
                    }
                } else {
                    Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show()
                }
            }
            // Has no connectivity check here, unlike delete and expiry, because creating the link
            // is left entirely to the host.
            R.id.createLinkCaption -> shareNoteViewListener.onPublicShareCreate(mZNote!!)
            R.id.deleteLinkCaption -> {
                if (isOnline()) {
                    Analytics.logEvent("PUBLIC_SHARE", "DELETE_SHARE_LINK_TAP")
                    shareNoteViewListener.onPublicShareDelete(mZNote!!)
                } else {
                    Toast.makeText(mActivity, resources.getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
                }
            }
            // The screen is started from the fragment so the result reaches that fragment with
            // request code 1081. CLEAR_TOP with SINGLE_TOP reuses an existing instance at the top
            // of the stack instead of stacking a new one.
            R.id.addCollaboratorsContainer -> {
                Analytics.logEvent(ZAEvents.PRIVATE_SHARING.ADD_MEMBERS_TAP)
                val addCollaboratorsIntent = Intent(mActivity, AddCollaboratorActivity::class.java)
                addCollaboratorsIntent.putExtra("noteId", mZNote?.id)
                addCollaboratorsIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                mFragment?.startActivityForResult(addCollaboratorsIntent, 1081)
                mActivity?.overridePendingTransition(R.anim.slide_from_bottom, R.anim.stay)
            }
        }
    }

    /**
     * Reloads the note and sets every section again. It runs at construction and again after an
     * organisation share or unshare fails, to restore the switch to the stored state. Each call
     * hides the public section and its link details.
     */
    fun updateShareView(noteId: Long) {
        mZNote = zNoteDataHelper.getNoteForId(noteId)

        if (shareNoteViewContainer != null) {
            val addCollaboratorsContainer = shareNoteViewContainer!!.findViewById<LinearLayout>(R.id.addCollaboratorsContainer)
            addCollaboratorsContainer?.setOnClickListener(this)
        }

        checkAndShowCollaborators()

        checkAndShowOrgShareContainer()

        hidePublicShareContainer()

        hidePublicLinkDetail()

        checkAndShowPermaLink()

        if (shareNoteViewContainer != null) {
            val orgShareSwitch = shareNoteViewContainer!!.findViewById<SwitchCompat>(R.id.orgShareSwitch)
            // The switch's checked state is set from the local organisation share record before
            // the listener below is attached.
            orgShareSwitch?.isChecked = PrivateShareDataHelper(zNoteDataHelper).isModelOrgSharedByMe(mZNote!!.id, 1)
        }
        if (shareNoteViewContainer != null) {
            val orgShareSwitch = shareNoteViewContainer!!.findViewById<CompoundButton>(R.id.orgShareSwitch)
            // When online, a toggle shows progress and sends an organisation share or unshare.
            // When offline, it shows a toast and sets the switch back.
            orgShareSwitch?.setOnCheckedChangeListener { _, isChecked ->
                if(NetworkUtil.isOnline()) {
                    shareNoteViewListener.showProgress()
                    if (isChecked) {
                        val privateSharingCloudBroker = PrivateSharingCloudBroker(mActivity!!.applicationContext, zNoteDataHelper,
                                object : PrivateSharingCloudBroker.Adapter() {
                                    override fun onOrgShareSuccess() {
                                        super.onOrgShareSuccess()
                                        Analytics.logEvent(ZAEvents.PRIVATE_SHARING.ORG_SHARE_SUCCESS)

                                        val shareDataHelper = PrivateShareDataHelper(zNoteDataHelper)
                                        // A local organisation lookup is created only when none
                                        // exists, so a repeated success does not add a duplicate
                                        // record. The lookup is READ_ONLY, model type 1, and
                                        // linked to a new ORG share user.
                                        if (!shareDataHelper.isModelOrgSharedByMe(mZNote!!.id, 1)) {
                                            val shareLookUp = ZSharedLookUp()
                                            shareLookUp.shareType = "ORGANIZATION"
                                            shareLookUp.modelId = mZNote!!.id
                                            shareLookUp.modelType = 1
                                            shareLookUp.permission = "READ_ONLY"

                                            val shareEntity = ZShareEntity()
                                            val userPreferences = UserPreferences.getInstance()
                                            // A zoid of -1 leaves entityId unset on the share
                                            // user.
                                            if (userPreferences.zoid != -1L) {
                                                shareEntity.entityId = userPreferences.zoid.toString()
                                            }
                                            shareEntity.type = "ORG"
                                            // The share user is saved first, because its returned
                                            // id is what links the lookup to it.
                                            shareEntity.id = shareDataHelper.saveZSharedUser(shareEntity)

                                            shareLookUp.sharedWithUserId = shareEntity.id
                                            shareDataHelper.saveZSharedLookUp(shareLookUp)
                                        }
                                        Toast.makeText(mActivity, R.string.note_shared_to_org, Toast.LENGTH_LONG).show()

                                        checkAndShowPermaLink()

                                        shareNoteViewListener.updateNoteSnap()
                                        shareNoteViewListener.hideProgress()
                                    }

                                    override fun onFailure(cloudErrorID: Int?) {
                                        super.onFailure(cloudErrorID)
                                        Analytics.logEvent(ZAEvents.PRIVATE_SHARING.ORG_SHARE_FAILURE)
                                        shareNoteViewListener.hideProgress()
                                        // Only cloud error 4055 gets the shared_note_org_limit
                                        // message. Every other failure gets the generic error
                                        // toast.
                                        if(cloudErrorID != null && cloudErrorID == 4055) {
                                            Toast.makeText(mActivity, R.string.shared_note_org_limit, Toast.LENGTH_SHORT).show()
                                        } else {
                                            Toast.makeText(mActivity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
                                        }
                                        // The listener is cleared before updateShareView restores
                                        // the switch from the local records. That keeps the reset
                                        // from firing another share request, and updateShareView
                                        // then attaches a fresh listener.
                                        orgShareSwitch?.setOnCheckedChangeListener(null)
                                        updateShareView(mZNote!!.id)
                                    }
                                })
                        privateSharingCloudBroker.shareNoteToOrg(mZNote!!, false)
                    } else {
                        val privateSharingCloudBroker = PrivateSharingCloudBroker(mActivity!!.applicationContext, zNoteDataHelper,
                                object : PrivateSharingCloudBroker.Adapter() {
                                    // On success the local organisation lookup is removed, and the
                                    // note is marked dirty and saved before the permalink
                                    // visibility is checked again.
                                    override fun onShareDeleteSuccess() {
                                        super.onShareDeleteSuccess()
                                        val shareDataHelper = PrivateShareDataHelper(zNoteDataHelper)
                                        val shareLookUp = shareDataHelper.getShareLookUp("ORGANIZATION", mZNote!!.id, 1)
                                        if (shareLookUp != null) {
                                            shareDataHelper.removeZSharedLookUp(shareLookUp)
                                        }
                                        mZNote?.dirty = true
                                        zNoteDataHelper.saveNote(mZNote)

                                        Toast.makeText(mActivity, R.string.note_unshared, Toast.LENGTH_LONG).show()

                                        checkAndShowPermaLink()

                                        shareNoteViewListener.updateNoteSnap()
                                        shareNoteViewListener.hideProgress()
                                    }

                                    override fun onFailure(cloudErrorID: Int?) {
                                        super.onFailure(cloudErrorID)
                                        shareNoteViewListener.hideProgress()
                                        Toast.makeText(mActivity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
                                        // Uses the same reset as the share failure: the listener
                                        // is detached first so that restoring the switch does not
                                        // send another request.
                                        orgShareSwitch?.setOnCheckedChangeListener(null)
                                        updateShareView(mZNote!!.id)
                                    }
                                })
                        privateSharingCloudBroker.unShareNoteToOrg(mZNote!!)
                    }
                } else {
                    Toast.makeText(mActivity, R.string.no_internet, Toast.LENGTH_LONG).show()
                    if (shareNoteViewContainer != null) {
                        val orgShareSwitch = shareNoteViewContainer!!.findViewById<SwitchCompat>(R.id.orgShareSwitch)
                        orgShareSwitch?.isChecked = !isChecked
                    }
                }
            }
        }
    }
}
