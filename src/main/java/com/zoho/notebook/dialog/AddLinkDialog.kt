/*
 * Shows a dialog in which the user either types a hyperlink (a description plus a URL) or builds a
 * link card that points to another note, and hands the result to the host through listener
 * callbacks. Fragment arguments and setters set up the starting state. onViewCreated wires the
 * views and then loads that state, and tapping the card or its caption opens a note search whose
 * result fills the card in onActivityResult. Insert, or the Done key on the URL field, goes
 * through checkForValidURLAndInsert, which picks the card or hyperlink path from isLinkCard. Every
 * dismissal reports back through onLinkDialogDismissed.
 */
package com.zoho.notebook.dialog

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.DialogFragment

import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.databinding.AddHyperlinkLayoutBinding
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.extensions.isValidUrl
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.KeyBoardUtil
import com.zoho.notebook.nb_core.utils.KtExtensions
import com.zoho.notebook.nb_core.widgets.CustomEditText
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.activities.ZGlobalSearchActivity
import com.zoho.notebook.utils.SnapshotUtil

import java.io.File

class AddLinkDialog : DialogFragment(), View.OnClickListener, CustomEditText.ContextMenuListener {

    /**
     * Note the link is inserted into; its id is the source side passed to createNoteLink, and no
     * link record is created while it is null.
     */
    private var mZNote: ZNote? = null
    private var mActivity: Activity? = null
    private var mContext: Context? = null
    private var mZNoteDataHelper: ZNoteDataHelper? = null
    /**
     * Lazily taken from the application instance on first use, so the application must already
     * hold its helper by the time the dialog loads notes.
     */
    val zNoteDataHelper: ZNoteDataHelper by lazy { createZNoteDataHelper() }
    private var linkCardContainer: RelativeLayout? = null
    private var linkURLContainer: RelativeLayout? = null
    /**
     * Target note of a link card, set only by populateLinkCard; addLinkCard does nothing while it
     * is null.
     */
    private var linkNote: ZNote? = null
    /**
     * Chooses the card branch over the hyperlink branch on insert; populateLinkCard sets it and
     * the close button clears it.
     */
    private var isLinkCard = false
    /**
     * Stays -1 when the arguments lack "actionType" and becomes null when there are no arguments,
     * so no LinkOperation branch matches in either case.
     */
    private var actionType: Int? = -1
    /**
     * -1 means no linked note; onStart only refreshes an edited card when this is set.
     */
    private var linkedNoteId = -1L
    /**
     * Id of the existing link being edited, passed back unchanged in onEditLinkCard.
     */
    private var zLinkId: String = ""
    /**
     * Read once in initializeURLView and then reset, so the web-editor text and URL are applied
     * only on the first view setup.
     */
    private var isWebEditor: Boolean = false
    private var mLinkTextFromWebView: String? = null
    private var isEditLinkCard = false
    private var hyperLink: String? = null
    /**
     * Sent to onAddHyperlink as isEdit and to onAddLinkCard as isConvertLink.
     */
    private var isEditHyperlink: Boolean = false
    private var mListener: OnAddLinkDialogListener? = null
    /** Screens that take the chosen note themselves (AddLinkDialogListener) instead of a link card. */
    private var mLinkListener: AddLinkDialogListener? = null
    private lateinit var binding : AddHyperlinkLayoutBinding

    /**
     * Plain holder whose defaults (-1 ids, empty strings) mirror the "not set" values the dialog
     * checks for.
     */
    class LinkDialogParams {
        var noteId: Long = -1
        var linkedNoteId: Long = -1
        var selectionText: String = ""
        var actionType = -1
        var noteLinkId: String = ""
        var hyperLink: String = ""
        /** The screen is left for the launcher (with the note's id) once the link popup is handled. */
        var shouldFinishActivity: Boolean = false
    }

