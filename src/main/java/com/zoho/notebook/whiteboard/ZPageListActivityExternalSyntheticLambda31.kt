/*
 * One-argument function with no captured state. The id decides whether the argument is handled as
 * a Glide RequestBuilder or as an APIError from the delete-page flow.
 */
package com.zoho.notebook.whiteboard

import com.bumptech.glide.RequestBuilder
import com.zoho.notebook.nb_sync.sync.models.APIError

// $r8$classId selects which lambda body invoke() runs.
class `ZPageListActivity$$ExternalSyntheticLambda31` : Function1<Any?, Any?> {
    @JvmField val `$r8$classId`: Int

    constructor(i: Int) {
        `$r8$classId` = i
    }

    override fun invoke(obj: Any?): Any? {
        return when (`$r8$classId`) {
            // Casting to RequestBuilder<*> accepts any request type, but an argument of another
            // type throws.
            0 -> ZPageListActivity.`$r8$lambda$H8j2KTAwBSMhcpVOimL5YUfyg3E`(obj as RequestBuilder<*>?)
            else -> `ZPageListActivity$deletePage$1$1$onYes$1`.`$r8$lambda$aHtZi27GWoE_v8MYlNaQGXQKB_Q`(obj as APIError?)
        }
    }
}
