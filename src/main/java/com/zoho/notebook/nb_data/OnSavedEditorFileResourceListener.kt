package com.zoho.notebook.nb_data

import com.zoho.notebook.nb_data.zusermodel.ZResource

/** Told of the files just saved as resources of a text note. */
fun interface OnSavedEditorFileResourceListener {
    fun onSavedFileResources(resources: Array<ZResource?>)
}
