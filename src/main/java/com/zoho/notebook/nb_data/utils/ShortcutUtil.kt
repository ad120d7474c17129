/*
 * Keeps Android direct-share dynamic shortcuts in step with notebooks. Each shortcut's id is the
 * notebook's name, so adding and removing match on that name. addRecentNotebooksAsDirectShare
 * publishes up to four recent notebooks through addOrUpdateDirectShare. Both removal paths call
 * the platform ShortcutManager on API 25 and newer, then the compat manager. Failures in the
 * guarded calls are logged rather than thrown.
 */
package com.zoho.notebook.nb_data.utils

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutManager
import android.net.Uri
import android.os.Build
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNotebook

class ShortcutUtil {

    fun removeDirectShare(context: Context, nb: ZNotebook) {
        try {
            // A null or blank name is skipped, since the name is the shortcut id and there would
            // be nothing to match.
            val notebookName: String = nb.name ?: return
            if (notebookName.trim().isNullOrBlank()) return
            Log.d("Notes", "Direct share removed")
            val stringList = ArrayList<String>()
            stringList.add(notebookName)

            // ShortcutManager exists only from API 25 (N_MR1), so older devices rely on the compat
            // call alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                context.getSystemService(ShortcutManager::class.java).removeDynamicShortcuts(stringList)
            }
            // The compat call also tells the shortcut listeners about the removal.
            ShortcutManagerCompat.removeDynamicShortcuts(context, stringList)
        } catch (e: Exception) {
            Log.logException(e)
        }
    }

    fun addOrUpdateDirectShare(context: Context, nb: ZNotebook) {
        Log.d("Notes", "Direct share added/updated")
        val shortcutCategories = HashSet<String>()
        shortcutCategories.add("com.zoho.notebook.sharingshortcuts.category.SHARE_INTENT")
        // A notebook without a cover, or whose cover preview cannot be loaded as a bitmap, gets no
        // shortcut, and nothing is logged.
        if (nb.zCover == null) return
        val bitmap = StorageUtils.getInstance().getImageFromPath(nb.zCover.previewPath) ?: return
        (if (nb.name == null || nb.name?.isEmpty()!!) return else nb.name) ?: return
        // The id is the name and the label is the title. Two notebooks with the same name
        // therefore share one shortcut, and the later call replaces the earlier one.
        val builder = ShortcutInfoCompat.Builder(context, nb.name).apply {
            setShortLabel(nb.title)
            setIcon(IconCompat.createWithBitmap(bitmap))
            setLongLived(true)
            setCategories(shortcutCategories)
            setRank(2)
            // Opening the shortcut launches the app's utility launch activity with the
            // view-notebook action, and the notebook's id is passed as the "notebookId" extra.
            setIntent(Intent("com.zoho.notebook.action.view_notebook", Uri.EMPTY, context, NoteBookBaseApplication.getUtilLaunchActivity())
                    .putExtra("notebookId", nb.id)
            )
        }
        val shortcutInfoCompatList = ArrayList<ShortcutInfoCompat>()
        shortcutInfoCompatList.add(builder.build())
        // Only the publish step is guarded. Adding a shortcut whose id already exists updates it
        // in place.
        try {
            ShortcutManagerCompat.addDynamicShortcuts(context, shortcutInfoCompatList)
        } catch (e: Exception) {
            Log.logException(e)
        }
    }

    fun addRecentNotebooksAsDirectShare(context: Context) {
        // Asks the data helper for four recent notebooks. Notebooks that fail the cover or name
        // checks are dropped, so fewer than four shortcuts can result.
        val nbList = (NoteBookBaseApplication.getInstance().getzNoteDataHelper() as ZNoteDataHelper).getRecentNotebooks(4)
        for (nb in nbList) {
            addOrUpdateDirectShare(context, nb)
        }
    }

    fun removeAllDirectShare(context: Context) {
        try {
            Log.d("Notes", "All Direct shares removed")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                context.getSystemService(ShortcutManager::class.java).removeAllDynamicShortcuts()
            }
            ShortcutManagerCompat.removeAllDynamicShortcuts(context)
        } catch (e: Exception) {
            Log.logException(e)
        }
    }

}
