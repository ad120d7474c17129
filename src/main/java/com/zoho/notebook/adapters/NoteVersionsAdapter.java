/*
 * Supplies rows for a plain ListView from a list of APIVersion items, inflating the note card row
 * layout and writing each item's version into its caption. A ListViewHolder stored as the row's
 * tag carries the looked-up text views, so recycled rows skip the findViewById calls.
 * setNoteListItems swaps the backing list and triggers a redraw.
 */
package com.zoho.notebook.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_sync.sync.models.APIVersion;
import com.zoho.notebook.widgets.CustomTextView;

import d.g.f_2;

import java.util.ArrayList;
import java.util.List;

public class NoteVersionsAdapter extends BaseAdapter {
    public static final boolean USE_CACHE=true;
    public List<APIVersion> noteListItems;
    public  static Context mContext;
    public f_2<String,Bitmap> mMemoryCache;
    public ArrayList<Integer> selectedList;
    public LayoutInflater inflater;
    public boolean isMultiSelectEnabled=true;

    public NoteVersionsAdapter(Context context, List<APIVersion> noteListItems) {

        this.mContext = context.getApplicationContext();
        this.noteListItems = noteListItems;
        // The inflater is built from the context passed in, not the application context stored
        // above, so rows are inflated with the caller's theme.
        inflater = LayoutInflater.from(context);
        selectedList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        // The count follows whichever list was last passed to the constructor or setNoteListItems.
        return noteListItems.size();
    }

    public int getSelectedCount() {
        return selectedList.size();
    }

    @Override
    public APIVersion getItem(int pos) {
        return noteListItems.get(pos);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids do not stay with an item when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View rowView = view;
        APIVersion item = getItem(i);
        ListViewHolder holder;
        // A fresh row is inflated only when there is no view to recycle; its holder goes into the
        // tag so later recycled calls reuse the same text views.
        if (view == null) {
            holder = new ListViewHolder();
            rowView = inflater.inflate(R.layout.note_card_list_item, viewGroup, false);
            if (rowView != null) {
                holder.titleTxt = (CustomTextView) rowView.findViewById(R.id.note_card_caption);
                holder.noteDate = (CustomTextView) rowView.findViewById(R.id.note_card_date_time);
                holder.noteBookTitleTxt = (CustomTextView) rowView.findViewById(R.id.note_card_book_title);
                rowView.setTag(holder);
            }
        } else {
            holder = (ListViewHolder) view.getTag();
        }
        // Only the caption is written; the date and notebook title views are looked up but keep
        // whatever the layout gives them.
        if (holder != null) {
            holder.titleTxt.setText(item.getVersion());
        }
        return rowView;
    }


    public static boolean isUSE_CACHE(){
        return USE_CACHE;
    }
    public boolean isMultiSelectEnabled() {
        return isMultiSelectEnabled;
    }

    public void setMultiSelectEnabled(boolean multiSelectEnabled) {
        this.isMultiSelectEnabled = multiSelectEnabled;
    }

    public void setNoteListItems(List<APIVersion> noteListItems){
        this.noteListItems = noteListItems;
        // Makes the attached list ask again for the count and for every visible row.
        notifyDataSetChanged();
    }
    public class ListViewHolder {
        public CustomTextView titleTxt, noteDate, noteBookTitleTxt;

        /**
         * The private constructor means only code inside this adapter creates holders.
         */
        private ListViewHolder() {}
    }

}
