package com.zoho.livechat.android.modules.triggers.domain.entities

/**
 * Visitor actions a trigger of the brand can fire on.
 */
enum class ActionType(val value: String) {
    LandedOnApp("landed_on_app"),
    AccessedAnyPageOnApp("accessed_any_page_on_app"),
    Clicked("clicked"),
    PerformedCustomAction("performed_custom_action");

    companion object {
        fun from(value: String?): ActionType? = entries.firstOrNull { it.value.equals(value, true) }
    }
}
