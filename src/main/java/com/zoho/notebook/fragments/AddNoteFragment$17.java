/*
 * Handles only link-card results from the add-link dialog, leaving hyperlink results unhandled. It
 * inserts a card or converts a hyperlink into one, and keeps the fragment's isInsertLinkCard flag
 * and its edit flag in step as the dialog moves between modes. On dismissal it posts a delayed
 * task on the editor view and refreshes the linked-note option.
 */
package com.zoho.notebook.fragments;

import android.text.TextUtils;

import com.zoho.notebook.dialog.AddLinkDialog;
import com.zoho.notebook.editor.WebNoteEditor;
import com.zoho.notebook.nb_core.utils.KeyBoardUtil;
import com.zoho.notebook.nb_data.zusermodel.ZNote;

class AddNoteFragment$17 implements AddLinkDialog.OnAddLinkDialogListener {
    final AddNoteFragment fragment;

    // Entry point called by the synthetic lambda class
    public static void $r8$lambda$c_MlhkXEslBDAtymOPNMlNiH7zc(AddNoteFragment$17 listener) {
        listener.showKeyboardAfterDismiss();
    }

    private void showKeyboardAfterDismiss() {
        KeyBoardUtil.showSoftKeyboard(fragment.mActivity, fragment.mWebEditorView.getNoteEditorView());
    }

    @Override
    public void onAddHyperlink(String text, String url, boolean isEdit) {
    }

    @Override
    public void onAddLinkCard(String linkUrl, ZNote zNote, String linkTitle, boolean fromHyperlink) {
        // Acts only in the web editor and only for a note with a non-empty name.
        if (fragment.isWebEditor() && zNote != null && !TextUtils.isEmpty(zNote.getName())) {
            if (!fromHyperlink) {
                WebNoteEditor webNoteEditor = fragment.mWebEditorView;
                if (webNoteEditor != null && webNoteEditor.getNoteEditorView() != null) {
                    fragment.mWebEditorView.getNoteEditorView().insertLinkCard(linkUrl, zNote.getName(), linkTitle);
                }
            } else {
                AddNoteFragment._$$Nest$mconvertHyperlinkToLinkCard(linkUrl, fragment, zNote.getName(), linkTitle);
            }
        }
        // Both flags are reset after every card result, whether or not a card was added.
        fragment.isInsertLinkCard = false;
        AddNoteFragment._$$Nest$fputisEditLinkCard(fragment);
    }

    @Override
    public void onEditLinkCard(String linkUrl, String linkTitle, ZNote zNote) {
        fragment.handleEditLinkCard(linkUrl, linkTitle, zNote);
        AddNoteFragment._$$Nest$fputisEditLinkCard(fragment);
        // After an edit the dialog is no longer in insert mode.
        fragment.isInsertLinkCard = false;
    }

    @Override
    public void onInsertLink() {
        // Marks insert mode so later card results are treated as a new insertion.
        fragment.isInsertLinkCard = true;
        AddNoteFragment._$$Nest$fputisEditLinkCard(fragment);
    }

    @Override
    public void onLinkDialogDismissed() {
        if (fragment.mWebEditorView.getNoteEditorView() != null) {
            // Posted only when the editor view exists, with a 50 ms delay after the dialog closes.
            fragment.mWebEditorView.getNoteEditorView().postDelayed(new PinFragment$11$$ExternalSyntheticLambda0(this, 3), 50L);
        }
        fragment.refreshLinkedNoteOptionVisibility();
    }

    public AddNoteFragment$17(AddNoteFragment addNoteFragment) {
        this.fragment = addNoteFragment;
    }
}
