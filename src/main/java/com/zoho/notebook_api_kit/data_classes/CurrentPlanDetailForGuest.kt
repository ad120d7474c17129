/*
 * An empty serializable class; it declares no fields to decode or encode.
 */
package com.zoho.notebook_api_kit.data_classes

import kotlinx.serialization.Serializable

@Serializable
class CurrentPlanDetailForGuest
