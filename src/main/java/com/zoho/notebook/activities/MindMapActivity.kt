/*
 * Shows one note's mind map in a Compose view, with the note's title editable in a custom action
 * bar. onCreate reads the note and an optional resource by the ids passed in the intent, sets up
 * the title field, then hands both to NotebookMindMapView. A click on the title makes it editable,
 * and IME Done or back commits it through updateTitle, which saves the note only when the title
 * changed. While resumed, a broadcast receiver can open the app-lock screen for the note, and each
 * pause saves the note again.
 */
package com.zoho.notebook.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.databinding.ActivityMindMapBinding
import com.zoho.notebook.nb_core.interfaces.EditTextImeBackListener
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.KeyBoardUtil
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.views.NotebookMindMapView
import com.zoho.notebook.widgets.NonAdapterTitleTextView
import java.util.Date

class MindMapActivity : BaseActivity(), View.OnClickListener {

    val storageUtils: NoteBookApplication by lazy {
        NoteBookApplication.getInstance()
    }

    private var zNote: ZNote? = null
    private var zResource: ZResource? = null
    var mTitle: NonAdapterTitleTextView? = null
    private var toolbar: Toolbar? = null

    private lateinit var binding: ActivityMindMapBinding

    /**
     * Does nothing until zNote is loaded. It opens the lock screen only when either boolean extra
     * is true and uiOpenUtil reports that this note needs it. It is registered in onResume and
     * unregistered in onPause, so it only reacts while the activity is in the foreground.
     */
    private val mLockSessionBroadCast = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            runOnUiThread {
                val safeZNote = zNote ?: return@runOnUiThread
                val upFrontBroadCast = intent.getBooleanExtra("upFrontBroadCast", false)
                val updateAtForeground = intent.getBooleanExtra("updateAtForeground", false)
                if ((upFrontBroadCast || updateAtForeground) && uiOpenUtil.isNeedToShowLockActivity(safeZNote)) {
                    showAppLockActivityForResult(1040, safeZNote, 4)
                }
            }
        }
    }

    private fun getZNote(id: Long): ZNote {
        return zNoteDataHelper.getNoteForId(id)
    }

    private fun setTitleText() {
        val safeZNote = zNote ?: return
        var title = safeZNote.title
        // Null becomes empty, so a null title, an empty title and one equal to the untitled string
        // all show blank text with the untitled string as the hint.
        title = if (title == null) "" else title
        val untitled = getString(R.string.COM_NOTEBOOK_UNTITLED)
        if (TextUtils.isEmpty(title) || title == untitled) {
            mTitle?.setText("")
            mTitle?.hint = untitled
        } else {
            mTitle?.setText(title)
            mTitle?.hint = untitled
        }
    }

    private fun setUpActionBar() {
        toolbar = findViewById(R.id.tool_bar)
        setSupportActionBar(toolbar)
        // With no support action bar this returns before the title field is looked up, so mTitle
        // stays null and setTitleText is never reached.
        val actionBar: ActionBar = supportActionBar ?: return
        actionBar.setCustomView(R.layout.action_bar_note_card)
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.elevation = 0f
        val actionBarCustomView = actionBar.customView
        mTitle = actionBarCustomView.findViewById(R.id.note_group_action_bar_title)
        mTitle?.let { safeTitle ->
            safeTitle.setOnClickListener(this)
            safeTitle.setOnEditTextImeBackListener(object : EditTextImeBackListener {
                override fun onImeBack(ctrl: View) {
                    hideAndChangeFocusForTitle()
                }
            })
            safeTitle.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        hideAndChangeFocusForTitle()
                    }
                    // Returning false leaves the editor action to the widget's default handling
                    // after the title is committed.
                    return false
                }
            })
            safeTitle.imeOptions = safeTitle.imeOptions or EditorInfo.IME_FLAG_NO_EXTRACT_UI
            // Single-line text with each word capitalised and no suggestions; the filter below
            // caps the length at the note_title_character_limit resource.
            safeTitle.inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_TEXT_FLAG_CAP_WORDS or InputType.TYPE_CLASS_TEXT
            safeTitle.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(resources.getInteger(R.integer.note_title_character_limit)))
        }
        val selectBtn = actionBar.customView.findViewById<CustomTextView>(R.id.select_btn)
        selectBtn?.visibility = View.GONE
        // This must run after mTitle is assigned, because setTitleText writes into that field.
        setTitleText();
    }

    private fun updateTitle() {
        // Makes the field read-only again, so only a later click on the title reopens editing.
        KeyBoardUtil.hideSoftKeyboard(this, mTitle)
        mTitle?.setFocusable(false)
        mTitle?.setFocusableInTouchMode(false)
        mTitle?.setCursorVisible(false)
        var title = mTitle?.text.toString()
        val untitled = getString(R.string.COM_NOTEBOOK_UNTITLED)
        // An emptied field is stored as the untitled string. For example, clearing a title and
        // pressing Done saves the untitled string with a new lastModifiedDate, and the field then
        // shows it as text rather than as the hint.
        title = if (TextUtils.isEmpty(title)) untitled else title
        val safeZNote = zNote
        // Skips the save and the timestamp change when the text is unchanged.
        if (safeZNote != null && title != safeZNote.title) {
            safeZNote.title = title
            safeZNote.lastModifiedDate = Date()
            zNoteDataHelper.saveNote(safeZNote)
        }
        mTitle?.setText(title)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    fun hideAndChangeFocusForTitle() {
        val title = mTitle
        // The focusable flag is true only while editing, so a Done or back press after the title
        // was already committed does not commit it again.
        if (title!!.isFocusable) {
            updateTitle()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.note_group_action_bar_title -> {
                mTitle?.let {
                    it.isFocusable = true
                    it.isFocusableInTouchMode = true
                    it.isCursorVisible = true
                    it.requestFocus()
                    // The keyboard is shown 100 ms after the focus request instead of straight
                    // away.
                    it.postDelayed ({
                        KeyBoardUtil.showSoftKeyboard(this, it)
                    }, 100)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        binding = ActivityMindMapBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra gives -1, which is still passed to getNoteForId. The resource is looked
        // up only when its id is present.
        val noteId = lazy { intent.getLongExtra("noteId", -1) }
        val resourceId = intent.getLongExtra("resourceId", -1)
        zNote = getZNote(noteId.value)
        if (resourceId != -1L) {
            zResource = zNoteDataHelper.getResourceForId(resourceId)
        }
        setUpActionBar()
        binding.mindMapComposeView.setContent {
            // The mind map is drawn only when a note was loaded; otherwise the Compose content
            // stays empty.
            zNote?.let {
                NotebookMindMapView(
                    this@MindMapActivity,
                    it,
                    zResource
                )
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.mindmap_menu, menu)
        // Inflation happens first; a null menu skips only the icon tinting.
        if (menu == null) {
            return super.onCreateOptionsMenu(menu)
        }
        val menuItemCount = menu.size()
        // Each icon gets the theme's menuItemColor, or black when the attribute is not resolved.
        for (i in 0 until menuItemCount) {
            setActionbarMenuItemColor(
                    menu.getItem(i).icon,
                    ColorUtil.getColorByThemeAttr(this, R.attr.menuItemColor, Color.BLACK)
            )
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        return when (id) {
            android.R.id.home -> {
                onBackPressed()
                true
            }

            // Finishes only when a note is loaded, but it reports the item as handled in either
            // case.
            R.id.action_note -> {
                if (zNote != null) {
                    finish()
                }
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        // Every pause saves the loaded note, including any title change already stored in it by
        // updateTitle.
        unRegisterForLockResponse(mLockSessionBroadCast)
        zNote?.let {
            zNoteDataHelper.saveNote(it)
        }
    }

    override fun onResume() {
        super.onResume()
        registerForLockResponse(mLockSessionBroadCast)
    }
}
