/*
 * A list adapter for global search results, backed by a list of SearchModel. Each row inflates
 * GlobalSearchItemBinding once, keeps a PreparationViewHolder in the view's tag, and on reuse only
 * rebinds a new SearchModel through data binding. getItemViewType sorts rows into header, notebook
 * and note types, so the list reuses only rows of the same type. The constructor reads grid item
 * sizes from DisplayUtils and a margin percentage from resources, and the params helpers use them
 * to size notebook, note and header views.
 */
package com.zoho.notebook.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zoho.notebook.R;
import com.zoho.notebook.databinding.GlobalSearchItemBinding;
import com.zoho.notebook.utils.CacheUtils;
import com.zoho.notebook.utils.DisplayUtils;
import com.zoho.notebook.zusermodel.ZNotebook;

import java.util.ArrayList;
import java.util.List;

public class GlobalSearchAdapter extends BaseAdapter {

	/**
	 * Public so callers can tell header rows apart; it is also the largest view type, which sets
	 * getViewTypeCount.
	 */
	public final static int TYPE_HEADER = 3;

	/**
	 * The constructor replaces this list with the caller's own list, so rows reflect whatever that
	 * list holds when the adapter is redrawn.
	 */
	private List<SearchModel> mItemList = new ArrayList<>();
	private Context mContext;
	private int mTypeNote = 0;
	private int mTypeNoteBook = 1;

	/**
	 * These fields are static, so each new adapter overwrites the sizes and cache every instance
	 * shares.
	 */
	private static int mItemWidth;
	private static int mNbItemHeight;
	private static CacheUtils mCacheUtils;
	/**
	 * A percentage of the item width, used as padding by the params helpers.
	 */
	private int mNoteBookMarginPerc;

	public GlobalSearchAdapter(Context context, List<SearchModel> searchResults) {
		this.mContext = context;
		this.mItemList = searchResults;
		mCacheUtils = CacheUtils.getInstance(mContext);
		mNoteBookMarginPerc = mContext.getResources().getInteger(R.integer.note_book_margin_perc);
		setWidthAndHeight();
	}

	@Override
	public int getViewTypeCount() {
		// view types must lie below this count, and TYPE_HEADER is the largest one
		return TYPE_HEADER + 1;
	}

	@Override
	public int getCount() {
		return mItemList.size();
	}

	@Override
	public Object getItem(int position) {
		return mItemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is the id, so ids are not stable when items are added or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		PreparationViewHolder holder;
		if (view == null) {
			// attachToRoot is false because the adapter returns the row and the list adds it to
			// the parent itself.
			GlobalSearchItemBinding binding = GlobalSearchItemBinding.inflate(LayoutInflater.from(parent.getContext()),
					parent, false);
			view = binding.getRoot();
			holder = new PreparationViewHolder(binding);

			holder.view = view;
			// The holder is kept in the tag so a recycled row skips inflation and goes straight to
			// bind.
			view.setTag(holder);
		} else {
			holder = (PreparationViewHolder) view.getTag();
		}

		if (holder != null) {
			// Every type uses the same binding layout; the SearchModel set on the binding decides
			// what the row shows.
			holder.bind(mItemList.get(position));
		}

		return view;
	}

	@Override
	public int getItemViewType(int position) {
		return getViewType(position);
	}

	private int getViewType(int position) {
		SearchModel searchModel = mItemList.get(position);
		// A header gives 3 whatever its search object is; otherwise a ZNotebook object gives 1,
		// and any other object, or null, gives 0.
		return searchModel.isHeader() ? TYPE_HEADER :
				searchModel.getSearchObject() != null && searchModel.getSearchObject() instanceof ZNotebook ? mTypeNoteBook
						: mTypeNote;
	}
	
	private void setWidthAndHeight() {
		// Both sizes come from the display and omit grid margins.
		mItemWidth = DisplayUtils.getGridItemWidthWithoutMargin(mContext);
		mNbItemHeight = DisplayUtils.getGridItemHeightWithoutMargin(mContext);
	}

	private void setNotebookParams(GlobalSearchItemBinding binding) {
		FrameLayout noteBookContainer = binding.noteBookContainer;
		if (noteBookContainer != null) {
			if (noteBookContainer.getLayoutParams() instanceof LinearLayout.LayoutParams) {
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) noteBookContainer.getLayoutParams();
				layoutParams.width = mItemWidth;
				layoutParams.height = mNbItemHeight;
				// For example, a width of 300 px and a margin of 5 percent give 15 px of padding
				// on each side.
				int gridItemLeftRightMargin = (mItemWidth * mNoteBookMarginPerc) / 100;
				noteBookContainer.setPadding(gridItemLeftRightMargin, gridItemLeftRightMargin,
						gridItemLeftRightMargin, gridItemLeftRightMargin);
			}
		}
	}

	private void setNoteCardParams(GlobalSearchItemBinding binding) {
		FrameLayout noteBookContainer = binding.noteBookContainer;
		if (noteBookContainer != null) {
			if (noteBookContainer.getLayoutParams() instanceof LinearLayout.LayoutParams) {
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) noteBookContainer.getLayoutParams();
				layoutParams.width = mItemWidth;
				// Note cards use the width for both sides, which makes them square, while
				// notebooks use the separate notebook height.
				layoutParams.height = mItemWidth;
				int gridItemLeftRightMargin = (mItemWidth * mNoteBookMarginPerc) / 100;
				noteBookContainer.setPadding(gridItemLeftRightMargin, gridItemLeftRightMargin,
						gridItemLeftRightMargin, gridItemLeftRightMargin);
			}
		}
	}

	private void setHeaderParams(GlobalSearchItemBinding binding) {
		TextView searchSectionHeader = binding.searchSectionHeader;
		if (searchSectionHeader != null) {
			int gridItemLeftRightMargin = (mItemWidth * mNoteBookMarginPerc) / 100;
			// The header gets half the grid padding on the left and top only; with 15 px that is 7
			// px after integer division.
			searchSectionHeader.setPadding(gridItemLeftRightMargin / 2, gridItemLeftRightMargin / 2,
					0, 0);
		}
	}

	/**
	 * It extends RecyclerView.ViewHolder only to hold the binding and its root; with BaseAdapter
	 * it is reached through the view's tag, not through RecyclerView.
	 */
	class PreparationViewHolder extends RecyclerView.ViewHolder {
		private GlobalSearchItemBinding binding;
		private View view;

		PreparationViewHolder(GlobalSearchItemBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
			view = binding.getRoot();
		}

		public void bind(SearchModel searchModel) {
			binding.setSearchModel(searchModel);
			// Executing at once applies the new model before the row is drawn, so a recycled row
			// does not show the previous item for a frame.
			binding.executePendingBindings();
		}
	}
}
