/*
 * Builds the sheet's rows in code instead of inflating a layout. Each row dismisses the sheet and
 * then runs its action. Each action looks up the parent listener at tap time, so when the parent
 * is not a NoteEditorListener, a tap only closes the sheet.
 */
package com.zoho.notebook.fragments;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zoho.notebook.R;
import com.zoho.notebook.interfaces.NoteEditorListener;

/**
 * More options of a link tapped in the note editor: open (call for a tel: link), copy the link,
 * convert it to a bookmark card and, when asked for, edit it. The arguments are "url" and
 * "textDisplay"; the choice goes to the parent fragment's editor listener.
 */
public class LinkBottomSheetFragment extends BottomSheetDialogFragment {

    /**
     * Read in onCreateView, so it must be set before the sheet is shown. It is not stored in the
     * arguments, so a sheet the system rebuilds shows no edit row.
     */
    private boolean needToShowEdit = false;

    public void setNeedToShowEdit(boolean needToShowEdit) {
        this.needToShowEdit = needToShowEdit;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        // A missing url becomes an empty string, so the startsWith check below cannot meet null;
        // textDisplay may stay null.
        final String url = args != null ? args.getString("url", "") : "";
        final String textDisplay = args != null ? args.getString("textDisplay") : null;
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // Converts 8dp to pixels for the current density; for example, density 2.0 gives 16 px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        layout.setPadding(0, padding, 0, padding);

        // Only the label depends on the tel: prefix; onLinkClick gets the same url either way.
        addOption(layout, url.startsWith("tel:") ? R.string.GENERAL_TEXT_CALL : R.string.GENERAL_TEXT_OPEN, () -> {
            NoteEditorListener listener = getEditorListener();
            if (listener != null) listener.onLinkClick(url);
        });
        addOption(layout, R.string.copy_link, () -> {
            NoteEditorListener listener = getEditorListener();
            if (listener != null) listener.copyLink(url);
        });
        addOption(layout, R.string.convert_as_bookmark, () -> {
            NoteEditorListener listener = getEditorListener();
            if (listener != null) listener.bookmarkOnEditor(url);
        });
        if (needToShowEdit) {
            addOption(layout, R.string.GENERAL_TEXT_EDIT, () -> {
                NoteEditorListener listener = getEditorListener();
                if (listener != null) listener.onEditHyperlink(url, textDisplay);
            });
        }
        return layout;
    }

    private void addOption(LinearLayout layout, int textId, Runnable action) {
        TextView option = new TextView(requireContext());
        // Each row gets 16dp padding on every side and 16sp text, for example 32 px at density
        // 2.0.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        option.setPadding(padding, padding, padding, padding);
        option.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        option.setText(textId);
        option.setOnClickListener(v -> {
            // The sheet is dismissed before the action runs, so whatever the listener opens is not
            // covered by the sheet.
            dismiss();
            action.run();
        });
        layout.addView(option, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Nullable
    private NoteEditorListener getEditorListener() {
        // getParentFragment() is null when the sheet is shown from an activity, which also yields
        // null here.
        return getParentFragment() instanceof NoteEditorListener ? (NoteEditorListener) getParentFragment() : null;
    }
}