    companion object {
        @JvmStatic
        fun getInstance(bundle: Bundle): AddLinkDialog {
            val dialog = AddLinkDialog()
            dialog.arguments = bundle
            return dialog
        }

        private fun createZNoteDataHelper(): ZNoteDataHelper {
            return NoteBookApplication.getInstance().getzNoteDataHelper()
        }

        private fun showLinkDescriptionKeyboard(instance: AddLinkDialog) {
            val context = instance.binding.linkDescription.context
            KeyBoardUtil.showSoftKeyboard(context, instance.binding.linkDescription)
        }

        /**
         * Only IME_ACTION_UNSPECIFIED (as sent by a hardware Enter) and IME_ACTION_DONE trigger an
         * insert, and the event is then consumed by returning true; any other action returns false
         * so the field handles it normally.
         */
        private fun handleUrlEditorAction(instance: AddLinkDialog, textView: TextView, actionId: Int, event: KeyEvent?): Boolean {
            return if (actionId != EditorInfo.IME_ACTION_UNSPECIFIED && actionId != EditorInfo.IME_ACTION_DONE) {
                false
            } else {
                if (instance.isLinkCard) {
                    Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "INSERT_NOTE_LINK")
                    instance.checkForValidURLAndInsert()
                    instance.dismiss()
                } else {
                    Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "INSERT_HYPER_LINK")
                    instance.checkForValidURLAndInsert()
                }
                true
            }
        }
    }

    /**
     * Values expected in the "actionType" argument: 1 and 3 open in card mode, 2 and 4 in
     * hyperlink mode, and 3 and 4 also mark the dialog as editing.
     */
    object LinkOperation {
        const val INSERT_NOTE_LINK = 1
        const val EDIT_NOTE_LINK = 3
        const val INSERT_HYPERLINK = 2
        const val EDIT_HYPERLINK = 4
    }

    /**
     * Picks the card title: typed description text wins, otherwise the card title text. In edit
     * mode it reports onEditLinkCard with zLinkId. In insert mode it first creates a note-link
     * record and sends its id as a string, or "" when mZNote has no id. With both texts empty,
     * nothing is reported.
     */
    private fun addLinkCard() {
        var linkNoteId : String?= ""
        if (linkNote != null && mListener != null) {
            if (!TextUtils.isEmpty(binding.linkDescription.text)) {
                if (isEditLinkCard) {
                    mListener?.onEditLinkCard(zLinkId, binding.linkDescription.text.toString(), linkNote)
                } else {
                    if (mZNote?.id != null) {
                        linkNoteId = zNoteDataHelper.createNoteLink(mZNote!!.id, linkNote!!.id).toString()
                    }
                    mListener?.onAddLinkCard(binding.linkDescription.text.toString(), linkNote, linkNoteId, isEditHyperlink)
                }
            } else {
                if (isEditLinkCard) {
                    if (!TextUtils.isEmpty(binding.linkCardTitle.text)) {
                        mListener?.onEditLinkCard(zLinkId, binding.linkCardTitle.text.toString(), linkNote)
                    }
                } else {
                    if (mZNote?.id != null) {
                        linkNoteId = zNoteDataHelper.createNoteLink(mZNote!!.id, linkNote!!.id).toString()
                    }
                    if (!TextUtils.isEmpty(binding.linkCardTitle.text.toString())) {
                        mListener?.onAddLinkCard(binding.linkCardTitle.text.toString(), linkNote, linkNoteId, isEditHyperlink)
                    }
                }
            }

        }
    }

    /**
     * Loads the starting state from the arguments. For example, actionType 3 with linkedNoteID 42
     * and linkId "a1" fills the card from note 42, keeps "a1" for onEditLinkCard and sets
     * isEditLinkCard; actionType 2 only copies the text and URL into the fields.
     */
    private fun initializeURLView() {
        val noteId = if (arguments != null) arguments!!.getLong("noteId", -1) else -1L
        if (noteId != -1L) {
            mZNote = zNoteDataHelper.getNoteForId(noteId)
        }
        actionType = if (arguments != null) arguments!!.getInt("actionType", -1) else null
        if (actionType != null && actionType == LinkOperation.INSERT_NOTE_LINK) {
            linkedNoteId = if (arguments != null) arguments!!.getLong("linkedNoteID", -1) else -1
            if (linkedNoteId != -1L) {
                populateLinkCard(linkedNoteId)
            }
        } else if (actionType != null && actionType == LinkOperation.EDIT_NOTE_LINK) {
            linkedNoteId = if (arguments != null) arguments!!.getLong("linkedNoteID", -1) else -1
            zLinkId = arguments?.getString("linkId") ?: ""
            if (linkedNoteId != -1L) {
                populateLinkCard(linkedNoteId)
            }
            isEditLinkCard = true
        } else if (actionType != null && actionType == LinkOperation.INSERT_HYPERLINK) {
            populateHyperlink()
        } else if (actionType != null && actionType == LinkOperation.EDIT_HYPERLINK) {
            populateHyperlink()
            isEditHyperlink = true
        }

        // Runs after the action-type setup, so web-editor text and URL replace whatever
        // populateHyperlink or populateLinkCard put in the fields.
        if (isWebEditor != false) {
            isWebEditor = false
            if (mLinkTextFromWebView != null) {
                binding.linkDescription.setText(mLinkTextFromWebView)
            }
            if (hyperLink.isValidString()) {
                binding.linkURL.setText(hyperLink)
                binding.linkURL.setSelection(binding.linkURL.text!!.length)
            }
        }
        binding.linkURL.setSelection(binding.linkURL.text!!.length)

        binding.linkURL.setOnEditorActionListener { textView: TextView, actionId: Int, event: KeyEvent? ->
            handleUrlEditorAction(this, textView, actionId, event)
        }
    }

    private fun initializeViews(view: View) {
        linkCardContainer = view.findViewById<RelativeLayout>(R.id.link_card_container)
        linkURLContainer = view.findViewById<RelativeLayout>(R.id.link_url_container)

        // Next on the description moves focus to the URL field, and Done on the URL field reaches
        // handleUrlEditorAction; NO_EXTRACT_UI keeps the full-screen landscape editor from
        // covering the dialog.
        binding.linkDescription.imeOptions = EditorInfo.IME_ACTION_NEXT or EditorInfo.IME_FLAG_NO_EXTRACT_UI
        binding.linkURL.imeOptions = EditorInfo.IME_ACTION_DONE or EditorInfo.IME_FLAG_NO_EXTRACT_UI

        binding.linkCardTitle.setOnClickListener(this)
        binding.linkCardImage.setOnClickListener(this)
        binding.close.setOnClickListener(this)
        binding.insert.setOnClickListener(this)
        binding.linkCardCaption.setOnClickListener(this)
        binding.cancel.setOnClickListener(this)
        // checkForValidURLAndInsert treats this exact prefix, in any case, as an empty URL.
        binding.linkURL.setText("http://")
        binding.linkURL.setContextMenuListener(this)
    }

    private fun populateHyperlink() {
        val linkName = if (arguments != null) arguments!!.getString("stringValue", "") else ""
        val linkURL= arguments?.getString("linkURL")?:""
        binding.linkDescription.setText(linkName)
        if (linkURL.isValidString()) {
            binding.linkURL.setText(linkURL)
        }
    }

    /**
     * Fills the card from the note with this id and switches to card mode; an unknown id changes
     * nothing. With a stringValue argument, the description shows that text and the card title
     * shows the note title. Without it, the description takes the note title and the card title is
     * cleared. The image is the note's snapshot file if one exists, else an icon chosen by note
     * type and colour brightness.
     */
    private fun populateLinkCard(linkedNoteId: Long) {
        val noteForId = zNoteDataHelper.getNoteForId(linkedNoteId)
        if (noteForId != null) {
            var title: String? = ""
            setLinkNote(noteForId)
            if (!TextUtils.isEmpty(noteForId.title)) {
                title = noteForId.title
            }

            // A locked note, or a note in a locked notebook, contributes no title, so the user has
            // to type a description before insert accepts the card.
            if (noteForId.locked || noteForId.zNotebook != null && noteForId.zNotebook.locked) {
                title = ""
            }
            val text = if (arguments != null) arguments!!.getString("stringValue", "") else ""
            binding.linkDescription.setText(text)
            if (TextUtils.isEmpty(binding.linkDescription.text)) {
                binding.linkDescription.setText(title)
                binding.linkCardTitle?.text = ""
            } else {
                binding.linkCardTitle?.text = title
            }
            val snapshotUtil = SnapshotUtil()
            val snapShotPath = snapshotUtil.getSnapshotPath(noteForId, noteForId.layout)

            if (!TextUtils.isEmpty(snapShotPath) && File(snapShotPath).exists()) {
                val bitmap = BitmapFactory.decodeFile(snapShotPath)
                binding.linkCardImage.setImageBitmap(bitmap)
            } else {
                // Types not listed here leave the image view unchanged; dark note colours get the
                // white icon variants so they stay visible on the colour background set below.
                when (noteForId.zNoteTypeTemplate.type) {
                    "note/checklist" -> if (ColorUtil.isBrightColor(noteForId.color)) {
                        binding.linkCardImage.setImageResource(R.drawable.icn_search_checklist)
                    } else {
                        binding.linkCardImage.setImageResource(R.drawable.icn_search_checklist_white)
                    }
                    "note/text" , "note/mixed"-> if (noteForId.smartContentAvailable) {
                        binding.linkCardImage.setImageResource(R.drawable.icn_flight)
                    } else if (ColorUtil.isBrightColor(noteForId.color)) {
                        binding.linkCardImage.setImageResource(R.drawable.icn_search_text_note)
                    } else {
                        binding.linkCardImage.setImageResource(R.drawable.icn_search_text_note_white)
                    }
                    "note/sketch" ->  binding.linkCardImage.setImageResource(R.drawable.icn_search_image)
                    "note/audio" ->  if (ColorUtil.isBrightColor(noteForId.color)) {
                        binding.linkCardImage.setImageResource(R.drawable.icn_search_audio)
                    } else {
                        binding.linkCardImage.setImageResource(R.drawable.icn_search_audio_white)
                    }
                    "note/file" -> binding.linkCardImage.setImageResource(R.drawable.icn_search_file_note_white)
                    "note/contact" -> if (ColorUtil.isBrightColor(noteForId.color)) {
                        binding.linkCardImage.setImageResource(R.drawable.icn_contact_card_placeholder_black)
                    } else {
                        binding.linkCardImage.setImageResource(R.drawable.icn_contact_card_placeholder_white)
                    }
                }
                // Mixed notes with smart content use the fixed flight background to match their
                // flight icon; every other fallback icon sits on the note's own colour.
                if (noteForId.zNoteTypeTemplate.type == "note/mixed" && noteForId.smartContentAvailable) {
                    binding.linkCardImage.setBackgroundColor(resources.getColor(R.color.flight_card_bg_color))
                } else {
                    binding.linkCardImage.setBackgroundColor(noteForId.color)
                }
            }
            isLinkCard = true
            showLinkCardContainer()
        }
    }

    private fun setLinkNote(linkNote: ZNote) {
        this.linkNote = linkNote
    }

    fun addHyperLink() {
        // Trimming every char up to ' ' strips spaces and control characters at both ends, not
        // just spaces.
        val link = binding.linkURL.text.toString().trim { it <= ' ' }
        val linkDescription = binding.linkDescription.text.toString()
        if (isEditHyperlink) {
            mListener?.onAddHyperlink(linkDescription, link, true)
        } else {
            mListener?.onAddHyperlink(linkDescription, link, false)
        }
    }
    fun checkForValidURLAndInsert() {
        val link = binding.linkURL.text.toString().trim { it <= ' ' }
        if (isLinkCard) {
            if (TextUtils.isEmpty(binding.linkDescription.text)) {
                if (TextUtils.isEmpty(binding.linkCardTitle.text)) {
                    Toast.makeText(mContext, R.string.link_description_empty, Toast.LENGTH_SHORT).show()
                    return
                } else {
                    if (binding.linkCardTitle.text.toString() == getString(R.string.note_card_locked)) {
                        Toast.makeText(mContext, R.string.link_description_empty, Toast.LENGTH_SHORT).show()
                        return
                    }
                }
            }
            addLinkCard()
            // An AddLinkDialogListener gets the chosen note to link, then the done.
            linkNote?.let { mLinkListener?.onLinkNoteSelected(it) }
            mLinkListener?.onDoneClicked()
            dismiss()
        } else {
            if (!TextUtils.isEmpty(link) && !link.equals("http://", ignoreCase = true)) {
                addHyperLink()
                mLinkListener?.onDoneClicked()
                dismiss()
            }
        }
    }

    /**
     * Must be called before the view is created, since initializeURLView is the only reader of
     * this flag.
     */
    fun isWebEditor(isWebEditor: Boolean) {
        this.isWebEditor = isWebEditor
    }

    /**
     * 1066 is the request code used by startLinkCardActivity. A chosen note replaces the card
     * contents, and the keyboard is raised 30 ms later through a post, after the card views have
     * updated, with the cursor at the end of the description.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null && data.extras != null && requestCode == 1066) {
            val id = data.getLongExtra("noteId", -1)
            if (id != -1L) {
                populateLinkCard(id)
                if (mActivity != null) {
                    binding.linkDescription.postDelayed({ showLinkDescriptionKeyboard(this) }, 30)
                    binding.linkDescription.setSelection(binding.linkDescription.text!!.length)
                }
            }
        }
    }

    /**
     * This overload keeps the Activity used for the clipboard, the note search and the
     * keyboard-delay check.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mActivity = activity
    }

    /**
     * This overload keeps the Context used for the toasts in checkForValidURLAndInsert and for
     * coercing clipboard items to text.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    /**
     * Insert calls the same method in both modes and differs only in the analytics event it logs;
     * tapping the card image or title reopens the search so the user can pick a different note.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.linkCardImage, R.id.linkCardTitle -> {
                Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "EDIT_NOTE_LINK")
                startLinkCardActivity()
            }
            // Clearing isLinkCard here makes the next insert take the hyperlink path even though
            // linkNote is still set.
            R.id.close -> {
                isLinkCard = false
                Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "CLEAR_NOTE_LINK")
                showLinkURLContainer()
            }
            R.id.insert -> if (isLinkCard) {
                Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "INSERT_NOTE_LINK")
                checkForValidURLAndInsert()
            } else {
                Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "INSERT_HYPER_LINK")
                checkForValidURLAndInsert()
            }
            R.id.cancel -> {
                Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "CANCEL_LINK_INSERT")
                dismiss()
            }
            R.id.linkCardCaption -> {
                Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "INSERT_NOTE_LINK_DIALOG")
                mListener?.onInsertLink()
                startLinkCardActivity()
            }
        }
    }

    /**
     * Any configuration change, such as rotation, closes the dialog instead of rebuilding it, so
     * typed input is lost.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Every other method uses binding, so none of them may run before this inflation.
        binding = AddHyperlinkLayoutBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Reached on every dismissal path: cancel, insert, the back key and configuration changes.
        super.onDismiss(dialog)
        mListener?.onLinkDialogDismissed()
    }

    /**
     * ==============================================================================================
     * On paste, the clipboard text is put into the url field if it is a valid url
     * ==============================================================================================
     */

    override fun onPaste() {
        // Only the first clip item is used, coerced to text and trimmed. Nothing happens when
        // mActivity is null, and text that fails isValidUrl leaves the URL field unchanged and
        // shows an error toast.
        val result = StringBuilder()
        if (mActivity != null) {
            val clipboard = mActivity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            if (clipboard.hasPrimaryClip()) {
                val clip = clipboard.primaryClip
                val item = clip!!.getItemAt(0)
                val pasteString = item.coerceToText(mContext).toString().trim()
                if (pasteString.isNotEmpty()) {
                    result.append(pasteString)
                }
            }
            if (result.toString().isValidUrl()) {
                binding.linkURL.setText(result.toString())
                binding.linkURL.setSelection(binding.linkURL.length())
            } else {
                mActivity?.let { with(KtExtensions) { it.toast(R.string.error_invalid_url) } }
            }
        }
    }

    /**
     * Sizes the window to its content, dims what is behind it and asks for the keyboard. When
     * editing a card, it refills the card from the current linkNote, or from linkedNoteId if there
     * is none, and puts back the description typed so far, because populateLinkCard overwrites it.
     */
    override fun onStart() {
        super.onStart()
        val d = dialog
        val window = d?.window
        if (window != null) {
            var windowParams = window.attributes
            windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT
            windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            windowParams.dimAmount = 0.5f
            windowParams.flags = windowParams.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            window.attributes = windowParams
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        }
        if (isEditLinkCard && linkedNoteId != -1L) {
            val description = binding.linkDescription.text.toString()
            populateLinkCard(linkNote?.id ?: linkedNoteId)
            binding.linkDescription.setText(description)
        }
    }

    /**
     * Order matters: the views get their defaults and listeners before initializeURLView
     * overwrites the field contents; touches outside do not close the dialog.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeViews(view)
        setKeyListeners()
        dialog?.setCanceledOnTouchOutside(false)
        initializeURLView()
    }

    /**
     * Back on key release dismisses the dialog; otherwise true is returned only for key code 232,
     * which swallows that key, and every other key goes to default handling.
     */
    private fun setKeyListeners() {
        binding.linkURL.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss()
                true
            } else keyCode == 232
        }
        binding.linkDescription.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss()
                true
            } else keyCode == 232
        }

    }

    /**
     * Both listener types can be set at once: this one gets the link content, while the
     * AddLinkDialogListener overload only gets the chosen note and the done signal.
     */
    fun setAddLinkDialogListener(listener: OnAddLinkDialogListener?) {
        this.mListener = listener
    }

    fun setAddLinkDialogListener(listener: AddLinkDialogListener?) {
        this.mLinkListener = listener
    }

    fun setEditHyperlink(editHyperlink: Boolean) {
        this.isEditHyperlink = editHyperlink
    }

    fun setEditLinkCard(editLinkCard: Boolean) {
        this.isEditLinkCard = editLinkCard
    }

    /**
     * Removes every double quote, so the text a "b" c becomes a b c before it fills the
     * description.
     */
    fun setLinkTextForWebView(linkText: String) {
        var selectionText = linkText
        selectionText = selectionText.replace("\"".toRegex(), "")
        this.mLinkTextFromWebView = selectionText
    }

    /**
     * Only applied when isWebEditor is set, and then only if the value is a valid string.
     */
    fun setLinkURL(linkURL: String?) {
        hyperLink = linkURL
    }

    fun setLinkedNoteId(linkedNoteId: Long) {
        this.linkedNoteId = linkedNoteId
    }

    fun setNote(note: ZNote?) {
        this.mZNote = note
    }

    fun setZLinkId(zLinkId: String) {
        this.zLinkId = zLinkId
    }

    fun setValues(text: Editable?) {}

    /**
     * Shows the link card container and hides the url container
     */
    fun showLinkCardContainer() {
        linkURLContainer?.visibility = View.GONE
        linkCardContainer?.visibility = View.VISIBLE
    }

    /**
     * For note-link actions the URL field stays hidden and the caption is shown instead, so
     * clearing a card offers a new note search rather than URL entry.
     */
    fun showLinkURLContainer() {
        linkURLContainer?.visibility = View.VISIBLE
        linkCardContainer?.visibility = View.GONE
        if (actionType == null || actionType != LinkOperation.EDIT_NOTE_LINK && actionType != LinkOperation.INSERT_NOTE_LINK) {
            binding.linkURL.visibility = View.VISIBLE
            binding.linkCardCaption.visibility = View.GONE
        } else {
            binding.linkURL.visibility = View.GONE
            binding.linkCardCaption.visibility = View.VISIBLE
        }
    }

    /**
     * Does nothing while the dialog is detached. SINGLE_TOP reuses a search screen already on top,
     * and the picked note comes back through onActivityResult under request code 1066.
     */
    fun startLinkCardActivity() {
        if (mActivity != null) {
            val intent = Intent(mActivity, ZGlobalSearchActivity::class.java)
            intent.putExtra("isLinkCard", true)
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivityForResult(intent, 1066)
        }
    }

    interface OnAddLinkDialogListener {
        fun onAddHyperlink(title: String?, url: String?, isEdit: Boolean)
        /**
         * linkId is "" when no link record was created because the note being edited had no id.
         */
        fun onAddLinkCard(title: String?, linkedNote: ZNote?, linkId: String?,isConvertLink: Boolean)
        fun onEditLinkCard(editedLinkId: String?, title: String?, linkedNote: ZNote?)
        fun onInsertLink()
        fun onLinkDialogDismissed()
    }

    /**
     * For screens that insert the link themselves: onLinkNoteSelected gets the note chosen for a
     * link card when it is inserted, onDoneClicked follows every insert (link card or hyperlink).
     */
    interface AddLinkDialogListener {
        fun onDoneClicked()
        fun onLinkNoteSelected(note: ZNote)
    }
}
