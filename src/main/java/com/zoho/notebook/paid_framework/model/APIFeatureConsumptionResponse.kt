/*
 * Response wrapper holding feature consumptions plus a code, status and message.
 */
package com.zoho.notebook.paid_framework.model

class APIFeatureConsumptionResponse {
    /**
     * Stays null unless it is set after construction.
     */
    var feature_consumptions: Array<APIFeatureConsumption>? = null
    var code = 0
    var status: String? = null
    var message: String? = null
}
