/*
 * Ingredient text with an optional checked flag; both immutable and nullable.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.Serializable

@Serializable
class RecipeIngredient(val text: String? = null, val checked: Boolean? = null)
