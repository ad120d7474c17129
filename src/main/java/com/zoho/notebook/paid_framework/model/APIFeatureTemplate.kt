/*
 * Top-level feature entry that groups its metadata variants and a banner URL.
 */
package com.zoho.notebook.paid_framework.model

/**
 * If disabled and hidden are not passed, both default to false.
 */
data class APIFeatureTemplate(val feature_name: String,
                              val feature_id: String,
                              val feature_meta_data: Array<APIFeatureMeta>,
                              val feature_banner_url: String,
                              val disabled: Boolean = false,
                              val hidden: Boolean = false)
