package com.zoho.notebook.fragments;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.zoho.apptics.analytics.ZAEvents;
import com.zoho.notebook.R;
import com.zoho.notebook.editor.WebNoteEditor;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.utils.NBUtil;

/**
 * The table editor for the table cell the note editor hands over (AddNoteFragment.onEditTable):
 * the table_edit_options (insert row, insert column, delete row, delete column) applied at that
 * cell in the note's editor. The arguments are as onEditTable passes them on: "tableSize" holds
 * the cell's row index and "tableIndex" its cell (column) index, -1 where the editor reported
 * none; an index-less choice does nothing.
 */
public class EditTableFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        final int row = arguments != null ? arguments.getInt("tableSize", -1) : -1;
        final int column = arguments != null ? arguments.getInt("tableIndex", -1) : -1;
        return new AlertDialog.Builder(NBUtil.getContextThemeWrapper(requireActivity()))
                .setItems(getResources().getStringArray(R.array.table_edit_options),
                        (dialog, which) -> editTable(which, row, column))
                .create();
    }

    /** The note editor of the text card this dialog was shown over, or null when it is gone. */
    private WebNoteEditor getNoteEditor() {
        for (Fragment fragment : getParentFragmentManager().getFragments()) {
            if (fragment instanceof AddNoteFragment && fragment.isAdded()) {
                return ((AddNoteFragment) fragment).mWebEditorView;
            }
        }
        return null;
    }

    private void editTable(int option, int row, int column) {
        WebNoteEditor editor = getNoteEditor();
        if (editor == null) {
            return;
        }
        // The cases follow the item order of the table_edit_options array. Inserts go after the
        // cell's row or column.
        switch (option) {
            case 0:
                if (row >= 0) {
                    editor.addTableRow(row + 1);
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_TEXT.TABLE_ADD_ROW_BELOW);
                }
                break;
            case 1:
                if (column >= 0) {
                    editor.addTableColumn(column + 1);
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_TEXT.TABLE_ADD_COLUMN_RIGHT);
                }
                break;
            case 2:
                if (row >= 0) {
                    editor.deleteRow(row);
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_TEXT.TABLE_DELETE_ROW);
                }
                break;
            case 3:
                if (column >= 0) {
                    editor.deleteColumn(column);
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_TEXT.TABLE_DELETE_COLUMN);
                }
                break;
        }
    }
}
