/*
 * Shows a dialog for inserting or editing a link in a note, either a plain hyperlink typed as a
 * URL or a link card pointing to another note. onCreate reads the launch extras into fields and
 * loads the source note, then initializeViews fills the form and wires the click handlers.
 * Choosing a note goes through a search screen started with request code 1066; its result comes
 * back through onActivityResult into populateLinkCard, which fills the card and switches the
 * dialog into link-card mode via isLinkCard. The insert button validates according to that mode
 * and hands the chosen values back to the caller as an activity result, after which the dialog
 * finishes.
 */
package com.zoho.notebook.activities

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.zoho.notebook.R
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.activities.ZGlobalSearchActivity
import com.zoho.notebook.utils.KeyBoardUtil
import com.zoho.notebook.utils.SnapshotUtil
import com.zoho.notebook.nb_core.widgets.CustomEditText
import com.zoho.notebook.widgets.CustomTextView

class AddLinkDialogActivity : BaseActivity(), View.OnClickListener {

    /**
     * -1 marks "no note"; both ids keep it when the matching extra is absent, and linkedNoteId is
     * checked against it before a card is populated.
     */
    var sourceNoteId = -1L
    var linkedNoteId = -1L

    /**
     * Empty unless the caller passes an existing link id or addLinkCard creates a new note link;
     * it is returned to the caller either way.
     */
    var zLinkId = ""
    var sourceNote: ZNote? = null
    var linkedNote: ZNote? = null

    var mDescriptionString: String = ""
    var mLinkURL: String = ""
    var isEditLinkCard = false
    var isEditHyperlink = false

