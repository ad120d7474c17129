/*
 * Copies a resource's file to a preview path on the caller's thread, then asks the fragment, on
 * the main dispatcher, to refresh its view of that resource.
 */
package com.zoho.notebook.scanner.documentcard

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

internal class OnActivityResultSuccessPreview(
    private val previewPath: String,
    private val currentResource: ZResource,
    private val fragment: DocumentFragment
) {
    fun run(scope: CoroutineScope) {

        Log.d("Path", "PreviewPath : $previewPath")
        Log.d("Path", "Path : ${currentResource.path}")

        // By default `copyTo` does not overwrite, so it throws if a file already exists at
        // `previewPath`. If the copy throws, the UI update below is never launched.
        File(currentResource.path).copyTo(File(previewPath))

        scope.launch(Dispatchers.Main) {
            fragment.updateResource(currentResource, fragment)
        }
    }
}
