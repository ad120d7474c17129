/*
 * Guest plan details; every field has a default, so calling the constructor with no arguments
 * yields a free guest plan.
 */
package com.zoho.notebook.nb_sync.sync.models

/**
 * The time fields default to -1, not null.
 */
data class PlanGroupForGuest(
        val notebook_plan_id: String = "com.zoho.notebook.personal.essential",
        val source: String = "FREE",
        val service: String = "NoteBook",
        val userState: String = "guest",
        val plan_name: String? = null,
        val plan_description: String = "Notebook Personal description",
        val expiry_time: Long? = -1L,
        val purchase_time: Long? = -1L,
        val originalTransactionIdentifer: String? = null,
        val userAction: String? = null,
)
