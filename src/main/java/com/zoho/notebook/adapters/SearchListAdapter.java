/*
 * Backs a sticky-header search result list with notes and notebooks, each entry resolved from the
 * data helper when its row is drawn. The constructor and restore compute section start positions
 * first and then the header labels, which read those positions. getView loads the real note or
 * notebook behind each ZViewProxyPojo entry. It then calls the notebook, note and note-group
 * binders on one recycled row, and each binder shows its own half of the layout only when given a
 * non-null model. Headers, section lookups and removals all work from the same mSearchList, so any
 * change to the list must be followed by restore to keep the sections in step.
 */
package com.zoho.notebook.adapters;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.utils.ColorUtil;
import com.zoho.notebook.nb_core.utils.DateUtils;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.utils.UserPreferences;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.nb_data.zusermodel.ZViewProxyPojo;
import com.zoho.notebook.utils.filecard.FileCardUtils;
import com.zoho.notebook.widgets.CustomTextView;
import com.zoho.notebook.widgets.ShadowImageView;
import com.zoho.notebook.widgets.stickylistview.StickyListHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchListAdapter extends BaseAdapter implements StickyListHeadersAdapter, SectionIndexer{
    public final static int HEADER_ID_NOTE = 1;
    public final static int HEADER_ID_NOTE_GROUP = 2;
    public final static int HEADER_ID_NOTEBOOK = 3;
    public LayoutInflater mInflater;
    /**
     * Raw list of result entries, replaced by setSearchList and changed in place by clear and
     * remove.
     */
    public List mSearchList;
    /**
     * Start position of each section, either [0] or [0, first notebook position], as built by
     * getSectionIndices.
     */
    public int[] mSectionIndices;
	/**
	 * One header label per entry of mSectionIndices, in the same order.
	 */
	public String[] mSectionLetters;
	public ZNoteDataHelper mZNoteDataHelper;
    public final Context mContext;


    /**
     * One inflated row holds both a note layout and a notebook layout, and the binders switch
     * their visibility, so a recycled row can show either kind.
     */
    public class ViewHolder {
        public View notebookListItem;
        public View noteListItem;

        public CustomTextView noteBookTitleTxt;
        public ShadowImageView coverImage;
        public CustomTextView notebookTitle;

        public CustomTextView titleTxt;
        public ImageView noteTypeImg;
        public ImageView noteBookLockImage;
        public CustomTextView noteDate;
    }
	
	public SearchListAdapter(Context ctx, List searchList) {
		mContext = ctx;
		mInflater = LayoutInflater.from(ctx);
		mSearchList = searchList;
		// Indices must be computed before letters, since getSectionLetters reads mSectionIndices.
		mSectionIndices = getSectionIndices();
		mSectionLetters = getSectionLetters();
		mZNoteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper();
	}

	public int getNoteBookHeaderPosition(){
		// The second section start is where notebooks begin; with fewer than two sections there is
		// no notebook header and -1 is returned.
		if(mSearchList.size() > 1 && mSectionIndices.length > 1) return mSectionIndices[1];
		return -1;
	}

	/**
	 * Does not recompute sections or notify the list; call restore afterwards so headers match the
	 * new data.
	 */
	public void setSearchList(List searchList){
		mSearchList = searchList;
	}

	public void clear(){
		mSearchList.clear();
		mSectionIndices = new int[0];
		mSectionLetters = new String[0];
		notifyDataSetChanged();
	}
	
	/**
	 * Rebuilds sections from the current mSearchList and redraws; remove calls it after every
	 * removal.
	 */
	public void restore(){
		mSectionIndices = getSectionIndices();
		mSectionLetters = getSectionLetters();
		notifyDataSetChanged();
	}

	public class HeaderViewHolder{
		public TextView text;
	}

	@Override
	public int getCount() {
		return mSearchList.size();
	}

	@Override
	public Object getItem(int i) {
		return mSearchList.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}
	
	/**
	 * Picks the type icon and its background from the note's template type. On audio, checklist
	 * and text notes, a bright note color gets the dark icon, any other color gets the white
	 * variant, and the note color becomes the background. Image, file and bookmark notes use fixed
	 * or mime-based colors, and an unlisted type leaves the previous icon in place.
	 */
	private void setNoteTypeImg(ZNote zNote, ViewHolder holder) {
		int theme_color = zNote.getColor();
        String templateType = zNote.getZNoteTypeTemplate().getType();
        switch (templateType) {
            case "note/audio":
            	if(ColorUtil.isBrightColor(theme_color)){
            		holder.noteTypeImg.setImageResource(R.drawable.icn_search_audio);
            	}else{
            		holder.noteTypeImg.setImageResource(R.drawable.icn_search_audio_white);
            	}
            	holder.noteTypeImg.setBackgroundColor(theme_color);
            	break;
            case "note/image":
            case "note/sketch":
            	holder.noteTypeImg.setImageResource(R.drawable.icn_search_image);
            	holder.noteTypeImg.setBackgroundColor(Color.WHITE);
            	break;
            case "note/file":
            	// A file note with no resources gets the unknown-file color instead of reading the
            	// first resource's mime type.
            	if(zNote.getResources() != null && zNote.getResources().size() > 0){
            		holder.noteTypeImg.setBackgroundColor(FileCardUtils.getFileNoteColor(zNote.getResources().get(0).getMimeType()));
            	}else{
            		holder.noteTypeImg.setBackgroundColor(FileCardUtils.getUnknowFileColor());
            	}
            	
            	holder.noteTypeImg.setImageResource(R.drawable.icn_search_file_note_white);
            	break;
            case "note/bookmark":
            	holder.noteTypeImg.setImageResource(R.drawable.icn_search_link_note_white);
            	holder.noteTypeImg.setBackgroundColor( mContext.getResources().getColor(R.color.bookmark_snap_no_fav_color));
            	break;
            case "note/checklist":
            	if(ColorUtil.isBrightColor(theme_color)){
            		holder.noteTypeImg.setImageResource(R.drawable.icn_search_checklist);
            	}else{
            		holder.noteTypeImg.setImageResource(R.drawable.icn_search_checklist_white);
            	}
            	holder.noteTypeImg.setBackgroundColor(theme_color);
            	break;
            case "note/mixed":
            case "note/text":
            	if(ColorUtil.isBrightColor(theme_color)){
            		holder.noteTypeImg.setImageResource(R.drawable.icn_search_text_note);
            	}else{
            		holder.noteTypeImg.setImageResource(R.drawable.icn_search_text_note_white);
            	}
            	holder.noteTypeImg.setBackgroundColor(theme_color);
                break;
        }
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		ZNote currentZNote = null;
		ZNotebook zNotebook = null;
		ZNoteGroup zNoteGroup = null;
		// Model type 1 loads a note and type 3 loads a notebook. Any other entry, or one that is
		// not a ZViewProxyPojo, leaves all three models null, so no binder runs and the row keeps
		// what it last showed.
		if(mSearchList.size() > 0 && mSearchList.get(i) instanceof ZViewProxyPojo){
			ZViewProxyPojo currentObj = (ZViewProxyPojo)mSearchList.get(i);
			int typeId = currentObj.getModelType();
			if(typeId == 1){
				currentZNote = mZNoteDataHelper.getNoteForId(currentObj.getModelId());
			}else if(typeId == 3){
				zNotebook = mZNoteDataHelper.getNoteBookForId(currentObj.getModelId());
			}
		}

		ViewHolder holder;
        if (convertView == null) {
        	holder = new ViewHolder();
     
            convertView = mInflater.inflate(R.layout.search_list_item_layout, viewGroup, false);

            holder.noteListItem = convertView.findViewById(R.id.note_list_item);
        	holder.notebookListItem = convertView.findViewById(R.id.notebook_list_item);

        	holder.coverImage = (ShadowImageView) convertView.findViewById(R.id.notebook_list_image);
            holder.coverImage.setDoNotAddShadow(true);
        	holder.notebookTitle = (CustomTextView) convertView.findViewById(R.id.notebook_list_title);

            holder.titleTxt = (CustomTextView) convertView.findViewById(R.id.note_card_caption);
            holder.noteTypeImg = (ImageView) convertView.findViewById(R.id.note_type_img);
            holder.noteDate = (CustomTextView) convertView.findViewById(R.id.note_card_date_time);
            holder.noteBookTitleTxt = (CustomTextView) convertView.findViewById(R.id.note_card_book_title);

            holder.noteBookLockImage = (ImageView) convertView.findViewById(R.id.locked_image);

            convertView.setTag(holder);

        } else {

                holder = (ViewHolder) convertView.getTag();

        }
        // All three binders are called; each does nothing for a null model, so only the resolved
        // one changes the row.
        if(holder != null){
        	setNoteBook(zNotebook, holder);

            setNote(currentZNote, holder);

        	setNoteGroup(zNoteGroup, holder);
        }
        
        return convertView;
    }
    
    /**
     * Binds a note row. With no title the text comes from the full content for checklists and from
     * the short content otherwise. The title is blurred when the note or its notebook is locked
     * and the lock session has expired with lock mode on.
     */
    public void setNote(ZNote zNote, ViewHolder holder) {
		if(zNote != null){
			holder.noteListItem.setVisibility(View.VISIBLE);
        	holder.notebookListItem.setVisibility(View.GONE);
        	
    		if(TextUtils.isEmpty(zNote.getTitle())){
	            String snippest;
	            if(zNote.getZNoteTypeTemplate().getType().equals("note/checklist")){
	                snippest = zNote.getContent();
	            }else{
	                snippest = zNote.getShortContent();
	            }
	            holder.titleTxt.setText(snippest);
    		}else{
    			holder.titleTxt.setText(zNote.getTitle());
	        }

    		try{
	        	ZNotebook notebook = mZNoteDataHelper.getNoteBookForId(zNote.getNotebookId());
		        // A locked notebook takes priority; the note's own lock is only counted when its
		        // notebook is not locked.
		        boolean isNoteBookLock = notebook != null && notebook.isLocked() ? true : false;
		        boolean isNoteLocked = !isNoteBookLock && zNote.isLocked();
	            boolean isLocked = (isNoteBookLock || isNoteLocked) && UserPreferences.getInstance().isLockSessionExpired() && UserPreferences.getInstance().isLockModeEnable() ? true : false;

	            if(isLocked){
	        		// Blur mask filters do not draw under hardware acceleration, so the title
	        		// switches to a software layer first. The radius is a third of the text size,
	        		// so 42px text gives a 14px blur.
	        		holder.titleTxt.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	        		float titleTxtSize = holder.titleTxt.getTextSize();
            	    float radius = titleTxtSize / 3;
	        		BlurMaskFilter filter = new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL);
	        		holder.titleTxt.getPaint().setMaskFilter(filter);
	        	}else{
	        		// The mask must be cleared explicitly because a recycled row keeps the blur
	        		// from its previous note.
	        		holder.titleTxt.getPaint().setMaskFilter(null);
	        	}
	        }catch (Exception e) {
				NoteBookApplication.logException(e);
			}
				
            setNoteTypeImg(zNote, holder);
            
            // The shown date is the note's creation date, formatted by the notebook date helper.
            String time = DateUtils.getModifiedDateForNotebook(zNote.getCreatedDate());
            holder.noteDate.setText(time);
            
            holder.noteBookTitleTxt.setText(zNote.getZNotebook().getTitle());
    	}
	}

	
	/**
	 * Binds a note group like a single note, but takes the lock state from its first note. The
	 * type icon is set from the first note only when the group holds more than one note; otherwise
	 * the previous icon stays.
	 */
	private void setNoteGroup(ZNoteGroup zNoteGroup, ViewHolder holder) {
		
		if(zNoteGroup != null){
			holder.noteListItem.setVisibility(View.VISIBLE);
        	holder.notebookListItem.setVisibility(View.GONE);
        	
    		// An empty group title leaves the previous row's text in place.
    		if(!TextUtils.isEmpty(zNoteGroup.getTitle())){
    			holder.titleTxt.setText(zNoteGroup.getTitle());
	        }

            try{
	            ZNotebook notebook = mZNoteDataHelper.getNoteBookForId(zNoteGroup.getNotebookId());
	            boolean isNoteBookLock = notebook != null && notebook.isLocked() ? true : false;
	            // Reads the first note without a size check; an empty note list throws here and is
	            // caught and logged below.
	            boolean isNoteLocked = !isNoteBookLock && zNoteGroup.getNotes().get(0).isLocked();
	            boolean isLocked = (isNoteBookLock || isNoteLocked) && UserPreferences.getInstance().isLockSessionExpired() && UserPreferences.getInstance().isLockModeEnable() ? true : false;
	            if(isLocked){
	                holder.titleTxt.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	                float titleTxtSize = holder.titleTxt.getTextSize();
	                float radius = titleTxtSize / 3;
	                BlurMaskFilter filter = new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL);
	                holder.titleTxt.getPaint().setMaskFilter(filter);
	            }else{
	                holder.titleTxt.getPaint().setMaskFilter(null);
	            }
	        }catch (Exception e) {
				NoteBookApplication.logException(e);
			}

    		if(zNoteGroup.getNotes() != null && zNoteGroup.getNotes().size() > 1){
    			setNoteTypeImg(zNoteGroup.getNotes().get(0), holder);
    		}

            String time = DateUtils.getModifiedDateForNotebook(zNoteGroup.getCreatedDate());
            holder.noteDate.setText(time);

            holder.noteBookTitleTxt.setText(zNoteGroup.getZNotebook().getTitle());
    	}
		
	}


	/**
	 * Binds a notebook row with its title and a lock icon. The icon is shown only when the
	 * notebook is locked and the lock session has expired with lock mode on.
	 */
	public void setNoteBook(ZNotebook notebook, ViewHolder holder) {
		if(notebook != null){
			holder.notebookListItem.setVisibility(View.VISIBLE);
        	holder.noteListItem.setVisibility(View.GONE);
        	
            String title = notebook.getTitle();
            holder.notebookTitle.setText(title);
            
            boolean isLocked = notebook.isLocked() && UserPreferences.getInstance().isLockSessionExpired() && UserPreferences.getInstance().isLockModeEnable() ? true : false;
            holder.noteBookLockImage.setVisibility(isLocked? View.VISIBLE : View.GONE);
    	
	    	notebook.getZCover();
		}
	}

	
	@Override
	public View getHeaderView(int position, View convertView, ViewGroup viewGroup) {
		HeaderViewHolder holder;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = mInflater.inflate(R.layout.search_header_layout, viewGroup, false);
            holder.text = (TextView) convertView.findViewById(R.id.title_caption);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        
        String[] sectionLetters = getSectionLetters();
        if(sectionLetters != null){
        	if(mSearchList.get(position) instanceof ZNote || mSearchList.get(position) instanceof ZNoteGroup){
        		holder.text.setText(sectionLetters[0]);
        	}else{
        		if(getSectionLetters().length > 1){
        			holder.text.setText(sectionLetters[1]);
        		}else{
        			holder.text.setText(sectionLetters[0]);
        		}
        	}
        }
        return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		if (mSearchList.get(position) instanceof ZNote) {
			return HEADER_ID_NOTE;
		} else if(mSearchList.get(position) instanceof ZNoteGroup){
			return HEADER_ID_NOTE_GROUP;
		} else{
			return HEADER_ID_NOTEBOOK;
		}
	}

	@Override
	public int getPositionForSection(int section) {
		  
		    if (mSectionIndices.length == 0) 
		    {
		      return 0;
		    }
		 
		    if (section >= mSectionIndices.length) 
		    {
		      section = mSectionIndices.length - 1;
		    } 
		    else if (section < 0) 
		    {
		      section = 0;
		    }
		    return mSectionIndices[section];
	}

	@Override
	public int getSectionForPosition(int position) {
		 for (int i = 0; i < mSectionIndices.length; i++) 
		    {
		      if (position < mSectionIndices[i]) 
		      {
		        return i - 1;
		      }
		    }
		    return mSectionIndices.length - 1;
	}

	@Override
	public Object[] getSections() {
		return mSectionLetters;
	}
	
	/**
	 * Always starts a section at 0. It adds one more start at the first ZNotebook only when the
	 * first entry is a ZNote, because previousObj stays the first entry throughout the loop. An
	 * empty list returns null instead of an array.
	 */
	private int[] getSectionIndices() {
		int[] sectionIndices;
		int count = mSearchList.size();
		if(count < 1) return null;
    	ArrayList<Integer> sectionIndicesTemp = new ArrayList<Integer>();
    	Object previousObj = mSearchList.get(0);
        sectionIndicesTemp.add(0);
        for (int i = 1; i < mSearchList.size(); i++)
        {
            // The break keeps at most two sections. For example, [note, note, notebook, notebook]
            // gives [0, 2].
            if(previousObj instanceof ZNote && mSearchList.get(i) instanceof ZNotebook){
            	sectionIndicesTemp.add(i);
            	break;
            }
        }
        sectionIndices = new int[sectionIndicesTemp.size()];
       for (int i = 0; i < sectionIndicesTemp.size(); i++) 
        {
        	sectionIndices[i] = sectionIndicesTemp.get(i);
        }
        return sectionIndices;
	}

	/**
	 * Builds each section's label from the note or notebook string and appends the item count in
	 * parentheses when it is above one. An empty list returns null.
	 */
	private String[] getSectionLetters() {
        String[] letters;

        int count = mSearchList.size();
		if(count < 1) return null;
        String[] letter = new String[mSectionIndices.length];
        for (int i = 0; i < mSectionIndices.length; i++) 
        {
        	if(mSearchList.get(mSectionIndices[i]) instanceof ZNote || mSearchList.get(mSectionIndices[i]) instanceof ZNoteGroup){

                if(mSectionIndices.length > 1){
                    // The note section's size is the start of the next section, or the whole list
                    // when there is only one section. For [0, 2] that gives a count of 2.
                    count = mSectionIndices[1];
                }else{
                    count = mSearchList.size();
                }

                if(count > 1){
                    letter[i] = mContext.getString(R.string.GENERAL_TEXT_NOTE) + " (" + count + ")";
                }else{
                	letter[i] = mContext.getString(R.string.GENERAL_TEXT_NOTE);
                }
        	}else{
        		// Notebooks run from their section start to the end of the list, so with 4 items
        		// starting at 2 the count is 4 - 2 = 2.
        		count = mSearchList.size() - mSectionIndices[i] ;
        		if(count > 1){
        			letter[i] = mContext.getString(R.string.GENERAL_TEXT_NOTEBOOKS)+ " (" + count + ")";
                }else{
                	letter[i] = mContext.getString(R.string.GENERAL_TEXT_NOTEBOOKS);
                }
        		
        		
        	}
        }
        letters = letter;
        return letters;
    }

	public void remove(Object object) {
		mSearchList.remove(object);
		restore();
	}
	public void remove(int position) {
		mSearchList.remove(position);
		restore();
	}

	/**
	 * Removes the first list entry of the same kind with the same id as the given note or
	 * notebook. Breaking right after remove matters because remove changes the list being
	 * iterated. Other object types match nothing.
	 */
	public void removeByObject(Object zUserObject) {
		for(Object o : mSearchList){
			if(zUserObject instanceof ZNote && o instanceof ZNote && ((ZNote)zUserObject).getId() == ((ZNote)o).getId()){
				remove(o);
				break;
			}else if(zUserObject instanceof ZNotebook && o instanceof ZNotebook && ((ZNotebook)zUserObject).getId() == ((ZNotebook)o).getId()){
				remove(o);
				break;
			}
		}
		
	}


}
