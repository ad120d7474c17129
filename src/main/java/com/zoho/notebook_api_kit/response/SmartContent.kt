/*
 * Holds one structured content record for kotlinx.serialization, with recipe, reservation, review
 * and authorship fields in a single flat shape, so a given payload fills only the fields it
 * carries.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys beginning with @ are bound through SerialName; a key absent from the input leaves its field
 * null, except schemaVersion, which falls back to 0.
 */
@Serializable
data class SmartContent(
    @SerialName("@context") val context: String? = null,
    val cookTime: String? = null,
    val copyrightHolder: SmartPersonOrOrganization? = null,
    val copyrightYear: Int? = null,
    val description: String? = null,
    val license: String? = null,
    val name: String? = null,
    val prepTime: String? = null,
    val recipeIngredients: List<RecipeIngredient>? = null,
    val recipeInstructions: List<RecipeInstruction>? = null,
    val recipeThemeColor: String? = null,
    val recipeYield: String? = null,
    val reservationFor: ReservationFor? = null,
    val reservationNumber: String? = null,
    val resources: List<Resource>? = null,
    @SerialName("@schema_version") val schemaVersion: Int = 0,
    val totalTime: String? = null,
    @SerialName("@type") val type: String? = null,
    @SerialName("@source") val source: String? = null,
    val url: String? = null,
    val writer: SmartPersonOrOrganization? = null,
    val reviewRating: ReviewRating? = null

)
