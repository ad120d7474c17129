package com.zoho.notebook.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.utils.DateUtils;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.widgets.CustomTextView;

import java.util.List;

/**
 * NoteGroupListAdapter class manages list of note groups.
 */
public class NoteGroupListAdapter extends BaseAdapter {
    public Context mContext;

    public LayoutInflater inflater;

    public List<ZNoteGroup> noteGroupList;

    public NoteGroupListAdapter(Context context, List<ZNoteGroup> list) {
        this.mContext = context;
        this.noteGroupList = list;
        inflater = LayoutInflater.from(this.mContext);
    }

    /**
     * Get list of note groups.
     * @return number of note group list
     */
    @Override
    public int getCount() {
        // A null list counts as empty, but getItem and getView still assume it is not null.
        return noteGroupList != null ? noteGroupList.size() : 0;
    }

    /**
     * Get particular note group from given position
     * @param position index of the required item
     * @return note group item
     */
    @Override
    public Object getItem(int position) {
        return noteGroupList.get(position);
    }

    /**
     * Get ID of particular noteGroup from note group list
     * @param position index of note group list
     * @return the position used as ID
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns the view showing the note group
     * @param position of index of the note group cover list
     * @param convertView view
     * @param parent viewGroup
     * @return view
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View contentView = convertView;
        NoteGroupListHolder holder;
        ZNoteGroup listItem = noteGroupList.get(position);
        if (convertView == null) {
            holder = new NoteGroupListHolder();
            // Reuses the note card row layout, so the same view ids serve groups.
            contentView = inflater.inflate(R.layout.note_card_list_item, parent, false);
            if (contentView != null) {
                holder.titleTxt = (CustomTextView) contentView.findViewById(R.id.note_card_caption);

                holder.noteGroupDate = (CustomTextView) contentView.findViewById(R.id.note_card_date_time);

                holder.noteBookTitleTxt = (CustomTextView) contentView.findViewById(R.id.note_card_book_title);

                contentView.setTag(holder);
            }

        } else {
            holder = (NoteGroupListHolder) convertView.getTag();
        }
        if (holder != null) {
            if (TextUtils.isEmpty(listItem.getTitle())) {
                // Untitled groups show the localized placeholder instead of their content.
                holder.titleTxt.setText(mContext.getResources().getString(R.string.COM_NOTEBOOK_UNTITLED));
            } else {
                holder.titleTxt.setText(listItem.getTitle());
            }

            holder.noteGroupDate.setText(DateUtils.getModifiedDateForNotebook(listItem.getCreatedDate()));

            // Requires every group to have a notebook; a null one throws here.
            holder.noteBookTitleTxt.setText(listItem.getZNotebook().getTitle());

        }
        return contentView;
    }

    /**
     * set particular note group list
     * @param noteGroupList list of note groups
     */
    public void setNoteGroupList(List<ZNoteGroup> noteGroupList) {
        // Does not notify, so callers must refresh the view themselves.
        this.noteGroupList = noteGroupList;
    }

    /**
     * Contains reference to the objects of particular view, in order to avoid looking up the same again and again.
     */
    public class NoteGroupListHolder {
        public CustomTextView titleTxt;

        public CustomTextView noteGroupDate;

        public CustomTextView noteBookTitleTxt;

        private NoteGroupListHolder() {}
    }
}
