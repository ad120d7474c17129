/*
 * Three ICE gathering states: New, Gathering and Complete.
 */
package com.zoho.rtcp_core.connection

enum class IceGatheringState {
    New,
    Gathering,
    Complete
}
