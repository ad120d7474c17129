/*
 * Gathers a context, note data helper, cloud broker, failure handler and Gson instance, set up by
 * either of two constructors that differ in where the cloud broker comes from.
 */
package com.zoho.notebook.nb_sync.sync.api

import com.obvotec.util.temp.PrivateSharingCloudBroker

import android.content.Context
import com.google.gson.Gson
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_sync.sync.errorhandler.FailureHandler

class NotebookCloudBroker {

    val logTag = "PrivateSharingCloudBroker"

    private var context: Context? = null
    private var noteDataHelper: ZNoteDataHelper? = null
    private lateinit var cloudBroker: CloudBroker
    private lateinit var failureHandler: FailureHandler

    private lateinit var gson: Gson
    /**
     * Only the first constructor sets this; it stays null when an existing cloud broker is passed
     * in.
     */
    private var adapter: PrivateSharingCloudBroker.Adapter? = null

    constructor(context: Context, noteDataHelper: ZNoteDataHelper?, adapter: PrivateSharingCloudBroker.Adapter) {
        gson = RestClient.getGsonObject()
        this.context = context
        this.noteDataHelper = noteDataHelper
        this.cloudBroker = CloudBroker(context, noteDataHelper)
        this.adapter = adapter
        // The !! throws if noteDataHelper is null, so callers must pass a non-null helper even
        // though the parameter type allows null.
        failureHandler = FailureHandler(this.context!!, this.noteDataHelper!!)
    }

    /**
     * Uses the given cloud broker as it is rather than building one, and sets no adapter.
     */
    constructor(context: Context, noteDataHelper: ZNoteDataHelper?, cloudBroker: CloudBroker) {
        gson = RestClient.getGsonObject()
        this.context = context
        this.noteDataHelper = noteDataHelper
        this.cloudBroker = cloudBroker
        failureHandler = FailureHandler(context, this.noteDataHelper!!)
    }
}
