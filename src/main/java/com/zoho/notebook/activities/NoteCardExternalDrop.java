package com.zoho.notebook.activities;

import android.content.ClipData;
import android.net.Uri;
import android.view.DragEvent;
import android.view.View;

import com.zoho.notebook.nb_core.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes files dropped onto the note group screen from another app (split screen, desktop mode):
 * the dropped URIs go to {@link NoteCardActivity#createDraggedFileFromExternalDrop(List)}, which
 * makes a note of the first one in the open group. Drags started inside this app are not taken.
 */
final class NoteCardExternalDrop {

    private NoteCardExternalDrop() {
    }

    static void attach(final NoteCardActivity activity) {
        View root = activity.findViewById(android.R.id.content);
        if (root == null) {
            return;
        }
        root.setOnDragListener((view, event) -> {
            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_STARTED:
                    // Returning false stops further events of this drag for the view.
                    return !DisplayUtils.Companion.isDragFromOurApp();
                case DragEvent.ACTION_DROP: {
                    // Read access to URIs from another app needs the drop permissions first.
                    activity.requestDragAndDropPermissions(event);
                    ClipData clipData = event.getClipData();
                    List<Uri> uris = new ArrayList<>();
                    if (clipData != null) {
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            Uri uri = clipData.getItemAt(i).getUri();
                            if (uri != null) {
                                uris.add(uri);
                            }
                        }
                    }
                    if (uris.isEmpty()) {
                        return false;
                    }
                    activity.createDraggedFileFromExternalDrop(uris);
                    return true;
                }
                default:
                    return true;
            }
        });
    }
}
