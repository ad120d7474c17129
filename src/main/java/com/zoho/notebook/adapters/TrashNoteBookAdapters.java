/*
 * Drives a grid of trashed notebooks and keeps the user's selection as a list of grid positions.
 * Bulk actions sort those positions in descending order and pass each notebook to the data helper,
 * either to delete it for good or to put it back. Each one is then dropped from the backing list
 * before the selection is reset and the grid is redrawn. Positions are only valid until the list
 * changes, so the selection is cleared whenever items are removed.
 */
package com.zoho.notebook.adapters;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.glide.ImageCacheUtils;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.widgets.ShadowImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TrashNoteBookAdapters extends BaseAdapter {
	/**
	 * Caller's list, used directly; removals here change it for the caller too.
	 */
	public List<ZNotebook> noteBookListItems;
	public LayoutInflater inflater;
	public Context mContext;
	/**
	 * Selected grid positions, toggled by setSelection and read by getView to draw the selected
	 * background.
	 */
	public ArrayList<Integer> selectedPositionList;


	public TrashNoteBookAdapters(Context ctx, List<ZNotebook> items) {
		mContext = ctx;
		noteBookListItems = items;
		inflater = LayoutInflater.from(ctx);
		selectedPositionList = new ArrayList<Integer>();
	}
	
	/**
	 * Empties the backing list without notifying the grid; callers notify afterwards.
	 */
	public void removeAll(){
		noteBookListItems.removeAll(noteBookListItems);
	}
	
	/**
	 * Clears the trash in the data layer first, then drops all local items and the selection.
	 */
	public void EmptyTrashNoteBook(){
		NoteBookApplication.getInstance().getzNoteDataHelper().EmptyNoteBookTrash();
		removeAll();
		selectedPositionList = new ArrayList<Integer>();
		notifyDataSetChanged();
	}
	
	/**
	 * Returns the removed positions in the order they were processed, highest first. If a step
	 * throws, the rest of the array stays 0 and the selection is kept.
	 */
	public int[] deleteNoteBook(){
		final int selectedCount = selectedPositionList.size();
		int selectedIds[] =  new int[selectedCount]; 
		try {
			// Removing from the highest position down keeps earlier positions valid. With [3, 1],
			// removing 3 first leaves 1 pointing at the same notebook.
			Collections.sort(selectedPositionList);
			Collections.reverse(selectedPositionList);
			for(int i=0;i<selectedPositionList.size();i++){
				final int selectedId = selectedPositionList.get(i);
				selectedIds[i] = selectedId;
				NoteBookApplication.getInstance().getzNoteDataHelper().removeNoteBookFromTrash(getItem(selectedId));
				remove(selectedId);
			}
			selectedPositionList = new ArrayList<Integer>();
			notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return selectedIds ;
	}
	
	public void putBackNoteBook(){
		try {
			Collections.sort(selectedPositionList);
			Collections.reverse(selectedPositionList);
			// Same descending order as deleteNoteBook, so each removal leaves the lower positions
			// untouched.
			for(final int selectedId: selectedPositionList){
				NoteBookApplication.getInstance().getzNoteDataHelper().putBackNoteBook(getItem(selectedId));
				remove(selectedId);
			}
			selectedPositionList = new ArrayList<Integer>();
			notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Toggles a position in the selection. indexOf is used because remove(int) on this list
	 * removes by index, not by value.
	 */
	public void setSelection(int position){
		if (!selectedPositionList.contains(position)) {
			selectedPositionList.add(position);
		} else{
			selectedPositionList.remove(selectedPositionList.indexOf(position));
		}
		notifyDataSetChanged();
	}

	public void setSelectionNone(){
		selectedPositionList.clear();
		notifyDataSetChanged();
	}

	public int getSelectedCount() {
		return selectedPositionList.size();
	}

	public ArrayList<Integer> getSelectedList() {
		return selectedPositionList;
	}
	
	@Override
	public int getCount() {
		return noteBookListItems.size();
	}
	
	/**
	 * Removes by position without notifying; the bulk actions notify once at the end.
	 */
	public void remove(int position) {
		noteBookListItems.remove(position);
	}

	@Override
	public ZNotebook getItem(int location) {
		return noteBookListItems.get(location);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Opens the named file from the app's assets and decodes it into a bitmap.
	 */
	public Bitmap getBitmapFromAsset(final String strName) {
	    final AssetManager assetManager = mContext.getAssets();

	    InputStream istr = null;
		try {
			istr = assetManager.open(strName);
		} catch (final IOException e) {
			e.printStackTrace();
		}
	    
	    // If the asset failed to open, istr is null and decoding yields null. The stream is closed
	    // after decoding.
	    final Bitmap bitmap = BitmapFactory.decodeStream(istr);
	    if (istr != null) {
	    	try {
	    		istr.close();
	    	} catch (final IOException e) {
	    		e.printStackTrace();
	    	}
	    }

	    return bitmap;
	}


	    
	public class GridViewHolder {
        public EditText titleTxt;
        public ShadowImageView coverImg;
        public LinearLayout container;
    }

	    
	    
		@Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	        GridViewHolder holder;
	        final ZNotebook noteBook = noteBookListItems.get(position);
	        if (convertView == null) {
	        	holder = new GridViewHolder();
	        	
	        	convertView = inflater.inflate(R.layout.note_book_trash_grid_item, parent, false);
	        	
	        	holder.coverImg = (ShadowImageView)convertView.findViewById(R.id.note_book_img);
	        	holder.titleTxt = (EditText)convertView.findViewById(R.id.note_book_title);
	            holder.container = (LinearLayout)convertView.findViewById(R.id.note_book_container);
	            convertView.setTag(holder);
	        } else {

	        holder = (GridViewHolder) convertView.getTag();

	        }	
	        
	        final String bookTitle = noteBook.getTitle();
			holder.titleTxt.setText(bookTitle);
			// The title sits in an EditText that is disabled, so it shows text but cannot be
			// edited from the trash grid.
			holder.titleTxt.setEnabled(false);
			
			// The cover background switches to the selected shadow for positions in the selection;
			// others get the normal shadow.
			if(selectedPositionList.contains(position)){
				holder.coverImg.setBackgroundResource(R.drawable.note_book_selected_background_shadow);
	        }else{
	        	holder.coverImg.setBackgroundResource(R.drawable.note_book_background_shadow);
	        }
	        
	        // No cover is loaded when there is no preview path, so the image is cleared to keep a
	        // recycled view from showing a previous cover.
	        if(noteBook.getZCover() != null && !TextUtils.isEmpty(noteBook.getZCover().getPreviewPath())){
				ImageCacheUtils.Companion.loadNotebookCovers( noteBook.getZCover().getPreviewPath(), holder.coverImg);
	        }else{
	        	holder.coverImg.setImageDrawable(null);
	        }
	        return convertView;
	    }

}
