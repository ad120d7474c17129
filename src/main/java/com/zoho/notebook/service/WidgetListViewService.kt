/*
 * Bound by the widget host to produce row factories; each request gets a new WidgetListViewFactory
 * built from the application context, the request intent and a note data helper fetched from the
 * application once, on first use.
 */
package com.zoho.notebook.service

import android.content.Intent
import android.widget.RemoteViewsService
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper

class WidgetListViewService : RemoteViewsService() {

     private val mZNoteDataHelperDelegate = lazy { loadZNoteDataHelper() }

     val mZNoteDataHelper: ZNoteDataHelper
          get() = mZNoteDataHelperDelegate.value

     private fun loadZNoteDataHelper(): ZNoteDataHelper {
         return NoteBookApplication.getInstance().getzNoteDataHelper()
     }

     override fun onGetViewFactory(intent: Intent?): RemoteViewsService.RemoteViewsFactory {
        return WidgetListViewFactory(NoteBookApplication.getContext(), intent!!, mZNoteDataHelper)
    }
}
