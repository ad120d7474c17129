/*
 * Collects addresses from the text field and the contacts picker into members, then builds one
 * ZShareEntity per address with the shared accessLevel. It hands these to a
 * PrivateSharingCloudBroker, whose callbacks return to the main thread to close the screen or show
 * the error. Extras are read in onCreate and again in onNewIntent, which also clears the collected
 * members. share relies on onCreate having set up binding and emailField.
 */
package com.zoho.notebook.sharing

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.util.Patterns
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import com.obvotec.util.temp.PrivateSharingCloudBroker
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.databinding.AddCollaboratorsBinding
import com.zoho.notebook.helper.ErrorHandleViewHelper
import com.zoho.notebook.nb_data.zusermodel.APIShareUser
import com.zoho.notebook.nb_sync.sync.helper.PrivateShareCloudBrokerHelper
import com.zoho.notebook.nb_data.zusermodel.ZShareEntity
import com.zoho.notebook.nb_sync.sync.models.APIJSONResponse
import com.zoho.notebook.nb_sync.sync.api.shareNotebookPrivateRequest
import com.zoho.notebook.nb_sync.sync.api.shareNotegroupPrivate
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.widgets.CustomChip
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Adds collaborators to a shared model: the user enters email addresses (or picks them from the
 * phone's contacts), chooses one access level for all of them and shares. A note (modelType 1, or
 * the "noteId" extra) is shared through [PrivateSharingCloudBroker.shareNotePrivate], a whiteboard
 * (10) through [PrivateSharingCloudBroker.shareSpacePrivate], a note board (8) through
 * [PrivateSharingCloudBroker.shareNoteboardPrivate], a note group (2) or notebook (3) through the
 * broker's shareNotegroupPrivate or shareNotebookPrivateRequest; other models through
 * [PrivateSharingCloudBroker.shareUpdateNotePrivate]. On success the screen closes with RESULT_OK,
 * handing back "shup" (the note's password, if the caller gave one).
 *
 * Extras: "modelId" (Long), "modelType" (Int: 1 note, 2 note group, 3 notebook, 8 note board,
 * 10 whiteboard), "modelRemoteId" (String), "shup" (String), or "noteId" (Long) alone for a note.
 */
class AddCollaboratorActivity : BaseActivity() {

    /**
     * Set in onCreate and used by every later handler.
     */
    private lateinit var binding: AddCollaboratorsBinding
    private lateinit var emailField: EditText

    /**
     * Defaults used when no extras arrive: id -1 and the note type.
     */
    private var modelId = -1L
    private var modelType = 1
    private var modelRemoteId: String? = null
    private var shup: String? = null

    /** Given to every address added; the share request carries one permission per user. */
    private var accessLevel = "READ_ONLY"

    /** Addresses to share with, in the order added, each with the name it came with. */
    private val members = LinkedHashMap<String, String?>()

    /**
     * Registered at construction, as the result API requires before the activity starts. A
     * cancelled pick or a missing uri adds nothing.
     */
    private val pickContact = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val uri = result.data?.data
        if (result.resultCode != Activity.RESULT_OK || uri == null) return@registerForActivityResult
        // Only the first row is read. Column 0 is the address and column 1 the display name, in
        // projection order. A null cursor adds nothing.
        contentResolver.query(
            uri,
            arrayOf(ContactsContract.CommonDataKinds.Email.ADDRESS, ContactsContract.Contacts.DISPLAY_NAME),
            null, null, null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                // A missing or invalid address shows the invalid-email toast through addMember.
                addMember(cursor.getString(0), cursor.getString(1))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Extras are read before the views exist, because showAccessLevel and the access sheet use
        // modelType.
        readExtras(intent)

        binding = AddCollaboratorsBinding.inflate(layoutInflater)
        // The toolbar is built in code, with a back arrow that closes the screen and a Share
        // action that always stays in the bar.
        val toolbar = Toolbar(this).apply {
            setTitle(R.string.add_collaborators_title)
            setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
            setNavigationOnClickListener { onToolBarClick(it) }
            menu.add(R.string.share).apply {
                setShowAsAction(android.view.MenuItem.SHOW_AS_ACTION_ALWAYS)
                setOnMenuItemClickListener { share(); true }
            }
        }
        // The root is a vertical layout: the toolbar at its natural height, then the inflated
        // layout with height 0 and weight 1 so it fills the rest.
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(toolbar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(binding.root, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        })

        // The address field is created here and placed inside the layout's
        // addMemberFieldContainer.
        emailField = EditText(this).apply {
            setHint(R.string.add_collaborator_email_hint)
            inputType = android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            imeOptions = EditorInfo.IME_ACTION_DONE
            setSingleLine()
            // Done, enter, a comma or a space ends an address.
            setOnEditorActionListener { _, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_DONE || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                    addTypedMember()
                    true
                } else false
            }
            // Fires on each edit, and the address is taken once a trailing comma or space is
            // typed. Clearing the field after a valid add fires this again with empty text, which
            // ends with neither, so nothing repeats.
            doAfterTextChanged { text ->
                if (text != null && (text.endsWith(",") || text.endsWith(" "))) addTypedMember()
            }
        }
        binding.addMemberFieldContainer.addView(emailField)

        // Opens the picker on e-mail rows, so the returned uri points at a row that has an address
        // column.
        binding.importContactBtn.setOnClickListener {
            pickContact.launch(Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Email.CONTENT_URI))
        }
        // One listener serves both the label and the value. The sheet gets the current level and
        // modelType and reports the chosen level back.
        val chooseAccessLevel = View.OnClickListener {
            AccessLevelBottomSheet(object : AccessLevelBottomSheet.AccessLevelListener {
                override fun onAccessLevelChange(accessLevel: String) {
                    this@AddCollaboratorActivity.accessLevel = accessLevel
                    showAccessLevel()
                }
            }, accessLevel, modelType).show(supportFragmentManager, "AccessLevelBottomSheet")
        }
        binding.accessLevelContainer.setOnClickListener(chooseAccessLevel)
        binding.accessLevelValue.setOnClickListener(chooseAccessLevel)
        // Shows the default level's label before any choice is made.
        showAccessLevel()

        // The share request has no message or e-mail notice to carry, so those fields stay hidden.
        binding.messageContainer.visibility = View.GONE
        binding.messageEditText.visibility = View.GONE
        binding.notifyCaption.visibility = View.GONE
        binding.notifyEmailContainer.visibility = View.GONE
        binding.notifySwitch.visibility = View.GONE
    }

    /** CLEAR_TOP with SINGLE_TOP brings this screen back for another model: start over for it. */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        readExtras(intent)
        // accessLevel and any typed text are kept; only the collected addresses and their chips
        // are dropped.
        members.clear()
        binding.memberChipContainer.removeAllViews()
    }

    private fun readExtras(intent: Intent) {
        // noteId wins over modelId and forces the note type; a missing modelType also means note.
        if (intent.hasExtra("noteId")) {
            modelId = intent.getLongExtra("noteId", -1L)
            modelType = 1
        } else {
            modelId = intent.getLongExtra("modelId", -1L)
            modelType = intent.getIntExtra("modelType", 1)
        }
        // Both may be null; the whiteboard and note board paths pass modelRemoteId as it is.
        modelRemoteId = intent.getStringExtra("modelRemoteId")
        shup = intent.getStringExtra("shup")
    }

    /** The toolbar's close: leaves without sharing. */
    fun onToolBarClick(view: View) {
        finish()
    }

    /**
     * Every exit runs through here, including the one after a share, so the screen always slides
     * down.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.stay, R.anim.slide_to_bottom)
    }

    private fun showAccessLevel() {
        // READ_WRITE and WRITE_DELETE share one label. Any other unknown value is shown as read
        // only, while accessLevel keeps the raw value.
        binding.accessLevelValue.text = when (accessLevel) {
            "READ_WRITE", "WRITE_DELETE" -> getString(R.string.read_and_write)
            "CO_OWNER" -> getString(R.string.coowner)
            else -> getString(R.string.read_only)
        }
    }

    /** Takes the typed address; returns false when it is not a valid address. */
    private fun addTypedMember(): Boolean {
        val email = emailField.text.toString().trim().trimEnd(',').trim()
        if (email.isEmpty()) return true
        // The field is cleared only when the address was taken, which leaves an invalid one in
        // place to edit.
        return addMember(email, null).also { added -> if (added) emailField.setText("") }
    }

    private fun addMember(email: String?, name: String?): Boolean {
        val address = email?.trim()?.lowercase()
        if (address.isNullOrEmpty() || !Patterns.EMAIL_ADDRESS.matcher(address).matches()) {
            Toast.makeText(this, R.string.invalid_email_error, Toast.LENGTH_SHORT).show()
            return false
        }
        // A repeat counts as added, so the field clears, but no second chip is made and the first
        // name is kept.
        if (members.containsKey(address)) return true
        members[address] = name
        // The chip shows "name <address>" when a name came from contacts. Its close icon removes
        // both the map entry and the chip.
        val chip = CustomChip(this).apply {
            text = if (name.isNullOrEmpty()) address else "$name <$address>"
            isCloseIconVisible = true
            setOnCloseIconClickListener {
                members.remove(address)
                binding.memberChipContainer.removeView(this)
            }
        }
        binding.memberChipContainer.addView(chip)
        return true
    }

    private fun share() {
        // Any text still in the field is added first; an invalid address stops here, with its
        // toast already shown.
        if (!addTypedMember()) return
        if (members.isEmpty()) {
            Toast.makeText(this, R.string.invalid_email_error, Toast.LENGTH_SHORT).show()
            return
        }
        // Checked before the progress dialog appears, so nothing has to be undone.
        if (!isOnline()) {
            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
            return
        }
        // One entity per address, in the order added, each with the same permission.
        val entities = ArrayList<ZShareEntity>()
        members.forEach { (email, name) ->
            entities.add(ZShareEntity().apply {
                this.email = email
                this.display_name = name
                this.type = "USER"
                this.permission = accessLevel
            })
        }
        showProgressDialog()
        // The broker reports through these callbacks. Each UI step goes through runOnUiThread
        // because the group and notebook requests run on Dispatchers.IO.
        val broker = PrivateSharingCloudBroker(this, zNoteDataHelper, object : PrivateSharingCloudBroker.Adapter() {
            override fun onShareSuccess(users: List<APIShareUser>?) {
                super.onShareSuccess(users)
                // The share sheet lists the model's collaborators from the users kept for it.
                users?.forEach { PrivateShareCloudBrokerHelper(zNoteDataHelper).createOrUpdateApiShareUser(it, modelId, modelType) }
                // Users are stored before the screen closes.
                runOnUiThread { onShared() }
            }

            override fun onShareUpdateSuccess(id: Any) {
                super.onShareUpdateSuccess(id)
                runOnUiThread { onShared() }
            }

            // With a null or empty error list the dialog is hidden and nothing else is shown.
            override fun onShareFailure(error: List<APIJSONResponse>?) {
                super.onShareFailure(error)
                runOnUiThread {
                    hideProgressDialog()
                    if (!error.isNullOrEmpty()) {
                        ZShareFailedBottomSheet(error).show(supportFragmentManager, "ZShareFailedBottomSheet")
                    }
                }
            }

            override fun onFailure(code: Int?) {
                super.onFailure(code)
                runOnUiThread {
                    hideProgressDialog()
                    // A null code, which is also sent when the group or notebook is not found,
                    // gets the generic toast; any other code goes to ErrorHandleViewHelper.
                    if (code == null) {
                        Toast.makeText(this@AddCollaboratorActivity, R.string.something_wrong, Toast.LENGTH_LONG).show()
                    } else {
                        ErrorHandleViewHelper(this@AddCollaboratorActivity).handle(code, "")
                    }
                }
            }
        })
        // The note is loaded locally first; if it is missing, the progress dialog is hidden and an
        // error toast is shown.
        if (modelType == 1) {
            val note = zNoteDataHelper.getNoteForId(modelId)
            if (note == null) {
                hideProgressDialog()
                Toast.makeText(this, R.string.something_wrong, Toast.LENGTH_LONG).show()
                return
            }
            broker.shareNotePrivate(note, entities)
        } else if (modelType == 10) {
            broker.shareSpacePrivate(modelRemoteId, entities)
        } else if (modelType == 8) {
            broker.shareNoteboardPrivate(modelRemoteId, entities)
        } else if (modelType == 2 || modelType == 3) {
            // Only the lookup for the matching type runs, and it runs here on the calling thread;
            // the request itself runs on the IO dispatcher.
            val group = if (modelType == 2) zNoteDataHelper.getNoteGroupForId(modelId) else null
            val notebook = if (modelType == 3) zNoteDataHelper.getNoteBookForId(modelId) else null
            lifecycleScope.launch(Dispatchers.IO) {
                // The group request also carries whether the group or one of its parents is shared
                // with this user.
                if (group != null) broker.shareNotegroupPrivate(entities, PrivateShareDataHelper(zNoteDataHelper).isNoteGroupOrParentSharedWithMe(modelId), group)
                else if (notebook != null) broker.shareNotebookPrivateRequest(entities, notebook)
                else broker.adapter?.onFailure(null)
            }
        } else {
            // Any other type goes to the update call with its id, type and remote id.
            broker.shareUpdateNotePrivate(modelId, modelType, modelRemoteId, entities)
        }
    }

    private fun onShared() {
        hideProgressDialog()
        // Only notes get a confirmation toast.
        if (modelType == 1) {
            Toast.makeText(this, R.string.note_share, Toast.LENGTH_LONG).show()
        }
        // shup is handed back unchanged, possibly null.
        setResult(Activity.RESULT_OK, Intent().apply { putExtra("shup", shup) })
        finish()
    }
}
