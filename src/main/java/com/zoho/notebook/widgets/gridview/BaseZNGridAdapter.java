/*
 * mItems holds the cards in display order. stableIds gives each item a long from a counter when it
 * first arrives, so getItemId returns the same id for an item wherever it moves, which is what
 * hasStableIds promises the grid. Multi-select is stored as positions, not items, so set and clear
 * empty it, and remove shifts later positions down. Every mutator ends with notifyDataSetChanged.
 * getItems and getMultiSelectedPositionList hand out the live lists, which ZNGridView edits
 * directly before it notifies.
 */
package com.zoho.notebook.widgets.gridview;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Adapter of a ZNGridView: keeps the cards in order with ids that stay the same while cards are
 * moved, and the positions picked in multi-select.
 */
public abstract class BaseZNGridAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Keyed through HashMap, so items that are equal share one entry, and an item added again
     * keeps the id it already has.
     */
    private final HashMap<Object, Long> stableIds = new HashMap<>();
    private final ArrayList<Integer> multiSelectedPositionList = new ArrayList<>();
    /**
     * set and clear do not reset the counter, so an id handed out once is not handed out again to
     * another item.
     */
    private long nextStableId;
    private int columnCount;
    protected List<Object> mItems = new ArrayList<>();

    protected BaseZNGridAdapter(Context context, List<?> items, int columnCount) {
        this.context = context;
        this.columnCount = columnCount;
        if (items != null) {
            addStableIds(items);
            mItems.addAll(items);
        }
    }

    public Context getContext() {
        return context;
    }

    /**
     * Null items get no id, and getItemId returns -1 for them.
     */
    private void addStableIds(List<?> items) {
        for (Object item : items) {
            if (item != null && !stableIds.containsKey(item)) {
                stableIds.put(item, nextStableId++);
            }
        }
    }

    public List<Object> getItems() {
        return mItems;
    }

    /**
     * The old selection is dropped because its positions would point at different cards.
     */
    public void set(List<?> items) {
        mItems.clear();
        stableIds.clear();
        multiSelectedPositionList.clear();
        if (items != null) {
            addStableIds(items);
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void add(Object item) {
        addStableIds(Collections.singletonList(item));
        mItems.add(item);
        notifyDataSetChanged();
    }

    public void add(int position, Object item) {
        addStableIds(Collections.singletonList(item));
        // Clamps the position into range. With 4 cards, -3 inserts at 0 and 10 appends at 4.
        mItems.add(Math.max(0, Math.min(position, mItems.size())), item);
        notifyDataSetChanged();
    }

    public void remove(Object item) {
        // The index is taken before removal so the selection can be shifted. For example, selected
        // [1, 3, 5] with the card at 3 removed becomes [1, 4].
        int index = mItems.indexOf(item);
        mItems.remove(item);
        stableIds.remove(item);
        if (index >= 0) {
            multiSelectedPositionList.remove(Integer.valueOf(index));
            for (int i = 0; i < multiSelectedPositionList.size(); i++) {
                int selected = multiSelectedPositionList.get(i);
                if (selected > index) {
                    multiSelectedPositionList.set(i, selected - 1);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void clear() {
        mItems.clear();
        stableIds.clear();
        multiSelectedPositionList.clear();
        notifyDataSetChanged();
    }

    /**
     * Moves the card at the original position to the new one, shifting those between.
     */
    public void reorderItems(int originalPosition, int newPosition) {
        // Either position out of range makes this a no-op. With [A, B, C, D, E], reorderItems(1,
        // 3) takes out B, giving [A, C, D, E], then inserts it at 3, giving [A, C, D, B, E].
        if (originalPosition < 0 || newPosition < 0 || originalPosition >= mItems.size() || newPosition >= mItems.size()) {
            return;
        }
        Object item = mItems.remove(originalPosition);
        mItems.add(newPosition, item);
        notifyDataSetChanged();
    }

    public int getColumnCount() {
        return columnCount;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
        notifyDataSetChanged();
    }

    public ArrayList<Integer> getMultiSelectedPositionList() {
        return multiSelectedPositionList;
    }

    public void clearMultiSelectedList() {
        multiSelectedPositionList.clear();
        notifyDataSetChanged();
    }

    /**
     * Selects positions 0 to count-1, replacing any earlier selection.
     */
    public void selectAll() {
        multiSelectedPositionList.clear();
        for (int i = 0; i < mItems.size(); i++) {
            multiSelectedPositionList.add(i);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        // Throws IndexOutOfBoundsException for a bad position, unlike getItemId.
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns -1 for a position out of range or an item that has no id.
        if (position < 0 || position >= mItems.size()) {
            return -1;
        }
        Long id = stableIds.get(mItems.get(position));
        return id != null ? id : -1;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
}
