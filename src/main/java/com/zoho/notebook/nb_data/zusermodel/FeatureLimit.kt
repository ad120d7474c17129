/*
 * Mutable entity whose fields are all nullable and default to null, so it can be built with no
 * arguments; FeatureLimitDao maps it to table rows.
 */
package com.zoho.notebook.nb_data.zusermodel

data class FeatureLimit (
    var id: Long? = null,
    var metaId: Long? = null,
    var featureId: String? = null,
    var name:String? = null,
    var value:String? = null,
    var unit:String? = null,
    var appliedFor:String? = null,
    var limitType:String? = null,
    var user_type:String? = null
        ){
}
