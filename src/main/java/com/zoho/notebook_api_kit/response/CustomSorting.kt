/*
 * An empty serializable class with no properties to decode.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.Serializable

@Serializable
class CustomSorting
