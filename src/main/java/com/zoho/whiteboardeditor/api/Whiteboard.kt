package com.zoho.whiteboardeditor.api

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.add
import androidx.fragment.app.commit
import androidx.lifecycle.MutableLiveData
import com.zoho.whiteboardeditor.EditorActivity
import com.zoho.whiteboardeditor.di.EditorComponentProvider
import com.zoho.whiteboardeditor.view.WhitebordEditorFragment
import com.zoho.wms.common.WmsService

class Whiteboard {
    companion object {
        const val scope = "Whiteboard.projects.ALL,WhiteBoard.documents.ALL"

        val uiActions: MutableLiveData<UIActions> = MutableLiveData()

        /**
         * Starts with a default state so observers never receive null.
         */
        val uiState: MutableLiveData<UIState> = MutableLiveData(UIState())
        val mode: MutableLiveData<EditorMode> = MutableLiveData()
        /**
         * Must run before any load call, since authenticationHelper is lateinit and reading it
         * earlier throws.
         */
        fun init(context: Context, authenticationHelper: AuthenticationHelper) {
            EditorComponentProvider.init(context, authenticationHelper)
            this.authenticationHelper = authenticationHelper
        }


        /**
         * @param id Resource ID of the FragmentContainerView to which the whiteboard view should be added
         * @param fm SupportFragmentManager of the Activity in which the FragmentContainerView is present
         * @param clientParams Optional parameter which can contain metadata related to the document
         * @param wmsService WmsService in which the whiteboard should be loaded
         * @param resourceID Resource ID of the whiteboard to be loaded
         * @param isEditable Whiteboard will be displayed read-only if set to false
         * @param customUI Set to true to use a custom UI around the canvas
         * @param openPenTool if set to true, pen tool will be activated on loading
         *
         */
        fun loadBoardIntoView(
            id: Int,
            fm: FragmentManager,
            resourceID: String,
            isEditable: Boolean,
            customUI: Boolean = false,
            wmsService: WmsService = WmsService("WB"),
            clientParams: String? = null,
            openPenTool: Boolean = false,
        ) {
            // Only the product string of the service goes into the arguments, so the fragment sees
            // a plain string rather than the service object.
            val args = bundleOf(
                "ResourceId" to resourceID,
                "wmsService" to wmsService.prd.toString(),
                "isEditable" to isEditable,
                "customUI" to customUI,
                "clientParams" to clientParams,
                "openPenTool" to openPenTool
            )

            // Whichever branch runs, only one fragment stays in the container: an existing editor
            // fragment is swapped for a new one built with the new arguments, otherwise one is
            // added.
            fm.commit {
                val fragment = fm.findFragmentById(id) as? WhitebordEditorFragment
                if (fragment != null) {
                    val whiteboardEditorFragment = WhitebordEditorFragment()
                    whiteboardEditorFragment.arguments = args
                    replace(id, whiteboardEditorFragment)
                } else
                    add<WhitebordEditorFragment>(id, null, args)
            }
        }

        lateinit var authenticationHelper: AuthenticationHelper
            private set

        fun loadEditor(
            resourceID: String,
            context: Context,
            wmsService: WmsService = WmsService("WB"),
            clientParams: String? = null
        ) {
            val intent = Intent(context, EditorActivity::class.java)
            // These flags let each call open the editor as its own task and document, so several
            // boards can be open side by side.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            intent.putExtra("ResourceId", resourceID)
            intent.putExtra("wmsService", wmsService.prd.toString())
            intent.putExtra("clientParams", clientParams)
            context.startActivity(intent)
        }

        /**
         * Posts the given action to [uiActions]. Load the whiteboard first, either by calling [loadEditor] or by calling
         * [loadBoardIntoView].
         *
         * @param uiActions [UIActions] which happens to be performed
         *
         */
        fun performAction(uiActions: UIActions) {
            // Setting value must happen on the main thread; observers only see the action once a
            // loaded editor is observing.
            this.uiActions.value = uiActions
        }


    }
}
