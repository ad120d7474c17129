/*
 * Supplies a page count and an icon resource ID for each index.
 */
package com.zoho.notebook.interfaces;

public interface IconPagerAdapter {
    int getIconResId(int index);
    int getCount();
}
