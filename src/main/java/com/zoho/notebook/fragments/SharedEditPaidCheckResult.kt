/*
 * Carries a result code plus an owner alert model's id and type.
 */
package com.zoho.notebook.fragments

data class SharedEditPaidCheckResult(
    val code: Int,
    val ownerAlertModelId: Long,
    val ownerAlertModelType: Int
)
