/*
 * Handles add-link dialog results for the web editor. onAddHyperlink adds a scheme if none is
 * present, validates the URL and inserts or updates a hyperlink, or fetches a link preview when
 * the link text equals the URL. It shows a toast for invalid URLs and reopens the soft keyboard
 * after 100 ms in every case. onAddLinkCard inserts a link card or converts a hyperlink into one,
 * then clears the fragment's insert and edit link-card flags. onInsertLink and
 * onLinkDialogDismissed do nothing here.
 */
package com.zoho.notebook.fragments;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import com.zoho.notebook.R;
import com.zoho.notebook.dialog.AddLinkDialog;
import com.zoho.notebook.editor.WebNoteEditor;
import com.zoho.notebook.editor.web.RichEditorExtensionKt;
import com.zoho.notebook.nb_core.utils.KeyBoardUtil;
import com.zoho.notebook.nb_data.zusermodel.ZNote;

import org.jetbrains.annotations.Nullable;

class AddNoteFragment$16 implements AddLinkDialog.OnAddLinkDialogListener {
    final AddNoteFragment fragment;

    // Entry point called by the synthetic lambda class
    public static void $r8$lambda$n4NC8LGfyYjLiTQe0Q9ajiWGs_o(AddNoteFragment$16 listener) {
        listener.showKeyboardAfterLink();
    }

    private void showKeyboardAfterLink() {
        KeyBoardUtil.showSoftKeyboard(fragment.mWebEditorView.getNoteEditorView().getContext(), fragment.mWebEditorView.getNoteEditorView());
    }

    @Override
    public void onAddHyperlink(@Nullable String text, @Nullable String url, boolean isEdit) {
        if (!url.contains("http://") && !url.contains("https://")) {
            url = "http://" + url;
        }
        // Blank text falls back to the URL itself, which then leads to the preview branch below.
        if (TextUtils.isEmpty(text)) {
            text = url;
        }
        if (!TextUtils.isEmpty(url) && !url.equalsIgnoreCase("http://")) {
            // A URL that fails the pattern shows an error toast and nothing is inserted.
            if (Patterns.WEB_URL.matcher(url).matches()) {
                if (isEdit) {
                    // When the text is identical to the URL, a link preview is fetched instead of
                    // a plain hyperlink, both when editing and when inserting.
                    if (url.equals(text)) {
                        RichEditorExtensionKt.fetchLinkPreview(fragment.mWebEditorView.getNoteEditor(), fragment.mActivity, url);
                    } else {
                        fragment.mWebEditorView.getNoteEditor().updateHyperlink(url, text);
                    }
                } else if (url.equals(text)) {
                    RichEditorExtensionKt.fetchLinkPreview(fragment.mWebEditorView.getNoteEditor(), fragment.mActivity, url);
                } else {
                    fragment.mWebEditorView.getNoteEditorView().insertLink(url, text);
                }
            } else {
                Toast.makeText(fragment.mActivity, R.string.error_invalid_url, Toast.LENGTH_SHORT).show();
            }
        }
        // The keyboard is reopened after 100 ms whatever the outcome, including an invalid URL.
        new Handler().postDelayed(this::showKeyboardAfterLink, 100L);
    }

    @Override
    public void onAddLinkCard(@Nullable String linkUrl, @Nullable ZNote zNote, @Nullable String linkTitle, boolean fromHyperlink) {
        // Acts only in the web editor and only for a note with a non-empty name; the flags below
        // are cleared either way.
        if (fragment.isWebEditor() && zNote != null && !TextUtils.isEmpty(zNote.getName())) {
            if (!fromHyperlink) {
                WebNoteEditor webNoteEditor = fragment.mWebEditorView;
                if (webNoteEditor != null && webNoteEditor.getNoteEditorView() != null) {
                    fragment.mWebEditorView.getNoteEditorView().insertLinkCard(linkUrl, zNote.getName(), linkTitle);
                }
            } else {
                fragment.convertHyperlinkToLinkCard(linkUrl, zNote.getName(), linkTitle);
            }
        }
        fragment.isInsertLinkCard = false;
        fragment.isEditLinkCard = false;
    }

    @Override
    public void onEditLinkCard(@Nullable String linkUrl, @Nullable String linkTitle, @Nullable ZNote zNote) {
        fragment.handleEditLinkCard(linkUrl, linkTitle, zNote);
    }

    @Override
    public void onInsertLink() {
    }

    @Override
    public void onLinkDialogDismissed() {
    }

    public AddNoteFragment$16(AddNoteFragment addNoteFragment) {
        this.fragment = addNoteFragment;
    }
}
