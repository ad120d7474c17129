/*
 * Asks for a mind map when the alert's positive button is pressed and the device is online. It
 * sets isLoading to true, then calls APIUtil's resource or note variant, passing a
 * NotebookMindMapPositiveAdapter built from the same Compose states. Offline, it only shows a
 * toast, and the other alert callbacks do nothing.
 */
package com.zoho.notebook.views

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.obvotec.util.temp.APIUtil
import com.zoho.notebook.R
import com.zoho.notebook.extensions.getZNoteDataHelper
import com.zoho.notebook.nb_core.utils.NetworkUtil
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.nb_sync.sync.models.MindMapNode
import com.zoho.notebook.widgets.CustomAlert

/**
 * The MutableState holders are passed on as-is, so the adapter gets the caller's state objects
 * rather than copies of their current values.
 */
class MindMapAlertListener(private val context: Context,
                           private val zResource: ZResource?,
                           private val isLoading: MutableState<Boolean>,
                           private val mindMapFilePath: MutableState<String?>,
                           private val createdTime: MutableState<Long?>,
                           private val mindMapObject: MutableState<MindMapNode?>,
                           private val date: MutableState<String?>,
                           private val content: MutableState<String?>,
                           private val currentZNote: MutableState<ZNote>) : CustomAlert.CustomAlertListener {

    override fun onPositiveBtnClicked() {
        if (NetworkUtil.isOnline()) {
            // Set before either request starts; the offline branch never changes it.
            isLoading.value = true
            // Generate the mind map from the attached resource when there is one, otherwise from the note
            zResource?.let {
                // The !! means getZNoteDataHelper() must not return null here, or a
                // NullPointerException is thrown.
                APIUtil(context, getZNoteDataHelper()!!).createMindMapForResource(
                    currentZNote.value,
                    it,
                    NotebookMindMapPositiveAdapter(
                        it,
                        isLoading,
                        mindMapFilePath,
                        createdTime,
                        mindMapObject,
                        date,
                        content,
                        currentZNote, context))
            } ?: run {
                // Reached only when zResource is null, so the adapter gets null as its resource
                // argument.
                APIUtil(context, getZNoteDataHelper()!!).createMindMap(currentZNote.value,
                    NotebookMindMapPositiveAdapter(
                        zResource,
                        isLoading,
                        mindMapFilePath,
                        createdTime,
                        mindMapObject,
                        date,
                        content,
                        currentZNote, context))
            }
        } else {
            // Offline, no request is made and no state changes.
            Toast.makeText(context, context.getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Declining, dismissing or cancelling the alert does nothing and leaves every state as it was.
     */
    override fun onNegativeBtnClicked() {
    }

    override fun onDismiss() {
    }

    override fun onCancel() {
    }
}
