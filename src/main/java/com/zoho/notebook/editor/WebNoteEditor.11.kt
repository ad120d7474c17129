package com.zoho.notebook.editor

import android.app.DatePickerDialog
import android.view.View
import android.widget.DatePicker
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.obvotec.util.temp.APIUtil
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.editor.web.RichEditor
import com.zoho.notebook.editor.web.getFontColor
import com.zoho.notebook.editor.web.getHighlightColor
import com.zoho.notebook.fragments.showFeatureDisabledAlert
import com.zoho.notebook.helper.ui.ComposeClickListener
import com.zoho.notebook.ia.GeminiNanoUtils
import com.zoho.notebook.interfaces.NoteEditorListener
import com.zoho.notebook.nb_core.utils.KtExtensions.toast
import com.zoho.notebook.nb_core.utils.NetworkUtil
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook.widgets.bottomsheets.EditorAttachmentBottomSheet
import com.zoho.notebook.widgets.bottomsheets.TableBottomSheet
import com.zoho.notebook.widgets.bottomsheets.askzia.ZiaAnnouncementBottomSheet
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@StabilityInferred(parameters = 0)
class WebNoteEditor : RelativeLayout, NoteOptionListener, View.OnClickListener,
    DatePickerDialog.OnDateSetListener, PopupOptionsAdapter.PopupOptionListener, ComposeClickListener {
    private var activity: FragmentActivity? = null
    private var attachmentBottomSheet: EditorAttachmentBottomSheet? = null
    private var editorView: ConstraintLayout? = null
    private var isAudioPlaying: Boolean = false
    private var noteEditor: RichEditor? = null
    private var noteEditorListener: NoteEditorListener? = null
    private var optionsAdapter: EditorOptionsAdapter? = null
    private var tableBottomSheet: TableBottomSheet? = null

    /**
     * Applies one toolbar style by option id. Nothing happens until editorView is set, and unknown
     * ids are ignored. Ids 2–7, 22, 26 and 19 apply the style directly. List, indent, quote and
     * code go through insertStyleIfAllowed.
     */
    fun onApplyEditorStyle(view: View?, editorOption: Int) {
        if (editorView != null) {
            when (editorOption) {
                2 -> {
                    Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_BOLD")
                    noteEditor?.setBold()
                }
                3 -> {
                    Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_ITALIC")
                    noteEditor?.setItalic()
                }
                4 -> {
                    Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_UNDERLINE")
                    noteEditor?.setUnderline()
                }
                5 -> {
                    Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_ALIGN_LEFT")
                    noteEditor?.setAlignLeft()
                }
                6 -> {
                    Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_ALIGN_CENTER")
                    noteEditor?.setAlignCenter()
                }
                7 -> {
                    Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "ALIGN_RIGHT")
                    noteEditor?.setAlignRight()
                }
                9 -> {
                    Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_BULLET_SYMBOL")
                    insertStyleIfAllowed { noteEditor?.insertBulletList() }
                }
                10 -> {
                    Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_BULLET_NUMBERING")
                    insertStyleIfAllowed { noteEditor?.insertNumberedList() }
                }
                22 -> {
                    Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_STRIKE_THROUGH")
                    noteEditor?.applyStrikeThrough()
                }
                19 -> {
                    Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_RULER")
                    noteEditor?.insertRuler()
                }
                // The highlight id only logs here. The colour picker is opened from onItemClick
                // after reading the current colour.
                20 -> Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_HIGHLIGHT")
                24 -> {
                    Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_INDENT")
                    insertStyleIfAllowed{ noteEditor?.indent() }
                }
                25 -> {
                    Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_OUTDENT")
                    insertStyleIfAllowed{ noteEditor?.outdent() }
                }
                26 -> {
                    Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_JUSTIFY")
                    noteEditor?.applyJustify() }
                29 -> {
                    Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_HASH")
                    noteEditor?.insertHash()
                }
                30 -> {
                    Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_BLOCK_QUOTE")
                    insertStyleIfAllowed { noteEditor?.insertBlockQuote() }
                }
                31 -> {
                    Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_CODE")
                    insertStyleIfAllowed { noteEditor?.insertCodeEditor() }
                }
                32 -> {
                    // Whether a table may go at the cursor is decided by the page script. Its
                    // result comes back as a string, and the options open only when that string
                    // parses as "true".
                    noteEditor?.executeJavascript(
                        "javascript:isTableAllowed()"
                    ) { isAllowed ->
                        if (isAllowed.toBoolean()) {
                            showTableOptions(view)
                        }
                    }
                }
                34 -> {
                    Analytics.logEvent(ZAEvents.NOTE_TEXT.TOOLS_REMOVE_FORMAT)
                    removeFormat()
                }
                39 ->{
                    // A non-null view is required for this option, because the size options need
                    // it.
                    showFontSizeOptions(view!!)
                }
            }
        }
    }

    fun onAtMentionsDismiss() {
        noteEditor?.onAtMentionsDismiss()
    }

    override fun onClick(v: View?) {
        when {
            v?.id == R.id.closeStyleOptionsBtn -> {
                hideStyleOptions()
            }
            v?.id == R.id.attachFile -> {
                Analytics.logEvent(ZAEvents.NOTE_TEXT.INSERT_FILE)
                NoteBookApplication.getInstance().appPreferences.setAttachFilesAccessedAtLeastOnce(true)
                this.onAddFileToEditor()
                attachmentBottomSheet?.dismiss()
            }
            v?.id == R.id.attachPhotoFromGallery -> {
                this.onAddImageToEditor(true)
                attachmentBottomSheet?.dismiss()
            }
            v?.id == R.id.attachPhoto -> {
                Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_CAMERA")
                this.onAddImageToEditor(false)
                attachmentBottomSheet?.dismiss()
            }
            v?.id == R.id.attachAudio -> {
                Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_AUDIO_RECORD")
                this.onAddAudioToEditor()
                attachmentBottomSheet?.dismiss()
            }
            v?.id == R.id.attachSketch -> {
                Analytics.logEvent("TEXT_NOTE", "NOTE_SKETCH", "TOOLS_HAND_DRAW")
                this.onAddSketchToEditor()
                attachmentBottomSheet?.dismiss()
            }
            v?.id == R.id.insertCaption -> {
                // Both sizes are read before dismissing the sheet. 0 rows and 0 columns is
                // rejected with a toast and the sheet stays open.
                val row = tableBottomSheet?.selectedRow!!
                val column = tableBottomSheet?.selectedColumn!!
                if (row == 0 && column == 0) {
                    context?.toast(R.string.alert_table_row_column)
                } else {
                    tableBottomSheet?.dismiss()
                    Analytics.logEvent(ZAEvents.NOTE_TEXT.TOOLS_TABLE)
                    noteEditor?.insertTable(row, column)
                    // Focus returns to the editor about 50 ms later, after the sheet dismissal has
                    // taken effect.
                    noteEditor?.postDelayed({
                        noteEditor?.requestFocus()
                    }, 50)
                }
            }
            v?.id == R.id.cancelCaption -> {
                tableBottomSheet?.dismiss()
                // Cancelling also hands focus back to the editor after the same 50 ms delay.
                noteEditor?.postDelayed({
                    noteEditor?.requestFocus()
                }, 50)
            }
            v?.id == R.id.scanTableOption -> {
                tableBottomSheet?.dismiss()
                onScanTable()
            }
        }
    }

    /**
     * Updates the toolbar option width for the given orientation and refreshes the options.
     */
    fun onConfigChanged(orientation: Int) {
        // Nothing is done if the toolbar adapter is not set yet.
        optionsAdapter?.let {
            it.setItemWidth(orientation)
            it.notifyDataSetChanged()
        }
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val c = Calendar.getInstance()
        // Formats as day/month/year with the default locale. For example, year 2024, month 0, day
        // 5 inserts "05/01/2024", because Calendar months start at 0.
        val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        // Only the date fields are replaced. The time of day stays at the current time and is not
        // shown by the format.
        c.set(year, month, dayOfMonth)
        noteEditor?.let {
            it.insertDate(sdf.format(c.time))
        }
    }

    /**
     * Routes toolbar clicks by option id and always returns true, so every click counts as
     * consumed. Alignment ids also call handleAlignmentOption after the style is applied.
     */
    override fun onItemClick(view: View, id: Int, state: Int): Boolean {
        when (id) {
            2 -> {
                onApplyEditorStyle(view, 2)
            }
            3 -> {
                onApplyEditorStyle(view, 3)
            }
            4 -> {
                onApplyEditorStyle(view, 4)
            }
            22 -> {
                onApplyEditorStyle(view, 22)
            }
            5 -> {
                onApplyEditorStyle(view, 5)
                handleAlignmentOption(5)
            }
            6 -> {
                onApplyEditorStyle(view, 6)
                handleAlignmentOption(6)
            }
            7 -> {
                onApplyEditorStyle(view, 7)
                handleAlignmentOption(7)
            }
            26 -> {
                onApplyEditorStyle(view, 26)
                handleAlignmentOption(26)
            }
            8 -> {
                Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_CHECKLIST")
                // The checklist is handled here directly. onApplyEditorStyle has no branch for id
                // 8.
                insertStyleIfAllowed { noteEditor?.insertCheckList() }
            }
            24 -> {
                onApplyEditorStyle(view, 24)
            }
            25 -> {
                onApplyEditorStyle(view, 25)
            }
            39 -> {
                onApplyEditorStyle(view, 39)
            }
            20 -> {
                Analytics.logEvent(ZAEvents.NOTE_TEXT.tools_highlight)
                // The current highlight colour is fetched first, so the picker can open with it
                // preselected. Font colour at 38 works the same way.
                noteEditor?.getHighlightColor { color -> showHighlightColorOptions(color) }
            }
            38 -> {
                noteEditor?.getFontColor { color -> showFontColorOptions(color) }
            }
            27 -> {
                Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_DATE")
                onAddDateToEditor()
            }
            30 -> {
                onApplyEditorStyle(view, 30)
            }
            31 -> {
                onApplyEditorStyle(view, 31)
            }
            19 -> {
                onApplyEditorStyle(view, 19)
            }
            29 -> {
                onApplyEditorStyle(view, 29)
            }
            9 -> {
                onApplyEditorStyle(view, 9)
            }
            10 -> {
                onApplyEditorStyle(view, 10)
            }
            33 -> {
                onAddAttachment()
            }
            13 -> {
                Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "TOOLS_LINK")
                // Open popups are dealt with before the link dialog is shown. The format list at
                // 18 does the same.
                handlePopUpDialogs()
                onAddLinkToEditor(view)
            }
            35 -> {
                Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "UNDO")
                // Undo and redo are ignored while audio is playing. The event is still logged
                // either way.
                if (!isAudioPlaying) {
                    noteEditor?.undo()
                }
            }
            36 -> {
                Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "REDO")
                if (!isAudioPlaying) {
                    noteEditor?.redo()
                }
            }
            32 -> {
                onApplyEditorStyle(view, 32)
            }
            34 -> {
                onApplyEditorStyle(view, 34)
            }
            37 -> {
                noteEditorListener?.onColorChooseBtnClicked()
            }
            18->{
                Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "EDITOR_OPTIONS_POPUP")
                handlePopUpDialogs()
                showFormatStylesList()
            }
            40 ->{
                // Without the on-device model, Zia needs a network connection
                if(!GeminiNanoUtils.isGeminiModelAvailable() && !NetworkUtil.isOnline()){
                    Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    return true;
                }
                // When the "ia.cg" feature is on, an announcement sheet opens instead. Otherwise
                // access is decided in order: the ask-Zia feature, then org membership, then the
                // trial check.
                if (!PaidFrameworkUtils.instance.isFeatureEnabled("com.zoho.notebook.ia.cg")) {
                    if (PaidFrameworkUtils.instance.isFeatureEnabled("com.zoho.notebook.askzia.cg")) {
                        // The feature can be enabled and still marked as disabled. The alert is
                        // shown in that case instead of the assistant options.
                        if (PaidFrameworkUtils.instance.isFeatureMarkedAsDisabled("com.zoho.notebook.askzia.cg")) {
                            (activity as AppCompatActivity).showFeatureDisabledAlert()
                            return true
                        }
                        noteEditorListener?.showZiaAssistantOptions()
                        return true
                    }
                    if (AccountUtil.isOrgUser()) {
                        // The options are shown only when showFeatureDisabledAlert returns false,
                        // meaning no alert was displayed.
                        if (!(activity as AppCompatActivity).showFeatureDisabledAlert()) {
                            noteEditorListener?.showZiaAssistantOptions()
                        }
                        return true
                    }
                    // The trial check is asynchronous, and the options open only if its callback
                    // reports true. The click is already reported as handled before the callback
                    // runs.
                    APIUtil(context, getMZNoteDataHelper()).isTrialAllowed { isAllowed ->
                        if (isAllowed) {
                            noteEditorListener?.showZiaAssistantOptions()
                        }
                    }
                } else {
                    // Showing a dialog fragment after the activity is finishing, or after its
                    // state is saved or its fragment manager is destroyed, would throw. This guard
                    // skips the sheet in those cases.
                    if (activity != null && !activity!!.isFinishing && !activity!!.supportFragmentManager.isDestroyed && !activity!!.supportFragmentManager.isStateSaved) {
                        val ziaAnnouncementBottomSheet = ZiaAnnouncementBottomSheet()
                        ziaAnnouncementBottomSheet.setIsExistingBYOK(true)
                        ziaAnnouncementBottomSheet.show(activity!!.supportFragmentManager, ziaAnnouncementBottomSheet.tag)
                    }
                }
            }
        }
        return true
    }

}
