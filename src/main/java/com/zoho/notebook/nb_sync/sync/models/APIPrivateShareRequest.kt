/*
 * Both private fields can be set only through the constructor; shared_time may be null.
 */
package com.zoho.notebook.nb_sync.sync.models

import com.zoho.notebook.nb_data.zusermodel.APIShareUser

data class APIPrivateShareRequest constructor(private var shared_time : Long?, private var users : List<APIShareUser>)
