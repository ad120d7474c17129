package com.zoho.notebook.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.glide.ImageCacheUtils;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.nb_data.zusermodel.ZNote;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * NoteCardAdapter class manages Note cards list of GridView.
 */
public class NoteCardAdapter extends BaseAdapter {

    /**
     * Context of this adapter instance.
     */
    public Context mContext;

    public LayoutInflater inflater;

    public List<ZNote> noteListItems;

    public final ZNoteDataHelper noteDataHelper;

    public boolean isMultiSelectEnabled = true;

    /**
     * Holds positions into noteListItems, not note ids; they go stale if the list is changed
     * without clearing them.
     */
    public ArrayList<Integer> selectedList;

    public NoteCardAdapter(Context context, List<ZNote> listItems) {
        mContext = context;
        noteListItems = listItems;
        inflater = LayoutInflater.from(context);
        selectedList = new ArrayList<>();
        noteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper();
    }

    /**
     * To remove all items from TrashNote.
     */
    public void EmptyTrashNote() {
        noteDataHelper.EmptyNoteTrash();
        noteListItems.removeAll(noteListItems);
        selectedList = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * @return returns this list of positions in the gridView that have to be deleted.
     * */
    public int[] deleteNote() {
        // The returned array is sized before the try and, after an exception, cut down to the
        // positions actually removed.
        int[] deletedPositions = new int[selectedList.size()];
        int removed = 0;
        try {
            // Positions are removed from highest to lowest so each removal leaves the indices
            // still to be removed unchanged; for example [1, 4] is processed as 4 then 1.
            Collections.sort(selectedList);
            Collections.reverse(selectedList);
            for (int i=0;i<selectedList.size();i++) {
                int position = selectedList.get(i);
                deletedPositions[i] = position;
                // The note is deleted through the data helper before it leaves the list; an
                // exception stops the loop partway and keeps only the unprocessed selection.
                noteDataHelper.deleteNoteTrash(getItem(position));
                noteListItems.remove(position);
                removed++;
            }
            selectedList = new ArrayList<>();
            notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
            selectedList.subList(0, removed).clear();
            deletedPositions = Arrays.copyOf(deletedPositions, removed);
            notifyDataSetChanged();
        }
        return deletedPositions;
    }

    /**
     * Get list of notes
     * @return number of note list
     */
    @Override
    public int getCount() {
        return noteListItems.size();
    }

    public int getSelectedCount(){
        return selectedList.size();
    }

    /**
     * Get list of selected positions
     * @return list of selected positions.
     */
    public ArrayList<Integer> getSelectedList(){
        return selectedList;
    }

    @Override
    public long getItemId(int position) {
        return position;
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
     * @param position this is the position of the gridView in which the data has to be displayed.
     * @param convertedView this is the view that has to be reused.
     * @param parent this is the viewgroup which contains the gridView.
     * @return this returns the item view which has the data in the given position.
     * */
    @Override
    public View getView(int position, View convertedView, ViewGroup parent) {

        View contentView = convertedView;
        GridViewHolder holder;
        ZNote listItem = noteListItems.get(position);
        // The tag is set only when inflation returns a view; a recycled view must carry a
        // GridViewHolder tag.
        if (convertedView == null) {
            holder = new GridViewHolder();
            contentView = inflater.inflate(R.layout.note_card_grid_item, parent, false);
            if (contentView != null) {
                holder.fakeImage =  contentView.findViewById(R.id.fake_image);
                contentView.setTag(holder);
            }
        } else {
            holder = (GridViewHolder) convertedView.getTag();

        }
        if (holder != null) {

            int padding = (int) mContext.getResources().getDimension(R.dimen.note_card_padding);

            // The background is set on every bind because recycled views keep the previous row's
            // selection highlight.
            if (selectedList.contains(position)) {
                holder.fakeImage.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.note_book_selected_background_shadow));
            } else {
                holder.fakeImage.setBackgroundResource(android.R.color.transparent);
            }

            holder.fakeImage.setPadding(padding, padding, padding, padding);

            if (listItem != null) {
                ImageCacheUtils.Companion.loadGridNoteSnap(listItem, holder.fakeImage);
            }
        }
        return contentView;
    }

    /**
     * Contains reference to the objects of particular view, in order to avoid looking up the same again and again.
     */
    public class GridViewHolder {
        public ImageView fakeImage;

        private GridViewHolder() {}
    }

    /**
     * To determine whether multiple notes can be selected.
     * @return true if multi selection is enabled.
     */
    public boolean isMultiSelectEnabled() {
        return this.isMultiSelectEnabled;
    }

    /**
     * Restores the selected notes from trash and removes them from the list.
     */
    public void putBackNote() {
        // Sorted descending for the same reason as deleteNote: earlier removals must not shift
        // positions still pending.
        int removed = 0;
        try {
            Collections.sort(selectedList);
            Collections.reverse(selectedList);
            Iterator<Integer> iterator = selectedList.iterator();
            while (iterator.hasNext()) {
                int position = iterator.next();
                noteDataHelper.putBackNote(getItem(position), true);
                noteListItems.remove(position);
                removed++;
            }
            selectedList = new ArrayList<>();
            notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
            selectedList.subList(0, removed).clear();
            notifyDataSetChanged();
        }
    }

    /**
     * @param listItem this is the note having the updated data.
     * */
    public void refreshItem(ZNote listItem) {

        for (ZNote listNote : noteListItems) {
            if (listItem.getId().equals(listNote.getId())) {
                // indexOf uses equals and returns the first match, which may differ from the
                // element that matched by id.
                int index = noteListItems.indexOf(listNote);
                noteListItems.set(index, listItem);
                // The cache flag is set on the stored note so the next load draws a fresh
                // snapshot.
                noteListItems.get(index).setShouldInvalidateCache(true);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * To remove note from a particular position.
     * @param position position of note list.
     */
    public void remove(int position) {
        // Does not notify and does not adjust selectedList, so callers must refresh and keep
        // selections consistent.
        noteListItems.remove(position);
    }

    /**
     * To remove all notes from the list.
     */
    public void removeAll() {
        noteListItems.removeAll(noteListItems);
    }

    /**
     * Sets value of multiSelect.
     * @param multiSelectEnabled true if multiSelect is enabled.
     */
    public void setMultiSelectEnabled(boolean multiSelectEnabled) {
        isMultiSelectEnabled = multiSelectEnabled;
    }

    /**
     * Sets list of notes.
     * @param notes notes to be set.
     */
    public void setNoteListItems(List<ZNote> notes) {
        this.noteListItems = notes;
        notifyDataSetChanged();
    }

    /**
     * @param position set the selection and non selection of positions given and changes UI accordingly.
     * */
    public void setSelection(int position) {
        // Toggles the position; remove(int) is called with an index from indexOf, not the value,
        // so the Integer is not removed as an object.
        if (!this.selectedList.contains(position)) {
            this.selectedList.add(position);
        } else {
            this.selectedList.remove(this.selectedList.indexOf(position));
        }
        notifyDataSetChanged();
    }

    /**
     * unsets selection.
     */
    public void setSelectionNone() {
        this.selectedList.clear();
        notifyDataSetChanged();
    }
}
