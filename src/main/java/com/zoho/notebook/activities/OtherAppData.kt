/*
 * Immutable record of another app's name, icon id, description and package name.
 */
package com.zoho.notebook.activities

data class OtherAppData(
    val name: String,
    val icon: Int,
    val description: String,
    val packageName: String
)
