package com.zoho.notebook.interfaces;

/**
 * Adapter of a card grid that tells which cards may be dragged to a new place and which are
 * note groups.
 */
public interface NoteDragReorderListAdapter {
    boolean isReOrderableItem(int position);

    default boolean isGroup(int position) {
        return false;
    }
}
