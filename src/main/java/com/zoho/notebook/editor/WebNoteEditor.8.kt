package com.zoho.notebook.editor

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.util.Patterns
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.R
import com.zoho.notebook.editor.web.RichEditor
import com.zoho.notebook.editor.web.deleteNonEditableBlock
import com.zoho.notebook.editor.web.getLastClickedElementId
import com.zoho.notebook.editor.web.getSimplifiedContentsForBlock
import com.zoho.notebook.fragments.NotegroupFragmentExtension
import com.zoho.notebook.helper.ui.ComposeClickListener
import com.zoho.notebook.interfaces.NoteEditorListener
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.extensions.isValidUrl
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook.utils.BrowserLinkUtil
import com.zoho.notebook.utils.NBUtil
import org.jsoup.nodes.Element

class WebNoteEditor: RelativeLayout, NoteOptionListener, View.OnClickListener,
    DatePickerDialog.OnDateSetListener, ComposeClickListener, PopupOptionsAdapter.PopupOptionListener {

    private var noteEditor: RichEditor? = null
    private var mLinkAlertDialog: AlertDialog? = null
    private var mLinkAlertDialogBuilder: AlertDialog.Builder? = null
    private var activity: FragmentActivity? = null
    private var mNonEditableBlockOptions: AlertDialog.Builder? = null
    private var mNonEditableAlertDialog: AlertDialog? = null
    private var mZNote: ZNote? = null
    private var noteEditorListener: NoteEditorListener? = null

    private var isReadOnlyMode = false
    private var isReadMode = false

    /**
     * Builds and shows the Open / Delink / Edit menu for a linked note card. The dialog is only
     * shown while the activity is not finishing.
     */
    private fun showLinkCardOpenPopup(linkedCard: Element?) {
        mLinkAlertDialogBuilder = AlertDialog.Builder(
            NBUtil.getContextThemeWrapper(context)
        )
        mLinkAlertDialogBuilder?.setTitle(linkedCard?.text())
        val titles = arrayOf(
            context.resources.getString(R.string.GENERAL_TEXT_OPEN),
            context.resources.getString(R.string.GENERAL_TEXT_DELINK),
            context.resources.getString(R.string.GENERAL_TEXT_EDIT)
        )
        // The `which` indices follow the order of `titles`: 0 opens, 1 delinks, 2 edits.
        mLinkAlertDialogBuilder?.setItems(titles) { dialog: DialogInterface?, which: Int ->
            when (which) {
                // The card's `data-linkNoteName` attribute names the target note. `false` is
                // passed where the hyperlink path passes `true` for a redirect link.
                0 -> { handleLinkCardOpen(linkedCard?.attr("data-linkNoteName"), false) }
                1 -> {
                    Analytics.logEvent(
                        "TEXT_NOTE",
                        "EDITOR_LINK_POP_UP",
                        "DELINK_LINK_NOTE"
                    )
                    noteEditor?.delinkCard()
                }
                2 -> {
                    Analytics.logEvent(
                        "TEXT_NOTE",
                        "EDITOR_LINK_POP_UP",
                        "EDIT_LINK_NOTE"
                    )
                    if (noteEditorListener != null)
                        noteEditorListener?.onEditLinkedCard(linkedCard)
                }
            }
        }
        mLinkAlertDialog = mLinkAlertDialogBuilder?.create()
        // `activity` must be set before this runs, because a null activity throws here through
        // `!!`.
        if (!activity?.isFinishing!!) {
            mLinkAlertDialog?.window?.attributes?.windowAnimations = R.style.FileCardSelectionDialogTheme
            mLinkAlertDialog?.show()
        }
    }

    /**
     * Builds the action menu for a hyperlink. A null or empty URI shows no dialog at all.
     */
    private fun showLinkDialog(linkURI: String?, linkText: String?) {
        var titles: Array<String>?
        val option: String
        // Every branch below is skipped when there is no URI, so the dialog fields keep their
        // previous values.
        if (linkURI != null && linkURI.isNotEmpty()) {
            // The first item's label depends on the scheme. Any URI beginning with "mail" counts
            // as an email link, not only "mailto:".
            option = if (linkURI.startsWith("tel:")) {
                context.resources.getString(R.string.GENERAL_TEXT_CALL)
            } else if (linkURI.startsWith("mail")) {
                context.resources.getString(R.string.email_text)
            } else {
                context.resources.getString(R.string.GENERAL_TEXT_OPEN)
            }
            // For a maps link the default maps provider is not allowed to open, "convert as
            // bookmark" is left out of the list.
            val isMapsLink = BrowserLinkUtil.isMapUrl(linkURI) && !PaidFrameworkUtils.instance.isDefaultMapsProviderAllowed()
            // When `isUrl` is false, every later item shifts one index down. For example, copy
            // link moves from 3 to 2 and delink from 4 to 3, and the click handlers below branch
            // on `isUrl` to match.
            val isUrl = !isMapsLink
            val zId = mZNote?.id
            // This needs a note id. The note or its parent must be shared with the current user,
            // with access mode 256 for the note.
            val isEditableSharing = zId != null && NotegroupFragmentExtension.isNoteOrParentSharedWithMe(zId) &&
                    NotegroupFragmentExtension.getAccessMode(zId, 1) == 256
            titles =
                if ((isReadOnlyMode || (isReadMode && isEditableSharing))) {
                    // Phone and email links offer only the call or email action here.
                    if (linkURI.startsWith("tel:") || linkURI.startsWith(
                            "mail"
                        )
                    ) {
                        arrayOf(option)
                    } else {
                        // Only URIs that fully match Android's web URL pattern get the extended
                        // list. Any other URI gets just the open action.
                        if (Patterns.WEB_URL.matcher(linkURI).matches()) {
                            listOfNotNull(
                                option,
                                context.resources.getString(R.string.GENERAL_TEXT_EDIT),
                                if (isUrl) context.resources.getString(R.string.convert_as_bookmark) else null,
                                context.resources.getString(R.string.copy_link),
                                context.resources.getString(R.string.GENERAL_TEXT_DELINK)
                            ).toTypedArray() // Read Only mode
                        } else {
                            arrayOf(option)
                        }
                    }
                } else if (linkURI.startsWith("tel:") || linkURI.startsWith(
                        "mail"
                    )
                ) {
                    arrayOf(
                        option,
                        context.resources.getString(R.string.GENERAL_TEXT_EDIT)
                    )
                } else {
                    // In edit mode, phone and email links get open plus edit.
                    if (Patterns.WEB_URL.matcher(linkURI).matches()) {
                        // When the link text is itself a valid URL, delink is left out, so this
                        // list has at most four items.
                        if (linkText.isValidUrl()) {
                            listOfNotNull(
                                option,
                                context.resources.getString(R.string.GENERAL_TEXT_EDIT),
                                if (isUrl) context.resources.getString(R.string.convert_as_bookmark) else null,
                                context.resources.getString(R.string.copy_link)
                            ).toTypedArray()
                        } else {
                            listOfNotNull(
                                option,
                                context.resources.getString(R.string.GENERAL_TEXT_EDIT),
                                if (isUrl) context.resources.getString(R.string.convert_as_bookmark) else null,
                                context.resources.getString(R.string.copy_link),
                                context.resources.getString(R.string.GENERAL_TEXT_DELINK)
                            ).toTypedArray()
                        }
                    } else {
                        // A URI that is not a web URL gets open plus delete link.
                        arrayOf(option, context.resources.getString(R.string.delete_link))
                    }
                }
            val contextThemeWrapper = NBUtil.getContextThemeWrapper(context)
            mLinkAlertDialogBuilder =
                AlertDialog.Builder(contextThemeWrapper)
            // The title drops a leading "tel:" or "mailto:". For example, "tel:12345" shows as
            // "12345". Other "mail…" URIs are shown unchanged.
            val title =
                if (linkURI.startsWith("tel:")) {
                    linkURI.replaceFirst("tel:", "")
                } else if (linkURI.startsWith("mailto:")) linkURI.replaceFirst("mailto:", "") else linkURI
            mLinkAlertDialogBuilder?.setTitle(title)
            if (!isReadOnlyMode && !isReadMode && !isEditableSharing) {
                mLinkAlertDialogBuilder?.setItems(titles,
                    DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int ->
                        if (which == 0) {
                            if (linkURI != null && linkURI.isNotEmpty()) {
                                // A link containing the redirect URL string opens a note. Its last
                                // path segment is the note's name, so ".../abc" gives "abc". The
                                // return skips the browser path and the dismiss call.
                                val noteId = context.getString(R.string.redir_url)
                                if (linkURI.contains(noteId)) {
                                    // `lastIndexOf` returns -1 when there is no "/", so the
                                    // substring then starts at 0 and gives the whole URI.
                                    val url = linkURI.substring(linkURI.lastIndexOf("/") + 1)
                                    handleLinkCardOpen(url, true)
                                    return@OnClickListener
                                }
                            }
                            // Every other link is handed to the browser helper, and edit-mode
                            // controls are hidden before the dialog closes.
                            val util = BrowserLinkUtil(getContext())
                            util.openURL(linkURI, true)
                            hideEditModeControls()
                            dialog?.dismiss()
                        } else if (which == 1) {
                            noteEditorListener?.onEditHyperlink(linkURI, linkText)
                        } else if (isUrl && which == 2) {
                            Analytics.logEvent(
                                "TEXT_NOTE",
                                "EDITOR_LINK_POP_UP",
                                "CONVERT_AS_BOOKMARK"
                            )
                            noteEditorListener?.bookmarkOnEditor(linkURI)
                            dialog?.dismiss()
                        } else if (isUrl && which == 3 || !isUrl && which == 2) {
                            Analytics.logEvent(ZAEvents.NOTE_TEXT.COPY_LINK)
                            // The dialog is only dismissed when there is a listener to take the
                            // copy.
                            if (noteEditorListener != null) {
                                noteEditorListener?.copyLink(linkURI)
                                dialog?.dismiss()
                            }
                        } else if (isUrl && which == 4 || !isUrl && which == 3) {
                            Analytics.logEvent(ZAEvents.category_link.delink_url)
                            noteEditor?.delinkCard()
                        }
                    })
            } else {
                mLinkAlertDialogBuilder?.setItems(titles,
                    DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int ->
                        if (which == 0) {
                            if (linkURI != null && linkURI.isNotEmpty()) {
                                val noteId = context.getString(R.string.redir_url)
                                if (linkURI.contains(noteId)) {
                                    val url = linkURI.substring(linkURI.lastIndexOf("/") + 1)
                                    handleLinkCardOpen(url, true)
                                    return@OnClickListener
                                }
                            }
                            val util = BrowserLinkUtil(getContext())
                            util.openURL(linkURI, true)
                            hideEditModeControls()
                            dialog?.dismiss()
                        } else if (which == 1) {
                            noteEditorListener?.onEditHyperlink(linkURI, linkText)
                        } else if (isUrl && which == 2) {
                            Analytics.logEvent(
                                "TEXT_NOTE",
                                "EDITOR_LINK_POP_UP",
                                "CONVERT_AS_BOOKMARK"
                            )
                            noteEditorListener?.bookmarkOnEditor(linkURI)
                            dialog?.dismiss()
                        } else if (isUrl && which == 3 || !isUrl && which == 2) {
                            Analytics.logEvent(ZAEvents.NOTE_TEXT.COPY_LINK)
                            if (noteEditorListener != null) {
                                noteEditorListener?.copyLink(linkURI)
                                dialog?.dismiss()
                            }
                        } else if (isUrl && which == 4 || !isUrl && which == 3) {
                            Analytics.logEvent(ZAEvents.category_link.delink_url)
                            noteEditor?.delinkCard()
                        }
                    })
            }
            mLinkAlertDialog = mLinkAlertDialogBuilder?.create()
            // `activity` must be non-null here too, and a finishing activity gets no dialog.
            if (!activity?.isFinishing!!) {
                mLinkAlertDialog?.window?.attributes?.windowAnimations = R.style.FileCardSelectionDialogTheme
                mLinkAlertDialog?.show()
            }
        }
    }

    /**
     * Offers Edit and Delete for a block the editor cannot edit in place. Both actions act on the
     * element last clicked in the web view.
     */
    private fun showNonEditableBlockOptions() {
        mNonEditableBlockOptions = AlertDialog.Builder(NBUtil.getContextThemeWrapper(context))
        val options = arrayOf(
            context.resources.getString(R.string.simplify_edit),
            context.resources.getString(R.string.COM_NOTEBOOK_DELETE)
        )
        mNonEditableBlockOptions?.setItems(options) { _: DialogInterface?, which: Int ->
            when (which) {
                0 -> { // Edit
                    // The element id arrives asynchronously as a JSON-encoded string. It is
                    // decoded first, and nothing happens if the decoded value is not a valid
                    // string.
                    noteEditor?.getLastClickedElementId { result ->
                        val selectedFileName = WebEditorHelper.parseJSONEncodedContents(result)
                        if (selectedFileName.isValidString())
                            noteEditor?.getSimplifiedContentsForBlock(selectedFileName)
                    }
                }
                // Delete uses the same id lookup, so it acts on the same element as Edit.
                1 -> { // Delete
                    noteEditor?.getLastClickedElementId { result ->
                        val selectedFileName = WebEditorHelper.parseJSONEncodedContents(result)
                        if (selectedFileName.isValidString())
                            noteEditor?.deleteNonEditableBlock(selectedFileName)
                    }
                }

            }
        }
        mNonEditableAlertDialog = mNonEditableBlockOptions?.create()
        // Like the other dialogs, this throws when `activity` is null and skips showing while the
        // activity is finishing.
        if (!activity?.isFinishing()!!) {
            mNonEditableAlertDialog?.window?.attributes?.windowAnimations = R.style.FileCardSelectionDialogTheme
            mNonEditableAlertDialog?.show()
        }
    }
}
