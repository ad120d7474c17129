package com.zoho.notebook.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.utils.DateUtils;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.widgets.CustomTextView;

import d.g.f_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * NoteCardListAdapter class manages list of notes from particular notebooks.
 */
public class NoteCardListAdapter extends BaseAdapter {

    /**
     * Context of this adapter instance.
     */
    public Context mContext;

    public LayoutInflater inflater;

    /**
     * Nothing in this class reads or assigns this field.
     */
    public f_2<String, Bitmap> mMemoryCache;

    public List<ZNote> noteListItems;

    public boolean isMultiSelectEnabled = true;

    /**
     * Holds positions into noteListItems; they go stale if the list changes without clearing them.
     */
    public ArrayList<Integer> selectedPositionList;

    public NoteCardListAdapter(Context context, List<ZNote> noteList) {
        mContext = context;
        noteListItems = noteList;
        inflater = LayoutInflater.from(context);
        selectedPositionList = new ArrayList<>();
    }

    /**
     * To remove all items from TrashNote.
     */
    public void EmptyTrashNote() {
        NoteBookApplication.getInstance().getzNoteDataHelper().EmptyNoteTrash();
        noteListItems.removeAll(noteListItems);
        selectedPositionList = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * To delete note from Trash.
     */
    public void deleteNote() {
        try {
            // Descending order keeps each pending position valid while earlier ones are removed
            // from the list.
            Collections.sort(selectedPositionList);
            Collections.reverse(selectedPositionList);
            Iterator<Integer> iterator = selectedPositionList.iterator();
            while (iterator.hasNext()) {
                int position = iterator.next();
                // An exception stops the loop partway: removed rows stay removed and only the
                // unprocessed positions stay selected.
                NoteBookApplication.getInstance().getzNoteDataHelper().deleteNoteTrash(getItem(position));
                noteListItems.remove(position);
                iterator.remove();
            }
            selectedPositionList = new ArrayList<>();
            notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
            Log.d("", "Exception in deleteNote : " + e.getMessage());
            notifyDataSetChanged();
        }
    }

    /**
     * Get list of notes
     * @return number of note list
     */
    @Override
    public int getCount() {
        return noteListItems.size();
    }

    /**
     * Get note list items
     * @return note list items
     */
    public List<ZNote> getNoteListItems() {
        return noteListItems;
    }

    /**
     * Get selected position list
     * @return number of selected list
     */
    public int getSelectedCount() {
        return selectedPositionList.size();
    }

    /**
     * Get particular note
     * @param position index of note list
     * @return particular note
     */
    @Override
    public ZNote getItem(int position) {
        return noteListItems.get(position);
    }

    /**
     * Get ID of particular note
     * @param position index of note list
     * @return the position used as ID
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns the view showing the note item
     * @param position of index of the note cover list
     * @param converView view
     * @param parent viewGroup
     * @return view
     */
    @Override
    public View getView(int position, View converView, ViewGroup parent) {

        View contentView = converView;
        GridViewHolder holder;
        ZNote listItem = noteListItems.get(position);
        if (converView == null) {
            holder = new GridViewHolder();
            contentView = inflater.inflate(R.layout.note_card_list_item, parent, false);
            if (contentView != null) {
                holder.titleTxt = (CustomTextView) contentView.findViewById(R.id.note_card_caption);

                holder.noteDate = (CustomTextView) contentView.findViewById(R.id.note_card_date_time);

                holder.noteBookTitleTxt = (CustomTextView) contentView.findViewById(R.id.note_card_book_title);

                contentView.setTag(holder);
            }
        } else {
            holder = (GridViewHolder) converView.getTag();
        }
        if (holder != null) {
            // Notes without a title show their content as the caption.
            if (TextUtils.isEmpty(listItem.getTitle())) {
                String content = listItem.getContent();
                holder.titleTxt.setText(content);
            } else {
                holder.titleTxt.setText(listItem.getTitle());
            }

            holder.noteDate.setText(DateUtils.getModifiedDateForNotebook(listItem.getCreatedDate()));

            // Requires every note to have a notebook; a null one throws here.
            holder.noteBookTitleTxt.setText(listItem.getZNotebook().getTitle());

        }
        return contentView;

    }

    /**
     * Contains reference to the objects of particular view, in order to avoid looking up the same again and again.
     */
    public class GridViewHolder {
        public CustomTextView titleTxt;
        public CustomTextView noteDate;
        public CustomTextView noteBookTitleTxt;

        private GridViewHolder() {}
    }

    /**
     * Returns whether multiSelection is enabled
     * @return isMultiSelectEnabled boolean
     */
    public boolean isMultiSelectEnabled() {
        return this.isMultiSelectEnabled;
    }


    /**
     * Restores the selected notes from trash and removes them from the list
     */
    public void putBackNote() {
        try {
            // Sorted descending for the same reason as deleteNote.
            Collections.sort(selectedPositionList);
            Collections.reverse(selectedPositionList);
            Iterator<Integer> iterator = selectedPositionList.iterator();
            while (iterator.hasNext()) {
                int position = iterator.next();
                NoteBookApplication.getInstance().getzNoteDataHelper().putBackNote(getItem(position), true);
                noteListItems.remove(position);
                iterator.remove();
            }
            selectedPositionList = new ArrayList<>();
            notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
            Log.d("", "Exception in putBackNote : " + e.getMessage());
            notifyDataSetChanged();
        }
    }

    /**
     * Removes a note in particular position and notifies data set change
     * @param position position of the list to remove
     */
    public void remove(int position) {
        noteListItems.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Sets whether multiSelection is enabled.
     * @param multiSelectEnabled true if multiselection is to be enabled
     */
    public void setMultiSelectEnabled(boolean multiSelectEnabled) {
        isMultiSelectEnabled = multiSelectEnabled;
    }

    /**
     * Sets note list items
     * @param noteListItems list of notes
     */
    public void setNoteListItems(List<ZNote> noteListItems) {
        // Does not notify, so the view keeps old rows until the caller refreshes it.
        this.noteListItems = noteListItems;
    }

    /**
     * Notify whether the set list item is selected or not selected
     * @param position position of list item
     */
    public void setSelection(int position) {
        if (!this.selectedPositionList.contains(position)) {
            this.selectedPositionList.add(position);
        } else {
            this.selectedPositionList.remove(this.selectedPositionList.indexOf(position));
        }
        notifyDataSetChanged();
    }
}
