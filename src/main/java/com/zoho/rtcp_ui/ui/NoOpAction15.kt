/*
 * Callable with no arguments and no side effects when it is invoked.
 */
package com.zoho.rtcp_ui.ui

internal object NoOpAction15 {
    operator fun invoke() {}
}
