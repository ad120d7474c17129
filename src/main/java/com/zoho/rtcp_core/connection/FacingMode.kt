package com.zoho.rtcp_core.connection

/**
 * Which camera a video track asks for: the user's (front) or the environment's (back).
 */
enum class FacingMode {
    User,
    Environment
}
