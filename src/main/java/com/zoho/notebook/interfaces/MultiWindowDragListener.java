package com.zoho.notebook.interfaces;

import android.net.Uri;
import android.view.View;

import java.util.ArrayList;

/**
 * Content dragged onto a view from another window.
 */
public interface MultiWindowDragListener {
    void onDragText(View v, String drag);

    void onDragLink(View v, String drag);

    void onDragFile(View v, ArrayList<Uri> uris);

    void onDragStart(View v);

    void onDragEnd(View v);
}
