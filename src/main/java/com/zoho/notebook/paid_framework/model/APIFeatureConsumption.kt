/*
 * Pairs a feature id and source with its consumption figures.
 */
package com.zoho.notebook.paid_framework.model

data class APIFeatureConsumption(
    val feature_id: String,
    val consumptions: Array<APIFeatureLimit>,
    val source: String
)
