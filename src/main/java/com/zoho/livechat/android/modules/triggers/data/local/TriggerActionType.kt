package com.zoho.livechat.android.modules.triggers.data.local

/**
 * The visitor actions whose trigger answers are kept in memory, as the trigger API names them.
 */
internal enum class TriggerActionType(val value: String) {
    LandedOnApp("landed_on_app"),
    AccessedAnyPageOnApp("accessed_any_page_on_app"),
    Clicked("clicked"),
    PerformedCustomAction("performed_custom_action"),
}
