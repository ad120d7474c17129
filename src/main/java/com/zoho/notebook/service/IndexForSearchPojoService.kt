/*
 * Rebuilds the view and search index entries for every note, note group and notebook, but only
 * when a user is logged in or on a guest account. Notes go through the async updater, while groups
 * and notebooks are updated synchronously. Group entries in the view proxy table are deleted
 * before the groups are added back.
 */
package com.zoho.notebook.service

import android.app.IntentService
import android.content.Intent
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.editor.isGuestAccount
import com.zoho.notebook.editor.isUserLoggedIn
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.helper.updateViewPojoAndSearchPojoAsync

class IndexForSearchPojoService : IntentService("IndexForSearchPojoService"){
    override fun onHandleIntent(intent: Intent?) {
        if (isUserLoggedIn() || isGuestAccount()){
            val zNoteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper()
            val noteList = zNoteDataHelper.justGetAllNotes()
            if(noteList != null) {
                // The Long range is converted back to Int for indexing, and a null list skips its
                // own section without affecting the next one.
                val size = noteList.size.toLong()
                for (index in 0 until size){
                    zNoteDataHelper.updateViewPojoAndSearchPojoAsync(noteList[index.toInt()])
                }
                Log.d("Notes", "Search Index for notes Done: " + noteList.size)
            }

            // This runs even when the note list was null, so group entries are always cleared
            // before they are rebuilt from justGetAllNoteGroups.
            zNoteDataHelper.deleteGroupItemInViewPorxyPojo()
            val noteGroupList = zNoteDataHelper.justGetAllNoteGroups()
            if(noteGroupList != null){
                val size = noteGroupList.size.toLong()
                for (index in 0 until size){
                    zNoteDataHelper.updateViewPojoAndSearchPojo(noteGroupList[index.toInt()])
                }
                Log.d("Notes", "Search Index for notegroup Done: " + noteGroupList.size)
            }

            val notebookList = zNoteDataHelper.justGetAllNotebooks()
            if(notebookList != null){
                val size = notebookList.size.toLong()
                for(index in 0 until size){
                    zNoteDataHelper.updateViewPojoAndSearchPojo(notebookList[index.toInt()])
                }
                Log.d("Notes", "Search Index for zNotebook Done: " + notebookList.size)
            }
        }
    }

}
