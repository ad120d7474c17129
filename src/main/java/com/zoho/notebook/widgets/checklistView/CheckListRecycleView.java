/*
 * Every operation goes through the adapter only when it is a RecyclerListAdapter. With any other
 * adapter, or none, the setters do nothing and the getters return null. The item being edited is
 * found from the adapter's current position. If that position has no laid-out holder, or the
 * holder has no edit text, the holder of the focused child is used instead, and the edit-text
 * helpers act on that item. readMode and readOnly together decide whether item texts can take
 * focus, and zNote is read only to tell whether the note is trashed.
 */
package com.zoho.notebook.widgets.checklistView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.notebook.adapters.RecyclerListAdapter;
import com.zoho.notebook.nb_core.models.Check;
import com.zoho.notebook.nb_data.zusermodel.ZNote;

import java.util.List;

/**
 * List of a checklist note's items, shown through a RecyclerListAdapter, with read and read-only
 * modes and access to the item being edited.
 */
public class CheckListRecycleView extends RecyclerView {

    private boolean readMode = true;
    private boolean readOnly;
    private ZNote zNote;

    public CheckListRecycleView(Context context) {
        super(context);
    }

    public CheckListRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckListRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private RecyclerListAdapter listAdapter() {
        return getAdapter() instanceof RecyclerListAdapter ? (RecyclerListAdapter) getAdapter() : null;
    }

    public List<Check> getmItems() {
        RecyclerListAdapter adapter = listAdapter();
        return adapter != null ? adapter.getItems() : null;
    }

    private RecyclerListAdapter.ItemViewHolder holderAt(int position) {
        // findViewHolderForAdapterPosition gives null for rows that are not laid out, so
        // off-screen items yield null, and negative positions are skipped outright.
        ViewHolder holder = position >= 0 ? findViewHolderForAdapterPosition(position) : null;
        return holder instanceof RecyclerListAdapter.ItemViewHolder ? (RecyclerListAdapter.ItemViewHolder) holder : null;
    }

    public RecyclerListAdapter.ItemViewHolder getCurrentViewHolder() {
        return currentHolder();
    }

    private RecyclerListAdapter.ItemViewHolder currentHolder() {
        RecyclerListAdapter adapter = listAdapter();
        RecyclerListAdapter.ItemViewHolder holder = adapter != null ? holderAt(adapter.getCurrentPosition()) : null;
        if ((holder == null || holder.getEditText() == null) && getFocusedChild() != null) {
            ViewHolder focused = getChildViewHolder(getFocusedChild());
            if (focused instanceof RecyclerListAdapter.ItemViewHolder) {
                holder = (RecyclerListAdapter.ItemViewHolder) focused;
            }
        }
        return holder;
    }

    public EditTextMultiLineNoEnterRecycleView getCurrentEditText() {
        RecyclerListAdapter.ItemViewHolder holder = currentHolder();
        return holder != null ? holder.getEditText() : null;
    }

    public EditTextMultiLineNoEnterRecycleView getFirstEditText() {
        RecyclerListAdapter.ItemViewHolder holder = holderAt(0);
        return holder != null ? holder.getEditText() : null;
    }

    /**
     * Stores the text and check state of the item being edited into its Check.
     */
    public void saveCheckItem() {
        RecyclerListAdapter adapter = listAdapter();
        RecyclerListAdapter.ItemViewHolder holder = currentHolder();
        // Nothing is saved when no current item can be found.
        if (adapter != null && holder != null) {
            adapter.saveCheckItem(holder);
        }
    }

    public void addItem(Check check, int position) {
        RecyclerListAdapter adapter = listAdapter();
        if (adapter != null) {
            // Insertion and refresh are left to the adapter, and the position is passed through as
            // is.
            adapter.addItemAndRefresh(check, position);
        }
    }

    public void setCompoundText(String text) {
        EditTextMultiLineNoEnterRecycleView editText = getCurrentEditText();
        if (editText != null) {
            editText.setText(text);
        }
    }

    public void setSelection(int index) {
        EditTextMultiLineNoEnterRecycleView editText = getCurrentEditText();
        if (editText != null && editText.getText() != null) {
            // Clamps the index to the text length: index 10 on a four-character text puts the
            // cursor at 4.
            editText.setSelection(Math.min(index, editText.getText().length()));
        }
    }

    /**
     * Editing puts the current item in write mode; ending it drops the keyboard's composing text
     * left over from a programmatic change.
     */
    public void setEditing(boolean editing) {
        EditTextMultiLineNoEnterRecycleView editText = getCurrentEditText();
        if (editText == null) {
            return;
        }
        if (editing) {
            editText.onclick();
        } else {
            editText.clearComposingText();
        }
    }

    /**
     * In read mode the item texts take no focus until tapped; the check boxes stay usable.
     */
    public void setReadMode(boolean readMode) {
        this.readMode = readMode;
        // Only rows attached at this moment are changed; rows bound later get whatever state the
        // adapter gives them.
        for (int i = 0; i < getChildCount(); i++) {
            ViewHolder holder = getChildViewHolder(getChildAt(i));
            if (holder instanceof RecyclerListAdapter.ItemViewHolder) {
                EditTextMultiLineNoEnterRecycleView editText = ((RecyclerListAdapter.ItemViewHolder) holder).getEditText();
                if (editText != null) {
                    if (readMode) {
                        editText.clearFocus();
                    }
                    // Focus is allowed only when both flags are off, so readMode false with
                    // readOnly true still blocks it.
                    editText.setFocusable(!readMode && !readOnly);
                    editText.setFocusableInTouchMode(!readMode && !readOnly);
                }
            }
        }
    }

    public void setReadOnly(boolean readOnly) {
        setReadOnlyMode(readOnly);
    }

    public void setReadOnlyMode(boolean readOnlyMode) {
        readOnly = readOnlyMode;
        RecyclerListAdapter adapter = listAdapter();
        if (adapter != null) {
            adapter.setReadOnlyMode(readOnlyMode);
        }
        // Read-only forces read mode and also stores readMode as true. Turning read-only off later
        // therefore leaves the rows in read mode until setReadMode(false) is called.
        setReadMode(readMode || readOnlyMode);
    }

    public void setPipMode(boolean pipMode) {
        RecyclerListAdapter adapter = listAdapter();
        if (adapter != null) {
            adapter.setPipModeIsActive(pipMode);
        }
    }

    public void setZNote(ZNote zNote) {
        this.zNote = zNote;
    }

    /**
     * View mode: the list is read only, or the note is in the trash.
     */
    public boolean isViewMode() {
        // Boolean.TRUE.equals treats a null trashed flag as not trashed.
        return readOnly || (zNote != null && Boolean.TRUE.equals(zNote.getTrashed()));
    }

    /**
     * Redraws the rows after their checks were cleared in the items.
     */
    public void uncheckCheckedView(boolean animate) {
        RecyclerListAdapter adapter = listAdapter();
        if (adapter == null) {
            return;
        }
        // The animated path marks every row as changed so change animations can run, while the
        // other path rebinds the whole list at once.
        if (animate) {
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
