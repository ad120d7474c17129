package com.zoho.zsiqcore.av.model.enumTypes

/**
 * What led to a change of a call's state.
 */
enum class CallAction {
    INVITE,
    ACCEPT,
    REJECT,
    CANCEL,
    END,
    MISS,
}
