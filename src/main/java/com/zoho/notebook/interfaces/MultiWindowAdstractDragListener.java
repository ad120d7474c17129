package com.zoho.notebook.interfaces;

import android.view.View;

/**
 * No-op implementation of MultiWindowDragListener, so a subclass overrides only the callbacks it
 * needs.
 */
public class MultiWindowAdstractDragListener implements MultiWindowDragListener {


    @Override
    public void onDragText(View v, String drag) {

    }

    @Override
    public void onDragLink(View v, String drag) {

    }
}
