/*
 * Scroll listener that asks for the next page of grid items when the user scrolls down past a
 * moving threshold. The threshold starts at 49 and grows by 49 with each call to
 * setCurrentListOfItems. isLoading blocks further requests until setLoaded clears it, so the
 * caller must call both after each page arrives.
 */
package com.zoho.notebook.PhotoCard;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

public class RecyclerViewLoadOnScroll extends RecyclerView.OnScrollListener {

    private int visibleThreshold = 49;
    private int totalItemCount, lastVisibleItem;
    private boolean isLoading;
    private OnLoadMoreListener mOnLoadMoreListener;

    /**
     * The last visible position that triggers a load: 49, then 98, 147 and so on after each call
     * to setCurrentListOfItems.
     */
    private int currentListOfItems = visibleThreshold;

    private RecyclerView.LayoutManager mLayoutManager;

    public RecyclerViewLoadOnScroll(GridLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
    }

    public void setLoaded() {
        isLoading = false;
    }

    public boolean getLoaded() {
        return isLoading;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.mOnLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Only downward scrolls are checked. With the threshold at 49, a last visible position of
        // 49 or more triggers onLoadMore once.
        if (dy > 0) //check for scroll down
        {
            totalItemCount = mLayoutManager.getItemCount();
            // The cast holds because the constructor accepts only a GridLayoutManager.
            lastVisibleItem = ((GridLayoutManager) mLayoutManager).findLastVisibleItemPosition();
            if (!isLoading && lastVisibleItem >= currentListOfItems) {
                if (mOnLoadMoreListener != null) {
                    mOnLoadMoreListener.onLoadMore();
                }
                // The flag is set even with no listener registered, so loads stay blocked until
                // setLoaded is called.
                isLoading = true;
            }
        }
    }


    public void setCurrentListOfItems() {
        currentListOfItems = currentListOfItems + visibleThreshold;
    }

    /**
     * Puts the threshold back to 49, for when the list restarts from the first page.
     */
    public void resetCurrentListOfItems() {
        currentListOfItems = visibleThreshold;
    }
}
