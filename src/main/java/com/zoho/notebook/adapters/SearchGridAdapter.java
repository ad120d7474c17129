/*
 * Backs a sticky-header search list that holds ZNote and ZNotebook items, with notes before
 * notebooks. getSectionIndices finds where each section starts, and getSectionLetters turns those
 * starts into header captions with item counts; the SectionIndexer methods and getHeaderView read
 * the results. Every row inflates one layout containing both a note view and a notebook view, and
 * setNote or setNoteBook shows the matching part and fills it. restore and remove rebuild both
 * arrays after a list change, indices first because the letters are computed from them, while
 * clear empties the list and sets both arrays to empty.
 */
package com.zoho.notebook.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.utils.ColorUtil;
import com.zoho.notebook.nb_core.utils.DateUtils;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.widgets.CustomTextView;
import com.zoho.notebook.widgets.ShadowImageView;
import com.zoho.notebook.widgets.stickylistview.StickyListHeadersAdapter;

import f.b.a.a.a;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class SearchGridAdapter extends BaseAdapter implements StickyListHeadersAdapter, SectionIndexer {
    /**
     * A raw list mixing ZNote and ZNotebook; an item of any other type gets a row where neither
     * part is filled.
     */
    public List mSearchList;
    public final Context mContext;
    public int[] mSectionIndices;
    public String[] mSectionLetters;
    public LayoutInflater mInflater;

    public SearchGridAdapter(Context context, List items) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mSearchList = items;
        // Must stay before the letters line, since getSectionLetters reads mSectionIndices.
        mSectionIndices = getSectionIndices();
        mSectionLetters = getSectionLetters();
    }

    // Notes come first; a second section starts at the first notebook after them.
    private int[] getSectionIndices() {
        // An empty list yields null here, whereas clear leaves empty arrays.
        if (mSearchList.size() < 1) {
            return null;
        }
        ArrayList<Integer> sectionIndices = new ArrayList<Integer>();
        // Each pass tests this first item rather than the previous one, so a second section is
        // added only when the list starts with a note. Example: note, note, book, book gives
        // starts 0 and 2; book, note gives only 0.
        Object lastObj = mSearchList.get(0);
        sectionIndices.add(0);
        for (int i = 1; i < mSearchList.size(); i++) {
            if (lastObj instanceof ZNote && mSearchList.get(i) instanceof ZNotebook) {
                sectionIndices.add(i);
                // Stopping at the first notebook caps the result at two sections.
                break;
            }
        }
        int[] sections = new int[sectionIndices.size()];
        for (int i = 0, ststions_length= sections.length; i < ststions_length; i++) {
            sections[i] = sectionIndices.get(i);
        }
        return sections;
    }

    private String[] getSectionLetters() {
        if (mSearchList.size() < 1) {
            return null;
        }
        int NoteSize, NoteBookSize;
        String[] letters = new String[mSectionIndices.length];
        for (int i = 0; i < mSectionIndices.length; i++) {
                // The note section size is the start of the notebook section, or the whole list
                // when there is only one section. Example: note, note, book gives NoteSize 2 and
                // caption "<notes text> (2)", and NoteBookSize 3 minus 2, which is 1, so the
                // notebook caption carries no count.
                if (mSearchList.get(mSectionIndices[i]) instanceof ZNote) {
                    if (mSectionIndices.length > 1) {
                        NoteSize = mSectionIndices[1];
                    } else {
                        NoteSize = mSearchList.size();
                    }
                    // A count is appended only when the section holds more than one item.
                    if (NoteSize > 1) {
                        letters[i] = mContext.getString(R.string.GENERAL_TEXT_NOTE) + " (" + NoteSize  +  ")";
                    } else {
                        letters[i] =mContext.getString(R.string.GENERAL_TEXT_NOTE);
                    }
                } else {
                    NoteBookSize = mSearchList.size() - mSectionIndices[i];
                    if (NoteBookSize > 1) {
                        letters[i] =mContext.getString(R.string.GENERAL_TEXT_NOTEBOOKS) + " (" + NoteBookSize   + ")";
                    } else {
                        letters[i] =mContext.getString(R.string.GENERAL_TEXT_NOTEBOOKS);
                    }
                }
        }
        return letters;
    }

    public void clear() {
        mSearchList.clear();
        // Empty arrays rather than null, so after clear getPositionForSection returns 0 and
        // getSectionForPosition returns -1.
        mSectionIndices = new int[0];
        mSectionLetters = new String[0];
        notifyDataSetChanged();
    }

    public void restore() {
        mSectionIndices = getSectionIndices();
        mSectionLetters = getSectionLetters();
        notifyDataSetChanged();
    }
    /**
     * Only the reference changes; sections are not rebuilt and nothing is notified until restore
     * runs.
     */
    public void setSearchList(List searchList){
        mSearchList = searchList;
    }


    @Override
    public int getCount() {
        return mSearchList.size();
    }

    @Override
    public Object getItem(int position) {
        return mSearchList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void remove(int position) {
        // The list shrinks first, then restore rebuilds section starts and captions so counts
        // match the new size.
        mSearchList.remove(position);
        restore();
    }

    @Override
    public long getHeaderId(int position) {
        // Every note shares one header id and every other item the other, so the sticky list
        // groups the notes under one header and the notebooks under the next.
        if (mSearchList.get(position) instanceof ZNote) {
            return 110;
        } else {
            return 98;
        }
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        View view = convertView;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            view = mInflater.inflate(R.layout.search_header_layout, parent, false);
            holder.text = (TextView) view.findViewById(R.id.title_caption);
            view.setTag(holder);
        } else {
            holder = (HeaderViewHolder) view.getTag();
        }
        // Captions are recomputed on every header bind instead of read from mSectionLetters. Notes
        // take the first caption; other items take the second when two sections exist, otherwise
        // the only one, as in a list of notebooks alone.
        if (mSearchList.get(position) instanceof ZNote) {
            holder.text.setText(getSectionLetters()[0]);
        } else {
            if (getSectionLetters().length > 1)
                holder.text.setText(getSectionLetters()[1]);
            else
                holder.text.setText(getSectionLetters()[0]);
        }
        return view;
    }

    public class HeaderViewHolder {
        public TextView text;
    }

    @Override
    public int getPositionForSection(int section) {
        if (mSectionIndices.length == 0) {
            return 0;
        }
        // Out-of-range sections are clamped into range. Example: with starts 0 and 5, section 3
        // maps to 5 and section -1 maps to 0.
        if (section >= mSectionIndices.length) {
            section = mSectionIndices.length - 1;
        } else if (section < 0) {
            section = 0;
        }
        return mSectionIndices[section];
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the section just before the first start greater than the position. Example: with
        // starts 0 and 5, position 3 stops at i 1 and returns 0, while position 7 runs past the
        // loop and returns 1.
        for (int i = 0; i < mSectionIndices.length; i++) {
            if (position < mSectionIndices[i]) {
                return i - 1;
            }
        }
        return mSectionIndices.length - 1;
    }

    @Override
    public Object[] getSections() {
        return mSectionLetters;
    }

    public int getNoteBookHeaderPosition() {
        // -1 means there is no notebook section to jump to.
        if (mSearchList.size() > 1 && mSectionIndices.length > 1) {
            return mSectionIndices[1];
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;
        ZNote note = null;
        ZNotebook book = null;
        // The item type is settled before any view is reused; an item that is neither a note nor a
        // notebook leaves both null.
        if (mSearchList.size() > 0) {
            if (mSearchList.get(position) instanceof ZNote) {
                note = (ZNote) mSearchList.get(position);
            } else if (mSearchList.get(position) instanceof ZNotebook) {
                book = (ZNotebook) mSearchList.get(position);
            }
        }
        if (convertView == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.search_list_item_layout, parent, false);
            holder.noteListItem = view.findViewById(R.id.note_list_item);
            holder.notebookListItem = view.findViewById(R.id.notebook_list_item);
            holder.coverImage = (ShadowImageView) view.findViewById(R.id.notebook_list_image);
            holder.coverImage.setDoNotAddShadow(true);
            holder.notebookTitle = (CustomTextView) view.findViewById(R.id.notebook_list_title);
            holder.titleTxt = (CustomTextView) view.findViewById(R.id.note_card_caption);
            holder.noteTypeImg = (ImageView) view.findViewById(R.id.note_type_img);
            holder.noteDate = (CustomTextView) view.findViewById(R.id.note_card_date_time);
            holder.noteBookTitleTxt = (CustomTextView) view.findViewById(R.id.note_card_book_title);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (holder != null) {
            // Both setters run, but only the non-null one acts, and it sets both visibilities, so
            // a recycled row of the other type is switched over.
            setNoteBook(book, holder);
            setNote(note, holder);
        }
        return view;
    }

    public class ViewHolder {
        public View noteListItem;
        public View notebookListItem;
        public ShadowImageView coverImage;
        public CustomTextView titleTxt;
        public CustomTextView notebookTitle;
        public CustomTextView noteDate;
        public ImageView noteTypeImg;
        public CustomTextView noteBookTitleTxt;
    }

    public void setNote(ZNote note, ViewHolder holder) {
        if (null != note) {
            holder.noteListItem.setVisibility(View.VISIBLE);
            holder.notebookListItem.setVisibility(View.GONE);
            // With an empty title the caption falls back to content: full content when the a.a
            // check on the checklist type passes, short content otherwise.
            if (TextUtils.isEmpty(note.getTitle())) {
                String content;
                if (a.a(note, "note/checklist")) {
                    content = note.getContent();
                } else {
                    content = note.getShortContent();
                }
                holder.titleTxt.setText(content);
            } else {
                holder.titleTxt.setText(note.getTitle());
            }
            setNoteTypeImg(note.getZNoteTypeTemplate().getType(),note.getColor(), holder);
            // The date line shows the creation date formatted by DateUtils, not a modified date.
            holder.noteDate.setText(DateUtils.getModifiedDateForNotebook(note.getCreatedDate()));
            holder.noteBookTitleTxt.setText(note.getZNotebook().getTitle());

        }
    }


    public void setNoteBook(ZNotebook notebook, ViewHolder holder) {
        if (notebook != null) {
            holder.notebookListItem.setVisibility(View.VISIBLE);
            holder.noteListItem.setVisibility(View.GONE);

            holder.notebookTitle.setText(notebook.getTitle());
            notebook.getZCover();
        }
    }


    private void setNoteTypeImg(String noteType,int color,ViewHolder holder) {

        // Types not listed here leave the icon and background as they were, which on a recycled
        // row means the previous note's.
        switch(noteType){
            case "note/mixed":
                // Bright note colors get the plain icon and other colors the white variant, and
                // the note color becomes the icon background.
                if (ColorUtil.isBrightColor(color)) {
                    holder.noteTypeImg.setImageResource(R.drawable.icn_search_text_note);
                }else{
                    holder.noteTypeImg.setImageResource(R.drawable.icn_search_text_note_white);
                }
                holder.noteTypeImg.setBackgroundColor(color);
                break;
            case "note/text":
                if (ColorUtil.isBrightColor(color)) {
                    holder.noteTypeImg.setImageResource(R.drawable.icn_search_text_note);
                }else{
                    holder.noteTypeImg.setImageResource(R.drawable.icn_search_text_note_white);
                }
                holder.noteTypeImg.setBackgroundColor(color);
                break;
            case "note/checklist":
                if (ColorUtil.isBrightColor(color)) {
                    holder.noteTypeImg.setImageResource(R.drawable.icn_search_checklist);
                }else{
                    holder.noteTypeImg.setImageResource(R.drawable.icn_search_checklist_white);
                }
                holder.noteTypeImg.setBackgroundColor(color);
                break;
            // Image notes ignore the note color and always sit on a white background.
            case "note/image":
                holder.noteTypeImg.setImageResource(R.drawable.icn_search_image);
                holder.noteTypeImg.setBackgroundColor(Color.WHITE);
                break;
            case "note/audio":
                if (ColorUtil.isBrightColor(color)) {
                    holder.noteTypeImg.setImageResource(R.drawable.icn_search_audio);
                }else{
                    holder.noteTypeImg.setImageResource(R.drawable.icn_search_audio_white);
                }
                holder.noteTypeImg.setBackgroundColor(color);
                break;
        }
    }



}
