/*
 * Shows the collaborators of a shared note, collection or notebook as RecyclerView rows, each with
 * a name, an email or phone, an avatar, an access-level label and toggle, and swipe actions.
 * onBindViewHolder works out each row's permission, draws it and wires clicks that report to the
 * Listener. An access change is a two-step exchange: tapping a row's access area records its
 * position and asks the listener to show a picker. The host then calls
 * updateCurrentCollaboratorsAccessLevel or its View variant, which writes the permission into the
 * recorded entity and rebinds that row. Analytics events are chosen from modelType, the note's
 * template type and the permission string.
 */
package com.zoho.notebook.sharing

import android.app.Activity
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.mikhaellopez.circularimageview.CircularImageView
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.db.app.helper.UserPreferences
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZShareEntity
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook.paid_framework.isAllowedAccessPermission
import com.zoho.notebook.widgets.CustomMaterialToggleButton
import java.util.HashSet

/**
 * userEntityList is changed in place: rows are removed by removeItem and permissions are written
 * back by binding and access updates. modelId and modelType select the share lookup and the
 * analytics events.
 */
class CollaboratorsAdapter(private var mActivity: Activity,
                           var userEntityList: ArrayList<ZShareEntity>,
                           private var listen: Listener,
                           var modelId: Long,
                           var modelType: Int,
                           private var noteDataHelper: ZNoteDataHelper) : RecyclerView.Adapter<CollaboratorsAdapter.CViewHolder>() {
    /**
     * Used only when no row position has been recorded, as the holder whose access label or toggle
     * is refreshed.
     */
    private var currentExpandedHolder: CViewHolder? = null
    /**
     * A value of -1 means no row has been chosen. It is set when an access container is tapped and
     * is not reset here, so later updates keep targeting that row until another tap.
     */
    private var currentAccessChangePosition = -1

    /**
     * position is the index captured at bind time, and the entity is read from the list when the
     * click happens.
     */
    private fun addToPhoneContactsCallback(position: Int) {
        listen.onSaveToLocalContacts(userEntityList[position])
    }

    /**
     * Only the index reaches the listener, and the list is not changed here, so removing the row
     * is left to removeItem.
     */
    private fun deleteUserCallback(position: Int) {
        listen.onDelete(position)
    }

    /**
     * The view fields are nullable because findViewById gives null for ids missing from the
     * inflated layout.
     */
    class CViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var layout: View? = v
        var displayName: CustomTextView? = v.findViewById(R.id.displayName)
        var emailOrPhone: CustomTextView? = v.findViewById(R.id.emailOrPhone)
        var thumbImg: CircularImageView? = v.findViewById(R.id.collaborationImg)
        var fgView: View? = v.findViewById(R.id.fgView)
        var bgView: View? = v.findViewById(R.id.bgView)
        var deleteBtn: View? = v.findViewById(R.id.deleteBtn)
        var addToPhoneContacts: View? = v.findViewById(R.id.addToPhoneContacts)
        var accessModeContainer: View? = v.findViewById(R.id.accessModeContainer)
        var accessLevelContainer: View? = v.findViewById(R.id.accessLevelContainer)
        var accessLevel: CustomTextView? = v.findViewById(R.id.accessLevel)
        var arrow: ImageView? = v.findViewById(R.id.arrow)
        var swipeLayout: SwipeRevealLayout? = v.findViewById(R.id.swipeRevealLayout)
        var segmentControl: MaterialButtonToggleGroup? = v.findViewById(R.id.accessLevelControl)
        var readOption: CustomMaterialToggleButton? = v.findViewById(R.id.readOption)
        var writeOption: MaterialButton? = v.findViewById(R.id.writeOption)
        var coOwnerOption: MaterialButton? = v.findViewById(R.id.coownerOption)
        var accessControllerExpanded = false
    }

    /**
     * This is built lazily, on the first bind that has to look up a missing permission.
     */
    private val mPrivateShareDataHelper by lazy {
        PrivateShareDataHelper(noteDataHelper)
    }

    /**
     * Loads the note by modelId and logs the read-write event for its template type. A missing
     * note, a null type or an unlisted type logs nothing, and "note/text" and "note/mixed" share
     * one event.
     */
    private fun editAnalyticsForNote() {
        var note = noteDataHelper.getNoteForId(modelId)
        note?.let {
            var type = it.zNoteTypeTemplate?.type
            type?.let { type ->
                when (type) {
                    "note/sketch" -> {
                        Analytics.logEvent("SCREEN_SHARE_VIEW", ZAEvents.NOTE_SKETCH.PRIVATE_SHARE_ACCESS_READ_WRITE)
                    }
                    "note/audio" -> {
                        Analytics.logEvent("SCREEN_SHARE_VIEW", ZAEvents.NOTE_AUDIO.PRIVATE_SHARE_ACCESS_READ_WRITE)
                    }
                    "note/checklist" -> {
                        Analytics.logEvent("SCREEN_SHARE_VIEW", ZAEvents.NOTE_CHECK.PRIVATE_SHARE_ACCESS_READ_WRITE)
                    }
                    "note/contact" -> {
                        Analytics.logEvent("SCREEN_SHARE_VIEW", ZAEvents.NOTE_CONTACT.PRIVATE_SHARE_ACCESS_READ_WRITE)
                    }
                    "note/image" -> {
                        Analytics.logEvent("SCREEN_SHARE_VIEW", ZAEvents.NOTE_IMAGE.PRIVATE_SHARE_ACCESS_READ_WRITE)
                    }
                    "note/text", "note/mixed" -> {
                        Analytics.logEvent("SCREEN_SHARE_VIEW", ZAEvents.NOTE_TEXT.PRIVATE_SHARE_ACCESS_READ_WRITE)
                    }
                }
            }
        }
    }

    /**
     * This mirrors editAnalyticsForNote with the matching read-only events, and has the same
     * silent cases.
     */
    private fun readAnalyticsForNote() {
        var note = noteDataHelper.getNoteForId(modelId)
        note?.let {
            var type = it.zNoteTypeTemplate?.type
            type?.let { type ->
                when (type) {
                    "note/sketch" -> {
                        Analytics.logEvent("SCREEN_SHARE_VIEW", ZAEvents.NOTE_SKETCH.PRIVATE_SHARE_ACCESS_READ)
                    }
                    "note/audio" -> {
                        Analytics.logEvent("SCREEN_SHARE_VIEW", ZAEvents.NOTE_AUDIO.PRIVATE_SHARE_ACCESS_READ)
                    }
                    "note/checklist" -> {
                        Analytics.logEvent("SCREEN_SHARE_VIEW", ZAEvents.NOTE_CHECK.PRIVATE_SHARE_ACCESS_READ)
                    }
                    "note/contact" -> {
                        Analytics.logEvent("SCREEN_SHARE_VIEW", ZAEvents.NOTE_CONTACT.PRIVATE_SHARE_ACCESS_READ)
                    }
                    "note/image" -> {
                        Analytics.logEvent("SCREEN_SHARE_VIEW", ZAEvents.NOTE_IMAGE.PRIVATE_SHARE_ACCESS_READ)
                    }
                    "note/text", "note/mixed" -> {
                        Analytics.logEvent("SCREEN_SHARE_VIEW", ZAEvents.NOTE_TEXT.PRIVATE_SHARE_ACCESS_READ)
                    }
                }
            }
        }
    }

    private val mUserPreference : UserPreferences by lazy {
        NoteBookApplication.getInstance().userPreferences
    }

    /**
     * The ZUID is read once and cached for the adapter's lifetime. Binding compares it with
     * entityId to spot the signed-in user's own row.
     */
    private val mZuid : String by lazy {
        mUserPreference.getZUID()
    }

    private val mPaidFrameworkUtils : PaidFrameworkUtils by lazy {
        PaidFrameworkUtils.getInstance()
    }

    override fun getItemCount(): Int {
        return userEntityList.size
    }

    /**
     * notifyItemRangeChanged rebinds every row from position onward, which refreshes the indices
     * their click listeners captured. For example, removing index 2 from 5 items rebinds the rows
     * now at 2 and 3.
     */
    fun removeItem(position: Int) {
        userEntityList.removeAt(position)
        notifyItemRemoved(position)
        notifyItemRangeChanged(position, itemCount)
    }

    /**
     * WRITE_DELETE and READ_WRITE share the read-and-write label. Any other string, including an
     * empty one, yields "", so the label is blank.
     */
    private fun getAccessLevelString(permissionLevel : String) : String {
        var accessLevelLabel = "";
        var context = NoteBookApplication.getInstance().applicationContext
        when (permissionLevel) {
            "READ_ONLY" -> {
                accessLevelLabel = context.getString(R.string.read_only)
            }
            "READ_WRITE" -> {
                accessLevelLabel = context.getString(R.string.read_and_write)
            }
            "WRITE_DELETE" -> {
                accessLevelLabel = context.getString(R.string.read_and_write)
            }
            "CO_OWNER" -> {
                accessLevelLabel = context.getString(R.string.coowner)
            }
            "READ_AND_COMMENT" -> {
                accessLevelLabel = context.getString(R.string.read_and_comment)
            }
        }
        return accessLevelLabel
    }

    /**
     * For notes (modelType 1), only the exact string READ_WRITE counts as editing, so WRITE_DELETE
     * logs the read event. Types 2 and 3 treat both write strings as write, and any other
     * modelType logs nothing here.
     */
    private fun privateShareAnalytics(permission : String) {
        when (modelType) {
            1 -> {
              if (permission == "READ_WRITE") {
                  editAnalyticsForNote()
              } else {
                  readAnalyticsForNote()
              }
            }
            2 -> {
               if (permission == "WRITE_DELETE" || permission == "READ_WRITE") {
                   Analytics.logEvent("SCREEN_SHARE_VIEW", ZAEvents.notegroup.PRIVATE_SHARE_ACCESS_WRITE_DELETE)
               } else {
                   Analytics.logEvent("SCREEN_SHARE_VIEW", ZAEvents.notegroup.PRIVATE_SHARE_ACCESS_READ)
               }
            }
            3 -> {
                if (permission == "READ_WRITE" || permission == "WRITE_DELETE") {
                    Analytics.logEvent("SCREEN_SHARE_VIEW", ZAEvents.notebook.PRIVATE_SHARE_ACCESS_WRITE_DELETE)
                } else {
                    Analytics.logEvent("SCREEN_SHARE_VIEW", ZAEvents.notebook.PRIVATE_SHARE_ACCESS_READ)
                }
            }
        }
    }

    /**
     * This succeeds only when a position is recorded and still within the list. For example, a
     * recorded position of 3 after the list shrinks to 3 items returns false. notifyItemChanged
     * rebinds the row, and the rebind redraws its label and toggle from the new permission.
     */
    private fun updateAccessLevelAtPosition(permission : String) : Boolean {
        if (currentAccessChangePosition != -1 && currentAccessChangePosition < userEntityList.size) {
            val item = userEntityList[currentAccessChangePosition]
            item.permission = permission
            notifyItemChanged(currentAccessChangePosition)
            return true
        } else {
            return false
        }
    }

    /**
     * Analytics are logged before the update is tried, so they fire even when no row is updated.
     * The fallback changes only the label text and leaves the toggle as it was.
     */
    fun updateCurrentCollaboratorsAccessLevelView(permission : String) {
        accessLevelAnalytics(permission)
        if (updateAccessLevelAtPosition(permission)) {
            return
        }

        if (currentExpandedHolder != null) {
            currentExpandedHolder?.accessLevel?.text = getAccessLevelString(permission)
        }
    }

    /**
     * Logs no analytics. Unlike the View variant, its fallback updates both the label and the
     * toggle group.
     */
    fun updateCurrentCollaboratorsAccessLevel(permission: String) {
        if (updateAccessLevelAtPosition(permission)) {
            return
        }

        if (currentExpandedHolder != null) {
            updateAccessLevelControl(currentExpandedHolder!!, permission)
        }
    }

    /**
     * CO_OWNER and READ_AND_COMMENT fall through the when, so only the events from
     * privateShareAnalytics are logged for them.
     */
    private fun accessLevelAnalytics(permission : String) {
        privateShareAnalytics(permission)
        when (permission) {
            "WRITE_DELETE", "READ_WRITE" -> Analytics.logEvent(ZAEvents.PRIVATE_SHARING.EDIT_ACCESS_LEVEL_READ_WRITE)
            "READ_ONLY" -> Analytics.logEvent(ZAEvents.PRIVATE_SHARING.EDIT_ACCESS_LEVEL_READ_ONLY)
        }
    }

    private fun updateAccessLevelControl(holder: CViewHolder, permission : String) {
        // Clearing the checked ids first leaves exactly one option checked after check. An
        // unknown permission leaves none checked.
        holder.segmentControl?.clearChecked()
        // READ_AND_COMMENT, for example, gets a label but matches no toggle case below, so no
        // option ends up checked.
        holder.accessLevel?.text = getAccessLevelString(permission)
        // This runs on every bind as well as on explicit updates, so the share analytics events
        // are logged by updateCurrentCollaboratorsAccessLevelView, after a change succeeds, instead.
        when (permission) {
            "WRITE_DELETE", "READ_WRITE" -> {
                holder.segmentControl?.check(R.id.writeOption)
            }
            "READ_ONLY" -> {
                holder.segmentControl?.check(R.id.readOption)
            }
            "CO_OWNER" -> {
                holder.segmentControl?.check(R.id.coownerOption)
            }
        }
    }

    override fun onBindViewHolder(holder: CViewHolder, position: Int) {
        val entity = userEntityList[position]
        // Holders are recycled, so the swipe is closed without animation to stop an open state
        // carrying over to another collaborator.
        holder.swipeLayout?.close(false)
        // The signed-in user's own row cannot be dragged open, which hides the delete and
        // add-to-contacts actions. The comparison is case-sensitive.
        holder.swipeLayout?.setLockDrag(mZuid.equals(entity.entityId, false))
        // Falls back to full_name when display_name is null or empty, and to phoneNo when email is
        // null or empty.
        holder.displayName?.text = if (entity.display_name.isNullOrEmpty()) entity.full_name else entity.display_name
        holder.emailOrPhone?.text = if (entity.email.isNullOrEmpty()) entity.phoneNo else entity.email

        // A missing permission is filled from the local share lookup and stored on the entity, so
        // later binds skip the lookup. With modelType 10 it stays empty, which gives a blank label
        // and no checked toggle.
        if(entity.permission.isNullOrEmpty() && modelType != 10) {
            var shareLookUp = mPrivateShareDataHelper.getShareLookUpForUserIdAndModelId(
                entity.id,
                modelId,
                modelType
            )
            // A lookup with no record, or with a null permission, defaults the collaborator to
            // READ_ONLY.
            var permission = shareLookUp?.permission ?: "READ_ONLY"
            entity.permission = permission
        }

        holder.accessLevel?.text = getAccessLevelString(entity.permission)
        updateAccessLevelControl(holder, entity.permission)

        val context = NoteBookBaseApplication.getInstance().applicationContext
        val helper = PrivateSharingHelper
        // The default avatar resource depends on the entity type. Group entities always show it,
        // and clearing Glide first stops an earlier load on this recycled view from replacing it.
        val defImg = helper.getProfileAvatarRes(entity.type)

        if(helper.isGroupShareEntity(entity.type)) {
            holder.thumbImg?.let { Glide.with(context).clear(it) }
            holder.thumbImg?.setImageResource(defImg)
        } else {
            // Other entities fetch an OAuth token for the current user, and the callback gets the
            // holder so it can draw the avatar. The !! throws if no user is signed in.
            IAMOAuth2SDK.getInstance(context).getToken(
                IAMOAuth2SDK.getInstance(context).currentUser!!,
                CollaboratorsTokenCallback(
                    entity,
                    context,
                    defImg,
                    holder
                )
            )
        }

        // The tag carries the item position for the long-click handler
        holder.thumbImg?.tag = position
        // The tag is read when the long click happens, so it reflects the position from this
        // view's latest bind.
        holder.thumbImg?.setOnLongClickListener {
            if (it != null) {
                listen.onSaveToLocalContacts(userEntityList[it.tag as Int])
            }
            true
        }

        holder.emailOrPhone?.setOnClickListener {
            Toast.makeText(NoteBookApplication.getInstance().applicationContext, userEntityList[position].email, Toast.LENGTH_LONG).show()
        }

        // The two flags decide whether the write and co-owner options get the premium badge. The
        // numeric argument is passed through unchanged.
        val isSharingEnabled = mPaidFrameworkUtils.isFeatureEnabled("com.zoho.notebook.sharing")
        val isWritePermitted = mPaidFrameworkUtils.isAllowedAccessPermission(
            AccountUtil().zuid.toLong(),
            when (modelType) {
                1 -> "NOTECARD"
                2 -> "COLLECTION"
                else -> "NOTEBOOK"
            },
            1048832
        )

        // Mark the write option as a premium feature when the plan does not allow it
        if (modelType != 1 && isSharingEnabled && !isWritePermitted) {
            holder.writeOption?.apply {
                icon = ContextCompat.getDrawable(NoteBookApplication.getInstance().applicationContext,
                    R.drawable.icn_premium)
                iconGravity = MaterialButton.ICON_GRAVITY_END
                iconTint = ColorStateList.valueOf(
                    ContextCompat.getColor(
                    NoteBookApplication.getInstance().applicationContext,
                    R.color.premium_yellow))
            }
        }

        // Unlike isWritePermitted, this check takes modelType directly rather than the mapped type
        // name.
        val isCoOwnerPermitted = isAllowedAccessPermission(modelType, 536870912, AccountUtil().zuid.toLong())
        if (isSharingEnabled && !isCoOwnerPermitted && isSharingEnabled && !isWritePermitted) {
            holder.coOwnerOption?.apply {
                icon = ContextCompat.getDrawable(NoteBookApplication.getInstance().applicationContext,
                    R.drawable.icn_premium)
                iconGravity = MaterialButton.ICON_GRAVITY_END
                iconTint = ColorStateList.valueOf(
                    ContextCompat.getColor(
                    NoteBookApplication.getInstance().applicationContext,
                    R.color.premium_yellow))
            }
        }

        // Delete is ignored for the user's own row, even if the action is reached some other way.
        holder.deleteBtn?.setOnClickListener {
            if( mZuid.equals(entity.entityId, false)) {
                return@setOnClickListener
            }
            deleteUserCallback(position)
        }

        // The swipe closes with animation once the listener has been told about the save.
        holder.addToPhoneContacts?.setOnClickListener {
            addToPhoneContactsCallback(position)
            holder.swipeLayout?.close(true)
        }

        // Tapping the revealed background deletes too, with the same own-row guard as the delete
        // button.
        holder.bgView?.setOnClickListener {
            if( mZuid.equals(entity.entityId, false)) {
                return@setOnClickListener
            }
            deleteUserCallback(position)
        }

        holder.accessModeContainer?.setOnClickListener {
            if(mZuid.equals(entity.entityId, false)) {
                return@setOnClickListener
            }

            // The captured position can be past the end if rows were removed without this holder
            // rebinding, so it is checked before indexing.
            if (position < userEntityList.size) {
                currentAccessChangePosition = position
                listen.showAccessPermission(userEntityList[position])
            }
        }
        // INVISIBLE hides the arrow on the user's own row but keeps its space, so rows stay
        // aligned.
        holder.arrow?.visibility = if(mZuid.equals(entity.entityId, false)) View.INVISIBLE else View.VISIBLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val v = LayoutInflater.from(parent.context).inflate(R.layout.collab_user, parent, false)
        return CViewHolder(v)
    }

    /**
     * The adapter calls onDelete, onSaveToLocalContacts and showAccessPermission from row clicks.
     * onSaveToLocalContacts receives a ZShareEntity typed as Any.
     */
    interface Listener {
        fun onDelete(position: Int)
        fun onAccessChange(permission: String, position : Int)
        fun onSaveToLocalContacts(item: Any)
        fun showAccessPermission(item: ZShareEntity)
    }
}