    /**
     * True while the dialog shows a link card rather than the URL field. It is set only by
     * populateLinkCard and cleared by the card's clear button, and it decides both the analytics
     * label and which validation path the insert button takes.
     */
    var isLinkCard = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_link_dialog)
        isEditLinkCard = intent.getBooleanExtra("isEditLinkCard", false)
        isEditHyperlink = intent.getBooleanExtra("isEditHyperlink", false)
        sourceNoteId = intent.getLongExtra("noteId", -1)
        linkedNoteId = intent.getLongExtra("linkedNoteID", -1)

        if (intent.hasExtra("zlinkID"))
            zLinkId = intent.getStringExtra("zlinkID")

        if (intent.hasExtra("linkDescription"))
            mDescriptionString = intent.getStringExtra("linkDescription")

        if (intent.hasExtra("linkURL"))
            mLinkURL = intent.getStringExtra("linkURL")

        // Loaded before initializeViews, so sourceNote is available to addLinkCard, which skips
        // creating a note link when this lookup gives no note.
        sourceNote = zNoteDataHelper.getNoteForId(sourceNoteId)

        initializeViews()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (resultCode == Activity.RESULT_OK && intent != null && intent.extras != null) {
            // 1066 is the request code used by startLinkCardActivity, so this branch handles the
            // note picked in the search screen.
            if (requestCode == 1066) {
                val linkedNoteId = intent.getLongExtra("noteId", -1)
                if (linkedNoteId != -1L) {
                    populateLinkCard(linkedNoteId)
                    // The keyboard is shown after a 30 ms delay rather than at once, giving the
                    // re-shown description field time to be laid out after the card is populated.
                    findViewById<EditText>(R.id.link_description)?.postDelayed({
                        KeyBoardUtil.showSoftKeyboard(findViewById<EditText>(R.id.link_description)?.context,
                                findViewById<CustomEditText>(R.id.link_description))
                    }, 30)
                    // Puts the cursor at the end of the description, which populateLinkCard may
                    // just have filled with the linked note's title.
                    findViewById<EditText>(R.id.link_description)?.setSelection(findViewById<EditText>(R.id.link_description)?.text?.length!!)
                }
            }
        }
    }

    private fun initializeViews() {
        if (!TextUtils.isEmpty(mDescriptionString)) {
            findViewById<CustomEditText>(R.id.link_description)?.setText(mDescriptionString)
        }

        findViewById<CustomEditText>(R.id.link_url)?.setText("http://")
        findViewById<CustomEditText>(R.id.link_url)?.setSelection(findViewById<CustomEditText>(R.id.link_url)?.text.toString().length)

        if (!TextUtils.isEmpty(mLinkURL) && isEditHyperlink) {
            findViewById<CustomEditText>(R.id.link_url)?.setText(mLinkURL)
            findViewById<CustomEditText>(R.id.link_url)?.setSelection(mLinkURL.length)
        }


        // When editing an existing link card, the card is filled straight away from the linked
        // note id so the dialog opens in link-card mode.
        if (isEditLinkCard) {
            if (linkedNoteId != -1L)
                populateLinkCard(linkedNoteId)
        }

        // The card body, its image and its title all open the note search, and the clear button
        // returns to URL mode; each is routed through onClick.
        findViewById<CustomTextView>(R.id.link_card)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.link_card_clear_btn)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.link_card_image)?.setOnClickListener(this)
        findViewById<CustomTextView>(R.id.link_card_title)?.setOnClickListener(this)

        findViewById<CustomTextView>(R.id.link_insert_btn)?.setOnClickListener(this)

        findViewById<CustomTextView>(R.id.cancel_btn)?.setOnClickListener(this)
    }

    /**
     * Dispatches every click by view id; each branch logs its own analytics event before acting.
     */
    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                R.id.link_insert_btn -> {
                    Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", if (isLinkCard) "INSERT_NOTE_LINK" else "INSERT_HYPER_LINK")
                    checkForValidURLAndInsert()
                }
                R.id.cancel_btn -> {
                    Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "CANCEL_LINK_INSERT")
                    finish()
                }
                R.id.link_card_clear_btn -> {
                    isLinkCard = false
                    Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "CLEAR_NOTE_LINK")
                    showLinkURLContainer()
                }
                R.id.link_card -> {
                    Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "INSERT_NOTE_LINK_DIALOG")
                    // Shows a short "Linking" toast before the search screen opens.
                    Toast.makeText(this@AddLinkDialogActivity, "Linking", Toast.LENGTH_SHORT).show()
                    startLinkCardActivity()
                }
                R.id.link_card_image,
                R.id.link_card_title -> {
                    Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "EDIT_NOTE_LINK")
                    startLinkCardActivity()
                }
            }
        }
    }

    /**
     * Validates the form for the current mode and inserts only when it passes; a failed check
     * returns without a result, so the dialog stays open.
     */
    private fun checkForValidURLAndInsert() {
        val link = findViewById<CustomEditText>(R.id.link_url)?.text.toString().trim()

        if (isLinkCard) {
            // A link card needs some visible text: a description, or a card title that is neither
            // empty nor the locked-note placeholder string. With neither, nothing is returned.
            if (TextUtils.isEmpty(findViewById<CustomEditText>(R.id.link_description).text) &&
                    (TextUtils.isEmpty(findViewById<TextView>(R.id.link_card_title).text) ||
                    findViewById<TextView>(R.id.link_card_title).text.toString().equals(getString(R.string.note_card_locked)))) {
                return
            }

            addLinkCard()
        } else {
            // Skip when the field still holds only the default prefix
            if (!TextUtils.isEmpty(link) && !link.equals("http://", true)) {
                addHyperLink()
                finish()
            }
        }
    }

    /**
     * Builds the link-card result in four ways. A typed description is sent as linkDescription;
     * when it is empty the card title is sent instead. Edit mode reuses zLinkId and flags
     * isEditLinkCard, while new mode first creates a note link and flags addLinkCard together with
     * the current isEditHyperlink value.
     */
    private fun addLinkCard() {
        if (!TextUtils.isEmpty(findViewById<CustomEditText>(R.id.link_description)?.text)) {
            //Edited link card
            if (isEditLinkCard) {
                val data = Intent()
                data.putExtra("zlinkID", zLinkId)
                data.putExtra("linkDescription", findViewById<CustomEditText>(R.id.link_description)?.text.toString())
                data.putExtra("linkedNoteID", linkedNote?.id)
                data.putExtra("isEditLinkCard", true)
                setResult(Activity.RESULT_OK, data)
                finish()
            } else {
                if (sourceNote?.id != null)
                    // Creates the link between the source note and the picked note, and stores its
                    // id as a string for the result.
                    zLinkId = zNoteDataHelper.createNoteLink(sourceNote?.id, linkedNote?.id).toString()
                val data = Intent()
                data.putExtra("zlinkID", zLinkId)
                data.putExtra("linkDescription", findViewById<CustomEditText>(R.id.link_description)?.text.toString())
                data.putExtra("linkedNoteID", linkedNote?.id)
                data.putExtra("addLinkCard", true);
                data.putExtra("isEditHyperlink", isEditHyperlink);
                setResult(Activity.RESULT_OK, data)
                finish()
            }
        } else {
            if (isEditLinkCard) {
                // With no description and no card title there is nothing to send, so neither a
                // result is set nor the dialog finished.
                if (!TextUtils.isEmpty(findViewById<CustomTextView>(R.id.link_card_title).text)) {
                    val data = Intent()
                    data.putExtra("zlinkID", zLinkId)
                    data.putExtra("linkDescription", findViewById<CustomTextView>(R.id.link_card_title)?.text.toString())
                    data.putExtra("linkedNoteID", linkedNote?.id)
                    data.putExtra("isEditLinkCard", true)
                    setResult(Activity.RESULT_OK, data)
                    finish()
                }
            } else {
                // In this path the note link is created before the card title is checked, so it is
                // made even when the empty-title check below ends without a result.
                if (sourceNote?.id != null)
                    zLinkId = zNoteDataHelper.createNoteLink(sourceNote?.id, linkedNote?.id).toString()

                if (!TextUtils.isEmpty(findViewById<CustomTextView>(R.id.link_card_title)?.text.toString())) {
                    val data = Intent()
                    data.putExtra("zlinkID", zLinkId)
                    data.putExtra("linkDescription", findViewById<CustomTextView>(R.id.link_card_title)?.text.toString())
                    data.putExtra("linkedNoteID", linkedNote?.id)
                    data.putExtra("addLinkCard", true)
                    data.putExtra("isEditHyperlink", isEditHyperlink)
                    setResult(Activity.RESULT_OK, data)
                    finish()
                }
            }
        }
    }

    /**
     * Returns the trimmed URL and the description text. When the dialog is editing a link card,
     * the result carries both edit flags and the existing link id; otherwise it is marked as a new
     * hyperlink or as an edited one, depending on isEditHyperlink.
     */
    private fun addHyperLink() {
        val link = findViewById<CustomEditText>(R.id.link_url)?.text.toString().trim()
        val description = findViewById<CustomEditText>(R.id.link_description)?.text.toString()
        if (isEditLinkCard) {
            val intent = Intent()
            intent.putExtra("linkURL", link)
            intent.putExtra("linkDescription", description)
            intent.putExtra("zlinkID", zLinkId)
            intent.putExtra("isEditHyperlink", true)
            intent.putExtra("isEditLinkCard", true)
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            val intent = Intent()
            intent.putExtra("linkURL", link)
            intent.putExtra("linkDescription", description)
            if (!isEditHyperlink)
                intent.putExtra("addHyperlink", true)
            else
                intent.putExtra("isEditHyperlink", true)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Swaps the layout back to URL entry by showing the URL container and hiding the card
     * container; each visibility is changed only when it differs from the target.
     */
    private fun showLinkURLContainer() {

        if (findViewById<RelativeLayout>(R.id.link_url_container).visibility == View.GONE) {
            findViewById<RelativeLayout>(R.id.link_url_container).visibility = View.VISIBLE
        }
        if (findViewById<RelativeLayout>(R.id.link_card_container) != null) {
            if (findViewById<RelativeLayout>(R.id.link_card_container).visibility == View.VISIBLE) {
                findViewById<RelativeLayout>(R.id.link_card_container)?.visibility = View.GONE
            }
        }
    }

    /**
     * Loads the picked note and shows it as a card; an id with no matching note leaves the view
     * and isLinkCard untouched.
     */
    private fun populateLinkCard(linkedNoteId: Long) {
        val note = zNoteDataHelper.getNoteForId(linkedNoteId)
        if (note != null) {
            linkedNote = note
            var title = if (TextUtils.isEmpty(note.title)) "" else note.title

            // A locked note, or any note in a locked notebook, contributes an empty title, so its
            // name is never shown on the card or copied into the description.
            if (note.locked) {
                title = ""
            } else if (note.zNotebook != null) {
                val zNotebook: ZNotebook = note.zNotebook
                if (zNotebook.locked) {
                    title = ""
                }
            }

            // The title goes to exactly one place. With an empty description, a note titled
            // "Groceries" fills the description field with "Groceries" and clears the card title;
            // if the user already typed a description, that text is kept and "Groceries" shows on
            // the card.
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.link_description)?.text)) {
                findViewById<EditText>(R.id.link_description)?.setText(title)
                findViewById<TextView>(R.id.link_card_title)?.text = ""
            } else
                findViewById<TextView>(R.id.link_card_title)?.text = title

            val snapshotUtil = SnapshotUtil()
            val snapShotPath = snapshotUtil.getSnapshotPath(note, note.layout)
            // A stored snapshot of the note is preferred as the card image, and it is used only
            // when its path is non-empty and the file is present.
            if (!TextUtils.isEmpty(snapShotPath) && snapShotPath.isFileExists()) {
                val dBitmap = BitmapFactory.decodeFile(snapShotPath)
                findViewById<ImageView>(R.id.link_card_image)?.setImageBitmap(dBitmap)
            } else {
                // Without a snapshot, the icon is picked by the note type. For types that check
                // the note colour, a bright colour gets the dark icon and a dark colour the white
                // one, so the icon stays visible on the background set below. Types not listed
                // leave the image unchanged.
                when (note.zNoteTypeTemplate.type) {
                    "note/audio" -> {
                        if (ColorUtil.isBrightColor(note.color))
                            findViewById<ImageView>(R.id.link_card_image)?.setImageResource(R.drawable.icn_search_audio)
                        else
                            findViewById<ImageView>(R.id.link_card_image)?.setImageResource(R.drawable.icn_search_audio_white)
                    }
                    "note/text" -> {
                        // Text and mixed notes with smart content show the flight icon instead of
                        // a colour-based icon.
                        if (note.smartContentAvailable)
                            findViewById<ImageView>(R.id.link_card_image)?.setImageResource(R.drawable.icn_flight)
                        else {
                            if (ColorUtil.isBrightColor(note.color))
                                findViewById<ImageView>(R.id.link_card_image)?.setImageResource(R.drawable.icn_search_text_note)
                            else
                                findViewById<ImageView>(R.id.link_card_image)?.setImageResource(R.drawable.icn_search_text_note_white)
                        }
                    }
                    "note/mixed" -> {
                        if (note.smartContentAvailable)
                            findViewById<ImageView>(R.id.link_card_image)?.setImageResource(R.drawable.icn_flight)
                        else {
                            if (ColorUtil.isBrightColor(note.color))
                                findViewById<ImageView>(R.id.link_card_image)?.setImageResource(R.drawable.icn_search_text_note)
                            else
                                findViewById<ImageView>(R.id.link_card_image)?.setImageResource(R.drawable.icn_search_text_note_white)
                        }
                    }
                    "note/checklist" -> {
                        if (ColorUtil.isBrightColor(note.color))
                            findViewById<ImageView>(R.id.link_card_image)?.setImageResource(R.drawable.icn_search_checklist)
                        else
                            findViewById<ImageView>(R.id.link_card_image)?.setImageResource(R.drawable.icn_search_checklist_white)
                    }
                    "note/contact" -> {
                        if (ColorUtil.isBrightColor(note.color))
                            findViewById<ImageView>(R.id.link_card_image)?.setImageResource(R.drawable.icn_contact_card_placeholder_black)
                        else
                            findViewById<ImageView>(R.id.link_card_image)?.setImageResource(R.drawable.icn_contact_card_placeholder_white)
                    }
                    "note/file" -> {
                        findViewById<ImageView>(R.id.link_card_image)?.setImageResource(R.drawable.icn_search_file_note_white)
                    }
                    "note/sketch" -> {
                        findViewById<ImageView>(R.id.link_card_image)?.setImageResource(R.drawable.icn_search_image)
                    }
                }
                // The background is set only in this fallback branch, not on a snapshot. Mixed
                // notes with smart content use the flight card colour, and every other note uses
                // its own colour.
                if ((note.zNoteTypeTemplate.type == "note/mixed") && note.smartContentAvailable) {
                    findViewById<ImageView>(R.id.link_card_image)?.setBackgroundColor(resources.getColor(R.color.flight_card_bg_color))
                } else {
                    findViewById<ImageView>(R.id.link_card_image)?.setBackgroundColor(note.color)
                }
            }
            // Entering card mode here makes the insert button use the link-card validation path.
            isLinkCard = true
            showLinkCardContainer()
        }
    }

    /**
     * Mirror of showLinkURLContainer: it hides the URL container and shows the card container,
     * checking each view for null first.
     */
    private fun showLinkCardContainer() {

        if (findViewById<RelativeLayout>(R.id.link_url_container) != null) {
            if (findViewById<RelativeLayout>(R.id.link_url_container).visibility == View.VISIBLE) {
                findViewById<RelativeLayout>(R.id.link_url_container)?.visibility = View.GONE
            }
        }
        if (findViewById<RelativeLayout>(R.id.link_card_container) != null) {
            if (findViewById<RelativeLayout>(R.id.link_card_container).visibility == View.GONE) {
                findViewById<RelativeLayout>(R.id.link_card_container)?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Opens the search screen in link-card mode. The result comes back to onActivityResult under
     * the same request code 1066, which must match there.
     */
    private fun startLinkCardActivity() {

        val intent = Intent(this, ZGlobalSearchActivity::class.java)
        intent.putExtra("isLinkCard", true)
        intent.flags = 0
        startActivityForResult(intent, 1066)
    }

}
