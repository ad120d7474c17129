package com.zoho.notebook.imagecard.bottombar;

/**
 * Item listener handed to PhotoCardImageAdapter; the photo card screens pass none.
 */
public interface ItemListener {
}
