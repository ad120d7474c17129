/*
 * Instruction text with an optional description; both immutable and nullable.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.Serializable

@Serializable
class RecipeInstruction(val instruction: String? = null, val description: String? = null)
