/*
 * Response wrapper listing feature templates with a code, status and message.
 */
package com.zoho.notebook.paid_framework.model

class APIFeatureTemplateResponse {
    var feature_template: Array<APIFeatureTemplate>? = null
    var code = 0
    var status: String? = null
    var message: String? = null
}
