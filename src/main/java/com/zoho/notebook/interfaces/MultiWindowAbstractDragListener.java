/*
 * Gives an empty body for every drag callback, so a subclass overrides only the drag events it
 * handles. Drops of text, links or files that are not overridden are ignored.
 */
package com.zoho.notebook.interfaces;

import android.net.Uri;
import android.view.View;

import java.util.ArrayList;

public class MultiWindowAbstractDragListener implements MultiWindowDragListener {


    @Override
    public void onDragText(View v, String drag) {

    }

    @Override
    public void onDragLink(View v, String drag) {

    }

    @Override
    public void onDragFile(View v, ArrayList<Uri> uris) {

    }

    @Override
    public void onDragStart(View v) {

    }

    @Override
    public void onDragEnd(View v) {

    }
}
