/*
 * Builds launcher shortcuts for notebooks and notes and switches them off and on again. Both
 * createShortcut overloads build an ACTION_MAIN intent and pass it, with an id from getShortcutId,
 * to requestPin, which asks the launcher to pin it. Disabling and enabling take objects, turn each
 * notebook or note into the same id through getShortcutIds and act on those ids, so that one id
 * scheme ties every call together.
 */
package com.zoho.notebook.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.zoho.notebook.R;
import com.zoho.notebook.activities.NoteBookActivity;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;

import java.util.ArrayList;
import java.util.List;

/**
 * Launcher shortcuts of notebooks and notes: pinned on request, disabled when their notebook or
 * note goes to trash and enabled again when it is restored.
 */
public class ShortcutUtils {

    /**
     * Ids carry a kind prefix, so a notebook and a note that both have id 5 become notebook_5 and
     * note_5 and do not collide; any other object gives null.
     */
    private static String getShortcutId(Object object) {
        if (object instanceof ZNotebook) {
            return "notebook_" + ((ZNotebook) object).getId();
        } else if (object instanceof ZNote) {
            return "note_" + ((ZNote) object).getId();
        }
        return null;
    }

    private static void requestPin(Context context, String id, String label, Intent intent) {
        // On a launcher without pin support the request is dropped without notice.
        if (!ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            return;
        }
        ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(context, id)
                .setShortLabel(TextUtils.isEmpty(label) ? context.getString(R.string.app_name) : label)
                .setIcon(IconCompat.createWithResource(context, R.mipmap.ic_launcher))
                .setIntent(intent)
                .build();
        // No callback is passed, so the caller is not told whether the user placed the shortcut.
        ShortcutManagerCompat.requestPinShortcut(context, shortcut, null);
    }

    public static void createShortcut(Context context, ZNotebook zNotebook) {
        Intent intent = new Intent(context, NoteBookActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("notebookId", zNotebook.getId());
        intent.putExtra("isFromShortcut", true);
        // A shortcut intent must have an action, hence ACTION_MAIN.
        intent.setAction(Intent.ACTION_MAIN);
        requestPin(context, getShortcutId(zNotebook), zNotebook.getTitle(), intent);
    }

    public static void createShortcut(Context context, ZNote zNote) {
        // UIOpenUtil chooses the screen class from the note's template type.
        Intent intent = new Intent(context, new UIOpenUtil().getNoteClassName(zNote.getZNoteTypeTemplate().getType()));
        Bundle bundle = new Bundle();
        bundle.putLong("noteGroupId", zNote.getNotegroupId());
        // notebookId is nullable, so it is put only when set; unboxing a null for putLong would
        // throw.
        if (zNote.getNotebookId() != null) {
            bundle.putLong("notebookId", zNote.getNotebookId());
        }
        bundle.putLong("id", zNote.getId());
        bundle.putBoolean("isFromShortcut", true);
        intent.putExtras(bundle);
        intent.setAction(Intent.ACTION_MAIN);
        requestPin(context, getShortcutId(zNote), zNote.getTitle(), intent);
    }

    public static void disableShortcut(Context context, Object object) {
        // A single object is wrapped in a list so that it goes through the same path as several.
        List<Object> objects = new ArrayList<>();
        objects.add(object);
        disableMultipleShortcut(context, objects);
    }

    public static void disableMultipleShortcut(Context context, List<?> objects) {
        List<String> ids = getShortcutIds(objects);
        // When no id is found, as for an empty list or objects of other kinds, the manager is not
        // called; the app name is the message a disabled shortcut shows when tapped.
        if (!ids.isEmpty()) {
            ShortcutManagerCompat.disableShortcuts(context, ids, context.getString(R.string.app_name));
        }
    }

    public static void enableMultipleShortcut(Context context, List<?> objects) {
        List<String> ids = getShortcutIds(objects);
        List<ShortcutInfoCompat> pinned = new ArrayList<>();
        // Only pinned shortcuts whose id is in the list are enabled; enableShortcuts takes full
        // ShortcutInfoCompat objects, hence the lookup among the pinned ones.
        for (ShortcutInfoCompat shortcut : ShortcutManagerCompat.getShortcuts(context, ShortcutManagerCompat.FLAG_MATCH_PINNED)) {
            if (ids.contains(shortcut.getId())) {
                pinned.add(shortcut);
            }
        }
        if (!pinned.isEmpty()) {
            ShortcutManagerCompat.enableShortcuts(context, pinned);
        }
    }

    private static List<String> getShortcutIds(List<?> objects) {
        List<String> ids = new ArrayList<>();
        // A null list gives an empty id list rather than an exception.
        if (objects == null) {
            return ids;
        }
        for (Object object : objects) {
            String id = getShortcutId(object);
            if (id != null) {
                ids.add(id);
            }
        }
        return ids;
    }
}
