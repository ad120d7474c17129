/*
 * Holds one paid feature's id, name, plan id and metadata entries.
 */
package com.zoho.notebook.paid_framework.models

data class PaidDetail(
    val feature_id: String,
    val feature_meta_data: List<FeatureMetaData>,
    val feature_name: String,
    val plan_id: String
)
