/*
 * Immutable value pairing a feature title with its enabled flag and value.
 */
package com.zoho.notebook.models

data class FeatureInfo(
    val featureTitle: String,
    val isEnabled: Boolean,
    val featureValue: String,
)
